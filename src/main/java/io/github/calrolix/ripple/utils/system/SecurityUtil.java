/*
 * Offers static helpers for BCrypt password hashing, RSA encryption and reading the logged-in
 * Sa-Token user. A Spring bean receives the rsa.publicKey and rsa.privateKey properties. Its
 * @PostConstruct init copies them into static fields and creates the encoder, so the static
 * methods work only after that bean is initialised; until then, passwordEncoder is null.
 */
package io.github.calrolix.ripple.utils.system;

import cn.dev33.satoken.stp.StpUtil;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.RSA;

import io.github.calrolix.ripple.domain.UserInfo;
import io.github.calrolix.ripple.exception.BadRequestException;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Component;

@Component
public class SecurityUtil {
    /**
     * 密钥匙
     */
    public static String publicKey;

    /**
     * 密钥锁
     */
    public static String privateKey;

    /**
     * PWD编码器
     */
    private static PasswordEncoder passwordEncoder;

    /**
     * 外部密钥匙
     */
    @Value("${rsa.publicKey}")
    public String ymlPublicKey;

    /**
     * 外部密钥锁
     */
    @Value("${rsa.privateKey}")
    public String ymlPrivateKey;

    /**
     * 初始化
     */
    @PostConstruct
    public void init(){
        // Static copies let callers use the keys without injecting this bean.
        SecurityUtil.publicKey = ymlPublicKey;
        SecurityUtil.privateKey = ymlPrivateKey;
        SecurityUtil.passwordEncoder = new BCryptPasswordEncoder();
    }

    /**
     * 加密PWD
     */
    public static String enCodePassword(String password){
        return passwordEncoder.encode(password);
    }

    /**
     * 验证PWD
     */
    public static  boolean isPasswordPass(String targetPassword, String sourcePassword){
        // PasswordEncoder.matches takes the raw password first and the stored hash second, so
        // targetPassword is plain text and sourcePassword is the BCrypt hash.
        return passwordEncoder.matches(targetPassword, sourcePassword);
    }


    /**
     * 解码
     *
     * @param value 编码值
     */
    public static String deCodeRsa(String value){
        try{
            // Only the private key is needed to decrypt; any failure, including a bad key or
            // malformed input, becomes a BadRequestException.
            RSA rsa = new RSA(privateKey, null);
            // The decrypted bytes are decoded with the platform default charset.
            return new String(rsa.decrypt(value, KeyType.PrivateKey));
        }catch (Exception e){
            throw new BadRequestException("密码解码失败");
        }
    }

    /**
     * 加码
     *
     * @param value 解码值
     */
    public static String enCodeRsa(String value){
        try{
            RSA rsa = new RSA(privateKey, publicKey);
            // Encrypts with the public key and returns Base64 text; any failure becomes a
            // BadRequestException.
            return rsa.encryptBase64(value, KeyType.PublicKey);
        }catch (Exception e){
            throw new BadRequestException("格式有误");
        }
    }

    /**
     * 从session获取当前登录的用户
     *
     * @return
     */
    public static UserInfo getCurrentUser() {
        try{
            // Any exception, for example no login session or an attribute that isn't a UserInfo,
            // is swallowed and yields null.
            return (UserInfo) StpUtil.getSession().getAttribute("SESSION_USER");
        }catch (Exception e){
            return null;
        }
    }


    /**
     * 返回当前用户的username
     *
     * @return
     */
    public static String getCurrentUserName() {
        UserInfo user = getCurrentUser();
        // Callers get "anonymous" instead of null when no user is found.
        return user == null ? "anonymous" : user.getUsername();
    }


}

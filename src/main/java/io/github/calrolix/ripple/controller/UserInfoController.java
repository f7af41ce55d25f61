/*
 * Exposes user endpoints under /userInfo through the inherited BaseController, backed by
 * UserInfoService. It adds a login endpoint that checks an RSA-encrypted password against the
 * stored hash and then opens a Sa-Token session for that user.
 */
package io.github.calrolix.ripple.controller;

import cn.dev33.satoken.stp.StpUtil;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;

import io.github.calrolix.ripple.base.BaseController;
import io.github.calrolix.ripple.base.BaseService;
import io.github.calrolix.ripple.domain.UserInfo;
import io.github.calrolix.ripple.exception.BadRequestException;
import io.github.calrolix.ripple.service.UserInfoService;
import io.github.calrolix.ripple.utils.system.SecurityUtil;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 用户信息接口
 */
@RestController
@RequestMapping("/userInfo")
public class UserInfoController extends BaseController<UserInfo> {

    private final UserInfoService userInfoService;

    public UserInfoController(UserInfoService userInfoService) {
        this.userInfoService = userInfoService;
    }

    @Override
    public BaseService<UserInfo> getService() {
        return userInfoService;
    }

    /**
     * 登录，密码为公钥加密后的Base64字符串，返回token
     */
    @PostMapping("/login")
    public String login(@RequestBody UserInfo loginUser) {
        // Matches on username only; if several rows share a username, MyBatis-Plus getOne throws
        // instead of picking one.
        UserInfo user = userInfoService.getOne(Wrappers.<UserInfo>lambdaQuery().eq(UserInfo::getUsername, loginUser.getUsername()));
        // The submitted password is RSA-decrypted to plain text before it is compared with the
        // stored hash; an unknown user and a wrong password raise the same 400 message, so a
        // caller cannot tell which case occurred.
        if (user == null || !SecurityUtil.isPasswordPass(SecurityUtil.deCodeRsa(loginUser.getPassword()), user.getPassword())) {
            throw new BadRequestException("用户名或密码错误");
        }
        // login must run before getSession, because the session belongs to the login id created
        // here.
        StpUtil.login(user.getId());
        StpUtil.getSession().set("SESSION_USER", user);
        // Clients send this token back in the satoken header, as RippleApplicationTest does.
        return StpUtil.getTokenValue();
    }
}

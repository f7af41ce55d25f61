/*
 * Times each method annotated with Log, builds a record of its class, method, arguments, caller
 * IP, location and browser, and posts it as a log event to the control server. logAround stores
 * the start time in a thread-local before proceeding; on a normal return it adds duration and INFO
 * level, and on a throw logAfterThrowing adds duration, ERROR level and the stack trace instead.
 * Both use initLogData for the shared fields, and a failed send is only logged locally, so it does
 * not change the outcome of the advised call.
 */
package io.github.calrolix.ripple.aspect;

import cn.hutool.json.JSONUtil;

import io.github.calrolix.ripple.annotation.Log;
import io.github.calrolix.ripple.api.SystemApi;
import io.github.calrolix.ripple.constant.AppEventConstant;
import io.github.calrolix.ripple.dto.AppEventDto;
import io.github.calrolix.ripple.dto.LogDataDto;
import io.github.calrolix.ripple.enums.LogLevelEnum;
import io.github.calrolix.ripple.utils.IpUtils;
import io.github.calrolix.ripple.utils.RequestHolder;
import io.github.calrolix.ripple.utils.ThrowableUtil;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
@Aspect
public class LogAspect {

    private static final Logger log = LoggerFactory.getLogger(LogAspect.class);

    /**
     * Start time is kept per thread, so concurrent requests through this singleton aspect do not
     * overwrite each other's timing; it is removed after each call so it does not linger on a
     * pooled thread.
     */
    ThreadLocal<Long> currentTime = new ThreadLocal<>();

    @Pointcut("@annotation(io.github.calrolix.ripple.annotation.Log)")
    public void logPointcut() {
        // 该方法无方法体,主要为了让同类中其他方法使用此切入点
    }

    /**
     * 配置环绕通知,使用在方法logPointcut()上注册的切入点
     *
     * @param joinPoint join point for advice
     */
    @Around("logPointcut()")
    public Object logAround(ProceedingJoinPoint joinPoint) throws Throwable {
        //获取操作者IP
        String ip = IpUtils.getIpAddr(RequestHolder.getHttpServletRequest());
        currentTime.set(System.currentTimeMillis());
        // If the advised method throws, nothing below runs; logAfterThrowing then reads and clears
        // the start time instead.
        Object result = joinPoint.proceed();
        LogDataDto logDataDto = initLogData(joinPoint, ip);
        logDataDto.setTime(System.currentTimeMillis() - currentTime.get());
        logDataDto.setLogType(LogLevelEnum.INFO.getDes());
        currentTime.remove();
        HttpServletRequest request = RequestHolder.getHttpServletRequest();
        logDataDto.setBrowser(IpUtils.getBrowser(request));
        logDataDto.setRequestIp(ip);

        AppEventDto appEventDto = new AppEventDto(AppEventConstant.EVENT_LOG);
        appEventDto.setBody(JSONUtil.toJsonStr(logDataDto));

        // Send failures are caught so an unreachable control server never turns a successful call
        // into an error.
        try {
            SystemApi.App.feedback(appEventDto);
        } catch (Exception ex) {
            log.error("【客户端】发送日志失败", ex);
        }
        return result;
    }

    /**
     * 配置异常通知
     *
     * @param joinPoint join point for advice
     * @param e exception
     */
    @AfterThrowing(pointcut = "logPointcut()", throwing = "e")
    public void logAfterThrowing(JoinPoint joinPoint, Throwable e) {
        //获取操作者IP
        String ip = IpUtils.getIpAddr(RequestHolder.getHttpServletRequest());
        //获取操作日志内容
        LogDataDto logDataDto = initLogData(joinPoint, ip);
        logDataDto.setLogType(LogLevelEnum.ERROR.getDes());
        // Uses the start time that logAround stored before proceeding.
        logDataDto.setTime(System.currentTimeMillis() - currentTime.get());
        currentTime.remove();
        logDataDto.setExceptionDetail(ThrowableUtil.getStackTrace(e).getBytes());

        AppEventDto appEventDto = new AppEventDto(AppEventConstant.EVENT_LOG);
        appEventDto.setBody(JSONUtil.toJsonStr(logDataDto));

        try {
            SystemApi.App.feedback(appEventDto);
        } catch (Exception ex) {
            log.error("【客户端】发送日志失败", ex);
        }

        // The exception still propagates to the caller after this advice; it is also printed to
        // standard error here.
        e.printStackTrace();
    }

    /**
     * 组装请求日志的信息
     *
     * @param joinPoint join point for advice
     * @return LogDataDto
     */
    private LogDataDto initLogData(JoinPoint joinPoint, String ip) {
        LogDataDto logDataDto = new LogDataDto();
        // 获取方法签名
        MethodSignature signature = (MethodSignature)joinPoint.getSignature();
        Method method = signature.getMethod();
        String methodName = joinPoint.getTarget().getClass().getName() + "." + signature.getName() + "()";

        //获取注解内容
        Log aopLog = method.getAnnotation(Log.class);

        // 获取操作
        Object[] argValues = joinPoint.getArgs();
        String[] argNames = signature.getParameterNames();

        Map<String,Object> data = new HashMap<>(16);
        if (argValues != null) {
            // Names and values are paired by index; with parameters a and b called with 1 and 2,
            // the params JSON holds a:1 and b:2.
            for (int i = 0; i < argNames.length; i++) {
                data.put(argNames[i], argValues[i]);
            }
        }

        logDataDto.setRequestIp(ip);
        // The address is looked up from the same IP that was passed in.
        logDataDto.setAddress(IpUtils.getCityInfo(logDataDto.getRequestIp()));

        logDataDto.setDescription(aopLog.value());
        logDataDto.setMethod(methodName);

        logDataDto.setParams(JSONUtil.toJsonStr(data));

        return logDataDto;
    }
}

/*
 * Returns the servlet request that Spring MVC has bound to the current thread.
 */
package io.github.calrolix.ripple.utils;

import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class RequestHolder {
    /**
     * 获取当前请求
     * @return HttpServletRequest
     */
    public static HttpServletRequest getHttpServletRequest() {
        // requireNonNull throws NullPointerException when this is called off a request thread,
        // such as from a scheduled job, instead of returning null.
        return ((ServletRequestAttributes) Objects.requireNonNull(RequestContextHolder.getRequestAttributes())).getRequest();
    }
}

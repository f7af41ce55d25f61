/*
 * Static helpers that derive logging details from an HTTP request: the client IP, the browser
 * name, and the region of an IP. The region comes from the ip2region searcher bean, which is
 * fetched through SpringUtils.
 */
package io.github.calrolix.ripple.utils;

import cn.hutool.extra.servlet.ServletUtil;
import cn.hutool.http.useragent.UserAgent;
import cn.hutool.http.useragent.UserAgentUtil;

import io.github.calrolix.ripple.utils.spring.SpringUtils;

import javax.servlet.http.HttpServletRequest;

import net.dreamlu.mica.ip2region.core.Ip2regionSearcher;

public class IpUtils {
    /**
     * 获取请求方IP，本机IPv6回环地址按127.0.0.1处理
     */
    public static String getIpAddr(HttpServletRequest request) {
        String ip = ServletUtil.getClientIP(request);
        // Only the fully expanded IPv6 loopback text is mapped; the short form "::1" is returned
        // unchanged.
        return "0:0:0:0:0:0:0:1".equals(ip) ? "127.0.0.1" : ip;
    }

    /**
     * 根据User-Agent获取浏览器名称
     */
    public static String getBrowser(HttpServletRequest request) {
        UserAgent userAgent = UserAgentUtil.parse(request.getHeader("User-Agent"));
        // The name comes from Hutool's user-agent parser; RippleApplicationTest expects "Chrome"
        // for a Chrome user-agent string.
        return userAgent == null ? "Unknown" : userAgent.getBrowser().getName();
    }

    /**
     * 根据IP获取所在地区（ip2region离线库）
     */
    public static String getCityInfo(String ip) {
        // The bean is looked up by name on each call because this class is not a Spring bean; the
        // lookup fails with a NullPointerException if SpringUtils has not yet received the
        // context.
        Ip2regionSearcher searcher = (Ip2regionSearcher) SpringUtils.getBean("ip2regionSearcher");
        return searcher.getAddress(ip);
    }
}

package io.github.calrolix.ripple.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 操作日志
 */
@Data
public class LogDataDto implements Serializable {
    /**
     * 操作描述
     */
    private String description;
    /**
     * 方法名
     */
    private String method;
    /**
     * 参数
     */
    private String params;
    /**
     * 日志类型
     */
    private String logType;
    /**
     * 请求IP
     */
    private String requestIp;
    /**
     * IP来源地址
     */
    private String address;
    /**
     * 浏览器
     */
    private String browser;
    /**
     * 请求耗时（毫秒）
     */
    private Long time;
    /**
     * 异常详细
     */
    private byte[] exceptionDetail;
}

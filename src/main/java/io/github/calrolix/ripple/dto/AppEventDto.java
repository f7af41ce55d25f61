/*
 * Carries one event to the master application: an event type, an optional JSON body, and this
 * client's name, code and description, which every new instance takes from TaskConfigConstant.
 */
package io.github.calrolix.ripple.dto;

import cn.hutool.json.JSONUtil;

import io.github.calrolix.ripple.constant.TaskConfigConstant;

import java.io.Serializable;

import lombok.Data;

/**
 * 发送到主控应用的事件
 */
@Data
public class AppEventDto implements Serializable {
    /**
     * 事件类型，见AppEventConstant
     */
    private String eventType;
    /**
     * 事件内容，为json序列化的对象字符串
     */
    private String body;
    /**
     * 应用名称
     */
    private String appName = TaskConfigConstant.APP_NAME;
    /**
     * 应用编码
     */
    private String appCode = TaskConfigConstant.APP_CODE;
    /**
     * 应用描述
     */
    private String appDescription = TaskConfigConstant.APP_DESCRIPTION;

    /**
     * Leaves body null, for events that need only the type and the app identity.
     */
    public AppEventDto(String eventType) {
        this.eventType = eventType;
    }

    /**
     * Stores the registration as a JSON string in body, so a receiver must parse body a second
     * time, as RippleApplicationTest does.
     */
    public AppEventDto(String eventType, TaskRegisterDto taskRegisterDto) {
        this(eventType);
        this.body = JSONUtil.toJsonStr(taskRegisterDto);
    }
}

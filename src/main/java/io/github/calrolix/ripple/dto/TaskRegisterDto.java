/*
 * Carries one task's registration and run data between client and server: name, handling bean,
 * parameter class name, cron schedule and a JSON body, with plain getters and setters.
 */
package io.github.calrolix.ripple.dto;

import java.io.Serializable;

/**
 * Mutable and serializable; the controller reads beanName to pick the listener, and paramType plus
 * body to build its argument.
 */
public class TaskRegisterDto implements Serializable {
    /**
     * 任务名称
     */
    private String taskName;
    /**
     * 任务执行Bean名称
     */
    private String beanName;
    /**
     * 任务参数类型（反序列化）
     */
    private String paramType;
    /**
     * 任务启动周期
     */
    private String cronExpression;
    /**
     * 任务所需启动参数，为json序列化的对象字符串
     */
    private String body;

    public String getTaskName() {
        return taskName;
    }

    public String getBeanName() {
        return beanName;
    }

    public String getParamType() {
        return paramType;
    }

    public String getCronExpression() {
        return cronExpression;
    }

    public String getBody() {
        return body;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setBeanName(String beanName) {
        this.beanName = beanName;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }

    public void setCronExpression(String cronExpression) {
        this.cronExpression = cronExpression;
    }

    public void setBody(String body) {
        this.body = body;
    }
}

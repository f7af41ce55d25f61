/*
 * Holds the string keys that name application events: app and task registration, scheduled task
 * runs, task status checks and log records; each value equals its constant's name.
 */
package io.github.calrolix.ripple.constant;

public class AppEventConstant {
    /**
     * 应用注册事件
     */
    public static final String EVENT_APP_REGISTER = "EVENT_APP_REGISTER";
    /**
     * 任务注册事件
     */
    public static final String EVENT_TASK_REGISTER = "EVENT_TASK_REGISTER";
    /**
     * 定时任务执行事件
     */
    public static final String EVENT_APP_TASK = "EVENT_APP_TASK";
    /**
     * 检测定时任务状态事件
     */
    public static final String EVENT_CHECK_STATUS = "EVENT_CHECK_STATUS";
    /**
     * 日志记录事件
     */
    public static final String EVENT_LOG = "EVENT_LOG";
}

/*
 * Copies the ripple.task appName, appCode and description properties into public static fields
 * through setter injection, so code without Spring access can read them.
 */
package io.github.calrolix.ripple.constant;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class TaskConfigConstant {
    /**
     * These stay empty strings until Spring creates this bean and runs the setters below.
     */
    public static String APP_NAME = "";
    public static String APP_CODE = "";
    public static String APP_DESCRIPTION = "";

    @Value("${ripple.task.appName}")
    public void setAppName(String appName) {
        TaskConfigConstant.APP_NAME = appName;
    }

    @Value("${ripple.task.appCode}")
    public void setAppCode(String appCode) {
        TaskConfigConstant.APP_CODE = appCode;
    }

    @Value("${ripple.task.description}")
    public void setDescription(String description) {
        TaskConfigConstant.APP_DESCRIPTION = description;
    }
}

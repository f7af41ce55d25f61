/*
 * Scheduled task whose run sends a task status check event back through the system API; the
 * incoming message and task data are not read.
 */
package io.github.calrolix.ripple.task;

import io.github.calrolix.ripple.annotation.RippleTask;
import io.github.calrolix.ripple.api.SystemApi;
import io.github.calrolix.ripple.constant.AppEventConstant;
import io.github.calrolix.ripple.core.TaskListener;
import io.github.calrolix.ripple.dto.AppEventDto;
import io.github.calrolix.ripple.dto.TaskRegisterDto;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Read with a leading seconds field, this cron fires at seconds 0 and 30 of every minute.
 */
@RippleTask(taskName = "心跳检测", cronExpression = "*/30 * * * * ?")
public class HeartBeatTask implements TaskListener<String> {
    private static final Logger log = LoggerFactory.getLogger(HeartBeatTask.class);

    @Override
    public void onMessage(TaskRegisterDto taskRegisterDto, String message) {
        AppEventDto appEventDto = new AppEventDto(AppEventConstant.EVENT_CHECK_STATUS);
        SystemApi.App.feedback(appEventDto);
    }
}

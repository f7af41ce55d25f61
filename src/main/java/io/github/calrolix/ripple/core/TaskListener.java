package io.github.calrolix.ripple.core;

import io.github.calrolix.ripple.dto.TaskRegisterDto;

/**
 * @Description: 定时任务监听接口。实现这个接口才算一个定时任务
 */
public interface TaskListener<T> {
    /**
     * @param message 经由云平台传递过来的参数
     */
    void onMessage(TaskRegisterDto taskRegisterDto, T message);

    /**
     * 任务处理完成之后的回调。
     *
     * @param message 经由云平台传递过来的参数
     */
    default void onFinish(T message) {

    }

    /**
     * 最早执行，初始化一些必要参数
     */
    default void setParams() {

    }
}

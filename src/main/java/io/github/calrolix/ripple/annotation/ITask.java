package io.github.calrolix.ripple.annotation;

/**
 * Contract for task beans. onFinish has an empty default, so an implementation only has to provide
 * onMessage.
 */
public interface ITask<T> {

    /**
     * 任务处理方法
     * @param params 任务参数
     */
    void onMessage(T params);

    /**
     * 任务结束方法
     * @param params 任务参数
     */
    default void onFinish(T params){}
}

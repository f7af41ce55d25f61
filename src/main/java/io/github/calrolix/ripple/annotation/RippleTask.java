/*
 * Marks a class as both a Spring component and a task; TaskConfiguration sends its taskName and
 * cronExpression to the control server at startup.
 */
package io.github.calrolix.ripple.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

/**
 * Limited to types and kept at runtime so it can be read reflectively from the bean's target
 * class.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Component
public @interface RippleTask {

    /**
     * 任务名称
     */
    String taskName();

    /**
     * 执行失败后的策略
     */
    int misfirePolicy() default 0;

    /**
     * 是否允许新任务与旧任务并发执行
     */
    boolean concurrent() default false;

    /**
     * 自动生成定时任务的cron表达式
     */
    String cronExpression() default "";

    /**
     * 优先级
     */
    int priority() default 0;
}

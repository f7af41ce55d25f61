/*
 * Runtime, inherited marker for methods or types; LogAspect intercepts annotated methods and uses
 * value as the log description, while type is not read there.
 */
package io.github.calrolix.ripple.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Documented
public @interface Log {

    /**
     * 日志描述
     */
    String value() default "";
    /**
     * 日志等级
     */
    int type() default 0;
}

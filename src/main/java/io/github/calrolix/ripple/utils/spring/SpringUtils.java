/*
 * Keeps the application context in a static field when Spring creates this bean, so static code
 * such as IpUtils can look up beans by name.
 */
package io.github.calrolix.ripple.utils.spring;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 在非Spring管理的代码中获取Bean
 */
@Component
public class SpringUtils implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        // An instance callback writes the static field, so any lookup made before Spring creates
        // this bean throws NullPointerException.
        SpringUtils.applicationContext = applicationContext;
    }

    /**
     * 按名称获取Bean
     */
    public static Object getBean(String name) {
        // An unknown name throws NoSuchBeanDefinitionException, and callers must cast the returned
        // object themselves.
        return applicationContext.getBean(name);
    }
}

/*
 * Prints the bean name Spring assigns to this component, passed in before initialization.
 */
package io.github.calrolix.ripple.life;

import org.springframework.beans.factory.BeanNameAware;
import org.springframework.stereotype.Component;

@Component
public class Test7BeanNameAware implements BeanNameAware {

    @Override
    public void setBeanName(String name) {
        System.out.println("[BeanNameAware] " + name);
    }
}

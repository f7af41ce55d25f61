/*
 * Prints a fixed tag once Spring has set this bean's properties, during its initialization.
 */
package io.github.calrolix.ripple.life;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.stereotype.Component;

@Component
public class Test9InitializingBean implements InitializingBean {
    @Override
    public void afterPropertiesSet() throws Exception {
        System.out.println("[InitializingBean] NormalBeanA");
    }
}

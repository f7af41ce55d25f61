/*
 * Prints a fixed tag when Spring destroys this singleton, which happens as the context closes.
 */
package io.github.calrolix.ripple.life;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.stereotype.Component;

@Component
public class Test13DisposableBean implements DisposableBean {
    @Override
    public void destroy() throws Exception {
        System.out.println("[DisposableBean] NormalBeanA");
    }
}

/*
 * Prints a tag once Spring has created all non-lazy singletons, marking that point in the startup
 * order.
 */
package io.github.calrolix.ripple.life;

import org.springframework.beans.factory.SmartInitializingSingleton;
import org.springframework.stereotype.Component;

@Component
public class Test11SmartInitializingSingleton implements SmartInitializingSingleton {
    @Override
    public void afterSingletonsInstantiated() {
        System.out.println("[TestSmartInitializingSingleton]");
    }
}

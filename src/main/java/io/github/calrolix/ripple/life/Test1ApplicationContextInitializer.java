/*
 * Prints a tag when applied to a context before its refresh; it carries no component annotation,
 * so scanning does not register it.
 */
package io.github.calrolix.ripple.life;

import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.ConfigurableApplicationContext;

public class Test1ApplicationContextInitializer implements ApplicationContextInitializer {
    @Override
    public void initialize(ConfigurableApplicationContext applicationContext) {
        System.out.println("[ApplicationContextInitializer]");
    }
}

/*
 * Prints a tag from an init method Spring calls after dependency injection.
 */
package io.github.calrolix.ripple.life;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Component;

@Component
public class Test8PostConstruct {

    @PostConstruct
    public void init() {
        System.out.println("[PostConstruct] Test8PostConstruct");
    }

}

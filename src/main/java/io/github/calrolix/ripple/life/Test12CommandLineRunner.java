/*
 * Prints a tag when Spring Boot runs command line runners after the context has started; the
 * arguments are ignored.
 */
package io.github.calrolix.ripple.life;

import org.springframework.boot.CommandLineRunner;
import org.springframework.stereotype.Component;

@Component
public class Test12CommandLineRunner implements CommandLineRunner {
    @Override
    public void run(String... args) throws Exception {
        System.out.println("[TestCommandLineRunner]");
    }
}

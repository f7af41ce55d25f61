/*
 * Boots the Spring Boot application, passing command-line arguments through, so properties such as
 * server.port can be overridden at launch.
 */
package io.github.calrolix.ripple;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 任务调度平台客户端启动类
 */
@SpringBootApplication
public class RippleApplication {

    public static void main(String[] args) {
        SpringApplication.run(RippleApplication.class, args);
    }
}

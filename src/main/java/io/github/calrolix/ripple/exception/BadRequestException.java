/*
 * Unchecked exception that Spring MVC turns into an HTTP 400 response when it escapes a
 * controller, as login's bad-credentials error does.
 */
package io.github.calrolix.ripple.exception;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * 请求有误，返回400
 */
@ResponseStatus(HttpStatus.BAD_REQUEST)
public class BadRequestException extends RuntimeException {

    public BadRequestException(String message) {
        super(message);
    }
}

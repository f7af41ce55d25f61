/*
 * Lists log levels, each carrying text identical to its constant name.
 */
package io.github.calrolix.ripple.enums;

/**
 * 日志等级
 */
public enum LogLevelEnum {
    INFO("INFO"),
    ERROR("ERROR");

    private final String des;

    LogLevelEnum(String des) {
        this.des = des;
    }

    public String getDes() {
        return des;
    }
}

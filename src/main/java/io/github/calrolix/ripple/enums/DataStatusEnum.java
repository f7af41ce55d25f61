/*
 * Lists data states with their stored integer codes; NORMAL is 0, the delFlag value of a row that
 * is not deleted.
 */
package io.github.calrolix.ripple.enums;

/**
 * 数据状态
 */
public enum DataStatusEnum {
    /**
     * 正常
     */
    NORMAL(0);

    private final Integer code;

    DataStatusEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}

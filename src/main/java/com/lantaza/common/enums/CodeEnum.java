/*
 * Contract pairing an integer code with a human-readable message.
 */
package com.lantaza.common.enums;

/**
 * 错误代码接口
 */
public interface CodeEnum {
    int getCode();

    String getMessage();
}

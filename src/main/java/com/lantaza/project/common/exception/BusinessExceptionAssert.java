package com.lantaza.project.common.exception;

import com.lantaza.common.enums.CodeEnum;

/**
 * 业务异常断言
 */
public interface BusinessExceptionAssert extends CodeEnum {
}

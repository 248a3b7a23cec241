/*
 * Lifecycle states of a test member, stored as digit strings "0" to "6" and resolved back to
 * constants with codeOf.
 */
package com.lantaza.common.enums;

import java.util.Objects;

/**
 * 测评用户状态
 */
public enum TestMemberStatusEnum {
    unprocessed("0", "未处理"), /*初始创建*/
    completed("1", "已完成"),
    answering("2", "答题中"),
    invalid("3", "作废"), /*过期*/
    recover("4", "回收"),  /*企业回收*/
    expiryRecovery("5", "过期回收"),
    timeOut("6", "超时"), /*答题超时*/
    ;

    private String code;
    private String message;


    TestMemberStatusEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Exact match via Objects.equals. For example, "4" gives recover, while null or "7" throws
     * RuntimeException with a Chinese not-found message.
     */
    public static TestMemberStatusEnum codeOf(String code) {
        for (TestMemberStatusEnum status : values()) {
            if (Objects.equals(status.getCode(), code)) {
                return status;
            }
        }
        throw new RuntimeException("没有找到对应的枚举");
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Delivery states as digit-string codes with Chinese labels, running from untreated "0" to opened
 * "8".
 */
package com.lantaza.common.enums;

/**
 * 状态枚举类
 */
public enum SmsStatusEnum {
    Untreated_0("0", "未处理"),
    issent_1("1", "已发送"),
    Sending_2("2", "发送中"),
    SENDFAILD_3("3", "发送失败"),
    RET_4("4", "退信"),
    /**
     * Codes 5 to 7 extend the five shared with SendtaskStatus with rejection, insufficient space
     * and invalid address.
     */
    DISHONOR("5", "对方拒收"),
    not_enough_space("6", "空间不足"),
    invalid_address("7", "地址无效"),
    ISOPEN("8", "已经打开"),
    ;

    private String code;

    private String message;


    SmsStatusEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

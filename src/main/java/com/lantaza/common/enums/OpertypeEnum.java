/*
 * Operation kinds for adjusting test-user counts, each a numeric code string with a Chinese label.
 */
package com.lantaza.common.enums;

/**
 * 增加测试用户的类型
 */
public enum OpertypeEnum {
    SYS_USER("1","增加次数"),/*管理员增加用户次数*/
    DIS_USER("2","企业回收"),/*经销商操作用户：回收用户*/
    ENT_USER("3","到期回收"); /*过期回收*/

    /**
     * Held as the strings "1" to "3", not as ints.
     */
    private String operType;
    private String message;
    OpertypeEnum(String operType,String message) {
        this.operType = operType;
        this.message = message;
    }

    public String getOperType() {
        return operType;
    }

    public String getMessage() {
        return message;
    }

}

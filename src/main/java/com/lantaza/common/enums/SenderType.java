/*
 * Delivery channel for invitations, each with a lowercase type string equal to its name.
 */
package com.lantaza.common.enums;

/**
 * 发送类型
 */
public enum  SenderType {
    email("email"),
    sms("sms");
    private String type;
    private SenderType( String type){
        this.type=type;
    }

    public String getType() {
        return type;
    }
}

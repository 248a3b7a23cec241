/*
 * Send-task states stored as digit strings "0" to "4"; the digits match the first five
 * SmsStatusEnum codes.
 */
package com.lantaza.common.enums;

/**
 * 发送状态
 */
public enum SendtaskStatus {
    Untreated("0"),
    sended("1"),
    sending("2"),
    sendFail("3"),
    Ndr("4");

    private String status;
    private SendtaskStatus(String status){
       this.status=status;
   }

    public String getStatus() {
        return status;
    }
}

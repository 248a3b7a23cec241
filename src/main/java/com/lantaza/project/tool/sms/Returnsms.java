/*
 * Carries the gateway's XML reply to a domestic send, balance check or inbound query.
 * ZjunShortMessageImpl parses the returnsms element with XStream, which fills each field from the
 * child element of the same name, so field names must match element names exactly. Every value
 * stays a String, so counts such as remainpoint or successCounts must be parsed by the caller.
 */
package com.lantaza.project.tool.sms;

public class Returnsms {
    private String returnstatus;
    /**
     * 发送返回值
     */
    private String message;
    private String remainpoint;
    /**
     * 该批次短信对于后台编号，用于查询报告
     */
    private String taskID;
    private String successCounts;
    private String payinfo;
    private String overage;
    private String sendTotal;

    /**
     * These equal ZjunShortMessageImpl's RET_STATUS values. The failure text is what send and
     * ShortMessageImpl.sendSms write on an exception, while a status from the server passes
     * through exactly as received.
     */
    public static final String RET_SUCCESS = "Success";
    public static final String RET_FAILD = "Faild";

    public String getReturnstatus() {
        return returnstatus;
    }

    public String getMessage() {
        return message;
    }

    public String getRemainpoint() {
        return remainpoint;
    }

    public String getTaskID() {
        return taskID;
    }

    public String getSuccessCounts() {
        return successCounts;
    }

    public String getPayinfo() {
        return payinfo;
    }

    public String getOverage() {
        return overage;
    }

    public String getSendTotal() {
        return sendTotal;
    }

    public void setReturnstatus(String returnstatus) {
        this.returnstatus = returnstatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRemainpoint(String remainpoint) {
        this.remainpoint = remainpoint;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public void setSuccessCounts(String successCounts) {
        this.successCounts = successCounts;
    }

    public void setPayinfo(String payinfo) {
        this.payinfo = payinfo;
    }

    public void setOverage(String overage) {
        this.overage = overage;
    }

    public void setSendTotal(String sendTotal) {
        this.sendTotal = sendTotal;
    }
}

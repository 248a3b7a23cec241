/*
 * Plain holder for the parameters of a domestic gateway request, with one getter and setter per
 * field and no other logic.
 */
package com.lantaza.project.tool.sms;

import java.util.Date;

public class SmsReq {

    private String userid;
    /**
     * ZjunShortMessageImpl builds the same parameters as text: timestamp is yyyyMMddHHmmss, and
     * sign is the lowercase MD5 hex of account, password and that timestamp concatenated.
     */
    private String timestamp;
    private String sign;
    private String mobile;
    private String content;
    /**
     * Unlike the other fields this is a Date, while the hand-built send request passes sendTime as
     * an empty string.
     */
    private Date sendTime;
    private String action;
    private String extno;
    private String rt;

    public String getUserid() {
        return userid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getMobile() {
        return mobile;
    }

    public String getContent() {
        return content;
    }

    public Date getSendTime() {
        return sendTime;
    }

    public String getAction() {
        return action;
    }

    public String getExtno() {
        return extno;
    }

    public String getRt() {
        return rt;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setExtno(String extno) {
        this.extno = extno;
    }

    public void setRt(String rt) {
        this.rt = rt;
    }
}

/*
 * One entry of a status report. ZjunShortMessageImpl.sendForReport turns each statusbox child of
 * the reply into one instance, filling every field as a String from the element with the same
 * name.
 */
package com.lantaza.project.tool.sms;

public class Statusbox {
    private String mobile;
    /**
     * XStream matches element names exactly, so this stays taskid while Returnsms spells its field
     * taskID.
     */
    private String taskid;
    private String status;
    private String receivetime;
    private String errorcode;
    private String extno;

    public String getMobile() {
        return mobile;
    }

    public String getTaskid() {
        return taskid;
    }

    public String getStatus() {
        return status;
    }

    public String getReceivetime() {
        return receivetime;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public String getExtno() {
        return extno;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setReceivetime(String receivetime) {
        this.receivetime = receivetime;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public void setExtno(String extno) {
        this.extno = extno;
    }
}

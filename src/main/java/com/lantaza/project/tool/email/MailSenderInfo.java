package com.lantaza.project.tool.email;

/**
 * TODO skeleton
 */
public class MailSenderInfo {
    public void setMailServerHost(String v) {}
    public void setMailServerPort(String v) {}
    public void setValidate(boolean v) {}
    public void setUserName(String v) {}
    public void setPassword(String v) {}
    public void setFromAddress(String v) {}
    public void setToAddress(String v) {}
    public void setSubject(String v) {}
    public void setContent(String v) {}
    public void setAttachFileNames(String[] v) {}
}

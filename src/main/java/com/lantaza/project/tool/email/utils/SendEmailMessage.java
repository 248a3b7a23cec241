package com.lantaza.project.tool.email.utils;

/**
 * TODO skeleton
 */
public class SendEmailMessage {
    public String getFrom() { return null; }
    public String getRecipient() { return null; }
    public String getSubject() { return null; }
    public String getText() { return null; }
}

package com.lantaza.common.enums;

/**
 * @description: 邮件发送模式
 */
public enum MailMode {
    /**
     * java邮件
     */
    JavaMail,/**
     *  华腾邮件
     */
    HtMail,
    /**
     * rushMail邮件
     */
    RushMail;
}

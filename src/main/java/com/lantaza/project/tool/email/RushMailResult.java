package com.lantaza.project.tool.email;

/**
 * Result of a mail send: the flag, plus the message and data that the RushMail reply carries.
 */
public class RushMailResult extends RushMailResultCheck {
}

/*
 * Value object for one simple mail: the constructor sets every field once, and afterwards they are
 * only read through getters. The recipient stays a single string as given.
 */
package com.lantaza.project.tool.email.utils;

/**
 * 待发送的简单邮件：发件人、收件人（逗号分隔）、主题与文本内容
 */
public class SendEmailMessage {
	private String from;
	private String recipient;
	private String subject;
	private String text;

	public SendEmailMessage(String from, String recipient, String subject, String text) {
		this.from = from;
		this.recipient = recipient;
		this.subject = subject;
		this.text = text;
	}

	public String getFrom() {
		return from;
	}
	public String getRecipient() {
		return recipient;
	}
	public String getSubject() {
		return subject;
	}
	public String getText() {
		return text;
	}
}

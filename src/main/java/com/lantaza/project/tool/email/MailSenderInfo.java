/*
 * Carries everything a JavaMail send needs: the server, the authentication flag and credentials,
 * the addresses, the subject, the content and the attachment paths. getProperties turns the server
 * settings and the flag into session properties. The sender reads the credentials, addresses and
 * content through the getters. The port defaults to 25 and authentication is off until set.
 */
package com.lantaza.project.tool.email;

import java.util.Properties;

/**
 * JavaMail 模式的发送参数：邮件服务器、账号、收件人（逗号分隔）、标题、内容与附件路径
 */
public class MailSenderInfo {
	// 邮件服务器的 IP 和端口
	private String mailServerHost;
	private String mailServerPort = "25";
	// 是否需要身份验证
	private boolean validate = false;
	private String userName;
	private String password;
	// 发件人、收件人（逗号分隔）
	private String fromAddress;
	/**
	 * One string of comma-separated addresses; the sender parses it into separate recipients.
	 */
	private String toAddress;
	private String subject;
	private String content;
	// 附件的文件路径
	private String[] attachFileNames;

	/**
	 * 获得邮件会话属性
	 */
	public Properties getProperties() {
		// Properties extends Hashtable, whose put throws on a null value, so the host must be set
		// before this is called.
		Properties p = new Properties();
		p.put("mail.smtp.host", this.mailServerHost);
		p.put("mail.smtp.port", this.mailServerPort);
		// Written as the string true or false, the text form JavaMail reads for mail.smtp.auth.
		p.put("mail.smtp.auth", validate ? "true" : "false");
		return p;
	}

	public boolean isValidate() {
		return validate;
	}
	/**
	 * Username and password are read only when validate is true, inside the sender's
	 * authenticator.
	 */
	public String getUserName() {
		return userName;
	}
	public String getPassword() {
		return password;
	}
	public String getFromAddress() {
		return fromAddress;
	}
	public String getToAddress() {
		return toAddress;
	}
	public String getSubject() {
		return subject;
	}
	public String getContent() {
		return content;
	}
	/**
	 * Each entry is a file path that the sender attaches from disk; null or empty means no
	 * attachments.
	 */
	public String[] getAttachFileNames() {
		return attachFileNames;
	}
	public void setMailServerHost(final String mailServerHost) {
		this.mailServerHost = mailServerHost;
	}
	public void setMailServerPort(final String mailServerPort) {
		this.mailServerPort = mailServerPort;
	}
	public void setValidate(final boolean validate) {
		this.validate = validate;
	}
	public void setUserName(final String userName) {
		this.userName = userName;
	}
	public void setPassword(final String password) {
		this.password = password;
	}
	public void setFromAddress(final String fromAddress) {
		this.fromAddress = fromAddress;
	}
	public void setToAddress(final String toAddress) {
		this.toAddress = toAddress;
	}
	public void setSubject(final String subject) {
		this.subject = subject;
	}
	public void setContent(final String content) {
		this.content = content;
	}
	public void setAttachFileNames(final String[] attachFileNames) {
		this.attachFileNames = attachFileNames;
	}
}

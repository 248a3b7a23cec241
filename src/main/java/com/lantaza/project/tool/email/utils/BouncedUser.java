/*
 * Describes one bounce notice, as built by EmailUtil.receiveMail: the address parsed from the
 * bounce text, a short reason, the send date in raw and formatted form, sender, recipients,
 * subject and a shortened body.
 */
package com.lantaza.project.tool.email.utils;

import java.util.Date;

public class BouncedUser {
	/**
	 * Holds the send date shifted ten minutes forward and formatted as "yyyy-MM-dd HH:mm:ss" by
	 * getSentDate.
	 */
	private String sentDateExtend;
	private String reason;
	private Date senddate;
	private String sender;
	private String receiveaddress;
	private String title;
	/**
	 * At most 3000 characters of the extracted text.
	 */
	private String content;
	/**
	 * Despite its name, this holds the bounced recipient address parsed from the notice, not the
	 * sender.
	 */
	private String realsender;
	public String getSentDateExtend() {
		return sentDateExtend;
	}
	public String getReason() {
		return reason;
	}
	public Date getSenddate() {
		return senddate;
	}
	public String getSender() {
		return sender;
	}
	public String getReceiveaddress() {
		return receiveaddress;
	}
	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}
	public String getRealsender() {
		return realsender;
	}
	public void setSentDateExtend(final String sentDateExtend) {
		this.sentDateExtend = sentDateExtend;
	}
	public void setReason(final String reason) {
		this.reason = reason;
	}
	public void setSenddate(final Date senddate) {
		this.senddate = senddate;
	}
	public void setSender(final String sender) {
		this.sender = sender;
	}
	public void setReceiveaddress(final String receiveaddress) {
		this.receiveaddress = receiveaddress;
	}
	public void setTitle(final String title) {
		this.title = title;
	}
	public void setContent(final String content) {
		this.content = content;
	}
	public void setRealsender(final String realsender) {
		this.realsender = realsender;
	}
	
	
}

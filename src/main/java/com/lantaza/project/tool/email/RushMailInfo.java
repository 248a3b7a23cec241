/*
 * Serializable request for the RushMail route, filled by setters: endpoint URL, account, the
 * recipient string, title, body and attachment file names.
 */
package com.lantaza.project.tool.email;

import java.io.Serializable;

public class RushMailInfo implements Serializable{

	private String url;
	private String account;
	private String emails;
	private String title;
	private String context;
	private String[] attachFileNames;
	public String getUrl() {
		return url;
	}
	public String getAccount() {
		return account;
	}
	public String getEmails() {
		return emails;
	}
	public String getTitle() {
		return title;
	}
	public String getContext() {
		return context;
	}
	/**
	 * Returns the stored array itself, so changes made by the caller show through in this object.
	 */
	public String[] getAttachFileNames() {
		return attachFileNames;
	}
	public void setUrl(final String url) {
		this.url = url;
	}
	public void setAccount(final String account) {
		this.account = account;
	}
	public void setEmails(final String emails) {
		this.emails = emails;
	}
	public void setTitle(final String title) {
		this.title = title;
	}
	public void setContext(final String context) {
		this.context = context;
	}
	public void setAttachFileNames(final String[] attachFileNames) {
		this.attachFileNames = attachFileNames;
	}

	
}

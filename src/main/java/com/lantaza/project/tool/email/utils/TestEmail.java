/*
 * Manual entry point that pulls bounce notices over IMAP with DefaultConfigurer properties, then
 * prints a completion message.
 */
package com.lantaza.project.tool.email.utils;

public class TestEmail {
	public static void main(String[] args) throws Exception {
		EmailUtil eu = new EmailUtil("mailuser", "YOUR_MAIL_PASSWORD");
		eu.receiveMail(DefaultConfigurer.getIMAP(), "imap");
		System.out.println("收取完毕");
	}

}

/*
 * Contract for sending a titled mail to recipients, with or without attached files, reporting the
 * outcome as a RushMailResult.
 */
package com.lantaza.project.tool.email;

public interface EmailMessage {



	public RushMailResult sendEmail(String emails, String title, String context);


	public RushMailResult sendEmailwithAttachment(String emails, String title,String context,String[] attachFileNames);

}

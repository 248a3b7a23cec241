package com.lantaza.project.tool.email;

/**
 * TODO skeleton
 */
public class SimpleMailSender {

    public boolean sendTextMail(MailSenderInfo mailInfo) throws Exception {
        throw new UnsupportedOperationException("TODO");
    }

    public RushMailResult sendPushMail(RushMailInfo info) throws Exception {
        throw new UnsupportedOperationException("TODO");
    }
}

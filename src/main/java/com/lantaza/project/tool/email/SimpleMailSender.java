/*
 * Sends mail in two ways. The first sends directly over SMTP through JavaMail, taking the session
 * settings and content from MailSenderInfo. The second posts a multipart form to a remote RushMail
 * service and parses the JSON reply into a RushMailResult. The SMTP path builds a plain text
 * message, or a multipart message when attachment paths are present. Exceptions from both paths
 * pass straight to the caller.
 */
package com.lantaza.project.tool.email;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.ArrayUtil;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.util.Arrays;
import java.util.Date;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * 邮件发送器：JavaMail 直接发送，或提交给 RushMail 远程发送服务
 */
public class SimpleMailSender {

    /**
     * 以文本格式发送邮件，收件人逗号分隔，有附件时一并发送；发送失败抛出异常
     */
    public void sendTextMail(final MailSenderInfo mailInfo) throws Exception {
        // 需要身份认证时创建密码验证器
        Authenticator authenticator = null;
        // The authenticator is created only when authentication is on; with null, the session
        // never supplies credentials.
        if (mailInfo.isValidate()) {
            authenticator = new Authenticator() {
                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    // Credentials are read from mailInfo when JavaMail asks for them, not when the
                    // authenticator is built.
                    return new PasswordAuthentication(mailInfo.getUserName(), mailInfo.getPassword());
                }
            };
        }
        // getInstance builds a new session on each call instead of the shared default one.
        Session session = Session.getInstance(mailInfo.getProperties(), authenticator);
        MimeMessage mailMessage = new MimeMessage(session);
        mailMessage.setFrom(new InternetAddress(mailInfo.getFromAddress()));
        // parse splits the comma-separated list, so a string holding two addresses gives two TO
        // recipients.
        mailMessage.setRecipients(Message.RecipientType.TO, InternetAddress.parse(mailInfo.getToAddress()));
        // Subject and text are encoded as UTF-8 so non-ASCII content such as Chinese survives.
        mailMessage.setSubject(mailInfo.getSubject(), "UTF-8");
        mailMessage.setSentDate(new Date());
        String[] attachFileNames = mailInfo.getAttachFileNames();
        // A null array and an empty array both take the plain text path.
        if (ArrayUtil.isEmpty(attachFileNames)) {
            mailMessage.setText(mailInfo.getContent(), "UTF-8");
        } else {
            // 正文与附件
            Multipart multipart = new MimeMultipart();
            MimeBodyPart text = new MimeBodyPart();
            text.setText(mailInfo.getContent(), "UTF-8");
            multipart.addBodyPart(text);
            for (String fileName : attachFileNames) {
                MimeBodyPart attach = new MimeBodyPart();
                // Reads each path from disk; a missing or unreadable file throws and the whole
                // send is abandoned.
                attach.attachFile(fileName);
                multipart.addBodyPart(attach);
            }
            mailMessage.setContent(multipart);
        }
        // Connects with the session's properties and authenticator, sends the message and closes
        // the connection.
        Transport.send(mailMessage);
    }

    /**
     * 以表单（account、emails、title、context，附件为 files）提交到 RushMail 远程地址，返回其 JSON 应答
     */
    public RushMailResult sendPushMail(RushMailInfo info) throws Exception {
        HttpRequest request = HttpRequest.post(info.getUrl())
                .form("account", info.getAccount())
                .form("emails", info.getEmails())
                .form("title", info.getTitle())
                .form("context", info.getContext());
        if (ArrayUtil.isNotEmpty(info.getAttachFileNames())) {
            // Each path is wrapped as a File, and all of them go under the single form field
            // files.
            request.form("files", Arrays.stream(info.getAttachFileNames()).map(FileUtil::file).toArray(File[]::new));
        }
        // try-with-resources closes the response once the body has been read.
        try (HttpResponse response = request.execute()) {
            return JSON.parseObject(response.body(), RushMailResult.class);
        }
    }
}

/*
 * Sends mail through one of three routes, chosen on each call from the MailMode setting: a
 * RushMail remote service, Hutool's MailUtil, or a SimpleMailSender configured from ConfigService
 * keys. Both public methods lead into callSendEmail, and the plain send passes null attachments.
 * Each route reports success in a RushMailResult. Exceptions raised while sending are logged and
 * turned into a false result rather than thrown.
 */
package com.lantaza.project.tool.email;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.io.FileUtil;
import cn.hutool.extra.mail.MailUtil;

import com.lantaza.common.enums.MailMode;
import com.lantaza.framework.web.service.ConfigService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class EmailMessageImpl implements EmailMessage {
    private static final Logger log = LoggerFactory.getLogger(EmailMessageImpl.class);
    public static final String userName = "mailuser";
    public static final String password = "YOUR_MAIL_PASSWORD";
     private final static String mailServerHost ="smtp.qq.com";
    // 发件人的 端口
    private final static String mailServerPort ="465" ;
    // 发件人
    private final static String fromAddress ="mailuser@mail.example";

    /**
     * Queried on every send, so the mode and the server settings are looked up per call rather
     * than once when the bean is built.
     */
    @Autowired
    private ConfigService configService;

    /**
     * 发送邮件
     */
	@Override
	public RushMailResult sendEmail(String emails, String title, String context) {
		 return callSendEmail(emails, title, context, null);
	}


	/**
	 * 调用邮件发送组件
	 */
	private RushMailResult callSendEmail(String emails, String title,String context,String[] attachFileNames) {

        // The mode is matched case-sensitively against the enum constant names. For example,
        // "HtMail" selects htMailMode, while "htmail", a missing key or any other value falls
        // through to javaMailMode.
        String mailMode = configService.getKey("MailMode");
        // RushMail 模式
        if (Objects.equals(MailMode.RushMail.name(),mailMode)){
            return rushMailMode(emails, title, context, attachFileNames);
        // HtMail 模式
        } else  if (Objects.equals(MailMode.HtMail.name(),mailMode)){
            return htMailMode(emails, title, context, attachFileNames);
            // 默认javaMail
        }else{
            return javaMailMode(emails, title, context, attachFileNames);
        }

    }

    /**
     * RushMail 模式发送邮件
     */
    private RushMailResult rushMailMode(String emails, String title, String context, String[] attachFileNames) {

        // Any exception, including one from the remote call, becomes a result with result false;
        // otherwise the sender's own result is returned as is.
        try{

            String rushMailRemoteUrl = configService.getKey("RushMailRemoteUrl");

            SimpleMailSender mailSender = new SimpleMailSender();
            RushMailInfo info = new RushMailInfo();
            // The path is joined by plain concatenation, so the configured base must end with a
            // slash. A base ending in "/api/" gives ".../api/mail/sendattach".
            info.setUrl(rushMailRemoteUrl+"mail/sendattach");
            info.setAccount("rushmail");
            info.setEmails(emails);
            info.setTitle(title);
            info.setContext(context);
            info.setAttachFileNames(attachFileNames);

            return mailSender.sendPushMail(info);

        }catch(Exception ex){


            log.error("rushMailMode 邮件目标：{} 发送失败：{}", emails, ex.getMessage(), ex);
            RushMailResult rushMailResult = new RushMailResult();
            rushMailResult.setResult(false);
            return rushMailResult;
        }

    }


    /**
     * HtMail 模式发送邮件
     */
    private RushMailResult htMailMode(String emails, String title, String context, String[] attachFileNames){

        RushMailResult result = new RushMailResult();

        try {
            // Entries are split on commas without trimming, so "a@x, b@y" keeps the leading space
            // on the second address. A null emails throws here and is reported as a false result.
            String[] split = emails.split(",");
            ArrayList<String> tos = CollUtil.newArrayList(split);

            // Null and empty attachment arrays both take the branch without files; each name is
            // resolved to a File through FileUtil.file.
            if(Objects.nonNull(attachFileNames) && attachFileNames.length>0){
                File[] files = Arrays.stream(attachFileNames).map(fileName ->FileUtil.file(fileName)).toArray(size -> new File[size]);
                // The true flag sends the body as HTML. Hutool's MailUtil uses its own global mail
                // account, not the configService values read in javaMailMode.
                MailUtil.send(tos, title, context, true,files);
            } else{
                MailUtil.send(tos, title, context, true,new File[]{});
            }

            // Reached only when MailUtil.send did not throw.
            result.setResult(true);

        } catch (Exception e) {

            log.error("邮件目标：{} 发送失败：{}", emails, e.getMessage(), e);
            result.setResult(false);
        }
        return result;
    }


    /**
     *  JavaMail原模式发送邮件
     */
    RushMailResult javaMailMode(String emails, String title, String context, String[] attachFileNames){

        // 获取邮件服务器
        String mailServerHost = this.configService.getKey("MailServerHost");
        // 发件人的 端口
        String mailServerPort = this.configService.getKey("MailServerPort");
        // 发件人的邮箱
        String mailUserName = this.configService.getKey("MailUserName");
        // 密码
        String mailPassword = this.configService.getKey("MailPassword");

        // 发件人
        String fromAddress = this.configService.getKey("FromAddress");

        MailSenderInfo mailInfo = new MailSenderInfo();
        // 邮件服务器
        mailInfo.setMailServerHost(mailServerHost);
        //邮件发送端口
        mailInfo.setMailServerPort (mailServerPort);
        mailInfo.setValidate(true);
        //邮箱
        mailInfo.setUserName(mailUserName);
        // 密码
        mailInfo.setPassword(mailPassword);
        // 发件人
        mailInfo.setFromAddress(fromAddress);
        // 收件人
        mailInfo.setToAddress(emails);
        // 标题
        mailInfo.setSubject (title);
        // 内容
        mailInfo.setContent (context);
        // 带附件的邮件
        if(Objects.nonNull(attachFileNames)){
            mailInfo.setAttachFileNames(attachFileNames);
        }

        SimpleMailSender mailSender = new SimpleMailSender();
        RushMailResult rushMailResult = new RushMailResult();
        try {
            // Success is judged only by the absence of an exception from sendTextMail.
            mailSender.sendTextMail(mailInfo);
            rushMailResult.setResult(true);
        } catch (Exception e) {

            log.error("邮件目标：{} 发送失败：{}", emails, e.getMessage(), e);
            rushMailResult.setResult(false);
        }
        return rushMailResult;
    }

    /**
     * 发送带附件的邮件
     */
	@Override
	public RushMailResult sendEmailwithAttachment(String emails, String title,	String context, String[] attachFileNames) {
		 // Same dispatch as sendEmail, but forwards the attachment names instead of null.
		 return callSendEmail(emails, title, context, attachFileNames);
	}
}

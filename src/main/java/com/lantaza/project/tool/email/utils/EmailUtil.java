/*
 * Reads a mailbox over a given store protocol to collect bounce notices, and sends plain-text
 * mail; both go through a JavaMail session authenticated with the constructor's credentials.
 * receiveMail opens INBOX, handles each unread message whose sender contains "PostMaster",
 * flattens its text, parses the bounced address and reason, and builds a BouncedUser. Static
 * helpers test the seen flag, join recipients and collect text parts. getSentDate formats the send
 * date shifted ten minutes forward.
 */
package com.lantaza.project.tool.email.utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.Authenticator;
import javax.mail.BodyPart;
import javax.mail.FetchProfile;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeUtility;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EmailUtil {
	private static final Logger log = LoggerFactory.getLogger(EmailUtil.class);
	/**
	 * The authenticator in createSession reads both credentials each time a connection asks for
	 * them.
	 */
	private String username = null;// 邮箱用户名　
	private String password = null;// 邮箱密码

	public EmailUtil(String username, String password) {
		this.username = username;
		this.password = password;
	}

	/**
	 * 是否已读
	 */
	public static boolean isSeen(MimeMessage msg) throws MessagingException {
		return msg.getFlags().contains(Flags.Flag.SEEN);
	}

	/**
	 * 获得邮件指定类型的收件人地址，type 为 null 时返回所有收件人地址
	 */
	public static String getReceiveAddress(MimeMessage msg, Message.RecipientType type)
			throws MessagingException {
		StringBuffer receiveAddress = new StringBuffer();
		Address[] addresss = null;
		if (type == null) {
			addresss = msg.getAllRecipients();
		} else {
			addresss = msg.getRecipients(type);
		}

		// Throws when there are no recipients. Every address is cast to InternetAddress, so
		// another Address type causes a ClassCastException.
		if (addresss == null || addresss.length < 1)
			throw new MessagingException("没有收件人!");
		for (Address address : addresss) {
			InternetAddress internetAddress = (InternetAddress) address;
			receiveAddress.append(internetAddress.toUnicodeString()).append(",");
		}

		// Drops the trailing comma; the loop has run at least once, so the buffer is never empty
		// here.
		receiveAddress.deleteCharAt(receiveAddress.length() - 1);

		return receiveAddress.toString();

	}

	/**
	 * 获得邮件文本内容
	 * 
	 * @param part
	 * @param content
	 *            存储邮件文本内容的字符串
	 * @throws MessagingException
	 * @throws IOException
	 */
	public static void getMailTextContent(Part part, StringBuffer content)
			throws MessagingException, IOException {
		// 如果是文本类型的附件，通过getContent方法可以取到文本内容，但这不是我们需要的结果，所以在这里要做判断
		boolean isContainTextAttach = part.getContentType().indexOf("name") > 0;
		// A text part whose content type mentions "name", such as "text/plain; name=a.txt", is
		// treated as an attached file and skipped.
		if (part.isMimeType("text/*") && !isContainTextAttach) {
			content.append(part.getContent().toString());
		} else if (part.isMimeType("message/rfc822")) {
			// An embedded message is searched recursively, like a top-level one.
			getMailTextContent((Part) part.getContent(), content);
		} else if (part.isMimeType("multipart/*")) {
			Multipart multipart = (Multipart) part.getContent();
			int partCount = multipart.getCount();
			// Text from each body part is appended in order; parts of any other type add nothing.
			for (int i = 0; i < partCount; i++) {
				BodyPart bodyPart = multipart.getBodyPart(i);
				getMailTextContent(bodyPart, content);
			}
		}
	}

	/**
	 * 创建一个session
	 * 
	 * @param props
	 *            邮件配置属性
	 * @return
	 */
	public Session createSession(Properties props) {
		// Session.getInstance builds a new session on each call, using the given properties
		// together with the stored credentials.
		return Session.getInstance(props, new Authenticator() {
			@Override
			public PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication(
						username, password);
			}
		});
	}

	/**
	 * 发送邮件
	 * 
	 * @param props
	 *            邮件配置属性
	 * @param sem
	 *            邮件
	 * @throws Exception
	 */
	public void sendMail(Properties props, SendEmailMessage sem)
			throws Exception {
		Session session = createSession(props);
		Message msg = new MimeMessage(session);
		// The From text is decoded first, and only the first parsed address is used.
		msg.setFrom(InternetAddress.parse(MimeUtility.decodeText(sem.getFrom()))[0]);// 设置发信人
		msg.setRecipients(Message.RecipientType.TO,
				InternetAddress.parse(sem.getRecipient()));// 设置收件人
		msg.setSubject(sem.getSubject());// 设置主题
		msg.setText(sem.getText());// 设置内容
		msg.setSentDate(new Date());
		// Transport.send connects through the session properties and authenticates with the stored
		// credentials.
		Transport.send(msg);// 发送邮件

	}

	/**
	 * Every failure is logged and swallowed, so the list holds whatever was collected before the
	 * error.
	 */
	public List<BouncedUser> receiveMail(Properties props, String protocol) {
		Folder inbox = null;
		Store store = null;
		List<BouncedUser>  bouncedUserList = new ArrayList<BouncedUser>();
		try {
			// 设置对应协议的session属性
			Session session = createSession(props);

			// 创建store，连接邮箱，读取folder
			store = session.getStore(protocol);

			store.connect();
			inbox = store.getFolder("INBOX");
			// Opened read-write, so fetching bodies can set the seen flag on the server, and those
			// messages are then skipped on the next run.
			inbox.open(Folder.READ_WRITE);

			// 获取并设置邮件头信息
			FetchProfile profile = new FetchProfile();
			// Prefetches only envelope headers in one batch, before the loop reads each message.
			profile.add(FetchProfile.Item.ENVELOPE);

			// 获取邮件
			Message[] msgs = inbox.getMessages();
			// 设置要批量处理的消息
			inbox.fetch(msgs, profile);

			MimeMessage msg;
			String sender;
			
			for (int i = 0; i < msgs.length; i++) {
				msg = (MimeMessage) msgs[i];
				// A message with no From address throws here, which ends the whole scan through
				// the outer catch.
				sender = decodeText(msgs[i].getFrom()[0].toString());
				// 处理未读邮件
				if (!isSeen(msg)) {

					// A positive count just means the text contains "PostMaster", matched
					// case-sensitively, so "postmaster@..." is not matched.
					if (countStr(sender, "PostMaster") > 0) {

						StringBuffer content = new StringBuffer(30);
						getMailTextContent(msg, content);

						// The bounced address is the text between this marker and the next closing
						// bracket; without both, the address and the reason stay null.
						String head = "收件人（";
						int start = content.indexOf(head);
						int end = start < 0 ? -1 : content.indexOf("）", start);
						// For content "x收件人（a@b）原因", start is 1, the address begins at 5 and end
						// is 8, giving "a@b". The reason then starts at index 8 with the closing
						// bracket and runs to at most index 38.
						String realSender = end < 0 ? null : content.substring(start
								+ head.length(), end);

						// The reason is up to 30 characters starting at the closing bracket.
						String message = end < 0 ? null : content.substring(end,
								Math.min(end + 30, content.length()));
						
						BouncedUser bouncedUser = new BouncedUser();
						bouncedUser.setRealsender(realSender);
						bouncedUser.setSentDateExtend(getSentDate(msg,
								"yyyy-MM-dd HH:mm:ss"));
						bouncedUser.setReason(message);
						int len = content.length();
						// The stored body is capped at 3000 characters.
						if (len > 3000) {
							len = 3000;
						}
						bouncedUser.setContent(content.toString().substring(0, len));
						bouncedUser.setTitle(msgs[i].getSubject());
						bouncedUser.setReceiveaddress(getReceiveAddress(msg, null));
						bouncedUser.setSenddate(msg.getSentDate());
						bouncedUser.setSender(sender);
						bouncedUserList.add(bouncedUser);

						// 打印邮件信息
						String separatorLine = "----------------------------------------------------------------------";
						// Details are written at error level, so they appear even with a strict
						// logger setting.
						log.error(separatorLine);
						log.error("发送时间：{}", msgs[i].getSentDate());
						log.error("发送时间：{}", getSentDate(msg, "yyyy-MM-dd HH:mm:ss"));
						log.error("发送人：{}", sender);
						log.error("收件人：{}", getReceiveAddress(msg, null));
						log.error("大小：{}", msgs[i].getSize());
						log.error("是否已读：{}", isSeen(msg));
						log.error("标题：{}", msgs[i].getSubject());
						log.error("内容:{}",  msgs[i].getContent());
						log.error("退信邮箱地址:{}", realSender);
						log.error("退信原因：{}", message);
						log.error(separatorLine);
						
						
					}
					
						
				}

			}

		} catch (Exception ex) {
			log.error("接收邮件拉取失败：{}", ex.getMessage(), ex);
		} finally {
			// Only the store is closed; errors on close are logged, and the list is still
			// returned.
			if (Objects.nonNull(store)) {
				try {
					store.close();
				} catch (javax.mail.MessagingException e1) {
					log.error("关闭邮箱拉取连接通道失败：{}", e1.getMessage(), e1);
				}
			}
		}

		return bouncedUserList;
	}

	/**
	 * Counts non-overlapping matches by cutting the string after each one. For example,
	 * "PostMasterPostMaster" gives 2.
	 */
	private int countStr(String str, String sToFind) {
		int num = 0;

		while (str.contains(sToFind)) {
			str = str.substring(str.indexOf(sToFind) + sToFind.length());
			num++;
		}

		return num;
	}

	/**
	 * 获得邮件发送日期
	 * 
	 * @throws MessagingException
	 */
	public String getSentDate(MimeMessage msg, String pattern)
			throws MessagingException {
		Date sentDate = msg.getSentDate();
		// A message without a send date yields an empty string.
		if (sentDate == null) {
			return "";
		}

		if (pattern == null || "".equals(pattern)) {
			pattern = "yyyy年MM月dd日 E HH:mm ";
		}

		Calendar cal = Calendar.getInstance();
		cal.setTime(sentDate);

		// Shifts the time ten minutes forward before formatting, so 09:55:00 becomes "10:05:00".
		cal.add(Calendar.MINUTE, 10);

		return new SimpleDateFormat(pattern).format(cal.getTime());

	}

	/**
	 * An encoded word starting with "=?GB" or "=?gb" is MIME-decoded. Any other text is re-read
	 * from its ISO8859_1 bytes using the platform charset, and null is returned unchanged.
	 */
	private String decodeText(String text) throws UnsupportedEncodingException {
		if (text == null)
			return null;
		if (text.startsWith("=?GB") || text.startsWith("=?gb"))
			text = MimeUtility.decodeText(text);
		else
			text = new String(text.getBytes("ISO8859_1"));
		return text;
	}

}

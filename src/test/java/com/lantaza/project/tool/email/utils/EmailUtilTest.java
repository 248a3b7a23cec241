/*
 * Tests EmailUtil's sendMail and its bounce scan receiveMail against a GreenMail instance running
 * SMTP and IMAP on dynamic ports, created and started fresh for each test. start exposes the IMAP
 * port through the mail.imap.port system property before any scan reads it, and stop clears it
 * again. deliver places bounce messages straight into the user's inbox and sets the SEEN flag on
 * the stored copy, so the tests can check which messages a scan reports: unread ones whose sender
 * is spelled exactly "PostMaster", each reported only once.
 */
package com.lantaza.project.tool.email.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.store.StoredMessage;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import javax.mail.Flags;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Plain sending and the bounce scan (as TestEmail runs it: DefaultConfigurer.getIMAP(),
 * "imap"), against GreenMail in this JVM; the IMAP port reaches DefaultConfigurer through mail.imap.port.
 */
class EmailUtilTest {
    /**
     * Starts with the closing bracket that deliver puts after the real sender; the tests expect
     * the reason to be the text that follows it, cut to 30 characters.
     */
    static final String REASON = "），原因：用户不存在 mailbox not found, user unknown";
    final GreenMail greenMail = new GreenMail(ServerSetup.dynamicPort(ServerSetupTest.SMTP_IMAP));
    final EmailUtil emailUtil = new EmailUtil("mailuser", "YOUR_MAIL_PASSWORD");
    GreenMailUser user;

    @BeforeEach
    void start() {
        greenMail.start();
        user = greenMail.setUser("mailuser@localhost", "mailuser", "YOUR_MAIL_PASSWORD");
        // Must be set before receiveMail runs, because DefaultConfigurer picks the IMAP port up
        // from this property.
        System.setProperty("mail.imap.port", String.valueOf(greenMail.getImap().getPort()));
    }

    @AfterEach
    void stop() {
        System.clearProperty("mail.imap.port");
        greenMail.stop();
    }

    void deliver(String from, String realSender, String tail, boolean seen) throws Exception {
        MimeMessage msg = new MimeMessage(Session.getInstance(new Properties()));
        msg.setFrom(new InternetAddress(from));
        msg.setRecipients(Message.RecipientType.TO, "mailuser@localhost");
        msg.setSubject("系统退信", "UTF-8");
        // Parsed in the default time zone; the test expects the reported sentDateExtend to be ten
        // minutes later, 09:55:00 becoming 10:05:00.
        msg.setSentDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-01-02 09:55:00"));
        // With a real sender the body is the marker, the address and the tail; with null it is the
        // tail alone, so there is no marker to parse.
        msg.setText(realSender == null ? tail : "无法送达收件人（" + realSender + tail, "UTF-8");
        user.deliver(msg);
        // The message just delivered is last in the inbox, and flagging its stored copy sets what
        // IMAP reports as read or unread.
        List<StoredMessage> stored = greenMail.getManagers().getImapHostManager().getInbox(user).getMessages();
        stored.get(stored.size() - 1).setFlag(Flags.Flag.SEEN, seen);
    }

    @Test
    void sendMailDeliversPlainText() throws Exception {
        Properties props = new Properties();
        props.put("mail.smtp.host", "127.0.0.1");
        props.put("mail.smtp.port", String.valueOf(greenMail.getSmtp().getPort()));
        // Authentication uses the name and password given to the EmailUtil constructor, which
        // match the GreenMail user.
        props.put("mail.smtp.auth", "true");
        emailUtil.sendMail(props, new SendEmailMessage("mailuser@localhost", "r1@example.com,r2@example.com", "subject", "text"));
        MimeMessage[] got = greenMail.getReceivedMessages();
        // One stored copy per recipient of the comma-separated list.
        assertEquals(2, got.length);
        assertEquals("mailuser@localhost", got[0].getFrom()[0].toString());
        assertEquals("subject", got[0].getSubject());
        assertEquals("text", got[0].getContent());
    }

    @Test
    void receiveMailReportsUnreadPostMasterBouncesOnce() throws Exception {
        // The body is the marker, the address, REASON and 3000 extra characters, yet the content
        // is expected to be exactly 3000 long, so receiveMail caps it at that length.
        String longTail = REASON + "x".repeat(3000);
        deliver("PostMaster@mail.example", "someone@example.com", longTail, false);
        // Already read, so the scan must skip it.
        deliver("PostMaster@mail.example", "read@example.com", REASON, true);
        // Lower-case "postmaster" does not match the sender check and is skipped.
        deliver("postmaster@mail.example", "lower@example.com", REASON, false);

        List<BouncedUser> found = emailUtil.receiveMail(DefaultConfigurer.getIMAP(), "imap");
        assertEquals(1, found.size());
        BouncedUser bounce = found.get(0);
        assertEquals("someone@example.com", bounce.getRealsender());
        assertEquals(REASON.substring(0, 30), bounce.getReason());
        assertEquals("2024-01-02 10:05:00", bounce.getSentDateExtend());
        assertEquals(3000, bounce.getContent().length());
        assertEquals("PostMaster@mail.example", bounce.getSender());
        assertEquals("mailuser@localhost", bounce.getReceiveaddress());
        assertEquals("系统退信", bounce.getTitle());
        // reading it marked it seen, so the next scan finds nothing
        assertTrue(emailUtil.receiveMail(DefaultConfigurer.getIMAP(), "imap").isEmpty());
    }

    @Test
    void aBounceTooShortForTheReasonOrWithoutTheMarkerKeepsTheScanGoing() throws Exception {
        deliver("PostMaster@mail.example", "first@example.com", REASON, false);
        // A tail shorter than 30 characters gives whatever text there is as the reason instead of
        // stopping the scan.
        deliver("PostMaster@mail.example", "short@example.com", "）", false);
        // With no marker the bounce is still listed, with null sender and reason, and the scan
        // goes on to the last message.
        deliver("PostMaster@mail.example", null, "退信：对方服务器拒收（550 user unknown）", false);
        deliver("PostMaster@mail.example", "last@example.com", REASON, false);

        List<BouncedUser> found = emailUtil.receiveMail(DefaultConfigurer.getIMAP(), "imap");
        assertEquals(Arrays.asList("first@example.com", "short@example.com", null, "last@example.com"),
                found.stream().map(BouncedUser::getRealsender).collect(Collectors.toList()));
        assertEquals("）", found.get(1).getReason());
        assertNull(found.get(2).getReason());
    }
}

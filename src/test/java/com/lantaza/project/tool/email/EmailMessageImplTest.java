/*
 * Tests EmailMessage's sendEmail and sendEmailwithAttachment through a Spring Boot context whose
 * mail settings come from the sys_config table. Each test overwrites rows through setting, which
 * remembers every key's previous value once, and restore writes those values back after the test
 * and empties the GreenMail mailboxes. One GreenMail SMTP server on a dynamic port serves the
 * whole class, and the JavaMail and HtMail modes are checked against the messages it received.
 * RushMail mode is checked against a local HttpServer that stores each posted body by request path
 * and replies with JSON built from that body.
 */
package com.lantaza.project.tool.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.hutool.extra.mail.GlobalMailAccount;
import cn.hutool.extra.mail.MailAccount;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.mail.BodyPart;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeUtility;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Sending in the three MailMode settings; JavaMail and HtMail reach GreenMail in this JVM,
 * RushMail reaches a small HTTP peer that records the posted form.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.NONE)
class EmailMessageImplTest {
    /**
     * Static, so one server is started in start and shared by every test until stop; the dynamic
     * port keeps it off fixed ports that may already be in use.
     */
    static final GreenMail greenMail = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
    /**
     * The same global account object is changed in start, so HtMail sends to GreenMail's port
     * without authentication.
     */
    static final MailAccount hutoolAccount = GlobalMailAccount.INSTANCE.getAccount();

    @Autowired
    EmailMessage emailMessage;
    @Autowired
    JdbcTemplate jdbc;
    @TempDir
    Path dir;
    /**
     * Values before the test, by key; a new map is made for each test instance, and insertion
     * order sets the order in which restore writes rows back.
     */
    final Map<String, String> saved = new LinkedHashMap<>();

    @BeforeAll
    static void start() {
        greenMail.start();
        // This user and password match the MailUserName and MailPassword settings written in the
        // parameterized test, so authenticated JavaMail sends are accepted.
        greenMail.setUser("mailuser@localhost", "mailuser", "YOUR_MAIL_PASSWORD");
        // HtMail sends through javax.mail's default session, which GreenMail in this JVM also opens
        // without authenticator: so the config/mail.setting account goes without auth here, moved to
        // this test's port, and its SMTP properties are put into that shared session.
        hutoolAccount.setPort(greenMail.getSmtp().getPort()).setAuth(false);
        // getDefaultInstance returns the already shared session if one exists, ignoring the
        // Properties passed here, so the account's properties are added to the live properties it
        // returns instead.
        Session.getDefaultInstance(new Properties()).getProperties().putAll(hutoolAccount.getSmtpProps());
    }

    @AfterAll
    static void stop() {
        greenMail.stop();
    }

    void setting(String key, Object value) {
        // putIfAbsent keeps only the first saved value, so setting a key twice in one test still
        // restores the value it had before the test; queryForObject throws if the key has no row,
        // so only existing keys can be set.
        saved.putIfAbsent(key, jdbc.queryForObject("select config_value from sys_config where config_key = ?", String.class, key));
        // String.valueOf lets numeric values such as the port be stored as text.
        jdbc.update("update sys_config set config_value = ? where config_key = ?", String.valueOf(value), key);
    }

    @AfterEach
    void restore() throws Exception {
        saved.forEach((key, value) -> jdbc.update("update sys_config set config_value = ? where config_key = ?", value, key));
        // Purging resets getReceivedMessages, so the next test's message counts start from zero.
        greenMail.purgeEmailFromAllMailboxes();
    }

    String attachment() throws Exception {
        // The non-ASCII file name checks that attachment names survive header encoding on both
        // transports.
        Path file = dir.resolve("附件.txt");
        Files.writeString(file, "attachment body");
        return file.toString();
    }

    @ParameterizedTest
    @ValueSource(strings = {"JavaMail", "HtMail"})
    void sendsToTwoRecipientsAndWithAttachment(String mode) throws Exception {
        setting("MailMode", mode);
        setting("MailServerHost", "127.0.0.1");
        setting("MailServerPort", greenMail.getSmtp().getPort());
        setting("MailUserName", "mailuser");
        setting("MailPassword", "YOUR_MAIL_PASSWORD");

        // GreenMail keeps one copy per recipient, so two addresses give two messages, and each
        // copy carries the same To header listing both.
        assertTrue(emailMessage.sendEmail("r1@example.com,r2@example.com", "标题 " + mode, "正文").isResult());
        MimeMessage[] got = greenMail.getReceivedMessages();
        assertEquals(2, got.length);
        assertEquals("标题 " + mode, got[0].getSubject());
        assertEquals("r1@example.com, r2@example.com", String.join(", ", got[1].getHeader("To")));

        // Cleared first so that index 0 of the received messages is the attachment mail.
        greenMail.purgeEmailFromAllMailboxes();
        assertTrue(emailMessage.sendEmailwithAttachment("r1@example.com", "附件 " + mode, "正文", new String[]{attachment()}).isResult());
        Multipart parts = (Multipart) greenMail.getReceivedMessages()[0].getContent();
        String files = "";
        // Only parts with a file name are collected, so the text body is skipped; decodeText turns
        // an encoded file name back into the original characters before comparing.
        for (int i = 0; i < parts.getCount(); i++) {
            BodyPart part = parts.getBodyPart(i);
            if (part.getFileName() != null) {
                files += MimeUtility.decodeText(part.getFileName()) + "=" + GreenMailUtil.getBody(part);
            }
        }
        assertEquals("附件.txt=attachment body", files);
    }

    @Test
    void javaMailToAClosedPortGivesFalse() throws Exception {
        int closed;
        // Binding to port 0 gets a free port, and closing the socket leaves that port with nothing
        // listening when the send connects.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        setting("MailMode", "JavaMail");
        setting("MailServerPort", closed);
        // A failed connection must come back as a false result rather than an exception.
        assertFalse(emailMessage.sendEmail("r1@example.com", "t", "c").isResult());
    }

    @Test
    void rushMailPostsTheFormAndReturnsTheReply() throws Exception {
        // Keyed by request path; remove reads and clears the entry, so the second send's body is
        // not confused with the first.
        Map<String, String> posted = new LinkedHashMap<>();
        HttpServer peer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        peer.createContext("/", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            posted.put(ex.getRequestURI().getPath(), body);
            // result is true only when the body contains "rushmail", and message echoes the path,
            // so the assertions below show that the client copies both fields from the reply.
            byte[] out = ("{\"result\":" + body.contains("rushmail") + ",\"message\":\"" + ex.getRequestURI().getPath() + "\"}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        peer.start();
        try {
            setting("MailMode", "RushMail");
            setting("RushMailRemoteUrl", "http://127.0.0.1:" + peer.getAddress().getPort() + "/");

            RushMailResult plain = emailMessage.sendEmail("r1@example.com,r2@example.com", "标题", "正文");
            // The plain send is a URL-encoded form, decoded here to check the field order account,
            // emails, title, context.
            String form = URLDecoder.decode(posted.remove("/mail/sendattach"), StandardCharsets.UTF_8);
            assertEquals("account=rushmail&emails=r1@example.com,r2@example.com&title=标题&context=正文", form);
            assertTrue(plain.isResult());
            assertEquals("/mail/sendattach", plain.getMessage());

            assertTrue(emailMessage.sendEmailwithAttachment("r1@example.com", "标题", "正文", new String[]{attachment()}).isResult());
            String multipart = posted.remove("/mail/sendattach");
            // Each multipart field header is followed by a blank CRLF line and then its value; the
            // files part must carry the original file name and the file's text.
            for (String expected : new String[]{"name=\"account\"\r\n\r\nrushmail", "name=\"emails\"\r\n\r\nr1@example.com",
                    "name=\"title\"\r\n\r\n标题", "name=\"context\"\r\n\r\n正文", "name=\"files\"; filename=\"附件.txt\"", "attachment body"}) {
                assertTrue(multipart.contains(expected), expected);
            }
        } finally {
            // Stopping in finally, with no delay, frees the port even when an assertion fails.
            peer.stop(0);
        }
    }
}

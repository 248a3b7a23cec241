/*
 * Starts the SMS gateway program from stubs/sms/SmsGateway.java as a separate Java process on a
 * free port, learns the port from its log, and builds a fresh Spring context per test with the
 * addresses set as system properties. The gateway keeps its balance and undelivered status reports
 * for the whole run, so tests that read them either drain them first or compare differences. Other
 * tests serve fixed replies from in-process HttpServers to check how the clients parse them, use a
 * closed port to check failures, and capture System.out to check what the mains print.
 */
package com.lantaza.project.tool.sms;

import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/**
 * SMS jobs against the gateway stand-in (stubs/sms/SmsGateway.java) started here on a free port,
 * with the beans wired by Spring as the program does.
 */
class ShortMessageImplTest {

    /**
     * Shared by all tests; started once in startGateway and destroyed in stopGateway.
     */
    static Process gateway;
    /**
     * Stays null until the gateway's log shows its port.
     */
    static String url;

    @BeforeAll
    static void startGateway() throws Exception {
        File log = File.createTempFile("sms-gateway", ".log");
        log.deleteOnExit();
        // Runs the current JDK's java in source-file mode with port 0 and merges stderr into the
        // log, so the port line is found whichever stream printed it. The relative path requires
        // the project root as the working directory.
        gateway = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/sms/SmsGateway.java", "0").redirectErrorStream(true).redirectOutput(log).start();
        // Polls the log for up to 300 × 100 ms = 30 s.
        for (int i = 0; i < 300 && url == null; i++) {
            Thread.sleep(100);
            String out = Files.readString(log.toPath());
            if (out.contains("listening on ")) {
                url = "http://127.0.0.1:" + out.substring(out.indexOf("listening on ") + 13).trim();
            }
        }
        assertNotNull(url, "stand-in did not start");
    }

    @AfterAll
    static void stopGateway() {
        gateway.destroy();
        // Clears the properties set by beans(), so later test classes do not inherit these
        // addresses.
        System.clearProperty("sms.zjun.url");
        System.clearProperty("sms.international.url");
    }

    /** beans created after the addresses are set, since ZjunShortMessageImpl reads its address at construction */
    static AnnotationConfigApplicationContext beans(String base) {
        // base carries no trailing slash; the international address is the same host with /submit
        // appended.
        System.setProperty("sms.zjun.url", base);
        System.setProperty("sms.international.url", base + "/submit");
        return new AnnotationConfigApplicationContext(ZjunShortMessageImpl.class, ShortMessageImpl.class);
    }

    @Test
    void sendSmsThenGetReportListsTheNumbers() {
        try (AnnotationConfigApplicationContext ctx = beans(url)) {
            ShortMessage sms = ctx.getBean(ShortMessage.class);
            // Other tests also send through the shared gateway, so draining first leaves the next
            // report holding only this send.
            sms.getReport();   // takes what earlier sends left
            List<String> mobiles = Arrays.asList("13800000001", "13800000002", "13800000003");
            Returnsms ret = sms.sendSms(mobiles, "【测试】", "您好，请完成测评");
            assertEquals(Returnsms.RET_SUCCESS, ret.getReturnstatus());
            assertEquals("3", ret.getSuccessCounts());
            List<Statusbox> report = sms.getReport();
            // Reports must come back in the same order as the numbers were sent.
            assertEquals(mobiles, report.stream().map(Statusbox::getMobile).collect(Collectors.toList()));
            assertTrue(report.stream().allMatch(s -> ret.getTaskID().equals(s.getTaskid())));
            // The gateway hands each report out once, so a second fetch is empty.
            assertTrue(sms.getReport().isEmpty());
        }
    }

    @Test
    void checkYUEDropsByTheNumbersSent() throws Exception {
        try (AnnotationConfigApplicationContext ctx = beans(url)) {
            ZjunShortMessageImpl zjun = ctx.getBean(ZjunShortMessageImpl.class);
            // The balance is shared with other tests' sends, so only the drop is checked: two
            // numbers in one comma-joined send must cost exactly 2.
            int before = Integer.parseInt(zjun.checkYUE().getOverage());
            assertEquals(Returnsms.RET_SUCCESS, zjun.sendmsg("13800000004,13800000005", "【测试】", "hi").getReturnstatus());
            Returnsms after = zjun.checkYUE();
            assertEquals(Returnsms.RET_SUCCESS, after.getReturnstatus());
            assertEquals(before - 2, Integer.parseInt(after.getOverage()));
        }
    }

    @Test
    void getMoAnswers() throws Exception {
        try (AnnotationConfigApplicationContext ctx = beans(url)) {
            assertEquals(Returnsms.RET_SUCCESS, ctx.getBean(ZjunShortMessageImpl.class).GetMo().getReturnstatus());
        }
    }

    @Test
    void emptyNumberListIsFaild() {
        try (AnnotationConfigApplicationContext ctx = beans(url)) {
            // An empty number list must come back as Faild rather than as an exception.
            Returnsms ret = ctx.getBean(ShortMessage.class).sendSms(Collections.emptyList(), "【测试】", "hi");
            assertEquals(Returnsms.RET_FAILD, ret.getReturnstatus());
        }
    }

    @Test
    void sendInternationalSmsIsAccepted() {
        try (AnnotationConfigApplicationContext ctx = beans(url)) {
            ResponseSms ret = ctx.getBean(ShortMessage.class).sendInternationalSms(Arrays.asList("85291234567", "6591234567"), "Hello 你好");
            assertEquals("000", ret.getMterrcode());
            assertEquals("ACCEPTD", ret.getMtstat());
            assertFalse(ret.getMtmsgid().isBlank());
        }
    }

    @Test
    void gatewayDownGivesFailureNotException() throws Exception {
        int port;
        // The port is bound and released at once, so nothing is expected to listen there when the
        // beans connect.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        try (AnnotationConfigApplicationContext ctx = beans("http://127.0.0.1:" + port)) {
            ShortMessage sms = ctx.getBean(ShortMessage.class);
            assertEquals(Returnsms.RET_FAILD, sms.sendSms(Arrays.asList("13800000001"), "【测试】", "hi").getReturnstatus());
            assertEquals(Returnsms.RET_FAILD, ctx.getBean(ZjunShortMessageImpl.class).checkYUE().getReturnstatus());
            // When the gateway cannot be reached, getReport gives null rather than an empty list.
            assertNull(sms.getReport());
            // The international send reports failure through an mtstat starting with 502 instead
            // of throwing.
            assertTrue(sms.sendInternationalSms(Arrays.asList("85291234567"), "hi").getMtstat().startsWith("502"));
        }
    }

    @Test
    void mainsPrintParsedReplies() throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // System.out is swapped to collect what both mains print; finally restores it even if a
        // main throws.
        System.setOut(new PrintStream(buf, true, StandardCharsets.UTF_8));
        try {
            System.setProperty("sms.zjun.url", url);
            ZjunShortMessageImpl.main(new String[0]);
            ShortMessageImpl.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        // \R matches any line break, so the split does not depend on the platform's line
        // separator.
        String[] lines = buf.toString(StandardCharsets.UTF_8).split("\\R");
        assertTrue(lines[0].contains("\"taskID\":\"68920759\""), lines[0]);
        assertTrue(lines[1].contains("\"returnstatus\":\"Success\"") && lines[1].contains("\"successCounts\":\"1\""), lines[1]);
        assertTrue(lines[2].contains("\"overage\""), lines[2]);
        assertEquals("13000000000,13000000000,13000000000,13000000000", lines[3]);
        assertTrue(lines[4].contains("\"mterrcode\":\"000\""), lines[4]);
    }

    /** replies served as given, to check how the clients read them */
    @Test
    void repliesAreParsed() throws Exception {
        // A one-element array lets the handler lambda serve whatever body the test set most
        // recently.
        String[] body = new String[1];
        HttpServer peer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        peer.createContext("/", ex -> {
            byte[] b = body[0].getBytes(StandardCharsets.UTF_8);
            // The exact byte length is sent as Content-Length, and UTF-8 bytes are counted, not
            // characters.
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        peer.start();
        try (AnnotationConfigApplicationContext ctx = beans("http://127.0.0.1:" + peer.getAddress().getPort())) {
            ShortMessage sms = ctx.getBean(ShortMessage.class);
            ZjunShortMessageImpl zjun = ctx.getBean(ZjunShortMessageImpl.class);
            body[0] = "<returnsms><returnstatus>Faild</returnstatus><message>余额不足</message></returnsms>";
            Returnsms ret = zjun.checkYUE();
            assertEquals(Returnsms.RET_FAILD, ret.getReturnstatus());
            assertEquals("余额不足", ret.getMessage());
            // an element Returnsms has no field for ends as Faild, not as a throw
            body[0] = "<returnsms><callbox><mobile>1</mobile></callbox></returnsms>";
            assertEquals(Returnsms.RET_FAILD, zjun.GetMo().getReturnstatus());
            body[0] = "<returnsms><statusbox><mobile>1</mobile><taskid>7</taskid><status>20</status><errorcode>UNDELIV</errorcode></statusbox></returnsms>";
            // The first statusbox in the reply becomes the first report entry.
            Statusbox box = sms.getReport().get(0);
            assertEquals("7", box.getTaskid());
            assertEquals("UNDELIV", box.getErrorcode());
            body[0] = "command=MT_RESPONSE&cpid=YOUR_CPID&mtstat=REJECTD&mterrcode=402";
            ResponseSms rej = sms.sendInternationalSms(Arrays.asList("85291234567"), "hi");
            assertEquals("REJECTD", rej.getMtstat());
            // getEnumMessageBycode maps the error code 402 to its message text.
            assertEquals("内容含非法关键字", ResponseSms.Mterrcode.getEnumMessageBycode(rej.getMterrcode()));
            // an empty value is read as empty
            body[0] = "command=MT_RESPONSE&cpid=YOUR_CPID&cppwd=&mtmsgid=1a&mtstat=ACCEPTD&mterrcode=000";
            ResponseSms ok = sms.sendInternationalSms(Arrays.asList("85291234567"), "hi");
            assertEquals("ACCEPTD", ok.getMtstat());
            assertEquals("", ok.getCppwd());
            // a pair with no '=' makes the reply unreadable: 502
            body[0] = "error";
            assertTrue(sms.sendInternationalSms(Arrays.asList("85291234567"), "hi").getMtstat().startsWith("502"));
        } finally {
            peer.stop(0);
        }
    }

    /** a peer that keeps each request body and answers every request with reply */
    static HttpServer peer(List<String> bodies, String reply) throws IOException {
        HttpServer peer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Each request body is recorded before the fixed reply is written; callers pass a
        // synchronized list because the handler runs on the server's threads.
        peer.createContext("/", ex -> {
            bodies.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] b = reply.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        peer.start();
        return peer;
    }

    /** each request carries the time it is made (24-hour) with its sign, and the text form-encoded */
    @Test
    void sendmsgCarriesItsOwnTimeAndTheTextEncoded() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // a zone where it is now 14 o'clock, which a 12-hour pattern writes as 02
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 14 - LocalTime.now(ZoneOffset.UTC).getHour())));
        List<String> bodies = Collections.synchronizedList(new ArrayList<>());
        HttpServer peer = peer(bodies, "<returnsms><returnstatus>Success</returnstatus></returnsms>");
        try (AnnotationConfigApplicationContext ctx = beans("http://127.0.0.1:" + peer.getAddress().getPort())) {
            // The timestamp has one-second resolution, so after waiting more than a second, a time
            // fixed when the bean was built would fall before `before` and fail the range check.
            Thread.sleep(1100);   // a second after the bean was made
            // HH is the 24-hour field, so at 14 o'clock `before` and `after` read 14; a 12-hour
            // value of 02 in the request would fall outside them.
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
            String before = f.format(new Date());
            ctx.getBean(ZjunShortMessageImpl.class).sendmsg("13800000001", "【测试】", "A&B 得分 85%+5 你好");
            String after = f.format(new Date());
            Map<String, String> form = new HashMap<>();
            // The body is split on & and on the first =, so an unencoded & in the text would
            // produce extra pairs. assertNull on put fails on any repeated key.
            for (String pair : bodies.get(0).split("&")) {
                String[] kv = pair.split("=", 2);
                assertNull(form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8)), pair);
            }
            String ts = form.get("timestamp");
            // All three strings have the same width and all-digit fields, so string order matches
            // time order.
            assertTrue(before.compareTo(ts) <= 0 && ts.compareTo(after) <= 0, before + " " + ts + " " + after);
            // The sign is the MD5 of account, password and the same timestamp sent in the form.
            assertEquals(ZjunShortMessageImpl.MD5Encode("YOUR_ACCOUNT" + "YOUR_PASSWORD" + ts), form.get("sign"));
            // The content field must hold the signature followed by the text, decoded back
            // exactly, with the &, % and + characters and the Chinese characters intact.
            assertEquals("【测试】A&B 得分 85%+5 你好", form.get("content"));
        } finally {
            peer.stop(0);
            TimeZone.setDefault(zone);
        }
    }
}

/*
 * Stand-in for the outside SMS gateways (replaces them on one local port):
 *  - the domestic v2 API used by ZjunShortMessageImpl (setting sms.zjun.url):
 *    v2sms.aspx action=send / action=overage, v2statusApi.aspx, v2callApi.aspx, XML replies;
 *  - the international API used by ShortMessageImpl (setting sms.international.url): /submit, key=value reply.
 * Run: java stubs/sms/SmsGateway.java [port]   (default 9180; 0 takes a free port; the port is printed)
 * Accounts are the placeholders in the code unless given with -Dsms.userid/-Dsms.account/-Dsms.password
 * and -Dsms.cpid/-Dsms.cppwd; the domestic balance starts at -Dsms.balance (default 1000).
 * Nothing is delivered: each accepted number is kept as delivered and reported once by v2statusApi.aspx.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmsGateway {
    static final String USERID = System.getProperty("sms.userid", "YOUR_ACCOUNT_ID");
    static final String ACCOUNT = System.getProperty("sms.account", "YOUR_ACCOUNT");
    static final String PASSWORD = System.getProperty("sms.password", "YOUR_PASSWORD");
    static final String CPID = System.getProperty("sms.cpid", "YOUR_CPID");
    static final String CPPWD = System.getProperty("sms.cppwd", "YOUR_CPPWD");
    static long balance = Long.getLong("sms.balance", 1000);
    static long sendTotal = 0;
    static long nextTask = 1000;
    static long nextMsg = System.currentTimeMillis();
    /** status boxes not yet fetched by v2statusApi.aspx */
    static final List<String> pending = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 9180), 0);
        server.createContext("/", SmsGateway::handle);
        server.start();
        System.out.println("SMS gateway stand-in listening on " + server.getAddress().getPort());
    }

    static synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        String path = ex.getRequestURI().getPath();
        String reply;
        if (path.endsWith("/submit")) {
            reply = submit(p);
        } else if (!USERID.equals(p.get("userid")) || !md5(ACCOUNT + PASSWORD + p.get("timestamp")).equals(p.get("sign"))) {
            reply = returnsms("returnstatus", "Faild", "message", "userid or sign error");
        } else if (path.endsWith("/v2sms.aspx") && "send".equals(p.get("action"))) {
            reply = send(p);
        } else if (path.endsWith("/v2sms.aspx") && "overage".equals(p.get("action"))) {
            reply = returnsms("returnstatus", "Success", "message", "", "payinfo", "预付费", "overage", "" + balance, "sendTotal", "" + sendTotal);
        } else if (path.endsWith("/v2statusApi.aspx") && "query".equals(p.get("action"))) {
            reply = "<?xml version=\"1.0\" encoding=\"utf-8\" ?><returnsms>" + String.join("", pending) + "</returnsms>";
            pending.clear();
        } else if (path.endsWith("/v2callApi.aspx") && "query".equals(p.get("action"))) {
            // no handsets here, so there is never an upstream message to hand back
            reply = returnsms("returnstatus", "Success", "message", "0 upstream messages for " + USERID);
        } else {
            reply = returnsms("returnstatus", "Faild", "message", "unknown request " + path + " action=" + p.get("action"));
        }
        System.out.println(path + " " + p + " -> " + reply);
        byte[] b = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", path.endsWith("/submit") ? "text/plain; charset=utf-8" : "text/xml; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    static String send(Map<String, String> p) {
        List<String> mobiles = new ArrayList<>();
        for (String m : p.getOrDefault("mobile", "").split(",")) {
            if (!m.isBlank()) mobiles.add(m.trim());
        }
        if (mobiles.isEmpty()) return returnsms("returnstatus", "Faild", "message", "mobile is empty");
        if (p.getOrDefault("content", "").isBlank()) return returnsms("returnstatus", "Faild", "message", "content is empty");
        if (balance < mobiles.size()) return returnsms("returnstatus", "Faild", "message", "balance " + balance + " is too low for " + mobiles.size());
        balance -= mobiles.size();
        sendTotal += mobiles.size();
        long task = nextTask++;
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (String m : mobiles) {
            pending.add("<statusbox>" + el("mobile", m) + el("taskid", "" + task) + el("status", "10")
                    + el("receivetime", now) + el("errorcode", "DELIVRD") + el("extno", p.getOrDefault("extno", "")) + "</statusbox>");
        }
        return returnsms("returnstatus", "Success", "message", "ok", "remainpoint", "" + balance,
                "taskID", "" + task, "successCounts", "" + mobiles.size());
    }

    /** international: command=MT_REQUEST with the account, digit numbers (comma separated) and a text */
    static String submit(Map<String, String> p) {
        String cpid = p.getOrDefault("cpid", "");
        String head = "command=MT_RESPONSE" + (cpid.isEmpty() ? "" : "&cpid=" + cpid);
        if (!CPID.equals(cpid) || !CPPWD.equals(p.get("cppwd"))) return head + "&mtstat=REJECTD&mterrcode=401";
        if (!"MT_REQUEST".equals(p.get("command")) || !p.getOrDefault("da", "").matches("\\d+(,\\d+)*")
                || p.getOrDefault("sm", "").isEmpty()) return head + "&mtstat=REJECTD&mterrcode=404";
        return head + "&mtmsgid=" + Long.toHexString(nextMsg++) + "&mtstat=ACCEPTD&mterrcode=000";
    }

    static String returnsms(String... kv) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\" ?><returnsms>");
        for (int i = 0; i < kv.length; i += 2) sb.append(el(kv[i], kv[i + 1]));
        return sb.append("</returnsms>").toString();
    }

    static String el(String name, String text) {
        return "<" + name + ">" + text.replace("&", "&amp;").replace("<", "&lt;") + "</" + name + ">";
    }

    static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            try {
                v = URLDecoder.decode(v, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                // a value that is not form-encoded is kept as it came
            }
            into.put(k, v);
        }
    }

    static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

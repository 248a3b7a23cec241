/*
 * Stand-in for the RushMail remote sender: answers POST <RushMailRemoteUrl>mail/sendattach.
 * Reads the form SimpleMailSender.sendPushMail posts (account, emails, title, context and the
 * attachment files "files"; multipart/form-data, or urlencoded when there are no files), relays
 * the mail with its attachments to the SMTP stand-in (from <account>@localhost) and answers
 * {"result":true|false,"message":"..."} as RushMailResult reads it.
 * Run from stubs/ (javax.mail comes from the GreenMail standalone jar):
 *   java -cp greenmail/greenmail-standalone-1.6.15.jar rushmail/RushMailStub.java [port=8025] [smtpHost=127.0.0.1] [smtpPort=3025]
 */
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.ContentDisposition;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

public class RushMailStub {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8025;
        Properties smtp = new Properties();
        smtp.put("mail.smtp.host", args.length > 1 ? args[1] : "127.0.0.1");
        smtp.put("mail.smtp.port", args.length > 2 ? args[2] : "3025");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/mail/sendattach", ex -> {
            String reply;
            try {
                byte[] body = ex.getRequestBody().readAllBytes();
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                Map<String, String> form = new HashMap<>();
                List<MimeBodyPart> files = new ArrayList<>();
                if (type != null && type.startsWith("multipart/")) {
                    MimeMultipart parts = new MimeMultipart(new ByteArrayDataSource(body, type));
                    for (int i = 0; i < parts.getCount(); i++) {
                        MimeBodyPart part = (MimeBodyPart) parts.getBodyPart(i);
                        byte[] data = part.getInputStream().readAllBytes();
                        if (part.getFileName() == null) {
                            String name = new ContentDisposition(part.getHeader("Content-Disposition", null)).getParameter("name");
                            form.put(name, new String(data, StandardCharsets.UTF_8));
                        } else {
                            MimeBodyPart attach = new MimeBodyPart();
                            attach.setDataHandler(new javax.activation.DataHandler(new ByteArrayDataSource(data, part.getContentType())));
                            // header bytes were read as ISO-8859-1; the client wrote UTF-8
                            attach.setFileName(new String(part.getFileName().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                            files.add(attach);
                        }
                    }
                } else {
                    for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                        String[] kv = pair.split("=", 2);
                        form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                    }
                }
                MimeMessage mail = new MimeMessage(Session.getInstance(smtp));
                mail.setFrom(new InternetAddress(form.get("account") + "@localhost"));
                InternetAddress[] to = InternetAddress.parse(form.get("emails"));
                mail.setRecipients(Message.RecipientType.TO, to);
                mail.setSubject(form.get("title"), "UTF-8");
                MimeMultipart content = new MimeMultipart();
                MimeBodyPart text = new MimeBodyPart();
                text.setText(form.get("context"), "UTF-8", "html");
                content.addBodyPart(text);
                for (MimeBodyPart attach : files) {
                    content.addBodyPart(attach);
                }
                mail.setContent(content);
                Transport.send(mail);
                reply = "{\"result\":true,\"message\":\"sent to " + to.length + " recipient(s) with " + files.size() + " attachment(s)\"}";
            } catch (Exception e) {
                reply = "{\"result\":false,\"message\":\"" + String.valueOf(e).replaceAll("[\"\\\\\\r\\n]", " ") + "\"}";
            }
            System.out.println(reply);
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        System.out.println("RushMail stand-in on http://127.0.0.1:" + port + "/mail/sendattach, relaying to " + smtp);
    }
}

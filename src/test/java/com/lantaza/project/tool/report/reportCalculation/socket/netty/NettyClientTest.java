/*
 * Tests NettyClient and ClientSocket against a loopback ServerSocket and against a replaced
 * System.in, reading the results from captured standard output. One test sends before any connect
 * and expects a fixed error message. Another starts the client on its own thread, retries sending
 * until the channel exists, checks the request on the server side, then waits for the client to
 * log the server's reply. The third runs both mains with fixed stdin and a host setting that
 * cannot resolve, and restores stdin and the setting in finally.
 */
package com.lantaza.project.tool.report.reportCalculation.socket.netty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lantaza.project.tool.report.reportCalculation.socket.ClientSocket;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

@ExtendWith(OutputCaptureExtension.class)
class NettyClientTest {

    @Test
    void sendMessageBeforeConnectThrows() {
        // start() is never called, so sendMessage runs on a client that never connected;
        // assertThrows accepts any Exception subclass, so only the message pins the failure down.
        Exception e = assertThrows(Exception.class, () -> new NettyClient("127.0.0.1", 1).sendMessage("{}"));
        assertEquals("无法和泰国计算组件连接", e.getMessage());
    }

    @Test
    void requestArrivesAndReplyIsRead(CapturedOutput output) throws Exception {
        // Port 0 lets the system pick a free port, and the loopback address keeps the connection
        // on this machine.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            NettyClient client = new NettyClient("127.0.0.1", server.getLocalPort());
            // start runs on its own thread so this thread stays free to accept the connection and
            // play the server.
            new Thread(() -> {
                try {
                    client.start();
                } catch (InterruptedException ignored) {
                }
            }).start();
            try (Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                // the channel is set just after the connect completes
                for (int i = 0; ; i++) {
                    try {
                        client.sendMessage(NettyClient.getSampleRequestJson());
                        break;
                    } catch (Exception e) {
                        // After about 100 failed tries at 50 ms (roughly 5 s) the last exception
                        // is rethrown, so a client that never connects fails the test instead of
                        // looping forever.
                        if (i > 100) throw e;
                        Thread.sleep(50);
                    }
                }
                // readLine returns only at a line end, so the request must arrive as one
                // newline-terminated JSON line.
                JSONObject request = JSON.parseObject(in.readLine());
                assertEquals("firstPath", request.getString("type"));
                assertEquals("Alex Sample", request.getJSONObject("info").getString("fullName"));
                assertEquals(36, request.getJSONObject("data").size());

                PrintWriter out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);
                // The reply is one line, and the writer's autoflush sends it at once.
                out.println("{\"code\":\"200\",\"message\":\"ok\",\"info\":{\"fullName\":\"Alex Sample\"},\"data\":{\"sum\":180}}");
                // The client logs the reply on its own thread, so this polls the captured output
                // for up to 100 × 50 ms.
                for (int i = 0; i < 100 && !output.getOut().contains("[Alex Sample]"); i++) {
                    Thread.sleep(50);
                }
                assertTrue(output.getOut().contains("[Alex Sample]：code=200, message=ok, data={sum=180}"), output.getOut());
            }
        }
    }

    @Test
    void mainsEndAtTheirExitWordAndAtEndOfInput(CapturedOutput output) throws Exception {
        InputStream stdin = System.in;
        ServerSocket own = null;
        try {
            // own stays null when the port is already taken, and finally closes it only if this
            // test opened it.
            own = new ServerSocket(9123, 50, InetAddress.getLoopbackAddress());
        } catch (BindException inUse) {
            // the calculation stand-in listens there
        }
        // Names under .invalid are reserved never to resolve; finally clears the setting so later
        // tests do not see it.
        System.setProperty("reportCalculation.host", "nohost.invalid");
        try {
            // "bye\n" gives the exit word and "" gives immediate end of input;
            // assertTimeoutPreemptively aborts a main that has not returned within 5 s.
            for (String input : new String[] {"bye\n", ""}) {
                System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
                assertTimeoutPreemptively(Duration.ofSeconds(5), () -> ClientSocket.main(new String[0]));
            }
            assertFalse(output.getOut().contains("Alex Sample"), output.getOut());

            // the connect fails (no such host, or main has already closed the client): logged, client closed
            System.setIn(new ByteArrayInputStream(new byte[0]));
            // Empty stdin, then the disconnect message is polled for, because it is logged
            // asynchronously.
            NettyClient.main(new String[0]);
            for (int i = 0; i < 100 && !output.getOut().contains("NettyClient连接已经断开"); i++) {
                Thread.sleep(50);
            }
            assertTrue(output.getOut().contains("NettyClient连接已经断开"), output.getOut());
        } finally {
            System.setIn(stdin);
            System.clearProperty("reportCalculation.host");
            if (own != null) {
                own.close();
            }
        }
    }
}

// Stand-in for the score-calculation component (TCP 9123) that NettyClient and ClientSocket call.
// For each request line it answers one JSON line: code, message, the request's info, the answers it
// received (answerData) and data worked out from those answers; a line that is not JSON gets code 400.
// Run: java -cp ~/.m2/repository/com/alibaba/fastjson/1.2.83/fastjson-1.2.83.jar stubs/calculation/ScoreCalculation.java [port]
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class ScoreCalculation {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9123;
        try (ServerSocket server = new ServerSocket(port)) {
            System.out.println("score-calculation stand-in on port " + port);
            while (true) {
                Socket socket = server.accept();
                new Thread(() -> serve(socket)).start();
            }
        }
    }

    static void serve(Socket socket) {
        try (socket;
             BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
             PrintWriter out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8)) {
            String line;
            while ((line = in.readLine()) != null) {
                System.out.println(socket.getRemoteSocketAddress() + " <- " + line);
                String reply = answer(line);
                System.out.println(socket.getRemoteSocketAddress() + " -> " + reply);
                out.println(reply);
            }
        } catch (Exception e) {
            System.out.println("connection ended: " + e);
        }
    }

    static String answer(String line) {
        JSONObject reply = new JSONObject(true);
        JSONObject request;
        try {
            request = JSON.parseObject(line);
        } catch (Exception e) {
            request = null;
        }
        if (request == null) {
            reply.put("code", "400");
            reply.put("message", "request is not a JSON object");
            return reply.toJSONString();
        }
        JSONObject answers = request.getJSONObject("data");
        int answered = 0, sum = 0, numeric = 0;
        Map<String, Integer> counts = new LinkedHashMap<>();
        if (answers != null) {
            for (Map.Entry<String, Object> e : answers.entrySet()) {
                answered++;
                String value = String.valueOf(e.getValue());
                counts.merge(value, 1, Integer::sum);
                try {
                    sum += Integer.parseInt(value.trim());
                    numeric++;
                } catch (NumberFormatException ignored) {
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("type", request.getString("type"));
        data.put("answered", answered);
        data.put("sum", sum);
        data.put("average", numeric == 0 ? 0 : Math.round(100.0 * sum / numeric) / 100.0);
        data.put("answerCounts", counts);
        reply.put("code", "200");
        reply.put("message", "calculated " + answered + " answers");
        reply.put("info", request.getJSONObject("info"));
        reply.put("answerData", answers);
        reply.put("data", data);
        return reply.toJSONString();
    }
}

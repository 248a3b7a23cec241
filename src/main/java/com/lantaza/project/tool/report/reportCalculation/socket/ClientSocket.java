/*
 * Console test client for a line-based JSON service. For each line typed, it builds the same fixed
 * MAQ sample request, writes it as one JSON line to a fixed address on port 9123, reads one line
 * back and parses it into ReportAPIResult. The typed text itself is never sent. After the loop
 * ends, the readers, the writer and the socket are closed in that order.
 */
package com.lantaza.project.tool.report.reportCalculation.socket;

import com.alibaba.fastjson.JSON;
import com.lantaza.project.tool.report.reportCalculation.request.CalculationTypeEnum;
import com.lantaza.project.tool.report.reportCalculation.request.HolderInfo;
import com.lantaza.project.tool.report.reportCalculation.request.MaqRequest;
import com.lantaza.project.tool.report.reportCalculation.request.ReportTypeEnum;
import com.lantaza.project.tool.report.reportCalculation.response.ReportAPIResult;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ClientSocket {

  public static void main(String[] args) throws Exception {
    String readline = null;
    String inTemp = null;
    String turnLine = "\n";
    String client = "Client:";
    String server = "Server:";
    int port = 9123;
    byte[] ipAddressTemp = {127, 0, 0, 1};
    // getByAddress takes the raw address bytes directly, so no host name lookup happens.
    InetAddress ipAddress = InetAddress.getByAddress(ipAddressTemp);
    Socket socket = new Socket(
                      ipAddress,
                      port
              );
    BufferedReader systemIn = new BufferedReader(new InputStreamReader(System.in));
    BufferedReader socketIn = new BufferedReader(new InputStreamReader(socket.getInputStream()));
    // This PrintWriter has no autoflush, so println only buffers; the explicit flush after each
    // request is what actually sends it.
    PrintWriter socketOut = new PrintWriter(socket.getOutputStream());

    // The line "bye" and the end of stdin end the loop before a request is sent.
    while (!"bye".equals(readline)) {
      System.out.println(client);
      readline = systemIn.readLine();
      if (readline == null || "bye".equals(readline)) {
        break;
      }
      Map data = new HashMap();
      String topics = "MAQ0001,MAQ0002,MAQ0003,MAQ0006,MAQ0009," +
              "MAQ0013,MAQ0020,MAQ0041,MAQ0048,MAQ0088,MAQ0094,MAQ0098," +
              "MAQ0112,MAQ0117,MAQ0133,MAQ0145,MAQ0163,MAQ0172,MAQ0174," +
              "MAQ0175,MAQ0183,MAQ0194,MAQ0203,MAQ0209,MAQ0212,MAQ0224," +
              "MAQ0232,MAQ0233,MAQ0235,MAQ0236,MAQ0241,MAQ0244,MAQ0249," +
              "MAQ0250,MAQ0251,MAQ0252";
      String[] split = topics.split(",");
      // Every listed question code maps to the string "5", giving 36 entries in the answer map.
      Arrays.asList(split).stream().forEach(item -> data.put(item, "5"));
      HolderInfo info = new HolderInfo();
      info.setAccessCode("abdke12315234");
      info.setFullName("Alex Sample");
      info.setCalculationType(CalculationTypeEnum.MAQ);

      MaqRequest request = new MaqRequest();
      request.setInfo(info);
      request.setType(ReportTypeEnum.firstPath);
      request.setData(data);

      String json = JSON.toJSONString(request);
      System.out.println(json);
      socketOut.println(json);
      socketOut.flush();
      // Blocks until the server sends a complete line, so the server must end each reply with a
      // line break.
      inTemp = socketIn.readLine();


      ReportAPIResult reportAPIResult = JSON.parseObject(inTemp, ReportAPIResult.class);
      // ReportAPIResult does not override toString, so this prints only its class name and hash;
      // the raw line printed next shows the content.
      System.out.println(reportAPIResult);

      System.out.println(server+turnLine+inTemp);
    }
    systemIn.close();
    socketIn.close();
    socketOut.close();
    socket.close();

  }
}

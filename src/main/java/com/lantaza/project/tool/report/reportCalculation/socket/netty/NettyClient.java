/*
 * Netty-based test client. The constructor builds a Bootstrap on an NIO event loop group, start
 * connects and then blocks until the channel closes, and sendMessage writes a newline-terminated
 * JSON string on the connected channel. main runs start on a background thread and, from the
 * console thread, sends the fixed MAQ sample request each time a line is typed. The channel field
 * is shared between the event loop that sets it and the sending thread; until the connect listener
 * sets it, sendMessage throws.
 */
package com.lantaza.project.tool.report.reportCalculation.socket.netty;

import com.alibaba.fastjson.JSON;
import com.lantaza.project.tool.report.reportCalculation.request.CalculationTypeEnum;
import com.lantaza.project.tool.report.reportCalculation.request.HolderInfo;
import com.lantaza.project.tool.report.reportCalculation.request.MaqRequest;
import com.lantaza.project.tool.report.reportCalculation.request.ReportTypeEnum;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NettyClient {

    private static final Logger log = LoggerFactory.getLogger(NettyClient.class);

    private String host;
    private int port;
    private Bootstrap bootstrap = null;
    /**
     * Set only by the connect listener after a successful connect, and read by sendMessage and
     * close from other threads, hence volatile.
     */
    private volatile Channel channel;
    private EventLoopGroup workerGroup;

    public NettyClient(String host, int port) {
        this.host = host;
        this.port = port;
        // init runs inside the constructor, so the Bootstrap and the event loop group exist before
        // start or close can be called.
        init();
    }

    public static void main(String[] args) throws Exception {
        // Host comes from the reportCalculation.host system property, falling back to a fixed
        // default; the port is fixed at 9123.
        NettyClient nettyClient = new NettyClient(System.getProperty("reportCalculation.host", "203.0.113.10"), 9123);

        // start blocks until the channel closes, so it runs on its own thread. If connecting fails
        // or the wait is interrupted, the client is closed, which shuts down the event loop group.
        new Thread(() -> {
            try {

                nettyClient.start();
            } catch (Exception e) {
                log.error("NettyClient连接已经断开：{}", e.getMessage(), e);
                nettyClient.close();
            }
        }).start();

        Scanner scanner = new Scanner(System.in);
        String msg;
        // The typed text is ignored: every line except "exit" sends the fixed sample request; the
        // end of stdin ends like "exit". sendMessage throws while no connection is set, and that
        // ends main after closing the client.
        try {
            while (scanner.hasNextLine() && !(msg = scanner.nextLine()).equals("exit")) {
                nettyClient.sendMessage(getSampleRequestJson());
            }
        } finally {
            nettyClient.close();
        }


    }

    /**
     * Builds the same request as ClientSocket: 36 question codes each mapped to "5", MAQ holder
     * info and the firstPath report type, serialized with fastjson. trim strips surrounding
     * whitespace, so the only line break sent is the one sendMessage appends.
     */
    public static String getSampleRequestJson() {
        Map data = new HashMap();
        String topics = "MAQ0001,MAQ0002,MAQ0003,MAQ0006,MAQ0009," +
                "MAQ0013,MAQ0020,MAQ0041,MAQ0048,MAQ0088,MAQ0094,MAQ0098," +
                "MAQ0112,MAQ0117,MAQ0133,MAQ0145,MAQ0163,MAQ0172,MAQ0174," +
                "MAQ0175,MAQ0183,MAQ0194,MAQ0203,MAQ0209,MAQ0212,MAQ0224," +
                "MAQ0232,MAQ0233,MAQ0235,MAQ0236,MAQ0241,MAQ0244,MAQ0249," +
                "MAQ0250,MAQ0251,MAQ0252";
        String[] split = topics.split(",");
        Arrays.asList(split).stream().forEach(item -> data.put(item, "5"));
        HolderInfo info = new HolderInfo();
        info.setAccessCode("abdke12315234");
        info.setFullName("Alex Sample");
        info.setCalculationType(CalculationTypeEnum.MAQ);

        MaqRequest request = new MaqRequest();
        request.setInfo(info);
        request.setType(ReportTypeEnum.firstPath);
        request.setData(data);

        return JSON.toJSONString(request).trim();
    }


    private void init() {
        bootstrap = new Bootstrap();
        workerGroup = new NioEventLoopGroup();

        bootstrap.group(workerGroup)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .channel(NioSocketChannel.class)
                .handler(new NettyClientInitializer(this));
    }


    public void start() throws InterruptedException {
        // sync waits for the connect to finish and rethrows its failure. The listener below is
        // therefore added to an already completed future and runs at once, which sets the channel
        // field.
        ChannelFuture channelFuture = bootstrap.connect(host, port).sync();

        // 监听连接是否成功
        channelFuture.addListener((ChannelFutureListener) future -> {
            if (future.isSuccess()) {
                log.info("客户端[" + channelFuture.channel().localAddress().toString() + "]已连接...");
                channel = channelFuture.channel();
            } else {
                log.info("客户端[" + channelFuture.channel().localAddress().toString() + "]连接失败，重新连接中...");
                future.channel().close();
                bootstrap.connect(host, port);
            }
        });

        // 监听close
        channelFuture.channel().closeFuture().addListener((closeFuture) -> {
            // Once the channel closes, close shuts the event loop group down, so this client
            // cannot connect again after a disconnect.
            this.close();
            log.info("客户端[" + channelFuture.channel().localAddress().toString() + "]已断开...");
        });

        // Blocks the calling thread until the connection closes.
        channelFuture.channel().closeFuture().sync();
    }


    /**
     * Closes the channel if one was set and shuts the group down gracefully. It can be reached
     * from the close listener, from the failure path of the start thread and from main's finally
     * block.
     */
    private void close() {
        if (channel != null) {
            channel.close();
        }

        if (workerGroup != null) {
            workerGroup.shutdownGracefully();
        }
    }


    public void sendMessage(String json) throws Exception {
        if (Objects.isNull(channel)) {
            throw new Exception("无法和泰国计算组件连接");
        }

        // Appends the platform line separator so each JSON request arrives as one line;
        // writeAndFlush returns without waiting for the write to finish.
        channel.writeAndFlush(json + System.getProperty("line.separator"));
    }


}

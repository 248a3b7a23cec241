/*
 * Builds the pipeline of each client socket channel for the calculation component. Inbound bytes
 * are cut at line endings, decoded as UTF-8, and each line is parsed by fastjson into a
 * ReportAPIResult whose fields are only logged. Outbound strings are encoded as UTF-8, so a sender
 * writes one JSON text per line. The frame decoder must sit before the string decoder so that each
 * String reaching the handler is one complete line.
 */
package com.lantaza.project.tool.report.reportCalculation.socket.netty;

import com.alibaba.fastjson.JSON;
import com.lantaza.project.tool.report.reportCalculation.response.ReportAPIResult;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.LineBasedFrameDecoder;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.util.CharsetUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 计算组件客户端的 pipeline：按行切分的 UTF-8 文本，每一行回复解析为 ReportAPIResult 并记录日志。
 */
public class NettyClientInitializer extends ChannelInitializer<SocketChannel> {

    private static final Logger log = LoggerFactory.getLogger(NettyClientInitializer.class);

    public NettyClientInitializer(NettyClient nettyClient) {
    }

    @Override
    protected void initChannel(SocketChannel ch) {
        // LineBasedFrameDecoder strips the line delimiter and rejects lines longer than 1024 *
        // 1024 = 1,048,576 bytes, so each reply must fit in one line under that size.
        ch.pipeline()
                .addLast(new LineBasedFrameDecoder(1024 * 1024))
                .addLast(new StringDecoder(CharsetUtil.UTF_8))
                .addLast(new StringEncoder(CharsetUtil.UTF_8))
                .addLast(new SimpleChannelInboundHandler<String>() {
                    @Override
                    protected void channelRead0(ChannelHandlerContext ctx, String msg) {
                        ReportAPIResult result = JSON.parseObject(msg, ReportAPIResult.class);
                        // A reply without an info object still gets logged, with null as the name
                        // in the brackets.
                        String fullName = result.getInfo() == null ? null : result.getInfo().getFullName();
                        log.info("计算组件返回[{}]：code={}, message={}, data={}", fullName, result.getCode(),
                                result.getMessage(), result.getData());
                    }
                });
    }
}

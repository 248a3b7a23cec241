package com.lantaza.project.tool.report.reportCalculation.socket.netty;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;

/**
 * TODO skeleton
 */
public class NettyClientInitializer extends ChannelInitializer<SocketChannel> {

    public NettyClientInitializer(NettyClient nettyClient) {
    }

    @Override
    protected void initChannel(SocketChannel ch) {
        throw new UnsupportedOperationException("TODO");
    }
}

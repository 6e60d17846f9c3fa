/*
 * Holds one IM socket with its own one-thread event loop group. start builds a pipeline that
 * splits incoming bytes into UTF-8 lines and connects; the handler sends the token once the
 * channel is active. Each received line is parsed as JSON and routed by its type to NettyService.
 * Once connected, the end of the connection reaches NettyService.onClosed through channelInactive,
 * and the group is shut down when the channel closes.
 */
package com.lanlelin.music.module.netty;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.lanlelin.music.module.token.TokenService;

import java.nio.charset.StandardCharsets;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LineBasedFrameDecoder;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;

/**
 * One connection to the IM server. Lines of JSON (UTF-8, one object per line): the client first
 * sends `{"token":..}`, the server answers `{"type":"auth","code":0}` (another code: refused, the
 * server closes), then pushes each chat message as `{"type":"msg","data":{..}}`. Messages go to
 * {@link NettyService#onMessage}; the end of the connection to {@link NettyService#onClosed}.
 */
public class NettyClient {
    private static final String TAG = "NettyClient";
    /**
     * Longest line accepted (1 MiB); a longer line makes the decoder raise an error, which
     * exceptionCaught answers by closing the connection.
     */
    private static final int MAX_LINE_LENGTH = 1024 * 1024;
    private static final int CONNECT_TIMEOUT_MILLIS = 10000;

    private EventLoopGroup group;
    private volatile Channel channel;

    public NettyClient() {
    }

    /**
     * Connects to ip:port and sends the signed-in user's token; returns once connected. Throws when
     * the connection cannot be made.
     */
    public void start(String ip, int port) throws Exception {
        // That single thread carries all of this connection's I/O and handler calls, including the
        // Room writes of NettyService.onMessage.
        group = new NioEventLoopGroup(1);
        Bootstrap bootstrap = new Bootstrap()
                .group(group)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, CONNECT_TIMEOUT_MILLIS)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline()
                                .addLast(new LineBasedFrameDecoder(MAX_LINE_LENGTH))
                                .addLast(new StringDecoder(StandardCharsets.UTF_8))
                                .addLast(new StringEncoder(StandardCharsets.UTF_8))
                                .addLast(new ClientHandler());
                    }
                });
        try {
            // sync() blocks the calling thread until the connect succeeds or fails, for at most
            // CONNECT_TIMEOUT_MILLIS.
            channel = bootstrap.connect(ip, port).sync().channel();
        } catch (Exception e) {
            // A failed connect never gets the closeFuture listener, so the group is shut down here
            // before the error goes back to NettyService, which schedules the retry.
            group.shutdownGracefully();
            throw e;
        }
        channel.closeFuture().addListener(future -> group.shutdownGracefully());
    }

    /**
     * Closes the connection (if any).
     */
    public void close() {
        Channel ch = channel;
        if (ch != null) {
            ch.close();
        } else if (group != null) {
            group.shutdownGracefully();
        }
    }

    private class ClientHandler extends SimpleChannelInboundHandler<String> {

        @Override
        public void channelActive(ChannelHandlerContext ctx) {
            JSONObject auth = new JSONObject();
            auth.put("token", TokenService.getToken());
            // The trailing newline ends the frame, since the server splits the stream into lines
            // as this client does.
            ctx.writeAndFlush(auth.toJSONString() + "\n");
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, String line) {
            JSONObject frame;
            try {
                frame = JSON.parseObject(line);
            } catch (Exception e) {
                LogUtils.eTag(TAG, "not JSON: " + line);
                return;
            }
            if (frame == null) {
                return;
            }
            String type = frame.getString("type");
            if ("auth".equals(type)) {
                // fastjson's getIntValue yields 0 for a missing code, so an auth frame without one
                // counts as accepted.
                if (frame.getIntValue("code") == 0) {
                    NettyService.onOpen(NettyClient.this);
                } else {
                    LogUtils.eTag(TAG, "IM login refused: " + line);
                    ctx.close();
                }
            } else if ("msg".equals(type)) {
                JSONObject data = frame.getJSONObject("data");
                if (data != null) {
                    NettyService.onMessage(data);
                }
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            // Fires for every end of an active connection, including the close after a refused
            // login or an error; NettyService ignores it unless this client is still its current
            // one.
            NettyService.onClosed(NettyClient.this);
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            LogUtils.eTag(TAG, cause.toString());
            ctx.close();
        }
    }
}

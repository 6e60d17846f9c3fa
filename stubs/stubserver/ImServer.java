// Stand-in for the app's REST and IM servers, which do not exist: the IM socket (Netty), one JSON
// object per line. The first client line {"token":..} signs in ({"type":"auth","code":0}, or a
// non-zero code and the connection closes); chat messages sent over REST are pushed as
// {"type":"msg","data":{..}} to every connection of the recipient.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LineBasedFrameDecoder;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.util.AttributeKey;

final class ImServer {
    private static final AttributeKey<Integer> USER = AttributeKey.valueOf("stubImUser");

    private final Store store;
    private final EventLoopGroup boss = new NioEventLoopGroup(1), workers = new NioEventLoopGroup(2);
    private final Map<Integer, Set<Channel>> online = new ConcurrentHashMap<>();
    private final Channel server;

    ImServer(Store store, int port) throws Exception {
        this.store = store;
        try {
            server = new ServerBootstrap().group(boss, workers)
                    .channel(NioServerSocketChannel.class)
                    .childHandler(new ChannelInitializer<SocketChannel>() {
                        @Override
                        protected void initChannel(SocketChannel ch) {
                            ch.pipeline().addLast(new LineBasedFrameDecoder(1 << 20),
                                    new StringDecoder(StandardCharsets.UTF_8),
                                    new StringEncoder(StandardCharsets.UTF_8),
                                    new Handler());
                        }
                    })
                    .bind(port).sync().channel();
        } catch (Exception e) {
            boss.shutdownGracefully();
            workers.shutdownGracefully();
            throw e;
        }
    }

    int port() {
        return ((InetSocketAddress) server.localAddress()).getPort();
    }

    void stop() {
        server.close().syncUninterruptibly();
        boss.shutdownGracefully();
        workers.shutdownGracefully();
    }

    /** Sends one line to every open connection of the user; offline users get it from history. */
    void push(int userId, JSONObject line) {
        Set<Channel> channels = online.get(userId);
        if (channels == null || channels.isEmpty()) return;
        System.out.println("IM push to user " + userId + ": " + line.toJSONString());
        for (Channel c : channels) c.writeAndFlush(line.toJSONString() + "\n");
    }

    private static String reply(String type, Integer code) {
        JSONObject o = new JSONObject(new java.util.LinkedHashMap<>());
        o.put("type", type);
        if (code != null) o.put("code", code);
        return o.toJSONString() + "\n";
    }

    private final class Handler extends SimpleChannelInboundHandler<String> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, String line) {
            JSONObject in;
            try {
                in = JSON.parseObject(line);
            } catch (Exception e) {
                return;   // not JSON: ignored
            }
            if (in == null) return;
            Channel ch = ctx.channel();
            if (ch.attr(USER).get() == null) {
                JSONObject user;
                synchronized (store) {
                    user = store.userByToken(in.getString("token"));
                }
                if (user == null) {
                    System.out.println("IM auth refused from " + ch.remoteAddress());
                    ch.writeAndFlush(reply("auth", 401)).addListener(ChannelFutureListener.CLOSE);
                    return;
                }
                int id = user.getIntValue("id");
                ch.attr(USER).set(id);
                online.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet()).add(ch);
                System.out.println("IM user " + id + " online from " + ch.remoteAddress());
                ch.writeAndFlush(reply("auth", 0));
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            Integer id = ctx.channel().attr(USER).get();
            if (id != null && online.containsKey(id)) online.get(id).remove(ctx.channel());
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            ctx.close();
        }
    }
}

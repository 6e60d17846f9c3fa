package com.lanlelin.music.module.netty;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.asynchronize.eventbus.EventBusUtil;
import com.androidwind.androidquick.module.asynchronize.eventbus.EventCenter;
import com.blankj.utilcode.util.LogUtils;
import com.lanlelin.music.MyApplication;
import com.lanlelin.music.api.IMApi;
import com.lanlelin.music.common.App;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.retrofit.RetrofitManager;
import com.lanlelin.music.module.room.AppRoomDatabase;
import com.lanlelin.music.module.room.IMSession;
import com.lanlelin.music.module.room.IMSessionDao;
import com.lanlelin.music.module.room.User;
import com.lanlelin.music.util.ConvertUtils;
import com.lanlelin.music.util.DateUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Keeps the signed-in user's IM connection: asks `im/login` for the socket address, connects a
 * {@link NettyClient}, and after a drop connects again (after a delay) while a user is signed in.
 * Each pushed chat message updates the conversation row in Room and is then posted on the main
 * thread as EventBus event 42 carrying the message JSONObject.
 */
public class NettyService {
    private static final String TAG = "NettyService";

    public static final int NETTY_STATUS_CLOSE = 0;
    public static final int NETTY_STATUS_CONNECTING = 1;
    public static final int NETTY_STATUS_OPEN = 2;

    public static volatile int nettyStatus = NETTY_STATUS_CLOSE;

    private static final int RECONNECT_DELAY_SECONDS = 10;
    private static final int EVENT_IM_MESSAGE = 42;

    /** The connection of this service (connecting or open), or null. */
    private static volatile NettyClient sClient;
    /** The user that connection belongs to. */
    private static int sUserId;

    private static Handler sMainHandler;

    /**
     * Connects the signed-in user unless that user's connection is already open or being made
     * (so calling it again does nothing); a connection of a user signed in before is closed first.
     */
    public static synchronized void start() {
        User user = App.sLastLoginUser;
        if (user == null) {
            return;
        }
        if (sClient != null) {
            if (sUserId == user.getId()) {
                return;
            }
            NettyClient old = sClient;
            sClient = null;
            old.close();
        }
        final NettyClient client = new NettyClient();
        sClient = client;
        sUserId = user.getId();
        nettyStatus = NETTY_STATUS_CONNECTING;
        RetrofitApi.getApis(IMApi.class).login(new HashMap<>())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    if (ConvertUtils.toInt(result.get("code")) != 0) {
                        throw new IllegalStateException("im/login: " + result.getString("msg"));
                    }
                    JSONObject data = result.getJSONObject("data");
                    if (client == sClient) {
                        client.start(data.getString("ip"), data.getIntValue("imServerPort"));
                        // another user signed in while this one connected, too early for the close
                        if (client != sClient) {
                            client.close();
                        }
                    }
                }, e -> {
                    LogUtils.eTag(TAG, "IM connect failed: " + e);
                    RetrofitManager.INSTANCE.reset();
                    onClosed(client);
                });
    }

    /**
     * The server accepted the client's token.
     */
    static void onOpen(NettyClient client) {
        nettyStatus = NETTY_STATUS_OPEN;
    }

    /**
     * The client's connection ended (or could not be made). For this service's connection: closed
     * status, and a new attempt after a delay while a user is signed in.
     */
    static synchronized void onClosed(NettyClient client) {
        if (client != sClient) {
            return;
        }
        sClient = null;
        nettyStatus = NETTY_STATUS_CLOSE;
        if (App.sLastLoginUser != null) {
            Observable.timer(RECONNECT_DELAY_SECONDS, TimeUnit.SECONDS)
                    .subscribe(t -> start(), e -> LogUtils.eTag(TAG, e.toString()));
        }
    }

    /**
     * A pushed chat message {fromId, fromName, fromAvatar, toType, toTypeId, msgType, msg,
     * timeStamp}: the conversation row is written first, so screens that reload the conversations
     * on event 42 see it.
     */
    static void onMessage(JSONObject msg) {
        User user = App.sLastLoginUser;
        if (user == null) {
            return;
        }
        if (msg.getIntValue("fromId") != user.getId()) {
            try {
                updateSession(msg);
            } catch (Exception e) {
                LogUtils.eTag(TAG, "IM session not stored: " + e);
            }
        }
        mainHandler().post(() -> EventBusUtil.sendEvent(new EventCenter<>(EVENT_IM_MESSAGE, msg)));
    }

    /**
     * Conversation `"<toType>_<relationId>"` (relationId: the sender for a single chat, else the
     * group or class id): last message, unread count +1, time.
     */
    private static void updateSession(JSONObject msg) {
        int toType = msg.getIntValue("toType");
        int relationId = toType == 1 ? msg.getIntValue("fromId") : msg.getIntValue("toTypeId");
        String id = toType + "_" + relationId;
        int time = msg.getIntValue("timeStamp");
        if (time <= 0) {
            time = DateUtils.currentSeconds();
        }
        // Blocking DAO calls: this runs on the connection's thread, never the main thread.
        IMSessionDao dao = AppRoomDatabase.getInstance(MyApplication.getInstance()).imSessionDao();
        IMSession session = dao.getSession(id);
        if (session == null) {
            session = new IMSession();
            session.setId(id);
            session.setType(toType);
            session.setRelationId(relationId);
            session.setStartTime(time);
        }
        if (toType == 1) {
            session.setRelationName(msg.getString("fromName"));
            session.setRelationAvatar(msg.getString("fromAvatar"));
        }
        JSONObject lastMsg = new JSONObject();
        lastMsg.put("msgType", msg.getIntValue("msgType"));
        lastMsg.put("msg", msg.getString("msg"));
        session.setLastMsg(lastMsg.toJSONString());
        session.setMsgNum(session.getMsgNum() + 1);
        session.setEndTime(time);
        dao.insertOrUpdate(session);
    }

    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }
}

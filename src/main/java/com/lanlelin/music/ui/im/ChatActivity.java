/*
 * Chat screen for one conversation, chosen by the id, name, avatar and type intent extras. History
 * comes page by page from ChatViewModel and is shown oldest first in ChatAdapter, and pulling down
 * fetches older pages. Text, uploaded image or voice files and chosen rhythms are sent through the
 * view model and appended to the list at once. Incoming messages arrive as event code 42 and are
 * appended only when they belong to this conversation. Each sent or received message also rewrites
 * the cached IMSession used for the recent-chats list, and an item's viewType is msgType times
 * ten, plus one for the current user's own messages.
 */
package com.lanlelin.music.ui.im;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.asynchronize.eventbus.EventCenter;
import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lanlelin.music.R;
import com.lanlelin.music.common.App;
import com.lanlelin.music.module.room.IMSession;
import com.lanlelin.music.mvvm.AppRepository;
import com.lanlelin.music.ui.base.MVVMActivity;
import com.lanlelin.music.ui.metronome.MetronomeActivity;
import com.lanlelin.music.util.CollectionUtils;
import com.lanlelin.music.util.ComponentUtils;
import com.lanlelin.music.util.ConvertUtils;
import com.lanlelin.music.util.DateUtils;
import com.lanlelin.music.util.ImageUtils;
import com.lanlelin.music.util.StrUtils;
import com.lanlelin.music.util.SystemUtils;
import com.lanlelin.music.view.MyRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.view.MP3RecordView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人聊天界面
 */
public class ChatActivity extends MVVMActivity<ChatViewModel> {
    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        Intent intent = getIntent();
        // relationId and type together key the conversation: they go into every view model call
        // and form the session id.
        relationId = intent.getIntExtra("id", 0);
        relationName = intent.getStringExtra("name");
        relationAvatar = intent.getStringExtra("avatar");
        type = intent.getIntExtra("type", 0);
        // endTime is fixed when the screen opens and is the upper bound of every history request;
        // startTime is never assigned, so it stays null.
        endTime = DateUtils.currentSeconds();
        getToolbar().setTitle(relationName);
        // Reuses the layout manager from the layout, which must be a LinearLayoutManager; stacking
        // from the end keeps a short chat against the bottom of the screen.
        linearLayoutManager = (LinearLayoutManager) mList.getLayoutManager();
        linearLayoutManager.setStackFromEnd(true);
        mList.setLayoutManager(linearLayoutManager);
        mPlayer = new MediaPlayer();
        // Completion and error both clear the playing highlight with -1. The error listener
        // returns true, which tells MediaPlayer the error is handled, so the completion callback
        // does not also fire.
        mPlayer.setOnCompletionListener((m) -> {
            LogUtils.dTag(TAG, "播放结束");
            listAdapter.setPlayingIndex(-1);
        });
        // Playback starts here because voice items are prepared with prepareAsync.
        mPlayer.setOnPreparedListener((m) -> m.start());
        mPlayer.setOnErrorListener((m, what, extra) -> {
            listAdapter.setPlayingIndex(-1);
            return true;
        });
        // 获取历史聊天信息
        loadList();
        // 设置"最近聊天"显示
        setSessionCache(null);
        // 发送私聊消息观察者
        getViewModel().getLiveDataSendAction().observe(this, data -> {
            // Only the error state is acted on: the message was already shown locally, so the
            // loading and success results are ignored.
            data.showLoading();
            data.showSuccess();
            if (data.showError()) {
                ToastUtils.showShort(data.msg);
            }
        });
        getViewModel().getLiveDataUpload().observe(this, data -> {
            if (data.showLoading()) {
                showLoadingDialog();
            }
            if (data.showError()) {
                dismissLoadingDialog();
                ToastUtils.showShort(data.msg);
            }
            if (data.showSuccess()) {
                dismissLoadingDialog();
                LogUtils.dTag(TAG, data.toString());
                // The upload response becomes the message payload. Upload type 1 is sent as
                // msgType 2, type 2 as msgType 3 with its duration, and any other type stays
                // msgType 2; for example {type:2, duration:4, ...} sends msgType 3 with name, url,
                // suffix, size and duration 4.
                JSONObject object = data.data;
                String name = object.getString("name");
                String url = object.getString("url");
                String suffix = object.getString("suffix");
                int size = object.getIntValue("size");
                int dataType = object.getIntValue("type");
                JSONObject msgObj = new JSONObject();
                msgObj.put("name", name);
                msgObj.put("url", url);
                msgObj.put("suffix", suffix);
                msgObj.put("size", size);
                int msgType = 2;
                switch (dataType) {
                    case 1:
                        msgType = 2;
                        break;
                    case 2:
                        msgType = 3;
                        msgObj.put("duration", object.getIntValue("duration"));
                        break;
                    default:
                        break;
                }
                sendMsg(msgType, msgObj.toJSONString());
            }
        });
        // 初始化语音录制组件
        mp3RecordView.setRootView(mRcodeBtn);
        // A finished recording is uploaded by its path, and the upload observer then sends it as a
        // message. The logged length is in whole seconds by integer division, so 3500 ms shows as
        // 3.
        mp3RecordView.setOnRecordCompleteListener((path, mp3Length) -> {
            String mp3Info = "文件地址：" + path + "\n\n" + "录音时长:" + mp3Length / 1000 + '秒';
            LogUtils.dTag(TAG, "MainActivity", mp3Info);
            getViewModel().upload(path);
        });
        // 检查话筒权限
        RxPermissions rxPermissions = new RxPermissions(this);

        // Asks for the microphone permission each time the screen opens; the grant flag is not
        // stored or acted on.
        rxPermissions
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> granted.booleanValue());
    }

    /**
     * Created in loadList during setup; sendMsg, onEventComing and the player listeners all use it
     * after that.
     */
    private ChatAdapter listAdapter;
    private LinearLayoutManager linearLayoutManager;


    /**
     * The input-type button keeps its mode in its view tag: 1 is text mode, which shows the voice
     * icon, and any other value is voice mode. Tapping in text mode hides the keyboard and shows
     * the record button; tapping in voice mode goes back to text.
     */
    @OnClick({R.id.m_input_type, R.id.m_more, R.id.m_send})
    public void click(View v) {
        int vId = v.getId();
        switch (vId) {
            case R.id.m_input_type:
                if (ConvertUtils.toInt(mInputType.getTag()) == 1) {
                    SystemUtils.hideKeyboard(getMContext(), v);
                    mInputType.setTag(2);
                    mInputType.setImageDrawable(getDrawable(R.drawable.ic_im_jianpan));
                    mRcodeBtn.setVisibility(View.VISIBLE);
                } else {
                    mInputType.setTag(1);
                    mInputType.setImageDrawable(getDrawable(R.drawable.ic_im_yuyin));
                    mRcodeBtn.setVisibility(View.GONE);
                }
                break;
            case R.id.m_more:
                if (chatBottomDialog == null) {
                    // The bottom dialog is built on first use and then reused; its callback only
                    // dismisses it.
                    chatBottomDialog = new ChatBottomDialog(getMContext(), () -> chatBottomDialog.dismiss());
                    chatBottomDialog.setOwnerActivity(this);
                }
                chatBottomDialog.show();
                // 底部弹出！
                break;
            case R.id.m_send:
                String msg = mInput.getText().toString();
                // Blank input sends nothing and leaves the text in place; otherwise the field is
                // cleared and the text is sent as msgType 1.
                if (StrUtils.isNotBlank(msg)) {
                    mInput.setText("");
                    sendMsg(1, msg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发送消息
     *
     * @param msgType 消息类型
     * @param msg     消息内容
     */
    private void sendMsg(int msgType, String msg) {
        // Sends with the relation id as a string, then shows the message locally without waiting
        // for the server reply.
        getViewModel().sendMsg(msgType, msg, type, ConvertUtils.toStr(relationId));
        // 发送的消息直接加入聊天列表
        JSONObject sendObj = new JSONObject();
        // Own messages get msgType*10+1, so a text is 11 and a rhythm is 61.
        sendObj.put("viewType", msgType * 10 + 1);
        sendObj.put("msgType", msgType);
        sendObj.put("avatar", App.sLastLoginUser.getHeadImageUrl());
        sendObj.put("name", App.sLastLoginUser.getNickName());
        sendObj.put("msg", msg);
        sendObj.put("time", DateUtils.currentSeconds());
        listAdapter.addData(sendObj);
        linearLayoutManager.scrollToPositionWithOffset(listAdapter.getItemCount() - 1, Integer.MIN_VALUE);

        // The session's last message is stored as a small JSON of msgType and msg.
        JSONObject msgObj = new JSONObject();
        msgObj.put("msgType", msgType);
        msgObj.put("msg", msg);
        setSessionCache(msgObj.toJSONString());
    }

    private ChatBottomDialog chatBottomDialog;

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Event 42 carries an incoming message. It belongs here when, for toType 1, its sender
        // fromId is relationId; for any other toType, its toTypeId must be relationId.
        switch (eventCenter.getEventCode()) {
            case 42:
                JSONObject msgObject = (JSONObject) eventCenter.getData();
                LogUtils.dTag(TAG, msgObject);
                if (msgObject.getIntValue("toType") == 1) {
                    if (relationId != msgObject.getIntValue("fromId")) {
                        return;
                    }
                } else {
                    if (relationId != msgObject.getIntValue("toTypeId")) {
                        return;
                    }
                }
                // The current user's own messages are skipped, because sendMsg already adds them
                // locally.
                if (App.sLastLoginUser.getId() != msgObject.getIntValue("fromId")) {
                    JSONObject sendObj = new JSONObject();
                    int msgType = msgObject.getIntValue("msgType");
                    // Messages from others get msgType*10, so an incoming voice message has
                    // viewType 30.
                    sendObj.put("viewType", msgType * 10);
                    sendObj.put("msgType", msgType);
                    sendObj.put("avatar", msgObject.getString("fromAvatar"));
                    sendObj.put("name", msgObject.getString("fromName"));
                    sendObj.put("msg", msgObject.getString("msg"));
                    sendObj.put("time", msgObject.getString("timeStamp"));
                    listAdapter.addData(sendObj);
                    linearLayoutManager.scrollToPositionWithOffset(listAdapter.getItemCount() - 1, Integer.MIN_VALUE);

                    JSONObject msgObj = new JSONObject();
                    msgObj.put("msgType", msgType);
                    msgObj.put("msg", msgObject.getString("msg"));
                    setSessionCache(msgObj.toJSONString());

                }
                break;
            default:
                break;
        }
    }

    private String relationName;
    private String relationAvatar;
    private Integer relationId;
    private Integer startTime;
    private Integer endTime;
    private Integer type;

    @Override
    protected void onDestroy() {
        // The single player is stopped and released along with the screen and cannot be used
        // afterwards.
        super.onDestroy();
        mPlayer.stop();
        mPlayer.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery and camera results are handled the same way: the first selected item is
        // compressed with a limit of 2048 and uploaded under its file name. The upload observer
        // then turns the response into a message.
        if (requestCode == ChatBottomDialog.REQUEST_CODE_IMG_CHOOSE && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            LocalMedia media = selectList.get(0);
            String filePath = media.getRealPath();
            File uploadFile = new File(filePath);
            byte[] uploadPhoto = ImageUtils.compressImageForSize(filePath, 2048);
            getViewModel().upload(uploadFile.getName(), uploadPhoto);
        } else if (requestCode == ChatBottomDialog.REQUEST_CODE_CAMERA_CHOSE && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            LocalMedia media = selectList.get(0);
            String filePath = media.getRealPath();
            File uploadFile = new File(filePath);
            byte[] uploadPhoto = ImageUtils.compressImageForSize(filePath, 2048);
            getViewModel().upload(uploadFile.getName(), uploadPhoto);
        } else if (requestCode == ChatBottomDialog.REQUEST_CODE_RHYTHM_CHOSE && resultCode == RESULT_OK) {
            // A chosen rhythm is sent at once as msgType 6, carrying its id, its name and the
            // current time as expireTime.
            int id = data.getIntExtra("id", 0);
            String name = data.getStringExtra("name");
            JSONObject object = new JSONObject();
            object.put("id", id);
            object.put("name", name);
            object.put("expireTime", DateUtils.currentSeconds());
            sendMsg(6, object.toJSONString());
        }
    }

    /**
     * 设置"最近聊天"显示的内容，有则更新，没则新建记录保存
     *
     * @param lastMsgStr
     */
    private void setSessionCache(String lastMsgStr) {
        // The session id joins type and relationId, so type 1 with relationId 42 gives "1_42". A
        // missing session, or one with a blank id, is replaced by a new one. In every case the
        // unread count is reset to 0 and both times are set to now. A null or blank lastMsgStr
        // keeps the stored last message, and errors from the lookup are ignored.
        AppRepository.getSession(type+"_"+relationId).subscribe(
                new BaseObserver<IMSession>() {
                    @Override
                    public void onSuccess(IMSession session) {
                        if (session == null || StrUtils.isBlank(session.getId())) {
                            session = new IMSession();
                            session.setId(type + "_" + relationId);
                        }
                        session.setType(type);
                        session.setRelationId(relationId);
                        session.setRelationName(relationName);
                        session.setRelationAvatar(relationAvatar);
                        session.setMsgNum(0);
                        session.setStartTime(DateUtils.currentSeconds());
                        session.setEndTime(DateUtils.currentSeconds());
                        if (StrUtils.isNotBlank(lastMsgStr)) {
                            session.setLastMsg(lastMsgStr);
                        } else {
                            session.setLastMsg(session.getLastMsg());
                        }

                        AppRepository.insertIMSession(session);
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                }
        );
    }

    /**
     * 初始化聊天列表
     */
    private void loadList() {
        // The adapter is created here, so this must run before any message is added to the list.
        listAdapter = new ChatAdapter();
        mList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps act by msgType: 2 opens the image preview, 3 plays the voice file and 6
                // opens the rhythm in MetronomeActivity; other types do nothing.
                JSONObject itemObj = (JSONObject) adapter.getItem(position);
                int msgType = itemObj.getIntValue("msgType");
                if (msgType == 2) {
                    List<LocalMedia> imgs = new ArrayList<>();
                    List<JSONObject> datas = adapter.getData();
                    // The preview gets every image in list order, and imgIndex is the tapped
                    // item's place among the images only. For items [text, image, voice, image],
                    // tapping position 3 gives two images and imgIndex 1.
                    int imgIndex = 0;
                    for (int i = 0; i < datas.size(); i++) {
                        JSONObject itemData = datas.get(i);
                        if (itemData.getIntValue("msgType") == 2) {
                            String url = itemData.getJSONObject("msg").getString("url");
                            LocalMedia media = new LocalMedia();
                            media.setPath(url);
                            imgs.add(media);
                            if (i == position) {
                                imgIndex = imgs.size() - 1;
                            }
                        }
                    }
                    ComponentUtils.imgPreview(ChatActivity.this, imgIndex, imgs);
                } else if (msgType == 3) {
                    String file = itemObj.getJSONObject("msg").getString("url");
                    try {
                        // reset lets the same player switch to a new file even during playback.
                        // Playback begins in the prepared listener, and a failure to set the
                        // source clears the highlight.
                        mPlayer.reset();
                        mPlayer.setDataSource(file);
                        mPlayer.prepareAsync();
                        listAdapter.setPlayingIndex(position);
                    } catch (IOException e) {
                        e.printStackTrace();
                        listAdapter.setPlayingIndex(-1);
                    }
                } else if (msgType == 6) {
                    int id = itemObj.getJSONObject("msg").getIntValue("id");
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", id);
                    bundle.putInt("from", MetronomeActivity.DATAFROM_OTHER);
                    readyGo(MetronomeActivity.class, bundle);
                }
            }
        });
        // Older history is fetched only by pulling down at the top, because load-more is turned
        // off.
        mListContainer.setEnableLoadMore(false);
        mListContainer.setEnableScrollContentWhenLoaded(true);
        mListContainer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Each pull asks for the page after the last one loaded, still bounded by the
                // fixed endTime.
                getViewModel().getHistoryMsg(type, relationId, startTime, endTime, pageNo, pageSize);
            }
        });
        // 刷新历史消息
        getViewModel().getHistoryMsg(type, relationId, startTime, endTime, pageNo, pageSize).observe(this, data -> {
            // The first getHistoryMsg call is made with pageNo 1 and returns the LiveData observed
            // here.
            data.showLoading();
            if (data.showSuccess()) {
                mListContainer.finishRefresh();
                JSONObject object = data.data;
                int totalCount = object.getIntValue("totalCount");
                int pageCount = object.getIntValue("totalPage");
                // An empty history clears the list. Page 1 replaces the list, and later, older
                // pages are inserted at index 0, above what is already shown.
                if (totalCount == 0) {
                    listAdapter.setNewData(null);
                } else {
                    List<JSONObject> originList = object.getJSONArray("list").toJavaList(JSONObject.class);
                    List<JSONObject> responseList = formatList(originList);
                    if (pageNo == 1) {
                        listAdapter.setNewData(responseList);
                    } else {
                        listAdapter.addData(0, responseList);
                    }
                }
                // Pull-down is turned off once the last page is in: with totalPage 3, pages 1 and
                // 2 leave it on, page 3 turns it off, and pageNo ends at 4. pageNo advances only
                // on success.
                if (pageCount <= pageNo) {
                    mListContainer.setEnableRefresh(false);
                }
                pageNo = pageNo + 1;
            }
            if (data.showError()) {
                // 错误页面
                listAdapter.setEmptyView(R.layout.error_view);
                // On error the refresh is marked as failed and the error view becomes the empty
                // view. pageNo is unchanged, so the next pull asks for the same page.
                mListContainer.finishRefresh(false);
            }
        });

    }

    /**
     * Turns a server page into adapter items in reverse order, so [m3, m2, m1] becomes [m1, m2,
     * m3]; null or empty input gives an empty list.
     */
    private List<JSONObject> formatList(List<JSONObject> originList) {
        List<JSONObject> responseList = new ArrayList<>();
        if (originList != null &&
                originList.size() > 0) {
            // 在返回的数据中倒序循环
            for (int i = originList.size() - 1; i >= 0; i--) {
                JSONObject itemObj = originList.get(i);
                int msgType = itemObj.getIntValue("msgType");
                int msgFromId = itemObj.getIntValue("fromId");
                itemObj.getIntValue("toType");
                int curUserId = App.sLastLoginUser.getId();
                // Known types 0, 1, 2, 3 and 6 map to msgType*10 and all others to -2, and then
                // the current user's own items add one. An own image is 21, and an own item of
                // type 5 is -1.
                int viewType = -2;
                if (CollectionUtils.indexOf(new Integer[]{0, 1, 2, 3, 6}, msgType) != -1) {
                    viewType = msgType * 10;
                }
                if (msgFromId == curUserId) {
                    viewType += 1;
                }
                // 重组item
                JSONObject itemAdapter = new JSONObject();
                itemAdapter.put("viewType", viewType);
                itemAdapter.put("msgType", msgType);
                itemAdapter.put("avatar", itemObj.getString("fromAvatar"));
                itemAdapter.put("name", itemObj.getString("fromName"));
                itemAdapter.put("msg", itemObj.getString("msg"));
                itemAdapter.put("time", itemObj.getString("timeStamp"));
                responseList.add(itemAdapter);
            }
        }
        return responseList;
    }

    /**
     * The next history page to request; it starts at 1 and is advanced by the history observer
     * after each successful page.
     */
    private Integer pageNo = 1;
    private Integer pageSize = 20;


    @BindView(R.id.m_list_container)
    SmartRefreshLayout mListContainer;
    @BindView(R.id.m_list)
    MyRecyclerView mList;
    @BindView(R.id.m_input_type)
    ImageView mInputType;
    @BindView(R.id.m_input)
    EditText mInput;
    /**
     * Record button, visible only in voice input mode; the record view uses it as its root.
     */
    @BindView(R.id.m_record_btn)
    Button mRcodeBtn;
    @BindView(R.id.m_record_view)
    MP3RecordView mp3RecordView;
    /**
     * One player serves every voice item; it is created in initViewsAndEvents and released in
     * onDestroy.
     */
    private MediaPlayer mPlayer;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_chat;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }
}

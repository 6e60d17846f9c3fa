/*
 * Exposes ChatRepository's history, send and upload results to the chat screen and forwards each
 * request to it. The constructor copies the repository's LiveData references. Each later call
 * posts into those same objects, so observers set up once see every result.
 */
package com.lanlelin.music.ui.im;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.mvvm.BaseViewModel;

import java.io.File;

public class ChatViewModel extends BaseViewModel<ChatRepository> {

    private LiveData<Data<JSONObject>> liveDataHistory;

    public LiveData<Data<JSONObject>> getLiveDataHistory() {
        return liveDataHistory;
    }

    private LiveData<Data<JSONObject>> liveDataSendAction;

    public LiveData<Data<JSONObject>> getLiveDataSendAction() {
        return liveDataSendAction;
    }

    private LiveData<Data<JSONObject>> liveDataUpload;

    public LiveData<Data<JSONObject>> getLiveDataUpload() {
        return liveDataUpload;
    }

    public ChatViewModel(@NonNull Application application) {
        super(application);
        // Relies on repository being set by the base constructor before these lines run.
        liveDataHistory = repository.getLiveDataHistory();
        liveDataSendAction = repository.getLiveDataSendAction();
        liveDataUpload = repository.getLiveDataUpload();
    }

    /**
     * 历史消息
     */
    public LiveData<Data<JSONObject>> getHistoryMsg(Integer targetId, Integer targetType, Integer index, Integer size, Integer startTime, Integer direction) {
        // Returns the same object as getLiveDataHistory, so observing either one gives the same
        // updates.
        return repository.getHistoryMsg(targetId, targetType, index, size, startTime, direction);
    }

    /**
     * 消息发送
     *
     * @param msgType    消息类型（1文字 2图片 3音频 6节奏）
     * @param msg        消息体（根据消息类型变化，如：图片消息 {"url":...}）
     * @param targetType 1单聊 2群聊 3班级
     * @param toId       目标id
     */
    public LiveData<Data<JSONObject>> sendMsg(int msgType, String msg, int targetType, String toId) {
        return repository.sendMsg(msgType, msg, targetType, toId);
    }

    /**
     * 文件上传
     */
    public LiveData<Data<JSONObject>> upload(String filepath) {
        // Wraps the path without any existence check; the repository builds the upload part from
        // this File.
        File file = new File(filepath);
        return repository.uploadFile(file);
    }

    public LiveData<Data<JSONObject>> upload(String filename, byte[] data) {
        return repository.uploadFile(filename, data);
    }
}

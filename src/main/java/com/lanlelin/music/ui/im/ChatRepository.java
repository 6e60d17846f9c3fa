/*
 * Issues the chat network calls and reports each outcome through one MutableLiveData per
 * operation: history, send and upload. Each call first posts loading, then subscribes with results
 * delivered on the main thread. A response code of 0 becomes success, and any other code becomes
 * an error with the server's "msg". A transport failure also calls reset on RetrofitManager. Every
 * call returns the same LiveData instance, so observers registered once see all later requests.
 */
package com.lanlelin.music.ui.im;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.androidwind.androidquick.util.RxUtil;
import com.blankj.utilcode.util.LogUtils;
import com.lanlelin.music.api.CommonApi;
import com.lanlelin.music.api.IMApi;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.retrofit.RetrofitManager;
import com.lanlelin.music.mvvm.BaseRepository;
import com.lanlelin.music.util.ConvertUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ChatRepository extends BaseRepository {

    private static final String TAG = "ChatRepository";

    /**
     * Shared across all history requests; a new request overwrites the previous value.
     */
    private MutableLiveData<Data<JSONObject>> liveDataHistory = new MutableLiveData<>();  // 历史消息

    /**
     * Getters expose the mutable objects, so callers can also post into them.
     */
    public MutableLiveData<Data<JSONObject>> getLiveDataHistory() {
        return liveDataHistory;
    }

    private MutableLiveData<Data<JSONObject>> liveDataSendAction = new MutableLiveData<>();  // 发送消息

    public MutableLiveData<Data<JSONObject>> getLiveDataSendAction() {
        return liveDataSendAction;
    }

    private MutableLiveData<Data<JSONObject>> liveDataUpload = new MutableLiveData<>();  // 图片上传

    public MutableLiveData<Data<JSONObject>> getLiveDataUpload() {
        return liveDataUpload;
    }

    /**
     * 历史消息
     */
    public LiveData<Data<JSONObject>> getHistoryMsg(Integer targetId, Integer targetType, Integer index, Integer size, Integer startTime, Integer direction) {
        // setValue is the synchronous main-thread setter, so these methods must be called on the
        // main thread.
        liveDataHistory.setValue(Data.loading());
        // io2Main runs the request off the main thread and returns the result to it, where
        // setValue inside the observer is allowed.
        RetrofitApi.getApis(IMApi.class)
                .getHistoryMsg(targetId, targetType, index, size, startTime, direction)
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        // Transport errors also reset the shared Retrofit manager before the error
                        // is published.
                        RetrofitManager.INSTANCE.reset();
                        liveDataHistory.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        // getIntValue yields 0 for a missing "code", so a body without a code
                        // counts as success.
                        int code = result.getIntValue("code");
                        if (code == 0) {
                            // Only the inner "data" object is published on success, not the whole
                            // response.
                            liveDataHistory.setValue(Data.success(result.getJSONObject("data")));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(result));
                            String msg = ConvertUtils.toStr(result.get("msg"));
                            liveDataHistory.setValue(Data.error(code, msg));
                        }
                    }
                });
        return liveDataHistory;
    }

    /**
     * 消息发送
     *
     * @param targetType 1单聊 2群聊 3班级
     */
    public LiveData<Data<JSONObject>> sendMsg(int msgType, String msg, int targetType, String toId) {
        // toId is always sent; group and class sends add the same value under their own key.
        Map<String, Object> map = new HashMap<>();
        map.put("msgType", msgType);
        map.put("msg", msg);
        map.put("toId", toId);
        // One observer serves whichever of the three endpoints is chosen below.
        BaseObserver<JSONObject> observer = new BaseObserver<JSONObject>() {
            @Override
            public void onError(ApiException e) {
                LogUtils.eTag(TAG, e.toString());
                RetrofitManager.INSTANCE.reset();
                liveDataSendAction.setValue(Data.error(e.getCode(), e.getMsg()));
            }

            @Override
            public void onSuccess(JSONObject result) {
                int code = result.getIntValue("code");
                if (code == 0) {
                    liveDataSendAction.setValue(Data.success(result.getJSONObject("data")));
                } else {
                    LogUtils.eTag(TAG, ConvertUtils.toStr(result));
                    String msg = ConvertUtils.toStr(result.get("msg"));
                    liveDataSendAction.setValue(Data.error(code, msg));
                }
            }
        };
        // Loading is posted before routing, so a targetType other than 1, 2 or 3 sends nothing and
        // the value stays at loading.
        liveDataSendAction.setValue(Data.loading());
        if (targetType == 1) {
            RetrofitApi.getApis(IMApi.class).sendSingleMsg(map).compose(RxUtil.io2Main()).subscribe(observer);
        } else if (targetType == 2) {
            // Group sends carry the target both as toId and as groupId.
            map.put("groupId", toId);
            RetrofitApi.getApis(IMApi.class).sendGroupMsg(map).compose(RxUtil.io2Main()).subscribe(observer);
        } else if (targetType == 3) {
            // Class sends carry the target both as toId and as classId.
            map.put("classId", toId);
            RetrofitApi.getApis(IMApi.class).sendClassMsg(map).compose(RxUtil.io2Main()).subscribe(observer);
        }
        // Returned before the response arrives; the result shows up later in this same LiveData.
        return liveDataSendAction;
    }

    /**
     * 文件上传
     */
    public LiveData<Data<JSONObject>> uploadFile(File file) {
        liveDataUpload.setValue(Data.loading());
        // An empty parameter map is sent beside the file part.
        Map<String, Object> params = new HashMap<>();
        RetrofitApi.getApis(CommonApi.class)
                .upload(RetrofitApi.getRequestBody(params), RetrofitApi.getMultipartBody(file))
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        RetrofitManager.INSTANCE.reset();
                        liveDataUpload.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        int code = result.getIntValue("code");
                        if (code == 0) {
                            // Unlike history and send, upload success publishes the whole
                            // response, so readers look inside it for "data".
                            liveDataUpload.setValue(Data.success(result));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(result));
                            String msg = ConvertUtils.toStr(result.get("msg"));
                            liveDataUpload.setValue(Data.error(code, msg));
                        }
                    }
                });
        return liveDataUpload;
    }

    /**
     * 文件上传
     */
    public LiveData<Data<JSONObject>> uploadFile(String filename, byte[] data) {
        // Shares liveDataUpload with the File overload, so overlapping uploads report into one
        // stream.
        liveDataUpload.setValue(Data.loading());
        Map<String, Object> params = new HashMap<>();
        RetrofitApi.getApis(CommonApi.class)
                .upload(RetrofitApi.getRequestBody(params), RetrofitApi.getMultipartBody(data, filename))
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        RetrofitManager.INSTANCE.reset();
                        liveDataUpload.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        int code = result.getIntValue("code");
                        if (code == 0) {
                            liveDataUpload.setValue(Data.success(result));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(result));
                            String msg = ConvertUtils.toStr(result.get("msg"));
                            liveDataUpload.setValue(Data.error(code, msg));
                        }
                    }
                });
        return liveDataUpload;
    }

}

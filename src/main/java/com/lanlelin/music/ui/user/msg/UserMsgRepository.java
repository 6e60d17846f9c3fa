/*
 * Runs the message API calls through Retrofit and reports each through a LiveData that moves from
 * loading to success or error. There are three LiveData fields, one each for the page list, the
 * single message and the view record. Each is created once and reused, so every call of a method
 * returns the same instance, and one observer sees all its results. A failed request logs, resets
 * RetrofitManager and posts the exception's code and message. A response whose "code" is not 0
 * posts that code with its "msg" text.
 */
package com.lanlelin.music.ui.user.msg;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.androidwind.androidquick.util.RxUtil;
import com.blankj.utilcode.util.LogUtils;
import com.lanlelin.music.api.MemberMsgApi;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.retrofit.RetrofitManager;
import com.lanlelin.music.mvvm.BaseRepository;
import com.lanlelin.music.util.ConvertUtils;

import java.util.Map;

public class UserMsgRepository extends BaseRepository {

    private final String TAG = "RewardRepository";
    /**
     * Shared by every getMsgPage call; the list screen observes it once and receives both refresh
     * and load-more results.
     */
    private MutableLiveData<Data<JSONObject>> liveDataPage = new MutableLiveData<>();
    private MutableLiveData<Data<JSONObject>> liveDataObj = new MutableLiveData<>();
    private MutableLiveData<Data<JSONObject>> liveDataAction = new MutableLiveData<>();


    public MutableLiveData<Data<JSONObject>> getLiveDataPage() {
        return liveDataPage;
    }

    public MutableLiveData<Data<JSONObject>> getLiveDataObj() {
        return liveDataObj;
    }

    public MutableLiveData<Data<JSONObject>> getLiveDataAction() {
        return liveDataAction;
    }

    /**
     * 分页获取消息列表
     */
    public LiveData<Data<JSONObject>> getMsgPage(int current, int pageSize, String cid, String userId) {
        // Loading is set before the request is sent, so observers see loading before any result.
        liveDataPage.setValue(Data.loading());
        RetrofitApi.getApis(MemberMsgApi.class).getMsgPage(current, pageSize, cid, userId)
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());

                        // RetrofitManager is reset after any request failure, before the error
                        // reaches observers.
                        RetrofitManager.INSTANCE.reset();
                        liveDataPage.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject result) {

                        // getIntValue yields 0 when "code" is missing, so a response without a
                        // code is treated as success.
                        int mCode = result.getIntValue("code");

                        if (mCode == 0) {
                            // The payload is the "data" object, such as the page holding
                            // totalCount, totalPage and list that the list screen reads.
                            liveDataPage.setValue(Data.success(result.getJSONObject("data")));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(result));
                            String msg = ConvertUtils.toStr(result.get("msg"));
                            liveDataPage.setValue(Data.error(mCode, msg));
                        }
                    }
                });

        return liveDataPage;
    }

    /**
     * 获取消息
     *
     * @param id 消息id
     */
    public LiveData<Data<JSONObject>> getMsgInfo(int id) {
        // Same flow as getMsgPage, but on the single-message LiveData, which the detail screen
        // observes.
        liveDataObj.setValue(Data.loading());
        RetrofitApi.getApis(MemberMsgApi.class).getMsgInfo(id)
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());

                        RetrofitManager.INSTANCE.reset();
                        liveDataObj.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject result) {

                        int mCode = result.getIntValue("code");

                        if (mCode == 0) {
                            liveDataObj.setValue(Data.success(result.getJSONObject("data")));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(result));
                            String msg = ConvertUtils.toStr(result.get("msg"));
                            liveDataObj.setValue(Data.error(mCode, msg));
                        }
                    }
                });

        return liveDataObj;
    }


    /**
     * 记录消息的浏览数
     * */
    public LiveData<Data<JSONObject>> saveMsgView(Map<String, Object> params) {
        // The request body is built by the view model as a map holding msgId, userId and cid.
        liveDataAction.setValue(Data.loading());
        RetrofitApi.getApis(MemberMsgApi.class).saveMsgView(params)
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());

                        RetrofitManager.INSTANCE.reset();
                        liveDataAction.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject result) {

                        int mCode = result.getIntValue("code");

                        if (mCode == 0) {
                            liveDataAction.setValue(Data.success(result.getJSONObject("data")));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(result));
                            String msg = ConvertUtils.toStr(result.get("msg"));
                            liveDataAction.setValue(Data.error(mCode, msg));
                        }
                    }
                });

        return liveDataAction;
    }
}

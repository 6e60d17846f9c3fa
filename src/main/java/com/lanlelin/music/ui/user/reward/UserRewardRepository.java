/*
 * Backs the reward screens: the paged reward list, one reward's details, its delivery tracking,
 * and the two actions of claiming a reward and confirming receipt. Each method sets loading, sends
 * its request through MemberRewardApi with RxUtil.io2Main, and emits the outcome from a
 * BaseObserver. Code 0 becomes success and any other code an error with the reply's msg. A failed
 * call becomes an error from the ApiException, after RetrofitManager.INSTANCE is reset. The three
 * read requests build their observers inline, while the two actions share newActionObserver, which
 * writes to liveDataAction.
 */
package com.lanlelin.music.ui.user.reward;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.androidwind.androidquick.util.RxUtil;
import com.blankj.utilcode.util.LogUtils;
import com.lanlelin.music.api.MemberRewardApi;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.retrofit.RetrofitManager;
import com.lanlelin.music.mvvm.BaseRepository;
import com.lanlelin.music.util.ConvertUtils;

import java.util.List;
import java.util.Map;

/**
 * Each request kind has one LiveData that lives as long as the repository. Every call emits
 * loading, then success or error, into that same instance and returns it, so an observer
 * registered once sees all later calls. Claiming and confirming receipt share the action LiveData.
 */
public class UserRewardRepository extends BaseRepository {

    private final String TAG = "UserRewardRepository";
    /**
     * Holds only the latest page requested: a call for page 2 replaces page 1's value instead of
     * adding to it.
     */
    private MutableLiveData<Data<JSONObject>> liveDataPage = new MutableLiveData<>();
    private MutableLiveData<Data<JSONObject>> liveDataObj = new MutableLiveData<>();
    private MutableLiveData<Data<List<JSONObject>>> liveDataExpress = new MutableLiveData<>();
    private MutableLiveData<Data<String>> liveDataAction = new MutableLiveData<>();

    /**
     * The action LiveData is handed out directly, so a screen can observe it before calling
     * overReward or receiveReward.
     */
    public MutableLiveData<Data<String>> getLiveDataAction() {
        return liveDataAction;
    }

    /**
     * 分页获取奖品列表
     * Success emits the reply's data object (totalCount, totalPage, list).
     */
    public LiveData<Data<JSONObject>> getRewardList(int pageNo, int pageSize, String keyword) {
        // Loading is emitted synchronously before the request is subscribed, so an observer can
        // show progress at once; this must run on the main thread because setValue is used.
        liveDataPage.setValue(Data.loading());
        RetrofitApi.getApis(MemberRewardApi.class).getRewardList(pageNo, pageSize, keyword)
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        RetrofitManager.INSTANCE.reset();
                        liveDataPage.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        // getIntValue yields 0 for a missing code, here and in the other
                        // observers, so such a reply counts as success.
                        int mCode = result.getIntValue("code");
                        if (mCode == 0) {
                            // For example, {code: 0, data: {totalCount: 12, totalPage: 2, list:
                            // [...]}} emits success with that data object, while {code: 3, msg: m}
                            // emits error(3, m).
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
     * 获取奖品详情（含收货信息）
     */
    public LiveData<Data<JSONObject>> getRewardInfo(int id) {
        // This LiveData is separate from the list's, so loading a detail leaves the list's current
        // value untouched.
        liveDataObj.setValue(Data.loading());
        RetrofitApi.getApis(MemberRewardApi.class).getRewardInfo(id)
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
     * 获取物流信息
     * The reply's data is an array of {time, text}, newest first; a missing array emits null.
     */
    public LiveData<Data<List<JSONObject>>> getRewardExpress(int id) {
        liveDataExpress.setValue(Data.loading());
        RetrofitApi.getApis(MemberRewardApi.class).getRewardExpress(id)
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        RetrofitManager.INSTANCE.reset();
                        liveDataExpress.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        int mCode = result.getIntValue("code");
                        if (mCode == 0) {
                            // An empty array emits success with an empty list, not null.
                            // toJavaList turns each element into a JSONObject.
                            JSONArray array = result.getJSONArray("data");
                            liveDataExpress.setValue(Data.success(array == null ? null : array.toJavaList(JSONObject.class)));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(result));
                            String msg = ConvertUtils.toStr(result.get("msg"));
                            liveDataExpress.setValue(Data.error(mCode, msg));
                        }
                    }
                });

        return liveDataExpress;
    }

    /**
     * 确认收货
     */
    public LiveData<Data<String>> overReward(int id) {
        // Confirming receipt and claiming both write to liveDataAction, so an action started
        // before another one replies overwrites its loading state, and the later reply sets the
        // final value.
        liveDataAction.setValue(Data.loading());
        RetrofitApi.getApis(MemberRewardApi.class).overReward(id)
                .compose(RxUtil.io2Main())
                .subscribe(newActionObserver());
        // Returns the same instance that getLiveDataAction exposes.
        return liveDataAction;
    }

    /**
     * 领取奖品（提交收货信息）
     */
    public LiveData<Data<String>> receiveReward(Map<String, Object> params) {
        // params goes to the API as given; its keys are whatever the caller put in the map.
        liveDataAction.setValue(Data.loading());
        RetrofitApi.getApis(MemberRewardApi.class).receiveReword(params)
                .compose(RxUtil.io2Main())
                .subscribe(newActionObserver());
        return liveDataAction;
    }

    /**
     * One observer per action request; success carries the server's msg text.
     */
    private BaseObserver<JSONObject> newActionObserver() {
        // A new observer is built for each request rather than shared, so each subscription has
        // its own, and both report into liveDataAction.
        return new BaseObserver<JSONObject>() {
            @Override
            public void onError(ApiException e) {
                LogUtils.eTag(TAG, e.toString());
                RetrofitManager.INSTANCE.reset();
                liveDataAction.setValue(Data.error(e.getCode(), e.getMsg()));
            }

            @Override
            public void onSuccess(JSONObject result) {
                int mCode = result.getIntValue("code");
                // msg is read before the branch because success and error both carry it; with code
                // 0 the success value is that text.
                String msg = ConvertUtils.toStr(result.get("msg"));
                if (mCode == 0) {
                    liveDataAction.setValue(Data.success(msg));
                } else {
                    LogUtils.eTag(TAG, ConvertUtils.toStr(result));
                    liveDataAction.setValue(Data.error(mCode, msg));
                }
            }
        };
    }
}

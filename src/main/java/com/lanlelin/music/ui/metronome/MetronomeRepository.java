/*
 * Loads and saves music records over Retrofit and reports each call's progress through two
 * LiveData holders. The two reads, getCommonMusic and getUserMusic, publish to musicData. The two
 * writes, upload and update, publish to liveDataAction. Each call first posts loading, then posts
 * success with a payload, or error with a code and message. Each method returns the same holder
 * every time, so overlapping calls on one holder overwrite each other's states and the last to
 * finish wins.
 */
package com.lanlelin.music.ui.metronome;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.androidwind.androidquick.util.RxUtil;
import com.blankj.utilcode.util.LogUtils;
import com.lanlelin.music.api.CommonMusicApi;
import com.lanlelin.music.api.MemberRhythmApi;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.retrofit.RetrofitManager;
import com.lanlelin.music.mvvm.BaseRepository;
import com.lanlelin.music.util.ConvertUtils;

import java.util.Map;

public class MetronomeRepository extends BaseRepository {
    private static final String TAG = "MetronomeRepository";

    /**
     * Shared by both read calls, and written directly by the view model's setUserMusic.
     */
    private MutableLiveData<Data<JSONObject>> musicData = new MutableLiveData<>();
    private MutableLiveData<Data<JSONObject>> liveDataAction = new MutableLiveData<>();

    public MutableLiveData<Data<JSONObject>> getMusicData() {
        return musicData;
    }

    public MutableLiveData<Data<JSONObject>> getLiveDataAction() {
        return liveDataAction;
    }

    public LiveData<Data<JSONObject>> getCommonMusic(int musicId) {
        // LiveData.setValue throws off the main thread, so this method must be called from the
        // main thread.
        musicData.setValue(Data.loading());

        CommonMusicApi apis = RetrofitApi.getApis(CommonMusicApi.class);
        // The callbacks below also use setValue, so they rely on io2Main delivering results on the
        // main thread.
        apis.musicInfo(musicId)
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        e.setMsg(e.getMsg());

                        // Resets the shared RetrofitManager before publishing the error, so an
                        // observer that retries on error already sees the reset.
                        RetrofitManager.INSTANCE.reset();
                        musicData.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        // fastjson's getIntValue returns 0 when "code" is missing. A response with
                        // no code, such as {"data":{}}, is therefore treated as success.
                        int code = object.getIntValue("code");

                        if (code == 0) {
                            // getJSONObject yields null when "data" is absent, so a success state
                            // can carry a null payload.
                            musicData.setValue(Data.success(object.getJSONObject("data")));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(object));
                            // The full response is logged, and only its "msg" field, turned into a
                            // string, reaches observers.
                            String msg = ConvertUtils.toStr(object.get("msg"));
                            musicData.setValue(Data.error(code, msg));
                        }
                    }
                });

        // Returns right away while the holder still shows loading; the result arrives later
        // through the callbacks.
        return musicData;
    }

    /**
     * Same flow as getCommonMusic, but against the member endpoint. Both write to musicData, so
     * whichever response arrives last is what observers see.
     */
    public LiveData<Data<JSONObject>> getUserMusic(int musicId) {
        musicData.setValue(Data.loading());

        MemberRhythmApi apis = RetrofitApi.getApis(MemberRhythmApi.class);
        apis.getOneMyMusicInfo(musicId)
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        e.setMsg(e.getMsg());

                        RetrofitManager.INSTANCE.reset();
                        musicData.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        int code = object.getIntValue("code");

                        if (code == 0) {
                            musicData.setValue(Data.success(object.getJSONObject("data")));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(object));
                            String msg = ConvertUtils.toStr(object.get("msg"));
                            musicData.setValue(Data.error(code, msg));
                        }
                    }
                });

        return musicData;
    }

    /**
     * Posts to liveDataAction, which it shares with updateUserMusic, so overlapping save calls
     * overwrite each other's states.
     */
    public LiveData<Data<JSONObject>> uploadUserMusic(Map<String, Object> map) {
        liveDataAction.setValue(Data.loading());

        MemberRhythmApi apis = RetrofitApi.getApis(MemberRhythmApi.class);
        apis.uploadMyMusic(map)
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        e.setMsg(e.getMsg());

                        RetrofitManager.INSTANCE.reset();
                        liveDataAction.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        int code = object.getIntValue("code");

                        if (code == 0) {
                            // Here "data" is a bare integer id, not an object. It is wrapped so
                            // observers get the same JSONObject shape, for example
                            // {"code":0,"data":42} becomes {"id":42}. A missing "data" gives id 0.
                            int id = object.getIntValue("data");
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("id", id);
                            liveDataAction.setValue(Data.success(jsonObject));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(object));
                            String msg = ConvertUtils.toStr(object.get("msg"));
                            liveDataAction.setValue(Data.error(code, msg));
                        }
                    }
                });

        return liveDataAction;
    }

    /**
     * Unlike upload, the success payload is the response's "data" object passed through unchanged,
     * possibly null.
     */
    public LiveData<Data<JSONObject>> updateUserMusic(Map<String, Object> map) {
        liveDataAction.setValue(Data.loading());

        MemberRhythmApi apis = RetrofitApi.getApis(MemberRhythmApi.class);
        apis.updateMyMusic(map)
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        e.setMsg(e.getMsg());

                        RetrofitManager.INSTANCE.reset();
                        liveDataAction.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        int code = object.getIntValue("code");

                        if (code == 0) {
                            liveDataAction.setValue(Data.success(object.getJSONObject("data")));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(object));
                            String msg = ConvertUtils.toStr(object.get("msg"));
                            liveDataAction.setValue(Data.error(code, msg));
                        }
                    }
                });

        return liveDataAction;
    }
}

/*
 * Fetches the user's rhythm list and rhythm categories, and deletes or renames a rhythm,
 * publishing each outcome into one of three LiveData objects held for the repository's lifetime.
 * Each request first sets loading, subscribes to the MemberRhythmApi call, then stores success or
 * error in that same LiveData, which it returns at once, so repeated calls reuse one observable
 * per kind. A reply counts as success only when its code field is 0; any other code becomes an
 * error carrying the reply's msg. Delete and update share liveDataAction, so its observer sees
 * both results alike.
 */
package com.lanlelin.music.ui.user.rhythm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.androidwind.androidquick.util.RxUtil;
import com.blankj.utilcode.util.LogUtils;
import com.lanlelin.music.api.MemberRhythmApi;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.retrofit.RetrofitManager;
import com.lanlelin.music.mvvm.BaseRepository;
import com.lanlelin.music.util.ConvertUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserRhythmRepository extends BaseRepository {

    private final String TAG = "UserRhythmRepository";

    /**
     * Holds the latest page result: loading, the reply's inner data object, or an error.
     */
    private MutableLiveData<Data<JSONObject>> liveDataList = new MutableLiveData<>();
    /**
     * Holds the category list converted from the reply's data array.
     */
    private MutableLiveData<Data<List<JSONObject>>> liveDataCategoryList = new MutableLiveData<>();
    /**
     * Shared by delMyMusic and updateMyMusic; a success here carries the whole reply rather than
     * its data field.
     */
    private MutableLiveData<Data<JSONObject>> liveDataAction = new MutableLiveData<>();

    public MutableLiveData<Data<JSONObject>> getLiveDataList() {
        return liveDataList;
    }

    public MutableLiveData<Data<List<JSONObject>>> getLiveDataCategoryList() {
        return liveDataCategoryList;
    }

    public MutableLiveData<Data<JSONObject>> getLiveDataAction() {
        return liveDataAction;
    }

    public LiveData<Data<JSONObject>> getMyMusicList(int pageNo, int pageSize, int categoryId, String keys,int id) {
        // Loading is set synchronously before the request, so observers see it before the result.
        // setValue is only allowed on the main thread, so this method must be called from there.
        liveDataList.setValue(Data.loading());
        // io2Main is relied on to deliver the callbacks on the main thread, where the setValue
        // calls inside them must run.
        RetrofitApi.getApis(MemberRhythmApi.class)
                .getMyMusicList(pageNo, pageSize, categoryId, keys,id)
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        // A transport or API failure also resets the shared Retrofit manager
                        // before the error is reported with the exception's code and message.
                        RetrofitManager.INSTANCE.reset();
                        liveDataList.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        int code = data.getIntValue("code");
                        // Code 0 is success, and only the nested data object is passed on; the
                        // activity reads totalCount, totalPage and list from it.
                        if (code == 0) {
                            liveDataList.setValue(Data.success(data.getJSONObject("data")));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(data));
                            // A nonzero code is logged with the full reply and reported with the
                            // reply's msg as text.
                            String msg = ConvertUtils.toStr(data.get("msg"));
                            liveDataList.setValue(Data.error(code, msg));
                        }
                    }
                });
        // Returns the shared LiveData rather than one made for this request, so a caller that
        // observed an earlier return value also receives this result.
        return liveDataList;
    }

    public LiveData<Data<List<JSONObject>>> getMyMusicCategoryList() {
        liveDataCategoryList.setValue(Data.loading());
        RetrofitApi.getApis(MemberRhythmApi.class)
                .getMyMusicCategoryList()
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        RetrofitManager.INSTANCE.reset();
                        liveDataCategoryList.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        int code = data.getIntValue("code");
                        if (code == 0) {
                            // Converted to a plain list, which the activity then extends by
                            // prepending its all-categories entry.
                            List<JSONObject> list = data.getJSONArray("data").toJavaList(JSONObject.class);
                            liveDataCategoryList.setValue(Data.success(list));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(data));
                            String msg = ConvertUtils.toStr(data.get("msg"));
                            liveDataCategoryList.setValue(Data.error(code, msg));
                        }
                    }
                });
        return liveDataCategoryList;
    }

    /**
     * Sends the rhythm id in a parameter map; the outcome arrives in liveDataAction, not in a
     * LiveData of its own.
     */
    public LiveData<Data<JSONObject>> delMyMusic(int id) {
        liveDataAction.setValue(Data.loading());
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        RetrofitApi.getApis(MemberRhythmApi.class)
                .delMyMusic(params)
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        RetrofitManager.INSTANCE.reset();
                        liveDataAction.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        int code = data.getIntValue("code");
                        if (code == 0) {
                            // The whole reply is published, because the activity's action observer
                            // only checks the state.
                            liveDataAction.setValue(Data.success(data));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(data));
                            String msg = ConvertUtils.toStr(data.get("msg"));
                            liveDataAction.setValue(Data.error(code, msg));
                        }
                    }
                });
        return liveDataAction;
    }

    /**
     * Sends id, categoryId and musicName in one map; the activity's edit dialog always supplies
     * all three.
     */
    public LiveData<Data<JSONObject>> updateMyMusic(Integer id, Integer categoryId, String musicName) {
        liveDataAction.setValue(Data.loading());
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("categoryId", categoryId);
        params.put("musicName", musicName);
        RetrofitApi.getApis(MemberRhythmApi.class)
                .updateMyMusicName(params)
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        RetrofitManager.INSTANCE.reset();
                        liveDataAction.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        int code = data.getIntValue("code");
                        if (code == 0) {
                            liveDataAction.setValue(Data.success(data));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(data));
                            String msg = ConvertUtils.toStr(data.get("msg"));
                            liveDataAction.setValue(Data.error(code, msg));
                        }
                    }
                });
        return liveDataAction;
    }
}

/*
 * Loads the user's class list through MemberClassApi. It publishes loading, then success or error,
 * into one MutableLiveData that is created with the repository. getLiveDataClassList hands out
 * that same object, so observers registered before a request see each of its states.
 */
package com.lanlelin.music.ui.friend;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.androidwind.androidquick.util.RxUtil;
import com.blankj.utilcode.util.LogUtils;
import com.lanlelin.music.api.MemberClassApi;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.retrofit.RetrofitManager;
import com.lanlelin.music.mvvm.BaseRepository;
import com.lanlelin.music.util.ConvertUtils;

import java.util.List;

public class FriendRepository extends BaseRepository {

    private static final String TAG = "FriendRepository";

    /**
     * One instance is reused for every request, so a later call overwrites the earlier result.
     */
    private MutableLiveData<Data<List<JSONObject>>> liveDataClassList = new MutableLiveData<>();

    public MutableLiveData<Data<List<JSONObject>>> getLiveDataClassList() {
        return liveDataClassList;
    }

    /**
     * 描述：班级列表
     *
     * @return 返回LiveData对象 Data<List<JSONObject>>
     */
    public LiveData<Data<List<JSONObject>>> getMyClassList() {
        // setValue must be called on the main thread, so getMyClassList must be called there too.
        liveDataClassList.setValue(Data.loading());
        RetrofitApi.getApis(MemberClassApi.class)
                .getMyClassList()
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        RetrofitManager.INSTANCE.reset();
                        // Network or API failures become an error state carrying the exception's
                        // code and message.
                        liveDataClassList.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        // fastjson's getIntValue returns 0 when "code" is absent, so a reply
                        // without a code counts as success.
                        final int code = result.getIntValue("code");
                        if (code == 0) {
                            // For example, {"code":0,"data":[{..},{..}]} yields a success holding
                            // two JSONObjects.
                            List<JSONObject> classData = result.getJSONArray("data").toJavaList(JSONObject.class);
                            liveDataClassList.setValue(Data.success(classData));
                        } else {
                            // Any non-zero code, such as 401, logs the whole reply and publishes
                            // error(401, msg).
                            LogUtils.eTag(TAG, ConvertUtils.toStr(result));
                            final String msg = ConvertUtils.toStr(result.get("msg"));
                            liveDataClassList.setValue(Data.error(code, msg));
                        }
                    }
                });
        // Returns the shared LiveData immediately; the result arrives later through it.
        return liveDataClassList;
    }

}

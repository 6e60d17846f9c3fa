/*
 * Adds the current user's identifiers to message requests and forwards them to the repository. It
 * exposes the repository's shared LiveData so screens can observe it. Both getMsgPage and
 * saveMsgView read App.sLastLoginUser, so they need a logged-in user to be set.
 */
package com.lanlelin.music.ui.user.msg;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.common.App;
import com.lanlelin.music.module.push.UmengUtils;
import com.lanlelin.music.mvvm.BaseViewModel;
import com.lanlelin.music.util.ConvertUtils;

import java.util.HashMap;
import java.util.Map;

public class UserMsgViewModel extends BaseViewModel<UserMsgRepository> {

    /**
     * Field initializers run after the BaseViewModel constructor, so repository must be set there.
     * These fields hold the same instances the repository reuses.
     */
    private LiveData<Data<JSONObject>> liveDataPage = repository.getLiveDataPage();
    private LiveData<Data<JSONObject>> liveDataAction = repository.getLiveDataAction();
    private LiveData<Data<JSONObject>> liveDataObj = repository.getLiveDataObj();

    public UserMsgViewModel(Application application) {
        super(application);
    }

    public LiveData<Data<JSONObject>> getLiveDataPage() {
        return liveDataPage;
    }

    public LiveData<Data<JSONObject>> getLiveDataAction() {
        return liveDataAction;
    }

    /**
     * 分页获取当前用户的消息列表
     */
    public LiveData<Data<JSONObject>> getMsgPage(int current, int pageSize) {
        //获取cid
        String cid = UmengUtils.getCid();
        //获取userId
        String userId = ConvertUtils.toStr(App.sLastLoginUser.getId());

        // The cid here comes from UmengUtils, and the userId is the login user's id converted to a
        // string.
        return repository.getMsgPage(current, pageSize, cid, userId);
    }

    /**
     * 获取消息
     * @param id 消息id
     * */
    public LiveData<Data<JSONObject>> getMsgInfo(int id){
        return repository.getMsgInfo(id);
    }


    /**
     * 记录消息的浏览数
     * */
    public LiveData<Data<JSONObject>> saveMsgView(int id) {

        // The cid in this body comes from the login user rather than from UmengUtils.getCid(),
        // which getMsgPage uses.
        Map<String, Object> params = new HashMap<>();
        params.put("msgId", id);
        params.put("userId", ConvertUtils.toStr(App.sLastLoginUser.getId()));
        params.put("cid", App.sLastLoginUser.getCid());

        return repository.saveMsgView(params);
    }
}

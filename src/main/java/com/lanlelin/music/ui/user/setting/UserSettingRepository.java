/*
 * Holds one MutableLiveData, created with the repository and returned as the same instance by
 * every getLiveData call.
 */
package com.lanlelin.music.ui.user.setting;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.mvvm.BaseRepository;

public class UserSettingRepository extends BaseRepository {


    private MutableLiveData<Data<JSONObject>> liveData = new MutableLiveData<>();

    public MutableLiveData<Data<JSONObject>> getLiveData() {
        return liveData;
    }
}

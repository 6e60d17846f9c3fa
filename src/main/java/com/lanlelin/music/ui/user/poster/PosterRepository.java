/*
 * Owns the poster screen's live data holder, which PosterViewModel exposes; no code in this file
 * posts a value into it.
 */
package com.lanlelin.music.ui.user.poster;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.mvvm.BaseRepository;

public class PosterRepository extends BaseRepository {
    private final String TAG = "PosterRepository";
    private MutableLiveData<Data<JSONObject>> liveData = new MutableLiveData<>();

    public MutableLiveData<Data<JSONObject>> getLiveData() {
        return liveData;
    }

}

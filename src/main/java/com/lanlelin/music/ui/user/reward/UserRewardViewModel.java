/*
 * Passes the reward screens' requests (paged list, detail, logistics, confirm receipt, claim with
 * a delivery address) to UserRewardRepository. The three queries each return the repository's
 * LiveData for that call, while overReward and receiveReward return nothing and report only
 * through the one shared action LiveData.
 */
package com.lanlelin.music.ui.user.reward;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.mvvm.BaseViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserRewardViewModel extends BaseViewModel<UserRewardRepository> {

    /**
     * The repository's single action LiveData: results of overReward and receiveReward.
     */
    private LiveData<Data<String>> liveDataAction = repository.getLiveDataAction();

    public UserRewardViewModel(@NonNull Application application) {
        // BaseViewModel's constructor must set repository: liveDataAction's field initializer runs
        // right after this call and reads it.
        super(application);
    }

    public LiveData<Data<String>> getLiveDataAction() {
        return liveDataAction;
    }

    /**
     * 分页获取奖品列表
     */
    public LiveData<Data<JSONObject>> getRewardList(int pageNo, int pageSize, String keyword) {
        return repository.getRewardList(pageNo, pageSize, keyword);
    }

    /**
     * 确认收货，结果在getLiveDataAction
     */
    public void overReward(int id) {
        repository.overReward(id);
    }

    /**
     * 奖品详情
     */
    public LiveData<Data<JSONObject>> getRewardInfo(int id) {
        return repository.getRewardInfo(id);
    }

    /**
     * 物流信息
     */
    public LiveData<Data<List<JSONObject>>> getRewardExpress(int id) {
        return repository.getRewardExpress(id);
    }

    /**
     * 领取奖品，结果在getLiveDataAction
     * The body keys match those the detail screen reads back (receiveName, receiveMobile,
     * receiveArea, receiveAddress).
     */
    public void receiveReward(int id, String name, String mobile, String area, String address) {
        // id travels in the same map as the address fields; HashMap accepts null values, so a null
        // argument is sent as a null entry rather than left out.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("receiveName", name);
        params.put("receiveMobile", mobile);
        params.put("receiveArea", area);
        params.put("receiveAddress", address);
        repository.receiveReward(params);
    }
}

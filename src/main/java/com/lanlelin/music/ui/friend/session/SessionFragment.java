/*
 * Shows the user's chat sessions as one list built from two sources: sessions fetched from the
 * server and sessions stored locally. Both observers merge their results into the shared
 * sessionList field by "id" and sort it by "endTime", newest first. Server sessions are also
 * written to local storage. Each time the fragment becomes visible it asks the view model for the
 * local cache and then for the server list. An event-bus message from another user triggers
 * another cache reload, and tapping a row opens ChatActivity with that session's contact details.
 */
package com.lanlelin.music.ui.friend.session;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.asynchronize.eventbus.EventCenter;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lanlelin.music.R;
import com.lanlelin.music.common.App;
import com.lanlelin.music.module.room.IMSession;
import com.lanlelin.music.mvvm.AppRepository;
import com.lanlelin.music.ui.base.MVVMFragment;
import com.lanlelin.music.ui.im.ChatActivity;
import com.lanlelin.music.util.CollectionUtils;
import com.lanlelin.music.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SessionFragment extends MVVMFragment<SessionViewModel> {


    /**
     * Takes no arguments, so the fragment needs no bundle setup.
     */
    public static SessionFragment newInstance() {
        return new SessionFragment();
    }

    @BindView(R.id.m_list_container)
    SmartRefreshLayout mListContainer;
    @BindView(R.id.m_list)
    MyRecyclerView mList;
    private SessionAdapter listAdapter;
    /**
     * Shared merge target for both observers, created by whichever one fires first. Entries are
     * only appended or replaced, never removed, so sessions stay across updates.
     */
    private List<JSONObject> sessionList;

    @Override
    protected void initViewsAndEvents(Bundle saveInstanceState) {
        super.initViewsAndEvents(saveInstanceState);
        listAdapter = new SessionAdapter();
        mList.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Copies the clicked session into a Bundle under the keys ChatActivity reads; for
                // example, "relationId" is passed on as "id".
                JSONObject o = listAdapter.getItem(position);
                int type = o.getIntValue("type");
                int relationId = o.getIntValue("relationId");
                String relationName = o.getString("relationName");
                String relationAvatar = o.getString("relationAvatar");

                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                bundle.putInt("id", relationId);
                bundle.putString("name", relationName);
                bundle.putString("avatar", relationAvatar);
                readyGo(ChatActivity.class, bundle);
            }
        });


        // Both pull gestures are turned off, so the list changes only through the two LiveData
        // observers below.
        mListContainer.setEnableLoadMore(false);
        mListContainer.setEnableRefresh(false);
        //实时数据监听
        getViewModel().getLiveDataList().observe(this, data -> {
            data.showLoading();
            // Only a successful result is merged; other states fall through to showError without
            // touching the list.
            if (data.showSuccess()) {
                mListContainer.finishRefresh();
                List<JSONObject> list = data.data;
                // A null or empty success result leaves sessionList and the adapter as they were.
                if (list != null && list.size() > 0) {
                    if (sessionList == null) {
                        sessionList = new ArrayList<>();
                    }
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            JSONObject jsonObject = list.get(i);
                            // A result of -1 means no entry with this id exists yet, so it is
                            // appended; otherwise it replaces the old entry, keeping one row per
                            // session.
                            int index = CollectionUtils.indexOf(sessionList, jsonObject, "id");
                            if (index == -1) {
                                sessionList.add(jsonObject);
                            } else {
                                sessionList.set(index, jsonObject);
                            }
                            // Saving each server session as an IMSession lets later getLocalCache
                            // calls include it.
                            AppRepository.insertIMSession(jsonObject.toJavaObject(IMSession.class));
                        }
                    }

                    //设置数据排序
                    Collections.sort(sessionList, new Comparator<JSONObject>() {
                        @Override
                        public int compare(JSONObject o1, JSONObject o2) {
                            // A missing "endTime" reads as 0. For example, with o1 at 100 and o2
                            // at 200 the result is 100, which is positive, so o2 sorts first.
                            int time1 = o1.getIntValue("endTime");
                            int time2 = o2.getIntValue("endTime");
                            return time2 - time1;
                        }
                    });

                    // The adapter is given the same list instance, and notifyDataSetChanged
                    // redraws it after the in-place changes.
                    listAdapter.setNewData(sessionList);
                    listAdapter.notifyDataSetChanged();
                }
            }
            data.showError();
        });
        //本地缓存
        getViewModel().getLiveDataListCache().observe(this, list -> {
            // Unlike the server observer, this one sorts and pushes the list even when the cache
            // is empty.
            if (sessionList == null) {
                sessionList = new ArrayList<>();
            }
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // JSON.toJSON turns the IMSession entity into a JSONObject so both sources
                    // share one shape. A cached entry overwrites a server entry that has the same
                    // id.
                    JSONObject jsonObject = (JSONObject) JSON.toJSON(list.get(i));
                    int index = CollectionUtils.indexOf(sessionList, jsonObject, "id");
                    if (index == -1) {
                        sessionList.add(jsonObject);
                    } else {
                        sessionList.set(index, jsonObject);
                    }
                }
            }
            Collections.sort(sessionList, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject o1, JSONObject o2) {
                    int time1 = o1.getIntValue("endTime");
                    int time2 = o2.getIntValue("endTime");
                    return time2 - time1;
                }
            });
            listAdapter.setNewData(sessionList);
            listAdapter.notifyDataSetChanged();
        });

    }

    @Override
    protected boolean isBindEventBus() {
        // Returning true is what makes onEventComing receive events.
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Only code 42 is handled, and its data is cast straight to JSONObject.
        if (eventCenter.getEventCode() == 42) {
            JSONObject jsonObject = (JSONObject) eventCenter.getData();
            LogUtils.dTag(TAG, jsonObject);
            // A message whose fromId is the logged-in user's own id causes no reload.
            if (App.sLastLoginUser.getId() != jsonObject.getIntValue("fromId")) {
                //接收到的不是自己发送的消息 ,更新聊天列表
                getViewModel().getLocalCache();
            }
        }
    }

    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        // The cache is requested before the network fetch, and both results are merged into the
        // same sessionList.
        getViewModel().getLocalCache();
        getViewModel().offlineChat();
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Repeating the loads on every later visibility refreshes the list when the user comes
        // back.
        getViewModel().getLocalCache();
        getViewModel().offlineChat();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.im_session_fragment;
    }

}

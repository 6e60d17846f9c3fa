/*
 * Shows one beat of one track as a row of subdivision cells. The number of cells always follows
 * MetronomeDataUtils.getSubCount. While attached to a window it listens on the event bus. When
 * event 90000 arrives, it trims or extends its cells to the stored count and then refreshes every
 * cell.
 */
package com.lanlelin.music.ui.metronome.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.asynchronize.eventbus.EventBusUtil;
import com.androidwind.androidquick.module.asynchronize.eventbus.EventCenter;
import com.lanlelin.music.R;
import com.lanlelin.music.ui.metronome.utils.MetronomeDataUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description：指定玩家指定节拍视图
 */
public class PlayerBeatView extends FrameLayout {
    private JSONObject player;
    private JSONObject beat;
    private int trackIndex;//表示当前是第几轨道
    private int beatIndex;//表示当前是轨道的第几个节拍

    private LinearLayout subListView;

    public PlayerBeatView(Context context, JSONObject player, JSONObject beat, int trackIndex, int beatIndex) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.metronome_edit_player_beat, this);
        this.player = player;
        this.beat = beat;
        this.trackIndex = trackIndex;
        this.beatIndex = beatIndex;
        subListView = findViewById(R.id.m_sub_list);
        initSubs();
    }

    public void initSubs() {
        // The beat is reloaded from MetronomeDataUtils by track and beat index, and this replaces
        // the object passed to the constructor.
        beat = MetronomeDataUtils.getBeatItem(trackIndex, beatIndex);
        subListView.removeAllViews();
        int subLength = MetronomeDataUtils.getSubCount();
        for (int i = 0; i < subLength; i++) {
            // The beat's "list" array must hold at least getSubCount entries, because entry i
            // backs cell i.
            PlayerSubView subView = new PlayerSubView(getContext(), player, beat.getJSONArray("list").getJSONObject(i), trackIndex, beatIndex, i);
            subListView.addView(subView);
        }
    }

    /**
     * Matches the cell count to the stored count. With 4 cells and a count of 2, cells at index 3
     * and then 2 are removed. With 2 cells and a count of 5, cells 2, 3 and 4 are appended.
     */
    public void subChange() {
        beat = MetronomeDataUtils.getBeatItem(trackIndex, beatIndex);
        int subChildCount = subListView.getChildCount();
        int subValueLength = MetronomeDataUtils.getSubCount();
        if (subChildCount > subValueLength) {
            for (int i = subChildCount; i > subValueLength; i--) {
                subListView.removeViewAt(i - 1);
            }
        } else if (subChildCount < subValueLength) {
            for (int i = subChildCount; i < subValueLength; i++) {
                // New cells get their data from MetronomeDataUtils.initSub for this player, track,
                // beat and sub index.
                JSONObject begObject = MetronomeDataUtils.initSub(player, trackIndex, beatIndex, i);
                PlayerSubView subView = new PlayerSubView(getContext(), player, begObject, trackIndex, beatIndex, i);
                subListView.addView(subView);
            }
        }
        // Existing cells are refreshed too, not just the new ones, so every cell redraws after the
        // count changes.
        for (int i = 0; i < subListView.getChildCount(); i++) {
            ((PlayerSubView) subListView.getChildAt(i)).refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventCenter eventCenter) {
        //细分数量变化接收码
        if (eventCenter.getEventCode() == 90000) {
            subChange();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attachment, so only beat views currently in a window react to event
        // 90000.
        EventBusUtil.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtil.unregister(this);
    }
}

/*
 * A frame layout for one track's row: it inflates its layout and fills the beat list container
 * with a PlayerBeatView for each beat. Each beat view gets the player settings, that beat's JSON
 * and its track and beat indices.
 */
package com.lanlelin.music.ui.metronome.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.R;
import com.lanlelin.music.ui.metronome.utils.MetronomeDataUtils;

public class PlayerTrackView extends FrameLayout {

    private JSONObject player;

    private JSONObject track;

    private LinearLayout beatListView;

    private int trackIndex;

    public PlayerTrackView(Context context, JSONObject player, JSONObject track, int trackIndex) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.metronome_edit_player_track, this, true);
        this.player = player;
        this.track = track;
        this.trackIndex = trackIndex;
        beatListView = findViewById(R.id.m_beat_list);
        initBeats();
    }

    /**
     * Clears the container first so repeated calls rebuild the row instead of appending. The count
     * comes from MetronomeDataUtils.getBeatCount, not the track's list size, so the list needs at
     * least that many entries; a count of zero leaves the row empty.
     */
    public void initBeats() {
        beatListView.removeAllViews();
        int beatCount = MetronomeDataUtils.getBeatCount();
        for (int i = 0; i < beatCount; i++) {
            JSONArray beats = track.getJSONArray("list");
            JSONObject beat = beats.getJSONObject(i);
            PlayerBeatView playerBeat = new PlayerBeatView(getContext(), player, beat, trackIndex, i);
            beatListView.addView(playerBeat);
        }
    }
}

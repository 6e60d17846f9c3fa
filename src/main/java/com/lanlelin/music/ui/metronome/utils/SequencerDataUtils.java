/*
 * Turns the metronome's JSON pattern data, read from MetronomeDataUtils, into note events sent to
 * ConductorUtils.addTrack, each given as a track id, a note value, a volume and a tick. A tick is
 * a step position: a beat or group index times the sub count, plus the sub index. A voiceType of 1
 * maps to volume 50 and 2 to a louder volume (127 or 99, depending on the method). A missing
 * voiceType counts as 3. setConductorUtils has to be called first, as every method here hands its
 * events to that object once it finds data. Hi-hat rows are handled apart: createAllNoHatTrack
 * skips the types in H_HatTypes, and CreateAllHatTrack merges the three hat rows into one track.
 */
package com.lanlelin.music.ui.metronome.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.common.Constant;
import com.lanlelin.music.util.StrUtils;

public class SequencerDataUtils {
    /**
     * Track type values that createAllNoHatTrack leaves out, even when those tracks are selected.
     */
    private  int[] H_HatTypes = {
            1,2,9
    };

    /**
     * Receives every event built here; it is read without a null check, so it must be set before
     * any create or add method runs.
     */
    private ConductorUtils conductorUtils;

    public void setConductorUtils(ConductorUtils conductorUtils) {
        this.conductorUtils = conductorUtils;
    }

    /***
     * 给sequencer创建轨道
     */
    public void createAllNoHatTrack() {
        // subCount is the number of steps per group, used to turn group j and sub k into the tick
        // subCount * j + k.
        int subCount = MetronomeDataUtils.getSubCount();
        JSONArray trackList = MetronomeDataUtils.getTrackList();
        if (trackList == null) {
            return;
        }
        for (int i = 0; i < trackList.size(); i++) {
            JSONObject trackObject = trackList.getJSONObject(i);
            String trackText = trackObject.getString("text").replace("-", "_").replace(".", "_");
            int type = trackObject.getIntValue("type");
            // The text has '-' and '.' turned into '_' so it matches MusicalKeyType names such as
            // Hi_Hat. This lookup runs before the H_HatTypes and isSelected check, so skipped tracks
            // are resolved too.
            Constant.MusicalKeyType musicalKeyType = Constant.MusicalKeyType.valueOf(trackText);
            // The track id is derived from the note value, so every event of one MusicalKeyType
            // lands on the same track.
            int trackId = Constant.MusicalKeyType.getTrakId(musicalKeyType.getValue());
            // Hat types and unselected tracks add no events.
            if (StrUtils.contains(H_HatTypes, type) || !trackObject.getBooleanValue("isSelected")) {
                continue;
            }
            // Groups are placed by their position j in this list, not by their groupId field, so
            // the j-th group fills the ticks from subCount * j onward.
            JSONArray groupList = trackObject.getJSONArray("list");
            for (int j = 0; j < groupList.size(); j++) {
                JSONObject GroupObject = groupList.getJSONObject(j);
                if(GroupObject == null){
                    continue;
                }
                GroupObject.getIntValue("groupId");
                JSONArray subList = GroupObject.get("list") == null ? null : GroupObject.getJSONArray("list");
                if(subList == null){
                    continue;
                }
                for (int k = 0; k < subList.size(); k++) {
                    JSONObject subObject = subList.getJSONObject(k);
                    // A missing voiceType reads as 3, a rest, which adds no event at all.
                    int voiceType = (subObject.get("voiceType") == null ? 3 : subObject.getIntValue("voiceType"));
                    if (voiceType == 3) {
                        continue;
                    }
                    // voiceType 1 gives 50 and 2 gives 127; any other value besides 3 still adds
                    // an event, at volume 0.
                    int volume = 0;
                    if (voiceType == 1) {
                        volume = 50;
                    } else if (voiceType == 2) {
                        volume = 127;
                    }

                    // With subCount 4, group 2 and sub 3, the tick is 4 * 2 + 3 = 11.
                    int tick = subCount * j + k;
                    conductorUtils.addTrack(trackId, musicalKeyType.getValue(), volume, tick, 0);
                }
            }
        }
    }
    /**
     * Returns hat row list[beat].list[sub], or null when the row, its beat list or that beat entry
     * is missing.
     */
    private JSONObject getHatObject(JSONObject object, int sub, int beat){
        if(object == null){
            return null;
        }
        JSONArray  list = object.getJSONArray("list");
        if(list != null){
            JSONObject object1 = list.getJSONObject(beat);
            if(object1 != null && object1.getJSONArray("list") != null){
                return object1.getJSONArray("list").getJSONObject(sub);
            }
        }
        return null;
    }

    /**
     * 根据trackId创建轨道
     * @param musicGroup
     * @param trackIndex
     */
    public void CreateTrackByTrackId(int musicGroup, int trackIndex){
        // Rebuilds the events of one instrument. musicGroup picks the note through the
        // musicGroupEnum description, which must name a MusicalKeyType constant or valueOf throws.
        // trackIndex picks the beat list.
        int subCount = MetronomeDataUtils.getSubCount();
        JSONArray beatList = MetronomeDataUtils.getBeatList(trackIndex);
        Constant.musicGroupEnum musicGroupEnum = Constant.musicGroupEnum.valueOf(musicGroup);
        Constant.MusicalKeyType musicalKeyType = Constant.MusicalKeyType.valueOf(musicGroupEnum.getDescription());
        int trackId = Constant.MusicalKeyType.getTrakId(musicalKeyType.getValue());
        // Both enum lookups run before this null check, so a bad musicGroup fails even when there
        // are no beats.
        if(beatList == null){
            return;
        }
        for (int i = 0; i < beatList.size(); i++) {
            JSONObject beatObject = beatList.getJSONObject(i);
            // A beat without a list is read as an empty array and adds nothing.
            JSONArray subList = beatObject.get("list") == null ? new JSONArray() : beatObject.getJSONArray("list");
            if(subList == null){
                continue;
            }
            for (int k = 0; k < subList.size(); k++) {
                JSONObject subObject = subList.getJSONObject(k);
                if(subObject == null){
                    continue;
                }
                // Here the tick comes from each sub's own groupId field, not from the beat
                // position i; a sub without groupId reads as 0.
                int groupId = subObject.getIntValue("groupId");
                // Unlike createAllNoHatTrack, a rest or a missing voiceType is not skipped: the
                // event is still added, at volume 0. voiceType 2 gives 99 here.
                int voiceType = (subObject.get("voiceType") == null ? 3 : subObject.getIntValue("voiceType"));
                int volume = 0;
                if (voiceType == 1) {
                    volume = 50;
                } else if (voiceType == 2) {
                    volume = 99;
                }
                // With groupId 1, subCount 4 and sub 2, the tick is 1 * 4 + 2 = 6.
                int tick = groupId * subCount + k;
                conductorUtils.addTrack(trackId, musicalKeyType.getValue(), volume, tick, 0);
            }
        }
    }

    /***
     * 给sequencer创建HatTrack轨道
     */
    public void CreateAllHatTrack() {
        // Expects exactly three hat rows, in the order open, half, close; with any other count
        // nothing is written.
        JSONArray hats = MetronomeDataUtils.getHatTrackList();
        if(hats.size() != 3){
            return;
        }
        JSONObject open = hats.getJSONObject(0);
        JSONObject half = hats.getJSONObject(1);
        JSONObject close = hats.getJSONObject(2);
        int subCount = MetronomeDataUtils.getSubCount();
        int beatCount = MetronomeDataUtils.getBeatCount();
        // 音量为0时沿用上一次的hatKey
        int hatKey = 0;
        // Walks every beat and sub of the grid, so each step gets exactly one hat event, silent
        // steps included.
        for (int i = 0; i < beatCount; i++) {
            for (int j = 0; j < subCount; j++) {
                //0--open, 1-half, 2--close
                JSONObject openObject = getHatObject(open, j,i);
                JSONObject halfObject = getHatObject(half,j,i);
                JSONObject closeObject = getHatObject(close, j,i);
                // A missing sub or voiceType reads as 3, a rest.
                int halfVoiceType = (halfObject == null || halfObject.get("voiceType") == null ? 3 : halfObject.getIntValue("voiceType"));
                boolean halfSelected = half.getBooleanValue("isSelected");
                int closeVoiceType = (closeObject == null || closeObject.get("voiceType") == null ? 3 : closeObject.getIntValue("voiceType"));
                boolean closeSelected = close.getBooleanValue("isSelected");
                int openVoiceType = (openObject == null || openObject.get("voiceType") == null ? 3 : openObject.getIntValue("voiceType"));
                boolean openSelected = open.getBooleanValue("isSelected");
                int soundingHat = 0;//0--null
                // At most one hat sounds per step. Half wins over close, and close wins over open;
                // each needs its row selected and a voiceType other than 3. For example, a half
                // rest, a selected close with voiceType 2 and a selected open with voiceType 1
                // give 2, so P_Hi_Hat plays at 99.
                soundingHat =
                        halfSelected  //1--half
                        && halfVoiceType != 3
                        ? 1
                        : closeVoiceType != 3 && closeSelected? 2:
                                openVoiceType != 3 && openSelected? 3: 0;
                int volume = 0;
                // In each sounding case, voiceType 1 gives 50 and any other value gives 99. The
                // note depends only on which row won. hatKey stays set after this switch and
                // carries over to the next steps.
                switch (soundingHat) {
                    case 1:
                        if(halfVoiceType == 1){
                            volume = 50;
                            hatKey =Constant.MusicalKeyType.valueOf("Hi_Hat").getValue();
                        }else{
                            volume = 99;
                            hatKey = Constant.MusicalKeyType.valueOf("Hi_Hat").getValue();
                        }
                        break;
                    case 2:
                        if(closeVoiceType == 1){
                            volume = 50;
                            hatKey =Constant.MusicalKeyType.valueOf("P_Hi_Hat").getValue();
                        }else{
                            volume = 99;
                            hatKey =Constant.MusicalKeyType.valueOf("P_Hi_Hat").getValue();
                        }
                        break;
                    case 3:
                        if(openVoiceType == 1){
                            volume = 50;
                            hatKey =Constant.MusicalKeyType.valueOf("Open_Hi_Hat").getValue();
                        }else{
                            volume = 99;
                            hatKey =Constant.MusicalKeyType.valueOf("Open_Hi_Hat").getValue();
                        }
                        break;
                    case 0:
                        volume = 0;
                        break;
                }
                int tick = subCount * i + j;
                // Hat events always go to track 7 at step subCount * beat + sub; with subCount 4,
                // beat 2, sub 1 gives 9. On silent subs (case 0) the note is the last hatKey, or 0
                // if nothing has sounded yet.
                conductorUtils.addTrack(7, hatKey, volume, tick, 0);

            }
        }
    }


    /***
     * 变化--添加一个subItem
     * @param musicGroup
     * @param dataIndex
     * @param voiceType
     * @param groupId
     * @param SubId
     */
    public void addSubEvent(int  musicGroup, int dataIndex, int voiceType, int groupId, int SubId){
        // Adds one event for a single changed sub. The track and note come from musicGroup, in the
        // same way as in CreateTrackByTrackId.
        int subCount = MetronomeDataUtils.getSubCount();
        //获取轨道名称
        Constant.musicGroupEnum musicGroupEnum = Constant.musicGroupEnum.valueOf(musicGroup);
        //转换为MusicalKeyType
        Constant.MusicalKeyType musicalKeyType = Constant.MusicalKeyType.valueOf(musicGroupEnum.getDescription());
        //获取相应的trackId
        int trackId = Constant.MusicalKeyType.getTrakId(musicalKeyType.getValue());
        // voiceType 1 gives 50 and 2 gives 99. Any other value still adds the event, at volume 0.
        int volume = 0;
        if (voiceType == 1) {
            volume = 50;
        } else if (voiceType == 2) {
            volume = 99;
        }

        // With groupId 3, subCount 4 and SubId 1, the tick is 3 * 4 + 1 = 13.
        int tick = (groupId * subCount) + SubId;
        conductorUtils.addTrack(trackId, musicalKeyType.getValue(), volume, tick, 0);
    }

}

/*
 * Holds the metronome's whole state as one static fastjson object, musicData. It stores subs, clef
 * and speed, plus the track grid under musicJson and the staff under myMusic. init reads the
 * player list from the player.json asset and then either restores musicData from the disk cache or
 * builds it fresh. The grid has one track per player, beatCount beats per track and subs cells per
 * beat. Changes to clef or subs rebuild the grid, which discards any edits. Most mutators write
 * the whole object back to the cache. Getters walk the nesting and return null where musicData is
 * missing.
 */
package com.lanlelin.music.ui.metronome.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.lanlelin.music.MyApplication;
import com.lanlelin.music.util.ConvertUtils;
import com.lanlelin.music.util.StrUtils;
import com.lanlelin.music.util.SystemUtils;

public class MetronomeDataUtils {
    /**
     * Defaults used by resetToDefault. initMusicDataWithData overwrites them from the cached data.
     */
    public static String currentClef = "4/4";
    public static int currentSubs = 4;
    public static double currentSpeed = 120;


    //基础数据列表，从player.json中来的
    public static JSONArray playerList;
    //表演数据
    public static JSONObject musicData;

    /**
     * Must run before any grid method, since initTrackList, initSubList and getPlayerType all
     * index into playerList.
     */
    public static void init(boolean isFresh) {
        String playerJson = SystemUtils.getJson(MyApplication.getInstance(), "player.json");
        playerList = JSON.parseObject(playerJson).getJSONArray("root");

        initData(isFresh);
    }

    public static int getPlayerType(int index){
        return playerList.getJSONObject(index).getIntValue("type");
    }

    public static void cacheData() {
        CacheDiskUtils cacheDiskUtils = CacheDiskUtils.getInstance();
        cacheDiskUtils.put("CACHE_MUSIC_DATA", musicData.toString());
    }

    /**
     * A true flag restores the cached object when one exists and adopts it without rebuilding. A
     * false flag, or an empty cache, builds musicData again from the current* values.
     */
    public static void initData(boolean isFresh) {
        if (isFresh) {
            CacheDiskUtils cacheDiskUtils = CacheDiskUtils.getInstance();
            String cachedJson = cacheDiskUtils.getString("CACHE_MUSIC_DATA");
            if (isFresh && StrUtils.isNotBlank(cachedJson)) {
                JSONObject json = JSON.parseObject(cachedJson);
                initMusicDataWithData(json);
                return;
            }
        }
        musicData = new JSONObject();
        // 提前设置好数据
        resetToDefault();
    }

    /**
     * Rebuilds the grid from the current* values and caches it. This replaces any staff and cell
     * edits.
     */
    public static void resetToDefault() {
        musicData.put("subs", currentSubs);
        musicData.put("clef", currentClef);
        musicData.put("speed", currentSpeed);
        initMusicData();
        cacheData();
    }

    /**
     * A denominator of 2 sets subs to 2, and any other denominator sets 4. Both the staff and the
     * grid are then rebuilt for the new beat count.
     */
    public static void changeClef(String clef) {
        currentClef = clef;
        musicData.put("clef", clef);
        if (getNote() == 2) {
            musicData.put("subs", 2);
        } else {
            musicData.put("subs", 4);
        }
        initMusicData();
        cacheData();
    }

    public static void changeSubCount(int subCount) {
        currentSubs = subCount;
        musicData.put("subs", subCount);
        initMusicData();
        cacheData();
    }

    /**
     * Speed doesn't change the grid shape, so nothing is rebuilt. Only the value is stored and
     * cached.
     */
    public static void changeSpeed(int speed) {
        currentSpeed = speed;
        musicData.put("speed", speed);
        cacheData();
    }

    public static void changeStaff(JSONArray staff) {
        musicData.put("myMusic", staff);
        cacheData();
    }

    /**
     * Takes the cached object as the live state, including its existing musicJson and myMusic. The
     * current* fields are synced from it.
     */
    public static void initMusicDataWithData(JSONObject json) {
        musicData = json;
        currentSubs = musicData.getIntValue("subs");
        currentClef = musicData.getString("clef");
        currentSpeed = musicData.getDouble("speed");
    }

    public static void initMusicData() {
        musicData.put("myMusic", initStaff());
        musicData.put("musicJson", initTrackList());
    }

    public static JSONArray initStaff() {
        return new JSONArray();
    }

    /**
     * One track per playerList entry, all selected at first. For example, 4/4 with 4 subs gives
     * each track 8 beats × 4 cells = 32 cells.
     */
    public static JSONArray initTrackList() {
        JSONArray tracks = new JSONArray();

        for (int s = 0; s < playerList.size(); s++) {
            JSONObject playerItem = playerList.getJSONObject(s);
            JSONObject trackItem = new JSONObject();
            trackItem.put("text", playerItem.getString("text"));
            trackItem.put("code", playerItem.getString("code"));
            trackItem.put("type", playerItem.getIntValue("type"));
            trackItem.put("isSelected", true);
            trackItem.put("isUp", playerItem.getBooleanValue("isUp"));

            trackItem.put("list", initBeatList(s, getBeatCount()));
            tracks.add(trackItem);
        }
        return tracks;
    }

    public static JSONArray initBeatList(int indexItem, int times) {
        JSONArray beats = new JSONArray();
        for (int i = 0; i < times; i++) {
            JSONObject beat = new JSONObject();
            beat.put("groupId", i);
            beat.put("list", initSubList(indexItem, i, getSubCount()));
            beats.add(beat);
        }
        return beats;
    }

    public static JSONArray initSubList(int indexItem, int indexBeat, int groupSize) {
        JSONArray array = new JSONArray();
        JSONObject playerItem = playerList.getJSONObject(indexItem);
        for (int i = 0; i < groupSize; i++) {
            array.add(initSub(playerItem, indexItem, indexBeat, i));
        }
        return array;
    }

    /**
     * Each new cell starts selected, with voiceEnum 0 and voiceType 3. It also copies the player's
     * text and code.
     */
    public static JSONObject initSub(JSONObject playerItem, int indexItem, int indexBeat, int indexSub) {
        JSONObject sub = new JSONObject();
        sub.put("id", indexSub);
        sub.put("text", playerItem.getString("text"));
        sub.put("code", playerItem.getString("code"));
        sub.put("voiceEnum", 0);
        sub.put("groupId", indexBeat);
        sub.put("isSelected", true);

        sub.put("voiceType", 3);
        return sub;
    }

    public static int getSubCount() {
        return musicData.getIntValue("subs");
    }

    /**
     * The clef numerator doubled. For example, "3/4" splits to "3", which gives 6 beats.
     */
    public static int getBeatCount() {
        return ConvertUtils.toInt(musicData.getString("clef").split("/")[0]) * 2;
    }

    public static String getClef() {
        return musicData.getString("clef");
    }

    public static int getSpeed() {
        return musicData.getIntValue("speed");
    }

    /**
     * The clef denominator. For example, "6/8" gives 8.
     */
    public static int getNote() {
        return ConvertUtils.toInt(musicData.getString("clef").split("/")[1]);
    }

    /**
     * With no data loaded, every track counts as selected.
     */
    public static boolean isTackSelected(int indexItem) {
        if (musicData == null) return true;
        return getTrackList().getJSONObject(indexItem).getBooleanValue("isSelected");
    }

    /**
     * track-轨道
     *
     * @return
     */
    public static JSONArray getTrackList() {
        if (musicData != null)
            return musicData.getJSONArray("musicJson");
        return null;
    }

    public static JSONArray getStaffList() {
        if (musicData != null)
            return musicData.getJSONArray("myMusic");
        return null;
    }

    /**
     * Collects the tracks whose type StrUtils.contains matches against 1, 2 or 9. The list keeps
     * the order of musicJson.
     */
    public static JSONArray getHatTrackList() {
        int[] trackTypeList = new int[]{1, 2, 9};
        JSONArray hatList = new JSONArray();
        JSONArray trackList = getTrackList();
        if (trackList != null) {
            for (int i = 0; i < trackList.size(); i++) {
                JSONObject track = trackList.getJSONObject(i);
                if (StrUtils.contains(trackTypeList, track.getIntValue("type"))) {
                    hatList.add(track);
                }
            }
        }
        return hatList;
    }

    /**
     * 获取音轨
     *
     * @return
     */
    public static JSONObject getTrackItem(int indexItem) {
        if (musicData != null)
            return musicData.getJSONArray("musicJson").getJSONObject(indexItem);
        return null;
    }

    public static JSONArray getBeatList(int indexItem) {
        JSONObject item = getTrackItem(indexItem);
        if (item != null) return item.getJSONArray("list");
        return null;
    }

    /**
     * 获取某个节拍
     * @param indexItem
     * @param indexBeat
     * @return
     */
    public static JSONObject getBeatItem(int indexItem, int indexBeat) {
        JSONArray list = getBeatList(indexItem);
        if (list != null) return list.getJSONObject(indexBeat);
        return null;
    }

    public static JSONArray getSubList(int indexItem, int indexBeat) {
        JSONObject beatItem = getBeatItem(indexItem, indexBeat);
        if (beatItem != null) {
            return beatItem.getJSONArray("list");
        }
        return null;
    }

    public static JSONObject getSubItem(int indexItem, int indexBeat, int indexSub) {
        JSONArray subList = getSubList(indexItem, indexBeat);
        if (subList != null) {
            return subList.getJSONObject(indexSub);
        }
        return null;
    }

    /**
     * Replaces one cell and then puts the sub list back into its beat, the beat list into its
     * track and the track list into musicData. isCache lets callers batch several edits and write
     * the cache once.
     */
    public static void setSub(int indexItem, int indexBeat, int indexSub, JSONObject sub, boolean isCache) {
        JSONArray subList = getSubList(indexItem, indexBeat);
        if (subList != null) {
            subList.set(indexSub, sub);
            setSubListToBeat(indexItem, indexBeat, subList);
        }
        if (isCache) cacheData();
    }

    public static void setSubListToBeat(int indexItem, int indexBeat, JSONArray list) {
        JSONArray beatList = getBeatList(indexItem);
        JSONObject beat = beatList.getJSONObject(indexBeat);
        beat.put("list", list);
        setBeatListToTrack(indexItem, beatList);
    }

    public static void setBeatListToTrack(int indexItem, JSONArray list) {
        JSONArray trackList = getTrackList();
        JSONObject track = trackList.getJSONObject(indexItem);
        track.put("list", list);
        musicData.put("musicJson", trackList);
    }

    /**
     * Sets one track's isSelected flag, stores the list back into musicData and caches it.
     */
    public static void playerSelectedChange(int indexItem, boolean isSelected) {
        JSONArray trackList = getTrackList();
        JSONObject track = trackList.getJSONObject(indexItem);
        track.put("isSelected", isSelected);
        trackList.set(indexItem, track);
        musicData.put("musicJson", trackList);
        cacheData();
    }
}

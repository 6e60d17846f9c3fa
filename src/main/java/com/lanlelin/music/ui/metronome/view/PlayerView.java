/*
 * A frame layout for one player's row header: it loads the player's image from assets and shows a
 * radio button for the player's selection. The player JSON and its initial selection come from
 * MetronomeDataUtils by index. Toggling the button stores the new selection there, rebuilds a
 * per-beat summary of the player's track and sends it with event code 33.
 */
package com.lanlelin.music.ui.metronome.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.asynchronize.eventbus.EventBusUtil;
import com.androidwind.androidquick.module.asynchronize.eventbus.EventCenter;
import com.blankj.utilcode.util.LogUtils;
import com.lanlelin.music.R;
import com.lanlelin.music.common.Constant;
import com.lanlelin.music.module.QuickModule;
import com.lanlelin.music.ui.metronome.utils.MetronomeDataUtils;
import com.lanlelin.music.util.StrUtils;

import java.util.HashMap;
import java.util.Map;

public class PlayerView extends FrameLayout {

    public RadioButton mRadioBtn;

    public ImageView mPlayerImg;

    /**
     * Seeded from the model in the constructor and flipped on each click; the radio button is
     * driven from this field rather than from its own checked state.
     */
    private boolean isSelected;

    private JSONObject player;

    public PlayerView(Context context, final int index) {
        super(context);

        player = MetronomeDataUtils.playerList.getJSONObject(index);
        LayoutInflater.from(getContext()).inflate(R.layout.metronome_edit_player, this, true);
        mRadioBtn = findViewById(R.id.m_radio_btn);
        mPlayerImg = findViewById(R.id.m_player_type);

        // The asset path is built from the player's img value, e.g. img "3" loads
        // player/player_3.png.
        String path = "player/player_" + player.getString("img") + ".png";
        QuickModule.imageProcessor().loadAsset(path, mPlayerImg);

        isSelected = MetronomeDataUtils.isTackSelected(index);
        mRadioBtn.setChecked(isSelected);
        mRadioBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button is set from isSelected explicitly because a RadioButton does not
                // uncheck itself when tapped again; this makes it act as a toggle.
                isSelected = !isSelected;
                mRadioBtn.setChecked(isSelected);
                MetronomeDataUtils.playerSelectedChange(index, isSelected);

                Map<String, Object> data = new HashMap<String, Object>();
                JSONArray beatList = MetronomeDataUtils.getBeatList(index);
                LogUtils.dTag("beatlist", beatList);
                int musicGroupId = player.getIntValue("type");
                int playIndex = index;

                // Builds one entry per beat holding groupId, value (the RestEnumType descriptions
                // of columns whose voiceType is not 3, in column order) and attrch. attrch gets
                // one comma-terminated segment per column, either the mark followed by the
                // player's type or a blank. A missing voiceType counts as 3, a missing mark as
                // empty, and a missing column list as no columns.
                JSONArray lists = new JSONArray();
                for (int i = 0; i < beatList.size(); i++) {
                    JSONObject beat = beatList.getJSONObject(i);
                    int groupId = beat.getIntValue("groupId");
                    JSONArray subs = beat.get("list") == null ? new JSONArray() : beat.getJSONArray("list");
                    String attrch = "";
                    String subName = "";
                    for (int column = 0; column < subs.size(); column++) {
                        JSONObject subItem = subs.getJSONObject(column);
                        int voiceType = subItem.get("voiceType") == null ? 3 : subItem.getIntValue("voiceType");

                        // A column of type 3 gets an extra blank in front of its segment.
                        if (voiceType == 3) {
                            attrch += StrUtils.format("{}", " ");
                        } else {
                            subName += Constant.RestEnumType.valueOf(column).getDescription();
                        }

                        String eStr = subItem.get("extendedField") == null ? "" : subItem.getString("extendedField");
                        if (!eStr.isEmpty()) {
                            attrch += StrUtils.format("{}{},", eStr, String.valueOf(musicGroupId));
                        } else {
                            attrch += StrUtils.format("{},", " ");
                        }
                    }
                    // Drops the trailing comma left by the last column; the length check keeps a
                    // beat with no columns, whose attrch stays empty, from failing in substring.
                    if (attrch.length() > 0) {
                        attrch = attrch.substring(0, attrch.length() - 1);
                    }

                    JSONObject obj = new JSONObject();
                    obj.put("groupId", groupId);
                    obj.put("value", subName);
                    obj.put("attrch", attrch);
                    lists.add(obj);
                }

                // The event carries the player's layout settings, the new selection, the per-beat
                // list, and both the player's type and its position in the list.
                data.put("staffSpace", player.getIntValue("staffSpace"));
                data.put("isSelected", isSelected);
                data.put("isUp", player.getBooleanValue("isUp"));
                data.put("musicObj", lists);
                data.put("musicGroupId", musicGroupId);
                data.put("trackIndex", playIndex);
                EventBusUtil.sendEvent(new EventCenter<Map<String, Object>>(33, data));
            }
        });

    }
}

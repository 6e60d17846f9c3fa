/*
 * Shows one subdivision cell of a track's beat as a shaded circle and lets the user edit it: a
 * click cycles its voice type, a drop attaches the dragged text as a mark, and a click on the mark
 * removes it. Each edit changes the sub JSON object in place, writes it back through
 * MetronomeDataUtils.setSub, and announces it on the event bus as a map of indices under codes 30,
 * 31 or 34. initVoiceType repaints the cell from sub after changes. Tracks listed in H_HatTypes
 * report through hatNoteClick, which picks the voice from whichever of the three hi-hat tracks is
 * selected.
 */
package com.lanlelin.music.ui.metronome.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.SystemClock;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.asynchronize.eventbus.EventBusUtil;
import com.androidwind.androidquick.module.asynchronize.eventbus.EventCenter;
import com.blankj.utilcode.util.LogUtils;
import com.lanlelin.music.R;
import com.lanlelin.music.common.Constant;
import com.lanlelin.music.ui.metronome.utils.MetronomeDataUtils;
import com.lanlelin.music.util.StrUtils;
import com.lanlelin.music.view.RCImageView;

import java.util.HashMap;
import java.util.Map;

public class PlayerSubView extends FrameLayout {

    /**
     * Track-level settings: the type, the two gradient colours, isUp and staffSpace are read from
     * it.
     */
    private JSONObject player;

    /**
     * This cell's data; voiceType selects the drawing and extendedField holds the optional text
     * mark, and a voiceType of 3 is the state skipped when naming sounding columns and whose mark
     * is cleared.
     */
    private JSONObject sub;

    /**
     * Together with beatIndex and subIndex, locates this cell in the model: track, beat within the
     * track, column within the beat.
     */
    private int trackIndex;

    private int beatIndex;

    private int subIndex;

    private RCImageView mSubImg;

    private TextView mSubFlag;

    // track indexes handled as hi-hat tracks
    private int[] H_HatTypes = new int[]{1, 2, 9};

    public PlayerSubView(Context context, JSONObject player, JSONObject sub, int trackIndex, int beatIndex, int subIndex) {
        super(context);

        LayoutInflater.from(getContext()).inflate(R.layout.metronome_edit_player_sub, this, true);
        this.player = player;
        this.sub = sub;
        this.trackIndex = trackIndex;
        this.beatIndex = beatIndex;
        this.subIndex = subIndex;
        final int musicGroupId = player.getIntValue("type");
        mSubFlag = findViewById(R.id.m_sub_flag);
        mSubImg = findViewById(R.id.m_sub_img);
        // Starts with the faintest drawing; initVoiceType at the end of the constructor replaces
        // it for types 1 to 3, and any other stored type keeps this one.
        mSubImg.setImageDrawable(getBg(3));

        // A missing mark reads as empty, leaving the flag at its layout-defined visibility.
        String s = this.sub.get("extendedField") == null ? "" : this.sub.getString("extendedField");
        if (!s.isEmpty()) {
            mSubFlag.setVisibility(VISIBLE);
            mSubFlag.setText(s);
        }

        // Cycles voiceType 1 to 2 to 3 and back to 1; any other value is written back unchanged.
        // Moving from 2 to 3 also sends event 31 with an empty handValue when a mark exists,
        // matching the mark that initVoiceType clears for type 3.
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                int voiceType = PlayerSubView.this.sub.getIntValue("voiceType");
                if (voiceType == 1) {
                    voiceType = 2;
                } else if (voiceType == 2) {
                    String sf = PlayerSubView.this.sub.getString("extendedField");
                    if (StrUtils.isNotBlank(sf)) {
                        Map<String, Object> data = new HashMap<String, Object>();
                        data.put("musicGroupId", trackIndex);
                        data.put("groupId", beatIndex);
                        data.put("columnId", subIndex);
                        data.put("handValue", "");
                        EventBusUtil.sendEvent(new EventCenter<Map<String, Object>>(31, data));
                    }

                    voiceType = 3;
                } else if (voiceType == 3) {
                    voiceType = 1;
                }

                PlayerSubView.this.sub.put("voiceType", voiceType);
                MetronomeDataUtils.setSub(trackIndex, beatIndex, subIndex, PlayerSubView.this.sub, true);
                LogUtils.dTag("zl", MetronomeDataUtils.getSubItem(trackIndex, beatIndex, subIndex).toJSONString());
                initVoiceType();


                // Builds restValue by joining the RestEnumType description of every column whose
                // voiceType is not 3, by column number; with four columns where only 0 and 2 are
                // 3, it joins the descriptions for columns 1 and 3.
                JSONObject beatData = MetronomeDataUtils.getBeatItem(trackIndex, beatIndex);
                JSONArray subs = beatData.getJSONArray("list");
                String subName = "";
                for (int column = 0; column < subs.size(); column++) {
                    JSONObject subItem = subs.getJSONObject(column);
                    if (subItem.getIntValue("voiceType") != 3) {
                        subName += Constant.RestEnumType.valueOf(column).getDescription();
                    }
                }

                // Event 30 carries the beat's rebuilt restValue with the track's layout settings;
                // musicGroupId here is the player's type, while trackIndex identifies the row.
                Map<String, Object> data = new HashMap<String, Object>();
                data.put("groupId", beatIndex);
                data.put("musicGroupId", musicGroupId);
                data.put("isUp", player.getBooleanValue("isUp"));
                data.put("staffLine", player.getIntValue("staffSpace"));
                data.put("restValue", subName);
                data.put("trackIndex", trackIndex);
                EventBusUtil.sendEvent(new EventCenter<Map<String, Object>>(30, data));

                // Non-hi-hat tracks report their own new voiceType with event 34; hi-hat tracks
                // report instead through hatNoteClick, which sends the combined hi-hat state for
                // this column.
                if (!StrUtils.contains(H_HatTypes, trackIndex)) {
                    data = new HashMap<String, Object>();
                    data.put("voiceType", voiceType);
                    data.put("musicGroupId", musicGroupId);
                    data.put("beatId", beatIndex);
                    data.put("subId", subIndex);
                    data.put("trackIndex", trackIndex);
                    EventBusUtil.sendEvent(new EventCenter<Map<String, Object>>(34, data));
                } else {
                    hatNoteClick();
                }
            }
        };
        mSubImg.setOnClickListener(onClickListener);
        // Returning true for every action, including ACTION_DRAG_STARTED, keeps this view
        // receiving events for the rest of the drag, so it gets the drop.
        mSubImg.setOnDragListener(new OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                String TAG = "zl";
                String className = v.getClass().getSimpleName();
                String str = TAG + "_" + trackIndex + "_" + beatIndex + "_" + subIndex;

                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        Log.i(str, "开始拖拽");
                        break;

                    case DragEvent.ACTION_DRAG_ENTERED:
                        Log.i(str, "拖拽的view进入监听的view时");
                        break;

                    case DragEvent.ACTION_DRAG_LOCATION:
                        float curX = event.getX();
                        float curY = event.getY();
                        long time = SystemClock.currentThreadTimeMillis();
                        Log.i(str, "拖拽的view在BLUE中的位置:x =" + curX + ",y=" + curY);
                        break;

                    case DragEvent.ACTION_DRAG_EXITED:
                        Log.i(str, "拖拽的view离开监听的view时");
                        break;
                    // Only cells of type 1 or 2 accept a mark; the drag's local state must be a
                    // TextView, or the cast fails. Its text becomes extendedField, is saved and is
                    // announced with event 31.
                    case DragEvent.ACTION_DROP:
                        int voiceType = PlayerSubView.this.sub.getIntValue("voiceType");
                        if (voiceType == 1 || voiceType == 2) {
                            TextView dragTxt = (TextView) event.getLocalState();
                            mSubFlag.setText(dragTxt.getText());
                            mSubFlag.setVisibility(VISIBLE);
                            String extendedField = dragTxt.getText().toString();
                            PlayerSubView.this.sub.put("extendedField", extendedField);
                            MetronomeDataUtils.setSub(trackIndex, beatIndex, subIndex, PlayerSubView.this.sub, true);

                            Map<String, Object> data = new HashMap<String, Object>();
                            data.put("groupId", beatIndex);
                            data.put("columnId", subIndex);
                            data.put("musicGroupId", trackIndex);
                            data.put("handValue", extendedField);
                            EventBusUtil.sendEvent(new EventCenter<Map<String, Object>>(31, data));
                            Log.i(str, "释放拖拽的view");
                        }
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        Log.i(str, "结束拖拽");
                        break;
                    default:
                        break;
                }

                return true;
            }
        });

        // Tapping the mark removes it: hides the flag, saves an empty extendedField and sends
        // event 31 with an empty handValue, the same shape of event the drop handler sends.
        mSubFlag.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mSubFlag.setVisibility(GONE);
                PlayerSubView.this.sub.put("extendedField", "");
                MetronomeDataUtils.setSub(trackIndex, beatIndex, subIndex, PlayerSubView.this.sub, true);

                Map<String, Object> data = new HashMap<String, Object>();
                data.put("musicGroupId", trackIndex);
                data.put("groupId", beatIndex);
                data.put("columnId", subIndex);
                data.put("handValue", "");
                EventBusUtil.sendEvent(new EventCenter<Map<String, Object>>(31, data));
            }
        });

        initVoiceType();
    }

    /**
     * Reads column subObIndex of beat beatIndex in a hi-hat track; returns null when the track,
     * its beat list or that beat entry is missing.
     */
    private JSONObject getHatObject(JSONObject ths, int subObIndex, int beatIndex) {
        if (ths == null) {
            return null;
        }
        JSONArray ls = ths.getJSONArray("list");
        if (ls != null) {
            JSONObject beatOb = ls.getJSONObject(beatIndex);
            if (beatOb != null) {
                JSONArray beatLs = beatOb.getJSONArray("list");
                JSONObject subOb = beatLs.getJSONObject(subObIndex);

                return subOb;
            }
        }
        return null;
    }

    /**
     * Acts only when getHatTrackList returns exactly three tracks, taken from positions 0, 1 and 2
     * as open_hat, hat and p_hat; any other count sends nothing. The three cells at this view's
     * beat and column are read before choosing what to report.
     */
    private void hatNoteClick() {
        JSONArray hatTracks = MetronomeDataUtils.getHatTrackList();
        if (hatTracks.size() == 3) {
            JSONObject open_hat = hatTracks.getJSONObject(0);
            JSONObject hat = hatTracks.getJSONObject(1);
            JSONObject p_hat = hatTracks.getJSONObject(2);

            JSONObject openob = getHatObject(open_hat, subIndex, beatIndex);
            JSONObject ob = getHatObject(hat, subIndex, beatIndex);
            JSONObject p_ob = getHatObject(p_hat, subIndex, beatIndex);

            // 设置voiceType
            int voiceType = 3;
            int musicGroupId = trackIndex;

            int value = ob.getIntValue("voiceType");
            boolean hatSelect = hat.getBooleanValue("isSelected");

            int p_voiceType = p_ob.getIntValue("voiceType");
            boolean p_hat_isSelect = p_hat.getBooleanValue("isSelected");

            int openValue = openob.getIntValue("voiceType");
            boolean openHatSelect = open_hat.getBooleanValue("isSelected");
            // Priority is hat, then p_hat, then open_hat: the first track that is selected and
            // whose cell is not 3 decides, reporting musicGroupId 2, 9 or 1 and voiceType 1, or 2
            // for any other value. E.g. hat deselected and p_hat selected with voiceType 1 gives
            // voiceType 1, group 9. If none qualifies, voiceType 3 goes out with this view's
            // trackIndex.
            if (hatSelect && value != 3) {
                if (value == 1) {
                    Constant.MusicalKeyType.valueOf("Hi_Hat").getValue();
                    voiceType = 1;
                } else {
                    Constant.MusicalKeyType.valueOf("Hi_Hat").getValue();
                    voiceType = 2;
                }
                musicGroupId = 2;
            } else if (p_hat_isSelect && p_voiceType != 3) {
                if (p_voiceType == 1) {
                    Constant.MusicalKeyType.valueOf("P_Hi_Hat").getValue();
                    voiceType = 1;
                } else {
                    Constant.MusicalKeyType.valueOf("P_Hi_Hat").getValue();
                    voiceType = 2;
                }
                musicGroupId = 9;
            } else if (openHatSelect && openValue != 3) {
                if (openValue == 1) {
                    Constant.MusicalKeyType.valueOf("Open_Hi_Hat").getValue();
                    voiceType = 1;
                } else {
                    Constant.MusicalKeyType.valueOf("Open_Hi_Hat").getValue();
                    voiceType = 2;
                }
                musicGroupId = 1;
            }

            // Unlike the event 34 sent from the click listener, this map carries no trackIndex
            // key.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("voiceType", voiceType);
            map.put("musicGroupId", musicGroupId);
            map.put("beatId", beatIndex);
            map.put("subId", subIndex);
            EventBusUtil.sendEvent(new EventCenter<Map<String, Object>>(34, map));
        }
    }

    /**
     * A cell whose cached voiceType is 3 is not reloaded; otherwise sub is replaced by the model's
     * current object for these indices and repainted.
     */
    public void refresh() {
        if (sub.getIntValue("voiceType") != 3) {
            sub = MetronomeDataUtils.getSubItem(trackIndex, beatIndex, subIndex);
            initVoiceType();
        }
    }

    /**
     * A null sub dims the image to 20% opacity and leaves the current drawable in place.
     */
    private void initVoiceType() {
        if(null == sub) {
            mSubImg.setAlpha(0.2F);
            return;
        }
        int voiceType = sub.getIntValue("voiceType");
        switch (voiceType) {
            case 1:
                mSubImg.setImageDrawable(getBg(voiceType));
                break;
            case 2:
                mSubImg.setImageDrawable(getBg(voiceType));
                break;
            // Type 3 also hides and clears the mark, so a cell in that state shows no mark; types
            // outside 1 to 3 change nothing.
            case 3:
                mSubImg.setImageDrawable(getBg(voiceType));
                mSubFlag.setVisibility(GONE);
                sub.put("extendedField", "");
                break;
        }
    }

    /**
     * Builds two stacked radial gradients: the bottom runs from the player's statusImg1 colour to
     * statusImg2, the top adds a faint white highlight fading to transparent. Color.parseColor
     * throws on a colour string it cannot parse.
     */
    private Drawable getBg(int voiceType) {//立体圆
        String color1 = player.getString("statusImg1");
        String color2 = player.getString("statusImg2");

        int startColor = Color.parseColor(color1);
        int endColor = Color.parseColor(color2);
        //底部立体球体好看一些
        GradientDrawable gradientDrawableBottom = new GradientDrawable();
        gradientDrawableBottom.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        // The radius is in pixels, so the circle's shading does not scale with screen density.
        gradientDrawableBottom.setGradientRadius(60);
        gradientDrawableBottom.setColors(new int[]{startColor, endColor});

        GradientDrawable gradientDrawableTop = new GradientDrawable();
        gradientDrawableTop.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        gradientDrawableTop.setGradientRadius(60);
        // 0x30FFFFFF is white at alpha 0x30 (48 of 255), fading to fully transparent white.
        gradientDrawableTop.setColors(new int[]{0x30FFFFFF, 0x00FFFFFF});


        GradientDrawable gradientDrawables[] = new GradientDrawable[]{gradientDrawableBottom, gradientDrawableTop};
        LayerDrawable layerDrawable = new LayerDrawable(gradientDrawables);
        // Alphas of 125, 255 and 50 out of 255 make type 2 solid, type 1 about half faded and type
        // 3 faint; other values keep the drawable's default alpha.
        switch (voiceType) {
            case 1:
                layerDrawable.setAlpha(125);
                break;
            case 2:
                layerDrawable.setAlpha(255);
                break;
            case 3:
                layerDrawable.setAlpha(50);
                break;
        }
        return layerDrawable;
    }
}

/*
 * Renders chat messages held as JSONObject rows, picking a layout per row from its "viewType"
 * value. convert reads avatar, name, text, time and payload from each row. It shows a timestamp on
 * the first row and wherever the gap to the previous row exceeds 300. It then fills a text, image,
 * audio or rhythm body according to "msgType". The caller marks the audio row being played through
 * setPlayingIndex, and convert pulses that row.
 */
package com.lanlelin.music.ui.im;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanlelin.music.R;
import com.lanlelin.music.module.QuickModule;
import com.lanlelin.music.util.ConvertUtils;
import com.lanlelin.music.util.DateUtils;
import com.lanlelin.music.util.SystemUtils;
import com.lanlelin.music.view.RCImageView;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

public class ChatAdapter extends BaseDelegateMultiAdapter<JSONObject, BaseViewHolder> {

    /**
     * Holds an adapter position; -1 matches no row, so no audio row animates.
     */
    private int playingIndex = -1;  // 当前正在播放的索引

    /**
     * Rebinds every row so the previous playing row also runs convert again and drops its
     * animation.
     */
    public void setPlayingIndex(int playingIndex) {
        this.playingIndex = playingIndex;
        notifyDataSetChanged();
    }

    public ChatAdapter(){
        super();
        // Layout choice is delegated, so every row must carry an integer "viewType" registered
        // below.
        setMultiTypeDelegate(new FriendListAdapterTypeDelegate<>());
    }

    /**
     * The delegate reads the outer adapter's items through getItem, so it must stay an inner,
     * non-static class.
     */
    class FriendListAdapterTypeDelegate<JSONObject> extends BaseMultiTypeDelegate {

        public FriendListAdapterTypeDelegate(){
            // Types -2 and -1 reuse the layouts of types 10 and 11; convert gives them only time
            // and avatar.
            addItemType(-2, R.layout.activity_chat_item10);
            addItemType(-1, R.layout.activity_chat_item11);
            addItemType(0, R.layout.activity_chat_item0);
            addItemType(10, R.layout.activity_chat_item10);
            addItemType(11, R.layout.activity_chat_item11);
            addItemType(20, R.layout.activity_chat_item20);
            addItemType(21, R.layout.activity_chat_item21);
            addItemType(30, R.layout.activity_chat_item30);
            addItemType(31, R.layout.activity_chat_item31);
            addItemType(60, R.layout.activity_chat_item60);
            addItemType(61, R.layout.activity_chat_item61);
        }

        @Override
        public int getItemType(List data, int position) {
            // Reads the type from the adapter's own item at that position rather than from the
            // passed list.
            return getItem(position).getIntValue("viewType");
        }

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, JSONObject item) {
        View v = helper.itemView;
        int viewType = item.getIntValue("viewType");
        int msgType = item.getIntValue("msgType");
        String avatar = item.getString("avatar");
        String name = item.getString("name");
        String msg = item.getString("msg");
        int time = item.getIntValue("time");
        String timeStr = DateUtils.formatTime(time);
        // The live adapter position is used both for the time comparison and for matching
        // playingIndex.
        int position = helper.getAdapterPosition();

        // 时间
        TextView mTime = v.findViewById(R.id.m_time);
        mTime.setText(timeStr);
        if (position == 0) {
            mTime.setVisibility(View.VISIBLE);
        } else {
            int lastTime = getItem(position - 1).getIntValue("time");
            // The gap must strictly exceed 300: with times 1000 and 1300 the label hides, and with
            // 1000 and 1301 it shows.
            boolean over5Minute = time - lastTime > 300;    // 超过5分钟
            if (over5Minute) {
                mTime.setVisibility(View.VISIBLE);
            } else {
                mTime.setVisibility(View.GONE);
            }
        }

        // Type 0 rows get only the time label; every other type also loads an avatar into
        // m_avatar.
        if (viewType != 0) {
            RCImageView mAvatar = v.findViewById(R.id.m_avatar);
            QuickModule.imageProcessor().loadNet(avatar, mAvatar);
            if (viewType == -1 || viewType == -2) {
                // 系统或提醒消息
            } else {
                if (msgType == 1) {
                    // 文字
                    TextView mText = v.findViewById(R.id.m_text);
                    mText.setText(msg);
                } else if (msgType == 2) {
                    // 图片
                    RCImageView mImg = v.findViewById(R.id.m_img);
                    // Image payloads are JSON strings, so msg must parse to an object with a "url"
                    // key.
                    JSONObject msgJO = JSON.parseObject(msg);
                    String url = msgJO.getString("url");
                    QuickModule.imageProcessor().loadNet(url, mImg);
                } else if (msgType == 3) {
                    // mp3
                    LinearLayout mAudioContainer = v.findViewById(R.id.m_audio_container);
                    IconTextView mAudioIcon = v.findViewById(R.id.m_audio_icon);
                    TextView mAudioDuration = v.findViewById(R.id.m_audio_duration);
                    JSONObject msgJO = JSON.parseObject(msg);
                    int duration = msgJO.getIntValue("duration");   //mp3持续时长,单位ms
                    // Rounds seconds up: a duration of 2500 gives 2.5, then ceil gives 3, so the
                    // label reads 3″.
                    int s = ConvertUtils.toInt(Math.ceil(duration / 1000.0f));
                    String url = msgJO.getString("url");

                    mAudioDuration.setText(ConvertUtils.toStr(s) + "″");
                    // The bubble grows 3 dp per second on a 60 dp base; for 3 s the width is
                    // dp2px(60) plus dp2px(9).
                    int basePx = SystemUtils.dp2px(getContext(), 60);
                    int px = SystemUtils.dp2px(getContext(), s * 3);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mAudioContainer.getLayoutParams();
                    lp.width = basePx + px;
                    mAudioContainer.setLayoutParams(lp);

                    // A recycled row may hold an animation from another message, so non-playing
                    // rows clear it explicitly.
                    if (playingIndex == position) {
                        Animation animation = new AlphaAnimation(1, 0.3f);
                        animation.setInterpolator(new LinearInterpolator());
                        animation.setRepeatCount(Animation.INFINITE);
                        animation.setRepeatMode(Animation.REVERSE);
                        animation.setDuration(1000);
                        mAudioContainer.startAnimation(animation);
                    } else if (playingIndex != position) {
                        mAudioContainer.clearAnimation();
                    }
                } else if (msgType == 6) {
                    // 节奏接龙
                    TextView mRhythmName = v.findViewById(R.id.m_rhythm_name);
                    // Rhythm payloads are JSON whose "name" key supplies the title shown.
                    JSONObject msgJo = JSON.parseObject(msg);
                    String rhythmName = msgJo.getString("name");
                    mRhythmName.setText(rhythmName);
                }
            }
        }
    }

}

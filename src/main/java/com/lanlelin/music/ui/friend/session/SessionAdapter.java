package com.lanlelin.music.ui.friend.session;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanlelin.music.R;
import com.lanlelin.music.module.QuickModule;
import com.lanlelin.music.util.DateUtils;
import com.lanlelin.music.view.RCImageView;

/**
 * Binds one session JSON object per row. fastjson's getIntValue returns 0 for a missing key, so
 * absent numbers behave as 0 here.
 */
public class SessionAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public SessionAdapter() {
        super(R.layout.im_session_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        final View itemView = helper.itemView;
        RCImageView mAvatar = itemView.findViewById(R.id.m_avatar);
        TextView mName = itemView.findViewById(R.id.m_name);
        TextView mMsg = itemView.findViewById(R.id.m_msg);
        TextView mTime = itemView.findViewById(R.id.m_time);
        TextView mCount = itemView.findViewById(R.id.m_count);


        QuickModule.imageProcessor().loadNet(item.getString("relationAvatar"), mAvatar);
        mName.setText(item.getString("relationName"));
        mTime.setText(DateUtils.formatTime(item.getIntValue("endTime")));
        // The badge shows "msgNum" as raw text. It is hidden when the value is 0 or the key is
        // missing.
        mCount.setText(item.getString("msgNum"));
        if (item.getIntValue("msgNum") == 0) {
            mCount.setVisibility(View.GONE);
        } else {
            mCount.setVisibility(View.VISIBLE);
        }

        JSONObject lastMsg = item.getJSONObject("lastMsg");
        // Only msgType 1 to 7 sets the preview text. A null lastMsg or any other type leaves mMsg
        // as it already was.
        if (lastMsg != null) {
            switch (lastMsg.getIntValue("msgType")) {
                case 1:
                    //文本
                    mMsg.setText(lastMsg.getString("msg"));
                    break;
                case 2:
                    //图片
                    mMsg.setText("[图片]");
                    break;
                case 3:
                    //语音
                    mMsg.setText("[语音]");
                    break;
                case 4:
                    //视频
                    mMsg.setText("[视频]");
                    break;
                case 5:
                    //文件
                    mMsg.setText("[文件]");
                    break;
                case 6:
                    //节奏
                    mMsg.setText("[节奏]");
                    break;
                case 7:
                    //作业
                    mMsg.setText("[作业]");
                    break;
            }
        }


    }
}

/*
 * Binds each message JSON object to one row of the list item layout, showing its "title",
 * "content" and "msgTime" strings.
 */
package com.lanlelin.music.ui.user.msg;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanlelin.music.R;

/**
 * @describe 消息
 */
public class UserMsgAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public UserMsgAdapter() {
        super(R.layout.activity_user_msg_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject data) {
        // Views are looked up by id on every bind rather than kept in the holder.
        View itemView = helper.itemView;
        TextView mTitle     = itemView.findViewById(R.id.m_title);
        TextView mTime      = itemView.findViewById(R.id.m_time);
        TextView mMoney     = itemView.findViewById(R.id.m_money);
        TextView mContent   = itemView.findViewById(R.id.m_content);
        mTitle.setText(data.getString("title"));
        mContent.setText(data.getString("content"));
        mTime.setText(data.getString("msgTime"));
    }
}

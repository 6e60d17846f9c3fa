/*
 * Turns each search result JSONObject into a row with an avatar from "headImageUrl", a name from
 * "nickName" and an add button. The button hands the row's item to whatever OnAddListener is set,
 * and that listener decides what an add does.
 */
package com.lanlelin.music.ui.friend.seach;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanlelin.music.R;
import com.lanlelin.music.module.QuickModule;
import com.lanlelin.music.view.RCImageView;

public class FriendSearchAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public FriendSearchAdapter() {
        super(R.layout.activity_friend_search_list_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, final JSONObject item) {
        View itemView = helper.itemView;
        RCImageView mAvatar = itemView.findViewById(R.id.m_avatar);
        TextView mName = itemView.findViewById(R.id.m_name);
        Button mAddBtn = itemView.findViewById(R.id.m_add_btn);

        QuickModule.imageProcessor().loadNet(item.getString("headImageUrl"), mAvatar);
        mName.setText(item.getString("nickName"));

        // A new click listener is set each time a row is bound, so a recycled row always reports
        // the item it currently shows.
        mAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so it can be set after rows are bound. With
                // none set, the click does nothing.
                if (onAddListener != null) {
                    onAddListener.onClick(FriendSearchAdapter.this, view, item);
                }
            }
        });
    }

    private OnAddListener onAddListener;

    public interface OnAddListener {
        /**
         * Gets the adapter, the clicked button and the full JSONObject for the row.
         */
        void onClick(FriendSearchAdapter adapter, View view, JSONObject json);
    }

    public void setOnAddListener(OnAddListener onAddListener) {
        this.onAddListener = onAddListener;
    }
}

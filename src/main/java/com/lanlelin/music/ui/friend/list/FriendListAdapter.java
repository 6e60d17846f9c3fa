/*
 * Shows a friend list that mixes two row kinds, chosen per item by its integer "type": 1 is a
 * person row with avatar and nickname, and 2 is a section row showing "firstLetter". The delegate
 * maps each type to its layout, and convert fills in the views of the matching layout.
 */
package com.lanlelin.music.ui.friend.list;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanlelin.music.R;
import com.lanlelin.music.module.QuickModule;
import com.lanlelin.music.view.RCImageView;

import java.util.List;

public class FriendListAdapter extends BaseDelegateMultiAdapter<JSONObject, BaseViewHolder> {
    public FriendListAdapter() {
        setMultiTypeDelegate(new FriendListAdapterTypeDelegate<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        View itemView = helper.itemView;
        // Items with any other type get no data bound.
        int type = item.getIntValue("type");
        if (type == 1) {
            RCImageView mAvatar = itemView.findViewById(R.id.m_avatar);
            TextView mName = itemView.findViewById(R.id.m_name);
            QuickModule.imageProcessor().loadNet(
                    item.getString("headImageUrl"),
                    mAvatar
            );
            mName.setText(item.getString("nickName"));
        } else if (type == 2) {
            TextView mText = itemView.findViewById(R.id.m_text);
            mText.setText(item.getString("firstLetter"));
        }
    }

    /**
     * Inner class, so getItem below is the enclosing adapter's.
     */
    class FriendListAdapterTypeDelegate<JSONObject> extends BaseMultiTypeDelegate {
        public FriendListAdapterTypeDelegate() {
            addItemType(1, R.layout.im_friend_list_item);
            addItemType(2, R.layout.im_friend_list_item_group);
        }

        @Override
        public int getItemType(List list, int position) {
            // Returns the item's type as is, so it must be 1 or 2 to match a registered layout.
            return getItem(position).getIntValue("type");
        }
    }
}

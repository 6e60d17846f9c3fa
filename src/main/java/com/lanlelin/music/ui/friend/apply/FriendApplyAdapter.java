/*
 * Binds each friend-request JSON row to a list item with an avatar, a name, and either an action
 * button or a status label. The row's status code picks which of the two is visible. A tap on the
 * button is forwarded, together with the row's JSON, to the listener given through
 * setOnAddListener.
 */
package com.lanlelin.music.ui.friend.apply;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanlelin.music.R;
import com.lanlelin.music.module.QuickModule;
import com.lanlelin.music.view.RCImageView;

import java.util.HashMap;
import java.util.Map;

public class FriendApplyAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    /**
     * Maps status codes to labels. Code 1 has an entry too, but convert shows a button for it
     * instead of its label.
     */
    private Map<Integer, String> statusMap;

    public FriendApplyAdapter() {
        super(R.layout.activity_friend_apply_list_item);
        statusMap = new HashMap<>();
        statusMap.put(1, "待处理");
        statusMap.put(2, "已同意");
        statusMap.put(3, "已拒绝");
        statusMap.put(4, "已取消");
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        View itemView = helper.itemView;
        RCImageView avatar = itemView.findViewById(R.id.m_avatar);
        TextView name = itemView.findViewById(R.id.m_name);
        Button add = itemView.findViewById(R.id.m_add_btn);
        TextView status = itemView.findViewById(R.id.m_status);
        QuickModule.imageProcessor().loadNet(item.getString("userAvatar"), avatar);
        name.setText(item.getString("userName"));
        // A new listener is set on every bind, so a recycled view forwards the row it currently
        // shows. onAddListener is read at click time, so it may be set after rows are bound, and
        // with none set a tap does nothing.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddListener != null) {
                    onAddListener.onClick(FriendApplyAdapter.this, v, item);
                }
            }
        });

        // Status 1 is pending: show the action button instead of the status text
        int itemStatus = item.getIntValue("status");
        if(itemStatus == 1) {
            add.setVisibility(View.VISIBLE);
            status.setVisibility(View.GONE);
        } else {
            // A status with no label gives null here, and the label then shows empty text. An
            // example is 0, which getIntValue returns when the field is missing.
            status.setText(statusMap.get(itemStatus));
            add.setVisibility(View.GONE);
            status.setVisibility(View.VISIBLE);
        }
    }

    private OnAddListener onAddListener;

    public void setOnAddListener(OnAddListener onAddListener) {
        this.onAddListener = onAddListener;
    }

    public interface OnAddListener {
        void onClick(FriendApplyAdapter adapter, View view, JSONObject item);
    }
}

/*
 * Renders each rhythm row from a JSON object's musicName and createTime. Taps on the edit button,
 * the delete button and the row body go to one listener as ACTION_EDIT, ACTION_DEL or
 * ACTION_CLICK, together with the adapter and the row's object.
 */
package com.lanlelin.music.ui.user.rhythm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanlelin.music.R;

public class UserRhythmAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {


    public static final int ACTION_DEL = 1;
    public static final int ACTION_EDIT = 2;
    public static final int ACTION_CLICK = 3;

    public UserRhythmAdapter() {
        super(R.layout.activity_user_rhythm_list_item);
    }

    /**
     * Receives one of the three action constants together with the tapped row's object.
     */
    public interface ItemActionListener {
        void onAction(int action, UserRhythmAdapter adapter, JSONObject item);
    }

    /**
     * May be null; taps are then ignored, because every click handler checks it first.
     */
    private ItemActionListener itemActionListener;

    public void setItemActionListener(ItemActionListener listener) {
        itemActionListener = listener;
    }

    /**
     * Looks up the views by id on every bind instead of caching them in the holder.
     */
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        View v = helper.itemView;
        String name = item.getString("musicName");
        String time = item.getString("createTime");
        TextView mNameView = v.findViewById(R.id.m_name);
        TextView mTimeView = v.findViewById(R.id.m_time);
        TextView mEditBtn = v.findViewById(R.id.m_edit_btn);
        TextView mDelBtn = v.findViewById(R.id.m_del_btn);
        LinearLayout mItemContainer = v.findViewById(R.id.m_item_container);

        mNameView.setText(name);
        mTimeView.setText(time);


        // Handlers are set again on every bind because rows are recycled, so each handler captures
        // the item now shown rather than an earlier one.
        mEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemActionListener != null) {
                    itemActionListener.onAction(ACTION_EDIT, UserRhythmAdapter.this, item);
                }
            }
        });
        mDelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemActionListener != null) {
                    itemActionListener.onAction(ACTION_DEL, UserRhythmAdapter.this, item);
                }
            }
        });

        mItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemActionListener != null) {
                    itemActionListener.onAction(ACTION_CLICK, UserRhythmAdapter.this, item);
                }
            }
        });

    }
}

/*
 * Renders a found class as a row with its logo, name, number and member count. The row also shows
 * either an add button or a status label.
 */
package com.lanlelin.music.ui.classes.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanlelin.music.R;
import com.lanlelin.music.module.QuickModule;
import com.lanlelin.music.module.glide.LoadOption;

public class ClassSearchAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public ClassSearchAdapter() {
        super(R.layout.class_search_list_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, JSONObject item) {
        View view = holder.itemView;

        String logo = item.getString("classLogo");
        String name = item.getString("className");
        String no = item.getString("classNo");
        String num = item.getString("userCount");
        // Missing flags read as false, so a row without them shows the add button.
        boolean isJoined = item.getBooleanValue("isJoined");
        boolean isApply = item.getBooleanValue("isApply");


        ImageView logoView = view.findViewById(R.id.m_class_logo);
        TextView nameView = view.findViewById(R.id.m_class_name);
        TextView noView = view.findViewById(R.id.m_class_no_val);
        TextView numView = view.findViewById(R.id.m_class_num_val);
        TextView addBtn = view.findViewById(R.id.m_add_btn);
        TextView joinedView = view.findViewById(R.id.m_joined);


        // The logo is drawn with a corner radius of 6.
        QuickModule.imageProcessor().loadNet(logo, logoView,
                new LoadOption().setRoundRadius(6));
        nameView.setText(name);
        noView.setText(no);
        numView.setText(num);

        // isJoined takes priority over isApply. Every branch sets the visibility of both views, so
        // a recycled row never keeps the state of an earlier item and exactly one of the two is
        // visible.
        if (isJoined) {
            addBtn.setVisibility(View.GONE);
            joinedView.setText("已加入");
            joinedView.setVisibility(View.VISIBLE);

        } else if (isApply) {
            addBtn.setVisibility(View.GONE);
            joinedView.setText("已申请");
            joinedView.setVisibility(View.VISIBLE);
        } else {
            addBtn.setVisibility(View.VISIBLE);
            joinedView.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the row at position as applied by setting isApply, not isJoined. It then rebinds the
     * row, so the applied label replaces the add button. The position must exist in the adapter's
     * data.
     */
    public void setJoined(int position) {
        getItem(position).put("isApply",true);
        notifyItemChanged(position);
    }
}

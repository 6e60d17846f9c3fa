/*
 * Binds each class record, a JSON object from the class-list response, to one row of the list: the
 * logo is loaded from the network with rounded corners, and the name, class number and member
 * count are shown as text. The adapter keeps no state of its own, and the fragment replaces its
 * whole list through setNewData.
 */
package com.lanlelin.music.ui.classes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanlelin.music.R;
import com.lanlelin.music.module.QuickModule;
import com.lanlelin.music.module.glide.LoadOption;

/**
 * 属    性: 班级列表适配器
 */
public class ClassesAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public ClassesAdapter() {
        // Every row inflates this one layout, so each view id looked up in convert must exist in
        // it.
        super(R.layout.classes_list_item);
    }

    /**
     * 适配器数据绑定
     */
    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        View itemView = helper.itemView;
        // getString returns null for a missing key, and that null is passed on unchanged to the
        // image loader or to setText.
        String logo = item.getString("classLogo");
        String className = item.getString("className");
        String classNo = item.getString("classNo");
        String userCount = item.getString("userCount");
        ImageView mClassLogo = itemView.findViewById(R.id.m_class_logo);
        TextView mClassName = itemView.findViewById(R.id.m_class_name);
        TextView mClassNo = itemView.findViewById(R.id.m_class_no_val);
        TextView mClassNum = itemView.findViewById(R.id.m_class_num_val);
        QuickModule.imageProcessor().loadNet(logo, mClassLogo, new LoadOption().setRoundRadius(6));
        mClassName.setText(className);
        mClassNo.setText(classNo);
        mClassNum.setText(userCount);
    }
}

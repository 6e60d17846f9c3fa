/*
 * Binds each member JSON object to a list row that shows the avatar, the nickname and a role
 * label.
 */
package com.lanlelin.music.ui.classes.member;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanlelin.music.R;
import com.lanlelin.music.module.QuickModule;
import com.lanlelin.music.view.RCImageView;

public class ClassMemberAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public ClassMemberAdapter() {
        super(R.layout.activity_class_member_list_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, JSONObject item) {
        View view = holder.itemView;

        String headImageUrl = item.getString("headImageUrl");
        String nickName = item.getString("nickName");
        // getIntValue reads a missing type as 0.
        int type = item.getIntValue("type");

        RCImageView headImg = view.findViewById(R.id.m_avatar);
        TextView nameView = view.findViewById(R.id.m_name);
        TextView typeView = view.findViewById(R.id.m_type);

        // The avatar URL is passed on exactly as read, so a null headImageUrl reaches the image
        // loader unchanged.
        QuickModule.imageProcessor().loadNet(headImageUrl, headImg);
        nameView.setText(nickName);
        // Types 2 and 3 get the first label. Every other value gets the second, including 0 from a
        // missing field.
        typeView.setText(type == 2 || type == 3 ? "老师" : "学生");
    }
}

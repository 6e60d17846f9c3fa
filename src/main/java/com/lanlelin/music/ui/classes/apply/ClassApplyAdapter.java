/*
 * Draws one class-application row from a JSON object: the avatar, the user name, the id after
 * padPre, and either the accept and reject buttons or a status label. Rows with status 1 show the
 * buttons, and every other status hides them and shows a label.
 */
package com.lanlelin.music.ui.classes.apply;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanlelin.music.R;
import com.lanlelin.music.module.QuickModule;
import com.lanlelin.music.util.StrUtils;
import com.lanlelin.music.view.RCImageView;

public class ClassApplyAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public ClassApplyAdapter() {
        super(R.layout.activity_class_apply_list_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, JSONObject jsonObject) {
        View itemView = holder.itemView;
        String userAvatar = jsonObject.getString("userAvatar");
        String userName = jsonObject.getString("userName");
        String no = jsonObject.getString("id");
        // The id is read as a string and passed through padPre with 8 and '0' before it is
        // displayed.
        no = StrUtils.padPre(no, 8, '0');
        // getIntValue gives 0 when status is missing, so such a row falls into the last else
        // branch and reads as agreed.
        int status = jsonObject.getIntValue("status");
        RCImageView mAvatar = itemView.findViewById(R.id.m_avatar);
        TextView mName = itemView.findViewById(R.id.m_name);
        TextView mNoVal = itemView.findViewById(R.id.m_no_val);
        TextView mReject = itemView.findViewById(R.id.m_reject);
        TextView mAgreement = itemView.findViewById(R.id.m_agreement);
        TextView mChecked = itemView.findViewById(R.id.m_checked);
        QuickModule.imageProcessor().loadNet(userAvatar, mAvatar);
        mName.setText(userName);
        mNoVal.setText(no);
        // For status 1 the buttons stay visible, and the return skips the block below that would
        // hide them.
        if (status == 1) {
            mChecked.setVisibility(View.GONE);
            mAgreement.setVisibility(View.VISIBLE);
            mReject.setVisibility(View.VISIBLE);
            return;
        } else {
            // Labels are 2 for agreed, 3 for rejected and 4 for cancelled. Any other value,
            // including 0, shows the agreed text.
            if (status == 2) {
                mChecked.setText("已同意");
            } else if (status == 3) {
                mChecked.setText("已拒绝");
            } else if (status == 4) {
                mChecked.setText("已取消");
            } else {
                mChecked.setText("已同意");
            }
        }
        // Visibility is set on every bind because a recycled holder keeps the state of the row it
        // showed before.
        mChecked.setVisibility(View.VISIBLE);
        mAgreement.setVisibility(View.GONE);
        mReject.setVisibility(View.GONE);
    }


}

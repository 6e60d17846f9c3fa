/*
 * Draws delivery tracking entries as a vertical timeline: convert fills each row's time and text,
 * then onBindViewHolder adjusts the check icon and the connector line by position.
 */
package com.lanlelin.music.ui.user.reward;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanlelin.music.R;
import com.lanlelin.music.util.SystemUtils;

public class UserRewardExpressAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public UserRewardExpressAdapter() {
        super(R.layout.activity_user_reward_express_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        View itemView = helper.itemView;
        TextView mTimeView = itemView.findViewById(R.id.m_time);
        TextView mTextView = itemView.findViewById(R.id.m_text);

        mTimeView.setText(item.getString("time"));
        mTextView.setText(item.getString("text"));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The position-based layout changes below are made after the base bind, on top of the text
        // that convert sets.
        super.onBindViewHolder(holder, position);
        View itemView = holder.itemView;
        ImageView mIcon = itemView.findViewById(R.id.m_check_icon);
        TextView mLine = itemView.findViewById(R.id.m_line);
        if (null != mLine) {
            // The cast requires the line's parent to be a FrameLayout; the height is reset to
            // MATCH_PARENT on every bind because recycled holders keep the params from their last
            // position.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLine.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            if (position == 0) {//第一个item 显示对号
                mIcon.setVisibility(View.VISIBLE);
                layoutParams.topMargin = SystemUtils.dp2px(getContext(), 12.0F);
            } else {
                mIcon.setVisibility(View.GONE);
                layoutParams.topMargin = 0;
                if (position == getItemCount() - 1) {//最后一个item 竖线高度缩短
                    layoutParams.height = SystemUtils.dp2px(getContext(), 15.0F);
                }
            }
            mLine.setLayoutParams(layoutParams);
        }
    }
}

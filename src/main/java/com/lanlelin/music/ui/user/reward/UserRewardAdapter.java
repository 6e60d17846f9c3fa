/*
 * Renders one reward per row from a JSON object, turning its rewardStatus into a status label and
 * a button whose text, visibility and style depend on that status. Button clicks pass the raw
 * status to the ItemActionListener as the action code, while row clicks pass ACTION_DETAIL for
 * some statuses, so the listener's branches line up with the status values.
 */
package com.lanlelin.music.ui.user.reward;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanlelin.music.R;

import java.util.HashMap;
import java.util.Map;

public class UserRewardAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    /**
     * Labels for statuses 0 to 4; any other status yields null, which the label concatenation
     * prints as "null".
     */
    private Map<Integer, String> statusTextMap = new HashMap<>();

    public static final int ACTION_DETAIL = 1;
    public static final int ACTION_EDIT = 2;
    public static final int ACTION_CLICK = 3;

    public UserRewardAdapter() {
        // The base class inflates this layout for every row.
        super(R.layout.activity_user_reward_list_item);
        statusTextMap.put(0, "待领取");
        statusTextMap.put(1, "待发货");
        statusTextMap.put(2, "待收货");
        statusTextMap.put(3, "已完成");
        statusTextMap.put(4, "已过期");
    }

    public interface ItemActionListener {
        void onAction(int action, UserRewardAdapter adapter, JSONObject item);
    }

    private ItemActionListener itemActionListener;

    public void setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        View itemView = helper.itemView;
        TextView mNameView = itemView.findViewById(R.id.m_name);
        TextView mTimeView = itemView.findViewById(R.id.m_time);
        TextView mStatusView = itemView.findViewById(R.id.m_status);
        TextView mBtnView = itemView.findViewById(R.id.m_btn);

        String rewardName = item.getString("rewardName");
        String rewardExpireTime = item.getString("rewardExpireTime");
        // getIntValue returns 0 for a missing key, so a row without rewardStatus is treated as
        // claimable.
        int rewardStatus = item.getIntValue("rewardStatus");
        String statusText = statusTextMap.get(rewardStatus);

        mNameView.setText("奖品名称：" + rewardName);
        mTimeView.setText("领取截止日期：" + rewardExpireTime);
        mStatusView.setText("状态：" + statusText);

        // recycled rows may have had the button hidden
        mBtnView.setVisibility(View.VISIBLE);
        // recycled rows may also carry the expired style, so restore the layout's own look
        mBtnView.setBackground(getContext().getDrawable(R.drawable.bg_btn_small));
        mBtnView.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
        // Statuses 1 and 3 hide the button, so a row click is their only action; status 4 keeps
        // the button visible with the disabled look, and clicking it still sends 4 to the
        // listener.
        if (rewardStatus == 0) {
            mBtnView.setText("领取");
        } else if (rewardStatus == 1) {
            mBtnView.setText("查看");
            mBtnView.setVisibility(View.GONE);
        } else if (rewardStatus == 2) {
            mBtnView.setText("收货");
        } else if (rewardStatus == 3) {
            mBtnView.setText("查看");
            mBtnView.setVisibility(View.GONE);
        } else if (rewardStatus == 4) {
            mBtnView.setText("已失效");
            mBtnView.setBackground(getContext().getDrawable(R.drawable.btn_bg_disable));
            mBtnView.setTextColor(getContext().getResources().getColor(R.color.colorGray));
        }

        // A new listener is set on every bind and captures this row's item and status, so a
        // recycled view acts on its current item.
        mBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, clicks do nothing.
                if (itemActionListener != null) {
                    itemActionListener.onAction(rewardStatus, UserRewardAdapter.this, item);
                }
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemActionListener != null) {
                    // The whole row responds only for statuses 1 to 3. It sends ACTION_DETAIL (1),
                    // which UserRewardActivity handles by opening the details.
                    if (rewardStatus == 1 || rewardStatus == 2 || rewardStatus == 3) {
                        itemActionListener.onAction(ACTION_DETAIL, UserRewardAdapter.this, item);
                    }
                }
            }
        });
    }

}

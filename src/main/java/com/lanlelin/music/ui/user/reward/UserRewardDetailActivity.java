/*
 * Shows one reward's recipient details and its delivery tracking entries for the id passed in the
 * intent. Two independent view model requests start at once: the reward info fills the text views
 * under a loading dialog, and the tracking list feeds UserRewardExpressAdapter, which uses its
 * empty view for loading, error and empty states.
 */
package com.lanlelin.music.ui.user.reward;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.lanlelin.music.R;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.ui.base.MVVMActivity;
import com.lanlelin.music.view.MyRecyclerView;

import java.util.List;

public class UserRewardDetailActivity extends MVVMActivity<UserRewardViewModel> {

    @BindView(R.id.m_name)
    TextView mNameView;
    @BindView(R.id.m_user)
    TextView mUserView;
    @BindView(R.id.m_mobile)
    TextView mMobileView;
    @BindView(R.id.m_area)
    TextView mAreaView;
    @BindView(R.id.m_address)
    TextView mAddressView;
    @BindView(R.id.m_list)
    MyRecyclerView mListView;
    private UserRewardExpressAdapter adapter;
    /**
     * Reward id from the "id" extra set by UserRewardActivity; it is 0 when the extra is missing,
     * and that 0 is still sent to both requests.
     */
    private int id;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        id = getIntent().getIntExtra("id", 0);
        adapter = new UserRewardExpressAdapter();
        mListView.setAdapter(adapter);

        getViewModel().getRewardInfo(id).observe(this, new Observer<Data<JSONObject>>() {
            @Override
            public void onChanged(Data<JSONObject> data) {
                if (data.showLoading()) {
                    showLoadingDialog();
                }
                // On error the message is shown in a toast and the dialog closes, leaving the text
                // views unchanged.
                if (data.showError()) {
                    ToastUtils.showShort(data.msg);
                    dismissLoadingDialog();
                }
                if (data.showSuccess()) {
                    dismissLoadingDialog();
                    JSONObject object = data.data;
                    mNameView.setText(object.getString("rewardName"));
                    mUserView.setText(object.getString("receiveName"));
                    mMobileView.setText(object.getString("receiveMobile"));
                    mAreaView.setText(object.getString("receiveArea"));
                    mAddressView.setText(object.getString("receiveAddress"));
                }
            }
        });

        getViewModel().getRewardExpress(id).observe(this, new Observer<Data<List<JSONObject>>>() {
            @Override
            public void onChanged(Data<List<JSONObject>> data) {
                if (data.showLoading()) {
                    adapter.setEmptyView(R.layout.loading_view);
                }
                // A failed tracking request shows the same empty layout as a successful one with
                // no entries.
                if (data.showError()) {
                    adapter.setEmptyView(R.layout.error_empty);
                }
                if (data.showSuccess()) {
                    List<JSONObject> list = data.data;
                    // A null or empty list only swaps in the empty layout; otherwise setNewData
                    // replaces all rows.
                    if (null == list || list.size() == 0) {
                        adapter.setEmptyView(R.layout.error_empty);
                    } else {
                        adapter.setNewData(list);
                    }
                }
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_reward_detail;
    }

    @Override
    protected String getToolBarTitle() {
        return "奖品详情";
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }
}

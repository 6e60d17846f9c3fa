/*
 * Shows the list of incoming friend requests and lets the user accept or reject the pending ones.
 * loadList sets up the adapter and starts the list request, and the list's LiveData then switches
 * the loading, empty, error or filled states. initViewsAndEvents afterwards observes the shared
 * action LiveData for the result of each decision. Tapping a row opens the applicant's detail
 * screen. The adapter's button opens a dialog whose two buttons call friendApplyCheck on the view
 * model with check type 2 or 1.
 */
package com.lanlelin.music.ui.friend.apply;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lanlelin.music.R;
import com.lanlelin.music.ui.base.MVVMActivity;
import com.lanlelin.music.ui.friend.detail.FriendDetailActivity;
import com.lanlelin.music.view.MyAlertDialog;
import com.lanlelin.music.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class FriendApplyActivity extends MVVMActivity<FriendApplyViewModel> {

    @BindView(R.id.m_list_container)
    SmartRefreshLayout mListContainer;
    @BindView(R.id.m_list)
    MyRecyclerView mList;

    private FriendApplyAdapter listAdapter;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        loadList();
        // Observes the repository's action LiveData, which is the same object friendApplyCheck
        // returns, so every decision's loading, error and success states arrive here. Success
        // shows the same toast whether the request was accepted or rejected.
        getViewModel().getLiveDataAction().observe(this, data -> {
            if (data.showLoading()) {
                showLoadingDialog();
            }
            if (data.showError()) {
                dismissLoadingDialog();
                ToastUtils.showShort(data.msg);
            }
            if (data.showSuccess()) {
                dismissLoadingDialog();
                ToastUtils.showShort("已发送");
            }
        });
    }

    private void loadList() {
        listAdapter = new FriendApplyAdapter();
        mList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The applicant's "userId" is passed to the detail screen. The row's own "id" is
                // sent as applyId when the request is checked.
                JSONObject item = listAdapter.getItem(position);
                int id = item.getIntValue("userId");
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                readyGo(FriendDetailActivity.class, bundle);
            }
        });
        listAdapter.setOnAddListener(new FriendApplyAdapter.OnAddListener() {
            @Override
            public void onClick(FriendApplyAdapter adapter, View view, JSONObject item) {
                new MyAlertDialog(getMContext())
                        .setTitle("好友验证")
                        .setMsg("您是否同意该用户添加您为好友？")
                        .setCancelBtn("拒绝", new MyAlertDialog.OnActionListener() {
                            @Override
                            public void action(MyAlertDialog dialog) {
                                // The dialog is closed first, and the action observer then reports
                                // the request's progress.
                                dialog.dismiss();
                                int id = item.getIntValue("id");
                                getViewModel().friendApplyCheck(id, 2);
                            }
                        })
                        .setConfirmBtn("同意", new MyAlertDialog.OnActionListener() {
                            @Override
                            public void action(MyAlertDialog dialog) {
                                dialog.dismiss();
                                int id = item.getIntValue("id");
                                getViewModel().friendApplyCheck(id, 1);
                            }
                        })
                        .show();
            }
        });
        mListContainer.setEnableLoadMore(false);
        mListContainer.setEnableRefresh(false);
        // friendApplyList sets the loading state before it returns, so observing right away
        // delivers it at once and shows the loading layout. Refresh and load-more are switched off
        // just above, so the list is fetched only this once.
        getViewModel().friendApplyList().observe(this, data -> {
            if (data.showLoading()) {
                listAdapter.setEmptyView(R.layout.loading_view);
            }

            if (data.showSuccess()) {
                List<JSONObject> list = data.data;
                // A null or empty list shows the empty layout and leaves the adapter's data
                // untouched. For example, a success with zero rows never reaches setNewData.
                if (list != null && list.size() > 0) {
                    listAdapter.setNewData(list);
                } else {
                    listAdapter.setEmptyView(R.layout.empty_view);
                }
            }

            // Any failure shows the error layout, whether it is a transport error or a reply with
            // a non-zero code.
            if (data.showError()) {
                listAdapter.setEmptyView(R.layout.error_view);
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_friend_apply;
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }

    @Override
    protected String getToolBarTitle() {
        return "添加好友";
    }
}

/*
 * Shows the user's rewards as a paged list with pull-to-refresh and load-more, and routes row
 * actions to receiving, viewing or confirming delivery. pageNo is shared state: requests read it,
 * the list observer increments it after each successful page, and refreshList resets it to 1. A
 * second observer handles the delivery-confirmation result and reloads the list on success, as
 * does an OK result from the receive screen.
 */
package com.lanlelin.music.ui.user.reward;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.lanlelin.music.R;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.ui.base.MVVMActivity;
import com.lanlelin.music.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class UserRewardActivity extends MVVMActivity<UserRewardViewModel> implements UserRewardAdapter.ItemActionListener {

    @BindView(R.id.m_list_container)
    SmartRefreshLayout mListContainer;
    @BindView(R.id.m_list)
    MyRecyclerView mList;
    private UserRewardAdapter listAdapter;

    /**
     * Next page to request; the list observer also checks pageNo == 1 to decide between replacing
     * and appending rows.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private String keyword;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        loadList();
    }

    /**
     * Creates the adapter and registers the listeners and observers; initViewsAndEvents calls it
     * once, and a second call would attach a fresh adapter and add more observers.
     */
    private void loadList() {
        listAdapter = new UserRewardAdapter();
        listAdapter.setItemActionListener(this);
        mList.setAdapter(listAdapter);
        mListContainer.setEnableScrollContentWhenLoaded(true);
        mListContainer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshList();
            }
        });

        mListContainer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The returned LiveData is dropped here, so the page reaches the screen only
                // through the observer registered in loadList.
                getViewModel().getRewardList(pageNo, pageSize, keyword);
            }
        });

        getViewModel().getRewardList(pageNo, pageSize, keyword).observe(this, new Observer<Data<JSONObject>>() {
            @Override
            public void onChanged(Data<JSONObject> data) {
                if (data.showLoading()) {
                    listAdapter.setEmptyView(R.layout.loading_view);
                }
                if (data.showSuccess()) {
                    mListContainer.finishRefresh();
                    JSONObject record = data.data;
                    // getIntValue gives 0 for a missing key, so a response without totalCount
                    // shows the empty layout.
                    int total = record.getIntValue("totalCount");
                    int totalPage = record.getIntValue("totalPage");
                    if (total == 0) {
                        listAdapter.setNewData(null);
                        listAdapter.setEmptyView(R.layout.error_empty);
                    } else {
                        List<JSONObject> list = record.getJSONArray("list")
                                .toJavaList(JSONObject.class);
                        if (pageNo == 1) {
                            listAdapter.setNewData(list);
                        } else {
                            listAdapter.addData(list);
                        }
                    }

                    // With totalPage 3: after page 1, 3 <= 1 is false, so load-more stays open and
                    // pageNo becomes 2; after page 3, 3 <= 3 ends paging and pageNo becomes 4.
                    if (totalPage <= pageNo) {
                        mListContainer.finishLoadMoreWithNoMoreData();
                    } else {
                        mListContainer.finishLoadMore();
                    }
                    // Runs after every successful response, including an empty one, so the next
                    // load-more asks for the following page.
                    pageNo++;
                }
                // On failure pageNo is left unchanged, so a retry requests the same page; both
                // finish calls stop whichever indicator was running.
                if (data.showError()) {
                    mListContainer.finishRefresh();
                    mListContainer.finishLoadMore();
                    listAdapter.setEmptyView(R.layout.error_view);
                }
            }
        });

        // Receives results from overReward; on success the list reloads from page 1 so the row
        // shows its new status.
        getViewModel().getLiveDataAction().observe(this, new Observer<Data<String>>() {
            @Override
            public void onChanged(Data<String> data) {
                if (data.showLoading()) {
                    showLoadingDialog();
                }
                if (data.showSuccess()) {
                    dismissLoadingDialog();
                    ToastUtils.showShort("操作成功");
                    refreshList();
                }
                if (data.showError()) {
                    dismissLoadingDialog();
                    ToastUtils.showShort(data.msg);
                }
            }
        });
    }

    /**
     * pageNo must be reset before the request, because getRewardList reads it and the list
     * observer needs it at 1 to replace rather than append rows; resetNoMoreData reopens load-more
     * after an earlier last page.
     */
    private void refreshList() {
        pageNo = 1;
        mListContainer.resetNoMoreData();
        getViewModel().getRewardList(pageNo, pageSize, keyword);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_reward;
    }

    @Override
    protected String getToolBarTitle() {
        return "我的奖品";
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }

    /**
     * For button clicks, action is the row's rewardStatus; whole-row clicks send 1. Status 0 opens
     * the receive screen with request code 1, 1 and 3 open details, and 2 confirms receipt; any
     * other value, such as 4 from an expired row's button, does nothing.
     */
    @Override
    public void onAction(int action, UserRewardAdapter adapter, JSONObject item) {
        if (action == 0) {//领取
            Bundle bundle = new Bundle();
            bundle.putInt("id", item.getIntValue("id"));
            readyGoForResult(UserRewardReceiveActivity.class, 1, bundle);
        } else if (action == 1) {//查看详情
            Bundle bundle = new Bundle();
            bundle.putInt("id", item.getIntValue("id"));
            readyGo(UserRewardDetailActivity.class, bundle);
        } else if (action == 2) {//收货
            getViewModel().overReward(item.getIntValue("id"));
        } else if (action == 3) {//查看详情
            Bundle bundle = new Bundle();
            bundle.putInt("id", item.getIntValue("id"));
            readyGo(UserRewardDetailActivity.class, bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the receive screen launched from onAction; a receive that does
        // not return RESULT_OK leaves the list as it was.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            refreshList();
        }
    }
}

/*
 * Shows the user's withdrawal applications page by page in a pull-to-refresh list. Each refresh or
 * load-more calls getCashList, and every result reaches the single observer added in loadList,
 * because the repository returns the same LiveData each time. pageNo holds the page to fetch next:
 * a success advances it and a refresh sets it back to 1.
 */
package com.lanlelin.music.ui.user.wallet.cash;

import android.os.Bundle;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.R;
import com.lanlelin.music.ui.base.MVVMActivity;
import com.lanlelin.music.ui.user.wallet.UserWalletAdapter;
import com.lanlelin.music.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class UserCashListActivity extends MVVMActivity<UserCashViewModel> {

    @BindView(R.id.m_list_container)
    SmartRefreshLayout mListContainer;
    @BindView(R.id.m_list)
    MyRecyclerView mList;
    private UserWalletAdapter listAdapter;
    private int pageNo = 1, pageSize = 20;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_cash_list;
    }

    @Override
    protected void initViewsAndEvents(Bundle state) {
        super.initViewsAndEvents(state);
        loadList();
    }

    @Override
    protected String getToolBarTitle() {
        return "申请记录";
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }


    @SuppressWarnings("unchecked")
    private void loadList() {
        listAdapter = new UserWalletAdapter(3);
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

                // The returned LiveData is ignored here because the observer registered below
                // already receives its values.
                getViewModel().getCashList(pageNo, pageSize);
            }
        });

        // This call both requests page 1 and supplies the LiveData that stays observed for all
        // later pages.
        getViewModel().getCashList(pageNo, pageSize).observe(this, data -> {
            if (data.showLoading()) {
                listAdapter.setEmptyView(R.layout.loading_view);
            }
            if (data.showSuccess()) {
                mListContainer.finishRefresh();
                JSONObject object = data.data;
                int totalCount = object.getIntValue("totalCount");
                int totalPage = object.getIntValue("totalPage");
                // A total of zero clears the rows and shows the empty layout instead.
                if (totalCount == 0) {
                    listAdapter.setNewData(null);
                    listAdapter.setEmptyView(R.layout.error_empty);
                } else {
                    List<JSONObject> list = object.getJSONArray("list").toJavaList(JSONObject.class);
                    // Page 1 replaces the rows, so a refresh drops old data. Later pages are
                    // appended.
                    if (pageNo == 1) {
                        listAdapter.setNewData(list);
                    } else {
                        listAdapter.addData(list);
                    }
                }
                // Example with totalPage 3: after page 2 loads, 3 <= 2 is false, so load-more
                // stays enabled. After page 3, 3 <= 3 is true, so load-more is turned off.
                if (totalPage <= pageNo) {
                    mListContainer.finishLoadMoreWithNoMoreData();
                } else {
                    mListContainer.finishLoadMore();
                }
                // pageNo is advanced only on success, so a failed page is requested again on the
                // next load-more.
                pageNo++;
            }
            if (data.showError()) {
                // Both indicators are stopped because the failure may come from either a refresh
                // or a load-more.
                listAdapter.setEmptyView(R.layout.error_view);
                mListContainer.finishRefresh();
                mListContainer.finishLoadMore();
            }
        });
    }


    private void refreshList() {
        pageNo = 1;
        // Re-enables load-more in case an earlier final page turned it off.
        mListContainer.resetNoMoreData();
        getViewModel().getCashList(pageNo, pageSize);
    }
}

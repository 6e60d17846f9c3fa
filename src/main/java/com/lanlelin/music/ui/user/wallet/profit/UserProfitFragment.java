/*
 * Shows the dealer account flow as a paged list with pull-to-refresh and load-more, two money
 * totals from the first page, and a cash button. It observes the single LiveData that
 * UserProfitRepository returns through UserProfitViewModel. Refresh and load-more therefore only
 * start requests, and the one observer in loadList renders every result. pageNo is the shared
 * cursor: it moves forward after each success and is reset to 1 by refreshList, which also runs
 * when the cash screen returns RESULT_OK.
 */
package com.lanlelin.music.ui.user.wallet.profit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.R;
import com.lanlelin.music.ui.base.MVVMFragment;
import com.lanlelin.music.ui.user.wallet.UserWalletAdapter;
import com.lanlelin.music.ui.user.wallet.cash.UserCashActivity;
import com.lanlelin.music.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class UserProfitFragment extends MVVMFragment<UserProfitViewModel> {
    @BindView(R.id.m_total_profit)
    TextView mTotalView;

    @BindView(R.id.m_can_profit)
    TextView mCanView;

    @BindView(R.id.m_cash_btn)
    TextView mCashBtn;

    @BindView(R.id.m_list_container)
    SmartRefreshLayout mListContainer;

    @BindView(R.id.m_list)
    MyRecyclerView mList;

    private UserWalletAdapter listAdapter;

    private int pageNo = 1;
    private int pageSize = 20;

    /**
     * Sent unchanged as the third argument of every accountDetail request.
     */
    private int flowType = 10;

    public static UserProfitFragment newInstance() {
        return new UserProfitFragment();
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        mCashBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 pairs with the check in onActivityResult.
                readyGoForResult(UserCashActivity.class, 1);
            }
        });

        loadList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the cash screen reloads from page 1, so the list and both
        // totals are read again.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            refreshList();
        }
    }

    private void loadList() {
        listAdapter = new UserWalletAdapter(1);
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
                // The return value is ignored because the repository hands back the LiveData
                // already observed below.
                getViewModel().getAccountDetail(pageNo, pageSize, flowType);
            }
        });

        getViewModel().getAccountDetail(pageNo, pageSize, flowType).observe(this, (data) -> {
            if (data.showLoading()) {
                listAdapter.setEmptyView(R.layout.loading_view);
            }

            if (data.showSuccess()) {
                mListContainer.finishRefresh();

                JSONObject pageData = data.data;

                // This response uses totalCount, totalPage and list rather than the keys of the
                // points log.
                int totalCount = pageData.getIntValue("totalCount");
                int totalPage = pageData.getIntValue("totalPage");
                if (totalCount == 0) {
                    listAdapter.setNewData(null);
                    listAdapter.setEmptyView(R.layout.error_empty);
                } else {
                    List<JSONObject> listData = pageData.getJSONArray("list")
                            .toJavaList(JSONObject.class);
                    // Totals are read only from page 1, that is on the first load and after each
                    // refresh.
                    if (pageNo == 1) {
                        listAdapter.setNewData(listData);
                        mTotalView.setText(pageData.getString("totalMoney"));
                        mCanView.setText(pageData.getString("canMoney"));
                    } else {
                        listAdapter.addData(listData);
                    }
                }

                // Example: totalPage 2 with pageNo 1 finishes load-more normally and moves pageNo
                // to 2; the next success then sees 2 <= 2 and shows no more data.
                if (totalPage <= pageNo) {
                    mListContainer.finishLoadMoreWithNoMoreData();
                } else {
                    mListContainer.finishLoadMore();
                }
                pageNo++;
            }

            if (data.showError()) {
                // Both indicators are finished without a failure flag, whichever gesture started
                // the request; pageNo stays the same, so a retry asks for the same page.
                mListContainer.finishRefresh();
                mListContainer.finishLoadMore();
                listAdapter.setEmptyView(R.layout.error_view);
            }
        });
    }

    private void refreshList() {
        pageNo = 1;
        // Turns load-more back on if an earlier page had marked no more data.
        mListContainer.resetNoMoreData();
        getViewModel().getAccountDetail(pageNo, pageSize, flowType);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.user_profit_fragment;
    }
}

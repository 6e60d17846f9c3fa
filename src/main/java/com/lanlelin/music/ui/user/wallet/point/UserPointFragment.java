/*
 * Shows a user's points log as a paged list with pull-to-refresh and load-more, plus two totals
 * taken from the first page. The fragment observes the one LiveData that UserPointViewModel
 * returns from UserPointRepository. Every later getAccountDetail call, from refresh or load-more,
 * pushes its loading, success or error state into that same LiveData, so the single observer set
 * up in loadList handles all pages. pageNo is the shared cursor: the observer moves it forward
 * after each success and refreshList sets it back to 1.
 */
package com.lanlelin.music.ui.user.wallet.point;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.R;
import com.lanlelin.music.ui.base.MVVMFragment;
import com.lanlelin.music.ui.user.wallet.UserWalletAdapter;
import com.lanlelin.music.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class UserPointFragment extends MVVMFragment<UserPointViewModel> {
    @BindView(R.id.m_total_profit)
    TextView mTotalView;

    @BindView(R.id.m_can_profit)
    TextView mCanView;

    @BindView(R.id.m_list_container)
    SmartRefreshLayout mListContainer;

    @BindView(R.id.m_list)
    MyRecyclerView mList;

    private UserWalletAdapter listAdapter;

    /**
     * Page to request next; it starts at 1 and only the success branch of the observer moves it
     * forward.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    public static UserPointFragment newInstance() {
        return new UserPointFragment();
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        loadList();
    }

    private void loadList() {
        listAdapter = new UserWalletAdapter(2);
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
                // The returned LiveData is ignored here because the repository returns the same
                // instance that is already observed below.
                getViewModel().getAccountDetail(pageNo, pageSize);
            }
        });

        // Starts the first page request and registers the only observer; the repository sets the
        // loading state before the request, and the observer receives it once the fragment is
        // active.
        getViewModel().getAccountDetail(pageNo, pageSize).observe(this, (data) -> {
            if (data.showLoading()) {
                listAdapter.setEmptyView(R.layout.loading_view);
            }

            if (data.showSuccess()) {
                mListContainer.finishRefresh();

                JSONObject pageData = data.data;

                // The counts come from the total and pages keys of the data object.
                int totalCount = pageData.getIntValue("total");
                int totalPage = pageData.getIntValue("pages");
                // With zero records the list is cleared and the empty layout is shown; if pages is
                // also 0, the check below closes load-more because 0 <= pageNo.
                if (totalCount == 0) {
                    listAdapter.setNewData(null);
                    listAdapter.setEmptyView(R.layout.error_empty);
                } else {
                    List<JSONObject> listData = pageData.getJSONArray("records")
                            .toJavaList(JSONObject.class);
                    // Page 1 replaces the rows and is the only place the totals are set, so they
                    // change on the first load and on each refresh.
                    if (pageNo == 1) {
                        listAdapter.setNewData(listData);
                        mTotalView.setText(pageData.getString("totalPoints"));
                        mCanView.setText(pageData.getString("canPoints"));
                    } else {
                        listAdapter.addData(listData);
                    }
                }

                // Example: pages 3 with pageNo 3 marks no more data and pageNo becomes 4; with
                // pageNo 2 the footer finishes normally and pageNo becomes 3 for the next
                // load-more.
                if (totalPage <= pageNo) {
                    mListContainer.finishLoadMoreWithNoMoreData();
                } else {
                    mListContainer.finishLoadMore();
                }
                pageNo++;
            }

            if (data.showError()) {
                // Both the refresh and load-more indicators are finished as failed, since the
                // observer cannot tell which gesture started the request; pageNo is left as it
                // was, so a retry asks for the same page.
                mListContainer.finishRefresh(false);
                mListContainer.finishLoadMore(false);
                listAdapter.setEmptyView(R.layout.error_view);
            }
        });
    }

    private void refreshList() {
        pageNo = 1;
        // Clears any earlier no-more-data state so load-more works again after the list is
        // reloaded from page 1.
        mListContainer.resetNoMoreData();
        getViewModel().getAccountDetail(pageNo, pageSize);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.user_point_fragment;
    }
}

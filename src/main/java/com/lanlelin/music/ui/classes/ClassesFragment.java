/*
 * Shows the class list returned by the view model's getMyClassList in a pull-to-refresh list. A
 * tapped row opens the detail screen, and the search button opens the search screen. Loading is
 * driven by the view model's class-list LiveData: each request first posts a loading state and
 * then a success or error state. The observer turns these into the adapter's rows or into its
 * loading, empty or error placeholder, and it ends any running refresh. The list is requested
 * again on every return to visibility and on each pull-down.
 */
package com.lanlelin.music.ui.classes;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lanlelin.music.R;
import com.lanlelin.music.ui.base.MVVMFragment;
import com.lanlelin.music.ui.classes.detail.ClassDetailActivity;
import com.lanlelin.music.ui.classes.search.ClassSearchActivity;
import com.lanlelin.music.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ClassesFragment extends MVVMFragment<ClassesViewModel> {

    public static ClassesFragment newInstance() {
        return new ClassesFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.classes_fragment;
    }

    @BindView(R.id.m_header)
    LinearLayout mHeader;
    @BindView(R.id.m_list_container)
    SmartRefreshLayout mListContainer;
    @BindView(R.id.m_list)
    MyRecyclerView mList;


    /**
     * Created in initViewsAndEvents and null before it runs.
     */
    private ClassesAdapter mAdapter;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        mAdapter = new ClassesAdapter();
        mList.setAdapter(mAdapter);
        // Starts with the empty placeholder until the first observed state replaces it.
        mAdapter.setEmptyView(R.layout.error_empty);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's JSON is unpacked into a Bundle for the detail screen;
                // getIntValue yields 0 for an absent id or userType.
                JSONObject item = (JSONObject) mAdapter.getItem(position);
                int classId = item.getIntValue("id");
                String classNo = item.getString("classNo");
                String className = item.getString("className");
                String classLogo = item.getString("classLogo");
                int userType = item.getIntValue("userType");
                Bundle bd = new Bundle();
                bd.putInt("id", classId);
                bd.putString("className", className);
                bd.putString("classNo", classNo);
                bd.putString("classLogo", classLogo);
                bd.putInt("userType", userType);
                readyGo(ClassDetailActivity.class, bd);
            }
        });
        mListContainer.setEnableLoadMore(false); //禁用加载更多功能
        mListContainer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the rows first lets the adapter show its placeholder, which the loading
                // state then swaps for the loading view.
                mAdapter.setNewData(null);
                getViewModel().getMyClassList();
            }
        });

        // The observer is bound to this fragment's lifecycle, so a state posted while it is
        // stopped is delivered when it becomes active again.
        getViewModel().getLiveDataClassList().observe(this, data -> {
            if (data.showLoading()) {
                mAdapter.setEmptyView(R.layout.loading_view);
            }
            if (data.showSuccess()) {
                List<JSONObject> list = data.data;
                // A null list and an empty list are handled alike: rows are cleared and the empty
                // placeholder is shown.
                if (list != null && list.size() > 0) {
                    mAdapter.setNewData(list);
                } else {
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(R.layout.error_empty);
                }
                // The header is finished only when a pull-down started this load; loads started by
                // visibility leave it alone.
                if (mListContainer.getState() == RefreshState.Refreshing) {
                    mListContainer.finishRefresh();
                }
            }
            if (data.showError()) {
                mAdapter.setEmptyView(R.layout.error_view);
                if (mListContainer.getState() == RefreshState.Refreshing) {
                    // Passing false marks the refresh as failed.
                    mListContainer.finishRefresh(false);
                }
            }
        });

    }

    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        // Both visibility callbacks send a request, so the list reloads each time the user comes
        // back to this screen.
        getViewModel().getMyClassList();
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        getViewModel().getMyClassList();
    }

    @OnClick({R.id.m_search_btn})
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.m_search_btn) {
            readyGo(ClassSearchActivity.class);
        }
    }
}

/*
 * Builds the discovery screen. After the base fragment's setup, it pads the top container by the
 * status-bar height, attaches a header view to a new FinderAdapter, fills the adapter with ten
 * empty JSONObject rows and hands it to the list.
 */
package com.lanlelin.music.ui.finder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.util.immersion.StatusBarUtil;
import com.lanlelin.music.R;
import com.lanlelin.music.ui.base.MVVMFragment;
import com.lanlelin.music.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：发现页面
 */
public class FinderFragment extends MVVMFragment<FinderViewModel> {

    public static FinderFragment newInstance() {
        return new FinderFragment();
    }

    /**
     * Created in initViewsAndEvents, so it is null before that method runs.
     */
    private FinderAdapter mAdapter;

    @BindView(R.id.m_container)
    FrameLayout mContainer;
    @BindView(R.id.m_list_container)
    SmartRefreshLayout mListContainer;
    @BindView(R.id.m_list)
    MyRecyclerView mList;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.finder_fragment;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // Pads by the status-bar height so the container's content starts below the status bar.
        int height = StatusBarUtil.getStatusBarHeight(getContext());
        mContainer.setPadding(0, height, 0, 0);
        // A null parent means the header's root layout parameters are not resolved against a
        // container at inflation time.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.finder_fragment_header, null);
        mAdapter = new FinderAdapter();
        mAdapter.addHeaderView(headerView);
        List<JSONObject> newData = new ArrayList<>();
        // Stops once the size reaches 10, so the list shows the header followed by ten placeholder
        // rows.
        while (newData.size() < 10) {
            newData.add(new JSONObject());
        }
        mAdapter.setNewData(newData);
        mList.setAdapter(mAdapter);
    }

}

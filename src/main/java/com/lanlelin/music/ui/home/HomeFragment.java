/*
 * Home screen fragment backed by HomeViewModel. On setup it moves the search button below the
 * status bar and turns off load-more on the list container. A tap on the tool button opens
 * MetronomeActivity. The view fields it reads are filled by HomeFragment_ViewBinding, so they must
 * be bound before initViewsAndEvents runs.
 */
package com.lanlelin.music.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidwind.androidquick.util.immersion.StatusBarUtil;
import com.lanlelin.music.R;
import com.lanlelin.music.ui.base.MVVMFragment;
import com.lanlelin.music.ui.metronome.MetronomeActivity;
import com.lanlelin.music.util.SystemUtils;
import com.lanlelin.music.view.RatioImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment extends MVVMFragment<HomeViewModel> {

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // status bar height
        int statusH = StatusBarUtil.getStatusBarHeight(getContext());
        // The cast requires the search button's parent to be a FrameLayout; any other parent type
        // would throw ClassCastException here.
        FrameLayout.LayoutParams searchParams = (FrameLayout.LayoutParams) mSearchBtn.getLayoutParams();
        // The top margin adds 20 dp to the status bar height, so the button clears the status bar
        // on any device; the right margin is a plain 12 dp.
        searchParams.setMargins(0,
                statusH + SystemUtils.dp2px(getContext(), 20),
                SystemUtils.dp2px(getContext(), 12),
                0);
        mSearchBtn.setLayoutParams(searchParams);
        mListContainer.setEnableLoadMore(false);
    }

    @OnClick(R.id.m_tool_btn)
    public void click(View v) {
        if (v.getId() == R.id.m_tool_btn) {
            readyGo(MetronomeActivity.class);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_fragment;
    }

    @BindView(R.id.m_header)
    FrameLayout mHeader;
    @BindView(R.id.m_header_img)
    RatioImageView mHeaderImg;
    @BindView(R.id.m_search_btn)
    ImageView mSearchBtn;
    @BindView(R.id.m_tool_btn)
    LinearLayout mToolBtn;
    @BindView(R.id.m_list_container)
    SmartRefreshLayout mListContainer;
}

/*
 * Shows a screen in reverse landscape where the user picks a rhythm from a paged server list,
 * filtered by a category tree and a keyword, and returns the picked item's id to the caller.
 * Tapping a category or submitting a keyword updates cateogryId or keys, clears the list and calls
 * refreshList, which resets pageNo to 1 and requests again. Pulling to load more requests the
 * current pageNo. All list results come back through one LiveData observed in loadList, which
 * replaces or appends rows depending on pageNo and then advances it.
 */
package com.lanlelin.music.ui.rhythm;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lanlelin.music.R;
import com.lanlelin.music.ui.base.MVVMActivity;
import com.lanlelin.music.util.SystemUtils;
import com.lanlelin.music.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CommonRhythmActivity extends MVVMActivity<CommonRhythmViewModel> {
    @BindView(R.id.m_list_container)
    SmartRefreshLayout mListContainer;
    @BindView(R.id.m_list)
    MyRecyclerView mList;
    CommonRhythmAdapter listAdapter;
    @BindView(R.id.m_category_list)
    MyRecyclerView mCategoryList;
    @BindView(R.id.m_search_input)
    EditText mSearchInput;
    /**
     * pageNo is the next page to request. refreshList sets it to 1 and each successful list
     * response increments it, so a load-more after page 1 arrives asks for page 2.
     */
    private int pageNo = 1, pageSize = 20;
    private String keys;
    private int id;
    private CommonRhythmCategoryAdapter categoryAdapter;

    @Override
    protected int getScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        loadCategory();
        loadList();
        // On success this shows a toast and reloads the list from page 1. On error it shows the
        // returned message.
        getViewModel().getLiveDataAction().observe(this, data -> {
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
        });
        mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                keys = textView.getText().toString();
                // A keyword search drops the category filter by setting cateogryId to -1 and moves
                // the category highlight to -1. It also empties the list before reloading, so old
                // rows are not shown while the first page loads.
                cateogryId = -1;
                categoryAdapter.setSelectedId(cateogryId);
                listAdapter.setNewData(null);
                refreshList();
                //隐藏键盘
                SystemUtils.hideKeyboard(CommonRhythmActivity.this.getMContext(), textView);
                return true;
            }
        });
    }

    private void loadCategory() {
        categoryAdapter = new CommonRhythmCategoryAdapter(this.getMContext());
        mCategoryList.setAdapter(categoryAdapter);
        getViewModel().getMusicCategoryList().observe(this, data -> {
            data.showLoading();
            if (data.showSuccess()) {
                List<JSONObject> datajs = data.data;
                if (datajs == null) {
                    datajs = new ArrayList<>();
                }
                categoryAdapter.setData(datajs);
                // Selecting an item node and tapping a group node both switch the filter to that
                // node's id and restart paging.
                categoryAdapter.setTreeEvent(new CommonRhythmCategoryAdapter.TreeEvent() {
                    @Override
                    public void onSelectTreeNode(JSONObject node) {
                        cateogryId = node.getIntValue("id");
                        listAdapter.setNewData(null);
                        refreshList();
                    }

                    @Override
                    public void onGroupNodeLongClick(View view, JSONObject node) {

                    }

                    @Override
                    public void onExpandNode(JSONObject node) {
                        cateogryId = node.getIntValue("id");
                        listAdapter.setNewData(null);
                        refreshList();
                    }
                });
            }
            data.showError();
        });
    }

    private void loadList() {
        listAdapter = new CommonRhythmAdapter();
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen row's id goes back to the caller as the "id" extra with RESULT_OK
                // before the screen closes.
                JSONObject jsonObject = listAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("id", jsonObject.getIntValue("id"));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mList.setAdapter(listAdapter);
        mListContainer.setEnableScrollContentWhenLoaded(true);
        //加载刷新
        mListContainer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshList();
            }
        });
        // 加载更多
        mListContainer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The previous success already advanced pageNo, so this asks for the following
                // page. The result arrives through the observer registered below.
                getViewModel().getMusicList(pageNo, pageSize, cateogryId, keys, id);
            }
        });
        //获取数据
        getViewModel().getMusicList(pageNo, pageSize, cateogryId, keys, id).observe(this, data -> {
            if (data.showLoading()) {
                listAdapter.setEmptyView(R.layout.loading_view);
            }
            if (data.showSuccess()) {
                mListContainer.finishRefresh();
                JSONObject datajson = data.data;
                int count = datajson.getIntValue("totalCount");
                int totalPage = datajson.getIntValue("totalPage");
                if (count == 0) {
                    listAdapter.setNewData(null);
                    listAdapter.setEmptyView(R.layout.error_empty);
                } else {
                    List<JSONObject> datalist = datajson.getJSONArray("list").toJavaList(JSONObject.class);
                    // Page 1 (after a refresh, a search or a category change) replaces the rows;
                    // later pages append to them.
                    if (pageNo == 1) {
                        listAdapter.setNewData(datalist);
                    } else {
                        listAdapter.addData(datalist);
                    }
                }
                // Example: with totalPage 3, the responses for pages 1 and 2 end load-more
                // normally. Page 3 satisfies 3 <= 3 and disables further loading, and pageNo then
                // stays at 4 until the next refresh.
                if (totalPage <= pageNo) {
                    mListContainer.finishLoadMoreWithNoMoreData();
                } else {
                    mListContainer.finishLoadMore();
                }
                // 页码增加
                pageNo++;
            }
            if (data.showError()) {
                // Both indicators are stopped as failed, because the error may belong to either a
                // refresh or a load-more.
                mListContainer.finishRefresh(false);
                mListContainer.finishLoadMore(false);
                listAdapter.setEmptyView(R.layout.error_view);
            }
        });
    }

    /**
     * 刷新列表
     */
    final void refreshList() {
        this.pageNo = 1;
        // This re-enables load-more after an earlier "no more data" state. pageNo must already be
        // 1 here so that the success branch replaces the rows instead of appending.
        mListContainer.resetNoMoreData();
        getViewModel().getMusicList(pageNo, pageSize, cateogryId, keys, id);
    }

    /**
     * Category filter sent with each list request. It starts at -1, a keyword search sets it back
     * to -1, and tapping a category sets it to that node's id.
     */
    int cateogryId = -1;

    @OnClick({
            R.id.m_back_btn,
    })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.m_back_btn:
                // The screen closes without calling setResult, so the caller receives the default
                // canceled result.
                this.finish();
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_common_rhythm;
    }
}

/*
 * Shows the members of one class in a pull-to-refresh list and opens a member's detail screen when
 * a row is tapped. The class id comes from an intent extra. The first request starts when the list
 * observer is registered. Later refreshes call the same view-model method again, and their results
 * reach that one observer because the repository returns the same LiveData every time. Load-more
 * is turned off, so each response replaces the whole list.
 */
package com.lanlelin.music.ui.classes.member;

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
import com.lanlelin.music.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ClassMemberActivity extends MVVMActivity<ClassMemberModel> {

    @BindView(R.id.m_list_container)
    SmartRefreshLayout mListContainer;
    @BindView(R.id.m_list)
    MyRecyclerView mList;


    private ClassMemberAdapter listAdapter;
    private int classId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_class_member;
    }

    @Override
    protected String getToolBarTitle() {
        return "班级成员";
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // A missing extra yields 0, and that 0 is still sent as the class id.
        this.classId = getIntent().getIntExtra("classId", 0);
        loadList();
    }

    private void loadList() {
        listAdapter = new ClassMemberAdapter();
        mList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's id field is passed on as the id extra. getIntValue gives 0 if
                // the field is absent.
                JSONObject item = (JSONObject) listAdapter.getItem(position);
                int id = item.getIntValue("id");
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                readyGo(FriendDetailActivity.class, bundle);
            }
        });
        mListContainer.setEnableLoadMore(false);
        mListContainer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshList();
            }
        });

        // Each state sets the adapter's empty view, which appears only while the list has no rows:
        // a spinner while loading, error_empty after a successful empty result, and error_view on
        // failure.
        getViewModel().getMyClassPersonList(classId).observe(this, data -> {
            if (data.showLoading()) {
                listAdapter.setEmptyView(R.layout.loading_view);
            }

            if (data.showSuccess()) {
                listAdapter.setEmptyView(R.layout.error_empty);
                mListContainer.finishRefresh();
                List<JSONObject> list = data.data;
                listAdapter.setNewData(list);
            }

            if (data.showError()) {
                listAdapter.setEmptyView(R.layout.error_view);
                // Passing false ends the pull gesture as failed rather than successful.
                mListContainer.finishRefresh(false);
            }
        });


        // Action results show a blocking dialog while they run and a toast when they finish. On
        // success they also reload the member list.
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

    }

    /**
     * The returned LiveData is ignored because it is the instance already observed in loadList, so
     * only the new request matters.
     */
    private void refreshList() {
        getViewModel().getMyClassPersonList(classId);
    }


}

/*
 * Lists the applications to join one class and lets the user accept or reject each one. The class
 * id comes from the launching intent. The activity then sets up the list adapter and
 * pull-to-refresh, and observes two LiveData streams from the view model: one for the list and one
 * for the result of an accept or reject call. Each stream's loading, success and error states
 * switch the adapter's empty view or a loading dialog. A successful action starts a new list
 * request, which posts into the same list LiveData that is already observed.
 */
package com.lanlelin.music.ui.classes.apply;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lanlelin.music.R;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.ui.base.MVVMActivity;
import com.lanlelin.music.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ClassApplyActivity extends MVVMActivity<ClassApplyModel> implements OnItemChildClickListener {
    @BindView(R.id.m_list_container)
    SmartRefreshLayout mListContainer;
    @BindView(R.id.m_list)
    MyRecyclerView mList;

    private int classId;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // A missing extra gives 0, which is still sent as the class id in the list request.
        classId = getIntent().getIntExtra("classId", 0);
        loadList();
    }

    private ClassApplyAdapter listAdapter;

    private void loadList() {
        listAdapter = new ClassApplyAdapter();
        mList.setAdapter(listAdapter);
        // Only these two child views report clicks to onItemChildClick, and their ids must match
        // the ones checked there.
        listAdapter.addChildClickViewIds(R.id.m_reject, R.id.m_agreement);
        listAdapter.setOnItemChildClickListener(this);
        // Only pull-to-refresh is enabled, with no paging, and each result replaces the whole list
        // through setNewData.
        mListContainer.setEnableLoadMore(false);
        mListContainer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshList();
            }
        });
        // The observer is attached only once. The repository hands back its single liveDataList
        // field on every call, so later requests from refreshList reach this same observer without
        // subscribing again.
        getViewModel().getClassApplyList(classId)
                .observe(this, new Observer<Data<List<JSONObject>>>() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onChanged(Data<List<JSONObject>> data) {
                        if (data.showLoading()) {
                            listAdapter.setEmptyView(R.layout.loading_view);
                        }
                        if (data.showSuccess()) {
                            // This is set before setNewData so that an empty result shows the
                            // empty layout instead of the loading one.
                            listAdapter.setEmptyView(R.layout.error_empty);
                            // Stops the pull-to-refresh spinner that onRefresh started.
                            mListContainer.finishRefresh();
                            List<JSONObject> list = data.data;
                            listAdapter.setNewData(list);
                        }
                        if (data.showError()) {
                            listAdapter.setEmptyView(R.layout.error_view);
                            mListContainer.finishRefresh();
                        }
                    }
                });
        getViewModel().getLiveDataAction().observe(this, new Observer<Data<JSONObject>>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onChanged(Data<JSONObject> data) {
                if (data.showLoading()) {
                    showLoadingDialog();
                }
                if (data.showSuccess()) {
                    dismissLoadingDialog();
                    ToastUtils.showShort("操作成功");
                    // The list is fetched again so that the adapter redraws the handled row with
                    // its new status.
                    refreshList();
                }
                if (data.showError()) {
                    dismissLoadingDialog();
                    // The message comes either from the server's msg field or from the request
                    // exception.
                    ToastUtils.showShort(data.msg);
                }
            }
        });
    }

    /**
     * Uses the observer set up in loadList and ignores the returned LiveData.
     */
    private void refreshList() {
        getViewModel().getClassApplyList(classId);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The row's "id" is the application id, which the model sends as applyId.
        JSONObject item = listAdapter.getItem(position);
        int id = item.getIntValue("id");
        int status;
        // Maps the tapped button to the status codes the adapter also reads: 2 for agreed and 3
        // for rejected. For example, tapping m_reject on a row with id 42 sends applyId 42 with
        // status 3.
        if (view.getId() == R.id.m_agreement) {
            status = 2;
        } else if (view.getId() == R.id.m_reject) {
            status = 3;
        } else {
            // No other child ids are registered, so this branch only guards against them.
            return;
        }
        getViewModel().classApplyCheck(id, status);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_class_apply;
    }

    @Override
    protected String getToolBarTitle() {
        return "班级申请";
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }
}

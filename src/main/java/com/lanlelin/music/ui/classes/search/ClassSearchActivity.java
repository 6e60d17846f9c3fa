/*
 * Lets the user find a class by its number and apply to join it. The list first shows past search
 * terms loaded from the disk cache. A search swaps in the result adapter, which holds at most the
 * one class returned. Applying sends the class id through the view model, and on success the
 * single result row is marked as applied. Search history is stored newest first as a JSON array
 * under one cache key.
 */
package com.lanlelin.music.ui.classes.search;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnEditorAction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lanlelin.music.R;
import com.lanlelin.music.ui.base.MVVMActivity;
import com.lanlelin.music.util.StrUtils;
import com.lanlelin.music.view.MyRecyclerView;

public class ClassSearchActivity extends MVVMActivity<ClassSearchModel> {


    @BindView(R.id.m_search_input)
    EditText mSearchInput;
    @BindView(R.id.m_list)
    MyRecyclerView mList;

    private ClassSearchAdapter classSearchAdapter;
    private ClassSearchHistoryAdapter historyAdapter;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_class_search;
    }

    @Override
    protected String getToolBarTitle() {
        return "搜索";
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        classSearchAdapter = new ClassSearchAdapter();
        // Until a search runs, the list shows the class numbers searched before.
        historyAdapter = new ClassSearchHistoryAdapter();
        // The default "[]" gives an empty history when nothing has been saved yet.
        historyAdapter.setNewData(JSON.parseArray(CacheDiskUtils.getInstance().getString("CLASS_SEARCH_HISTORY", "[]"), String.class));
        mList.setAdapter(historyAdapter);
        // Only clicks on the add button are routed to the child-click listener below.
        classSearchAdapter.addChildClickViewIds(R.id.m_add_btn);
        classSearchAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.m_add_btn:
                        int id = classSearchAdapter.getItem(position).getIntValue("id");
                        getViewModel().classApply(id);
                        break;
                }
            }
        });




        getViewModel().getLiveDataClass().observe(this,data -> {
            if (data.showLoading()) {
                classSearchAdapter.setEmptyView(R.layout.loading_view);
            }
            if (data.showError()){
                // Error code 0x2717 shows the empty layout instead of the general error layout.
                if (data.code == 0x2717) {
                    classSearchAdapter.setEmptyView(R.layout.error_empty);
                } else {
                    classSearchAdapter.setEmptyView(R.layout.error_view);
                }
            }

            if (data.showSuccess()) {
                JSONObject obj = data.data;
                // Clearing before inserting keeps the list to exactly this one class.
                classSearchAdapter.setNewData(null);
                classSearchAdapter.addData(0, obj);
            }
        });

        getViewModel().getLiveDataAction().observe(this, data -> {
            if (data.showLoading()) {
                showLoadingDialog();
            }

            if (data.showError()) {
                dismissLoadingDialog();
                ToastUtils.showShort(data.msg);
            }

            if (data.showSuccess()) {
                dismissLoadingDialog();
                ToastUtils.showShort("申请成功，请等待审核！");
                // Position 0 is the only row a search result can have, so it is the class just
                // applied to.
                classSearchAdapter.setJoined(0);
            }

        });
    }


    @OnEditorAction(R.id.m_search_input)
    public boolean search(EditText editText) {
        search(editText.getText().toString());
        // Returning true consumes the editor action.
        return true;
    }

    public void search(String classNo) {
        // Clearing the old results first lets the adapter's empty view, and so the loading state,
        // show for the new search.
        classSearchAdapter.setNewData(null);
        if (StrUtils.isNotBlank(classNo)) {
            // Removing the term before inserting it at the front removes duplicates: history [A,
            // B] searched for B becomes [B, A], and it is saved right after. Blank input is not
            // recorded, but it is still sent as a request below.
            historyAdapter.getData().remove(classNo);
            historyAdapter.getData().add(0, classNo);
            CacheDiskUtils.getInstance().put("CLASS_SEARCH_HISTORY", JSON.toJSONString(historyAdapter.getData()));
        }
        // From here on the history adapter is no longer shown.
        mList.setAdapter(classSearchAdapter);
        getViewModel().getClassByNo(classNo);
    }


}

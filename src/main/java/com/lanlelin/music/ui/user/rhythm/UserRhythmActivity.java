/*
 * Shows the user's saved rhythms as a paged, searchable list filtered by a category strip, and
 * lets each row be edited, deleted or opened. Category data, list pages and delete/update results
 * each arrive through a LiveData from the view model, observed once during setup; later requests
 * only re-trigger the fetch and rely on those observers. The fields pageNo, cateogryId and keys
 * hold the query that the refresh, load-more, search and category-click paths all share, and
 * refreshList resets the page before any new query. The clickTo extra decides whether a row tap
 * opens the metronome or returns the chosen rhythm to the caller.
 */
package com.lanlelin.music.ui.user.rhythm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lanlelin.music.R;
import com.lanlelin.music.ui.base.MVVMActivity;
import com.lanlelin.music.ui.metronome.MetronomeActivity;
import com.lanlelin.music.util.StrUtils;
import com.lanlelin.music.view.MyAlertDialog;
import com.lanlelin.music.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class UserRhythmActivity extends MVVMActivity<UserRhythmViewModel> implements UserRhythmAdapter.ItemActionListener {


    @BindView(R.id.m_list_container)
    SmartRefreshLayout mListContainer;
    @BindView(R.id.m_list)
    MyRecyclerView mList;
    UserRhythmAdapter listAdapter;
    @BindView(R.id.m_category_list)
    MyRecyclerView mCategoryList;
    UserRhythmCategoryAdapter categoryAdapter;
    @BindView(R.id.m_search_input)
    EditText mSearchInput;
    /**
     * Search text from the input box; it stays null until the first editor action and is sent with
     * every list request.
     */
    private String keys;
    private int id;
    /**
     * Page to request next: 1 after refreshList, and one higher after each successful result, so
     * load-more continues from the last page received.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Currently selected category id; 0 is the synthetic all-categories entry that loadCategory
     * prepends.
     */
    int cateogryId = 0;
    /**
     * Taken from the clickTo intent extra: 0, the default, makes a row tap open MetronomeActivity,
     * and any other value returns the tapped rhythm as this activity's result.
     */
    private int clickTo=0;

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }

    @Override
    protected String getToolBarTitle() {
        return "我的节奏";
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_rhythm;
    }


    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        clickTo=getIntent().getIntExtra("clickTo",0);
        loadCategory();
        loadList();
        // Delete and update both report here; on success the list is reloaded from page 1 so the
        // changed or removed row shows.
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
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action runs the search, whatever its actionId. A new keyword resets
                // the filter to all categories, clears the rows at once and reloads from page 1.
                // Returning true consumes the action.
                keys = v.getText().toString();
                cateogryId = 0;
                categoryAdapter.setSelectedCategoryId(cateogryId);
                listAdapter.setNewData(null);
                refreshList();
                return true;
            }
        });

    }


    /**
     * Creates the category strip and observes category loading; only a success fills the rows and
     * attaches the click handler.
     */
    private void loadCategory() {
        categoryAdapter = new UserRhythmCategoryAdapter();
        mCategoryList.setAdapter(categoryAdapter);
        getViewModel().getMyMusicCategoryList().observe(this, data -> {
            if (data.showLoading()) {
                categoryAdapter.setEmptyView(R.layout.loading_view);
            }
            if (data.showSuccess()) {
                List<JSONObject> list = data.data;
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Prepends an entry with id 0 named all categories. It is inserted into data.data
                // itself, so the list in the observed Data also gains the entry, and the edit
                // dialog relies on index 0 being this entry. When data.data is null, the fresh
                // list shows only this entry.
                JSONObject item = new JSONObject();
                item.put("id", 0);
                item.put("name", "全部分类");
                list.add(0, item);
                categoryAdapter.setNewData(list);
                categoryAdapter.setSelectedCategoryId(list.get(0).getIntValue("id"));
                categoryAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        // Tapping a category switches the filter but keeps the search keyword,
                        // empties the list and reloads from page 1.
                        JSONObject object = (JSONObject) adapter.getItem(position);
                        cateogryId = object.getIntValue("id");
                        categoryAdapter.setSelectedCategoryId(cateogryId);
                        listAdapter.setNewData(null);
                        refreshList();
                    }
                });
            }
            if (data.showError()) {
                categoryAdapter.setEmptyView(R.layout.error_view);
            }
        });
    }

    /**
     * Sets up the rhythm list with pull-to-refresh and load-more, and attaches the single observer
     * that receives every page result.
     */
    private void loadList() {

        listAdapter = new UserRhythmAdapter();
        listAdapter.setItemActionListener(this);
        mList.setAdapter(listAdapter);
        mListContainer.setEnableScrollContentWhenLoaded(true);
        mListContainer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshList();
            }
        });
        mListContainer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests page pageNo, which the last successful result has already advanced; the
                // reply comes through the observer below.
                getViewModel().getMyMusicList(pageNo, pageSize, cateogryId, keys, id);
            }
        });
        // This initial request for page 1 also supplies the observed LiveData. Later calls from
        // refreshList and load-more must yield this same LiveData for their results to arrive, as
        // UserRhythmRepository's getMyMusicList does.
        getViewModel().getMyMusicList(pageNo, pageSize, cateogryId, keys, id).observe(this, data -> {
            if (data.showLoading()) {
                listAdapter.setEmptyView(R.layout.loading_view);
            }
            if (data.showSuccess()) {
                mListContainer.finishRefresh();
                JSONObject json = data.data;
                int count = json.getIntValue("totalCount");
                int totalPage = json.getIntValue("totalPage");
                if (count == 0) {
                    listAdapter.setNewData(null);
                    listAdapter.setEmptyView(R.layout.error_empty);
                } else {
                    List<JSONObject> list = json.getJSONArray("list").toJavaList(JSONObject.class);
                    // pageNo still names the page just received, because it is only incremented
                    // below; page 1 replaces the rows and later pages are appended.
                    if (pageNo == 1) {
                        listAdapter.setNewData(list);
                    } else {
                        listAdapter.addData(list);
                    }
                }
                // Example: with totalPage 3, the results for pages 1 and 2 call finishLoadMore and
                // the result for page 3 stops load-more. A result with totalPage 0 also stops it.
                if (totalPage <= pageNo) {
                    mListContainer.finishLoadMoreWithNoMoreData();
                } else {
                    mListContainer.finishLoadMore();
                }
                // Incremented even when the result was empty, so the next load-more asks for the
                // following page.
                pageNo += 1;
            }
            if (data.showError()) {
                // pageNo is left unchanged on error, so the next load-more retries the same page.
                mListContainer.finishRefresh(false);
                mListContainer.finishLoadMore(false);
                listAdapter.setEmptyView(R.layout.error_view);
            }
        });
    }


    /**
     * Starts a new query from page 1 and re-enables load-more, which an earlier last page may have
     * disabled. The returned LiveData is ignored; results reach the observer set up in loadList.
     */
    final void refreshList() {
        pageNo = 1;
        mListContainer.resetNoMoreData();
        getViewModel().getMyMusicList(pageNo, pageSize, cateogryId, keys, id);
    }

    /**
     * Fills the edit dialog's category spinner with names in the same order as the category list,
     * so a spinner position indexes that list directly. Example: for entries with ids 0, 5 and 7
     * and selectedCategoryId 7, index 2 is selected; an id with no match leaves index 0, the
     * all-categories entry.
     */
    private void initCategorySpinner(Spinner mCategoryView, int selectedCategoryId) {
        List<JSONObject> listAll = getViewModel().getLiveDataCategoryList().getValue().data;
        List<String> list = new ArrayList<>();
        int selectedIndex = 0;
        if (listAll != null && listAll.size() > 0) {
            for (int i = 0; i < listAll.size(); i++) {
                list.add(listAll.get(i).getString("name"));
                if (selectedCategoryId == listAll.get(i).getIntValue("id")) {
                    selectedIndex = i;
                }
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getMContext(), R.layout.common_spinner_item_selected, list);
        adapter.setDropDownViewResource(R.layout.common_spinner_item_drop);
        mCategoryView.setAdapter(adapter);
        mCategoryView.setSelection(selectedIndex, true);
    }


    /**
     * Handles row actions from UserRhythmAdapter. Delete and edit only start requests; their
     * outcome arrives through the action observer set up in initViewsAndEvents.
     */
    @Override
    public void onAction(int action, UserRhythmAdapter adapter, JSONObject item) {

        switch (action) {
            case UserRhythmAdapter.ACTION_DEL:
                new MyAlertDialog(getMContext())
                        .setTitle("提示")
                        .setMsg("您是否要删除该节奏？")
                        .setCancelBtn("关闭", dialog -> {
                            dialog.dismiss();
                        })
                        .setConfirmBtn("确定", dialog -> {
                            dialog.dismiss();
                            // The id comes from the row item captured when the dialog was built,
                            // not from the row's current position.
                            getViewModel().delMyMusic(item.getIntValue("id"));
                        })
                        .show();
                break;
            case UserRhythmAdapter.ACTION_EDIT:

                View contentView = LayoutInflater.from(getMContext()).inflate(R.layout.activity_user_rhythm_edit_dialog, null);
                EditText mNameView = contentView.findViewById(R.id.m_rhythm_name);
                int musicId = item.getIntValue("id");
                int categoryId = item.getIntValue("categoryId");
                mNameView.setText(item.getString("musicName"));
                Spinner mCategoryView = contentView.findViewById(R.id.m_rhythm_category);
                initCategorySpinner(mCategoryView, categoryId);

                new MyAlertDialog(getMContext())
                        .setTitle("修改节奏")
                        .setBodyView(contentView)
                        .setConfirmBtn("确定", dialog -> {
                            // position 0 is the "all categories" entry, not a real category
                            int position = mCategoryView.getSelectedItemPosition();
                            if (position == 0) {
                                ToastUtils.showShort("请选择节奏分类");
                                return;
                            }
                            String name = mNameView.getText().toString();
                            // As with the category check, a blank name returns without dismissing,
                            // which leaves the dialog open for correction.
                            if (StrUtils.isBlank(name)) {
                                ToastUtils.showShort("请输入节奏名称");
                                return;
                            }
                            List<JSONObject> listAll = getViewModel().getLiveDataCategoryList().getValue().data;
                            // The spinner position equals the index in the category list because
                            // initCategorySpinner added the names in that order.
                            int selectedCategoryId = listAll.get(position).getIntValue("id");
                            getViewModel().updateMyMusic(musicId, selectedCategoryId, name);
                            dialog.dismiss();
                        })
                        .setCancelBtn("取消", dialog -> {
                            dialog.dismiss();
                        })
                        .show();

                break;
            case UserRhythmAdapter.ACTION_CLICK:
                // With the default clickTo of 0, the tapped rhythm's id and name are passed to the
                // metronome marked as user data.
                if(clickTo==0){
                    Bundle bundle=new Bundle();
                    bundle.putInt("id",item.getIntValue("id"));
                    bundle.putString("name",item.getString("musicName"));
                    bundle.putInt("from",MetronomeActivity.DATAFROM_USER);
                    readyGo(MetronomeActivity.class,bundle);
                }else{
                    // Picker mode: a nonzero clickTo hands the id and name back to the caller with
                    // RESULT_OK and closes this screen.
                    Intent intent=new Intent();
                    intent.putExtra("id",item.getIntValue("id"));
                    intent.putExtra("name",item.getString("musicName"));
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
                break;
        }
    }
}

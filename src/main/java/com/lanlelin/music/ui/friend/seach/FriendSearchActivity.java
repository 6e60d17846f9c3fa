/*
 * Screen for finding users by a code typed into a search header, then sending one of them a friend
 * request. The header's editor action passes the text to the view model's search. The search
 * results LiveData then fills the adapter or shows a loading, empty or error placeholder. Tapping
 * a row opens FriendDetailActivity with that row's id. A row's add button opens a dialog whose
 * confirm sends the request, and the action LiveData drives a loading dialog and toasts for that
 * request.
 */
package com.lanlelin.music.ui.friend.seach;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lanlelin.music.R;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.module.QuickModule;
import com.lanlelin.music.ui.base.MVVMActivity;
import com.lanlelin.music.ui.friend.detail.FriendDetailActivity;
import com.lanlelin.music.util.StrUtils;
import com.lanlelin.music.util.SystemUtils;
import com.lanlelin.music.view.MyAlertDialog;
import com.lanlelin.music.view.MyRecyclerView;
import com.lanlelin.music.view.RCImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class FriendSearchActivity extends MVVMActivity<FriendSearchViewModel> {


    @BindView(R.id.m_list_container)
    SmartRefreshLayout mListContainer;
    @BindView(R.id.m_list)
    MyRecyclerView mList;
    /**
     * Created and set up in loadList, so it is only usable after initViewsAndEvents has run.
     */
    private FriendSearchAdapter listAdapter;

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }

    @Override
    protected String getToolBarTitle() {
        return "添加好友";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_friend_search;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // Builds the list, header and listeners, and starts observing search results before the
        // action observer below is registered.
        loadList();
        // The action LiveData is shared by every friend request, so one observer covers all of
        // them. A loading state shows the dialog, and both error and success dismiss it before
        // showing a toast, so the dialog does not stay up after a reply.
        getViewModel().getLiveDataAction().observe(this, new Observer<Data<JSONObject>>() {
            @Override
            public void onChanged(Data<JSONObject> data) {
                if (data.showLoading()) {
                    showLoadingDialog();
                }
                if (data.showError()) {
                    dismissLoadingDialog();
                    ToastUtils.showShort(data.msg);
                }
                if (data.showSuccess()) {
                    dismissLoadingDialog();
                    ToastUtils.showShort("您的申请已发送");
                }
            }
        });
    }

    private void loadList() {
        listAdapter = new FriendSearchAdapter();
        mList.setAdapter(listAdapter);
        // Inflated with a null parent because the adapter adds it as a header view further down,
        // not as part of the activity layout.
        View headerView = LayoutInflater.from(getMContext()).inflate(R.layout.common_search_input, null);
        EditText searchText = headerView.findViewById(R.id.m_search_input);
        searchText.setHint("请输入手机号码");
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard is hidden on every editor action, even when the search is skipped
                // because the text is blank.
                SystemUtils.hideKeyboard(v.getContext(), v);
                // The text is uppercased before it is sent, and a blank value sends no request, so
                // the list and its placeholder stay as they were.
                String userCode = v.getText().toString().toUpperCase();
                if (StrUtils.isNotBlank(userCode)) {
                    getViewModel().getUserList(userCode);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search starts.
                return false;
            }
        });
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Rows hold raw JSONObject items from the search response. fastjson's getIntValue
                // gives 0 when "id" is absent, so FriendDetailActivity would get 0 in that case.
                JSONObject json = (JSONObject) listAdapter.getItem(position);
                int id = json.getIntValue("id");
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                readyGo(FriendDetailActivity.class,bundle);
            }
        });

        listAdapter.setOnAddListener(new FriendSearchAdapter.OnAddListener() {
            @Override
            public void onClick(FriendSearchAdapter adapter, View view, JSONObject json) {
                // A new dialog view is inflated for each click, so the avatar, name and remark
                // field always belong to the tapped row.
                View dialogView = LayoutInflater.from(getMContext()).inflate(R.layout.activity_friend_add_dialog, null);

                RCImageView mAvatar =dialogView.findViewById(R.id.m_avatar);
                TextView mName =dialogView.findViewById(R.id.m_name);
                final EditText mText = dialogView.findViewById(R.id.m_input);
                QuickModule.imageProcessor().loadNet(json.getString("headImageUrl"), mAvatar);
                mName.setText(json.getString("nickName"));
                new MyAlertDialog(getMContext())
                        .setBodyView(dialogView)
                        .setCancelBtn("取消", new MyAlertDialog.OnActionListener() {
                            @Override
                            public void action(MyAlertDialog alertDialog) {
                                alertDialog.dismiss();
                            }
                        }).setConfirmBtn("发送", new MyAlertDialog.OnActionListener() {
                    @Override
                    public void action(MyAlertDialog alertDialog) {
                        // The dialog is dismissed first, and the remark is still read from mText
                        // afterwards. An empty remark is sent as an empty string.
                        alertDialog.dismiss();
                        int id = json.getIntValue("id");
                        String info = mText.getText().toString();
                        // The result comes back through the action LiveData observed in
                        // initViewsAndEvents, not through the returned value.
                        getViewModel().friendApplyAdd(id,info);
                    }
                }).show();
            }
        });

        listAdapter.addHeaderView(headerView);

        // Keeps the search header visible while the loading, empty or error view is shown, so the
        // user can search again from any of those states.
        listAdapter.setHeaderWithEmptyEnable(true);

        // The whole result set arrives in one response, so pull-to-refresh and load-more are
        // turned off.
        mListContainer.setEnableLoadMore(false);
        mListContainer.setEnableRefresh(false);

        // Updated for each search: loading swaps in a loading placeholder, and success replaces
        // the rows.
        getViewModel().getLiveDataList().observe(this, new Observer<Data<List<JSONObject>>>() {
            @Override
            public void onChanged(Data<List<JSONObject>> data) {
                if (data.showLoading()) {
                    listAdapter.setEmptyView(R.layout.loading_view);
                }
                if (data.showSuccess()) {
                    List<JSONObject> dataList = data.data;
                    // A null or empty list, which includes a missing "data" array that the
                    // repository turns into an empty list, clears the rows and shows the empty
                    // view instead.
                    if (dataList != null && dataList.size() > 0) {
                        listAdapter.setNewData(dataList);
                    } else {
                        listAdapter.setNewData(null);
                        listAdapter.setEmptyView(R.layout.empty_view);
                    }
                }
                if (data.showError()) {
                    // The rows from an earlier search are not cleared here. Only the placeholder
                    // changes to the error view.
                    listAdapter.setEmptyView(R.layout.error_view);
                }
            }
        });

    }

}

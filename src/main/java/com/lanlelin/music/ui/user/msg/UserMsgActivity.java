/*
 * Shows a paged list of the signed-in user's messages, with pull-to-refresh and load-more. Tapping
 * a row asks the view model to record the view, then opens the detail screen. One observer,
 * registered on the page LiveData during setup, handles every page result. Refresh and load-more
 * only start new requests, because the repository returns the same LiveData on each call. The
 * pageNo field is shared state: refresh resets it to 1, each successful page advances it, and its
 * value decides whether rows are replaced or appended.
 */
package com.lanlelin.music.ui.user.msg;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lanlelin.music.R;
import com.lanlelin.music.ui.base.MVVMActivity;
import com.lanlelin.music.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * @describe 用户-消息列表
 */
public class UserMsgActivity extends MVVMActivity<UserMsgViewModel> {

    @BindView(R.id.m_list_container)
    SmartRefreshLayout mListContainer;
    @BindView(R.id.m_list)
    MyRecyclerView mList;

    /**
     * Next page to request. It starts at 1 and drives both the request and the replace-or-append
     * choice in the observer.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private UserMsgAdapter listAdapter;

    @Override
    protected boolean isLoadDefaultTitleBar(){return true;}

    @Override
    protected String getToolBarTitle() {return  "消息通知";}

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_msg;
    }


    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        loadList();
    }

    /**
     * 加载列表
     * */
    private void loadList(){
        listAdapter = new UserMsgAdapter();
        mList.setAdapter(listAdapter);

        // Items are the raw message objects from the page response. Their "id" is passed under the
        // same "id" extra that the detail screen reads.
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JSONObject msgObj = (JSONObject)adapter.getItem(position);

                Bundle bundle = new Bundle();
                int msgId = msgObj.getIntValue("id");
                bundle.putInt("id",msgId);
                //记录消息浏览
                getViewModel().saveMsgView(msgId);
                readyGo(UserMsgDetailActivity.class,bundle);
            }
        });

        mListContainer.setEnableScrollContentWhenLoaded(true);

        mListContainer.setOnRefreshListener(refreshLayout -> refreshList());

        // The return value is ignored because the result reaches the observer registered below,
        // which reads the current pageNo.
        mListContainer.setOnLoadMoreListener(refreshLayout -> {
            getViewModel().getMsgPage(pageNo, pageSize);
        });

        // Registering this observer also sends the first request, for page 1 with 20 rows.
        getViewModel().getMsgPage(pageNo, pageSize).observe(this, data -> {

            if(data.showLoading()){
                listAdapter.setEmptyView(R.layout.loading_view);
            }

            if(data.showSuccess()){
                mListContainer.finishRefresh();

                JSONObject objPage = data.data;
                int totalCount  = objPage.getIntValue("totalCount");
                int totalPage   = objPage.getIntValue("totalPage");

                // A zero total clears the rows and shows the empty layout without reading "list".
                if(totalCount==0){
                    listAdapter.setNewData(null);
                    listAdapter.setEmptyView(R.layout.error_empty);
                }else{
                    List<JSONObject> list = objPage.getJSONArray("list").toJavaList(JSONObject.class);
                    // Page 1 comes from the first load or a refresh, so it replaces the old rows;
                    // later pages append.
                    if (pageNo == 1) {
                        listAdapter.setNewData(list);
                    } else {
                        listAdapter.addData(list);
                    }
                }

                //判断是否加载到数尽
                if (totalPage <= pageNo) {
                    // For example, with totalPage 3, load-more stays enabled after pages 1 and 2.
                    // After page 3, pageNo 3 is not below totalPage, so the footer shows that no
                    // more data remains.
                    mListContainer.finishLoadMoreWithNoMoreData();
                } else {
                    mListContainer.finishLoadMore();
                }
                // The increment comes after the check, so the check compares against the page just
                // received.
                pageNo++;
            }

            // On failure pageNo is not advanced, so the next load-more asks for the same page
            // again.
            if(data.showError()){
                mListContainer.finishRefresh(false);
                mListContainer.finishLoadMore(false);
                listAdapter.setEmptyView(R.layout.error_view);
            }

        });
    }

    /**
     * resetNoMoreData re-enables load-more after an earlier last page turned it off.
     */
    private void refreshList(){
        pageNo = 1;
        mListContainer.resetNoMoreData();

        getViewModel().getMsgPage(pageNo, pageSize);
    }
}

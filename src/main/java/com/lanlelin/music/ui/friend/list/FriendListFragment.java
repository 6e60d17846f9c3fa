/*
 * Contacts screen: it requests the friend list through the view model, tags every friend with the
 * uppercase pinyin initial of the nickname and sorts by it. It then inserts a section row before
 * each new initial and hands the result to the adapter. The sorted, section-free list is kept in
 * mDataList; search filters it by nickname and regroups a copy, so section rows never enter it. A
 * side bar of letters jumps to a section, using nextPosition and mShouldScroll, which it shares
 * with the scroll listener, to bring the section row to the top even when it starts below the
 * screen. Tapping a person opens a chat.
 */
package com.lanlelin.music.ui.friend.list;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lanlelin.music.R;
import com.lanlelin.music.ui.base.MVVMFragment;
import com.lanlelin.music.ui.friend.apply.FriendApplyActivity;
import com.lanlelin.music.ui.im.ChatActivity;
import com.lanlelin.music.util.CollectionUtils;
import com.lanlelin.music.util.PinyinUtils;
import com.lanlelin.music.util.StrUtils;
import com.lanlelin.music.util.SystemUtils;
import com.lanlelin.music.view.MyRecyclerView;
import com.lanlelin.music.view.SideBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @Desc 通讯录
 */
public class FriendListFragment extends MVVMFragment<FriendListViewModel> {
    @BindView(R.id.m_list_container)
    SmartRefreshLayout mListContainer;
    @BindView(R.id.m_list)
    MyRecyclerView mList;
    @BindView(R.id.m_side_bar)
    SideBar mSideBar;
    
    private FriendListAdapter listAdapter;
    /**
     * Sorted person items carrying "firstLetter" and "type" 1, without section rows; null until
     * the first successful load.
     */
    private List<JSONObject> mDataList;
    
    public static FriendListFragment newInstance() {
        return new FriendListFragment();
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        loadList();

        mList.addOnScrollListener(new RcvScrollListener());
        mSideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                if ("h".equalsIgnoreCase(selectStr)) {
                    LogUtils.eTag("zl", selectStr);
                }
                // An adapter position that already counts the header view, or -1 when no section
                // has that letter.
                int position = getIndex(selectStr);
                if (position != -1) {
                    // Starts scrolling, then scrollToNextPosition decides how to bring the target
                    // row to the top.
                    mList.smoothScrollToPosition(position);
                    nextPosition = position;
                    scrollToNextPosition();
                }
            }
        });
    }

    /**
     * Adapter position of the side-bar target, read again by RcvScrollListener when scrolling
     * stops.
     */
    private int nextPosition;
    //是否要移动
    private boolean mShouldScroll = false;

    /**
     * Picks one of three cases from the visible range. With rows 10 to 20 visible, target 5 is
     * above and is reached with smoothScrollToPosition. Target 15 is on screen, so the list
     * scrolls by the top offset of child 15-10=5. Target 20 or 25 sets mShouldScroll and scrolls
     * until the row appears, leaving the rest to the listener.
     */
    private void scrollToNextPosition() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mList.getLayoutManager();
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (nextPosition < firstItem) {
            mList.smoothScrollToPosition(nextPosition);
        } else if (nextPosition < lastItem) {
            // Children are indexed from the first visible row, not from the start of the adapter.
            View child = mList.getChildAt(nextPosition - firstItem);
            int movePosition = child.getTop();
            //最后调用smoothScrollBy进行移动到目标位置
            mList.smoothScrollBy(0, movePosition);
        } else {
            //如果要跳转的项在当前屏幕之后，则先调用smoothScrollToPosition移动到起目标项，此时该项已置于列表的最底端。
            //然后在滚动停止时由onScrollStateChanged将其移动到顶部
            mShouldScroll = true;
            mList.smoothScrollToPosition(nextPosition);
        }
    }

    /**
     * Creates the adapter, wires the search header, the new-friend entry and row clicks, then
     * starts the load by observing the view model.
     */
    private void loadList() {
        listAdapter = new FriendListAdapter();
        mList.setAdapter(listAdapter);

        //headerView
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.im_friend_list_header, null);
        EditText mSearchInput = headerView.findViewById(R.id.m_search_input);
        mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                SystemUtils.hideKeyboard(v.getContext(), v);
                // Both the query and the nicknames are uppercased, so the match is a
                // case-insensitive substring test.
                String searchText = v.getText().toString().toUpperCase();
                // Clears the list first, so an empty result shows the empty view rather than old
                // rows.
                listAdapter.setNewData(null);
                if (StrUtils.isBlank(searchText)) {
                    // Blank input restores the full list, regrouped from mDataList.
                    listAdapter.setNewData(handleListWithGroup(mDataList));
                } else {
                    List<JSONObject> searchList = new ArrayList<>();
                    if (mDataList != null && mDataList.size() > 0) {
                        for (JSONObject item : mDataList) {
                            String nickName = item.getString("nickName");
                            if (StrUtils.isNotBlank(nickName)) {
                                if (nickName.toUpperCase().indexOf(searchText) != -1) {
                                    searchList.add(item);
                                }
                            }
                        }
                    }
                    if (searchList.size() > 0) {
                        listAdapter.setNewData(handleListWithGroup(searchList));
                    } else {
                        listAdapter.setEmptyView(R.layout.empty_view);
                    }
                }
                // Returning false leaves the editor action unconsumed, so the system's default
                // handling still runs.
                return false;
            }
        });
        headerView.findViewById(R.id.m_new_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(FriendApplyActivity.class);
            }
        });
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JSONObject item = listAdapter.getItem(position);
                int type = item.getIntValue("type");
                // Section rows do nothing when tapped.
                if (type == 2) {
                    return;
                }
                int id = item.getIntValue("id");
                String name = item.getString("nickName");
                String avatar = item.getString("headImageUrl");
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                // The chat is opened with type 1 together with the friend's id, nickname and
                // avatar url.
                bundle.putInt("type", 1);
                bundle.putString("name", name);
                bundle.putString("avatar", avatar);
                readyGo(ChatActivity.class, bundle);
            }
        });

        listAdapter.addHeaderView(headerView);
        // Keeps the search header visible while the loading, empty or error view is shown.
        listAdapter.setHeaderWithEmptyEnable(true);

        mListContainer.setEnableLoadMore(false);
        mListContainer.setEnableRefresh(false);

        // Calling getMyGroupPersonList starts the request; the returned LiveData then delivers
        // loading, success and error values to this observer.
        getViewModel().getMyGroupPersonList().observe(this, data -> {
            if (data.showLoading()) {
                listAdapter.setEmptyView(R.layout.loading_view);
            }
            if (data.showSuccess()) {
                mListContainer.finishRefresh();
                // handleListWithPinyin edits and sorts the received list in place, and that same
                // list becomes mDataList.
                mDataList = handleListWithPinyin(data.data);
                List<JSONObject> dataList = handleListWithGroup(mDataList);
                if (dataList != null && dataList.size() > 0) {
                    listAdapter.setNewData(dataList);
                } else {
                    listAdapter.setEmptyView(R.layout.empty_view);
                }
            }
            if (data.showError()) {
                listAdapter.setEmptyView(R.layout.error_view);
            }
        });
    }

    /**
     * For each item, derives firstLetter from the nickname's pinyin initial, using "#" when it is
     * not a single Latin letter, uppercases it and marks the item as type 1; then sorts by
     * firstLetter. "#" sorts before "A" in String.compareTo order. Collections.sort is stable, so
     * friends with the same initial keep their server order. Null or empty input is returned
     * unchanged.
     */
    private List<JSONObject> handleListWithPinyin(List<JSONObject> dataList) {
        if (dataList != null && dataList.size() > 0) {
            for (JSONObject item : dataList) {
                String nickName = item.getString("nickName");
                String pinYinFirstLetter = PinyinUtils.getPinYinFirstLetter(nickName);
                // The pattern needs exactly one letter, so a digit, a symbol or a longer result
                // all become "#".
                if (!pinYinFirstLetter.matches("[A-Za-z]")) {
                    pinYinFirstLetter = "#";
                }
                item.put("firstLetter", pinYinFirstLetter.toUpperCase());
                item.put("type", 1);//1 数据 2 分组
            }

            Collections.sort(dataList, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject o1, JSONObject o2) {
                    String firstLetter1 = o1.getString("firstLetter");
                    String firstLetter2 = o2.getString("firstLetter");
                    return firstLetter1.compareTo(firstLetter2);
                }
            });
            
        }
        return dataList;
    }

    /**
     * Returns a deep copy with a section row inserted before each run of equal firstLetter values,
     * leaving the input untouched. The input must be sorted, or one letter can get several
     * sections. Example: [A1, A2, B1] becomes [A, A1, A2, B, B1].
     */
    private List<JSONObject> handleListWithGroup(List<JSONObject> dataList) {
        if (dataList != null && dataList.size() > 0) {
            dataList = CollectionUtils.deepCopy(dataList);
            // Starts empty, so the first item always gets a section row.
            String pre = "";
            for (int index = 0; index < dataList.size(); index++) {
                JSONObject item = dataList.get(index);
                if (!pre.equalsIgnoreCase(item.getString("firstLetter"))) {
                    pre = item.getString("firstLetter");
                    JSONObject obj = new JSONObject();
                    obj.put("firstLetter", pre);
                    obj.put("type", 2);//1 数据 2 分组
                    dataList.add(index, obj);
                    // Steps past the item that the insert shifted right, so that item is not
                    // compared again.
                    index++;
                }
            }
        }
        return dataList;
    }

    /**
     * The first match is the section row, since it comes before its items; the returned value adds
     * one for the header view placed in front of the data.
     */
    public int getIndex(String word) {
        List<JSONObject> dataList = listAdapter.getData();
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                JSONObject item = dataList.get(i);
                if (word.equalsIgnoreCase(item.getString("firstLetter"))) {
                    return i + 1;
                }
            }
        }
        return -1;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.im_friend_list_fragment;
    }

    /**
     * Finishes the below-screen case of scrollToNextPosition once the smooth scroll comes to rest.
     */
    private class RcvScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                mShouldScroll = false;
                LinearLayoutManager layoutManager = (LinearLayoutManager) mList.getLayoutManager();
                // Converts the adapter position to a child index; the bounds check skips the nudge
                // when the target row is not among the laid-out children.
                int pos = nextPosition - layoutManager.findFirstVisibleItemPosition();
                if (pos >= 0 && pos < mList.getChildCount()) {
                    int movePosition = mList.getChildAt(pos).getTop();
                    //最后调用smoothScrollBy进行移动到目标位置
                    mList.smoothScrollBy(0, movePosition);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }
    }
}

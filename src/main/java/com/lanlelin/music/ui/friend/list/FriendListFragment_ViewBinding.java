/*
 * Binds the fragment's refresh container, recycler view and side bar from the fragment's root view
 * by id, and sets them to null again on unbind; a missing or wrongly typed view makes its lookup
 * fail.
 */
package com.lanlelin.music.ui.friend.list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelin.music.R;
import com.lanlelin.music.view.MyRecyclerView;
import com.lanlelin.music.view.SideBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendListFragment_ViewBinding implements Unbinder {
  private FriendListFragment target;

  public FriendListFragment_ViewBinding(FriendListFragment target, View source) {
    this.target = target;

    target.mListContainer = Utils.findRequiredViewAsType(source, R.id.m_list_container, "field 'mListContainer'", SmartRefreshLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.m_list, "field 'mList'", MyRecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.m_side_bar, "field 'mSideBar'", SideBar.class);
  }

  @Override
  public void unbind() {
    FriendListFragment target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListContainer = null;
    target.mList = null;
    target.mSideBar = null;
  }
}

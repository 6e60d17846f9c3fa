/*
 * Looks up the activity's refresh container and list by id and stores them in its fields. unbind
 * clears both fields and drops the target, so it can succeed only once.
 */
package com.lanlelin.music.ui.friend.apply;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelin.music.R;
import com.lanlelin.music.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendApplyActivity_ViewBinding implements Unbinder {
  private FriendApplyActivity target;

  public FriendApplyActivity_ViewBinding(FriendApplyActivity target) {
    // Uses the window's decor view as the search root, so both ids may sit anywhere in the
    // activity's layout. findRequiredViewAsType fails when an id is absent or has another view
    // type.
    this(target, target.getWindow().getDecorView());
  }

  public FriendApplyActivity_ViewBinding(FriendApplyActivity target, View source) {
    this.target = target;

    target.mListContainer = Utils.findRequiredViewAsType(source, R.id.m_list_container, "field 'mListContainer'", SmartRefreshLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.m_list, "field 'mList'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    FriendApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListContainer = null;
    target.mList = null;
  }
}

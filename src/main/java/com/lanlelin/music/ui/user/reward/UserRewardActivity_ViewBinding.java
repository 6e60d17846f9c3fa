/*
 * Connects UserRewardActivity's refresh container and list to the view tree through required
 * lookups, which throw if either id is missing or has another type; unbind clears both fields and
 * throws if it is called a second time.
 */
package com.lanlelin.music.ui.user.reward;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelin.music.R;
import com.lanlelin.music.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserRewardActivity_ViewBinding implements Unbinder {
  private UserRewardActivity target;

  public UserRewardActivity_ViewBinding(UserRewardActivity target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserRewardActivity_ViewBinding(UserRewardActivity target, View source) {
    this.target = target;

    target.mListContainer = Utils.findRequiredViewAsType(source, R.id.m_list_container, "field 'mListContainer'", SmartRefreshLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.m_list, "field 'mList'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    UserRewardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListContainer = null;
    target.mList = null;
  }
}

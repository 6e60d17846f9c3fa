/*
 * Finds UserCashListActivity's refresh container and list view by id and assigns them to its
 * fields. unbind clears them again and throws if called a second time.
 */
package com.lanlelin.music.ui.user.wallet.cash;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelin.music.R;
import com.lanlelin.music.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserCashListActivity_ViewBinding implements Unbinder {
  private UserCashListActivity target;

  public UserCashListActivity_ViewBinding(UserCashListActivity target) {
    // Binding from the decor view requires the content layout to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public UserCashListActivity_ViewBinding(UserCashListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout mismatch fails at bind time.
    target.mListContainer = Utils.findRequiredViewAsType(source, R.id.m_list_container, "field 'mListContainer'", SmartRefreshLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.m_list, "field 'mList'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    UserCashListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListContainer = null;
    target.mList = null;
  }
}

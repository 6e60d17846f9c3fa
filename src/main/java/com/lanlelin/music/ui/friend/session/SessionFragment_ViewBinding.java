/*
 * Butter Knife view binding for SessionFragment: the constructor finds the two required views in
 * source and assigns them to the fragment's fields. unbind() clears the target before nulling
 * those fields, so a second unbind throws IllegalStateException.
 */
package com.lanlelin.music.ui.friend.session;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelin.music.R;
import com.lanlelin.music.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SessionFragment_ViewBinding implements Unbinder {
  private SessionFragment target;

  public SessionFragment_ViewBinding(SessionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type.
    target.mListContainer = Utils.findRequiredViewAsType(source, R.id.m_list_container, "field 'mListContainer'", SmartRefreshLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.m_list, "field 'mList'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    SessionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListContainer = null;
    target.mList = null;
  }
}

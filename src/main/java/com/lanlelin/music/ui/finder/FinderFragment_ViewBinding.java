/*
 * Fills FinderFragment's three view fields from a root view by id, and clears them again on
 * unbind. The first unbind nulls target, so any later unbind throws.
 */
package com.lanlelin.music.ui.finder;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelin.music.R;
import com.lanlelin.music.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FinderFragment_ViewBinding implements Unbinder {
  private FinderFragment target;

  public FinderFragment_ViewBinding(FinderFragment target, View source) {
    this.target = target;

    // The description string is used in the exception raised when the id is absent or the view is
    // not of the requested type.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.m_container, "field 'mContainer'", FrameLayout.class);
    target.mListContainer = Utils.findRequiredViewAsType(source, R.id.m_list_container, "field 'mListContainer'", SmartRefreshLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.m_list, "field 'mList'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    FinderFragment target = this.target;
    // Guards against a second unbind after the references are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mListContainer = null;
    target.mList = null;
  }
}

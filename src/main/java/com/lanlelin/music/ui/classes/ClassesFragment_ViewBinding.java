/*
 * Connects ClassesFragment's annotated fields and click handler to views in its inflated layout.
 * The constructor looks up the header, refresh container and list by id and wires the search
 * button to click through a debouncing listener. unbind undoes this, and a second call throws
 * because the target has already been cleared.
 */
package com.lanlelin.music.ui.classes;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlelin.music.R;
import com.lanlelin.music.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassesFragment_ViewBinding implements Unbinder {
  private ClassesFragment target;

  /**
   * Kept so that unbind can remove the listener it set on the search button.
   */
  private View view7f0901ac;

  public ClassesFragment_ViewBinding(final ClassesFragment target, View source) {
    this.target = target;

    View view;
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.m_header, "field 'mHeader'", LinearLayout.class);
    target.mListContainer = Utils.findRequiredViewAsType(source, R.id.m_list_container, "field 'mListContainer'", SmartRefreshLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.m_list, "field 'mList'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.m_search_btn, "method 'click'");
    view7f0901ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.mListContainer = null;
    target.mList = null;

    view7f0901ac.setOnClickListener(null);
    view7f0901ac = null;
  }
}

/*
 * Fills HomeFragment's five view fields from a source view, routes clicks on the tool button to
 * HomeFragment.click, and undoes both in unbind. The constructor throws if any id is missing or
 * holds a view of another type, and unbind may run only once per instance.
 */
package com.lanlelin.music.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlelin.music.R;
import com.lanlelin.music.view.RatioImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept apart from target.mToolBtn so that unbind can still detach the listener after the
   * fragment's fields are cleared.
   */
  private View toolBtnView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.m_header, "field 'mHeader'", FrameLayout.class);
    target.mHeaderImg = Utils.findRequiredViewAsType(source, R.id.m_header_img, "field 'mHeaderImg'", RatioImageView.class);
    target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.m_search_btn, "field 'mSearchBtn'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.m_tool_btn, "field 'mToolBtn' and method 'click'");
    target.mToolBtn = Utils.castView(view, R.id.m_tool_btn, "field 'mToolBtn'", LinearLayout.class);
    toolBtnView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, then forwards
    // the click to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mListContainer = Utils.findRequiredViewAsType(source, R.id.m_list_container, "field 'mListContainer'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.mHeaderImg = null;
    target.mSearchBtn = null;
    target.mToolBtn = null;
    target.mListContainer = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    toolBtnView.setOnClickListener(null);
    toolBtnView = null;
  }
}

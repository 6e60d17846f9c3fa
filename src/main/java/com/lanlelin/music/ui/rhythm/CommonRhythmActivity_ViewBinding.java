/*
 * Connects CommonRhythmActivity's annotated view fields and its click handler to views in the
 * layout, and undoes this in unbind. The constructor finds each required view by id under the
 * source view and casts it to the field's type. Back-button clicks go through a debouncing
 * listener to target.click.
 */
package com.lanlelin.music.ui.rhythm;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlelin.music.R;
import com.lanlelin.music.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommonRhythmActivity_ViewBinding implements Unbinder {
  private CommonRhythmActivity target;

  private View backBtnView;

  @UiThread
  public CommonRhythmActivity_ViewBinding(CommonRhythmActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonRhythmActivity_ViewBinding(final CommonRhythmActivity target, View source) {
    this.target = target;

    target.mListContainer = Utils.findRequiredViewAsType(source, R.id.m_list_container, "field 'mListContainer'", SmartRefreshLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.m_list, "field 'mList'", MyRecyclerView.class);
    target.mCategoryList = Utils.findRequiredViewAsType(source, R.id.m_category_list, "field 'mCategoryList'", MyRecyclerView.class);
    target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.m_search_input, "field 'mSearchInput'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.m_back_btn, "method 'click'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonRhythmActivity target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListContainer = null;
    target.mList = null;
    target.mCategoryList = null;
    target.mSearchInput = null;

    // The button's listener is cleared as well, so the view no longer refers back to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}

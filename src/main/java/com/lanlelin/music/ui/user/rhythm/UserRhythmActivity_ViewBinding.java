/*
 * Binds the four view fields of UserRhythmActivity to views found by id under a root view, and
 * clears them again on unbind. Each lookup is required, so a view that is missing or of the wrong
 * type makes binding fail.
 */
package com.lanlelin.music.ui.user.rhythm;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelin.music.R;
import com.lanlelin.music.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserRhythmActivity_ViewBinding implements Unbinder {
  private UserRhythmActivity target;

  public UserRhythmActivity_ViewBinding(UserRhythmActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserRhythmActivity_ViewBinding(UserRhythmActivity target, View source) {
    this.target = target;

    target.mListContainer = Utils.findRequiredViewAsType(source, R.id.m_list_container, "field 'mListContainer'", SmartRefreshLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.m_list, "field 'mList'", MyRecyclerView.class);
    target.mCategoryList = Utils.findRequiredViewAsType(source, R.id.m_category_list, "field 'mCategoryList'", MyRecyclerView.class);
    target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.m_search_input, "field 'mSearchInput'", EditText.class);
  }

  @Override
  public void unbind() {
    UserRhythmActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListContainer = null;
    target.mList = null;
    target.mCategoryList = null;
    target.mSearchInput = null;
  }
}

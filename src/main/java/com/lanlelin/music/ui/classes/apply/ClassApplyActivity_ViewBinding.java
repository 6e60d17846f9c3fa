/*
 * Binds the activity's two annotated view fields by looking them up in a view tree, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view.
 */
package com.lanlelin.music.ui.classes.apply;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelin.music.R;
import com.lanlelin.music.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassApplyActivity_ViewBinding implements Unbinder {
  private ClassApplyActivity target;

  @UiThread
  public ClassApplyActivity_ViewBinding(ClassApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassApplyActivity_ViewBinding(ClassApplyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // string names the field in that error.
    target.mListContainer = Utils.findRequiredViewAsType(source, R.id.m_list_container, "field 'mListContainer'", SmartRefreshLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.m_list, "field 'mList'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassApplyActivity target = this.target;
    // unbind works only once, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListContainer = null;
    target.mList = null;
  }
}

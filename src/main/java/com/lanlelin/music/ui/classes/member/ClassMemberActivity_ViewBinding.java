/*
 * Binds ClassMemberActivity's list container and list fields to views found under a root view, and
 * clears them again in unbind. Each lookup fails if the id is absent or the view has a different
 * type.
 */
package com.lanlelin.music.ui.classes.member;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelin.music.R;
import com.lanlelin.music.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassMemberActivity_ViewBinding implements Unbinder {
  private ClassMemberActivity target;

  @UiThread
  public ClassMemberActivity_ViewBinding(ClassMemberActivity target) {
    // With no root given, the search runs from the activity window's decor view, which contains
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassMemberActivity_ViewBinding(ClassMemberActivity target, View source) {
    this.target = target;

    target.mListContainer = Utils.findRequiredViewAsType(source, R.id.m_list_container, "field 'mListContainer'", SmartRefreshLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.m_list, "field 'mList'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassMemberActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListContainer = null;
    target.mList = null;
  }
}

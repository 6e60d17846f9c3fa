/*
 * Binds UserSettingActivity's mVersion field and its click handler to views found in a source
 * view, and undoes both in unbind.
 */
package com.lanlelin.music.ui.user.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlelin.music.R;

public class UserSettingActivity_ViewBinding implements Unbinder {
  private UserSettingActivity target;

  private View view7f090271;

  @UiThread
  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    // With only an activity given, the window's decor view is the root searched for the IDs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.m_version, "field 'mVersion'", TextView.class);
    // findRequiredView throws if m_un_login is absent. The view is kept in view7f090271 so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.m_un_login, "method 'click'");
    view7f090271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSettingActivity target = this.target;
    // target is cleared before any field, so a second unbind call throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersion = null;

    view7f090271.setOnClickListener(null);
    view7f090271 = null;
  }
}

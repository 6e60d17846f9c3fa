/*
 * Connects UserEditActivity to its layout. Seven display views are looked up into the activity's
 * fields, and seven row views are wired to the activity's click method through debouncing
 * listeners. The one-argument constructor passes the window's decor view as the search root to the
 * two-argument one, which does the work. unbind undoes it by clearing the fields and listeners,
 * and it may run only once.
 */
package com.lanlelin.music.ui.user.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlelin.music.R;

public class UserEditActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private UserEditActivity target;

  /**
   * The row views are kept only so that unbind can remove their listeners.
   */
  private View view7f0901b4;

  private View view7f090276;

  private View view7f090219;

  private View view7f09022c;

  private View view7f0901ac;

  private View view7f0901f9;

  private View view7f09027e;

  @UiThread
  public UserEditActivity_ViewBinding(UserEditActivity target) {
    // The decor view contains the whole activity layout, so every id below can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserEditActivity_ViewBinding(final UserEditActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field when the id is absent or the view is not an ImageView
    // or TextView. The layout must therefore contain all seven views.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.m_avatar, "field 'mAvatar'", ImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.m_username, "field 'mUsername'", TextView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.m_nickname, "field 'mNickname'", TextView.class);
    target.mRealName = Utils.findRequiredViewAsType(source, R.id.m_real_name, "field 'mRealName'", TextView.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.m_area, "field 'mArea'", TextView.class);
    target.mInventCode = Utils.findRequiredViewAsType(source, R.id.m_invent_code, "field 'mInventCode'", TextView.class);
    target.mVipTime = Utils.findRequiredViewAsType(source, R.id.m_vip_time, "field 'mVipTime'", TextView.class);
    // The row views are required too. If any is missing, binding fails and the activity never
    // receives its clicks.
    view = Utils.findRequiredView(source, R.id.m_avatar_item, "method 'click'");
    view7f0901b4 = view;
    // DebouncingOnClickListener drops a click that comes right after another. A quick double tap
    // then runs click only once, so the screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_username_item, "method 'click'");
    view7f090276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_nickname_item, "method 'click'");
    view7f090219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_real_name_item, "method 'click'");
    view7f09022c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_area_item, "method 'click'");
    view7f0901ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_invent_code_item, "method 'click'");
    view7f0901f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_vip_time_item, "method 'click'");
    view7f09027e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEditActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mUsername = null;
    target.mNickname = null;
    target.mRealName = null;
    target.mArea = null;
    target.mInventCode = null;
    target.mVipTime = null;

    // Removing each listener stops the views from keeping a reference to the activity after it is
    // gone.
    view7f0901b4.setOnClickListener(null);
    view7f0901b4 = null;
    view7f090276.setOnClickListener(null);
    view7f090276 = null;
    view7f090219.setOnClickListener(null);
    view7f090219 = null;
    view7f09022c.setOnClickListener(null);
    view7f09022c = null;
    view7f0901ac.setOnClickListener(null);
    view7f0901ac = null;
    view7f0901f9.setOnClickListener(null);
    view7f0901f9 = null;
    view7f09027e.setOnClickListener(null);
    view7f09027e = null;
  }
}

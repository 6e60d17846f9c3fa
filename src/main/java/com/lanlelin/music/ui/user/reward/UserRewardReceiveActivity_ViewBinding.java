/*
 * Binds the four EditText fields of UserRewardReceiveActivity and attaches a debouncing listener
 * to the submit button. unbind clears those fields and detaches the listener, after which the
 * activity's input fields are null.
 */
package com.lanlelin.music.ui.user.reward;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlelin.music.R;

/**
 * ButterKnife binding for UserRewardReceiveActivity. It fills the four input fields and routes
 * m_submit_btn taps to click().
 */
public class UserRewardReceiveActivity_ViewBinding implements Unbinder {
  private UserRewardReceiveActivity target;

  private View viewSubmitBtn;

  public UserRewardReceiveActivity_ViewBinding(UserRewardReceiveActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserRewardReceiveActivity_ViewBinding(final UserRewardReceiveActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view is not an EditText, so a layout
    // mismatch fails at bind time rather than later inside click.
    target.mUser = Utils.findRequiredViewAsType(source, R.id.m_user, "field 'mUser'", EditText.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.m_mobile, "field 'mMobile'", EditText.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.m_area, "field 'mArea'", EditText.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.m_address, "field 'mAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_submit_btn, "method 'click'");
    // The button is kept in a field only so that unbind can reach it again.
    viewSubmitBtn = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap sends one claim.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserRewardReceiveActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUser = null;
    target.mMobile = null;
    target.mArea = null;
    target.mAddress = null;

    // Detaching the listener ends its hold on the activity it captured.
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}

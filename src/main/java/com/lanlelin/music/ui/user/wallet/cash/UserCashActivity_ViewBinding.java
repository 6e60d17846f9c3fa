/*
 * Connects UserCashActivity's three view fields to views found by id under a root view, and routes
 * submit-button clicks to its click method. unbind undoes both.
 */
package com.lanlelin.music.ui.user.wallet.cash;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlelin.music.R;

public class UserCashActivity_ViewBinding implements Unbinder {
  private UserCashActivity target;

  private View mSubmitBtnView;

  public UserCashActivity_ViewBinding(UserCashActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public UserCashActivity_ViewBinding(final UserCashActivity target, View source) {
    this.target = target;

    View view;
    target.mMoneyInput = Utils.findRequiredViewAsType(source, R.id.m_money, "field 'mMoneyInput'", EditText.class);
    target.mAccountInput = Utils.findRequiredViewAsType(source, R.id.m_account, "field 'mAccountInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_submit_btn, "field 'mSubmitBtn' and method 'click'");
    target.mSubmitBtn = Utils.castView(view, R.id.m_submit_btn, "field 'mSubmitBtn'", Button.class);
    mSubmitBtnView = view;
    // A debouncing listener drops repeated taps that arrive in quick succession, so one burst of
    // taps does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserCashActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoneyInput = null;
    target.mAccountInput = null;
    target.mSubmitBtn = null;

    // The button view is kept in its own field so its listener can still be removed after the
    // activity's field is nulled.
    mSubmitBtnView.setOnClickListener(null);
    mSubmitBtnView = null;
  }
}

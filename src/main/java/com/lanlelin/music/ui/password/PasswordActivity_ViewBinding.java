/*
 * Connects PasswordActivity's view fields and click handler to its layout. The constructor looks
 * up each required view by id, assigns it to the activity's field, and attaches debouncing click
 * listeners that all forward to PasswordActivity.onClick. The three clickable views are also kept
 * here, so unbind can detach their listeners and null every reference it set. unbind works once
 * and throws on a second call.
 */
package com.lanlelin.music.ui.password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlelin.music.R;

public class PasswordActivity_ViewBinding implements Unbinder {
  private PasswordActivity target;

  private View view7f090092;

  private View view7f090097;

  private View view7f0901b5;

  public PasswordActivity_ViewBinding(PasswordActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.input_mobile, "field 'mMobile'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'mCode'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'mPassword'", EditText.class);
    target.mPasswordAgain = Utils.findRequiredViewAsType(source, R.id.input_password_again, "field 'mPasswordAgain'", EditText.class);
    // The get-code button is both a field and a click target. It is looked up once as a plain
    // View, cast for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mGetCodeBtn' and method 'onClick'");
    target.mGetCodeBtn = Utils.castView(view, R.id.btn_get_code, "field 'mGetCodeBtn'", TextView.class);
    view7f090092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_password, "field 'mResetPasswordBtn' and method 'onClick'");
    target.mResetPasswordBtn = Utils.castView(view, R.id.btn_reset_password, "field 'mResetPasswordBtn'", Button.class);
    view7f090097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field; it is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.m_back_btn, "method 'onClick'");
    view7f0901b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordActivity target = this.target;
    // target doubles as the bound flag. It is cleared first, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobile = null;
    target.mCode = null;
    target.mPassword = null;
    target.mPasswordAgain = null;
    target.mGetCodeBtn = null;
    target.mResetPasswordBtn = null;

    view7f090092.setOnClickListener(null);
    view7f090092 = null;
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
    view7f0901b5.setOnClickListener(null);
    view7f0901b5 = null;
  }
}

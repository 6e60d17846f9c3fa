/*
 * Connects LoginActivity's annotated fields and its click handler to the views in its layout. The
 * constructor looks up each view by id and casts it into the matching field. It gives each
 * clickable view a DebouncingOnClickListener that forwards to target.onClick, and keeps those
 * views in private fields. unbind later clears the target's fields and detaches those listeners,
 * so it must run after construction and only once.
 */
package com.lanlelin.music.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlelin.music.R;
import com.lanlelin.music.view.MyWebView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewBtnGetCode;

  private View viewLoginTypeView;

  private View viewBtnLogin;

  private View viewBtnLoginWx;

  private View viewBtnLoginQq;

  private View viewBtnLoginWeibo;

  private View viewAgreementView;

  /**
   * This form searches the activity's window decor view, so the layout must already be set.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is missing or the
    // view has the wrong type.
    target.mName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'mName'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mPassword'", EditText.class);
    target.mAgreementWebView = Utils.findRequiredViewAsType(source, R.id.agreement_web_view, "field 'mAgreementWebView'", MyWebView.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mGetCodeBtn' and method 'onClick'");
    target.mGetCodeBtn = Utils.castView(view, R.id.btn_get_code, "field 'mGetCodeBtn'", TextView.class);
    viewBtnGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_type_view, "field 'mLoginTypeView' and method 'onClick'");
    target.mLoginTypeView = Utils.castView(view, R.id.login_type_view, "field 'mLoginTypeView'", TextView.class);
    viewLoginTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginBtn' and method 'onClick'");
    target.mLoginBtn = Utils.castView(view, R.id.btn_login, "field 'mLoginBtn'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The third-party and agreement buttons have no field in the activity. They are looked up only
    // to attach the listener and to keep a reference for unbind.
    view = Utils.findRequiredView(source, R.id.btn_login_wx, "method 'onClick'");
    viewBtnLoginWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_qq, "method 'onClick'");
    viewBtnLoginQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_weibo, "method 'onClick'");
    viewBtnLoginWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_view, "method 'onClick'");
    viewAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mPassword = null;
    target.mAgreementWebView = null;
    target.mGetCodeBtn = null;
    target.mLoginTypeView = null;
    target.mLoginBtn = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // activity.
    viewBtnGetCode.setOnClickListener(null);
    viewBtnGetCode = null;
    viewLoginTypeView.setOnClickListener(null);
    viewLoginTypeView = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnLoginWx.setOnClickListener(null);
    viewBtnLoginWx = null;
    viewBtnLoginQq.setOnClickListener(null);
    viewBtnLoginQq = null;
    viewBtnLoginWeibo.setOnClickListener(null);
    viewBtnLoginWeibo = null;
    viewAgreementView.setOnClickListener(null);
    viewAgreementView = null;
  }
}

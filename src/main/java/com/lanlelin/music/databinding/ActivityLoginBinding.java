/*
 * Binds the login screen's FrameLayout root to twelve views: name and password fields, a get-code
 * text, a login button, three image buttons, a logo, a login panel, a login-type text, an
 * agreement FrameLayout and a MyWebView. Inflation creates the tree and hands it to bind, which
 * resolves every view by ID in declaration order. The binding is built only when all twelve are
 * present. The first absent view ends the search with a NullPointerException naming its resource
 * ID.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;
import com.lanlelin.music.view.MyWebView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout agreementView;

  @NonNull
  public final MyWebView agreementWebView;

  /**
   * Typed as TextView, unlike btnLogin, which is a Button; click handling works on either, since
   * both are Views.
   */
  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageView btnLoginQq;

  @NonNull
  public final ImageView btnLoginWeibo;

  @NonNull
  public final ImageView btnLoginWx;

  @NonNull
  public final EditText etLoginName;

  @NonNull
  public final EditText etLoginPassword;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout loginPanel;

  @NonNull
  public final TextView loginTypeView;

  private ActivityLoginBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout agreementView, @NonNull MyWebView agreementWebView,
      @NonNull TextView btnGetCode, @NonNull Button btnLogin, @NonNull ImageView btnLoginQq,
      @NonNull ImageView btnLoginWeibo, @NonNull ImageView btnLoginWx,
      @NonNull EditText etLoginName, @NonNull EditText etLoginPassword, @NonNull ImageView ivLogo,
      @NonNull LinearLayout loginPanel, @NonNull TextView loginTypeView) {
    this.rootView = rootView;
    this.agreementView = agreementView;
    this.agreementWebView = agreementWebView;
    this.btnGetCode = btnGetCode;
    this.btnLogin = btnLogin;
    this.btnLoginQq = btnLoginQq;
    this.btnLoginWeibo = btnLoginWeibo;
    this.btnLoginWx = btnLoginWx;
    this.etLoginName = etLoginName;
    this.etLoginPassword = etLoginPassword;
    this.ivLogo = ivLogo;
    this.loginPanel = loginPanel;
    this.loginTypeView = loginTypeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so the inflater never attaches; when attachToParent is
    // true the root is added by hand, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Twelve lookups run in declaration order, starting with agreement_view; for example, if
    // agreement_web_view and login_panel are both absent, id last holds agreement_web_view and
    // that is the name reported.
    missingId: {
      id = R.id.agreement_view;
      FrameLayout agreementView = rootView.findViewById(id);
      if (agreementView == null) {
        break missingId;
      }

      id = R.id.agreement_web_view;
      MyWebView agreementWebView = rootView.findViewById(id);
      if (agreementWebView == null) {
        break missingId;
      }

      id = R.id.btn_get_code;
      TextView btnGetCode = rootView.findViewById(id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_login_qq;
      ImageView btnLoginQq = rootView.findViewById(id);
      if (btnLoginQq == null) {
        break missingId;
      }

      id = R.id.btn_login_weibo;
      ImageView btnLoginWeibo = rootView.findViewById(id);
      if (btnLoginWeibo == null) {
        break missingId;
      }

      id = R.id.btn_login_wx;
      ImageView btnLoginWx = rootView.findViewById(id);
      if (btnLoginWx == null) {
        break missingId;
      }

      id = R.id.et_login_name;
      EditText etLoginName = rootView.findViewById(id);
      if (etLoginName == null) {
        break missingId;
      }

      id = R.id.et_login_password;
      EditText etLoginPassword = rootView.findViewById(id);
      if (etLoginPassword == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.login_panel;
      LinearLayout loginPanel = rootView.findViewById(id);
      if (loginPanel == null) {
        break missingId;
      }

      id = R.id.login_type_view;
      TextView loginTypeView = rootView.findViewById(id);
      if (loginTypeView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the root cast then throws
      // ClassCastException if the layout root is not a FrameLayout.
      return new ActivityLoginBinding((FrameLayout) rootView, agreementView, agreementWebView,
          btnGetCode, btnLogin, btnLoginQq, btnLoginWeibo, btnLoginWx, etLoginName,
          etLoginPassword, ivLogo, loginPanel, loginTypeView);
    }
    // id holds only the failed lookup, so views after it stay unchecked and unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

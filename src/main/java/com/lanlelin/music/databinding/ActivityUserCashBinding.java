/*
 * Binds the cash layout: a RelativeLayout root with five bound children, two of them text fields
 * and one a radio group. The one-argument inflate delegates to the three-argument one, which
 * inflates unattached, optionally adds the root to the parent and then calls bind. bind looks up
 * each child by id and either returns a binding holding all five views or throws with the resource
 * name of the first id it could not find.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class ActivityUserCashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText mAccount;

  @NonNull
  public final RadioGroup mBtn;

  @NonNull
  public final RadioButton mBtn1;

  @NonNull
  public final EditText mMoney;

  @NonNull
  public final Button mSubmitBtn;

  private ActivityUserCashBinding(@NonNull RelativeLayout rootView, @NonNull EditText mAccount,
      @NonNull RadioGroup mBtn, @NonNull RadioButton mBtn1, @NonNull EditText mMoney,
      @NonNull Button mSubmitBtn) {
    this.rootView = rootView;
    this.mAccount = mAccount;
    this.mBtn = mBtn;
    this.mBtn1 = mBtn1;
    this.mMoney = mMoney;
    this.mSubmitBtn = mSubmitBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only contributes layout parameters; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_user_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing view's id. The
    // checks run in field order, so with m_money and m_submit_btn both absent the message names
    // m_money.
    missingId: {
      id = R.id.m_account;
      EditText mAccount = rootView.findViewById(id);
      if (mAccount == null) {
        break missingId;
      }

      id = R.id.m_btn;
      RadioGroup mBtn = rootView.findViewById(id);
      if (mBtn == null) {
        break missingId;
      }

      id = R.id.m_btn_1;
      RadioButton mBtn1 = rootView.findViewById(id);
      if (mBtn1 == null) {
        break missingId;
      }

      id = R.id.m_money;
      EditText mMoney = rootView.findViewById(id);
      if (mMoney == null) {
        break missingId;
      }

      id = R.id.m_submit_btn;
      Button mSubmitBtn = rootView.findViewById(id);
      if (mSubmitBtn == null) {
        break missingId;
      }

      return new ActivityUserCashBinding((RelativeLayout) rootView, mAccount, mBtn, mBtn1, mMoney,
          mSubmitBtn);
    }
    // getResourceName turns the int id into its package:type/entry name for the message. The local
    // reuses the label's name, which Java allows because labels and variables live in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the password layout: a LinearLayout root holding a get-code text, a reset button, four
 * EditText fields and a back image. inflate produces the view tree and passes it to bind, which
 * finds each child by id in turn. bind returns a binding holding all seven views, or throws for
 * the first id it cannot find. The fields are final and set once, so the binding reflects the
 * views present at bind time.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class ActivityPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView rather than a Button, so any TextView or subclass under this id
   * satisfies the lookup.
   */
  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final Button btnResetPassword;

  @NonNull
  public final EditText inputCode;

  @NonNull
  public final EditText inputMobile;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final EditText inputPasswordAgain;

  @NonNull
  public final ImageView mBackBtn;

  /**
   * The four EditText parameters are adjacent and share a type, so only their order ties each one
   * to its field; bind passes them in the matching order.
   */
  private ActivityPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGetCode,
      @NonNull Button btnResetPassword, @NonNull EditText inputCode, @NonNull EditText inputMobile,
      @NonNull EditText inputPassword, @NonNull EditText inputPasswordAgain,
      @NonNull ImageView mBackBtn) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnResetPassword = btnResetPassword;
    this.inputCode = inputCode;
    this.inputMobile = inputMobile;
    this.inputPassword = inputPassword;
    this.inputPasswordAgain = inputPasswordAgain;
    this.mBackBtn = mBackBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. addView below attaches the root when asked and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw with id left at that lookup; if input_code is the
    // first missing view, the message names input_code.
    missingId: {
      id = R.id.btn_get_code;
      TextView btnGetCode = rootView.findViewById(id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_reset_password;
      Button btnResetPassword = rootView.findViewById(id);
      if (btnResetPassword == null) {
        break missingId;
      }

      id = R.id.input_code;
      EditText inputCode = rootView.findViewById(id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.input_mobile;
      EditText inputMobile = rootView.findViewById(id);
      if (inputMobile == null) {
        break missingId;
      }

      id = R.id.input_password;
      EditText inputPassword = rootView.findViewById(id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.input_password_again;
      EditText inputPasswordAgain = rootView.findViewById(id);
      if (inputPasswordAgain == null) {
        break missingId;
      }

      id = R.id.m_back_btn;
      ImageView mBackBtn = rootView.findViewById(id);
      if (mBackBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityPasswordBinding((LinearLayout) rootView, btnGetCode, btnResetPassword,
          inputCode, inputMobile, inputPassword, inputPasswordAgain, mBackBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

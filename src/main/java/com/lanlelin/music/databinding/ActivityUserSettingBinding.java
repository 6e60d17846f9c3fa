/*
 * Holds the views of the activity_user_setting layout, an ImageView and two TextViews under a
 * ConstraintLayout root, looked up once in bind and exposed as final fields. Callers that already
 * have the root call bind; the inflate overloads inflate first and then do the same.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class ActivityUserSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mLogo;

  @NonNull
  public final TextView mUnLogin;

  @NonNull
  public final TextView mVersion;

  private ActivityUserSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mLogo,
      @NonNull TextView mUnLogin, @NonNull TextView mVersion) {
    this.rootView = rootView;
    this.mLogo = mLogo;
    this.mUnLogin = mUnLogin;
    this.mVersion = mVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards means a true attachToParent
    // still yields a binding for this layout's root, not for parent.
    View root = inflater.inflate(R.layout.activity_user_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A lookup that finds no view breaks out with id set to that lookup's id. For example, a
    // layout without m_un_login leaves id on m_un_login after m_logo succeeded.
    missingId: {
      id = R.id.m_logo;
      ImageView mLogo = rootView.findViewById(id);
      if (mLogo == null) {
        break missingId;
      }

      id = R.id.m_un_login;
      TextView mUnLogin = rootView.findViewById(id);
      if (mUnLogin == null) {
        break missingId;
      }

      id = R.id.m_version;
      TextView mVersion = rootView.findViewById(id);
      if (mVersion == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new ActivityUserSettingBinding((ConstraintLayout) rootView, mLogo, mUnLogin, mVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

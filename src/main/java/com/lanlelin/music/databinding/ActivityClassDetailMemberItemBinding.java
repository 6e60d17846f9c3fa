/*
 * Gives typed access to the views of the activity_class_detail_member_item layout, whose root is a
 * LinearLayout holding an RCImageView and a TextView. The inflate overloads build the view tree
 * and hand it to bind, which finds each child by id and creates the holder. bind can also be
 * called directly on a view that is already inflated.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;
import com.lanlelin.music.view.RCImageView;

public final class ActivityClassDetailMemberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RCImageView mAvatar;

  @NonNull
  public final TextView mName;

  private ActivityClassDetailMemberItemBinding(@NonNull LinearLayout rootView,
      @NonNull RCImageView mAvatar, @NonNull TextView mName) {
    this.rootView = rootView;
    this.mAvatar = mAvatar;
    this.mName = mName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassDetailMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassDetailMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params and attaching is
    // done by hand below; parent must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_class_detail_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassDetailMemberItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // Checks run in field order, so the reported id is the first missing one: if both views are
      // absent, the message names m_avatar.
      id = R.id.m_avatar;
      RCImageView mAvatar = rootView.findViewById(id);
      if (mAvatar == null) {
        break missingId;
      }

      id = R.id.m_name;
      TextView mName = rootView.findViewById(id);
      if (mName == null) {
        break missingId;
      }

      return new ActivityClassDetailMemberItemBinding((LinearLayout) rootView, mAvatar, mName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_chat_item21 layout to typed fields for its LinearLayout root and two
 * RCImageView children. Both inflate overloads end in bind, which looks up m_avatar and then
 * m_img. It either builds the binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;
import com.lanlelin.music.view.RCImageView;

public final class ActivityChatItem21Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RCImageView mAvatar;

  @NonNull
  public final RCImageView mImg;

  private ActivityChatItem21Binding(@NonNull LinearLayout rootView, @NonNull RCImageView mAvatar,
      @NonNull RCImageView mImg) {
    this.rootView = rootView;
    this.mAvatar = mAvatar;
    this.mImg = mImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatItem21Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatItem21Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and addView does it afterwards, so root is the layout's own
    // root. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_chat_item21, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatItem21Binding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.m_avatar;
      RCImageView mAvatar = rootView.findViewById(id);
      if (mAvatar == null) {
        break missingId;
      }

      id = R.id.m_img;
      RCImageView mImg = rootView.findViewById(id);
      if (mImg == null) {
        break missingId;
      }

      return new ActivityChatItem21Binding((LinearLayout) rootView, mAvatar, mImg);
    }
    // Reached only through break. For example, with m_avatar found but m_img absent, id still
    // holds R.id.m_img, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

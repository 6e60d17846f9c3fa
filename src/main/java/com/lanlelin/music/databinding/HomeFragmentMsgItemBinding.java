/*
 * Wraps the home_fragment_msg_item layout, whose root is a RelativeLayout, in an object that holds
 * typed references to its avatar, time and title views. Callers can inflate the layout through
 * either inflate overload or pass an existing view to bind. Every path ends in bind. bind looks up
 * each child by ID and throws if any is absent, so a returned binding never holds a null field.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;
import com.lanlelin.music.view.RCImageView;

public final class HomeFragmentMsgItemBinding implements ViewBinding {
  /**
   * This is the same view that getRoot returns, so callers reach it only through that method.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCImageView mMAvatar;

  @NonNull
  public final TextView mMTime;

  @NonNull
  public final TextView mMTitle;

  private HomeFragmentMsgItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RCImageView mMAvatar, @NonNull TextView mMTime, @NonNull TextView mMTitle) {
    this.rootView = rootView;
    this.mMAvatar = mMAvatar;
    this.mMTime = mMTime;
    this.mMTitle = mMTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without adding it. The add happens below only when attachToParent asks for it, and that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.home_fragment_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentMsgItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after a break it still holds the view that was not
    // found. For example, if m_m_time is missing, the message names m_m_time rather than
    // m_m_avatar.
    missingId: {
      id = R.id.m_m_avatar;
      RCImageView mMAvatar = rootView.findViewById(id);
      if (mMAvatar == null) {
        break missingId;
      }

      id = R.id.m_m_time;
      TextView mMTime = rootView.findViewById(id);
      if (mMTime == null) {
        break missingId;
      }

      id = R.id.m_m_title;
      TextView mMTitle = rootView.findViewById(id);
      if (mMTitle == null) {
        break missingId;
      }

      return new HomeFragmentMsgItemBinding((RelativeLayout) rootView, mMAvatar, mMTime, mMTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the error shows a
    // readable ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

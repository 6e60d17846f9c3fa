/*
 * Binds the im_session_list_item layout's views to final fields so callers can reach them without
 * repeated lookups. The layout is a RelativeLayout root holding an avatar image and four text
 * views: name, message, time and count. Both inflate overloads end in bind. bind fetches each
 * child by id, stops at the first one that is absent, and otherwise builds one immutable holder
 * through the private constructor.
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

public final class ImSessionListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCImageView mAvatar;

  /**
   * This view is not looked up by id: bind casts the root itself, so this field and getRoot()
   * return the same object.
   */
  @NonNull
  public final RelativeLayout mContainer;

  @NonNull
  public final TextView mCount;

  @NonNull
  public final TextView mMsg;

  @NonNull
  public final TextView mName;

  @NonNull
  public final TextView mTime;

  /**
   * The constructor is private, so every instance comes from bind after each required view has
   * been checked non-null.
   */
  private ImSessionListItemBinding(@NonNull RelativeLayout rootView, @NonNull RCImageView mAvatar,
      @NonNull RelativeLayout mContainer, @NonNull TextView mCount, @NonNull TextView mMsg,
      @NonNull TextView mName, @NonNull TextView mTime) {
    this.rootView = rootView;
    this.mAvatar = mAvatar;
    this.mContainer = mContainer;
    this.mCount = mCount;
    this.mMsg = mMsg;
    this.mName = mName;
    this.mTime = mTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImSessionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImSessionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without adding it. The add happens on the next line only when asked, and parent
    // must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.im_session_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImSessionListItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Lookups run in field order and stop at the first null. If m_count and m_time are both
    // absent, id still holds m_count when the break fires, so only m_count is reported.
    missingId: {
      id = R.id.m_avatar;
      RCImageView mAvatar = rootView.findViewById(id);
      if (mAvatar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, before
      // the remaining lookups run.
      RelativeLayout mContainer = (RelativeLayout) rootView;

      id = R.id.m_count;
      TextView mCount = rootView.findViewById(id);
      if (mCount == null) {
        break missingId;
      }

      id = R.id.m_msg;
      TextView mMsg = rootView.findViewById(id);
      if (mMsg == null) {
        break missingId;
      }

      id = R.id.m_name;
      TextView mName = rootView.findViewById(id);
      if (mName == null) {
        break missingId;
      }

      id = R.id.m_time;
      TextView mTime = rootView.findViewById(id);
      if (mTime == null) {
        break missingId;
      }

      return new ImSessionListItemBinding((RelativeLayout) rootView, mAvatar, mContainer, mCount,
          mMsg, mName, mTime);
    }
    // getResourceName returns the "package:type/entry" form, so the message ends with something
    // like ":id/m_avatar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the im_friend_list_item_group layout, whose whole content is a single TextView at the
 * root. bind does no lookups; it rejects null and casts, so mText and getRoot are the same view.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class ImFriendListItemGroupBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView mText;

  private ImFriendListItemGroupBinding(@NonNull TextView rootView, @NonNull TextView mText) {
    this.rootView = rootView;
    this.mText = mText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImFriendListItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImFriendListItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching; if attachToParent is set, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.im_friend_list_item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImFriendListItemGroupBinding bind(@NonNull View rootView) {
    // Casting null is legal in Java, so without this check a null argument would produce a binding
    // whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not a TextView, the cast throws ClassCastException.
    TextView mText = (TextView) rootView;

    return new ImFriendListItemGroupBinding((TextView) rootView, mText);
  }
}

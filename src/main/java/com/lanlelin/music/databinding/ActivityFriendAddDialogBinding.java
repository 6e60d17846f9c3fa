/*
 * Holds typed references to the views of the friend-add dialog layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds each required child by ID and returns a binding only when all are present;
 * otherwise it throws a NullPointerException naming the first absent ID. The root LinearLayout is
 * exposed twice, through getRoot and the mContainer field.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;
import com.lanlelin.music.view.RCImageView;

public final class ActivityFriendAddDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RCImageView mAvatar;

  @NonNull
  public final LinearLayout mContainer;

  @NonNull
  public final EditText mInput;

  @NonNull
  public final TextView mName;

  @NonNull
  public final TextView mTips;

  private ActivityFriendAddDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RCImageView mAvatar, @NonNull LinearLayout mContainer, @NonNull EditText mInput,
      @NonNull TextView mName, @NonNull TextView mTips) {
    this.rootView = rootView;
    this.mAvatar = mAvatar;
    this.mContainer = mContainer;
    this.mInput = mInput;
    this.mName = mName;
    this.mTips = mTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendAddDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendAddDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only for layout parameters; attaching is done
    // separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_friend_add_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendAddDialogBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.m_avatar;
      RCImageView mAvatar = rootView.findViewById(id);
      if (mAvatar == null) {
        break missingId;
      }

      // mContainer is not looked up: it is the root itself, so the cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      LinearLayout mContainer = (LinearLayout) rootView;

      id = R.id.m_input;
      EditText mInput = rootView.findViewById(id);
      if (mInput == null) {
        break missingId;
      }

      id = R.id.m_name;
      TextView mName = rootView.findViewById(id);
      if (mName == null) {
        break missingId;
      }

      id = R.id.m_tips;
      TextView mTips = rootView.findViewById(id);
      if (mTips == null) {
        break missingId;
      }

      return new ActivityFriendAddDialogBinding((LinearLayout) rootView, mAvatar, mContainer,
          mInput, mName, mTips);
    }
    // Reached only through a break, with id still holding the lookup that returned null, so the
    // message names that one view and none checked after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

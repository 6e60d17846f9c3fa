/*
 * Binds the activity_class_member_list_item layout, a RelativeLayout row with an IconTextView, an
 * RCImageView and two TextViews. inflate creates the row and passes it to bind, which fetches four
 * children by id in turn and stops at the first one that is absent. The mContainer field is not
 * looked up at all: it is the root itself, so mContainer and getRoot() return the same object.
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
import com.joanzapata.iconify.widget.IconTextView;

public final class ActivityClassMemberListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconTextView mArrow;

  @NonNull
  public final RCImageView mAvatar;

  @NonNull
  public final RelativeLayout mContainer;

  @NonNull
  public final TextView mName;

  @NonNull
  public final TextView mType;

  private ActivityClassMemberListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull IconTextView mArrow, @NonNull RCImageView mAvatar,
      @NonNull RelativeLayout mContainer, @NonNull TextView mName, @NonNull TextView mType) {
    this.rootView = rootView;
    this.mArrow = mArrow;
    this.mAvatar = mAvatar;
    this.mContainer = mContainer;
    this.mName = mName;
    this.mType = mType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassMemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassMemberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation rather than inside the inflater, so a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_class_member_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassMemberListItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.m_arrow;
      IconTextView mArrow = rootView.findViewById(id);
      if (mArrow == null) {
        break missingId;
      }

      id = R.id.m_avatar;
      RCImageView mAvatar = rootView.findViewById(id);
      if (mAvatar == null) {
        break missingId;
      }

      // There is no id lookup and no null check here because the root view serves as the
      // container; the cast throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout mContainer = (RelativeLayout) rootView;

      id = R.id.m_name;
      TextView mName = rootView.findViewById(id);
      if (mName == null) {
        break missingId;
      }

      // This is the last check; if m_name and m_type are both absent, the error names m_name
      // because that lookup runs first.
      id = R.id.m_type;
      TextView mType = rootView.findViewById(id);
      if (mType == null) {
        break missingId;
      }

      return new ActivityClassMemberListItemBinding((RelativeLayout) rootView, mArrow, mAvatar,
          mContainer, mName, mType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

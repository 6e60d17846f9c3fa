/*
 * Binds the im_friend_list_header layout: a RelativeLayout with an icon, a container holding a
 * count TextView, and a search container holding an EditText. Both inflate overloads feed bind,
 * which checks five child IDs in order. The first one absent ends the bind with a
 * NullPointerException naming it, so the returned binding has all five views.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class ImFriendListHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mIcon;

  @NonNull
  public final RelativeLayout mNewContainer;

  @NonNull
  public final TextView mNewCount;

  @NonNull
  public final RelativeLayout mSearchContainer;

  @NonNull
  public final EditText mSearchInput;

  private ImFriendListHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mIcon,
      @NonNull RelativeLayout mNewContainer, @NonNull TextView mNewCount,
      @NonNull RelativeLayout mSearchContainer, @NonNull EditText mSearchInput) {
    this.rootView = rootView;
    this.mIcon = mIcon;
    this.mNewContainer = mNewContainer;
    this.mNewCount = mNewCount;
    this.mSearchContainer = mSearchContainer;
    this.mSearchInput = mSearchInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImFriendListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImFriendListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates without attaching. The explicit addView below handles attaching, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.im_friend_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImFriendListHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.m_icon;
      ImageView mIcon = rootView.findViewById(id);
      if (mIcon == null) {
        break missingId;
      }

      // Each container and the view inside it have their own IDs and lookups, so a layout with the
      // count but not its container still fails, at m_new_container.
      id = R.id.m_new_container;
      RelativeLayout mNewContainer = rootView.findViewById(id);
      if (mNewContainer == null) {
        break missingId;
      }

      id = R.id.m_new_count;
      TextView mNewCount = rootView.findViewById(id);
      if (mNewCount == null) {
        break missingId;
      }

      id = R.id.m_search_container;
      RelativeLayout mSearchContainer = rootView.findViewById(id);
      if (mSearchContainer == null) {
        break missingId;
      }

      // The search field is looked up last, so a missing m_search_input is reported only when the
      // four earlier IDs were all found.
      id = R.id.m_search_input;
      EditText mSearchInput = rootView.findViewById(id);
      if (mSearchInput == null) {
        break missingId;
      }

      // All five children are found by this point; the cast then requires a RelativeLayout root.
      return new ImFriendListHeaderBinding((RelativeLayout) rootView, mIcon, mNewContainer,
          mNewCount, mSearchContainer, mSearchInput);
    }
    // getResourceName gives the ID's package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

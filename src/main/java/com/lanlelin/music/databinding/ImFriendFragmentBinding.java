/*
 * Binds the im_friend_fragment layout: a RelativeLayout with back and add-friend icons, a header,
 * a RadioGroup with three RadioButtons and a ViewPager. bind resolves eight children by ID in
 * order. For mContainer it reuses the root itself, so getRoot and mContainer return the same
 * object. Any child it cannot find aborts the bind with a NullPointerException naming its ID. Both
 * inflate overloads end in bind, so they fail the same way.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanlelin.music.R;

public final class ImFriendFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mAddFriendBtn;

  @NonNull
  public final ImageView mBackBtn;

  @NonNull
  public final RadioGroup mBtn;

  @NonNull
  public final RadioButton mBtn1;

  @NonNull
  public final RadioButton mBtn2;

  @NonNull
  public final RadioButton mBtn3;

  @NonNull
  public final RelativeLayout mContainer;

  @NonNull
  public final LinearLayout mHeader;

  @NonNull
  public final ViewPager mPage;

  private ImFriendFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView mAddFriendBtn, @NonNull ImageView mBackBtn, @NonNull RadioGroup mBtn,
      @NonNull RadioButton mBtn1, @NonNull RadioButton mBtn2, @NonNull RadioButton mBtn3,
      @NonNull RelativeLayout mContainer, @NonNull LinearLayout mHeader,
      @NonNull ViewPager mPage) {
    this.rootView = rootView;
    this.mAddFriendBtn = mAddFriendBtn;
    this.mBackBtn = mBackBtn;
    this.mBtn = mBtn;
    this.mBtn1 = mBtn1;
    this.mBtn2 = mBtn2;
    this.mBtn3 = mBtn3;
    this.mContainer = mContainer;
    this.mHeader = mHeader;
    this.mPage = mPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImFriendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImFriendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching. The explicit addView below attaches it only on
    // request, and then requires a non-null parent.
    View root = inflater.inflate(R.layout.im_friend_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImFriendFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.m_add_friend_btn;
      ImageView mAddFriendBtn = rootView.findViewById(id);
      if (mAddFriendBtn == null) {
        break missingId;
      }

      id = R.id.m_back_btn;
      ImageView mBackBtn = rootView.findViewById(id);
      if (mBackBtn == null) {
        break missingId;
      }

      // The RadioGroup and its three buttons are each found by separate searches from the root, so
      // each needs its own ID in the layout.
      id = R.id.m_btn;
      RadioGroup mBtn = rootView.findViewById(id);
      if (mBtn == null) {
        break missingId;
      }

      id = R.id.m_btn_1;
      RadioButton mBtn1 = rootView.findViewById(id);
      if (mBtn1 == null) {
        break missingId;
      }

      id = R.id.m_btn_2;
      RadioButton mBtn2 = rootView.findViewById(id);
      if (mBtn2 == null) {
        break missingId;
      }

      id = R.id.m_btn_3;
      RadioButton mBtn3 = rootView.findViewById(id);
      if (mBtn3 == null) {
        break missingId;
      }

      // The container is the root view cast, not a lookup, so no check can fail here. id keeps its
      // previous value, m_btn_3, until the next assignment.
      RelativeLayout mContainer = (RelativeLayout) rootView;

      id = R.id.m_header;
      LinearLayout mHeader = rootView.findViewById(id);
      if (mHeader == null) {
        break missingId;
      }

      id = R.id.m_page;
      ViewPager mPage = rootView.findViewById(id);
      if (mPage == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through mContainer, as the container, so those
      // two fields hold the same instance.
      return new ImFriendFragmentBinding((RelativeLayout) rootView, mAddFriendBtn, mBackBtn, mBtn,
          mBtn1, mBtn2, mBtn3, mContainer, mHeader, mPage);
    }
    // Because mContainer is never looked up, this message can name any of the other eight IDs but
    // never the container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

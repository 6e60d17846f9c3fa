/*
 * Binds the class_search_list_item layout to final fields so list code can read its views without
 * repeated id lookups: a FrameLayout root, an ImageView, a RelativeLayout and seven TextViews.
 * inflate builds the row and always hands it to bind. bind walks the ids in a fixed order and
 * either returns a fully populated instance or throws. getRoot returns the FrameLayout to use as
 * the row view.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class ClassSearchListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView mAddBtn;

  @NonNull
  public final RelativeLayout mClassInfo;

  @NonNull
  public final ImageView mClassLogo;

  @NonNull
  public final TextView mClassName;

  @NonNull
  public final TextView mClassNoLabel;

  @NonNull
  public final TextView mClassNoVal;

  @NonNull
  public final TextView mClassNumLabel;

  @NonNull
  public final TextView mClassNumVal;

  /**
   * mContainer and the private root are the same FrameLayout, and bind fills both from the root
   * cast.
   */
  @NonNull
  public final FrameLayout mContainer;

  @NonNull
  public final TextView mJoined;

  private ClassSearchListItemBinding(@NonNull FrameLayout rootView, @NonNull TextView mAddBtn,
      @NonNull RelativeLayout mClassInfo, @NonNull ImageView mClassLogo,
      @NonNull TextView mClassName, @NonNull TextView mClassNoLabel, @NonNull TextView mClassNoVal,
      @NonNull TextView mClassNumLabel, @NonNull TextView mClassNumVal,
      @NonNull FrameLayout mContainer, @NonNull TextView mJoined) {
    this.rootView = rootView;
    this.mAddBtn = mAddBtn;
    this.mClassInfo = mClassInfo;
    this.mClassLogo = mClassLogo;
    this.mClassName = mClassName;
    this.mClassNoLabel = mClassNoLabel;
    this.mClassNoVal = mClassNoVal;
    this.mClassNumLabel = mClassNumLabel;
    this.mClassNumVal = mClassNumVal;
    this.mContainer = mContainer;
    this.mJoined = mJoined;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassSearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent, so the row gets no parent layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassSearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflated view itself, not the parent, is
    // returned and passed to bind. Attaching is done by addView instead.
    View root = inflater.inflate(R.layout.class_search_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassSearchListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is assigned before each lookup so that, after a break, it still names the view that was
    // not found. For example, if both m_class_logo and m_joined are absent, the exception names
    // m_class_logo because it is checked first.
    missingId: {
      id = R.id.m_add_btn;
      TextView mAddBtn = rootView.findViewById(id);
      if (mAddBtn == null) {
        break missingId;
      }

      id = R.id.m_class_info;
      RelativeLayout mClassInfo = rootView.findViewById(id);
      if (mClassInfo == null) {
        break missingId;
      }

      id = R.id.m_class_logo;
      ImageView mClassLogo = rootView.findViewById(id);
      if (mClassLogo == null) {
        break missingId;
      }

      id = R.id.m_class_name;
      TextView mClassName = rootView.findViewById(id);
      if (mClassName == null) {
        break missingId;
      }

      id = R.id.m_class_no_label;
      TextView mClassNoLabel = rootView.findViewById(id);
      if (mClassNoLabel == null) {
        break missingId;
      }

      id = R.id.m_class_no_val;
      TextView mClassNoVal = rootView.findViewById(id);
      if (mClassNoVal == null) {
        break missingId;
      }

      id = R.id.m_class_num_label;
      TextView mClassNumLabel = rootView.findViewById(id);
      if (mClassNumLabel == null) {
        break missingId;
      }

      id = R.id.m_class_num_val;
      TextView mClassNumVal = rootView.findViewById(id);
      if (mClassNumVal == null) {
        break missingId;
      }

      // There is no lookup here because the root itself is the container. A root that is not a
      // FrameLayout fails with ClassCastException, not with the missing-view exception.
      FrameLayout mContainer = (FrameLayout) rootView;

      id = R.id.m_joined;
      TextView mJoined = rootView.findViewById(id);
      if (mJoined == null) {
        break missingId;
      }

      return new ClassSearchListItemBinding((FrameLayout) rootView, mAddBtn, mClassInfo, mClassLogo,
          mClassName, mClassNoLabel, mClassNoVal, mClassNumLabel, mClassNumVal, mContainer, mJoined);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

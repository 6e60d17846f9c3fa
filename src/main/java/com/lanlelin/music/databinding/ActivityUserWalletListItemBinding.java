/*
 * Gives typed access to the activity_user_wallet_list_item layout: a RelativeLayout root, also
 * exposed as mContainer, and four TextViews. Construction runs only through bind, which looks up
 * the TextViews by id and passes them with the root to the private constructor. Both inflate
 * overloads end in bind, and every field is final and non-null once a binding exists.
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

public final class ActivityUserWalletListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mContainer;

  @NonNull
  public final TextView mMoney;

  @NonNull
  public final TextView mStatus;

  @NonNull
  public final TextView mTime;

  @NonNull
  public final TextView mTitle;

  private ActivityUserWalletListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mContainer, @NonNull TextView mMoney, @NonNull TextView mStatus,
      @NonNull TextView mTime, @NonNull TextView mTitle) {
    this.rootView = rootView;
    this.mContainer = mContainer;
    this.mMoney = mMoney;
    this.mStatus = mStatus;
    this.mTime = mTime;
    this.mTitle = mTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserWalletListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserWalletListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, parent must be non-null for
    // the addView that follows.
    View root = inflater.inflate(R.layout.activity_user_wallet_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserWalletListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // mContainer needs no lookup because it is the root. It is cast once here and again for the
      // constructor, and both casts see the same object.
      RelativeLayout mContainer = (RelativeLayout) rootView;

      id = R.id.m_money;
      TextView mMoney = rootView.findViewById(id);
      if (mMoney == null) {
        break missingId;
      }

      id = R.id.m_status;
      TextView mStatus = rootView.findViewById(id);
      if (mStatus == null) {
        break missingId;
      }

      id = R.id.m_time;
      TextView mTime = rootView.findViewById(id);
      if (mTime == null) {
        break missingId;
      }

      id = R.id.m_title;
      TextView mTitle = rootView.findViewById(id);
      if (mTitle == null) {
        break missingId;
      }

      // rootView and mContainer end up referring to the same RelativeLayout.
      return new ActivityUserWalletListItemBinding((RelativeLayout) rootView, mContainer, mMoney,
          mStatus, mTime, mTitle);
    }
    // Reached only through a break, so id is the one whose findViewById returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

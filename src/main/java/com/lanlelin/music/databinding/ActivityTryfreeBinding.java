/*
 * Binds the activity_tryfree layout, a LinearLayout root with two ImageView children. bind looks
 * each one up by id and builds the binding only if both are found; otherwise it throws with the
 * missing resource name. inflate creates the view tree and feeds it to bind.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class ActivityTryfreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mBuyVip;

  @NonNull
  public final ImageView mTryFree;

  private ActivityTryfreeBinding(@NonNull LinearLayout rootView, @NonNull ImageView mBuyVip,
      @NonNull ImageView mTryFree) {
    this.rootView = rootView;
    this.mBuyVip = mBuyVip;
    this.mTryFree = mTryFree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTryfreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTryfreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters only, and the root itself is returned. It is attached below
    // if requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tryfree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTryfreeBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last lookup attempted; if m_buy_vip is found but m_try_free is missing, the
    // thrown message names m_try_free.
    missingId: {
      id = R.id.m_buy_vip;
      ImageView mBuyVip = rootView.findViewById(id);
      if (mBuyVip == null) {
        break missingId;
      }

      id = R.id.m_try_free;
      ImageView mTryFree = rootView.findViewById(id);
      if (mTryFree == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityTryfreeBinding((LinearLayout) rootView, mBuyVip, mTryFree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

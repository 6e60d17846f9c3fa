/*
 * Binds the poster layout: a LinearLayout root with an ImageView and a Button. bind looks both up
 * by id and builds the binding only when both exist; otherwise it throws an exception naming the
 * missing id.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class ActivityPosterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mPosterView;

  @NonNull
  public final Button mSaveBtn;

  private ActivityPosterBinding(@NonNull LinearLayout rootView, @NonNull ImageView mPosterView,
      @NonNull Button mSaveBtn) {
    this.rootView = rootView;
    this.mPosterView = mPosterView;
    this.mSaveBtn = mSaveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters without attaching, so the returned view is the
    // root itself. Attachment, if requested, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosterBinding bind(@NonNull View rootView) {
    int id;
    // If m_poster_view is absent, the break fires before m_save_btn is checked, so only the first
    // missing id is reported.
    missingId: {
      id = R.id.m_poster_view;
      ImageView mPosterView = rootView.findViewById(id);
      if (mPosterView == null) {
        break missingId;
      }

      id = R.id.m_save_btn;
      Button mSaveBtn = rootView.findViewById(id);
      if (mSaveBtn == null) {
        break missingId;
      }

      // Fails with ClassCastException when the layout root is not a LinearLayout.
      return new ActivityPosterBinding((LinearLayout) rootView, mPosterView, mSaveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the message detail layout, a ConstraintLayout root holding a RichText and two TextViews.
 * inflate produces a root and passes it to bind. bind resolves the three ids in turn and throws on
 * the first one that is absent, so no field of a built binding is null.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;
import com.lanlelin.music.view.RichText;

public final class ActivityUserMsgDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RichText mContent;

  @NonNull
  public final TextView mTime;

  @NonNull
  public final TextView mTitle;

  private ActivityUserMsgDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RichText mContent, @NonNull TextView mTime, @NonNull TextView mTitle) {
    this.rootView = rootView;
    this.mContent = mContent;
    this.mTime = mTime;
    this.mTitle = mTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters only; the explicit addView below is what
    // attaches the root.
    View root = inflater.inflate(R.layout.activity_user_msg_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserMsgDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is content, time, title; with time and title both absent the message names m_time,
    // since the first break stops further lookups.
    missingId: {
      id = R.id.m_content;
      // Assigning to RichText throws ClassCastException if the view with this id is of another
      // class.
      RichText mContent = rootView.findViewById(id);
      if (mContent == null) {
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

      return new ActivityUserMsgDetailBinding((ConstraintLayout) rootView, mContent, mTime,
          mTitle);
    }
    // Only break paths arrive here; id names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

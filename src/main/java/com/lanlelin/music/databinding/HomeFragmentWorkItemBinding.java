/*
 * Binds the home_fragment_work_item layout: a LinearLayout row with an icon, a title, and two
 * label and value TextView pairs for teacher and time. Both inflate overloads end in bind. bind
 * looks up the six children in a fixed order and stops at the first missing one, throwing a
 * NullPointerException that names it. A returned binding therefore holds every field non-null, and
 * callers reach the row's views through its public fields.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class HomeFragmentWorkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mWIcon;

  @NonNull
  public final TextView mWTeacherLabel;

  @NonNull
  public final TextView mWTeacherVal;

  @NonNull
  public final TextView mWTimeLabel;

  @NonNull
  public final TextView mWTimeVal;

  @NonNull
  public final TextView mWTitle;

  private HomeFragmentWorkItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView mWIcon,
      @NonNull TextView mWTeacherLabel, @NonNull TextView mWTeacherVal,
      @NonNull TextView mWTimeLabel, @NonNull TextView mWTimeVal, @NonNull TextView mWTitle) {
    this.rootView = rootView;
    this.mWIcon = mWIcon;
    this.mWTeacherLabel = mWTeacherLabel;
    this.mWTeacherVal = mWTeacherVal;
    this.mWTimeLabel = mWTimeLabel;
    this.mWTimeVal = mWTimeVal;
    this.mWTitle = mWTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentWorkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentWorkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when non-null, supplies layout params here even though attaching is left to the
    // check below. attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.home_fragment_work_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentWorkItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order decides which ID is reported when several are missing. For example, if both
    // m_w_teacher_val and m_w_title are absent, the break at the teacher value comes first and
    // only that ID appears in the message.
    missingId: {
      id = R.id.m_w_icon;
      ImageView mWIcon = rootView.findViewById(id);
      if (mWIcon == null) {
        break missingId;
      }

      id = R.id.m_w_teacher_label;
      TextView mWTeacherLabel = rootView.findViewById(id);
      if (mWTeacherLabel == null) {
        break missingId;
      }

      id = R.id.m_w_teacher_val;
      TextView mWTeacherVal = rootView.findViewById(id);
      if (mWTeacherVal == null) {
        break missingId;
      }

      // The label and value for time are separate views with separate IDs, so each must be present
      // on its own for bind to succeed.
      id = R.id.m_w_time_label;
      TextView mWTimeLabel = rootView.findViewById(id);
      if (mWTimeLabel == null) {
        break missingId;
      }

      id = R.id.m_w_time_val;
      TextView mWTimeVal = rootView.findViewById(id);
      if (mWTimeVal == null) {
        break missingId;
      }

      id = R.id.m_w_title;
      TextView mWTitle = rootView.findViewById(id);
      if (mWTitle == null) {
        break missingId;
      }

      // Every child has been found by this point. The remaining requirement is that the root
      // element is a LinearLayout, or the cast throws.
      return new HomeFragmentWorkItemBinding((LinearLayout) rootView, mWIcon, mWTeacherLabel,
          mWTeacherVal, mWTimeLabel, mWTimeVal, mWTitle);
    }
    // id holds the last ID assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

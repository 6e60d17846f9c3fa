/*
 * Wraps the views of the activity_user_rhythm_edit_dialog layout, a LinearLayout root with a
 * Spinner and an EditText, in a holder whose fields are assigned once in a private constructor.
 * Instances come only from the static methods, and every one passes through bind.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class ActivityUserRhythmEditDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner mRhythmCategory;

  @NonNull
  public final EditText mRhythmName;

  private ActivityUserRhythmEditDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner mRhythmCategory, @NonNull EditText mRhythmName) {
    this.rootView = rootView;
    this.mRhythmCategory = mRhythmCategory;
    this.mRhythmName = mRhythmName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserRhythmEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserRhythmEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for layout params. It may be null on the one-argument
    // path and is touched directly only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_rhythm_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserRhythmEditDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Two lookups, checked in order: a missing Spinner is reported even if the EditText is also
    // absent.
    missingId: {
      id = R.id.m_rhythm_category;
      Spinner mRhythmCategory = rootView.findViewById(id);
      if (mRhythmCategory == null) {
        break missingId;
      }

      id = R.id.m_rhythm_name;
      EditText mRhythmName = rootView.findViewById(id);
      if (mRhythmName == null) {
        break missingId;
      }

      // The root is cast last. If the layout root is not a LinearLayout, this throws
      // ClassCastException, not the missing-view exception.
      return new ActivityUserRhythmEditDialogBinding((LinearLayout) rootView, mRhythmCategory,
          mRhythmName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

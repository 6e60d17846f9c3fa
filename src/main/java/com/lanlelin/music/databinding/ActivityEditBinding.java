/*
 * Holds typed references to the views of the activity_edit layout, a ConstraintLayout root
 * containing a FrameLayout, an EditText and two TextViews. Callers get an instance from inflate,
 * which inflates and optionally attaches the layout before calling bind, or from bind on an
 * existing tree. The fields are final and set only by the private constructor.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class ActivityEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mAreaInput;

  @NonNull
  public final FrameLayout mInputPanel;

  @NonNull
  public final EditText mTextInput;

  @NonNull
  public final TextView mTips;

  private ActivityEditBinding(@NonNull ConstraintLayout rootView, @NonNull TextView mAreaInput,
      @NonNull FrameLayout mInputPanel, @NonNull EditText mTextInput, @NonNull TextView mTips) {
    this.rootView = rootView;
    this.mAreaInput = mAreaInput;
    this.mInputPanel = mInputPanel;
    this.mTextInput = mTextInput;
    this.mTips = mTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and then added by hand, so the returned root
    // is the layout's own view even when a parent is supplied.
    View root = inflater.inflate(R.layout.activity_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // mAreaInput is typed as a plain TextView, not an EditText, so only the m_text_input view
      // offers EditText methods.
      id = R.id.m_area_input;
      TextView mAreaInput = rootView.findViewById(id);
      if (mAreaInput == null) {
        break missingId;
      }

      id = R.id.m_input_panel;
      FrameLayout mInputPanel = rootView.findViewById(id);
      if (mInputPanel == null) {
        break missingId;
      }

      id = R.id.m_text_input;
      EditText mTextInput = rootView.findViewById(id);
      if (mTextInput == null) {
        break missingId;
      }

      id = R.id.m_tips;
      TextView mTips = rootView.findViewById(id);
      if (mTips == null) {
        break missingId;
      }

      return new ActivityEditBinding((ConstraintLayout) rootView, mAreaInput, mInputPanel,
          mTextInput, mTips);
    }
    // If only m_tips is missing, the first three checks pass and this line looks up the name for
    // R.id.m_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

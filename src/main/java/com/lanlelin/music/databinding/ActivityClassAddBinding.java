/*
 * Binds the activity_class_add layout, a LinearLayout root, to typed fields for two EditText
 * inputs and a submit Button. Both inflate overloads inflate the layout and call bind. bind
 * resolves m_name, m_subject and m_submit_btn in that order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

/**
 * Instances come only from bind through the private constructor, so callers may use every field
 * without null checks.
 */
public final class ActivityClassAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText mName;

  @NonNull
  public final EditText mSubject;

  @NonNull
  public final Button mSubmitBtn;

  private ActivityClassAddBinding(@NonNull LinearLayout rootView, @NonNull EditText mName,
      @NonNull EditText mSubject, @NonNull Button mSubmitBtn) {
    this.rootView = rootView;
    this.mName = mName;
    this.mSubject = mSubject;
    this.mSubmitBtn = mSubmitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_class_add, parent, false);
    // If attachToParent is true, parent must not be null; the view is added after inflation, not
    // by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassAddBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.m_name;
      EditText mName = rootView.findViewById(id);
      if (mName == null) {
        break missingId;
      }

      id = R.id.m_subject;
      EditText mSubject = rootView.findViewById(id);
      if (mSubject == null) {
        break missingId;
      }

      id = R.id.m_submit_btn;
      Button mSubmitBtn = rootView.findViewById(id);
      if (mSubmitBtn == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; bind throws ClassCastException for other view types.
      return new ActivityClassAddBinding((LinearLayout) rootView, mName, mSubject, mSubmitBtn);
    }
    // For example, a layout lacking m_subject breaks at that lookup, so the message names
    // m_subject even if m_submit_btn is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the views of the common_dialog_alert layout to final fields: a FrameLayout root plus four
 * LinearLayouts, four TextViews and an ImageView, each found by id. inflate builds the tree and
 * calls bind. bind checks all nine ids in order and either returns a complete instance or throws
 * before any instance exists.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class CommonDialogAlertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout mBody;

  @NonNull
  public final TextView mCancelBtn;

  @NonNull
  public final ImageView mCloseBtn;

  @NonNull
  public final TextView mConfirmBtn;

  /**
   * This is a child found under the m_container id, not the root view; getRoot returns the
   * FrameLayout root instead.
   */
  @NonNull
  public final LinearLayout mContainer;

  @NonNull
  public final LinearLayout mDividerLine;

  @NonNull
  public final LinearLayout mFooter;

  @NonNull
  public final TextView mMessage;

  @NonNull
  public final TextView mTitle;

  private CommonDialogAlertBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout mBody,
      @NonNull TextView mCancelBtn, @NonNull ImageView mCloseBtn, @NonNull TextView mConfirmBtn,
      @NonNull LinearLayout mContainer, @NonNull LinearLayout mDividerLine,
      @NonNull LinearLayout mFooter, @NonNull TextView mMessage, @NonNull TextView mTitle) {
    this.rootView = rootView;
    this.mBody = mBody;
    this.mCancelBtn = mCancelBtn;
    this.mCloseBtn = mCloseBtn;
    this.mConfirmBtn = mConfirmBtn;
    this.mContainer = mContainer;
    this.mDividerLine = mDividerLine;
    this.mFooter = mFooter;
    this.mMessage = mMessage;
    this.mTitle = mTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own FrameLayout root for bind.
    // parent, if given, only supplies layout params until addView runs.
    View root = inflater.inflate(R.layout.common_dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogAlertBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is overwritten before each lookup, so after a break it names the view just found missing.
    // If both m_footer and m_title are absent, the message names m_footer because it is checked
    // first.
    missingId: {
      id = R.id.m_body;
      LinearLayout mBody = rootView.findViewById(id);
      if (mBody == null) {
        break missingId;
      }

      id = R.id.m_cancel_btn;
      TextView mCancelBtn = rootView.findViewById(id);
      if (mCancelBtn == null) {
        break missingId;
      }

      id = R.id.m_close_btn;
      ImageView mCloseBtn = rootView.findViewById(id);
      if (mCloseBtn == null) {
        break missingId;
      }

      id = R.id.m_confirm_btn;
      TextView mConfirmBtn = rootView.findViewById(id);
      if (mConfirmBtn == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants and returns the first match, so this id
      // must belong to a LinearLayout in that tree.
      id = R.id.m_container;
      LinearLayout mContainer = rootView.findViewById(id);
      if (mContainer == null) {
        break missingId;
      }

      id = R.id.m_divider_line;
      LinearLayout mDividerLine = rootView.findViewById(id);
      if (mDividerLine == null) {
        break missingId;
      }

      id = R.id.m_footer;
      LinearLayout mFooter = rootView.findViewById(id);
      if (mFooter == null) {
        break missingId;
      }

      id = R.id.m_message;
      TextView mMessage = rootView.findViewById(id);
      if (mMessage == null) {
        break missingId;
      }

      id = R.id.m_title;
      TextView mTitle = rootView.findViewById(id);
      if (mTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all nine views are found. A root of any
      // other type fails with ClassCastException.
      return new CommonDialogAlertBinding((FrameLayout) rootView, mBody, mCancelBtn, mCloseBtn,
          mConfirmBtn, mContainer, mDividerLine, mFooter, mMessage, mTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

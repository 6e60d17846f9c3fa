/*
 * Binds the image-cutter screen: a YmageCutterView body, three IconTextViews for back, reset and
 * rotate, and a submit Button, all under a ConstraintLayout root. The two inflate overloads create
 * the tree and pass its root to bind, which fetches the five views in a fixed order. bind returns
 * a binding only once every view is found. A missing view stops the search and raises a
 * NullPointerException with that view's resource name, so later views are not checked.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;
import com.joanzapata.iconify.widget.IconTextView;
import com.renrilix.ymage.cutter.YmageCutterView;

public final class ActivityImageCutterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconTextView cutterEditBack;

  @NonNull
  public final YmageCutterView cutterEditBody;

  @NonNull
  public final IconTextView cutterEditReset;

  @NonNull
  public final IconTextView cutterEditRotate;

  @NonNull
  public final Button cutterEditSubmit;

  private ActivityImageCutterBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconTextView cutterEditBack, @NonNull YmageCutterView cutterEditBody,
      @NonNull IconTextView cutterEditReset, @NonNull IconTextView cutterEditRotate,
      @NonNull Button cutterEditSubmit) {
    this.rootView = rootView;
    this.cutterEditBack = cutterEditBack;
    this.cutterEditBody = cutterEditBody;
    this.cutterEditReset = cutterEditReset;
    this.cutterEditRotate = cutterEditRotate;
    this.cutterEditSubmit = cutterEditSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCutterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCutterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent is used only for layout parameters, and addView below
    // requires it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_image_cutter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCutterBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // The order is back, body, reset, rotate, submit; for example, if both body and submit are
    // absent, the exception names cutter_edit_body because the block exits at the first null.
    missingId: {
      id = R.id.cutter_edit_back;
      IconTextView cutterEditBack = rootView.findViewById(id);
      if (cutterEditBack == null) {
        break missingId;
      }

      id = R.id.cutter_edit_body;
      YmageCutterView cutterEditBody = rootView.findViewById(id);
      if (cutterEditBody == null) {
        break missingId;
      }

      id = R.id.cutter_edit_reset;
      IconTextView cutterEditReset = rootView.findViewById(id);
      if (cutterEditReset == null) {
        break missingId;
      }

      id = R.id.cutter_edit_rotate;
      IconTextView cutterEditRotate = rootView.findViewById(id);
      if (cutterEditRotate == null) {
        break missingId;
      }

      id = R.id.cutter_edit_submit;
      Button cutterEditSubmit = rootView.findViewById(id);
      if (cutterEditSubmit == null) {
        break missingId;
      }

      // Casts the root only after all five views resolved; a root of another type throws
      // ClassCastException.
      return new ActivityImageCutterBinding((ConstraintLayout) rootView, cutterEditBack,
          cutterEditBody, cutterEditReset, cutterEditRotate, cutterEditSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

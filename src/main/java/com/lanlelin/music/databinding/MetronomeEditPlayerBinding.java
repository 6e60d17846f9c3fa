/*
 * Exposes the two children of the metronome_edit_player layout: an ImageView for the player type
 * and a RadioButton, under a LinearLayout root. Either inflate overload builds the tree and passes
 * it to bind. bind checks both ids in turn and throws with the first missing resource name.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class MetronomeEditPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mPlayerType;

  /**
   * This field is typed as RadioButton. Any grouping or checked state lives in the view itself,
   * and this holder keeps no state of its own.
   */
  @NonNull
  public final RadioButton mRadioBtn;

  private MetronomeEditPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mPlayerType, @NonNull RadioButton mRadioBtn) {
    this.rootView = rootView;
    this.mPlayerType = mPlayerType;
    this.mRadioBtn = mRadioBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetronomeEditPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is created without a container's layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetronomeEditPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.metronome_edit_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetronomeEditPlayerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // m_player_type is checked before m_radio_btn, so a layout missing both reports
      // m_player_type.
      id = R.id.m_player_type;
      ImageView mPlayerType = rootView.findViewById(id);
      if (mPlayerType == null) {
        break missingId;
      }

      id = R.id.m_radio_btn;
      RadioButton mRadioBtn = rootView.findViewById(id);
      if (mRadioBtn == null) {
        break missingId;
      }

      // A root other than a LinearLayout fails with ClassCastException here, after both lookups
      // succeed.
      return new MetronomeEditPlayerBinding((LinearLayout) rootView, mPlayerType, mRadioBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

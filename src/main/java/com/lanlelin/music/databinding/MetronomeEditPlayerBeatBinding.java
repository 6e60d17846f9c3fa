/*
 * Binds the metronome_edit_player_beat layout, which consists of one LinearLayout that serves as
 * both root and mSubList. bind does no id lookup at all: it rejects null and casts the root.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class MetronomeEditPlayerBeatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView and getRoot(), so views added to it become children of the
   * binding's root.
   */
  @NonNull
  public final LinearLayout mSubList;

  private MetronomeEditPlayerBeatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mSubList) {
    this.rootView = rootView;
    this.mSubList = mSubList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetronomeEditPlayerBeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetronomeEditPlayerBeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.metronome_edit_player_beat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetronomeEditPlayerBeatBinding bind(@NonNull View rootView) {
    // With no lookups to report, a null root is rejected with the message "rootView" rather than a
    // resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    LinearLayout mSubList = (LinearLayout) rootView;

    return new MetronomeEditPlayerBeatBinding((LinearLayout) rootView, mSubList);
  }
}

/*
 * Wraps the metronome_edit_player_track layout, whose root LinearLayout is also the one view it
 * exposes as a field. bind looks up no ids, so it cannot fail on a missing child; it throws only
 * for a null argument or, through the cast, for a root that is not a LinearLayout.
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

public final class MetronomeEditPlayerTrackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * mBeatList and getRoot() refer to one object, so children added through either show up in both.
   */
  @NonNull
  public final LinearLayout mBeatList;

  private MetronomeEditPlayerTrackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mBeatList) {
    this.rootView = rootView;
    this.mBeatList = mBeatList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetronomeEditPlayerTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetronomeEditPlayerTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that the return value is the inflated root and not parent; parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.metronome_edit_player_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetronomeEditPlayerTrackBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the beat list.
    LinearLayout mBeatList = (LinearLayout) rootView;

    return new MetronomeEditPlayerTrackBinding((LinearLayout) rootView, mBeatList);
  }
}

/*
 * Binds the metronome_rhythm_beat layout: the root is cast to LinearLayout, and one required
 * child, m_thythm_beat, is located inside it. Both inflate overloads end in bind, which either
 * returns a binding with every field set or throws a NullPointerException naming the missing id. A
 * caller therefore never receives a binding with a null field.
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

public final class MetronomeRhythmBeatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mThythmBeat;

  private MetronomeRhythmBeatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mThythmBeat) {
    this.rootView = rootView;
    this.mThythmBeat = mThythmBeat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetronomeRhythmBeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetronomeRhythmBeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the parent's type, while attach
    // false keeps the result the layout root that bind casts.
    View root = inflater.inflate(R.layout.metronome_rhythm_beat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetronomeRhythmBeatBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // lookup that failed.
    int id;
    missingId: {
      id = R.id.m_thythm_beat;
      LinearLayout mThythmBeat = rootView.findViewById(id);
      if (mThythmBeat == null) {
        break missingId;
      }

      return new MetronomeRhythmBeatBinding((LinearLayout) rootView, mThythmBeat);
    }
    // getResourceName turns the numeric id into a full name of the form package:id/m_thythm_beat,
    // so the message names the layout entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

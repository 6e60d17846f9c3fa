/*
 * Binds the metronome_edit_player_sub layout, a FrameLayout root holding a TextView m_sub_flag and
 * an RCImageView m_sub_img. Both inflate overloads route into bind. bind looks up the two children
 * in that order and either returns a fully set holder or throws naming the first id it could not
 * find.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;
import com.lanlelin.music.view.RCImageView;

public final class MetronomeEditPlayerSubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView mSubFlag;

  /**
   * The RCImageView type is checked when bind assigns the result of findViewById. A plain
   * ImageView under this id would therefore throw ClassCastException.
   */
  @NonNull
  public final RCImageView mSubImg;

  private MetronomeEditPlayerSubBinding(@NonNull FrameLayout rootView,
      @NonNull TextView mSubFlag, @NonNull RCImageView mSubImg) {
    this.rootView = rootView;
    this.mSubFlag = mSubFlag;
    this.mSubImg = mSubImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetronomeEditPlayerSubBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without a container's layout params. The caller adds
    // getRoot() to a parent when needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetronomeEditPlayerSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.metronome_edit_player_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetronomeEditPlayerSubBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // m_sub_flag is checked before m_sub_img, so a layout lacking both reports m_sub_flag.
      id = R.id.m_sub_flag;
      TextView mSubFlag = rootView.findViewById(id);
      if (mSubFlag == null) {
        break missingId;
      }

      id = R.id.m_sub_img;
      RCImageView mSubImg = rootView.findViewById(id);
      if (mSubImg == null) {
        break missingId;
      }

      // The root cast is done last and throws ClassCastException if the layout's top view is not a
      // FrameLayout.
      return new MetronomeEditPlayerSubBinding((FrameLayout) rootView, mSubFlag, mSubImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

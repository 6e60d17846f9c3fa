/*
 * Binds the metronome_edit_player_sign layout, a FrameLayout root holding two TextViews,
 * m_sign_denominator and m_sign_molecule. Both inflate overloads hand their result to bind. bind
 * looks the two views up in that order and either returns a holder with both set or throws naming
 * the missing id.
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

public final class MetronomeEditPlayerSignBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both TextViews must be present. bind gives no way to create this binding when either is
   * absent.
   */
  @NonNull
  public final TextView mSignDenominator;

  @NonNull
  public final TextView mSignMolecule;

  private MetronomeEditPlayerSignBinding(@NonNull FrameLayout rootView,
      @NonNull TextView mSignDenominator, @NonNull TextView mSignMolecule) {
    this.rootView = rootView;
    this.mSignDenominator = mSignDenominator;
    this.mSignMolecule = mSignMolecule;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetronomeEditPlayerSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetronomeEditPlayerSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.metronome_edit_player_sign, parent, false);
    // attachToParent true with a null parent throws NullPointerException at this addView, since
    // inflation never attached the root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetronomeEditPlayerSignBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // The denominator is checked first. If both views are missing, the message names
      // m_sign_denominator, because the break leaves id at that value.
      id = R.id.m_sign_denominator;
      TextView mSignDenominator = rootView.findViewById(id);
      if (mSignDenominator == null) {
        break missingId;
      }

      id = R.id.m_sign_molecule;
      TextView mSignMolecule = rootView.findViewById(id);
      if (mSignMolecule == null) {
        break missingId;
      }

      // The root cast happens after both lookups, so a root that is not a FrameLayout causes
      // ClassCastException only once both children are found.
      return new MetronomeEditPlayerSignBinding((FrameLayout) rootView, mSignDenominator,
          mSignMolecule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

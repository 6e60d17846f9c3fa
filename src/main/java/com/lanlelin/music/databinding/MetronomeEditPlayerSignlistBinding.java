/*
 * Exposes the metronome_edit_player_signlist layout: a LinearLayout root, also exposed as
 * mContainer, and nine TextViews. Each TextView carries a sign id, such as m_sign_four_four or
 * m_sign_six_eight. inflate builds the tree and passes it to bind. bind casts the root, then looks
 * up the nine views one by one and aborts on the first absent id, so a returned binding always has
 * every field set.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class MetronomeEditPlayerSignlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView and getRoot(). It is taken by casting the root, not by
   * looking it up by id.
   */
  @NonNull
  public final LinearLayout mContainer;

  /**
   * The nine mSign fields are independent TextViews, each found by its own id. Nothing in this
   * holder groups them or tracks a selected one.
   */
  @NonNull
  public final TextView mSignFiveEight;

  @NonNull
  public final TextView mSignFiveFour;

  @NonNull
  public final TextView mSignFourFour;

  @NonNull
  public final TextView mSignSevenEight;

  @NonNull
  public final TextView mSignSixEight;

  @NonNull
  public final TextView mSignThreeEight;

  @NonNull
  public final TextView mSignThreeFour;

  @NonNull
  public final TextView mSignTwoFour;

  @NonNull
  public final TextView mSignTwoTwo;

  /**
   * The nine TextView arguments are positional and share one type, so their order in the call from
   * bind must match the parameter list exactly. A swap would compile and bind the wrong views.
   */
  private MetronomeEditPlayerSignlistBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mContainer, @NonNull TextView mSignFiveEight,
      @NonNull TextView mSignFiveFour, @NonNull TextView mSignFourFour,
      @NonNull TextView mSignSevenEight, @NonNull TextView mSignSixEight,
      @NonNull TextView mSignThreeEight, @NonNull TextView mSignThreeFour,
      @NonNull TextView mSignTwoFour, @NonNull TextView mSignTwoTwo) {
    this.rootView = rootView;
    this.mContainer = mContainer;
    this.mSignFiveEight = mSignFiveEight;
    this.mSignFiveFour = mSignFiveFour;
    this.mSignFourFour = mSignFourFour;
    this.mSignSevenEight = mSignSevenEight;
    this.mSignSixEight = mSignSixEight;
    this.mSignThreeEight = mSignThreeEight;
    this.mSignThreeFour = mSignThreeFour;
    this.mSignTwoFour = mSignTwoFour;
    this.mSignTwoTwo = mSignTwoTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetronomeEditPlayerSignlistBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent and no container layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetronomeEditPlayerSignlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.metronome_edit_player_signlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetronomeEditPlayerSignlistBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // Unlike most bindings here, this cast runs before any lookup. A root that is not a
      // LinearLayout fails with ClassCastException before any missing view could be reported.
      LinearLayout mContainer = (LinearLayout) rootView;

      // Lookups run in field order, from five_eight through two_two. With m_sign_six_eight and
      // m_sign_two_two both missing, id still holds m_sign_six_eight at the break, so that is the
      // id the message names.
      id = R.id.m_sign_five_eight;
      TextView mSignFiveEight = rootView.findViewById(id);
      if (mSignFiveEight == null) {
        break missingId;
      }

      id = R.id.m_sign_five_four;
      TextView mSignFiveFour = rootView.findViewById(id);
      if (mSignFiveFour == null) {
        break missingId;
      }

      id = R.id.m_sign_four_four;
      TextView mSignFourFour = rootView.findViewById(id);
      if (mSignFourFour == null) {
        break missingId;
      }

      id = R.id.m_sign_seven_eight;
      TextView mSignSevenEight = rootView.findViewById(id);
      if (mSignSevenEight == null) {
        break missingId;
      }

      id = R.id.m_sign_six_eight;
      TextView mSignSixEight = rootView.findViewById(id);
      if (mSignSixEight == null) {
        break missingId;
      }

      id = R.id.m_sign_three_eight;
      TextView mSignThreeEight = rootView.findViewById(id);
      if (mSignThreeEight == null) {
        break missingId;
      }

      id = R.id.m_sign_three_four;
      TextView mSignThreeFour = rootView.findViewById(id);
      if (mSignThreeFour == null) {
        break missingId;
      }

      id = R.id.m_sign_two_four;
      TextView mSignTwoFour = rootView.findViewById(id);
      if (mSignTwoFour == null) {
        break missingId;
      }

      id = R.id.m_sign_two_two;
      TextView mSignTwoTwo = rootView.findViewById(id);
      if (mSignTwoTwo == null) {
        break missingId;
      }

      // The root is cast a second time here. The cast cannot fail at this point, because the same
      // cast already succeeded at the top of the block.
      return new MetronomeEditPlayerSignlistBinding((LinearLayout) rootView, mContainer,
          mSignFiveEight, mSignFiveFour, mSignFourFour, mSignSevenEight, mSignSixEight,
          mSignThreeEight, mSignThreeFour, mSignTwoFour, mSignTwoTwo);
    }
    // getResourceName returns "package:type/entry", so the message ends with the id's entry name,
    // for example ":id/m_sign_two_two".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

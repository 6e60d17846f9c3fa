/*
 * Binds a PlayerSelectedSignView to its layout. The constructor looks up a LinearLayout container
 * and nine time-signature views in a source view, then sends every click on those views to the
 * target's click method. The view references are held in fields only so that unbind can later
 * detach their listeners. Unbind may be called once; it then drops the target's container
 * reference and every stored view.
 */
package com.lanlelin.music.ui.metronome.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlelin.music.R;

public class PlayerSelectedSignView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PlayerSelectedSignView target;

  /**
   * Kept so unbind can remove this view's click listener; the other eight view fields below serve
   * the same purpose for their own signs.
   */
  private View viewSignTwoTwo;

  private View viewSignTwoFour;

  private View viewSignThreeFour;

  private View viewSignFourFour;

  private View viewSignFiveFour;

  private View viewSignThreeEight;

  private View viewSignFiveEight;

  private View viewSignSixEight;

  private View viewSignSevenEight;

  public PlayerSelectedSignView_ViewBinding(PlayerSelectedSignView target) {
    // Uses the target itself as the root to search, which works because the target is a view whose
    // children carry the bound ids.
    this(target, target);
  }

  public PlayerSelectedSignView_ViewBinding(final PlayerSelectedSignView target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw IllegalStateException when the id is absent from source, or
    // here when the view is not a LinearLayout, with the quoted field or method name in the
    // message.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.m_container, "field 'mContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.m_sign_two_two, "method 'click'");
    viewSignTwoTwo = view;
    // The debouncing listener drops a second click arriving before the main thread re-enables
    // clicks, so a quick double tap calls click once; all nine listeners call the same target
    // method, which has to tell the signs apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_sign_two_four, "method 'click'");
    viewSignTwoFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_sign_three_four, "method 'click'");
    viewSignThreeFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_sign_four_four, "method 'click'");
    viewSignFourFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_sign_five_four, "method 'click'");
    viewSignFiveFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_sign_three_eight, "method 'click'");
    viewSignThreeEight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_sign_five_eight, "method 'click'");
    viewSignFiveEight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_sign_six_eight, "method 'click'");
    viewSignSixEight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_sign_seven_eight, "method 'click'");
    viewSignSevenEight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    PlayerSelectedSignView target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the field the constructor set, so the target holds no reference to the bound
    // container.
    target.mContainer = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture the target and would otherwise keep it reachable from the views.
    viewSignTwoTwo.setOnClickListener(null);
    viewSignTwoTwo = null;
    viewSignTwoFour.setOnClickListener(null);
    viewSignTwoFour = null;
    viewSignThreeFour.setOnClickListener(null);
    viewSignThreeFour = null;
    viewSignFourFour.setOnClickListener(null);
    viewSignFourFour = null;
    viewSignFiveFour.setOnClickListener(null);
    viewSignFiveFour = null;
    viewSignThreeEight.setOnClickListener(null);
    viewSignThreeEight = null;
    viewSignFiveEight.setOnClickListener(null);
    viewSignFiveEight = null;
    viewSignSixEight.setOnClickListener(null);
    viewSignSixEight = null;
    viewSignSevenEight.setOnClickListener(null);
    viewSignSevenEight = null;
  }
}

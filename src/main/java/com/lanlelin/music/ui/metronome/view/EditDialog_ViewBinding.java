/*
 * Connects EditDialog to its layout. It looks up the required views by id, stores those that have
 * fields into the dialog, and attaches handlers that forward taps to click and long presses to
 * longClick. Each view that received a listener is also kept here, so unbind can detach the
 * listeners and clear the dialog's fields. Binding runs once per instance, and unbind may be
 * called only once after it.
 */
package com.lanlelin.music.ui.metronome.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlelin.music.R;

public class EditDialog_ViewBinding implements Unbinder {
  private EditDialog target;

  /**
   * These references exist only so unbind can remove listeners, including from views that have no
   * field in EditDialog.
   */
  private View sub2BtnView;

  private View sub4BtnView;

  private View flagRView;

  private View backBtnView;

  private View subAddBtnView;

  private View subSubtractBtnView;

  private View flagLView;

  private View flagKView;

  private View flagYView;

  private View flagFView;

  private View flagDView;

  private View flagTView;

  private View flagUView;

  public EditDialog_ViewBinding(EditDialog target) {
    // Looks views up in the window's decor view. EditDialog binds after setContentView, so the
    // layout is already present there.
    this(target, target.getWindow().getDecorView());
  }

  public EditDialog_ViewBinding(final EditDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field description if the id is absent or the view has the
    // wrong type, so the layout must contain all of these views.
    target.mPlayerList = Utils.findRequiredViewAsType(source, R.id.m_player_list, "field 'mPlayerList'", LinearLayout.class);
    target.mTrackList = Utils.findRequiredViewAsType(source, R.id.m_track_list, "field 'mTrackList'", LinearLayout.class);
    target.mSubCountView = Utils.findRequiredViewAsType(source, R.id.m_sub_count_view, "field 'mSubCountView'", TextView.class);
    target.mSubAction0 = Utils.findRequiredViewAsType(source, R.id.m_sub_action_0, "field 'mSubAction0'", LinearLayout.class);
    target.mSubAction1 = Utils.findRequiredViewAsType(source, R.id.m_sub_action_1, "field 'mSubAction1'", LinearLayout.class);
    // The 2 button is both a field and a click source, so it is found once, then cast, then given
    // a listener.
    view = Utils.findRequiredView(source, R.id.m_sub_2_btn, "field 'mSub2Btn' and method 'click'");
    target.mSub2Btn = Utils.castView(view, R.id.m_sub_2_btn, "field 'mSub2Btn'", FrameLayout.class);
    sub2BtnView = view;
    // The debouncing listener ignores a second tap that arrives while an earlier one is still
    // being handled, so a fast double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_sub_4_btn, "field 'mSub4Btn' and method 'click'");
    target.mSub4Btn = Utils.castView(view, R.id.m_sub_4_btn, "field 'mSub4Btn'", FrameLayout.class);
    sub4BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Of the flags, only m_flag_r is also stored in a dialog field; the other seven are found only
    // to attach long-press handlers.
    view = Utils.findRequiredView(source, R.id.m_flag_r, "field 'mFlagRVIew' and method 'longClick'");
    target.mFlagRVIew = Utils.castView(view, R.id.m_flag_r, "field 'mFlagRVIew'", TextView.class);
    flagRView = view;
    // The long-click result from longClick is passed back unchanged, so a return of true stops the
    // press from also counting as a click.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.longClick(p0);
      }
    });
    // The back, add and subtract buttons have no fields in the dialog; they are bound only so
    // their taps reach click.
    view = Utils.findRequiredView(source, R.id.m_back_btn, "method 'click'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_sub_add_btn, "method 'click'");
    subAddBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_sub_subtract_btn, "method 'click'");
    subSubtractBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The remaining flag views repeat the m_flag_r long-press wiring without a field assignment,
    // so each of them starts a drag through longClick.
    view = Utils.findRequiredView(source, R.id.m_flag_l, "method 'longClick'");
    flagLView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.longClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_flag_k, "method 'longClick'");
    flagKView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.longClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_flag_y, "method 'longClick'");
    flagYView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.longClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_flag_f, "method 'longClick'");
    flagFView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.longClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_flag_d, "method 'longClick'");
    flagDView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.longClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_flag_t, "method 'longClick'");
    flagTView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.longClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_flag_u, "method 'longClick'");
    flagUView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.longClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditDialog target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before anything else, so any later unbind call fails at the check above.
    this.target = null;

    target.mPlayerList = null;
    target.mTrackList = null;
    target.mSubCountView = null;
    target.mSubAction0 = null;
    target.mSubAction1 = null;
    target.mSub2Btn = null;
    target.mSub4Btn = null;
    target.mFlagRVIew = null;

    // Setting each listener to null drops the handler that refers to the dialog, and the saved
    // view reference is then cleared.
    sub2BtnView.setOnClickListener(null);
    sub2BtnView = null;
    sub4BtnView.setOnClickListener(null);
    sub4BtnView = null;
    flagRView.setOnLongClickListener(null);
    flagRView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    subAddBtnView.setOnClickListener(null);
    subAddBtnView = null;
    subSubtractBtnView.setOnClickListener(null);
    subSubtractBtnView = null;
    flagLView.setOnLongClickListener(null);
    flagLView = null;
    flagKView.setOnLongClickListener(null);
    flagKView = null;
    flagYView.setOnLongClickListener(null);
    flagYView = null;
    flagFView.setOnLongClickListener(null);
    flagFView = null;
    flagDView.setOnLongClickListener(null);
    flagDView = null;
    flagTView.setOnLongClickListener(null);
    flagTView = null;
    flagUView.setOnLongClickListener(null);
    flagUView = null;
  }
}

/*
 * Links the UserFragment layout to the fragment. The constructor looks up each required view,
 * assigns ten of them to the fragment's fields, and attaches a debouncing listener to each
 * clickable view. Every clickable view is also kept in its own field. unbind() uses target as a
 * one-shot guard, clears the fragment's fields, then detaches and drops each kept view in turn.
 * The id list in the fragment's @OnClick and the lookups here must name the same views.
 */
package com.lanlelin.music.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlelin.music.R;
import com.lanlelin.music.view.RCImageView;

/**
 * Binds UserFragment's views to its fields and sends clicks from fifteen views to
 * target.click(View). unbind() undoes every step so the views stop holding the fragment.
 */
public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() checks it to detect a second call.
   */
  private UserFragment target;

  /**
   * Each clickable view is held here only so that unbind() can remove its listener. The
   * constructor sets the field and unbind() clears it.
   */
  private View view2131296884;

  private View view2131296817;

  private View view2131296816;

  private View view2131296805;

  private View view2131296901;

  private View view2131296797;

  private View view2131296809;

  private View view2131296882;

  private View view2131296667;

  private View view2131296705;

  private View view2131296830;

  private View view2131296737;

  private View view2131296783;

  private View view2131296890;

  private View view2131296693;

  /**
   * source is the inflated root of the fragment's layout. All lookups search under it, so it must
   * be fully inflated before this runs.
   */
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing or the view has another type. The description
    // string names the field in that error.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.m_container, "field 'mContainer'", LinearLayout.class);
    target.mUnLogin = Utils.findRequiredViewAsType(source, R.id.m_un_login, "field 'mUnLogin'", LinearLayout.class);
    target.mLogined = Utils.findRequiredViewAsType(source, R.id.m_logined, "field 'mLogined'", LinearLayout.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.m_avatar, "field 'mAvatar'", RCImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.m_nickname, "field 'mNickname'", TextView.class);
    target.mVipLabel = Utils.findRequiredViewAsType(source, R.id.m_vip_label, "field 'mVipLabel'", ImageView.class);
    target.mRoleLabel = Utils.findRequiredViewAsType(source, R.id.m_role_label, "field 'mRoleLabel'", ImageView.class);
    target.mMoneyText = Utils.findRequiredViewAsType(source, R.id.m_money_text, "field 'mMoneyText'", TextView.class);
    target.mPointText = Utils.findRequiredViewAsType(source, R.id.m_point_text, "field 'mPointText'", TextView.class);
    target.mMsgCount = Utils.findRequiredViewAsType(source, R.id.m_msg_count, "field 'mMsgCount'", ImageView.class);
    // Click views are found without a type cast because only setOnClickListener is called on them.
    view = Utils.findRequiredView(source, R.id.m_user_container, "method 'click'");
    view2131296884 = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier one has been handled.
    // This stops a double tap from, for example, opening two copies of a screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_rhythm_btn, "method 'click'");
    view2131296817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_reward_btn, "method 'click'");
    view2131296816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_poster_btn, "method 'click'");
    view2131296805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_wallet_btn, "method 'click'");
    view2131296901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_password_btn, "method 'click'");
    view2131296797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_push_btn, "method 'click'");
    view2131296809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_update_btn, "method 'click'");
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_about_btn, "method 'click'");
    view2131296667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_cache_btn, "method 'click'");
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_setting_btn, "method 'click'");
    view2131296830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_cs_btn, "method 'click'");
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_msg_btn, "method 'click'");
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_vip_btn, "method 'click'");
    view2131296890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The back button is bound last but goes through the same click(View) as the others. The
    // switch in the fragment tells the views apart by id.
    view = Utils.findRequiredView(source, R.id.m_back_btn, "method 'click'");
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken so that the field can be nulled first while the fields below are still
    // cleared through the local copy.
    UserFragment target = this.target;
    // A second call throws instead of silently doing nothing, because the views below would
    // already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from keeping its views after unbinding.
    target.mContainer = null;
    target.mUnLogin = null;
    target.mLogined = null;
    target.mAvatar = null;
    target.mNickname = null;
    target.mVipLabel = null;
    target.mRoleLabel = null;
    target.mMoneyText = null;
    target.mPointText = null;
    target.mMsgCount = null;

    // The listener is removed before the field is nulled. This drops the listener's reference to
    // the fragment even if the view itself outlives this binding.
    view2131296884.setOnClickListener(null);
    view2131296884 = null;
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
    view2131296805.setOnClickListener(null);
    view2131296805 = null;
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
    view2131296797.setOnClickListener(null);
    view2131296797 = null;
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131296667.setOnClickListener(null);
    view2131296667 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296830.setOnClickListener(null);
    view2131296830 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131296783.setOnClickListener(null);
    view2131296783 = null;
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
    view2131296693.setOnClickListener(null);
    // After this line the binding holds no views and no fragment, and it cannot be used again.
    view2131296693 = null;
  }
}

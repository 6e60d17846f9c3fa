/*
 * Connects the six views of UserRewardDetailActivity, five text views and the tracking list, to
 * the view tree; unbind clears the same six fields.
 */
package com.lanlelin.music.ui.user.reward;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelin.music.R;
import com.lanlelin.music.view.MyRecyclerView;

public class UserRewardDetailActivity_ViewBinding implements Unbinder {
  private UserRewardDetailActivity target;

  /**
   * The single-argument form searches from the activity window's decor view, so it must run after
   * the content view is set.
   */
  public UserRewardDetailActivity_ViewBinding(UserRewardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserRewardDetailActivity_ViewBinding(UserRewardDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent or bound to a different view type, so a
    // layout missing any of these views fails here rather than later.
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.m_name, "field 'mNameView'", TextView.class);
    target.mUserView = Utils.findRequiredViewAsType(source, R.id.m_user, "field 'mUserView'", TextView.class);
    target.mMobileView = Utils.findRequiredViewAsType(source, R.id.m_mobile, "field 'mMobileView'", TextView.class);
    target.mAreaView = Utils.findRequiredViewAsType(source, R.id.m_area, "field 'mAreaView'", TextView.class);
    target.mAddressView = Utils.findRequiredViewAsType(source, R.id.m_address, "field 'mAddressView'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.m_list, "field 'mListView'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    UserRewardDetailActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameView = null;
    target.mUserView = null;
    target.mMobileView = null;
    target.mAreaView = null;
    target.mAddressView = null;
    target.mListView = null;
  }
}

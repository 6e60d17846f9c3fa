/*
 * Binds FriendDetailActivity's four view fields to views found by id, and clears them again on
 * unbind; each lookup fails if its view is missing or of another type.
 */
package com.lanlelin.music.ui.friend.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelin.music.R;

public class FriendDetailActivity_ViewBinding implements Unbinder {
  private FriendDetailActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public FriendDetailActivity_ViewBinding(FriendDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendDetailActivity_ViewBinding(FriendDetailActivity target, View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.m_avatar, "field 'mAvatar'", ImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.m_username, "field 'mUsername'", TextView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.m_nickname, "field 'mNickname'", TextView.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.m_area, "field 'mArea'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendDetailActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mUsername = null;
    target.mNickname = null;
    target.mArea = null;
  }
}

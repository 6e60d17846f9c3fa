/*
 * Assigns the detail activity's title, time and rich-text content fields from views found by id
 * under a root view, defaulting to the window's decor view. unbind nulls them again.
 */
package com.lanlelin.music.ui.user.msg;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelin.music.R;
import com.lanlelin.music.view.RichText;

public class UserMsgDetailActivity_ViewBinding implements Unbinder {
  private UserMsgDetailActivity target;

  public UserMsgDetailActivity_ViewBinding(UserMsgDetailActivity target) {
    // The single-argument form binds against the whole window, so the views must already be in the
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public UserMsgDetailActivity_ViewBinding(UserMsgDetailActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.m_content, "field 'mContent'", RichText.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.m_time, "field 'mTime'", TextView.class);
  }

  @Override
  public void unbind() {
    UserMsgDetailActivity target = this.target;
    // The first unbind nulls target, so any later call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;
    target.mTime = null;
  }
}

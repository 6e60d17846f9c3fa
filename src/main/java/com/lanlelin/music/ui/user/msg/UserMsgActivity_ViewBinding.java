/*
 * Assigns the list activity's refresh container and recycler view fields from views found by id
 * under a root view. The default root is the window's decor view. unbind nulls the fields again
 * and rejects a second unbind.
 */
package com.lanlelin.music.ui.user.msg;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelin.music.R;
import com.lanlelin.music.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserMsgActivity_ViewBinding implements Unbinder {
  private UserMsgActivity target;

  public UserMsgActivity_ViewBinding(UserMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserMsgActivity_ViewBinding(UserMsgActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type. The quoted
    // field name is used in that failure message.
    target.mListContainer = Utils.findRequiredViewAsType(source, R.id.m_list_container, "field 'mListContainer'", SmartRefreshLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.m_list, "field 'mList'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    UserMsgActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListContainer = null;
    target.mList = null;
  }
}

/*
 * Connects UserProfitFragment's five view fields, including the cash button, to the views with
 * matching ids under a root view. The constructor looks up and casts each id, and ButterKnife's
 * findRequiredViewAsType throws if a view is absent or has another type. unbind sets those fields
 * and the stored target back to null, so the fragment keeps no views after unbinding.
 */
package com.lanlelin.music.ui.user.wallet.profit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelin.music.R;
import com.lanlelin.music.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserProfitFragment_ViewBinding implements Unbinder {
  private UserProfitFragment target;

  public UserProfitFragment_ViewBinding(UserProfitFragment target, View source) {
    this.target = target;

    target.mTotalView = Utils.findRequiredViewAsType(source, R.id.m_total_profit, "field 'mTotalView'", TextView.class);
    target.mCanView = Utils.findRequiredViewAsType(source, R.id.m_can_profit, "field 'mCanView'", TextView.class);
    target.mCashBtn = Utils.findRequiredViewAsType(source, R.id.m_cash_btn, "field 'mCashBtn'", TextView.class);
    target.mListContainer = Utils.findRequiredViewAsType(source, R.id.m_list_container, "field 'mListContainer'", SmartRefreshLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.m_list, "field 'mList'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    UserProfitFragment target = this.target;
    // target is null only after an earlier unbind, so a repeated call throws rather than running
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTotalView = null;
    target.mCanView = null;
    target.mCashBtn = null;
    target.mListContainer = null;
    target.mList = null;
  }
}

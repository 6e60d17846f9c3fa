/*
 * Binds the user_profit_fragment layout, rooted at a RelativeLayout, to seven children: three
 * TextViews, a MySliderRecyclerView, a SmartRefreshLayout, a RelativeLayout and a LinearLayout.
 * inflate hands the built tree to bind. bind checks each id in the written order and throws a
 * NullPointerException naming the first one it cannot find, so every field of a returned binding
 * is non-null. Apart from m_cash_btn and the layout it inflates, it looks up the same ids as
 * UserPointFragmentBinding.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;
import com.lanlelin.music.view.MySliderRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class UserProfitFragmentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(); the cast in bind requires the root of the bound view to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mCanProfit;

  /**
   * mCashBtn is typed as TextView, so the element with id m_cash_btn may be a TextView or any
   * subclass of it, such as Button, but nothing outside that hierarchy.
   */
  @NonNull
  public final TextView mCashBtn;

  /**
   * m_list must be a MySliderRecyclerView or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final MySliderRecyclerView mList;

  @NonNull
  public final SmartRefreshLayout mListContainer;

  @NonNull
  public final RelativeLayout mListTitle;

  @NonNull
  public final LinearLayout mTotalPanel;

  @NonNull
  public final TextView mTotalProfit;

  private UserProfitFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mCanProfit, @NonNull TextView mCashBtn,
      @NonNull MySliderRecyclerView mList, @NonNull SmartRefreshLayout mListContainer,
      @NonNull RelativeLayout mListTitle, @NonNull LinearLayout mTotalPanel,
      @NonNull TextView mTotalProfit) {
    this.rootView = rootView;
    this.mCanProfit = mCanProfit;
    this.mCashBtn = mCashBtn;
    this.mList = mList;
    this.mListContainer = mListContainer;
    this.mListTitle = mListTitle;
    this.mTotalPanel = mTotalPanel;
    this.mTotalProfit = mTotalProfit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfitFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent resolves layout params for its type, while attach false keeps the inflated
    // root as the return value that bind casts.
    View root = inflater.inflate(R.layout.user_profit_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfitFragmentBinding bind(@NonNull View rootView) {
    // id outlives the labeled block so that the throw below can report the id whose lookup failed.
    int id;
    missingId: {
      id = R.id.m_can_profit;
      TextView mCanProfit = rootView.findViewById(id);
      if (mCanProfit == null) {
        break missingId;
      }

      id = R.id.m_cash_btn;
      TextView mCashBtn = rootView.findViewById(id);
      if (mCashBtn == null) {
        break missingId;
      }

      id = R.id.m_list;
      MySliderRecyclerView mList = rootView.findViewById(id);
      if (mList == null) {
        break missingId;
      }

      id = R.id.m_list_container;
      SmartRefreshLayout mListContainer = rootView.findViewById(id);
      if (mListContainer == null) {
        break missingId;
      }

      id = R.id.m_list_title;
      RelativeLayout mListTitle = rootView.findViewById(id);
      if (mListTitle == null) {
        break missingId;
      }

      id = R.id.m_total_panel;
      LinearLayout mTotalPanel = rootView.findViewById(id);
      if (mTotalPanel == null) {
        break missingId;
      }

      id = R.id.m_total_profit;
      TextView mTotalProfit = rootView.findViewById(id);
      if (mTotalProfit == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the arguments follow the
      // constructor's parameter order, which a field change must keep in step.
      return new UserProfitFragmentBinding((RelativeLayout) rootView, mCanProfit, mCashBtn, mList,
          mListContainer, mListTitle, mTotalPanel, mTotalProfit);
    }
    // getResourceName turns the failed id into a full name such as package:id/m_cash_btn, and
    // concat prepends the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

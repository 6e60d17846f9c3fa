/*
 * Binds the user_point_fragment layout, rooted at a RelativeLayout, to six children: two
 * TextViews, a MySliderRecyclerView, a SmartRefreshLayout, a RelativeLayout and a LinearLayout.
 * inflate hands the built tree to bind. bind checks the ids in the written order and throws a
 * NullPointerException naming the first absent one, so a returned binding always has every field
 * set. UserProfitFragmentBinding looks up the same ids plus m_cash_btn, but against a different
 * layout file.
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

public final class UserPointFragmentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(); bind casts the view it is given to RelativeLayout, so a
   * different root type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mCanProfit;

  /**
   * mList is typed as MySliderRecyclerView, so the element with id m_list must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MySliderRecyclerView mList;

  /**
   * Looked up from the root independently of mList, so bind does not check how the two views are
   * nested in the layout.
   */
  @NonNull
  public final SmartRefreshLayout mListContainer;

  @NonNull
  public final RelativeLayout mListTitle;

  @NonNull
  public final LinearLayout mTotalPanel;

  @NonNull
  public final TextView mTotalProfit;

  private UserPointFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView mCanProfit,
      @NonNull MySliderRecyclerView mList, @NonNull SmartRefreshLayout mListContainer,
      @NonNull RelativeLayout mListTitle, @NonNull LinearLayout mTotalPanel,
      @NonNull TextView mTotalProfit) {
    this.rootView = rootView;
    this.mCanProfit = mCanProfit;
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
  public static UserPointFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPointFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflater returns the layout root that bind casts; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.user_point_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPointFragmentBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // failed lookup.
    int id;
    missingId: {
      id = R.id.m_can_profit;
      TextView mCanProfit = rootView.findViewById(id);
      if (mCanProfit == null) {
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

      // Only reached after all six lookups returned non-null.
      return new UserPointFragmentBinding((RelativeLayout) rootView, mCanProfit, mList,
          mListContainer, mListTitle, mTotalPanel, mTotalProfit);
    }
    // If only m_list_title were missing, id would still be R.id.m_list_title here, and
    // getResourceName would render it as a name of the form package:id/m_list_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

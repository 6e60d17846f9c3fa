/*
 * Binds the im_friend_list_fragment layout: a RelativeLayout containing a MyRecyclerView list, a
 * SmartRefreshLayout container and a SideBar. Callers inflate it fresh or bind an existing view.
 * Either way, bind looks up the three children by ID and throws a NullPointerException naming the
 * first one missing, so the fields are never null once a binding exists.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;
import com.lanlelin.music.view.MyRecyclerView;
import com.lanlelin.music.view.SideBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ImFriendListFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyRecyclerView mList;

  @NonNull
  public final SmartRefreshLayout mListContainer;

  @NonNull
  public final SideBar mSideBar;

  private ImFriendListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MyRecyclerView mList, @NonNull SmartRefreshLayout mListContainer,
      @NonNull SideBar mSideBar) {
    this.rootView = rootView;
    this.mList = mList;
    this.mListContainer = mListContainer;
    this.mSideBar = mSideBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImFriendListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImFriendListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent can supply layout params while attaching stays under attachToParent's control below.
    // Asking to attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.im_friend_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImFriendListFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The ID m_list also names a LinearLayout in the notice and work layouts. Here,
      // findViewById's result is cast on assignment to MyRecyclerView, so a view of another type
      // under this ID throws ClassCastException.
      id = R.id.m_list;
      MyRecyclerView mList = rootView.findViewById(id);
      if (mList == null) {
        break missingId;
      }

      id = R.id.m_list_container;
      SmartRefreshLayout mListContainer = rootView.findViewById(id);
      if (mListContainer == null) {
        break missingId;
      }

      id = R.id.m_side_bar;
      SideBar mSideBar = rootView.findViewById(id);
      if (mSideBar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's root element must be that type.
      return new ImFriendListFragmentBinding((RelativeLayout) rootView, mList, mListContainer,
          mSideBar);
    }
    // id still names the child whose lookup returned null, because each assignment comes before
    // its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

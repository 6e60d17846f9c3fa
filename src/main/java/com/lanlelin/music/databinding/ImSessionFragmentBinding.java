/*
 * Binds the im_session_fragment layout: a RelativeLayout holding a MySliderRecyclerView list and a
 * SmartRefreshLayout container. Both inflate overloads end in bind. bind finds the list, then the
 * container, and throws a NullPointerException naming the first ID it cannot resolve, so a
 * returned binding holds both views.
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
import com.lanlelin.music.view.MySliderRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ImSessionFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MySliderRecyclerView mList;

  @NonNull
  public final SmartRefreshLayout mListContainer;

  private ImSessionFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MySliderRecyclerView mList, @NonNull SmartRefreshLayout mListContainer) {
    this.rootView = rootView;
    this.mList = mList;
    this.mListContainer = mListContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImSessionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImSessionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent can inform the root's layout params here, while attaching is left to the check below.
    // Asking to attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.im_session_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImSessionFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.m_list;
      // The ID m_list is reused across layouts with different view types. Here the result is cast
      // to MySliderRecyclerView on assignment, so a view of another type under this ID throws
      // ClassCastException.
      MySliderRecyclerView mList = rootView.findViewById(id);
      if (mList == null) {
        break missingId;
      }

      id = R.id.m_list_container;
      SmartRefreshLayout mListContainer = rootView.findViewById(id);
      if (mListContainer == null) {
        break missingId;
      }

      // Both children are present by this point; the root must be a RelativeLayout for the cast to
      // succeed.
      return new ImSessionFragmentBinding((RelativeLayout) rootView, mList, mListContainer);
    }
    // id holds whichever of the two IDs was assigned last, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

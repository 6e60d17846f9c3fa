/*
 * Binds the home_fragment_notice layout: a LinearLayout root holding a LinearLayout list and a
 * header TextView. Both inflate overloads lead to bind. bind resolves the two children by ID in a
 * fixed order and throws a NullPointerException naming the first one it cannot find.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class HomeFragmentNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mList;

  @NonNull
  public final TextView mNHeader;

  private HomeFragmentNoticeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mList,
      @NonNull TextView mNHeader) {
    this.rootView = rootView;
    this.mList = mList;
    this.mNHeader = mNHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the same bind step runs whether or not the root
    // ends up inside parent. If attachToParent is true and parent is null, addView fails.
    View root = inflater.inflate(R.layout.home_fragment_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentNoticeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The list is looked up first, so if both children are missing, only m_list appears in the
      // message.
      id = R.id.m_list;
      LinearLayout mList = rootView.findViewById(id);
      if (mList == null) {
        break missingId;
      }

      id = R.id.m_n_header;
      TextView mNHeader = rootView.findViewById(id);
      if (mNHeader == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new HomeFragmentNoticeBinding((LinearLayout) rootView, mList, mNHeader);
    }
    // id still holds the ID whose lookup failed, because each assignment comes before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

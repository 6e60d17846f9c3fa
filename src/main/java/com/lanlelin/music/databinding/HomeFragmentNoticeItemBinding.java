/*
 * Binds the home_fragment_notice_item layout, a RelativeLayout row with a single title TextView.
 * The one-argument inflate delegates with a null parent and no attach. The three-argument overload
 * inflates, optionally attaches, and then calls bind. bind either returns a binding with the title
 * found or throws, naming the missing ID.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class HomeFragmentNoticeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mNTitle;

  private HomeFragmentNoticeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mNTitle) {
    this.rootView = rootView;
    this.mNTitle = mNTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call never attaches; when attaching is requested, it happens once, through addView
    // below.
    View root = inflater.inflate(R.layout.home_fragment_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentNoticeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // With only one required child, a break here always means m_n_title was the ID not found.
      id = R.id.m_n_title;
      TextView mNTitle = rootView.findViewById(id);
      if (mNTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's root element must be that type or the
      // cast throws.
      return new HomeFragmentNoticeItemBinding((RelativeLayout) rootView, mNTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

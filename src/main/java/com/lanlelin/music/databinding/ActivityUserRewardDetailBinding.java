/*
 * Binds the reward detail layout, a LinearLayout root with five TextViews and a MyRecyclerView.
 * The inflate overloads inflate the layout unattached, add it to the parent on request and pass it
 * to bind. bind finds the six children by id in field order and throws with the first missing id's
 * name, so a returned binding holds no null view.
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
import com.lanlelin.music.view.MyRecyclerView;

public final class ActivityUserRewardDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mAddress;

  @NonNull
  public final TextView mArea;

  @NonNull
  public final MyRecyclerView mList;

  @NonNull
  public final TextView mMobile;

  @NonNull
  public final TextView mName;

  @NonNull
  public final TextView mUser;

  /**
   * Private; bind is the only caller, and only after all six lookups succeed.
   */
  private ActivityUserRewardDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mAddress, @NonNull TextView mArea, @NonNull MyRecyclerView mList,
      @NonNull TextView mMobile, @NonNull TextView mName, @NonNull TextView mUser) {
    this.rootView = rootView;
    this.mAddress = mAddress;
    this.mArea = mArea;
    this.mList = mList;
    this.mMobile = mMobile;
    this.mName = mName;
    this.mUser = mUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserRewardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserRewardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false here limits the parent to providing layout parameters; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_reward_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserRewardDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run address, area, list, mobile, name, user. id is reassigned before each, so if
    // m_mobile and m_user are both missing the error names m_mobile.
    missingId: {
      id = R.id.m_address;
      TextView mAddress = rootView.findViewById(id);
      if (mAddress == null) {
        break missingId;
      }

      id = R.id.m_area;
      TextView mArea = rootView.findViewById(id);
      if (mArea == null) {
        break missingId;
      }

      id = R.id.m_list;
      // A view with this id of a class other than MyRecyclerView fails the assignment with
      // ClassCastException.
      MyRecyclerView mList = rootView.findViewById(id);
      if (mList == null) {
        break missingId;
      }

      id = R.id.m_mobile;
      TextView mMobile = rootView.findViewById(id);
      if (mMobile == null) {
        break missingId;
      }

      id = R.id.m_name;
      TextView mName = rootView.findViewById(id);
      if (mName == null) {
        break missingId;
      }

      id = R.id.m_user;
      TextView mUser = rootView.findViewById(id);
      if (mUser == null) {
        break missingId;
      }

      return new ActivityUserRewardDetailBinding((LinearLayout) rootView, mAddress, mArea, mList,
          mMobile, mName, mUser);
    }
    // Only break paths arrive here; the resource name turns the numeric id into a readable one for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

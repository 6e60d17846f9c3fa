/*
 * Binds the activity_class_apply_list_item layout, whose root is a ShadowViewCard, to typed fields
 * for its text views, an RCImageView avatar and a RelativeLayout. The inflate overloads funnel
 * into bind, which resolves eight ids under the root in a fixed order. bind also reuses the root
 * as mContainer, so mContainer and getRoot() refer to the same object. A missing id aborts with a
 * NullPointerException that names it.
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
import com.lanlelin.music.view.RCImageView;
import com.lanlelin.music.view.ShadowViewCard;

public final class ActivityClassApplyListItemBinding implements ViewBinding {
  @NonNull
  private final ShadowViewCard rootView;

  @NonNull
  public final TextView mAgreement;

  @NonNull
  public final RCImageView mAvatar;

  @NonNull
  public final TextView mChecked;

  @NonNull
  public final RelativeLayout mClassInfo;

  /**
   * Holds the same ShadowViewCard as rootView; it is never looked up by id, so it can never be
   * reported missing.
   */
  @NonNull
  public final ShadowViewCard mContainer;

  @NonNull
  public final TextView mName;

  @NonNull
  public final TextView mNoLabel;

  @NonNull
  public final TextView mNoVal;

  @NonNull
  public final TextView mReject;

  /**
   * Parameter order must match the call in bind, where the root is passed twice: once as rootView
   * and once as mContainer.
   */
  private ActivityClassApplyListItemBinding(@NonNull ShadowViewCard rootView,
      @NonNull TextView mAgreement, @NonNull RCImageView mAvatar, @NonNull TextView mChecked,
      @NonNull RelativeLayout mClassInfo, @NonNull ShadowViewCard mContainer,
      @NonNull TextView mName, @NonNull TextView mNoLabel, @NonNull TextView mNoVal,
      @NonNull TextView mReject) {
    this.rootView = rootView;
    this.mAgreement = mAgreement;
    this.mAvatar = mAvatar;
    this.mChecked = mChecked;
    this.mClassInfo = mClassInfo;
    this.mContainer = mContainer;
    this.mName = mName;
    this.mNoLabel = mNoLabel;
    this.mNoVal = mNoVal;
    this.mReject = mReject;
  }

  @Override
  @NonNull
  public ShadowViewCard getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassApplyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassApplyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the card itself; with attachToParent true,
    // the card is added to parent afterwards.
    View root = inflater.inflate(R.layout.activity_class_apply_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassApplyListItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.m_agreement;
      TextView mAgreement = rootView.findViewById(id);
      if (mAgreement == null) {
        break missingId;
      }

      id = R.id.m_avatar;
      RCImageView mAvatar = rootView.findViewById(id);
      if (mAvatar == null) {
        break missingId;
      }

      id = R.id.m_checked;
      TextView mChecked = rootView.findViewById(id);
      if (mChecked == null) {
        break missingId;
      }

      id = R.id.m_class_info;
      RelativeLayout mClassInfo = rootView.findViewById(id);
      if (mClassInfo == null) {
        break missingId;
      }

      // The root card itself serves as mContainer.
      ShadowViewCard view = (ShadowViewCard) rootView;
      // The root cast above runs before the remaining lookups. A root of another type therefore
      // throws ClassCastException even when m_name and the later ids would also have been missing.
      id = R.id.m_name;
      TextView mName = rootView.findViewById(id);
      if (mName == null) {
        break missingId;
      }

      id = R.id.m_no_label;
      TextView mNoLabel = rootView.findViewById(id);
      if (mNoLabel == null) {
        break missingId;
      }

      id = R.id.m_no_val;
      TextView mNoVal = rootView.findViewById(id);
      if (mNoVal == null) {
        break missingId;
      }

      id = R.id.m_reject;
      TextView mReject = rootView.findViewById(id);
      if (mReject == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new ActivityClassApplyListItemBinding((ShadowViewCard) rootView, mAgreement, mAvatar,
          mChecked, mClassInfo, view, mName, mNoLabel, mNoVal, mReject);
    }
    // Only the first missing id in lookup order is named. A layout without m_checked and m_reject
    // reports m_checked, since the break happens before m_reject is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

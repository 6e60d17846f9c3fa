/*
 * Binds the common_pay_list_bottom_dialog layout: a LinearLayout root with three IconTextViews
 * from the Iconify library, two LinearLayouts, a TextView and a Button, each looked up by id.
 * inflate creates the view tree and delegates to bind. bind returns an instance only when all
 * seven ids resolve, so every public field is non-null once an instance exists.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;
import com.joanzapata.iconify.widget.IconTextView;

public final class CommonPayListBottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconTextView mAliPayIcon;

  @NonNull
  public final LinearLayout mAliPayItem;

  @NonNull
  public final IconTextView mCloseBtn;

  @NonNull
  public final TextView mMoneyText;

  @NonNull
  public final Button mPayBtn;

  @NonNull
  public final IconTextView mWxPayIcon;

  @NonNull
  public final LinearLayout mWxPayItem;

  private CommonPayListBottomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull IconTextView mAliPayIcon, @NonNull LinearLayout mAliPayItem,
      @NonNull IconTextView mCloseBtn, @NonNull TextView mMoneyText, @NonNull Button mPayBtn,
      @NonNull IconTextView mWxPayIcon, @NonNull LinearLayout mWxPayItem) {
    this.rootView = rootView;
    this.mAliPayIcon = mAliPayIcon;
    this.mAliPayItem = mAliPayItem;
    this.mCloseBtn = mCloseBtn;
    this.mMoneyText = mMoneyText;
    this.mPayBtn = mPayBtn;
    this.mWxPayIcon = mWxPayIcon;
    this.mWxPayItem = mWxPayItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPayListBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the dialog content with no parent and no attachment, leaving layout params to
    // whatever later adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPayListBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The view is added by the addView call below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_pay_list_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPayListBottomDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Checks run in the order the fields are declared. If m_close_btn and m_pay_btn are both
    // missing, only m_close_btn appears in the exception.
    missingId: {
      id = R.id.m_ali_pay_icon;
      IconTextView mAliPayIcon = rootView.findViewById(id);
      if (mAliPayIcon == null) {
        break missingId;
      }

      id = R.id.m_ali_pay_item;
      LinearLayout mAliPayItem = rootView.findViewById(id);
      if (mAliPayItem == null) {
        break missingId;
      }

      id = R.id.m_close_btn;
      IconTextView mCloseBtn = rootView.findViewById(id);
      if (mCloseBtn == null) {
        break missingId;
      }

      id = R.id.m_money_text;
      TextView mMoneyText = rootView.findViewById(id);
      if (mMoneyText == null) {
        break missingId;
      }

      id = R.id.m_pay_btn;
      Button mPayBtn = rootView.findViewById(id);
      if (mPayBtn == null) {
        break missingId;
      }

      id = R.id.m_wx_pay_icon;
      IconTextView mWxPayIcon = rootView.findViewById(id);
      if (mWxPayIcon == null) {
        break missingId;
      }

      id = R.id.m_wx_pay_item;
      LinearLayout mWxPayItem = rootView.findViewById(id);
      if (mWxPayItem == null) {
        break missingId;
      }

      return new CommonPayListBottomDialogBinding((LinearLayout) rootView, mAliPayIcon,
          mAliPayItem, mCloseBtn, mMoneyText, mPayBtn, mWxPayIcon, mWxPayItem);
    }
    // Reached only through a break, so id holds a resource id from R. getResourceName turns it
    // into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

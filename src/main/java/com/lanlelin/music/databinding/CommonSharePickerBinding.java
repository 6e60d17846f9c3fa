/*
 * Wraps the common_share_picker layout: a LinearLayout root holding a close control and four
 * LinearLayout share targets. inflate builds the view tree and hands it to bind. bind fetches the
 * five children in a fixed order: close button, then pengyouquan, qq, weibo and weixin. The first
 * one not found stops the lookups and causes a NullPointerException carrying that id's resource
 * name; only a complete set yields a binding.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;
import com.joanzapata.iconify.widget.IconTextView;

public final class CommonSharePickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IconTextView mCloseBtn;

    @NonNull
    public final LinearLayout mSharePengyouquan;

    @NonNull
    public final LinearLayout mShareQq;

    @NonNull
    public final LinearLayout mShareWeibo;

    @NonNull
    public final LinearLayout mShareWeixin;

    /**
     * Private; bind is the only caller, so all five child references are set and non-null.
     */
    private CommonSharePickerBinding(@NonNull LinearLayout rootView, @NonNull IconTextView mCloseBtn,
            @NonNull LinearLayout mSharePengyouquan, @NonNull LinearLayout mShareQq,
            @NonNull LinearLayout mShareWeibo, @NonNull LinearLayout mShareWeixin) {
        this.rootView = rootView;
        this.mCloseBtn = mCloseBtn;
        this.mSharePengyouquan = mSharePengyouquan;
        this.mShareQq = mShareQq;
        this.mShareWeibo = mShareWeibo;
        this.mShareWeixin = mShareWeixin;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CommonSharePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommonSharePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false, so layout parameters come from parent while adding is
        // left to the branch below. If attachToParent is true and parent is null, addView throws.
        View root = inflater.inflate(R.layout.common_share_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CommonSharePickerBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so when several views are missing only the first in
        // order is reported. For example, a layout lacking both m_share_qq and m_share_weibo
        // reports m_share_qq.
        missingId: {
            id = R.id.m_close_btn;
            IconTextView mCloseBtn = rootView.findViewById(id);
            if (mCloseBtn == null) {
                break missingId;
            }

            id = R.id.m_share_pengyouquan;
            LinearLayout mSharePengyouquan = rootView.findViewById(id);
            if (mSharePengyouquan == null) {
                break missingId;
            }

            id = R.id.m_share_qq;
            LinearLayout mShareQq = rootView.findViewById(id);
            if (mShareQq == null) {
                break missingId;
            }

            id = R.id.m_share_weibo;
            LinearLayout mShareWeibo = rootView.findViewById(id);
            if (mShareWeibo == null) {
                break missingId;
            }

            id = R.id.m_share_weixin;
            LinearLayout mShareWeixin = rootView.findViewById(id);
            if (mShareWeixin == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after all five
            // lookups have succeeded.
            return new CommonSharePickerBinding((LinearLayout) rootView, mCloseBtn, mSharePengyouquan,
                    mShareQq, mShareWeibo, mShareWeixin);
        }
        // Reached only through a break, so id is the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

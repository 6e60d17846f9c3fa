/*
 * Wraps the common_vip_qy_dialog layout, whose only bound child is the m_buy_btn Button under a
 * LinearLayout root. inflate creates the view tree, and bind looks up the button. bind either
 * returns the holder or throws a NullPointerException built from the button id's resource name.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class CommonVipQyDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button mBuyBtn;

    /**
     * Private, so the only way to get an instance is through bind, which has confirmed that the
     * button exists.
     */
    private CommonVipQyDialogBinding(@NonNull LinearLayout rootView, @NonNull Button mBuyBtn) {
        this.rootView = rootView;
        this.mBuyBtn = mBuyBtn;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CommonVipQyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommonVipQyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is not attached here; it joins parent only in the branch below. If
        // attachToParent is true and parent is null, that branch throws.
        View root = inflater.inflate(R.layout.common_vip_qy_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CommonVipQyDialogBinding bind(@NonNull View rootView) {
        int id;
        // If the lookup returns null, the break skips the return and leads to the throw below.
        missingId: {
            id = R.id.m_buy_btn;
            Button mBuyBtn = rootView.findViewById(id);
            if (mBuyBtn == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, even though the button
            // was found.
            return new CommonVipQyDialogBinding((LinearLayout) rootView, mBuyBtn);
        }
        // getResourceName gives the name in package:type/entry form, e.g.
        // com.lanlelin.music:id/m_buy_btn, and that is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

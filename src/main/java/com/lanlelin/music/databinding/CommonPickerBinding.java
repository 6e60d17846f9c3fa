/*
 * Inflates the common_picker layout and keeps typed references to its close control, WheelView and
 * submit button, so callers reach them without repeated lookups. Both inflate overloads end in
 * bind. bind looks up each child by id in a fixed order and builds the holder only when all three
 * are found. If one is absent, it throws and names the first absent id. getRoot returns the
 * LinearLayout root, which callers hand to a window, dialog or parent.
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
import com.lanlelin.music.view.WheelView;
import com.joanzapata.iconify.widget.IconTextView;

public final class CommonPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IconTextView mCloseBtn;

    @NonNull
    public final WheelView mPrickerView;

    @NonNull
    public final Button mSubmitBtn;

    /**
     * Private, so instances come only from bind, which has already checked that every child
     * reference is non-null.
     */
    private CommonPickerBinding(@NonNull LinearLayout rootView, @NonNull IconTextView mCloseBtn,
            @NonNull WheelView mPrickerView, @NonNull Button mSubmitBtn) {
        this.rootView = rootView;
        this.mCloseBtn = mCloseBtn;
        this.mPrickerView = mPrickerView;
        this.mSubmitBtn = mSubmitBtn;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CommonPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false yields a detached root that has no layout parameters
        // taken from a parent.
        return inflate(inflater, null, false);
    }

    public static CommonPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so the root gets layout parameters from
        // it without being added. The addView below does the attaching, and only when asked. If
        // attachToParent is true and parent is null, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.common_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CommonPickerBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks straight out of the labelled block, and id still holds the id
        // just tried. For example, if m_close_btn is found but m_pricker_view is not, the message
        // names m_pricker_view and m_submit_btn is never looked up.
        missingId: {
            id = R.id.m_close_btn;
            IconTextView mCloseBtn = rootView.findViewById(id);
            if (mCloseBtn == null) {
                break missingId;
            }

            id = R.id.m_pricker_view;
            WheelView mPrickerView = rootView.findViewById(id);
            if (mPrickerView == null) {
                break missingId;
            }

            id = R.id.m_submit_btn;
            Button mSubmitBtn = rootView.findViewById(id);
            if (mSubmitBtn == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed in is not a LinearLayout; this
            // happens only after all three lookups have succeeded.
            return new CommonPickerBinding((LinearLayout) rootView, mCloseBtn, mPrickerView,
                    mSubmitBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the common_spinner_item_drop layout, whose root is itself a single TextView with no
 * children to look up. inflate creates that view, and bind only casts it into the holder.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class CommonSpinnerItemDropBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private CommonSpinnerItemDropBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static CommonSpinnerItemDropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommonSpinnerItemDropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added to parent only through addView below. If attachToParent is true and
        // parent is null, that call throws.
        View root = inflater.inflate(R.layout.common_spinner_item_drop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CommonSpinnerItemDropBinding bind(@NonNull View rootView) {
        // The explicit check fails at once with the message "rootView", rather than failing later
        // on a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a TextView.
        return new CommonSpinnerItemDropBinding((TextView) rootView);
    }
}

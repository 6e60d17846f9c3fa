/*
 * Wraps the common_spinner_item_selected layout, whose whole content is one TextView root. No
 * child lookups are needed, so bind just null-checks and casts that root into the holder.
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

public final class CommonSpinnerItemSelectedBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private CommonSpinnerItemSelectedBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static CommonSpinnerItemSelectedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommonSpinnerItemSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout parameters come from parent, but the root joins parent only through the addView
        // below. If attachToParent is true and parent is null, this ends in a
        // NullPointerException.
        View root = inflater.inflate(R.layout.common_spinner_item_selected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CommonSpinnerItemSelectedBinding bind(@NonNull View rootView) {
        // Gives a NullPointerException with the message "rootView" for a null argument, before the
        // cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than TextView fails here with ClassCastException.
        return new CommonSpinnerItemSelectedBinding((TextView) rootView);
    }
}

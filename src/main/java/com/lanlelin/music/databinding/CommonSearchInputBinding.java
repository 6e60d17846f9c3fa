/*
 * Wraps the common_search_input layout, exposing its RelativeLayout root and the EditText inside
 * it. inflate creates the views and passes the root to bind. bind checks for the text field and
 * throws with that id's resource name if it is absent.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class CommonSearchInputBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout mSearchContainer;

    @NonNull
    public final EditText mSearchInput;

    private CommonSearchInputBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout mSearchContainer, @NonNull EditText mSearchInput) {
        this.rootView = rootView;
        this.mSearchContainer = mSearchContainer;
        this.mSearchInput = mSearchInput;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static CommonSearchInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommonSearchInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below, so it happens only when attachToParent is true. In
        // that case a null parent ends in a NullPointerException.
        View root = inflater.inflate(R.layout.common_search_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CommonSearchInputBinding bind(@NonNull View rootView) {
        // The root itself becomes mSearchContainer, so mSearchContainer and getRoot return the
        // same object. This cast runs before any lookup, so a root of any other type fails with
        // ClassCastException first.
        RelativeLayout mSearchContainer = (RelativeLayout) rootView;

        int id;
        // A failed lookup breaks out of the block, skipping the return and falling through to the
        // throw, which names m_search_input.
        missingId: {
            id = R.id.m_search_input;
            EditText mSearchInput = rootView.findViewById(id);
            if (mSearchInput == null) {
                break missingId;
            }

            return new CommonSearchInputBinding((RelativeLayout) rootView, mSearchContainer,
                    mSearchInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

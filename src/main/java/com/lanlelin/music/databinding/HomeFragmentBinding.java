/*
 * Wraps home_fragment: a FrameLayout root with five children of mixed types found by id. inflate
 * creates the tree and passes it to bind. bind looks up all five in a fixed order and returns the
 * holder only when each is present; the first failure ends the lookups in a NullPointerException
 * carrying that id's resource name. Unlike the bindings that alias their root, mHeader here comes
 * from a lookup of m_header.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;
import com.lanlelin.music.view.RatioImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class HomeFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout mHeader;

    @NonNull
    public final RatioImageView mHeaderImg;

    @NonNull
    public final SmartRefreshLayout mListContainer;

    @NonNull
    public final ImageView mSearchBtn;

    @NonNull
    public final LinearLayout mToolBtn;

    /**
     * Private; the only caller is bind, after all five lookups have returned non-null views.
     */
    private HomeFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout mHeader,
            @NonNull RatioImageView mHeaderImg, @NonNull SmartRefreshLayout mListContainer,
            @NonNull ImageView mSearchBtn, @NonNull LinearLayout mToolBtn) {
        this.rootView = rootView;
        this.mHeader = mHeader;
        this.mHeaderImg = mHeaderImg;
        this.mListContainer = mListContainer;
        this.mSearchBtn = mSearchBtn;
        this.mToolBtn = mToolBtn;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root receives layout parameters from parent without being added. Adding happens only
        // in the branch below, which throws on a null parent.
        View root = inflater.inflate(R.layout.home_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run as m_header, m_header_img, m_list_container, m_search_btn, m_tool_btn, and
        // only the first missing one is reported. For example, if m_search_btn and m_tool_btn are
        // both absent, the message names m_search_btn.
        missingId: {
            id = R.id.m_header;
            FrameLayout mHeader = rootView.findViewById(id);
            if (mHeader == null) {
                break missingId;
            }

            id = R.id.m_header_img;
            RatioImageView mHeaderImg = rootView.findViewById(id);
            if (mHeaderImg == null) {
                break missingId;
            }

            id = R.id.m_list_container;
            SmartRefreshLayout mListContainer = rootView.findViewById(id);
            if (mListContainer == null) {
                break missingId;
            }

            id = R.id.m_search_btn;
            ImageView mSearchBtn = rootView.findViewById(id);
            if (mSearchBtn == null) {
                break missingId;
            }

            id = R.id.m_tool_btn;
            LinearLayout mToolBtn = rootView.findViewById(id);
            if (mToolBtn == null) {
                break missingId;
            }

            // The root cast happens last, so a root that is not a FrameLayout throws
            // ClassCastException only after every child was found.
            return new HomeFragmentBinding((FrameLayout) rootView, mHeader, mHeaderImg, mListContainer,
                    mSearchBtn, mToolBtn);
        }
        // Reached only through a break, so id is the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

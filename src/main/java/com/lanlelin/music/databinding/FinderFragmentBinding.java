/*
 * Wraps the finder_fragment layout: a FrameLayout root, also exposed as mContainer, holding a
 * MyRecyclerView and a SmartRefreshLayout. inflate creates the views, and bind looks up the list
 * and then its container. bind returns the holder only if both exist; otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;
import com.lanlelin.music.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FinderFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView; bind derives it from the root cast, not from a lookup.
     */
    @NonNull
    public final FrameLayout mContainer;

    @NonNull
    public final MyRecyclerView mList;

    @NonNull
    public final SmartRefreshLayout mListContainer;

    private FinderFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout mContainer,
            @NonNull MyRecyclerView mList, @NonNull SmartRefreshLayout mListContainer) {
        this.rootView = rootView;
        this.mContainer = mContainer;
        this.mList = mList;
        this.mListContainer = mListContainer;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FinderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FinderFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root gets parent's layout parameters but is added only when attachToParent is true.
        // With a null parent, that add throws.
        View root = inflater.inflate(R.layout.finder_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FinderFragmentBinding bind(@NonNull View rootView) {
        // Cast before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException first.
        FrameLayout mContainer = (FrameLayout) rootView;

        int id;
        // m_list is checked before m_list_container, so if both are missing the message names
        // m_list.
        missingId: {
            id = R.id.m_list;
            MyRecyclerView mList = rootView.findViewById(id);
            if (mList == null) {
                break missingId;
            }

            id = R.id.m_list_container;
            SmartRefreshLayout mListContainer = rootView.findViewById(id);
            if (mListContainer == null) {
                break missingId;
            }

            return new FinderFragmentBinding((FrameLayout) rootView, mContainer, mList,
                    mListContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Shows each past search term as a single text row.
 */
package com.lanlelin.music.ui.classes.search;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanlelin.music.R;

public class ClassSearchHistoryAdapter  extends BaseQuickAdapter<String, BaseViewHolder> {

    public ClassSearchHistoryAdapter() {
        super(R.layout.activity_class_search_history_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String s) {

        // findView looks up the text view inside the holder, which is built from the history item
        // layout passed to the constructor.
        TextView textView = holder.findView(R.id.m_text);
        textView.setText(s);


    }
}

/*
 * Renders the category strip and highlights the one entry whose id equals selectedCategoryId; all
 * other entries are drawn on the gray background.
 */
package com.lanlelin.music.ui.user.rhythm;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanlelin.music.R;

public class UserRhythmCategoryAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public UserRhythmCategoryAdapter() {
        super(R.layout.activity_user_rhythm_category_item);
    }

    /**
     * Starts at 0, which matches the id of the all-categories entry that the activity prepends.
     */
    private int selectedCategoryId;

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {

        View v = helper.itemView;
        String name = item.getString("name");
        int id = item.getIntValue("id");

        TextView mTextView = v.findViewById(R.id.m_text);
        FrameLayout mContainer = v.findViewById(R.id.m_container);
        // Both branches set a background because a recycled row may still carry the previous
        // highlight.
        if (id == selectedCategoryId) {
            mContainer.setBackground(getContext().getDrawable(R.drawable.bg_category_item_selected));
        } else {
            mContainer.setBackgroundColor(getContext().getResources().getColor(R.color.colorBgGray));
        }
        mTextView.setText(name);

    }

    public void setSelectedCategoryId(int categoryId) {
        selectedCategoryId = categoryId;
        // Rebinds every row, since the old and new highlighted rows are not tracked.
        notifyDataSetChanged();
    }
}

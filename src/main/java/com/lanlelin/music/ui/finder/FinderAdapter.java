/*
 * Recycler adapter whose rows are JSONObject items, each row drawn from the finder_fragment_item
 * layout that BaseQuickAdapter inflates.
 */
package com.lanlelin.music.ui.finder;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanlelin.music.R;

public class FinderAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public FinderAdapter() {
        super(R.layout.finder_fragment_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        // Only reads the row's root view; nothing from the item is written to it.
        View itemView = helper.itemView;
    }
}

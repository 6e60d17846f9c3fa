/*
 * Binds each rhythm JSON object to one row layout that shows its musicName and createTime strings.
 * The text views are looked up in the row view on every bind.
 */
package com.lanlelin.music.ui.rhythm;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanlelin.music.R;

public class CommonRhythmAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {


    public CommonRhythmAdapter() {
        super(R.layout.activity_common_rhythm_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        View vv = helper.itemView;
        // A missing key makes getString return null, which the TextView shows as empty text.
        String name = item.getString("musicName");
        String time = item.getString("createTime");
        TextView m_name = vv.findViewById(R.id.m_name);
        TextView m_time = vv.findViewById(R.id.m_time);
        m_name.setText(name);
        m_time.setText(time);
    }

}

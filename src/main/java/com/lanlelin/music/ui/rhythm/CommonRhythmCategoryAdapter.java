/*
 * Shows a two-level category tree as a flat RecyclerView list. Nodes with parent_id 0 are groups
 * and all other nodes are items. setData keeps the source list and flattens it into displayData,
 * putting a group's children right after it only when the group's id equals expandId, so only one
 * id is open at a time. Tapping a group opens and selects it, and tapping an item selects it; both
 * report to the TreeEvent delegate. selectedId decides which row gets the highlight colour.
 */
package com.lanlelin.music.ui.rhythm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.R;
import com.lanlelin.music.module.QuickModule;
import com.lanlelin.music.util.StrUtils;
import com.lanlelin.music.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonRhythmCategoryAdapter extends RecyclerView.Adapter<CommonRhythmCategoryAdapter.TreeNodeViewHolder> {

    public static interface TreeEvent {
        public void onSelectTreeNode(JSONObject node);

        public void onGroupNodeLongClick(View view, JSONObject node);

        public void onExpandNode(JSONObject node);
    }

    public List<JSONObject> displayData;// 展示的数据
    public List<JSONObject> data;// 原始的数据
    private Context context;
    private int maginLeft;
    /**
     * expandId and selectedId both start at 0, so a node is open or highlighted only when its id
     * matches one of them.
     */
    private int expandId = 0;// 展开的目录
    private int selectedId = 0;
    private TreeEvent delegate;

    public CommonRhythmCategoryAdapter(Context context) {
        this.context = context;
        this.maginLeft = SystemUtils.dp2px(context, 20.0F);
        this.displayData = new ArrayList<>();
    }

    /**
     * Lets the activity move the highlight from outside, for example to -1 after a keyword search.
     * The flattened list is not rebuilt.
     */
    public void setSelectedId(int id){
        this.selectedId = id;
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     */
    public void setData(List<JSONObject> data) {
        this.data = data;
        // displayData is replaced with a new list instead of being cleared, and then refilled in
        // tree order.
        displayData = new ArrayList<>();
        dataToDiaplayData(data);
        notifyDataSetChanged();
    }

    /**
     * Depth-first walk: each node is appended, and if its id equals expandId and it has a
     * non-empty children array, those children are walked the same way. Example: for groups A(id
     * 1) and B(id 2) with expandId 2, the result is A, B, then B's children.
     */
    private void dataToDiaplayData(List<JSONObject> datas) {
        for (JSONObject item : datas) {
            this.displayData.add(item);
            int id = item.getIntValue("id");
            if (isExpanded(item)) {
                JSONArray childs = item.getJSONArray("children");
                if (childs != null && childs.size() > 0) {
                    this.dataToDiaplayData(childs.toJavaList(JSONObject.class));
                }
            }
        }
    }

    public void reDataToDiaplayData() {
        // With no source data, the current displayData is left as it is and nothing is redrawn.
        if (this.data == null || this.data.size() == 0) {
            return;
        }
        if (displayData == null) {
            displayData = new ArrayList<>();
        } else {
            displayData.clear();
        }
        this.dataToDiaplayData(this.data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the node's level: 1 when parent_id is 0, otherwise 2.
        JSONObject item = displayData.get(position);
        return getLevel(item);
    }

    @Override
    public TreeNodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) { // 分组
            View convertView = LayoutInflater.from(context).inflate(R.layout.activity_common_rhythm_category_group, null);
            return new GroupNodeViewHolder(convertView);
        } else if (viewType == 2) { // 列表项
            View convertView = LayoutInflater.from(context).inflate(R.layout.activity_common_rhythm_category_item, null);
            return new ItemNodeViewHolder(convertView);
        } else {
            // getLevel only returns 1 or 2, so getItemViewType never leads to this branch.
            return null;
        }
    }

    @Override
    public void onBindViewHolder(TreeNodeViewHolder holder, int position) {
        final JSONObject data = displayData.get(position);
        // Worked out the same way as getLevel, so the cast below matches the holder created for
        // this position's view type.
        int level = data.getIntValue("parent_id") == 0 ? 1 : 2;
        if (level == 1) {
            final GroupNodeViewHolder viewHolder;
            viewHolder = (GroupNodeViewHolder) holder;
            viewHolder.arrow.setVisibility(View.VISIBLE);
            if (isExpanded(data)) {
                viewHolder.arrow.setImageResource(R.drawable.ic_c_arrow_down_dark);
            } else {
                viewHolder.arrow.setImageResource(R.drawable.ic_c_arrow_right_dark);
            }
            if (StrUtils.isNotBlank(data.getString("thumb"))) {
                QuickModule.imageProcessor().loadNet(data.getString("thumb"), viewHolder.icon);
            } else {
                viewHolder.icon.setImageDrawable(null);
            }
            viewHolder.name.setText(data.getString("name"));
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // expandId is set even when this group is already open, so tapping an open
                    // group keeps it open. The rebuild then removes the previously open group's
                    // children and inserts this group's children.
                    expandId = data.getIntValue("id");
                    selectedId = data.getIntValue("id");
                    if (delegate != null) {
                        delegate.onExpandNode(data);
                    }
                    reDataToDiaplayData();
                }
            });
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed.
                    delegate.onGroupNodeLongClick(v, data);
                    return false;
                }
            });
        } else {
            final ItemNodeViewHolder viewHolder;
            viewHolder = (ItemNodeViewHolder) holder;
            viewHolder.name.setText(data.getString("name"));
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedId = data.getIntValue("id");
                    if (delegate != null) {
                        delegate.onSelectTreeNode(data);
                    }
                    // A full redraw is needed because the previously highlighted row, wherever it
                    // sits in the list, must lose its highlight.
                    notifyDataSetChanged();
                }
            });
        }
        // The selected row gets the primary colour and, if it is a group, loses its bottom border.
        // Every other row is reset, because recycled holders keep earlier styling.
        if (isSelected(data)) {
            holder.itemView.setBackgroundColor(this.context.getResources().getColor(R.color.colorPrimary));
            if (level == 1) {
                ((GroupNodeViewHolder) holder).borderBottom.setVisibility(View.GONE);
            }
        } else {
            holder.itemView.setBackgroundColor(this.context.getResources().getColor(R.color.colorWhite));
            if (level == 1) {
                ((GroupNodeViewHolder) holder).borderBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.displayData.size();
    }

    /**
     * 返回节点的层级
     */
    private int getLevel(JSONObject data) {
        return data.getIntValue("parent_id") == 0 ? 1 : 2;
    }

    /**
     * 判断节点是否展开
     */
    private boolean isExpanded(JSONObject node) {
        return node.getIntValue("id") == expandId;
    }

    private boolean isSelected(JSONObject node) {
        return node.getIntValue("id") == selectedId;
    }

    public void setTreeEvent(TreeEvent delegate) {
        this.delegate = delegate;
    }


    class TreeNodeViewHolder extends RecyclerView.ViewHolder {

        public TreeNodeViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * 分组节点
     */
    class GroupNodeViewHolder extends TreeNodeViewHolder {
        ImageView icon;
        TextView name;
        ImageView arrow;
        LinearLayout borderBottom;

        public GroupNodeViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.m_icon);
            name = itemView.findViewById(R.id.m_name);
            arrow = itemView.findViewById(R.id.m_arrow);
            borderBottom = itemView.findViewById(R.id.m_border);
        }
    }

    /**
     * 列表项节点
     */
    class ItemNodeViewHolder extends TreeNodeViewHolder {
        TextView name;

        public ItemNodeViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.m_name);
        }
    }
}

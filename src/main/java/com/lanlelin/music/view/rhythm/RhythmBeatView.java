/*
 * Lays out one rhythm row as a FrameLayout: a RhythmLineView staff stretched across the full
 * width, with one RhythmNoteView per JSON entry stacked on top. Each note view is positioned only
 * by a left margin that grows by one beat width per index. setBeatDataList either refreshes the
 * existing views in place or appends new ones. removeAllItem and clearData together reset the row
 * before it is rebuilt.
 */
package com.lanlelin.music.view.rhythm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.R;
import com.lanlelin.music.ui.metronome.utils.MetronomeDataUtils;
import com.lanlelin.music.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class RhythmBeatView extends FrameLayout {

    private RhythmLineView rhythmLineView;

    /**
     * Holds the note views in the same order as the JSON entries. Its index is the id used by
     * setBeatDataById and the slot used by getNoteOffsetLeft.
     */
    private List<RhythmNoteView> rhythmNoteViewList = new ArrayList<>();

    private JSONArray rhythDataList;

    private AttributeSet attrs;

    private int screenWidth;

    private int startOffset;

    private int endOffset;

    public RhythmBeatView(Context context) {
        super(context);
        init();
    }

    public RhythmBeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attrs must be stored before init runs, because init builds the staff's layout params
        // from it.
        this.attrs = attrs;
        init();
    }

    public RhythmBeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = attrs;
        init();
    }

    public RhythmBeatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.attrs = attrs;
        init();
    }


    /**
     * Detaches the views but keeps them in the list; clearData drops the list without detaching,
     * so a full reset needs both calls.
     */
    public void removeAllItem() {
        for (int i = 0; i < rhythmNoteViewList.size(); i++) {
            removeView(rhythmNoteViewList.get(i));
        }
    }

    public void clearData() {
        rhythmNoteViewList.clear();
    }


    public void setBeatDataList(JSONArray jsonArray) {
        rhythDataList = jsonArray;
        boolean isRedraw = false;
        // Views are reused only when the counts match exactly. Otherwise every entry gets a new
        // view appended after any existing ones, and its margin continues from the current list
        // size.
        if (rhythDataList.size() == rhythmNoteViewList.size()) {
            isRedraw = true;
        }
        int noteItemWidth = getNodeWidth();
        for (int i = 0; i < rhythDataList.size(); i++) {
            JSONObject jsonObject = rhythDataList.getJSONObject(i);
            if (isRedraw) {
                RhythmNoteView view = rhythmNoteViewList.get(i);
                view.setStaffData(jsonObject, noteItemWidth);
            } else {
                RhythmNoteView view = new RhythmNoteView(getContext());
                view.setStaffData(jsonObject, noteItemWidth);
                addNoteView(view);
            }
        }
    }

    public void setBeatDataById(JSONObject jsonObject, int id){
        // id is a list index; a value outside the list throws IndexOutOfBoundsException.
        RhythmNoteView view = rhythmNoteViewList.get(id);
        view.setStaffData(jsonObject, getNodeWidth());
    }


    public void init() {
        screenWidth = SystemUtils.getScreenSize(getContext())[0];
        startOffset = getResources().getDimensionPixelSize(R.dimen.rhythm_start_offset);
        endOffset = getResources().getDimensionPixelSize(R.dimen.rhythm_end_offset);
        rhythmLineView = new RhythmLineView(getContext());
        // Layout params are read from this view's own XML attributes when present, but the width
        // is forced to MATCH_PARENT either way.
        LayoutParams layoutParams = attrs != null ? new LayoutParams(getContext(), attrs)
                : new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        addView(rhythmLineView, layoutParams);
    }


    public void addNoteView(RhythmNoteView view){
        rhythmNoteViewList.add(view);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        // The index is taken after the add, so the first note sits at startOffset; with a beat
        // width of 250 the third sits at startOffset + 500.
        layoutParams.leftMargin = getNoteOffsetLeft(rhythmNoteViewList.size() - 1);
        addView(view, layoutParams);
    }

    public int getNodeWidth() {
        int subCount = MetronomeDataUtils.getSubCount();
        // Same formula as NeedleSkippingView.getSubWidth, so the notes and the needle share one
        // grid.
        return (getNoteItemWidth() - getNoteSpaceWidth()) / subCount;
    }


    public int getNoteItemWidth() {
        return (screenWidth - startOffset - endOffset) / (MetronomeDataUtils.getBeatCount() / 2);
    }

    public int getNoteSpaceWidth(){
        return getResources().getDimensionPixelSize(R.dimen.rhythm_node_margin);
    }

    public int getNoteOffsetLeft(int index){
        return startOffset + index * getNoteItemWidth();
    }

}

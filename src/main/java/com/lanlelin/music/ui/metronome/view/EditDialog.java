/*
 * Shows a full-screen metronome editing dialog with one player view and one track row per entry of
 * the shared player list, and a panel for changing the subdivision count. The views are bound in
 * onCreate, and a message delayed by 100 ms then runs init, which builds the rows from
 * MetronomeDataUtils. The subdivision buttons write the new count into MetronomeDataUtils and post
 * two bus events. Code 90000 makes every attached PlayerBeatView resize its subdivisions, and code
 * 32 carries the new count under "subNum". Long-pressing a flag view starts a drag whose local
 * state is the pressed view.
 */
package com.lanlelin.music.ui.metronome.view;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleRegistry;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.asynchronize.eventbus.EventBusUtil;
import com.androidwind.androidquick.module.asynchronize.eventbus.EventCenter;
import com.androidwind.androidquick.module.asynchronize.handler.SafeHandler;
import com.lanlelin.music.R;
import com.lanlelin.music.ui.metronome.utils.MetronomeDataUtils;
import com.lanlelin.music.util.ConvertUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @description：编辑节拍器dialog
 */
public class EditDialog extends Dialog {
    private static final String TAG = "EditDialog";

    private LifecycleRegistry mLifecycleRegistry;
    /**
     * MetronomeDataUtils.playerList  ===> playerList
     */
    private JSONArray playerList;

    /**
     * The bound view fields are filled by EditDialog_ViewBinding when ButterKnife.bind runs in
     * onCreate, and they are set back to null by unbind, which is why initSubActionView checks
     * several of them before use.
     */
    @BindView(R.id.m_player_list)
    LinearLayout mPlayerList;
    @BindView(R.id.m_track_list)
    LinearLayout mTrackList;
    @BindView(R.id.m_sub_count_view)
    TextView mSubCountView;
    @BindView(R.id.m_sub_action_0)
    LinearLayout mSubAction0;
    @BindView(R.id.m_sub_action_1)
    LinearLayout mSubAction1;
    @BindView(R.id.m_sub_2_btn)
    FrameLayout mSub2Btn;
    @BindView(R.id.m_sub_4_btn)
    FrameLayout mSub4Btn;
    @BindView(R.id.m_flag_r)
    TextView mFlagRVIew;
    /**
     * Called from click after dismiss when the back button is pressed, so it must be non-null for
     * that button to work.
     */
    private OnCloseListener onCloseListener;

    public EditDialog(Context context, OnCloseListener onCloseListener) {
        super(context);
        // Window features must be requested before any content is set, so this step cannot move
        // into onCreate after setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.onCloseListener = onCloseListener;
        // Created here so the handler already exists when onCreate posts the delayed init message.
        myHandler = new MyHandler(this);
    }

    @Override
    protected void onStart() {
        // The transparent background plus MATCH_PARENT in both directions lets the layout cover
        // the whole screen with no default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.metronome_edit_dialog);
        ButterKnife.bind(this);
        // Message 1 runs init through MyHandler about 100 ms after creation, not synchronously, so
        // the rows are built after this call returns.
        myHandler.sendEmptyMessageDelayed(1, 100L);
    }

    /**
     * Only message code 1 is handled, and it calls init on the owning dialog passed in by
     * SafeHandler; any other code is ignored.
     */
    private static final class MyHandler extends SafeHandler<EditDialog> {

        public MyHandler(EditDialog owner) {
            super(owner);
        }

        @Override
        public void disposeMessage(EditDialog o, Message msg) {
            if (msg.what == 1) {
                o.init();
            }
        }
    }

    private MyHandler myHandler;

    /**
     * Builds the dialog contents: it loads the player list first, because initView reads
     * playerList, and then rebuilds the sub-action panel, the player row and the track row.
     */
    public void init() {
        mTrackList.removeAllViews();
        initData();
        initView();
    }

    public void initData() {
        // The field points at the same JSONArray as MetronomeDataUtils.playerList, so edits made
        // through either reference are visible to both.
        playerList = MetronomeDataUtils.playerList;
    }

    public void initView() {
        initSubActionView();

        // Both containers are cleared before they are refilled, so calling init again replaces the
        // rows instead of duplicating them. An empty or null list leaves both containers empty.
        mPlayerList.removeAllViews();
        mTrackList.removeAllViews();
        if (playerList == null || playerList.size() <= 0) {
            return;
        }
        // Player and track are added in the same loop, so child i of mTrackList always belongs to
        // playerList entry i, which changeTrack depends on.
        for (int i = 0; i < playerList.size(); i++) {
            initPlayer(i);
            initTrack(i);
        }

    }

    /**
     * Syncs the panel with the stored values: it writes the count text, then shows mSubAction1
     * with the 2/4 toggle when getNote returns 2 or 8, and shows mSubAction0 for any other note.
     */
    public void initSubActionView() {//初始化细分操作面板显示
        int note = MetronomeDataUtils.getNote();
        int subCount = MetronomeDataUtils.getSubCount();
        // 1. 设置值文本
        if (mSubCountView != null) {
            mSubCountView.setText(ConvertUtils.toStr(subCount));
        }
        // 2. 切换面板
        if (note == 2 || note == 8) {
            // Only a count of exactly 2 highlights the 2 button. Any other count, for example 3,
            // highlights the 4 button. The selected button gets the dark text colour and the other
            // one gets white.
            if (subCount == 2) {
                if (mSub2Btn != null) {
                    mSub2Btn.setBackgroundResource(R.drawable.bg_player_sub_action_0_selected);
                    mSub4Btn.setBackgroundResource(R.drawable.bg_player_sub_action_1);
                    ((TextView) mSub2Btn.getChildAt(0)).setTextColor(getContext().getResources().getColor(R.color.colorDark));
                    ((TextView) mSub4Btn.getChildAt(0)).setTextColor(getContext().getResources().getColor(R.color.colorWhite));
                }
            } else {
                if (mSub2Btn != null) {
                    mSub2Btn.setBackgroundResource(R.drawable.bg_player_sub_action_0);
                    mSub4Btn.setBackgroundResource(R.drawable.bg_player_sub_action_1_selected);
                    ((TextView) mSub2Btn.getChildAt(0)).setTextColor(getContext().getResources().getColor(R.color.colorWhite));
                    ((TextView) mSub4Btn.getChildAt(0)).setTextColor(getContext().getResources().getColor(R.color.colorDark));
                }
            }
            if (mSubAction0 != null) {
                mSubAction0.setVisibility(View.GONE);
            }
            if (mSubAction1 != null) {
                mSubAction1.setVisibility(View.VISIBLE);
            }
        } else {
            if (mSubAction0 != null) {
                mSubAction0.setVisibility(View.VISIBLE);
            }
            if (mSubAction1 != null) {
                mSubAction1.setVisibility(View.GONE);
            }
        }
    }

    public void initPlayer(int index) {//初始化玩家画面和功能操作
        // Each PlayerView is built from its index alone, so its position in mPlayerList matches
        // its entry in playerList.
        PlayerView playerView = new PlayerView(getContext(), index);
        mPlayerList.addView(playerView);
    }

    /**
     * Rebuilds only the track rows, leaving the player views in place; it does nothing when the
     * list is null or empty.
     */
    public void initTrackList() {
        mTrackList.removeAllViews();
        if (playerList == null || playerList.size() <= 0) {
            return;
        }
        for (int i = 0; i < playerList.size(); i++) {
            initTrack(i);
        }
    }

    /**
     * Applies changeTrack to every track row, so each beat in every track gains or loses one
     * subdivision cell.
     */
    public void changeTrackList(int type) {//type 0 删除每拍最后一个细分，其他值则添加一个
        if (playerList == null || playerList.size() <= 0) {
            return;
        }
        for (int i = 0; i < playerList.size(); i++) {
            changeTrack(i, type);
        }
    }

    public void changeTrack(int number, int type) {
        // Relies on track row number being child number of mTrackList, as built by initView. Each
        // beat child must contain an m_sub_list layout.
        PlayerTrackView beatList = (PlayerTrackView) mTrackList.getChildAt(number);
        LinearLayout beatListView = beatList.findViewById(R.id.m_beat_list);
        for (int i = 0; i < beatListView.getChildCount(); i++) {
            LinearLayout linearLayout = beatListView.getChildAt(i).findViewById(R.id.m_sub_list);
            if (type == 0) {
                // With type 0, the last cell of each beat is removed, so a beat holding 4 cells
                // drops to 3.
                linearLayout.removeViewAt(linearLayout.getChildCount() - 1);
            } else {
                // The new cell's sub index is the current child count, so a beat holding 3 cells
                // gets a new cell with index 3, placed at the end.
                JSONObject begObject = MetronomeDataUtils.getSubItem(number, i, linearLayout.getChildCount());
                linearLayout.addView(new PlayerSubView(getContext(), playerList.getJSONObject(number), begObject, number, i, linearLayout.getChildCount()));
            }
        }
    }

    public void initTrack(int number) {//初始化轨道画布
        // The track view takes the player's JSONObject and its track item from MetronomeDataUtils,
        // together with the row number that identifies it.
        PlayerTrackView playerTrackView = new PlayerTrackView(getContext(), playerList.getJSONObject(number), MetronomeDataUtils.getTrackItem(number), number);
        mTrackList.addView(playerTrackView);
    }

    /**
     * Updates the count label, stores the count in MetronomeDataUtils, and then posts code 90000.
     * The store happens first, so subscribers that read getSubCount see the new value.
     */
    public void changeSubCount(int subCount) {
        mSubCountView.setText(ConvertUtils.toStr(subCount));
        MetronomeDataUtils.changeSubCount(subCount);
        EventBusUtil.sendEvent(new EventCenter<>(90000, null));
    }

    public void changeClef(String clefText) {}


    @OnClick({R.id.m_back_btn, R.id.m_sub_subtract_btn,
            R.id.m_sub_add_btn, R.id.m_sub_2_btn, R.id.m_sub_4_btn})
    public void click(View view) {
        // The count is read once before the switch. The 2/4 case uses this value, while the add
        // and subtract cases read it again.
        int mSubCount = MetronomeDataUtils.getSubCount();
        switch (view.getId()) {
            case R.id.m_back_btn://关闭
                dismiss();
                // The dialog is dismissed before the listener runs, so the listener sees the
                // dialog already closed.
                onCloseListener.colse();
                break;
            case R.id.m_sub_subtract_btn://减小
                mSubCount = MetronomeDataUtils.getSubCount();
                // The subtract button stops at 3 and never lowers the count below that.
                if (mSubCount == 3) {
                    return;
                }
                mSubCount = mSubCount - 1;
                changeSubCount(mSubCount);
                subChangeMsg(mSubCount);
                break;
            case R.id.m_sub_add_btn://增多
                mSubCount = MetronomeDataUtils.getSubCount();
                // The add button stops at 8. Starting from 7, one press sets 8, and further
                // presses return early without posting anything.
                if (mSubCount == 8) {//细分最多八个
                    return;
                }
                mSubCount = mSubCount + 1;
                changeSubCount(mSubCount);
                subChangeMsg(mSubCount);
                break;
            case R.id.m_sub_2_btn:
            case R.id.m_sub_4_btn:
                // Both buttons share this branch and act only on the current count, not on which
                // button was pressed: a count of 4 becomes 2, and any other count becomes 4. The
                // highlight is changed here directly instead of through initSubActionView.
                if (mSubCount == 4) {
                    mSub2Btn.setBackgroundResource(R.drawable.bg_player_sub_action_0_selected);
                    ((TextView) mSub2Btn.getChildAt(0)).setTextColor(getContext().getResources().getColor(R.color.colorDark));
                    mSub4Btn.setBackgroundResource(R.drawable.bg_player_sub_action_1);
                    ((TextView) mSub4Btn.getChildAt(0)).setTextColor(getContext().getResources().getColor(R.color.colorWhite));
                    changeSubCount(2);
                    subChangeMsg(2);
                } else {
                    mSub2Btn.setBackgroundResource(R.drawable.bg_player_sub_action_0);
                    ((TextView) mSub2Btn.getChildAt(0)).setTextColor(getContext().getResources().getColor(R.color.colorWhite));
                    mSub4Btn.setBackgroundResource(R.drawable.bg_player_sub_action_1_selected);
                    ((TextView) mSub4Btn.getChildAt(0)).setTextColor(getContext().getResources().getColor(R.color.colorDark));
                    changeSubCount(4);
                    subChangeMsg(4);
                }
                break;
        }
    }

    /**
     * 细分变化之后，要向主控制面板发送一个通知，要对轨道点位信息做出调整
     */
    private void subChangeMsg(int subCount) {
        // Sends the new count under key "subNum" with event code 32. By the time this runs,
        // changeSubCount has already stored the count.
        Map<String, Object> map = new HashMap<>();
        map.put("subNum", subCount);
        EventBusUtil.sendEvent(new EventCenter<Map>(32, map));
    }

    @OnLongClick({R.id.m_flag_r, R.id.m_flag_l, R.id.m_flag_k, R.id.m_flag_y,
            R.id.m_flag_f, R.id.m_flag_d, R.id.m_flag_t, R.id.m_flag_u})
    public boolean longClick(View view) {
        // The clip carries only an empty Intent; the dragged view itself travels as the drag's
        // local state.
        ClipData data = ClipData.newIntent("label", new Intent());
        // 拖动时界面上显示的影像
        View.DragShadowBuilder shadow = new MyDragShadowBuilder(view);
        // Passing the view as local state lets a drop listener get the pressed flag back with
        // DragEvent.getLocalState.
        view.startDrag(data, // data to be dragged
                shadow, // drag shadow
                view, // 小木块view本身
                0 // 0 for now
        );
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        // Returning true consumes the long press, so no click also fires for it.
        return true;
    }

    /**
     * Builds a drag shadow slightly smaller than the pressed view. The size is computed first in
     * onProvideShadowMetrics and then used for the scale in onDrawShadow, which the system calls
     * afterwards.
     */
    public class MyDragShadowBuilder extends View.DragShadowBuilder {
        private Point mScaleFactor;

        // Defines the constructor for myDragShadowBuilder
        public MyDragShadowBuilder(View v) {
            // Stores the View parameter passed to myDragShadowBuilder.
            super(v);
        }

        // Defines a callback that sends the drag shadow dimensions and touch point
        // back to the
        // system.
        @Override
        public void onProvideShadowMetrics(Point size, Point touch) {
            // Defines local variables
            float scale = 1;
            // Sets the width of the shadow to the width of the original View
            int width = (int) (getView().getWidth() * scale);

            // Sets the height of the shadow to the height of the original View
            int height = (int) (getView().getHeight() * scale);

            // Sets the size parameter's width and height values. These get back to
            // the system
            // through the size parameter.
            size.set(width, height);

            // The shadow is 10 px smaller in each direction. For a 120x80 view the size becomes
            // 110x70, and onDrawShadow then scales the canvas by 110/120 and 70/80 so the whole
            // view fits.
            size.offset(-10, -10);
            touch.set(width, height);
            // Keeps the reduced size for onDrawShadow, which divides it by the view's size to get
            // the scale factors.
            mScaleFactor = size;

        }

        // Defines a callback that draws the drag shadow in a Canvas that the system
        // constructs
        // from the dimensions passed to onProvideShadowMetrics().
        @Override
        public void onDrawShadow(Canvas canvas) {
            // Draws the original View scaled into the Canvas passed in from the system.
            canvas.scale((float) mScaleFactor.x / this.getView().getWidth(), (float) mScaleFactor.y / this.getView().getHeight());
            this.getView().draw(canvas);

        }
    }

    public interface OnCloseListener {
        void colse();
    }
}

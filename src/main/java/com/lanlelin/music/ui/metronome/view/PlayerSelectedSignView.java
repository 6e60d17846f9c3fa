/*
 * Shows a list of nine time signatures and reports which one was tapped. Tapping an entry passes
 * its view tag to the registered callback and highlights it. setClefChecked also handles
 * highlighting from outside, turning the previous entry black and the new one the primary colour.
 * Entries are matched to the container's children by position in clefsArry.
 */
package com.lanlelin.music.ui.metronome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlelin.music.R;

/**
 * @description：菜单对话框
 */
public class PlayerSelectedSignView extends FrameLayout {
    @BindView(R.id.m_container)
    LinearLayout mContainer;

    /**
     * The order must match the child order in mContainer, because an index found here is used
     * directly with getChildAt. For example, "3/4" is index 2, the third child.
     */
    private String[] clefsArry = {"2/2", "2/4", "3/4", "4/4", "5/4", "3/8", "5/8", "6/8", "7/8"};
    /**
     * Stays -1 while nothing is highlighted, and again after setClefChecked receives a signature
     * that is not in clefsArry.
     */
    private int selectedIndex = -1;//默认的就是无
    private SignSelectedInterface callBack;

    public PlayerSelectedSignView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(getContext()).inflate(R.layout.metronome_edit_player_signlist, this);
        ButterKnife.bind(this);
    }

    public PlayerSelectedSignView(Context context) {
        this(context, null);
    }

    public PlayerSelectedSignView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerSelectedSignView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public interface SignSelectedInterface {
        void callBackBySign(String sign);
    }

    @OnClick({R.id.m_sign_two_two, R.id.m_sign_two_four, R.id.m_sign_three_four, R.id.m_sign_four_four, R.id.m_sign_five_four,
            R.id.m_sign_three_eight, R.id.m_sign_five_eight, R.id.m_sign_six_eight, R.id.m_sign_seven_eight})
    public void click(View view) {
        // Views without a tag are ignored: no callback is made and the highlight stays the same.
        if (view.getTag() == null) {
            return;
        }
        String tag = view.getTag().toString();
        // setCallBack must be called before the first tagged click, because the callback is
        // invoked without a null check.
        this.callBack.callBackBySign(tag);
        setClefChecked(tag);
    }


    /**
     * Linear search over clefsArry that returns the first matching index or -1. The argument must
     * be non-null, because equals is called on it.
     */
    protected int getClefIndex(String fastClefType) {

        for (int i = 0; i <= clefsArry.length - 1; i++) {
            if (fastClefType.equals(clefsArry[i])) {
                return i;
            }
        }

        return -1;
    }

    public void setClefChecked(String fastClefType) {
        // Resets the previous entry to black before the lookup, so an unknown signature leaves
        // nothing highlighted.
        if (selectedIndex != -1) {
            TextView txt = (TextView) mContainer.getChildAt(selectedIndex);
            txt.setTextColor(getResources().getColor(R.color.black));
        }

        int clefIndex = getClefIndex(fastClefType);

        if (clefIndex != -1) {
            TextView fastClefView = (TextView) mContainer.getChildAt(clefIndex);
            fastClefView.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        // The index is stored even when it is -1, so the next call skips the reset step.
        selectedIndex = clefIndex;
    }

    public void setCallBack(SignSelectedInterface callBack) {
        this.callBack = callBack;
    }
}

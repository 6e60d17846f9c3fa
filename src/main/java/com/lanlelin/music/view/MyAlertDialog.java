/*
 * Builds a custom alert dialog from the common_dialog_alert layout and lets callers fill it
 * through chained setters that each return the dialog. Every constructor runs init, which inflates
 * the layout, caches its views, wires the close, cancel and confirm clicks, and installs the view
 * with setView. Because of that, the setters can be used right after construction and before show.
 * Cancel and confirm only forward the click to the listener stored by their setter, while the
 * close icon dismisses directly.
 */
package com.lanlelin.music.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.lanlelin.music.R;

public class MyAlertDialog extends AlertDialog {

    private TextView mTitleView;
    private TextView mMsgView;
    private TextView mCancelBtn,mConfirmBtn;
    private LinearLayout mBodyView,mDividerLine,mFooter;
    private ImageView mCloseBtn;

    /**
     * Set by setCancelBtn and setConfirmBtn. A null listener makes that button's click do nothing,
     * and neither button dismisses the dialog on its own, so a listener uses the dialog it is
     * passed if it wants to close it.
     */
    private OnActionListener mConfirmListener,mCancelListener;

    public MyAlertDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public MyAlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public MyAlertDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init (){
        // Inflated with no parent, so any layout parameters on the layout root are dropped.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_dialog_alert,null);
        mTitleView = view.findViewById(R.id.m_title);
        mMsgView = view.findViewById(R.id.m_message);
        mCancelBtn = view.findViewById(R.id.m_cancel_btn);
        mConfirmBtn = view.findViewById(R.id.m_confirm_btn);
        mBodyView = view.findViewById(R.id.m_body);
        mDividerLine = view.findViewById(R.id.m_divider_line);
        mFooter = view.findViewById(R.id.m_footer);
        mCloseBtn = view.findViewById(R.id.m_close_btn);
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCancelListener!=null){
                    mCancelListener.action(MyAlertDialog.this);
                }
            }
        });
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mConfirmListener != null){
                    mConfirmListener.action(MyAlertDialog.this);
                }
            }
        });
        // A transparent window background leaves only the layout's own drawing visible around the
        // content.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setView(view);
    }

    public MyAlertDialog setCloseVis(int vis){
        mCloseBtn.setVisibility(vis);
        return this;
    }

    /**
     * Takes a String, so calls with a String pick this chaining overload instead of the inherited
     * setTitle(CharSequence). Setting text also forces the title visible.
     */
    public MyAlertDialog setTitle(String title){
        mTitleView.setText(title);
        mTitleView.setVisibility(View.VISIBLE);
        return this;
    }

    public MyAlertDialog setMsg(String msg){
        mMsgView.setText(msg);
        mMsgView.setVisibility(View.VISIBLE);
        return this;
    }

    public MyAlertDialog setCancelBtn(String msg,OnActionListener listener){
        mCancelBtn.setText(msg);
        mCancelBtn.setVisibility(View.VISIBLE);
        mFooter.setVisibility(View.VISIBLE);
        this.mCancelListener = listener;
        // The divider appears only once both buttons are visible, whatever the call order. For
        // example, setCancelBtn then setConfirmBtn shows it on the second call, through the
        // matching check in setConfirmBtn.
        if(mConfirmBtn.getVisibility() == View.VISIBLE){
            mDividerLine.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public MyAlertDialog setConfirmBtn(String msg,OnActionListener listener){
        mConfirmBtn.setText(msg);
        mConfirmBtn.setVisibility(View.VISIBLE);
        mFooter.setVisibility(View.VISIBLE);
        this.mConfirmListener = listener;
        if(mCancelBtn.getVisibility() == View.VISIBLE){
            mDividerLine.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Appends to the body container, so two calls stack two views rather than replacing the first.
     */
    public MyAlertDialog setBodyView(View view){
        mBodyView.addView(view);
        return this;
    }

    public MyAlertDialog setBodyView(int layoutId){
        View view = LayoutInflater.from(getContext()).inflate(layoutId,null);
        mBodyView.addView(view);
        return this;
    }

    public interface OnActionListener{
        void action(MyAlertDialog myAlertDialog);
    }
}

/*
 * Shows a single-wheel bottom-sheet picker whose entries come from setData, which maps each input
 * object to a display text and a code. The wheel listener keeps currentSelectedIndex in step with
 * the wheel. Submit dismisses the sheet and hands that index and the matching {code, text} object
 * to the caller. A sheet callback turns any drag back into the expanded state.
 */
package com.lanlelin.music.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.R;
import com.lanlelin.music.util.SystemUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class MyPickerView extends BottomSheetDialog implements LifecycleOwner{
    private static final String TAG = "MyPickerView";
    /**
     * Starts at 0 and changes only when the wheel reports a selection; submit reads it.
     */
    private int currentSelectedIndex = 0;
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING){
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };
    private BottomSheetBehavior bottomSheetBehavior;
    private View mContentView;
    private JSONArray dataList;
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);


    @BindView(R.id.m_pricker_view)
    WheelView mPickerView;

    public interface OnCallBackListener{
        void success(int index, JSONObject data);
    }

    private OnCallBackListener onCallBackListener;
    public MyPickerView(@NonNull Context context,OnCallBackListener onCallBackListener) {
        super(context);
        // The lifecycle reaches CREATED here and STARTED in onStart.
        mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        this.onCallBackListener = onCallBackListener;
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.common_picker,null);
        setContentView(mContentView);
        bottomSheetBehavior = getBehavior();
        setmBottomSheetCallback(getWindow().getDecorView());
        // Bind after setContentView, since the binding finds the wheel in the window's decor view.
        ButterKnife.bind(this);
        mPickerView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int index, String name) {
                super.onSelected(index, name);
                currentSelectedIndex = mPickerView.getSeletedIndex();
            }
        });
    }

    /**
     * Builds dataList and the wheel's labels in the same order, so a wheel index is also a
     * dataList index. Example: [{id:7, name:"A"}] with textField "name" and valField "id" gives
     * dataList [{code:"7", text:"A"}] and the label "A". A null or empty array leaves both empty.
     */
    public void setData(JSONArray jsonArray, String textField, String valField){
        dataList = new JSONArray();
        List<String> data = new ArrayList<>();
        if(jsonArray!=null){
            if(jsonArray.size()>0){
                for (int i=0; i<jsonArray.size(); i++){
                    JSONObject tmp = new JSONObject();
                    tmp.put("code", jsonArray.getJSONObject(i).getString(valField));
                    tmp.put("text", jsonArray.getJSONObject(i).getString(textField));
                    dataList.add(tmp);
                    data.add(jsonArray.getJSONObject(i).getString(textField));
                }
            }
        }
        mPickerView.setItems(data);
    }
    @Override
    protected void onStart() {
        super.onStart();
        mLifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        SystemUtils.fixBottomSheetDialogHeight(mContentView);
    }

    @OnClick({R.id.m_close_btn,R.id.m_submit_btn})
    public void click(View v){
        switch (v.getId()){
            case R.id.m_close_btn:{
                dismiss();
            }break;
            case R.id.m_submit_btn:{
                // The listener still runs after dismiss. Its data is null when setData was never
                // called or when the index is past the end of dataList.
                dismiss();
                if(onCallBackListener!=null){
                    JSONObject data = null;
                    if(dataList!=null){
                        if(dataList.size()>currentSelectedIndex){
                            data = dataList.getJSONObject(currentSelectedIndex);
                        }
                    }
                    onCallBackListener.success(currentSelectedIndex,data);
                }
            }break;
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }
    public void setmBottomSheetCallback(View decorView) {
        if(bottomSheetBehavior==null){
            bottomSheetBehavior  = BottomSheetBehavior.from(decorView);
        }
        // Adds the callback to the behavior's list instead of replacing existing ones.
        bottomSheetBehavior.addBottomSheetCallback(mBottomSheetCallback);
    }
}

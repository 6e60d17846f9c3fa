/*
 * Shows a bottom-sheet picker with three linked wheels for province, city and area, loaded from
 * area_data.json through SystemUtils.getJson. The constructor builds the nested areas tree once
 * with initData and fills all three wheels with initAreaView in mode 0. It then wires the upper
 * wheels so that a new province refills city and area, and a new city refills area. A sheet
 * callback turns any drag back into the expanded state, and submit passes the three selected names
 * to the caller's listener.
 */
package com.lanlelin.music.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.lanlelin.music.R;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.util.SystemUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyAreaPickerView extends BottomSheetDialog implements LifecycleOwner{
    private static final String TAG = "PayListBottomDialog";
    private MutableLiveData<Data<JSONObject>> liveData = new MutableLiveData<>();
    /**
     * Tree built by initData. Each element is {code, name, children}, where children holds cities
     * of the same shape and each city's children holds {code, name} areas.
     */
    private JSONArray areas;
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Answering a drag with STATE_EXPANDED keeps the sheet from being dragged down.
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
    /**
     * Reports CREATED from the constructor and STARTED from onStart; the shown code sets no other
     * state.
     */
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    public interface OnCallBackListener{
        void success(String[] address);
    }

    private OnCallBackListener onCallBackListener;
    private String defaultVal;

    @BindView(R.id.m_province_view)
    WheelView mProvinceView;
    @BindView(R.id.m_city_view)
    WheelView mCityView;
    @BindView(R.id.m_area_view)
    WheelView mAreaView;
    public MyAreaPickerView(@NonNull Context context, String defaultVal, OnCallBackListener onCallBackListener) {
        super(context);
        mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        this.defaultVal = defaultVal;
        this.onCallBackListener = onCallBackListener;
        mContentView = (View) LayoutInflater.from(getContext()).inflate(R.layout.common_area_picker,null);
        setContentView(mContentView);
        bottomSheetBehavior = getBehavior();
        // getBehavior already gives the sheet's behavior, so the decor-view fallback in
        // setmBottomSheetCallback runs only if it returned null.
        setmBottomSheetCallback(getWindow().getDecorView());
        // Binding needs the content view set first, since the matching _ViewBinding looks up the
        // wheels and buttons in the window's decor view. initData must also fill areas before
        // initAreaView reads it.
        ButterKnife.bind(this);
        initData();
        initAreaView(0,0,0, 0);
        mProvinceView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int index, String item) {
                super.onSelected(index, item);
                // Mode 1 keeps the chosen province and resets city and area to their first
                // entries.
                initAreaView(1,mProvinceView.getSeletedIndex(), 0, 0);
            }
        });
        mCityView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int index, String item) {
                super.onSelected(index, item);
                initAreaView(2,mProvinceView.getSeletedIndex(), mCityView.getSeletedIndex(), 0);
            }
        });
    }

    /**
     * Turns each entry of an object into a {code, name} element, keeping the object's iteration
     * order.
     */
    private JSONArray jsonObj2Arr(JSONObject jsonObject){
        JSONArray tmpArr = new JSONArray();
        Iterator it = jsonObject.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            JSONObject tmp = new JSONObject();
            tmp.put("code",entry.getKey());
            tmp.put("name",entry.getValue());
            tmpArr.add(tmp);
        }
        return tmpArr;
    }

    private void initData(){
        areas = new JSONArray();
        // OrderedField with LinkedHashMap, and the ordered JSONObject(true) below, keep the file's
        // key order, which becomes the order of every wheel.
        LinkedHashMap dataMap = JSON.parseObject(SystemUtils.getJson(getContext(),"area_data.json"), LinkedHashMap.class, Feature.OrderedField);
        JSONObject allDat = new JSONObject(true);
        allDat.putAll(dataMap);
        // The data is a flat map from a code to its children's code-to-name map, and the entry
        // under "86" lists the top level. For example, "86":{"p1":"P"}, "p1":{"c1":"C"},
        // "c1":{"a1":"A"} gives areas [{code p1, name P, children [{code c1, name C, children
        // [{code a1, name A}]}]}].
        JSONObject obj86 = allDat.getJSONObject("86");
        for (Map.Entry<String, Object> entry : obj86.entrySet()){
            JSONObject provience = allDat.getJSONObject(entry.getKey());
            JSONArray allCitys = new JSONArray();
            // A province or city code with no entry of its own gets an empty children array
            // instead of being skipped.
            if(provience!=null){
                for (Map.Entry<String, Object> ent : provience.entrySet()){
                    JSONObject city = allDat.getJSONObject(ent.getKey());
                    JSONArray areaArr = new JSONArray();
                    if(city!=null){
                        for (Map.Entry<String,Object> areaEnt : city.entrySet()){
                            JSONObject area = new JSONObject();
                            area.put("code",areaEnt.getKey());
                            area.put("name",areaEnt.getValue());
                            areaArr.add(area);
                        }
                    }
                    JSONObject cityTmp = new JSONObject();
                    cityTmp.put("code",ent.getKey());
                    cityTmp.put("name",ent.getValue());
                    cityTmp.put("children",areaArr);
                    allCitys.add(cityTmp);
                }
            }
            JSONObject provienceTmp = new JSONObject();
            provienceTmp.put("code",entry.getKey());
            provienceTmp.put("name",entry.getValue());
            provienceTmp.put("children",allCitys);
            areas.add(provienceTmp);
        }
    }

    /**
     * Mode picks how deep to rebuild. Mode 0 refills all three wheels from the start, mode 1
     * refills city and area for province proCk, and mode 2 refills only area for city cityCk of
     * province proCk. Each refilled wheel is selected at index 0, except the area wheel, which
     * uses areaCk. The indices must be in range of the tree, because getJSONObject is called on
     * them directly.
     */
    private void initAreaView(int mode, int proCk, int cityCk, int areaCk){
        if(mode == 0) {
            List<String> proList = new ArrayList();
            for (int i=0; i<areas.size(); i++){
                proList.add(areas.getJSONObject(i).getString("name"));
            }
            mProvinceView.setItems(proList);
            mProvinceView.setSeletion(0);
            proCk = 0;
            cityCk = 0;
            areaCk = 0;
        }

        if(mode == 0 || mode == 1) {
            JSONArray citys = areas.getJSONObject(proCk).getJSONArray("children");
            List<String> cityList = new ArrayList<>();
            for (int i=0; i<citys.size(); i++){
                cityList.add(citys.getJSONObject(i).getString("name"));
            }
            mCityView.setItems(cityList);
            mCityView.setSeletion(0);
            cityCk = 0;
            areaCk = 0;
        }

        if(mode == 0 || mode == 1 || mode == 2){
            // Example: proCk 2 and cityCk 1 read areas[2].children[1].children.
            JSONArray areaJson = areas.getJSONObject(proCk).getJSONArray("children").getJSONObject(cityCk).getJSONArray("children");
            List<String> areaList = new ArrayList<>();
            for (int i=0; i<areaJson.size(); i++){
                areaList.add(areaJson.getJSONObject(i).getString("name"));
            }
            mAreaView.setItems(areaList);
            mAreaView.setSeletion(areaCk);
        }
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
                // Passes display names, not codes, in province, city, area order.
                String[] address = {mProvinceView.getSeletedItem(),mCityView.getSeletedItem(),mAreaView.getSeletedItem()};
                this.onCallBackListener.success(address);
            }break;
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }
    /**
     * setBottomSheetCallback replaces any callback set before rather than adding one.
     */
    public void setmBottomSheetCallback(View decorView) {
        if(bottomSheetBehavior==null){
            bottomSheetBehavior  = BottomSheetBehavior.from(decorView);
        }
        bottomSheetBehavior.setBottomSheetCallback(mBottomSheetCallback);
    }
}

/*
 * Shows a dialog for naming an item and picking its category, then reports the choice to a
 * listener. init inflates the body, fills the name field, builds a MyAlertDialog with cancel and
 * confirm buttons, and starts an asynchronous request for the category list. When that request
 * succeeds, setSpinner fills the spinner and selects the default category. Confirm closes the
 * dialog and hands getCategory() and getName() to the listener set by setOnConfirmListener.
 * categoryList, defaultCategoryId and the views are state shared by the request callback, the
 * setters and the getters.
 */
package com.lanlelin.music.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.androidwind.androidquick.util.RxUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanlelin.music.R;
import com.lanlelin.music.api.MemberRhythmApi;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.retrofit.RetrofitManager;
import com.lanlelin.music.util.ConvertUtils;
import com.lanlelin.music.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class MyUserRhythmEditDialog {
    private static final String TAG = "MyUserRhythmEditDialog";
    private Context context;
    private List<JSONObject> categoryList;
    private int defaultCategoryId;
    private String defaultName;
    private String title;

    /**
     * This form runs init with title and defaultName still null, so both stay unset until setTitle
     * or setDefaultName is called.
     */
    public MyUserRhythmEditDialog(Context context) {
        this.context = context;
        init();
    }

    public MyUserRhythmEditDialog(Context context, String title, int defaultCategoryId, String defaultName) {
        this.context = context;
        this.title = title;
        this.defaultCategoryId = defaultCategoryId;
        this.defaultName = defaultName;
        init();
    }

    public void init() {
        View v = LayoutInflater.from(context).inflate(R.layout.activity_user_rhythm_edit_dialog, null);
        mNameView = v.findViewById(R.id.m_rhythm_name);
        mCategoryView = v.findViewById(R.id.m_rhythm_category);
        mNameView.setText(defaultName);
        myAlertDialog = new MyAlertDialog(context)
                .setTitle(title)
                .setBodyView(v)
                .setCancelBtn("取消", new MyAlertDialog.OnActionListener() {
                    @Override
                    public void action(MyAlertDialog dialog) {
                        myAlertDialog.dismiss();
                    }
                })
                .setConfirmBtn("确定", new MyAlertDialog.OnActionListener() {
                    @Override
                    public void action(MyAlertDialog dialog) {
                        myAlertDialog.dismiss();
                        // The listener is read at click time, so it may be set any time before
                        // confirm is pressed.
                        if (onConfirmListener != null) {
                            onConfirmListener.onConfirm(getCategory(), getName());
                        }
                    }
                });
        // The request runs in the background, and until it returns the spinner has no adapter; in
        // that time getCategory falls back to defaultCategoryId because categoryList is still
        // null.
        getCategoryList();
    }

    public void setDefaultName(String name) {
        defaultName = name;
        mNameView.setText(name);
    }

    public void setDefaultCategoryId(int id) {
        this.defaultCategoryId = id;
        // This rebuilds the spinner to move the selection. Before the list has loaded, it installs
        // an empty adapter, and the later response then selects the new id.
        setSpinner();
    }

    public void setTitle(String title) {
        myAlertDialog.setTitle(title);
    }

    private void getCategoryList() {
        RetrofitApi.getApis(MemberRhythmApi.class)
                .getMyMusicCategoryList()
                .compose(RxUtil.<JSONObject>io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        // Besides the log, a failure resets RetrofitManager.INSTANCE; categoryList
                        // keeps its earlier value, so the spinner is not changed.
                        RetrofitManager.INSTANCE.reset();
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        int code = response.getIntValue("code");
                        // Only code 0 counts as success; any other code shows the response's msg
                        // as a toast and leaves the list unchanged.
                        if (code == 0) {
                            categoryList = response.getJSONArray("data").toJavaList(JSONObject.class);
                            setSpinner();
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(response));
                            ToastUtils.showShort(ConvertUtils.toStr(response.get("msg")));
                        }
                    }
                });
    }

    private void setSpinner() {
        List<String> mList = new ArrayList<>();
        Integer selectIndex = 0;
        if (categoryList != null && categoryList.size() > 0) {
            for (int i = 0; i < categoryList.size(); i++) {
                mList.add(categoryList.get(i).getString("name"));
                // selectIndex ends at the last entry whose id equals defaultCategoryId, or 0 if
                // none matches. For ids 3, 7, 9 and a default of 7, index 1 is selected. A default
                // of 5 selects index 0, so confirming without touching the spinner reports 3, not
                // 5.
                if (defaultCategoryId == categoryList.get(i).getIntValue("id")) {
                    selectIndex = i;
                }
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.common_spinner_item_selected, mList);
        adapter.setDropDownViewResource(R.layout.common_spinner_item_drop);
        mCategoryView.setAdapter(adapter);
        mCategoryView.setSelection(selectIndex, true);
    }

    public void show() {
        myAlertDialog.show();
        // The window size is set after show(). The width is 400 dp converted to pixels by dp2px,
        // and the height follows the content.
        myAlertDialog.getWindow().setLayout(SystemUtils.dp2px(context, 400), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public String getName() {
        return mNameView.getText().toString();
    }

    public int getCategory() {
        int position = mCategoryView.getSelectedItemPosition();
        // Falls back to defaultCategoryId when no list has loaded or the spinner's position lies
        // outside the list, including a negative position.
        if (categoryList == null || position < 0 || position >= categoryList.size()) {
            return defaultCategoryId;
        }
        return categoryList.get(position).getIntValue("id");
    }

    public interface OnConfirmListener {
        void onConfirm(int category, String name);
    }

    private OnConfirmListener onConfirmListener;

    public MyUserRhythmEditDialog setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    private Spinner mCategoryView;
    private EditText mNameView;
    /**
     * These fields are assigned in init, so every method that reads them depends on a constructor
     * having already run init.
     */
    private MyAlertDialog myAlertDialog;
}

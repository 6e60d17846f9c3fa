/*
 * Screen for creating a class from a typed name and a subject picked from a list loaded from the
 * server. On start it requests the subjects and observes the create-action state. While a request
 * runs it shows a loading dialog, on error a toast, and on success a dialog asking whether to
 * create another class. The chosen subject lives in a field set by the picker callback. Submit
 * checks for a non-blank name and a chosen subject before passing the name, subject text and code
 * to the view model. The picker is built on first use and refilled when subjects arrive.
 */
package com.lanlelin.music.ui.classes.add;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.lanlelin.music.R;
import com.lanlelin.music.ui.base.MVVMActivity;
import com.lanlelin.music.util.StrUtils;
import com.lanlelin.music.view.MyAlertDialog;
import com.lanlelin.music.view.MyPickerView;

/**
 * 属    性: 创建班级页面
 */
public class ClassAddActivity extends MVVMActivity<ClassAddViewModel> {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_class_add;
    }

    @BindView(R.id.m_subject)
    EditText mSubject;
    @BindView(R.id.m_name)
    EditText mName;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // getSubjects both starts the request and returns the LiveData to observe; only success is
        // handled, so a failed load leaves the picker with its earlier list, which may be null.
        getViewModel().getSubjects().observe(this, arrayData -> {
            if (arrayData.showSuccess()) {
                subjectList = arrayData.data;
                // Subjects can arrive after the picker was already built with a null list, so it
                // is refilled here.
                if (myPickerView != null) {
                    myPickerView.setData(subjectList, "value", "code");
                }
            }
        });
        getViewModel().getLiveDataAction().observe(this, jsonObjectData -> {
            if (jsonObjectData.showLoading()) {
                showLoadingDialog();
            }
            if (jsonObjectData.showError()) {
                dismissLoadingDialog();
                ToastUtils.showShort(jsonObjectData.msg);
            }
            if (jsonObjectData.showSuccess()) {
                dismissLoadingDialog();
                new MyAlertDialog(getMContext())
                        .setTitle("创建成功")
                        .setMsg("班级已经创建成功，您是否继续创建？")
                        .setCancelBtn("否", new MyAlertDialog.OnActionListener() {
                            @Override
                            public void action(MyAlertDialog dialog) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .setConfirmBtn("是", new MyAlertDialog.OnActionListener() {
                            @Override
                            public void action(MyAlertDialog dialog) {
                                dialog.dismiss();
                                // Choosing to continue clears both fields and the chosen subject,
                                // so the next submit is checked from scratch.
                                mName.setText("");
                                mSubject.setText("");
                                subject = null;
                            }
                        })
                        .show();
            }
        });

    }


    /**
     * The picked subject, or null until one is chosen; submit refuses while it is null.
     */
    JSONObject subject;
    /**
     * Last subject array received; null until the request succeeds.
     */
    private JSONArray subjectList;

    @OnClick({R.id.m_subject, R.id.m_submit_btn})
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.m_subject) {
            // A click opens the picker too, since tapping a field that already has focus raises no
            // new focus event.
            subjectClick(view);

        } else if (id == R.id.m_submit_btn) {
            String className = mName.getText().toString();
            boolean isBlank = StrUtils.isBlank(className);
            if (isBlank) {
                ToastUtils.showShort("请输入班级名称");
                return;
            }
            if (subject == null) {
                ToastUtils.showShort("请选择科目");
                return;
            }
            // The code and the display text are read from the picked JSON object under the keys
            // code and text.
            String subjectCode = subject.getString("code");
            String subjectText = subject.getString("text");
            getViewModel().addClass(className, subjectText, subjectCode);
        }
    }

    @OnFocusChange({R.id.m_subject})
    public void focus(View view, boolean hasFocus) {
        // Losing focus does nothing; only gaining focus opens the picker.
        if (!hasFocus) return;
        subjectClick(view);
    }

    private MyPickerView myPickerView;

    public void subjectClick(View view) {
        // Built once and then reused; if the callback hands back null, subject becomes null while
        // the field keeps its old text.
        if (myPickerView == null) {
            myPickerView = new MyPickerView(this, new MyPickerView.OnCallBackListener() {
                @Override
                public void success(int index, JSONObject date) {
                    subject = date;
                    if (subject != null) {
                        mSubject.setText(subject.getString("text"));
                    }
                }
            });
            // subjectList may still be null here if the subjects have not loaded yet.
            myPickerView.setData(subjectList, "value", "code");
        }
        myPickerView.show();
    }

    @Override
    protected String getToolBarTitle() {
        return "创建班级";
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }
}

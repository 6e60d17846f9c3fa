/*
 * A generic single-field editor. Intent extras say which field to edit, whether it uses a text box
 * (filedType 1) or an area picker (filedType 2), its current value, and the title, hint, optional
 * regex and error text. Tapping the toolbar's right-hand "完成" text reads the input, validates it
 * against the regex if one is given, and sends it through EditViewModel. The LiveData observer
 * then shows a loading dialog, reports errors, or returns "filed" and "val" to the caller with
 * RESULT_OK and finishes.
 */
package com.lanlelin.music.ui.common.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanlelin.music.R;
import com.lanlelin.music.ui.base.MVVMActivity;
import com.lanlelin.music.util.StrUtils;
import com.lanlelin.music.view.MyAreaPickerView;

public class EditActivity extends MVVMActivity<EditViewModel> {
    @BindView(R.id.m_input_panel)
    FrameLayout mInputPanel;
    @BindView(R.id.m_text_input)
    EditText mTextInput;
    @BindView(R.id.m_area_input)
    TextView mAreaInput;
    @BindView(R.id.m_tips)
    TextView mTips;

    //可编辑字段
    private String filed;
    /**
     * Chooses the input widget. 1 is the text box and 2 is the area text. Any other value shows
     * neither widget, and getVal then returns "".
     */
    private int filedType;
    /**
     * Chooses the action run on submit. Only 1 (user update) does anything in excutAction.
     */
    private int type;

    /**
     * Starts as the current value from the extras. It is overwritten by the entered value on each
     * tap of done, and that value is what the success branch returns.
     */
    private String val;
    private String title;
    private String desc;
    private String regx;
    private String errorMsg;

    /**
     * Province, city and area from the last successful picker callback. It stays unset until the
     * user has picked an area.
     */
    private String[] mAreas;
    private MyAreaPickerView myAreaPickerView;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        //接收参数
        Intent intent = getIntent();
        // When the extras are absent, type and filedType both default to 1, which means a text-box
        // user update.
        type = intent.getIntExtra("type", 1);
        filed = intent.getStringExtra("filed");
        filedType = intent.getIntExtra("filedType", 1);
        val = intent.getStringExtra("val");
        title = intent.getStringExtra("title");
        desc = intent.getStringExtra("desc");
        regx = intent.getStringExtra("regx");
        errorMsg = intent.getStringExtra("errorMsg");

        //设置ToolBar
        TextView textView = getToolbar().findViewById(R.id.tv_right);
        textView.setText("完成");
        textView.setTextColor(getResources().getColor(R.color.colorPrimary));
        textView.setVisibility(View.VISIBLE);

        //基本内容
        getToolbar().setTitle(title);
        mTips.setText(desc);

        //输入框
        initInput();

        // The observer follows the LiveData shared with the repository, so it sees loading,
        // success and error states of both update calls while this activity is active.
        getViewModel().getLiveDataUpdate().observe(this, res -> {
            if (res.showLoading()) {
                showLoadingDialog();
            }
            if (res.showSuccess()) {
                dismissLoadingDialog();
                ToastUtils.showShort(R.string.modify_success);
                Intent i = new Intent();
                i.putExtra("filed", filed);
                // Sends back the value captured at the last done tap. For an area field this is
                // the "province-city-area" text.
                i.putExtra("val", val);
                setResult(RESULT_OK, i);
                finish();
            }
            if (res.showError()) {
                dismissLoadingDialog();
                ToastUtils.showShort(res.msg);
            }
        });

        //逻辑处理
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is read before validation, so the regex checks exactly what will be
                // sent.
                val = getVal();
                if (StrUtils.isNotBlank(regx)) {
                    if (RegexUtils.isMatch(regx, val)) {
                        excutAction();
                    } else {
                        // A failed match sends nothing and shows errorMsg, and the user stays on
                        // this screen.
                        ToastUtils.showShort(errorMsg);
                    }
                } else {
                    excutAction();
                }
            }
        });
    }

    @Override
    protected String getToolBarTitle() {
        return "";
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_edit;
    }

    @OnClick({R.id.m_area_input})
    public void click(View v) {
        switch (v.getId()) {
            //打开选择区域
            case R.id.m_area_input:
                // A fresh picker is created on every tap, seeded with the current val. The
                // callback uses indexes 0 to 2 of the array it receives.
                myAreaPickerView = new MyAreaPickerView(this, val, new MyAreaPickerView.OnCallBackListener() {
                    @Override
                    public void success(String[] pros) {
                    mAreas  = pros;
                    // Joins the three parts with "-". For example, {"A","B","C"} shows as "A-B-C",
                    // which becomes val on the next done tap.
                    mAreaInput.setText(pros[0] + "-" + pros[1] + "-" + pros[2]);
                        myAreaPickerView.dismiss();
                                // Dropping the reference after dismiss means the next tap builds a
                                // new picker.
                                myAreaPickerView = null;
                    }
                });
                myAreaPickerView.show();
                break;
        }
    }

    /**
     * 动态初始化对应的输入框
     */
    private void initInput() {
        // Puts the incoming value into the widget chosen by filedType and makes only that widget
        // visible. Other widgets keep their layout visibility.
        switch (filedType) {
            //文本输入框
            case 1:
                mTextInput.setText(val);
                mTextInput.setVisibility(View.VISIBLE);
                break;

            //区域选择框
            case 2:
                mAreaInput.setText(val);
                mAreaInput.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 获取输入框的值
     */
    private String getVal() {
        // Reads whichever widget initInput showed, so it must agree with initInput on the
        // filedType numbering.
        switch (filedType) {
            //文本输入框
            case 1:
                return mTextInput.getText().toString();

            //区域选择框
            case 2:
                return mAreaInput.getText().toString();
        }
        return "";
    }

    /**
     * 执行对应的操作
     */
    private void excutAction() {
        switch (type) {
            //更新用户
            case 1:
                excutUpdateUser();
                break;
        }
    }

    /**
     * 执行用户更新
     *
     */
    private void excutUpdateUser() {
        // Text fields send the field name with the text. Area fields ignore filed and send the
        // three parts held in mAreas.
        switch (filedType) {
            //文本输入框
            case 1:
                getViewModel().userUpdate(filed, val);
                break;

            //区域选择框
            case 2:
                getViewModel().userUpdateAreas(mAreas);
                break;
        }
    }
}

/*
 * Displays one message, fetched by the "id" extra that the list screen puts in its bundle. A
 * loading dialog is shown while the request runs, and the server message appears as a toast on
 * failure. The time shown here comes from "pushTime", while the list row uses "msgTime".
 */
package com.lanlelin.music.ui.user.msg;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.lanlelin.music.R;
import com.lanlelin.music.ui.base.MVVMActivity;
import com.lanlelin.music.view.RichText;

/**
 * @describe 查看消息
 */
public class UserMsgDetailActivity extends MVVMActivity<UserMsgViewModel> {

    @BindView(R.id.m_title)
    TextView mTitle;
    @BindView(R.id.m_time)
    TextView mTime;
    @BindView(R.id.m_content)
    RichText mContent;

    @Override
    protected boolean isLoadDefaultTitleBar(){return true;}

    @Override
    protected String getToolBarTitle() {return  "";}
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_msg_detail;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // This defaults to 0 when the extra is absent, and 0 is still sent to getMsgInfo.
        int id = getIntent().getIntExtra("id",0);

        getViewModel().getMsgInfo(id).observe(this,data->{
            if(data.showLoading()){
                showLoadingDialog();
            }
            if(data.showError()){
                dismissLoadingDialog();
                ToastUtils.showShort(data.msg);
            }
            if(data.showSuccess()){
                dismissLoadingDialog();
                JSONObject msg = data.data;
                // A success with no "data" object leaves the three fields unchanged.
                if(msg!=null){
                    mTitle.setText(msg.getString("title"));
                    mTime.setText(msg.getString("pushTime"));
                    mContent.setText(msg.getString("content"));
                }
            }
        });
    }
}

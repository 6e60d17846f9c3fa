/*
 * Shows one class's header from the values passed in the launching intent, then asks the view
 * model for the first page of members and draws them as inflated items in a horizontal container.
 * initViewsAndEvents reads the extras, subscribes to the view model's class LiveData and then
 * fires the request. A success result flows into initMemberView. The click handler sends the class
 * id to the member list, apply and chat screens.
 */
package com.lanlelin.music.ui.classes.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlelin.music.R;
import com.lanlelin.music.module.QuickModule;
import com.lanlelin.music.ui.base.MVVMActivity;
import com.lanlelin.music.ui.classes.apply.ClassApplyActivity;
import com.lanlelin.music.ui.classes.member.ClassMemberActivity;
import com.lanlelin.music.ui.im.ChatActivity;
import com.lanlelin.music.util.SystemUtils;
import com.lanlelin.music.view.RCImageView;

public class ClassDetailActivity extends MVVMActivity<ClassDetailViewModel> {

    /**
     * Read from the "id" extra, defaulting to 0. It is passed on as "classId" to every target
     * screen, and also as "id" to chat.
     */
    private int classId;
    private String classNo;
    private String className;
    private String classLogo;
    /**
     * The value 1 hides the apply button. Any other value, including the default 0, leaves it
     * shown.
     */
    private int userType;
    /**
     * pageNo and pageSize are never changed here, so only the first page of 20 members is
     * requested.
     */
    private int pageSize = 20;
    private int pageNo = 1;

    @BindView(R.id.m_class_logo)
    RCImageView mClassLogo;
    @BindView(R.id.m_class_name)
    TextView mClassName;
    @BindView(R.id.m_class_no)
    TextView mClassNo;
    @BindView(R.id.m_class_member_list)
    LinearLayout mClassMemberList;
    @BindView(R.id.m_class_member_sub_title)
    TextView mClassMemberSubTitle;
    @BindView(R.id.m_apply_btn)
    LinearLayout mApplyBtn;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        Intent intent = getIntent();
        classId = intent.getIntExtra("id",0);
        classNo = intent.getStringExtra("classNo");
        className = intent.getStringExtra("className");
        classLogo = intent.getStringExtra("classLogo");
        userType = intent.getIntExtra("userType",0);
        QuickModule.imageProcessor().loadNet(classLogo,mClassLogo);
        mClassName.setText(className);
        mClassNo.setText("班号："+ classNo);
        if(userType == 1){
            mApplyBtn.setVisibility(View.GONE);
        }
        // On loading the dialog is shown. On error it is only dismissed, and no message is
        // displayed. On success "userCount" and "userList" are read from the unwrapped data
        // object.
        getViewModel().getLiveDataClass().observe(this, response -> {
            if (response.showLoading()) {
                showLoadingDialog();
            }
            if (response.showError()) {
                dismissLoadingDialog();
            }
            if (response.showSuccess()) {
                dismissLoadingDialog();
                JSONObject dataObject = response.data;
                // fastjson's getIntValue yields 0 when "userCount" is absent, so the subtitle
                // would read zero members.
                int total = dataObject.getIntValue("userCount");
                initMemberView(dataObject.getJSONArray("userList"),total);
            }
        });
        getViewModel().getMyClassDetail(classId,pageNo,pageSize);
    }

    /**
     * The subtitle uses the server's total rather than the list size, so it can promise more
     * members than are drawn. Items are appended without clearing the container, so a second call
     * adds the same members again.
     */
    public void initMemberView(JSONArray dataList,int total){
        String memberSubtitle = "查看"+total+"名班级成员";
        mClassMemberSubTitle.setText(memberSubtitle);
        // screenSize[0] is taken as the width. For example, a 1080 px screen at density 3 gives
        // (1080 - 807) / 4 = 68 px of right padding per item.
        int[] screenSize = SystemUtils.getScreenSize(getMContext());
        // spacing to the right of each member item, from the width left over on screen
        int margin = (screenSize[0] - SystemUtils.dp2px(getMContext(),269))/4;
        // A null or empty list leaves the container as it was, and only the subtitle is updated.
        if(dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                JSONObject memberObject = dataList.getJSONObject(i);
                String memberName = memberObject.getString("nickName");
                String memberAvatar = memberObject.getString("headImageUrl");
                // With a null parent, the root layout params from the item XML are dropped, and
                // the container applies its default params.
                View memberView = LayoutInflater.from(getMContext()).inflate(R.layout.activity_class_detail_member_item,null);
                RCImageView memberImage = memberView.findViewById(R.id.m_avatar);
                TextView memberText = memberView.findViewById(R.id.m_name);
                QuickModule.imageProcessor().loadNet(memberAvatar,memberImage);
                memberText.setText(memberName);
                // This replaces any padding set in the item layout. Only the right edge gets the
                // computed gap.
                memberView.setPadding(0,0,margin,0);
                mClassMemberList.addView(memberView);
            }
        }
    }

    @OnClick({R.id.m_class_member_sub_title, R.id.m_apply_btn, R.id.m_chat_btn})
    public void click(View view) {
        // Every button receives "classId". The chat branch adds its own extra keys on top of this
        // bundle.
        Bundle bundle = new Bundle();
        bundle.putInt("classId",classId);
        switch (view.getId()) {
            case R.id.m_class_member_sub_title:
                readyGo(ClassMemberActivity.class,bundle);
                break;
            case R.id.m_apply_btn:
                readyGo(ClassApplyActivity.class,bundle);
                break;
            case R.id.m_chat_btn:
                bundle.putInt("id", classId);
                bundle.putString("avatar", classLogo);
                bundle.putString("name", className);
                // Type 3 is the value sent to the chat screen for a class conversation.
                bundle.putInt("type", 3);
                readyGo(ChatActivity.class,bundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_class_detail;
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }
}

/*
 * Lets the user pick a student or teacher role, enter an invite code and submit both. Tapping
 * either role area sets mRoleType and swaps which icon and label look selected. The next button
 * sends the role and the code text through RoleViewModel to RoleRepository. The observer set up at
 * start reacts to the repository's state: it shows a loading dialog, or opens TryfreeActivity and
 * closes this screen on success, or shows the error message in a toast.
 */
package com.lanlelin.music.ui.role;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlelin.music.R;
import com.lanlelin.music.ui.base.MVVMActivity;
import com.lanlelin.music.ui.tryfree.TryfreeActivity;

public class RoleActivity extends MVVMActivity<RoleViewModel> {

    @BindView(R.id.m_student_img)
    ImageView mStudentImg;
    @BindView(R.id.m_student_text)
    TextView mStudentText;
    @BindView(R.id.m_teacher_img)
    ImageView mTeacherImg;
    @BindView(R.id.m_teacher_text)
    TextView mTeacherText;
    @BindView(R.id.m_input_code)
    EditText mCodeInput;
    @BindView(R.id.m_btn_next)
    Button mButtonNext;
    /**
     * 默认学生 10学生   20老师
     */
    private int mRoleType = 10;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // Registered with this activity as lifecycle owner, so updates only arrive while the
        // screen is active. The three checks are separate ifs, and both the success and error
        // branches dismiss the dialog that the loading state opened.
        getViewModel().getLiveDataUpdate().observe(this, data -> {
            if (data.showLoading()) {
                showLoadingDialog();
            }
            if (data.showSuccess()) {
                dismissLoadingDialog();
                // Finishing right after starting TryfreeActivity removes the role screen from the
                // back stack, so Back does not return to it.
                readyGo(TryfreeActivity.class);
                finish();
            }
            if (data.showError()) {
                dismissLoadingDialog();
                ToastUtils.showShort(data.msg);
            }
        });

    }

    @OnClick({R.id.m_btn_next, R.id.m_role_student, R.id.m_role_teacher})
    public void onClick(View v) {
        // All three bound ids reach this one handler, so the view id decides whether the tap is a
        // role choice or a submit.
        switch (v.getId()) {
            case R.id.m_role_student:
                // Both role branches set all four views, so exactly one role looks selected
                // whatever was chosen before.
                mRoleType = 10;
                mStudentImg.setImageDrawable(getResources().getDrawable(R.drawable.selected_student));
                mStudentText.setTextColor(getResources().getColor(R.color.colorDark));
                mTeacherImg.setImageDrawable(getResources().getDrawable(R.drawable.un_selected_teacher));
                mTeacherText.setTextColor(getResources().getColor(R.color.colorGray));
                break;
            case R.id.m_role_teacher:
                mRoleType = 20;
                mStudentImg.setImageDrawable(getResources().getDrawable(R.drawable.un_selected_student));
                mStudentText.setTextColor(getResources().getColor(R.color.colorGray));
                mTeacherImg.setImageDrawable(getResources().getDrawable(R.drawable.selected_teacher));
                mTeacherText.setTextColor(getResources().getColor(R.color.colorDark));
                break;
            case R.id.m_btn_next:
                // The code is sent as typed with no check here, so an empty field is sent as an
                // empty upInviteCode. The role sent is whichever was tapped last, or 10 if neither
                // was tapped.
                getViewModel().updateUserRole(mRoleType, mCodeInput.getText().toString());
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_role;
    }

}

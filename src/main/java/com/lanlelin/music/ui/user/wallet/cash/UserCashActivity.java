/*
 * Collects a withdrawal amount and an account, checks them on the device, and sends a cash-out
 * request through UserCashViewModel. One observer on the shared action LiveData handles the
 * results: loading shows a dialog, success swaps it for a result dialog, and error shows the
 * server message as a toast. Both the title-bar button and the success dialog lead to
 * UserCashListActivity.
 */
package com.lanlelin.music.ui.user.wallet.cash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlelin.music.R;
import com.lanlelin.music.common.App;
import com.lanlelin.music.ui.base.MVVMActivity;
import com.lanlelin.music.util.ConvertUtils;
import com.lanlelin.music.util.StrUtils;
import com.lanlelin.music.util.ValidatorUtils;
import com.lanlelin.music.view.MyAlertDialog;

import java.util.HashMap;
import java.util.Map;

public class UserCashActivity extends MVVMActivity<UserCashViewModel> {

    @BindView(R.id.m_money)
    EditText mMoneyInput;
    @BindView(R.id.m_account)
    EditText mAccountInput;
    @BindView(R.id.m_submit_btn)
    Button mSubmitBtn;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_cash;
    }

    @Override
    protected void initViewsAndEvents(Bundle state) {
        super.initViewsAndEvents(state);
        // This observer is registered once. Each later cashApply posts to this same LiveData, so
        // every submit is reported here without adding another observer.
        getViewModel().getLiveDataAction().observe(this, data -> {
            if (data.showLoading()) {
                showLoadingDialog();
            }
            if (data.showSuccess()) {
                dismissLoadingDialog();
                // Both buttons pass -1, which is Activity.RESULT_OK. A caller that started this
                // screen for a result therefore sees success whichever button is pressed.
                new MyAlertDialog(getMContext())
                        .setTitle("")
                        .setBodyView(R.layout.common_dialog_success)
                        .setCancelBtn("返回", new MyAlertDialog.OnActionListener() {
                            @Override
                            public void action(MyAlertDialog dialog) {
                                dialog.dismiss();
                                Intent intent = new Intent();
                                setResult(-1, intent);
                                finish();
                            }
                        })
                        .setConfirmBtn("查看", new MyAlertDialog.OnActionListener() {
                            @Override
                            public void action(MyAlertDialog dialog) {
                                dialog.dismiss();
                                Intent intent = new Intent();
                                setResult(-1, intent);
                                // Unlike the 返回 button, this handler does not call finish()
                                // itself.
                                readyGo(UserCashListActivity.class);
                            }
                        })
                        .show();
            }
            if (data.showError()) {
                dismissLoadingDialog();
                ToastUtils.showShort(data.msg);
            }
        });

        // The right title-bar view is made visible, and tapping it opens the same record list as
        // the dialog's 查看 button.
        getTvRight().setText("{ali-list}");
        getTvRight().setVisibility(View.VISIBLE);
        getTvRight().setTextColor(getResources().getColor(R.color.black));
        getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readyGo(UserCashListActivity.class);
            }
        });
    }

    @Override
    protected String getToolBarTitle() {
        return "提现申请";
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }

    /**
     * The checks run in a fixed order and stop at the first failure with a toast: membership,
     * non-blank amount, amount of at least 100, non-blank account, then account shape. For
     * example, an amount of "50" stops at the third check.
     */
    @OnClick(R.id.m_submit_btn)
    public void click(View view) {
        String money = mMoneyInput.getText().toString();
        String account = mAccountInput.getText().toString();
        // Membership is checked before any input, so a non-member is stopped even when the fields
        // are valid. App.sLastLoginUser must be set before the user submits.
        if (!App.sLastLoginUser.isVip()) {
            ToastUtils.showShort("请购买正式会员");
            return;
        }

        if (StrUtils.isBlank(money)) {
            ToastUtils.showShort("请输入提现金额");
            return;
        }
        if (ConvertUtils.toInt(money) < 100) {
            ToastUtils.showShort("提现金额不能小于100元");
            return;
        }
        if (StrUtils.isBlank(account)) {
            ToastUtils.showShort("请输入支付宝账号");
            return;
        }
        if (!ValidatorUtils.isMobile(account) && !ValidatorUtils.isEmail(account)) {
            ToastUtils.showShort("支付宝账号必须为手机号或者邮箱");
            return;
        }

        // The amount goes to the server as the raw entered string, not as the integer used in the
        // check.
        Map<String, Object> params = new HashMap<>();
        params.put("payType", 20);
        params.put("alipayAccount", account);
        params.put("money", money);
        getViewModel().cashApply(params);
    }
}

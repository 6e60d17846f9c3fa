/*
 * Settings screen that shows the installed app version. When the m_un_login view is clicked, it
 * logs the last user out, resets app state and passes LoginActivity.class to readyGo.
 */
package com.lanlelin.music.ui.user.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.lanlelin.music.R;
import com.lanlelin.music.common.App;
import com.lanlelin.music.mvvm.AppRepository;
import com.lanlelin.music.ui.base.MVVMActivity;
import com.lanlelin.music.ui.login.LoginActivity;

public class UserSettingActivity extends MVVMActivity<UserSettingViewModel> {

    @BindView(R.id.m_version)
    TextView mVersion;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_setting;
    }

    @Override
    protected String getToolBarTitle() {
        return "设置";
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        mVersion.setText(AppUtils.getAppVersionName());
        // The observer body is empty, so values posted to the view model's LiveData change nothing
        // on screen.
        getViewModel().getLiveData().observe(this, data ->{});
    }

    @OnClick({R.id.m_un_login})
    public void click(View v){
        // AppRepository.logout reads App.sLastLoginUser before App.reset() runs, so it receives
        // the user as held before the reset.
        AppRepository.logout(App.sLastLoginUser);
        App.reset();
        readyGo(LoginActivity.class);
    }

}

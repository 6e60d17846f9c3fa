package com.lanlelin.music.ui.tryfree;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.lanlelin.music.R;
import com.lanlelin.music.ui.base.BaseActivity;
import com.lanlelin.music.ui.metronome.MetronomeActivity;
import com.lanlelin.music.util.ComponentUtils;

/**
 * Shown once the role is chosen: either try the app for free, which opens the metronome and
 * closes this screen, or buy VIP through the payment sheet, which keeps this screen open.
 */
public class TryfreeActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_tryfree;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

    }

    @OnClick({R.id.m_buy_vip, R.id.m_try_free})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.m_buy_vip:
                // Loads the VIP price, then opens the payment sheet.
                ComponentUtils.showPay(this);
                break;
            case R.id.m_try_free:
                readyGo(MetronomeActivity.class);
                finish();
                break;
        }
    }
}

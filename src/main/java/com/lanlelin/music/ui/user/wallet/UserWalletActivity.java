/*
 * Wallet screen with two pages in a ViewPager, UserProfitFragment then UserPointFragment, kept in
 * step with two radio buttons. Selecting a page checks the matching button, and clicking a button
 * moves the pager, so either control drives the other.
 */
package com.lanlelin.music.ui.user.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlelin.music.R;
import com.lanlelin.music.ui.base.MVVMActivity;
import com.lanlelin.music.ui.base.MVVMFragment;
import com.lanlelin.music.ui.base.adapter.FragmentAdapter;
import com.lanlelin.music.ui.user.wallet.point.UserPointFragment;
import com.lanlelin.music.ui.user.wallet.profit.UserProfitFragment;

public class UserWalletActivity extends MVVMActivity<UserWalletViewModel> {

    @BindView(R.id.m_page)
    ViewPager viewPager;
    @BindView(R.id.m_btn_1)
    RadioButton mBtn1;
    @BindView(R.id.m_btn_2)
    RadioButton mBtn2;

    private FragmentAdapter<MVVMFragment> adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_wallet;
    }

    @Override
    protected String getToolBarTitle() {
        return "我的钱包";
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // Array order fixes the page indices: index 0 pairs with m_btn_1 and index 1 with m_btn_2,
        // which both onPageSelected and click rely on.
        MVVMFragment[] fragments=new MVVMFragment[]{
                UserProfitFragment.newInstance(),
                UserPointFragment.newInstance(),
        };
        adapter=new FragmentAdapter<MVVMFragment>(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Index 0 checks mBtn1, and every other index checks mBtn2, matching the two pages
                // built above.
                if(i==0){
                    mBtn1.setChecked(true);
                }else {
                    mBtn2.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @OnClick({R.id.m_btn_1, R.id.m_btn_2})
    public void click(View v){
        switch (v.getId()){
            case R.id.m_btn_1:
                // Moving the pager here also fires onPageSelected, which checks the same button
                // again. Clicks from any other view ID fall through the switch with no effect.
                viewPager.setCurrentItem(0);
                break;
            case R.id.m_btn_2:
                viewPager.setCurrentItem(1);
                break;
        }
    }
}

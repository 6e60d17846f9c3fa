/*
 * Hosts three pages (sessions, friend list, classes) in a ViewPager under a header padded by the
 * status-bar height. Three radio buttons and the pager are kept in step from both directions.
 * Swiping runs onPageSelected, which checks the matching button, and tapping runs click, which
 * moves the pager. Both paths set the selected button to 20sp and the other two to 16sp. The add
 * button opens the class-add screen on the classes page and friend search on any other page.
 */
package com.lanlelin.music.ui.friend;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidwind.androidquick.util.immersion.StatusBarUtil;
import com.lanlelin.music.R;
import com.lanlelin.music.ui.base.MVVMActivity;
import com.lanlelin.music.ui.base.MVVMFragment;
import com.lanlelin.music.ui.base.adapter.FragmentAdapter;
import com.lanlelin.music.ui.classes.ClassesFragment;
import com.lanlelin.music.ui.classes.add.ClassAddActivity;
import com.lanlelin.music.ui.friend.list.FriendListFragment;
import com.lanlelin.music.ui.friend.seach.FriendSearchActivity;
import com.lanlelin.music.ui.friend.session.SessionFragment;
import com.github.guanpy.wblib.utils.AppContextUtil;

public class FriendActivity extends MVVMActivity<FriendViewModel> {

    public static FriendFragment newInstance() {
        return new FriendFragment();
    }

    @BindView(R.id.m_header)
    LinearLayout mHeader;
    @BindView(R.id.m_page)
    ViewPager viewPager;
    @BindView(R.id.m_btn)
    RadioGroup mBtn;
    @BindView(R.id.m_btn_1)
    RadioButton mBtn1;
    @BindView(R.id.m_btn_2)
    RadioButton mBtn2;
    @BindView(R.id.m_btn_3)
    RadioButton mBtn3;

    /**
     * Holds the three page fragments; created once in initViewsAndEvents.
     */
    private FragmentAdapter<MVVMFragment> adapter;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // Lets the content draw under the status bar; the header padding on the next lines then
        // keeps its controls clear of it.
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        int height = StatusBarUtil.getStatusBarHeight(AppContextUtil.getContext());
        mHeader.setPadding(0, height, 0, 0);
        // Array order fixes the page indices: 0 is sessions, 1 is friends and 2 is classes.
        // onPageSelected, click and the add-button check all rely on this order.
        MVVMFragment[] fragments = {SessionFragment.newInstance(), FriendListFragment.newInstance(), ClassesFragment.newInstance()};
        adapter = new FragmentAdapter<>(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    mBtn1.setChecked(true);
                    mBtn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    mBtn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    mBtn3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                } else if (position == 1) {
                    mBtn2.setChecked(true);
                    mBtn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    mBtn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    mBtn3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                } else if (position == 2) {
                    mBtn3.setChecked(true);
                    mBtn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    mBtn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    mBtn3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_friend;
    }

    @OnClick({R.id.m_btn_1, R.id.m_btn_2, R.id.m_btn_3, R.id.m_back_btn, R.id.m_add_friend_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.m_btn_1:
                // If the page changes, onPageSelected runs as well and re-applies the same check
                // and sizes.
                viewPager.setCurrentItem(0);
                mBtn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mBtn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                mBtn3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                break;
            case R.id.m_btn_2:
                viewPager.setCurrentItem(1);
                mBtn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                mBtn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mBtn3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                break;
            case R.id.m_btn_3:
                viewPager.setCurrentItem(2);
                mBtn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                mBtn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                mBtn3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                break;
            case R.id.m_back_btn:
                finish();
                break;
            case R.id.m_add_friend_btn:
                // Index 2 is ClassesFragment, so adding from the classes page opens the class-add
                // screen rather than friend search.
                if (viewPager.getCurrentItem() == 2) {
                    readyGo(ClassAddActivity.class);
                } else {
                    readyGo(FriendSearchActivity.class);
                }
                break;
            default:
                break;
        }
    }
}

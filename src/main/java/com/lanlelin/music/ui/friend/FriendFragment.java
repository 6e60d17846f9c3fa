/*
 * Two-page version of the friends screen, holding sessions and the friend list in a ViewPager
 * under a header padded by the status-bar height. Two radio buttons and the pager stay in step.
 * Swiping runs onPageSelected, which checks the matching button, and tapping runs click, which
 * moves the pager. Both set the chosen button to 20sp and the other to 16sp. The add button always
 * opens friend search.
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
import com.lanlelin.music.ui.base.MVVMFragment;
import com.lanlelin.music.ui.base.adapter.FragmentAdapter;
import com.lanlelin.music.ui.friend.list.FriendListFragment;
import com.lanlelin.music.ui.friend.seach.FriendSearchActivity;
import com.lanlelin.music.ui.friend.session.SessionFragment;

public class FriendFragment extends MVVMFragment<FriendViewModel> {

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

    /**
     * Holds the two page fragments; created once in initViewsAndEvents.
     */
    private FragmentAdapter<MVVMFragment> adapter;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        int height = StatusBarUtil.getStatusBarHeight(getContext());
        // Pushes the header below the status bar by its measured height.
        mHeader.setPadding(0, height, 0, 0);
        // Array order fixes the page indices: 0 is sessions and 1 is the friend list.
        MVVMFragment[] fragments = {SessionFragment.newInstance(), FriendListFragment.newInstance()};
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
                } else {
                    mBtn2.setChecked(true);
                    mBtn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    mBtn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.im_friend_fragment;
    }

    @OnClick({R.id.m_btn_1, R.id.m_btn_2, R.id.m_add_friend_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.m_btn_1:
                viewPager.setCurrentItem(0);
                mBtn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mBtn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                break;
            case R.id.m_btn_2:
                viewPager.setCurrentItem(1);
                mBtn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                mBtn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                break;
            case R.id.m_add_friend_btn:
                // There is no page-dependent branch here, unlike the three-page activity.
                readyGo(FriendSearchActivity.class);
                break;
            default:
                break;
        }
    }
}

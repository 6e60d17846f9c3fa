package com.lanlelin.music.ui.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lanlelin.music.R;

/**
 * Hosts one fragment, named by class in the "fragmentName" extra (see BaseActivity.getGoIntent),
 * full screen in content_frame. The intent's extras become the fragment's arguments. Added
 * directly (not in a pager), the fragment's user-visible hooks follow its resume and pause.
 */
public class FragmentActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // After a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState != null) {
            return;
        }
        String fragmentName = getIntent().getStringExtra("fragmentName");
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), fragmentName);
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commit();
    }
}

/*
 * Drives the main screen under Robolectric for a freshly signed-in user. Each test runs after
 * openMain has set the signed-in user, reset the socket status to closed and started MainActivity.
 * The tests check that the bottom navigation and the view pager follow each other, that the back
 * key needs two presses to finish, that the home tool button starts the metronome, and that the
 * finder tab's list fills. Waiting, clicking and toast reading go through the AppTestBase helpers.
 */
package com.lanlelin.music.ui.main;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanlelin.music.AppTestBase;
import com.lanlelin.music.R;
import com.lanlelin.music.common.App;
import com.lanlelin.music.module.netty.NettyService;
import com.lanlelin.music.ui.finder.FinderFragment;
import com.lanlelin.music.ui.metronome.MetronomeActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity is started by an intent, as the host would start it, for a signed-in user. */
public class MainActivityTest extends AppTestBase {

    /**
     * Set again before every test, so no activity state carries from one test to the next.
     */
    private MainActivity main;

    @Before
    public void openMain() throws Exception {
        // (int)(1000 + r * 8999) lies in 1000..9998, so the suffix always has four digits; for
        // example r = 0.5 gives 5499.
        App.sLastLoginUser = signIn("1370000" + (int) (1000 + Math.random() * 8999));
        // Forced to closed before the start, so the first test's wait for OPEN can only pass on a
        // status set after this activity started.
        NettyService.nettyStatus = NettyService.NETTY_STATUS_CLOSE;
        main = start(MainActivity.class);
    }

    @Test
    public void tabsFollowTheMenuSignInToImAndBackTwiceLeaves() {
        // The tabs are touched only after the socket reports open.
        waitUntil(() -> NettyService.nettyStatus == NettyService.NETTY_STATUS_OPEN);
        ViewPager pager = main.findViewById(R.id.view_pager);
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        // The pager holds five pages, one for each bottom menu item.
        assertEquals(5, pager.getAdapter().getCount());

        // Selecting the finder item moves the pager to page 2, and moving the pager to page 4
        // checks menu item 4, so the link works in both directions.
        navigation.setSelectedItemId(R.id.nav_finder);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(4);
        waitUntil(() -> navigation.getMenu().getItem(4).isChecked());
        String nickName = App.sLastLoginUser.getNickName();
        // The nickname view is filled asynchronously, so the test waits for it instead of
        // asserting at once.
        waitUntil(() -> nickName.equals(((TextView) main.findViewById(R.id.m_nickname)).getText().toString()));

        // The first back press only shows the exit hint toast and leaves the activity running; a
        // second press straight after finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitUntil(() -> latestToast() != null);
        assertEquals(main.getString(R.string.exit_hint), latestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeToolButtonOpensTheMetronome() {
        click(main, R.id.m_tool_btn);
        assertEquals(MetronomeActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void finderShowsItsHeaderAndRows() {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_finder);
        // The finder fragment may not be attached the moment the tab is selected, so the test
        // waits for it; the loop below keeps the last FinderFragment it finds.
        waitUntil(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FinderFragment));
        Fragment finder = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FinderFragment) {
                finder = fragment;
            }
        }
        RecyclerView list = finder.getView().findViewById(R.id.m_list);
        // The count covers every adapter item, while childCount > 0 only shows that some rows were
        // actually laid out.
        assertEquals(11, list.getAdapter().getItemCount());
        assertTrue(list.getChildCount() > 0);
    }
}

/*
 * Hosts the five main tabs: a ViewPager filled by FragmentAdapter and a BottomNavigationView that
 * drive each other. Picking a menu item jumps the pager, and a swipe checks the matching menu item
 * and switches the status-bar icon colour. During view setup it asks MainViewModel for IM login
 * details and, once they arrive, opens a NettyClient connection to the returned host and port. Key
 * handling swallows the menu key and needs two back presses within two seconds to close. Two MIDI
 * helpers build a SoftSynthesizer from a bundled SF2 asset and play drum notes, either straight
 * through its Receiver or looped by a Sequencer.
 */
package com.lanlelin.music.ui.main;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.sherlock.com.sun.media.sound.SF2Soundbank;
import cn.sherlock.com.sun.media.sound.SoftSynthesizer;

import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.asynchronize.eventbus.EventCenter;
import com.androidwind.androidquick.util.immersion.StatusBarUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanlelin.music.R;
import com.lanlelin.music.module.netty.NettyClient;
import com.lanlelin.music.module.netty.NettyService;
import com.lanlelin.music.ui.base.MVVMActivity;
import com.lanlelin.music.ui.base.MVVMFragment;
import com.lanlelin.music.ui.base.adapter.FragmentAdapter;
import com.lanlelin.music.ui.classes.ClassesFragment;
import com.lanlelin.music.ui.finder.FinderFragment;
import com.lanlelin.music.ui.friend.FriendFragment;
import com.lanlelin.music.ui.home.HomeFragment;
import com.lanlelin.music.ui.user.UserFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import jp.kshoji.javax.sound.midi.MidiChannel;
import jp.kshoji.javax.sound.midi.MidiEvent;
import jp.kshoji.javax.sound.midi.MidiSystem;
import jp.kshoji.javax.sound.midi.Receiver;
import jp.kshoji.javax.sound.midi.Sequence;
import jp.kshoji.javax.sound.midi.Sequencer;
import jp.kshoji.javax.sound.midi.ShortMessage;
import jp.kshoji.javax.sound.midi.Track;

public class MainActivity extends MVVMActivity<MainViewModel> implements
        BottomNavigationView.OnNavigationItemSelectedListener,
        ViewPager.OnPageChangeListener {

    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows it.
     */
    private long lastBackPressTime = 0L;


    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigation;

    private FragmentAdapter<MVVMFragment> adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return false;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        // Array order sets page indices 0 to 4, and onNavigationItemSelected and onPageSelected
        // assume these match the bottom menu order.
        MVVMFragment[] fragments = new MVVMFragment[]{
                HomeFragment.newInstance(),
                ClassesFragment.newInstance(),
                FinderFragment.newInstance(),
                FriendFragment.newInstance(),
                UserFragment.newInstance()
        };
        adapter = new FragmentAdapter<>(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        // A null tint list lets the menu icons keep their own drawable colours instead of the
        // selection tint.
        bottomNavigation.setItemIconTintList(null);

        initIM();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        eventCenter.getEventCode();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽菜单键
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // 两秒内连按两次返回键退出
            long clickTime = System.currentTimeMillis();
            // Example: a press at 10000 ms shows the hint and stores 10000; one at 11500 comes
            // 1500 ms later and finishes; one at 12500 comes 2500 ms later and only shows the hint
            // again.
            if (clickTime - lastBackPressTime > 2000L) {
                ToastUtils.showShort(getResources().getString(R.string.exit_hint));
                lastBackPressTime = clickTime;
            } else {
                System.gc();
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Each item jumps without animation to the page whose index matches its place in the
        // fragments array; an unknown id changes nothing but still returns true, which marks the
        // item as selected.
        switch (menuItem.getItemId()) {
            case R.id.nav_home:
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.nav_class:
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.nav_finder:
                viewPager.setCurrentItem(2, false);
                break;
            case R.id.nav_friend:
                viewPager.setCurrentItem(3, false);
                break;
            case R.id.nav_user:
                viewPager.setCurrentItem(4, false);
                break;

        }
        return true;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Runs for swipes as well as for setCurrentItem calls, keeping the menu check in step with
        // the page; it expects menu item positions to equal page positions.
        bottomNavigation.getMenu().getItem(position).setChecked(true);
        // Page 0 keeps light status-bar content; every other page switches to dark content.
        if(position==0){
            StatusBarUtil.setStatusBarDarkTheme(this, false);
        }else {
            StatusBarUtil.setStatusBarDarkTheme(this, true);
        }


    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }



    private void initIM() {
        // Skips the login request when the connection status is already open.
        if (NettyService.nettyStatus != NettyService.NETTY_STATUS_OPEN) {
            // Observing with this activity ties delivery to its lifecycle; the LiveData first
            // holds a loading value, which showSuccess filters out, then a success or an error.
            getViewModel().imLogin().observe(this, data -> {
                if (data.showSuccess()) {
                    LogUtils.dTag(TAG, data.data);
                    JSONObject result = data.data;
                    String ip = result.getString("ip");
                    // getIntValue yields 0 when the key is absent, so a reply without imServerPort
                    // gives port 0.
                    int port = result.getIntValue("imServerPort");
                    NettyClient nettyClient = new NettyClient();
                    try {
                        // A failure to start is only logged, and nothing retries the connection.
                        nettyClient.start(ip, port);

                    } catch (Exception e) {
                        LogUtils.eTag(TAG, e.getMessage());
                        e.printStackTrace();
                    }
                }
            });
        }


    }


    /**
     * Receiver of the last synthesizer opened by either MIDI method; each call replaces it.
     */
    private Receiver recv;
    /**
     * Spacing between the timestamps midiPlay gives its repeated notes.
     */
    private int speed = 120;

    private void midiPlay() {

        try {
            SF2Soundbank soundbank = new SF2Soundbank(getAssets().open("DrumHeroAndroid.sf2"));
            SoftSynthesizer synth = new SoftSynthesizer();
            synth.open();
            synth.loadAllInstruments(soundbank);
            // Channel 0 is set to program 0 and channel 1 to program 1 of the loaded bank.
            MidiChannel[] channels = synth.getChannels();
            channels[0].programChange(0);
            MidiChannel[] channels2 = synth.getChannels();
            channels2[1].programChange(1);
            recv = synth.getReceiver();
            // Note 38 at velocity 127, the MIDI maximum, on channel 0; the -1 timestamp sends it
            // at once, then 50 copies are stamped 0, 120, 240 and so on up to 5880 at the current
            // speed.
            ShortMessage msg = new ShortMessage();
            msg.setMessage(ShortMessage.NOTE_ON, 0, 38, 127);
            recv.send(msg, -1);

            for (int i = 0; i < 50; i++) {
                recv.send(msg, speed * i);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Uses the same synthesizer setup as midiPlay, but the notes go into a looping Sequence played
     * by the system sequencer instead of being sent straight to the receiver.
     */
    public void midiPay1(){
        try {

            SF2Soundbank soundbank = new SF2Soundbank(getAssets().open("DrumHeroAndroid.sf2"));
            SoftSynthesizer synthesizer = new SoftSynthesizer();
            synthesizer.open();
            synthesizer.loadAllInstruments(soundbank);
            MidiChannel[] channels = synthesizer.getChannels();
            channels[0].programChange(0);
            MidiChannel[] channels2 = synthesizer.getChannels();
            channels2[1].programChange(1);
            recv=synthesizer.getReceiver();

            Sequence sequence;

            // Registers the synthesizer with MidiSystem before a sequencer is requested from it.
            MidiSystem.addSynthesizer(synthesizer);
            MidiSystem.addMidiDevice(synthesizer);
            // PPQ with resolution 4 means four ticks per quarter note: four note-38 hits land at
            // ticks 0 to 3, and two note-49 hits land at ticks 0 and 2.
            sequence = new Sequence(Sequence.PPQ, 4);
            Track track = sequence.createTrack();


            for (int j = 0; j < 4; j++) {
                ShortMessage msg = new ShortMessage();
                msg.setMessage(ShortMessage.NOTE_ON, 0, 38, 127);
                track.add(new MidiEvent(msg, 1 * j));
            }

            for (int j = 0; j < 2; j++) {
                ShortMessage msg = new ShortMessage();
                msg.setMessage(ShortMessage.NOTE_ON, 0, 49, 127);
                track.add(new MidiEvent(msg, j * 2));
            }

            Sequencer sequencer1 = MidiSystem.getSequencer();

            // -1 loops the sequence without end; at 40 BPM a quarter note lasts 1.5 s, so the
            // ticks fall 0.375 s apart.
            sequencer1.setLoopCount(-1);

            sequencer1.setTempoInBPM(40);
            // A sequencer must be open before it starts, so open, load and start stay in this
            // order.
            sequencer1.open();// 打开音序器
            sequencer1.setSequence(sequence);// 装载序列
            sequencer1.start();// 播放！


        } catch (Exception e) {
            e.printStackTrace();
        }



    }
}

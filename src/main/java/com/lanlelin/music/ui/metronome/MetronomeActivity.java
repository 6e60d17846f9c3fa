/*
 * Runs a landscape metronome and rhythm-staff editor screen. It loads a rhythm either by id
 * through the view model or from the disk cache, and all views and helpers read the shared static
 * data held in MetronomeDataUtils. Staff edits arrive as event-bus events and update that data,
 * the two beat views and the playback tracks built by ConductorUtils and SequencerDataUtils. The
 * play button starts a countdown, and its finish callback starts the conductor, the needle timer
 * and the button animation; stop undoes all three. Save actions go through the view model, and
 * dataFrom records where the current rhythm came from and which save actions the menu offers.
 */
package com.lanlelin.music.ui.metronome;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.asynchronize.eventbus.EventCenter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanlelin.music.R;
import com.lanlelin.music.common.App;
import com.lanlelin.music.common.Constant;
import com.lanlelin.music.module.QuickModule;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.room.User;
import com.lanlelin.music.module.third.QQService;
import com.lanlelin.music.ui.base.MVVMActivity;
import com.lanlelin.music.ui.common.CheckVersionService;
import com.lanlelin.music.ui.friend.FriendActivity;
import com.lanlelin.music.ui.metronome.utils.ConductorUtils;
import com.lanlelin.music.ui.metronome.utils.CountdownUtils;
import com.lanlelin.music.ui.metronome.utils.MetronomeDataUtils;
import com.lanlelin.music.ui.metronome.utils.MidiUtils;
import com.lanlelin.music.ui.metronome.utils.SequencerDataUtils;
import com.lanlelin.music.ui.metronome.utils.StaffDataUtils;
import com.lanlelin.music.ui.metronome.utils.TimerUtils;
import com.lanlelin.music.ui.metronome.view.EditDialog;
import com.lanlelin.music.ui.metronome.view.PlayerSelectedSignView;
import com.lanlelin.music.ui.metronome.view.PlayerSignView;
import com.lanlelin.music.ui.rhythm.CommonRhythmActivity;
import com.lanlelin.music.ui.user.UserFragment;
import com.lanlelin.music.util.ComponentUtils;
import com.lanlelin.music.util.ConvertUtils;
import com.lanlelin.music.util.StrUtils;
import com.lanlelin.music.util.SystemUtils;
import com.lanlelin.music.view.MySharePickerView;
import com.lanlelin.music.view.MyUserRhythmEditDialog;
import com.lanlelin.music.view.RCImageView;
import com.lanlelin.music.view.rhythm.NeedleSkippingView;
import com.lanlelin.music.view.rhythm.RhythmBeatView;
import com.example.gpy.whiteboard.view.WhiteBoardActivity;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Each data rebuild (load, new rhythm, clef or sub-count change) first stops playback and then
 * re-runs the view and sequencer initializers in a set order, so helpers never play over tracks
 * that are being replaced.
 */
public class MetronomeActivity extends MVVMActivity<MetronomeViewModel> {


    @BindView(R.id.m_header_bg)
    ImageView mHeaderBg;
    @BindView(R.id.m_body_bg)
    ImageView mBodyBg;

    @BindView(R.id.m_speed_text)
    TextView speedText;
    @BindView(R.id.m_speed_slider)
    SeekBar speedBar;

    @BindView(R.id.m_play_sign_selected)
    PlayerSelectedSignView selectedSignView;
    @BindView(R.id.m_needleSkipping)
    NeedleSkippingView needleSkippingView;
    @BindView(R.id.m_play_sign)
    PlayerSignView signView;

    @BindView(R.id.m_rhythm_staff1)
    RhythmBeatView rhythmBeatView1;
    @BindView(R.id.m_rhythm_staff2)
    RhythmBeatView rhythmBeatView2;
    @BindView(R.id.m_play_btn)
    ImageView mPlayBtn;

    @BindView(R.id.m_avatar_btn)
    RCImageView userHeadImg;

    @BindView(R.id.m_action_container)
    FrameLayout mActionContainer;
    @BindView(R.id.m_action_save_deliver)
    LinearLayout mActionSaveDeliver;
    @BindView(R.id.m_action_save)
    TextView mActionSave;

    @BindView(R.id.m_action_save_as_deliver)
    LinearLayout mActionSaveAsDeliver;
    @BindView(R.id.m_action_save_as)
    TextView mActionSaveAs;

    @BindView(R.id.m_action_new)
    TextView mActionNew;

    /**
     * Receives touches from the body view only and opens the whiteboard on a mostly horizontal
     * fling.
     */
    private GestureDetector mGestureDetector;

    /**
     * Built on first use in editViewShow; initEditView drops the reference so the next show builds
     * a dialog from the current data.
     */
    private EditDialog editDialog;
    /**
     * Drives the needle view through the handler; started in playStart and disposed in stop.
     */
    private TimerUtils timerUtils;
    /**
     * start() goes through this countdown, and playback begins only from its finish callback.
     */
    private CountdownUtils countdownUtils;

    /**
     * Holds the staff columns; its callback spreads them over the two beat views and writes them
     * back to MetronomeDataUtils.
     */
    private StaffDataUtils staffUtils;
    private SequencerDataUtils sequencerDataUtils;
    /**
     * Created once in initSequencer; every later initSequencer call disposes and rebuilds its
     * tracks instead of replacing it.
     */
    private ConductorUtils conductorUtils;
    /**
     * Created once; messages with what equal to 1 read the conductor's tick position and move the
     * needle.
     */
    private Handler handler;

    /**
     * Sources of the current rhythm; setDataFrom also writes the value to the disk cache so
     * initData can restore it when no id is passed, and initEditMenu chooses the save actions from
     * it.
     */
    public static final int DATAFROM_NEW = 0;
    public static final int DATAFROM_COMMON = 1;
    public static final int DATAFROM_USER = 2;
    public static final int DATAFROM_OTHER = 3;

    /**
     * Request code for picking a rhythm in CommonRhythmActivity, answered in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOSE_CM_RHYTHM = 1001;
    /**
     * Assign through setDataFrom so the cached copy stays in step with this field.
     */
    public int dataFrom = DATAFROM_NEW;
    private MyUserRhythmEditDialog myUserRhythmEditDialog;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_metronome;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // The version check runs before init(), and init() must finish before any staff event
        // arrives, because the event handlers use staffUtils and conductorUtils without null
        // checks.
        super.initViewsAndEvents(savedInstanceState);

        CheckVersionService checkVersionService = new CheckVersionService();
        checkVersionService.init(this).checkVsersion(false);
        init();
    }

    @Override
    protected int getScreenOrientation() {
        // The screen is fixed to reverse landscape whatever the device rotation.
        return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        if (eventCenter != null) {
            // Staff edits arrive as events. Each branch unpacks its map by key name, and the key
            // names do not always match the variable they fill.
            if (eventCenter.getEventCode() == 30) {//业务-改变小节音符时值
                // Each branch casts the event data to a Map without a check, so a sender must post
                // a Map with these keys for the matching code.
                Map<String, Object> params = (Map<String, Object>) eventCenter.getData();
                String noteValue = ConvertUtils.toStr(params.get("restValue"));
                int elementId = ConvertUtils.toInt(params.get("groupId"));
                int musicGroupId = ConvertUtils.toInt(params.get("musicGroupId"));
                int staffId = ConvertUtils.toInt(params.get("staffLine"));
                boolean isUp = ConvertUtils.toBoolean(params.get("isUp"));
                int trackIndex = ConvertUtils.toInt(params.get("trackIndex"));

                staffUtils.StaffChange_BySubItemChanged(noteValue, elementId, staffId, musicGroupId, trackIndex, isUp);
            } else if (eventCenter.getEventCode() == 32) {
                // Changing the sub count rebuilds the staff and disposes the conductor's tracks,
                // so playback is stopped before anything is replaced.
                stop();
                Map<String, Object> params = (Map<String, Object>) eventCenter.getData();
                int subNum = ConvertUtils.toInt(params.get("subNum"));
                // The staff helper is reset before the new sub count is stored, then both beat
                // views are emptied and DataBindStaff refills them from the updated data.
                staffUtils.init();
                MetronomeDataUtils.changeSubCount(subNum);

                rhythmBeatView1.removeAllItem();
                rhythmBeatView1.clearData();
                rhythmBeatView2.removeAllItem();
                rhythmBeatView2.clearData();
                staffUtils.DataBindStaff();
                // The tracks are recreated here with createTracks only; the full note and hat
                // tracks of initSequencer are not rebuilt in this branch.
                conductorUtils.dispose();
                conductorUtils.createTracks();
            } else if (eventCenter.getEventCode() == 31) {
                Map<String, Object> params = (Map<String, Object>) eventCenter.getData();
                int beatIndex = ConvertUtils.toInt(params.get("groupId"));
                int subIndex = ConvertUtils.toInt(params.get("columnId"));
                // The "musicGroupId" entry is read as the track index, and the group id passed on
                // is looked up from it through getPlayerType.
                int trackIndex = ConvertUtils.toInt(params.get("musicGroupId"));
                String handValue = ConvertUtils.toStr(params.get("handValue"));
                int musicGroupId = MetronomeDataUtils.getPlayerType(trackIndex);
                staffUtils.staffChange_ByHandChanged(beatIndex, subIndex, handValue, musicGroupId);
            } else if (eventCenter.getEventCode() == 34) {
                Map<String, Object> params = (Map<String, Object>) eventCenter.getData();
                int voiceType = ConvertUtils.toInt(params.get("voiceType"));
                int musicGroupId = ConvertUtils.toInt(params.get("musicGroupId"));
                int beatIndex = ConvertUtils.toInt(params.get("beatId"));
                int subNum = ConvertUtils.toInt(params.get("subId"));
                int trackIndex = ConvertUtils.toInt(params.get("trackIndex"));
                // Adds a single sub event to the sequencer; the staff data is left as it is.
                sequencerDataUtils.addSubEvent(musicGroupId, trackIndex, voiceType, beatIndex, subNum);
            } else if (eventCenter.getEventCode() == 33) {

                Map<String, Object> params = (Map<String, Object>) eventCenter.getData();
                int staffSpace = ConvertUtils.toInt(params.get("staffSpace"));
                int musicGroupId = ConvertUtils.toInt(params.get("musicGroupId"));
                boolean checked = ConvertUtils.toBoolean(params.get("isSelected"));
                // The "isUp" flag is passed on as the hat-key flag, and "musicObj" must already
                // hold a JSONArray or the cast throws.
                boolean isHatKey = ConvertUtils.toBoolean(params.get("isUp"));
                JSONArray groupIds = (JSONArray) params.get("musicObj");
                int trackIndex = ConvertUtils.toInt(params.get("trackIndex"));

                // Staff data is updated first, then the tracks for the same group and track index
                // are brought in line with the new selection.
                staffUtils.UpdateStaffData_MusicSelectedChanged(musicGroupId, trackIndex, checked, staffSpace, isHatKey, groupIds);
                updateSeuencer(musicGroupId, trackIndex, checked);
            }

        }
    }

    /**
     * Keeps playback tracks in step with a group being checked or unchecked. Groups 1, 2 and 9
     * rebuild the shared hat track whether checked or not; for example group 2 removes track 7 and
     * calls CreateAllHatTrack. Any other group resolves its track id through the enums and then
     * either creates a track for trackIndex or removes that track.
     */
    protected void updateSeuencer(int group_id, int trackIndex, boolean checked) {
        // hi-hat groups share one track that is rebuilt as a whole
        int[] arrGroupId = new int[]{1, 2, 9};
        if (StrUtils.contains(arrGroupId, group_id)) {
            // The old hat track is removed before CreateAllHatTrack builds it again from the
            // current selection.
            conductorUtils.removeTrack(7);
            sequencerDataUtils.CreateAllHatTrack();
        } else {
            // Track id is resolved through the group's description and the key enum. A checked
            // group gets a new track for that trackIndex; an unchecked one has its track removed.
            String name = Constant.musicGroupEnum.valueOf(group_id).getDescription();
            Constant.MusicalKeyType key = Constant.MusicalKeyType.valueOf(name);
            // track_id is used only in the unchecked branch; the checked branch builds its track
            // from group_id and trackIndex.
            int track_id = Constant.MusicalKeyType.getTrakId(key.getValue());
            if (checked) {
                sequencerDataUtils.CreateTrackByTrackId(group_id, trackIndex);
            } else {
                conductorUtils.removeTrack(track_id);
            }
        }
    }

    @Override
    protected boolean isBindEventBus() {
        // Registers this screen on the event bus so onEventComing receives the staff events.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CHOSE_CM_RHYTHM) {
            if (resultCode == RESULT_OK) {
                // Playback stops as soon as a pick returns, even if the id check below then
                // returns early.
                stop();
                int id = data.getIntExtra("id", 0);
                // An id of 0 means nothing usable was picked; the data source is left unchanged.
                if (id == 0) return;
                setDataFrom(DATAFROM_COMMON);
                // The loaded rhythm arrives through the getMusicData observer set up in init().
                getViewModel().getCommonMusic(id);
            }

        } else if (requestCode == 1) {

            // For request code 1, any result other than RESULT_OK, including a cancel, shows the
            // failure toast.
            if (resultCode == RESULT_OK) {
                ToastUtils.showShort("分享成功");
            } else {
                ToastUtils.showShort("分享失败");
            }
        } else {
            // QQ share request code
            if (requestCode == 10103) {
                Tencent.onActivityResultData(requestCode, resultCode, data, QQService.shareListener);
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截菜单键
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            // The menu key is consumed so it has no effect on this screen.
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //拦截BACK键，需重写 onKeyDown 不要调用父类的onKeyDown方法
            long DOUBLE_TIME = 2000;
            // Exit needs two back presses within 2000 ms. For example, a press at t=10000 shows
            // the hint and records 10000; a press at 11500 (gap 1500) exits, while a press at
            // 12500 (gap 2500) shows the hint again and records 12500.
            long currentTime = System.currentTimeMillis();

            // lastBackPressTime starts at 0, so the first back press always shows the hint.
            if (currentTime - lastBackPressTime > DOUBLE_TIME) {
                ToastUtils.showShort(getResources().getString(R.string.exit_hint));
                lastBackPressTime = currentTime;
            } else {
                System.gc();
                AppUtils.exitApp();
            }
            // Back is consumed in both branches, so the default back handling of the parent never
            // runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private long lastBackPressTime = 0;

    @Override
    protected void onResume() {
        super.onResume();

        // The MIDI output is opened on every resume and closed in onStop, so the two calls stay
        // paired across visibility changes.
        MidiUtils.open();
    }

    @Override
    protected void onStop() {
        // Playback stops before the MIDI output closes, so the conductor is not running when its
        // output goes away.
        stop();
        MidiUtils.close();

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed if it exists and the reference is cleared.
        if (editDialog != null) {
            editDialog.dismiss();
            editDialog = null;
        }
    }


    @OnClick({R.id.m_add_btn, R.id.m_close_btn, R.id.m_sub_btn, R.id.m_share_btn, R.id.m_play_btn, R.id.m_music_btn, R.id.m_play_sign, R.id.m_body, R.id.m_users_btn, R.id.m_avatar_btn, R.id.m_edit})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.m_play_btn:
                // The play button toggles according to the conductor's playing state; a countdown
                // in progress is not yet playing, so a second tap starts another countdown.
                if (conductorUtils.isPlay()) {
                    stop();
                } else {
                    start();
                }
                break;
            case R.id.m_play_sign:
                // Tapping the clef sign shows the clef picker, and a tap on the body hides it.
                this.selectedSignView.setVisibility(View.VISIBLE);
                break;
            case R.id.m_body:
                this.selectedSignView.setVisibility(View.GONE);
                break;
            case R.id.m_edit:
                editViewShow();
                break;
            case R.id.m_add_btn:
                int raisedSpeed = speedBar.getProgress();
                raisedSpeed += 1;
                // The buttons step the speed by 1 within 40 to 250; at 250, add gives 251 and
                // nothing changes. These bounds apply only to the buttons, not to dragging the
                // bar.
                if (raisedSpeed <= 250) {
                    speedBar.setProgress(raisedSpeed);
                    changeSpeed();
                }
                break;
            case R.id.m_sub_btn:
                int loweredSpeed = speedBar.getProgress();
                loweredSpeed -= 1;
                if (loweredSpeed >= 40) {
                    speedBar.setProgress(loweredSpeed);
                    changeSpeed();
                }
                break;
            case R.id.m_music_btn:
                readyGoForResult(CommonRhythmActivity.class, REQUEST_CODE_CHOSE_CM_RHYTHM);
                break;
            case R.id.m_close_btn:
                // Playback stops before the screen finishes.
                stop();
                finish();
                break;
            case R.id.m_users_btn:
                readyGo(FriendActivity.class);
                break;
            case R.id.m_avatar_btn:
                readyGo(UserFragment.class);
                break;

            case R.id.m_share_btn:
                // share() reads the logged-in user's id, so it needs App.sLastLoginUser to be set.
                share();
                break;
        }
    }

    private void share() {
        // The shared link is the service base URL plus the poster path with the current user's id.
        String url = RetrofitApi.getBaseUrl() + "memberUser/poster?userId=" + App.sLastLoginUser.getId();
        JSONObject params = new JSONObject();
        params.put("title", "邀请您加入Drum Hero（鼓动人生）");
        params.put("desc", "为音乐梦想者而生的App");
        params.put("link", url);

        MySharePickerView sharePickerView = new MySharePickerView(this, params, new MySharePickerView.OnCallBackListener() {
            @Override
            public void success() {

            }
        });
        sharePickerView.setOwnerActivity(this);
        sharePickerView.show();
    }

    @OnClick({R.id.m_action_save, R.id.m_action_save_as, R.id.m_action_new, R.id.m_action_container, R.id.m_edit_btn})
    public void actionClick(View view) {
        switch (view.getId()) {
            case R.id.m_action_save:
                // Type 1 is Save and type 2 is Save As; showSaveDialog treats them differently
                // when choosing update or upload.
                showSaveDialog(1);
                break;
            case R.id.m_action_save_as:
                showSaveDialog(2);
                break;
            case R.id.m_action_new:
                // A new rhythm stops playback, marks the source as new (which is also cached),
                // hides the menu and resets all data and views.
                stop();
                setDataFrom(DATAFROM_NEW);
                this.mActionContainer.setVisibility(View.GONE);
                newRhythm();
                break;
            case R.id.m_action_container:
                // Tapping the menu container outside its items closes the menu.
                this.mActionContainer.setVisibility(View.GONE);
                break;
            case R.id.m_edit_btn:
                // Menu items are chosen from dataFrom each time before the menu is shown.
                initEditMenu();
                this.mActionContainer.setVisibility(View.VISIBLE);
                break;

        }
    }


    /**
     * initData runs before the view initializers so they read the data it prepares.
     * initNeedleSkippingView creates the handler and timer before the sequencer exists; the
     * handler reads conductorUtils only when a message arrives. initCountdown comes last because
     * its finish callback plays through conductorUtils.
     */
    private void init() {
        QuickModule.imageProcessor().loadRes(R.drawable.ic_m_bg_header, mHeaderBg);
        QuickModule.imageProcessor().loadRes(R.drawable.ic_m_bg_body, mBodyBg);
        initGesture();
        initData();
        initMainView();
        initEditView();
        initStaffView();
        initNeedleSkippingView();
        initSequencer();
        initCountdown();

        // A successful load replaces the shared data, caches it and re-runs the same initializers
        // as init; the loading dialog closes only on success or error.
        getViewModel().getMusicData().observe(this, listDataResult -> {
            if (listDataResult.showLoading()) {
                showLoadingDialog();
            }
            if (listDataResult.showSuccess()) {
                MetronomeDataUtils.initMusicDataWithData(listDataResult.data);
                MetronomeDataUtils.cacheData();
                initMainView();
                initStaffView();
                initSequencer();
                initEditView();
                dismissLoadingDialog();
            }
            if (listDataResult.showError()) {
                dismissLoadingDialog();
            }
        });
        // Results of save and update calls.
        getViewModel().getLiveDataAction().observe(this, listDataResult -> {
            if (listDataResult.showLoading()) {
                showLoadingDialog();
            } else if (listDataResult.showError()) {
                dismissLoadingDialog();
                ToastUtils.showShort(listDataResult.msg);
            } else if (listDataResult.showSuccess()) {
                dismissLoadingDialog();
                ToastUtils.showShort("保存成功");
                // After any successful save the source becomes DATAFROM_USER, so the menu offers
                // both Save and Save As.
                setDataFrom(DATAFROM_USER);
                JSONObject result = listDataResult.data;
                // If the response has no id, the source still changes, but the data keeps its old
                // id.
                if (result == null || !result.containsKey("id")) return;

                // Storing the server id makes the next Save an update instead of a new upload,
                // because showSaveDialog checks for a non-zero id.
                MetronomeDataUtils.musicData.put("id", result.get("id"));
                MetronomeDataUtils.cacheData();
            }
        });
    }

    /**
     * Only flings longer than 30 px horizontally and more horizontal than vertical open the
     * whiteboard. For example, on a 1920 px wide screen a fling from x=1500 to x=1400 starts in
     * the right half and moves 100 px left, so it opens with backgroundType 0; a fling from x=400
     * to x=600 opens with backgroundType 1.
     */
    private void initGesture() {
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float x1 = e1.getX();
                float x2 = e2.getX();
                float y1 = e1.getY();
                float y2 = e2.getY();
                float VxGap = Math.abs(x1 - x2);
                float VyGap = Math.abs(y1 - y2);
                if (VyGap > VxGap) {
                    return false;
                }
                // screen width comes from SystemUtils; the start point is compared with half of
                // it.
                int[] sizes = SystemUtils.getScreenSize(getMContext());
                int width = sizes[0];
                if (x1 - x2 > 30 && x1 > width / 2) {
                    Bundle extras = new Bundle();
                    extras.putInt("backgroundType", 0);
                    readyGo(WhiteBoardActivity.class, extras);
                } else if (x2 - x1 > 30 && (x1 < width / 2)) {
                    Bundle extras = new Bundle();
                    extras.putInt("backgroundType", 1);
                    readyGo(WhiteBoardActivity.class, extras);
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
        // The listener returns false so the body view still gets the touch and its click, which
        // hides the clef picker, keeps working.
        findViewById(R.id.m_body).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                return false;
            }
        });
    }

    /**
     * With no id extra (0), the cached source is restored, defaulting to 0 (DATAFROM_NEW) when the
     * cache is blank, and the cached data is loaded synchronously and handed to the view model.
     * With an id, the source comes from the "from" extra and the rhythm is fetched, arriving
     * through the getMusicData observer.
     */
    private void initData() {
        Intent intent = getIntent();
        int id = intent.getIntExtra("id", 0);
        int from = intent.getIntExtra("from", DATAFROM_NEW);

        if (id == 0) {
            String dataFromStr = CacheDiskUtils.getInstance().getString("CACHE_MUSIC_FROM");
            int dataFromIndex = 0;
            if (StrUtils.isNotBlank(dataFromStr)) {
                dataFromIndex = ConvertUtils.toInt(dataFromStr);
            }
            dataFrom = dataFromIndex;
            setDataFrom(dataFrom);
            MetronomeDataUtils.init(true);
            getViewModel().setUserMusic(MetronomeDataUtils.musicData);
        } else {
            setDataFrom(from);
            getViewModel().getUserMusic(id);
        }
    }

    /**
     * Re-run after each data change: the avatar loads only for a logged-in user with a non-blank
     * URL, and the speed bar and clef views are set from the shared data.
     */
    private void initMainView() {
        User user = App.sLastLoginUser;
        String imageUrl = "";
        if (user != null) {
            imageUrl = user.getHeadImageUrl();
            if (StrUtils.isNotBlank(imageUrl)) {
                QuickModule.imageProcessor().loadNet(imageUrl, userHeadImg);
            }
        }

        int speed = MetronomeDataUtils.getSpeed();
        this.speedText.setText(ConvertUtils.toStr(speed));
        this.speedBar.setProgress(speed);
        // The label follows the bar while it is dragged, but the new speed is applied only when
        // the touch is released.
        this.speedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                speedText.setText(ConvertUtils.toStr(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                changeSpeed();
            }
        });

        String clef = MetronomeDataUtils.getClef();
        this.signView.setCleftText(clef);
        this.selectedSignView.setClefChecked(clef);

        // Choosing a clef in the picker stops playback, changes the clef and rebuilds the staff
        // and tracks.
        this.selectedSignView.setCallBack(new PlayerSelectedSignView.SignSelectedInterface() {
            @Override
            public void callBackBySign(String key) {
                changeClef(key);
            }
        });

    }

    private void editViewShow() {
        // The dialog is created once and reused until initEditView clears the reference.
        if (this.editDialog == null) {
            this.editDialog = new EditDialog(this, new EditDialog.OnCloseListener() {
                @Override
                public void colse() {
                }
            });
            this.editDialog.setOwnerActivity(this);
            this.editDialog.create();
        }
        this.editDialog.show();
    }

    private void initEditView() {
        // Clearing the reference after a data change makes the next edit dialog start from the new
        // data.
        this.editDialog = null;
    }

    /**
     * Empties both beat views, creates staffUtils and its update callback once, then resets it and
     * loads the current staff list from the shared data.
     */
    private void initStaffView() {
        this.rhythmBeatView1.removeAllItem();
        this.rhythmBeatView1.clearData();
        this.rhythmBeatView2.removeAllItem();
        this.rhythmBeatView2.clearData();

        if (this.staffUtils == null) {
            this.staffUtils = new StaffDataUtils();
            this.staffUtils.setCallBack(new StaffDataUtils.UpdateStaffInterface() {
                @Override
                public void callBackUpdateStaff(int column_id) {
                    // Columns are split at beatCount / 2. With 8 beats the boundary is 4: columns
                    // 0–3 go to the first view and 4–7 to the second at index column − 4, so
                    // column 5 lands at index 1. With 7 beats the boundary is 3, giving the first
                    // view 3 columns and the second 4.
                    int beatCount = MetronomeDataUtils.getBeatCount();
                    int boundaryId = beatCount / 2;
                    // A column id of −1 redraws every column; any other id updates just that
                    // column in its view.
                    if (column_id == -1) {
                        JSONArray arr1 = new JSONArray();
                        JSONArray arr2 = new JSONArray();
                        JSONArray ds = staffUtils.getMutipleStaff();
                        for (int i = 0; i < ds.size(); i++) {
                            JSONObject item = ds.getJSONObject(i);
                            if (i < boundaryId) {
                                arr1.add(item);
                            } else {
                                arr2.add(item);
                            }
                        }
                        rhythmBeatView1.setBeatDataList(arr1);
                        rhythmBeatView2.setBeatDataList(arr2);
                    } else {
                        JSONArray ds = staffUtils.getMutipleStaff();
                        if (column_id < boundaryId) {
                            rhythmBeatView1.setBeatDataById(ds.getJSONObject(column_id), column_id);
                        } else {
                            rhythmBeatView2.setBeatDataById(ds.getJSONObject(column_id), column_id - boundaryId);
                        }
                    }

                    // Each staff update, full or single-column, writes the whole staff back to the
                    // shared data.
                    MetronomeDataUtils.changeStaff(staffUtils.getMutipleStaff());
                }
            });
        }
        this.staffUtils.init();
        this.staffUtils.setMutipleStaff(MetronomeDataUtils.getStaffList());
    }

    private void initNeedleSkippingView() {
        if (handler == null) {
            // A Handler built with no Looper argument attaches to the current thread's Looper,
            // which is the main thread here, so needle updates run on the UI thread.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 1) {
                        long tickPosition = conductorUtils.getTickPosition();

                        if (needleSkippingView != null) {
                            needleSkippingView.setStaffData(tickPosition);
                        }
                    }
                    super.handleMessage(msg);
                }
            };
        }

        if (this.timerUtils == null) {
            timerUtils = new TimerUtils();
        }
    }

    private void initSequencer() {
        // ConductorUtils and SequencerDataUtils are created together once, and the sequencer adds
        // its tracks to this conductor.
        if (this.conductorUtils == null) {
            this.conductorUtils = new ConductorUtils();
            this.conductorUtils.init(getMContext());
            this.sequencerDataUtils = new SequencerDataUtils();
            this.sequencerDataUtils.setConductorUtils(conductorUtils);
        }


        // Every call disposes the old tracks and builds all tracks from the current data: base
        // tracks, then the non-hat tracks, then the hat track.
        this.conductorUtils.dispose();
        this.conductorUtils.createTracks();
        this.sequencerDataUtils.createAllNoHatTrack();
        this.sequencerDataUtils.CreateAllHatTrack();
    }

    private void initCountdown() {
        if (this.countdownUtils == null) {
            this.countdownUtils = new CountdownUtils();
            // The per-step countdown callback does nothing; only finish matters, and it starts
            // playback.
            this.countdownUtils.init(this, new CountdownUtils.OnCountdownListener() {

                @Override
                public void countdown(int line) {
                }

                @Override
                public void finish() {

                    playStart();
                }
            });
        }
    }

    /**
     * Resets the shared data without the cache flag used by initData and rebuilds the same parts
     * as a successful load; the new data is not written to cache here.
     */
    private void newRhythm() {
        MetronomeDataUtils.initData(false);
        initMainView();
        initStaffView();
        initSequencer();
        initEditView();
    }

    private void start() {
        this.countdownUtils.playerStart();
    }

    /**
     * Milliseconds per beat are 60000 / speed, halved when the note value is 8. For example, speed
     * 120 gives 500 ms, or 250 ms for eighth notes; speed 70 gives 857 by integer division. Speed
     * must be non-zero or the division throws.
     */
    private void playStart() {
        int speed = MetronomeDataUtils.getSpeed();
        int speedTime = 60 * 1000 / speed;
        int note = MetronomeDataUtils.getNote();
        if (note == 8) {
            speedTime = speedTime / 2;
        }

        Animation rotateAnim = AnimationUtils.loadAnimation(getMContext(), R.anim.scale);
        // The play button's scale animation runs once per beat at the computed duration.
        rotateAnim.setDuration(speedTime);
        mPlayBtn.setImageDrawable(getDrawable(R.drawable.ic_m_play_playing));
        mPlayBtn.startAnimation(rotateAnim);
        this.needleSkippingView.setVisibility(View.VISIBLE);
        // The needle timer starts before the conductor so tick reads have a handler ready as soon
        // as playback begins.
        timerUtils.startTimer(handler);
        this.conductorUtils.play();
    }

    /**
     * Also cancels a pending countdown, so a tap on stop during the countdown keeps playback from
     * starting.
     */
    private void stop() {
        this.conductorUtils.stop();
        mPlayBtn.clearAnimation();
        mPlayBtn.setImageDrawable(getDrawable(R.drawable.ic_m_play));
        this.needleSkippingView.setVisibility(View.GONE);
        timerUtils.dispose();
        this.countdownUtils.cancel();
    }

    /**
     * Stores the bar's value as the speed and recomputes the beat duration as in playStart. For
     * example, speed 90 gives 666 ms, or 333 ms for eighth notes. A running animation is retimed,
     * then the conductor's speed changes.
     */
    private void changeSpeed() {
        int speed = speedBar.getProgress();
        MetronomeDataUtils.changeSpeed(speed);
        int speedTime = 60 * 1000 / speed;
        int note = MetronomeDataUtils.getNote();
        if (note == 8) {
            speedTime = speedTime / 2;
        }
        if (mPlayBtn.getAnimation() != null) {
            mPlayBtn.getAnimation().setDuration(speedTime);
        }
        this.conductorUtils.setSpeed(speed);
    }

    /**
     * Playback stops only if it is running; the new clef is stored, shown, the picker is hidden
     * and the staff, tracks and edit dialog are rebuilt.
     */
    private void changeClef(String clef) {
        if (this.conductorUtils.isPlay()) {
            stop();
        }
        MetronomeDataUtils.changeClef(clef);
        this.signView.setCleftText(clef);
        this.selectedSignView.setVisibility(View.GONE);
        initStaffView();
        initSequencer();
        initEditView();
    }

    private void setDataFrom(int type) {
        dataFrom = type;
        // The cached source is what initData restores when the screen opens without an id.
        CacheDiskUtils.getInstance().put("CACHE_MUSIC_FROM", ConvertUtils.toStr(type));
    }

    /**
     * New rhythms offer Save only, common and other rhythms offer Save As only, and user rhythms
     * offer both; any other value leaves the items as they were.
     */
    private void initEditMenu() {
        if (dataFrom == DATAFROM_NEW) {
            mActionSaveAs.setVisibility(View.GONE);
            mActionSaveAsDeliver.setVisibility(View.GONE);
            mActionSave.setVisibility(View.VISIBLE);
            mActionSaveDeliver.setVisibility(View.VISIBLE);
        } else if (dataFrom == DATAFROM_COMMON) {
            mActionSaveAs.setVisibility(View.VISIBLE);
            mActionSaveAsDeliver.setVisibility(View.VISIBLE);
            mActionSave.setVisibility(View.GONE);
            mActionSaveDeliver.setVisibility(View.GONE);
        } else if (dataFrom == DATAFROM_USER) {
            mActionSaveAs.setVisibility(View.VISIBLE);
            mActionSaveAsDeliver.setVisibility(View.VISIBLE);
            mActionSave.setVisibility(View.VISIBLE);
            mActionSaveDeliver.setVisibility(View.VISIBLE);
        } else if (dataFrom == DATAFROM_OTHER) {
            mActionSaveAs.setVisibility(View.VISIBLE);
            mActionSaveAsDeliver.setVisibility(View.VISIBLE);
            mActionSave.setVisibility(View.GONE);
            mActionSaveDeliver.setVisibility(View.GONE);
        }
    }

    /**
     * Saving requires a VIP user; others get a toast and the VIP prompt. The dialog is prefilled
     * with the current name and category.
     */
    private void showSaveDialog(int type) {
        this.mActionContainer.setVisibility(View.GONE);
        if (!App.sLastLoginUser.isVip()) {
            ToastUtils.showShort("正式会员才能保存节奏");
            ComponentUtils.showVipQy(this);
            return;
        }
        int categoryId = MetronomeDataUtils.musicData.getIntValue("categoryId");
        String musicName = MetronomeDataUtils.musicData.getString("musicName");
        String title = (type == 1) ? "节奏保存" : "节奏另存为";
        myUserRhythmEditDialog =
                new MyUserRhythmEditDialog(getMContext()).setOnConfirmListener(new MyUserRhythmEditDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(int category, String name) {
                        // The chosen name and category are written into the shared data before the
                        // request, so they stay even if the save fails.
                        JSONObject musicData = MetronomeDataUtils.musicData;
                        musicData.put("musicName", name);
                        musicData.put("categoryId", category);
                        Map<String, Object> params = new HashMap<>();
                        params.put("musicName", name);
                        params.put("categoryId", category);
                        params.put("clef", musicData.getString("clef"));
                        params.put("musicJson", musicData.getString("musicJson"));
                        params.put("myMusic", musicData.getString("myMusic"));
                        params.put("speed", musicData.getIntValue("speed"));
                        params.put("subs", musicData.getIntValue("subs"));

                        // Save on a rhythm that already has a server id updates it; Save As, or a
                        // rhythm with id 0, uploads a new one. For example, a new rhythm saved
                        // once uploads, the observer stores the returned id, and the next Save
                        // updates that id.
                        if (type != 2 && musicData.getIntValue("id") != 0) {
                            params.put("id", musicData.getIntValue("id"));
                            getViewModel().updateUserMusic(params);
                        } else {
                            getViewModel().uploadUserMusic(params);
                        }
                    }
                });
        myUserRhythmEditDialog.setDefaultName(musicName);
        myUserRhythmEditDialog.setDefaultCategoryId(categoryId);
        myUserRhythmEditDialog.setTitle(title);
        myUserRhythmEditDialog.show();
    }


}

/*
 * Looks up the metronome screen's views inside a root view, stores them in the activity's fields,
 * and sends taps on sixteen views to the activity's click or actionClick handler. The constructor
 * does all lookups and listener wiring in one pass. unbind reverses that work by nulling the
 * activity's view fields and detaching every listener. Both the activity and each view that got a
 * listener are kept in fields between the two calls, so unbind can reach them. A binding can be
 * unbound only once.
 */
package com.lanlelin.music.ui.metronome;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlelin.music.R;
import com.lanlelin.music.ui.metronome.view.PlayerSelectedSignView;
import com.lanlelin.music.ui.metronome.view.PlayerSignView;
import com.lanlelin.music.view.RCImageView;
import com.lanlelin.music.view.rhythm.NeedleSkippingView;
import com.lanlelin.music.view.rhythm.RhythmBeatView;

public class MetronomeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind sets it to null; a null value marks the binding as
     * already cleared.
     */
    private MetronomeActivity target;
    /**
     * Each of these fields keeps one view that received a click listener, so unbind can detach it
     * later. Views that are only stored in the activity, with no listener, are not kept here.
     */
    private View view2131230824;
    private View view2131230877;
    private View view2131230840;
    private View view2131230844;
    private View view2131230842;
    private View view2131230843;
    private View view2131230884;
    private View view2131230831;
    private View view2131231301;
    private View view2131230820;
    private View view2131230933;
    private View view2131230930;
    private View view2131230914;
    private View view2131230924;
    private View view2131230904;
    private View view2131230870;

    /**
     * Binds against the window's decor view, so ids anywhere in the window's hierarchy resolve.
     * The content must already be in place when this runs, or the required lookups fail.
     */
    public MetronomeActivity_ViewBinding(MetronomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because every anonymous listener below captures it. Each required lookup
     * throws if the id is absent from source, and its description string names the field or method
     * in the error.
     */
    public MetronomeActivity_ViewBinding(final MetronomeActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each view that needs both a field or handler and a kept
        // reference.
        View view;
        target.speedBar = Utils.findRequiredViewAsType(source, R.id.m_speed_slider, "field 'speedBar'", SeekBar.class);
        target.speedText = Utils.findRequiredViewAsType(source, R.id.m_speed_text, "field 'speedText'", TextView.class);
        // Uses two steps here, unlike plain fields. The same view is kept for its listener and
        // also cast for the activity's field, and castView fails if the view is not an
        // RCImageView.
        view = Utils.findRequiredView(source, R.id.m_avatar_btn, "field 'userHeadImg' and method 'click'");
        target.userHeadImg = Utils.castView(view, R.id.m_avatar_btn, "field 'userHeadImg'", RCImageView.class);
        view2131230824 = view;
        // ButterKnife's DebouncingOnClickListener calls doClick only while its shared enabled flag
        // is set. That flag is shared by all instances, so a second tap on any bound view is
        // dropped until the first tap's handling has been posted through.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Field only, no handler, so no reference is kept for unbind.
        target.selectedSignView = Utils.findRequiredViewAsType(source, R.id.m_play_sign_selected, "field 'selectedSignView'", PlayerSelectedSignView.class);
        view = Utils.findRequiredView(source, R.id.m_play_sign, "field 'signView' and method 'click'");
        target.signView = Utils.castView(view, R.id.m_play_sign, "field 'signView'", PlayerSignView.class);
        view2131230877 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.rhythmBeatView1 = Utils.findRequiredViewAsType(source, R.id.m_rhythm_staff1, "field 'rhythmBeatView1'", RhythmBeatView.class);
        target.rhythmBeatView2 = Utils.findRequiredViewAsType(source, R.id.m_rhythm_staff2, "field 'rhythmBeatView2'", RhythmBeatView.class);
        // The container and the new, save and save-as views all route to actionClick rather than
        // click. The tapped view is passed through, so actionClick learns which of its five
        // sources fired.
        view = Utils.findRequiredView(source, R.id.m_action_container, "field 'mActionContainer' and method 'actionClick'");
        target.mActionContainer = Utils.castView(view, R.id.m_action_container, "field 'mActionContainer'", FrameLayout.class);
        view2131230840 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_action_new, "field 'mActionNew' and method 'actionClick'");
        target.mActionNew = Utils.castView(view, R.id.m_action_new, "field 'mActionNew'", TextView.class);
        view2131230844 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_action_save, "field 'mActionSave' and method 'actionClick'");
        target.mActionSave = Utils.castView(view, R.id.m_action_save, "field 'mActionSave'", TextView.class);
        view2131230842 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_action_save_as, "field 'mActionSaveAs' and method 'actionClick'");
        target.mActionSaveAs = Utils.castView(view, R.id.m_action_save_as, "field 'mActionSaveAs'", TextView.class);
        view2131230843 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionClick(p0);
            }
        });
        // These two layouts are fields only; taps on them are not wired here.
        target.mActionSaveDeliver = Utils.findRequiredViewAsType(source, R.id.m_action_save_deliver, "field 'mActionSaveDeliver'", LinearLayout.class);
        target.mActionSaveAsDeliver = Utils.findRequiredViewAsType(source, R.id.m_action_save_as_deliver, "field 'mActionSaveAsDeliver'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.m_play_btn, "field 'mPlayBtn' and method 'click'");
        target.mPlayBtn = Utils.castView(view, R.id.m_play_btn, "field 'mPlayBtn'", ImageView.class);
        view2131230884 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.needleSkippingView = Utils.findRequiredViewAsType(source, R.id.m_needleSkipping, "field 'needleSkippingView'", NeedleSkippingView.class);
        target.mHeaderBg = Utils.findRequiredViewAsType(source, R.id.m_header_bg, "field 'mHeaderBg'", ImageView.class);
        target.mBodyBg = Utils.findRequiredViewAsType(source, R.id.m_body_bg, "field 'mBodyBg'", ImageView.class);
        // From here on, views are only listened to and are not stored in activity fields, so
        // unbind just detaches their listeners.
        view = Utils.findRequiredView(source, R.id.m_close_btn, "method 'click'");
        view2131230831 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_edit, "method 'click'");
        view2131231301 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_add_btn, "method 'click'");
        view2131230820 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_sub_btn, "method 'click'");
        view2131230933 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_body, "method 'click'");
        view2131230930 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_music_btn, "method 'click'");
        view2131230914 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_users_btn, "method 'click'");
        view2131230924 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_share_btn, "method 'click'");
        view2131230904 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // m_edit_btn routes to actionClick, while m_edit above routes to click.
        view = Utils.findRequiredView(source, R.id.m_edit_btn, "method 'actionClick'");
        view2131230870 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target to a local and nulls the field first, so a second unbind call hits the
        // null check and throws instead of clearing twice.
        MetronomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this block, any activity code that touches these fields gets null.
        target.speedBar = null;
        target.speedText = null;
        target.userHeadImg = null;
        target.selectedSignView = null;
        target.signView = null;
        target.rhythmBeatView1 = null;
        target.rhythmBeatView2 = null;
        target.mActionContainer = null;
        target.mActionNew = null;
        target.mActionSave = null;
        target.mActionSaveAs = null;
        target.mActionSaveDeliver = null;
        target.mActionSaveAsDeliver = null;
        target.mPlayBtn = null;
        target.needleSkippingView = null;
        target.mHeaderBg = null;
        target.mBodyBg = null;

        // Each listener captures the activity, so detaching it breaks the
        // view-to-listener-to-activity chain once the views outlive the binding.
        view2131230824.setOnClickListener(null);
        view2131230824 = null;
        view2131230877.setOnClickListener(null);
        view2131230877 = null;
        view2131230840.setOnClickListener(null);
        view2131230840 = null;
        view2131230844.setOnClickListener(null);
        view2131230844 = null;
        view2131230842.setOnClickListener(null);
        view2131230842 = null;
        view2131230843.setOnClickListener(null);
        view2131230843 = null;
        view2131230884.setOnClickListener(null);
        view2131230884 = null;
        view2131230831.setOnClickListener(null);
        view2131230831 = null;
        view2131231301.setOnClickListener(null);
        view2131231301 = null;
        view2131230820.setOnClickListener(null);
        view2131230820 = null;
        view2131230933.setOnClickListener(null);
        view2131230933 = null;
        view2131230930.setOnClickListener(null);
        view2131230930 = null;
        view2131230914.setOnClickListener(null);
        view2131230914 = null;
        view2131230924.setOnClickListener(null);
        view2131230924 = null;
        view2131230904.setOnClickListener(null);
        view2131230904 = null;
        view2131230870.setOnClickListener(null);
        view2131230870 = null;
    }
}

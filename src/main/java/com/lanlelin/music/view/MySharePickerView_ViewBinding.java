/*
 * Binds five views in a share picker to the picker's click(View) method, and later unbinds them.
 * The constructor looks up each view under the given root, keeps it in a field and gives it a
 * debouncing click listener that passes the clicked view to target.click, so the target tells the
 * views apart by the view it receives. unbind must come after construction and only once: it drops
 * the target and clears every listener and field.
 */
package com.lanlelin.music.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlelin.music.R;

public class MySharePickerView_ViewBinding implements Unbinder {
    private MySharePickerView target;

    private View view7f0901dc;
    private View view7f090243;
    private View view7f090240;
    private View view7f090242;
    private View view7f090241;

    public MySharePickerView_ViewBinding(MySharePickerView target) {
        // With no root given, the views are searched for in the target's window decor view, so
        // that window must already hold all five of them.
        this(target, target.getWindow().getDecorView());
    }

    public MySharePickerView_ViewBinding(final MySharePickerView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source, so a layout missing any of the
        // five views fails here, during construction, rather than on a click.
        view = Utils.findRequiredView(source, R.id.m_close_btn, "method 'click'");
        view7f0901dc = view;
        // Each listener captures target from the constructor parameter, not the field, so nulling
        // the field in unbind does not stop it; only removing the listener does.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_share_weixin, "method 'click'");
        view7f090243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_share_pengyouquan, "method 'click'");
        view7f090240 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_share_weibo, "method 'click'");
        view7f090242 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_share_qq, "method 'click'");
        view7f090241 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of passing silently, since the view fields below would
        // already be null.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each listener removes the views' references to the target.
        view7f0901dc.setOnClickListener(null);
        view7f0901dc = null;
        view7f090243.setOnClickListener(null);
        view7f090243 = null;
        view7f090240.setOnClickListener(null);
        view7f090240 = null;
        view7f090242.setOnClickListener(null);
        view7f090242 = null;
        view7f090241.setOnClickListener(null);
        view7f090241 = null;

    }
}

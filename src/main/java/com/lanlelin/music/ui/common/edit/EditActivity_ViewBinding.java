/*
 * Connects EditActivity to its layout. The constructor assigns the four view fields and gives the
 * area input a debouncing click listener that forwards to click. unbind clears the fields and that
 * listener, and throws if it is called a second time.
 */
package com.lanlelin.music.ui.common.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlelin.music.R;

public class EditActivity_ViewBinding implements Unbinder {
  private EditActivity target;

  private View view2131296683;

  public EditActivity_ViewBinding(EditActivity target) {
    // Looks views up under the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    View view;
    target.mInputPanel = Utils.findRequiredViewAsType(source, R.id.m_input_panel, "field 'mInputPanel'", FrameLayout.class);
    target.mTextInput = Utils.findRequiredViewAsType(source, R.id.m_text_input, "field 'mTextInput'", EditText.class);
    // A single lookup serves both the mAreaInput field and its click handler. castView then checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.m_area_input, "field 'mAreaInput' and method 'click'");
    target.mAreaInput = Utils.castView(view, R.id.m_area_input, "field 'mAreaInput'", TextView.class);
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTips = Utils.findRequiredViewAsType(source, R.id.m_tips, "field 'mTips'", TextView.class);
  }

  @Override
  public void unbind() {
    EditActivity target = this.target;
    // Clearing the target first makes a repeated unbind fail instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputPanel = null;
    target.mTextInput = null;
    target.mAreaInput = null;
    target.mTips = null;

    view2131296683.setOnClickListener(null);
    view2131296683 = null;
  }
}

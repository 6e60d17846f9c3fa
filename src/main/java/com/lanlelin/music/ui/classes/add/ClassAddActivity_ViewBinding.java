/*
 * Wires ClassAddActivity's annotated fields and handlers to its views. The subject field gets both
 * a debounced click listener and a focus listener, the name field is only looked up, and the
 * submit button gets a debounced click listener. The one-argument constructor searches from the
 * window's decor view, so the content view must already be set. unbind clears the fields and
 * listeners and throws if called a second time.
 */
package com.lanlelin.music.ui.classes.add;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlelin.music.R;

public class ClassAddActivity_ViewBinding implements Unbinder {
  private ClassAddActivity target;

  private View view7f090146;

  private View view7f090154;

  public ClassAddActivity_ViewBinding(ClassAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassAddActivity_ViewBinding(final ClassAddActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves the subject field, its click handler and its focus handler, and the view
    // is stored so unbind can detach both listeners.
    view = Utils.findRequiredView(source, R.id.m_subject, "field 'mSubject', method 'click', and method 'focus'");
    target.mSubject = Utils.castView(view, R.id.m_subject, "field 'mSubject'", EditText.class);
    view7f090146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.focus(p0, p1);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.m_name, "field 'mName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_submit_btn, "method 'click'");
    view7f090154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubject = null;
    target.mName = null;

    view7f090146.setOnClickListener(null);
    view7f090146.setOnFocusChangeListener(null);
    view7f090146 = null;
    view7f090154.setOnClickListener(null);
    view7f090154 = null;
  }
}

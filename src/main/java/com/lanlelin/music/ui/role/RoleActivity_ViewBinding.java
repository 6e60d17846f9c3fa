/*
 * Connects RoleActivity's annotated fields and its onClick handler to the views of its layout. The
 * constructor finds each required view under the root view, stores it in the matching target
 * field, and gives the three clickable ids a debouncing listener that forwards to target.onClick.
 * unbind undoes this: it clears the fields and listeners, and it may run only once.
 */
package com.lanlelin.music.ui.role;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlelin.music.R;

public class RoleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind can be detected.
   */
  private RoleActivity target;

  private View mButtonNextView;

  private View mStudentView;

  private View mTeacherView;

  public RoleActivity_ViewBinding(RoleActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity view tree.
    this(target, target.getWindow().getDecorView());
  }

  public RoleActivity_ViewBinding(final RoleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // description string names the field in that error.
    target.mStudentImg = Utils.findRequiredViewAsType(source, R.id.m_student_img, "field 'mStudentImg'", ImageView.class);
    target.mStudentText = Utils.findRequiredViewAsType(source, R.id.m_student_text, "field 'mStudentText'", TextView.class);
    target.mTeacherImg = Utils.findRequiredViewAsType(source, R.id.m_teacher_img, "field 'mTeacherImg'", ImageView.class);
    target.mTeacherText = Utils.findRequiredViewAsType(source, R.id.m_teacher_text, "field 'mTeacherText'", TextView.class);
    target.mCodeInput = Utils.findRequiredViewAsType(source, R.id.m_input_code, "field 'mCodeInput'", EditText.class);
    // m_btn_next is both a field and a click target, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.m_btn_next, "field 'mButtonNext' and method 'onClick'");
    target.mButtonNext = Utils.castView(view, R.id.m_btn_next, "field 'mButtonNext'", Button.class);
    // Kept so unbind can remove the listener later.
    mButtonNextView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on next does not send two
    // update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two role areas have no fields. They are only looked up to attach the click forwarder.
    view = Utils.findRequiredView(source, R.id.m_role_student, "method 'onClick'");
    mStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_role_teacher, "method 'onClick'");
    mTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind call hits the exception above.
    this.target = null;

    target.mStudentImg = null;
    target.mStudentText = null;
    target.mTeacherImg = null;
    target.mTeacherText = null;
    target.mCodeInput = null;
    target.mButtonNext = null;

    mButtonNextView.setOnClickListener(null);
    mButtonNextView = null;
    mStudentView.setOnClickListener(null);
    mStudentView = null;
    mTeacherView.setOnClickListener(null);
    mTeacherView = null;
  }
}

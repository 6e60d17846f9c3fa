/*
 * Binds the activity_role layout: a LinearLayout root with a next Button, a code EditText, and
 * student and teacher groups, each made of a LinearLayout, an ImageView and a TextView. bind
 * resolves all eight children by id in a fixed order and returns a binding only when every one is
 * present. The first absent id ends the search with a NullPointerException that names it. inflate
 * creates the hierarchy from the layout resource and then defers to bind.
 */
package com.lanlelin.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlelin.music.R;

public final class ActivityRoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button mBtnNext;

  @NonNull
  public final EditText mInputCode;

  /**
   * The student and teacher groups use parallel fields of matching types, each bound to its own
   * id, so they refer to separate views.
   */
  @NonNull
  public final LinearLayout mRoleStudent;

  @NonNull
  public final LinearLayout mRoleTeacher;

  @NonNull
  public final ImageView mStudentImg;

  @NonNull
  public final TextView mStudentText;

  @NonNull
  public final ImageView mTeacherImg;

  @NonNull
  public final TextView mTeacherText;

  /**
   * Parameters of the same type appear in pairs, so bind must pass them in this exact order for
   * each view to reach its intended field.
   */
  private ActivityRoleBinding(@NonNull LinearLayout rootView, @NonNull Button mBtnNext,
      @NonNull EditText mInputCode, @NonNull LinearLayout mRoleStudent,
      @NonNull LinearLayout mRoleTeacher, @NonNull ImageView mStudentImg,
      @NonNull TextView mStudentText, @NonNull ImageView mTeacherImg,
      @NonNull TextView mTeacherText) {
    this.rootView = rootView;
    this.mBtnNext = mBtnNext;
    this.mInputCode = mInputCode;
    this.mRoleStudent = mRoleStudent;
    this.mRoleTeacher = mRoleTeacher;
    this.mStudentImg = mStudentImg;
    this.mStudentText = mStudentText;
    this.mTeacherImg = mTeacherImg;
    this.mTeacherText = mTeacherText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout parameters only. The returned view is the root, and the
    // addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order; if both m_btn_next and m_teacher_text are missing, the message
      // names m_btn_next because its break comes first.
      id = R.id.m_btn_next;
      Button mBtnNext = rootView.findViewById(id);
      if (mBtnNext == null) {
        break missingId;
      }

      id = R.id.m_input_code;
      EditText mInputCode = rootView.findViewById(id);
      if (mInputCode == null) {
        break missingId;
      }

      id = R.id.m_role_student;
      LinearLayout mRoleStudent = rootView.findViewById(id);
      if (mRoleStudent == null) {
        break missingId;
      }

      id = R.id.m_role_teacher;
      LinearLayout mRoleTeacher = rootView.findViewById(id);
      if (mRoleTeacher == null) {
        break missingId;
      }

      id = R.id.m_student_img;
      ImageView mStudentImg = rootView.findViewById(id);
      if (mStudentImg == null) {
        break missingId;
      }

      id = R.id.m_student_text;
      TextView mStudentText = rootView.findViewById(id);
      if (mStudentText == null) {
        break missingId;
      }

      id = R.id.m_teacher_img;
      ImageView mTeacherImg = rootView.findViewById(id);
      if (mTeacherImg == null) {
        break missingId;
      }

      id = R.id.m_teacher_text;
      TextView mTeacherText = rootView.findViewById(id);
      if (mTeacherText == null) {
        break missingId;
      }

      // Requires a LinearLayout root, otherwise this cast throws ClassCastException.
      return new ActivityRoleBinding((LinearLayout) rootView, mBtnNext, mInputCode, mRoleStudent,
          mRoleTeacher, mStudentImg, mStudentText, mTeacherImg, mTeacherText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

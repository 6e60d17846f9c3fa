/*
 * Connects ClassSearchActivity's input and list fields to views under a root view. It also routes
 * the input's editor actions to search(EditText). unbind undoes both.
 */
package com.lanlelin.music.ui.classes.search;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelin.music.R;
import com.lanlelin.music.view.MyRecyclerView;

public class ClassSearchActivity_ViewBinding implements Unbinder {
  private ClassSearchActivity target;

  /**
   * Kept so that unbind can remove the editor-action listener from the same view.
   */
  private View searchInputView;

  @UiThread
  public ClassSearchActivity_ViewBinding(ClassSearchActivity target) {
    // With no root given, the search runs from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassSearchActivity_ViewBinding(final ClassSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.m_search_input, "field 'mSearchInput' and method 'search'");
    target.mSearchInput = Utils.castView(view, R.id.m_search_input, "field 'mSearchInput'", EditText.class);
    searchInputView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The event's view is cast to EditText, and whatever search returns is passed back. That
        // value decides whether the editor action counts as handled.
        return target.search(Utils.castParam(p0, "onEditorAction", 0, "search", 0, EditText.class));
      }
    });
    target.mList = Utils.findRequiredViewAsType(source, R.id.m_list, "field 'mList'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassSearchActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchInput = null;
    target.mList = null;

    ((TextView) searchInputView).setOnEditorActionListener(null);
    // Dropping the stored view after detaching its listener releases the last view this binding
    // holds.
    searchInputView = null;
  }
}

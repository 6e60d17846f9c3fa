/*
 * Binds ChatActivity's views and click handlers by resource id, and releases them again in unbind.
 * The constructor fills the activity's message list, input box, record view, record button and
 * input-type icon fields. It routes taps on the input-type, send and more controls to the
 * activity's click method. It keeps those three views so unbind can detach their listeners. unbind
 * must run at most once, after construction.
 */
package com.lanlelin.music.ui.im;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlelin.music.R;
import com.lanlelin.music.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.view.MP3RecordView;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View mInputTypeView;

  private View mSendView;

  private View mMoreView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Uses the window's decor view as the search root, so every id below must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.mListContainer = Utils.findRequiredViewAsType(source, R.id.m_list_container, "field 'mListContainer'", SmartRefreshLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.m_list, "field 'mList'", MyRecyclerView.class);
    target.mInput = Utils.findRequiredViewAsType(source, R.id.m_input, "field 'mInput'", EditText.class);
    target.mp3RecordView = Utils.findRequiredViewAsType(source, R.id.m_record_view, "field 'mp3RecordView'", MP3RecordView.class);
    target.mRcodeBtn = Utils.findRequiredViewAsType(source, R.id.m_record_btn, "field 'mRcodeBtn'", Button.class);
    // The input-type view serves as a field and as a click source, so it is looked up once, cast,
    // and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.m_input_type, "field 'mInputType' and method 'click'");
    target.mInputType = Utils.castView(view, R.id.m_input_type, "field 'mInputType'", ImageView.class);
    mInputTypeView = view;
    // The debouncing listener drops a second tap that arrives before it re-enables, so one tap
    // calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Send and more are click-only: the activity gets no field for them, and only this binding
    // holds the views.
    view = Utils.findRequiredView(source, R.id.m_send, "method 'click'");
    mSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_more, "method 'click'");
    mMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // The null target marks a finished unbind, so a second call fails fast instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListContainer = null;
    target.mList = null;
    target.mInput = null;
    target.mp3RecordView = null;
    target.mRcodeBtn = null;
    target.mInputType = null;

    // Listeners are removed because each anonymous listener captures the activity as target.
    mInputTypeView.setOnClickListener(null);
    mInputTypeView = null;
    mSendView.setOnClickListener(null);
    mSendView = null;
    mMoreView.setOnClickListener(null);
    mMoreView = null;
  }
}

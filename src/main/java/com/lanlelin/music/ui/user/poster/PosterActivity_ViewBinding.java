/*
 * Connects PosterActivity's poster image and save button to the view tree and sends save clicks to
 * its click method; unbind reverses this and may run only once.
 */
package com.lanlelin.music.ui.user.poster;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlelin.music.R;

public class PosterActivity_ViewBinding implements Unbinder {
  private PosterActivity target;

  /**
   * Holds the save button so that unbind can remove its click listener.
   */
  private View view7f090239;

  public PosterActivity_ViewBinding(PosterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PosterActivity_ViewBinding(final PosterActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type, so a layout
    // without these views fails at binding time.
    target.posterView = Utils.findRequiredViewAsType(source, R.id.m_poster_view, "field 'posterView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.m_save_btn, "method 'click'");
    view7f090239 = view;
    // The debouncing wrapper drops clicks that arrive too close together before it calls click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PosterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.posterView = null;

    view7f090239.setOnClickListener(null);
    view7f090239 = null;
  }
}

/*
 * Connects ImageCutterActivity to its layout. The constructor looks up the cutter view and the
 * four buttons in the source view, assigns the view field, and routes each button's clicks through
 * a debouncing listener into the activity's click method. unbind undoes all of this once; a second
 * call throws because the target has already been cleared.
 */
package com.lanlelin.music.ui.common.cutter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlelin.music.R;
import com.renrilix.ymage.cutter.YmageCutterView;

public class ImageCutterActivity_ViewBinding implements Unbinder {
  private ImageCutterActivity target;

  private View view2131296458;

  private View view2131296460;

  private View view2131296461;

  private View view2131296462;

  public ImageCutterActivity_ViewBinding(ImageCutterActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ImageCutterActivity_ViewBinding(final ImageCutterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The
    // description string names the field in that error.
    target.ymageCutterView = Utils.findRequiredViewAsType(source, R.id.cutter_edit_body, "field 'ymageCutterView'", YmageCutterView.class);
    view = Utils.findRequiredView(source, R.id.cutter_edit_back, "method 'click'");
    // Each button is kept in a field so unbind can later detach its listener.
    view2131296458 = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so one rapid double tap
    // leads to a single call of click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cutter_edit_reset, "method 'click'");
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cutter_edit_rotate, "method 'click'");
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cutter_edit_submit, "method 'click'");
    view2131296462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImageCutterActivity target = this.target;
    // Clearing the target first makes any later unbind fail fast instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ymageCutterView = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
  }
}

/*
 * Generated ButterKnife binder that fills ADSTransparentActivityFullScreen's view fields from the
 * inflated layout and wires taps on ivClose to onIvCloseClicked. unbind reverses this and may run
 * only once.
 */
package com.valnevik.voicechanger.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnevik.voicechanger.R;

public class ADSTransparentActivityFullScreen_ViewBinding implements Unbinder {
  private ADSTransparentActivityFullScreen target;

  private View viewIvClose;

  @UiThread
  public ADSTransparentActivityFullScreen_ViewBinding(final ADSTransparentActivityFullScreen target, View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.by, "field 'ivBackground'", AppCompatImageView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.fe, "field 'tvClose'", TextView.class);
    // The view is fetched once and kept, since the same object is both cast into ivClose and given
    // the click listener that unbind later removes.
    view = Utils.findRequiredView(source, R.id.c8, "field 'ivClose' and method 'onIvCloseClicked'");
    target.ivClose = Utils.castView(view, R.id.c8, "field 'ivClose'", AppCompatImageView.class);
    viewIvClose = view;
    // DebouncingOnClickListener drops extra taps that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onIvCloseClicked();
      }
    });
    target.layoutAdContainer = Utils.findRequiredViewAsType(source, R.id.cu, "field 'layoutAdContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ADSTransparentActivityFullScreen target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.tvClose = null;
    target.ivClose = null;
    target.layoutAdContainer = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}

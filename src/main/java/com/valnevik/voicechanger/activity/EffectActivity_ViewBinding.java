/*
 * Generated ButterKnife binder for EffectActivity. It looks up each bound view in the inflated
 * layout, assigns it to the activity's field, and attaches debounced click listeners for play,
 * save and back. unbind clears the fields and listeners and may run only once.
 */
package com.valnevik.voicechanger.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.valnevik.voicechanger.R;
import com.valnevik.voicechanger.view.customview.AutoFitRecyclerView;

public class EffectActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which is what marks the bindings as cleared.
   */
  private EffectActivity target;

  /**
   * The click-bound views are kept here so unbind can detach their listeners after the activity's
   * fields are nulled.
   */
  private View viewIvPlay;

  private View viewBtnSave;

  private View viewIvBack;

  @UiThread
  public EffectActivity_ViewBinding(final EffectActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the layout lacks that id or
    // the view has another type.
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.c0, "field 'ivBackground'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.fz, "field 'tvTitle'", TextView.class);
    target.lavMic = Utils.findRequiredViewAsType(source, R.id.ct, "field 'lavMic'", LottieAnimationView.class);
    target.sbDuration = Utils.findRequiredViewAsType(source, R.id.e4, "field 'sbDuration'", AppCompatSeekBar.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.ff, "field 'tvCurrentTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.g0, "field 'tvTotalTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.e1, "field 'recyclerView'", AutoFitRecyclerView.class);
    // The play and save views are each fetched once and reused for the field cast and the
    // listener, so both refer to the same object.
    view = Utils.findRequiredView(source, R.id.cl, "field 'ivPlay' and method 'onBtnPlayClicked'");
    target.ivPlay = Utils.castView(view, R.id.cl, "field 'ivPlay'", AppCompatImageView.class);
    viewIvPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onBtnPlayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.aj, "field 'btnSave' and method 'onBtnSaveClicked'");
    target.btnSave = Utils.castView(view, R.id.aj, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onBtnSaveClicked();
      }
    });
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.d7, "field 'loadingBar'", ProgressBar.class);
    // This view has no field in EffectActivity; it is kept only for the back click and for
    // removing that listener later.
    view = Utils.findRequiredView(source, R.id.bx, "method 'onIvBackClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onIvBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EffectActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.tvTitle = null;
    target.lavMic = null;
    target.sbDuration = null;
    target.tvCurrentTime = null;
    target.tvTotalTime = null;
    target.recyclerView = null;
    target.ivPlay = null;
    target.btnSave = null;
    target.loadingBar = null;

    // Listeners are removed through the stored views, because the activity's fields were already
    // nulled above.
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

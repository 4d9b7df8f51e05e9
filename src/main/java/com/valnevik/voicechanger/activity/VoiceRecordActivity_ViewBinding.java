/*
 * Wires VoiceRecordActivity's layout views into its fields and connects two clicks to its
 * handlers, then undoes all of it in unbind. The constructor runs once on the UI thread against
 * the inflated view tree. unbind may follow at most once: after it, target is null and a second
 * call throws.
 */
package com.valnevik.voicechanger.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.valnevik.voicechanger.R;

public class VoiceRecordActivity_ViewBinding implements Unbinder {
  private VoiceRecordActivity target;

  /**
   * These are the views that carry click listeners, held here so unbind can detach them. The back
   * view has no field on the activity, so viewIvBack is the only reference to it.
   */
  private View viewIvRecord;

  private View viewIvBack;

  @UiThread
  public VoiceRecordActivity_ViewBinding(final VoiceRecordActivity target, View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.co, "field 'ivBackground'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.fz, "field 'tvTitle'", TextView.class);
    target.lavRadio = Utils.findRequiredViewAsType(source, R.id.dn, "field 'lavRadio'", LottieAnimationView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.fy, "field 'tvTimer'", TextView.class);
    // One lookup serves both the ivRecord field and the click handler, and castView then checks
    // that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.cn, "field 'ivRecord' and method 'onIvBgAnimationClicked'");
    target.ivRecord = Utils.castView(view, R.id.cn, "field 'ivRecord'", AppCompatImageView.class);
    viewIvRecord = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvBgAnimationClicked();
      }
    });
    target.lavMic = Utils.findRequiredViewAsType(source, R.id.ct, "field 'lavMic'", LottieAnimationView.class);
    target.tvStop = Utils.findRequiredViewAsType(source, R.id.fx, "field 'tvStop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bx, "method 'onIvBackClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.tvTitle = null;
    target.lavRadio = null;
    target.tvTimer = null;
    target.ivRecord = null;
    target.lavMic = null;
    target.tvStop = null;

    // Detaching the listeners drops the views' references to the activity that the anonymous
    // classes captured.
    viewIvRecord.setOnClickListener(null);
    viewIvRecord = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

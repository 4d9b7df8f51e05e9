/*
 * Binds WelcomeActivity's four view fields and two click handlers from the inflated layout, and
 * clears them again in unbind, which may run only once.
 */
package com.valnevik.voicechanger.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnevik.voicechanger.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  /**
   * These views are held only for unbind. The privacy-policy view has no field on the activity, so
   * viewTvPrivacyPolicy is its only reference here.
   */
  private View viewBtnStart;

  private View viewTvPrivacyPolicy;

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.cs, "field 'ivBackground'", AppCompatImageView.class);
    target.ivAppTitle = Utils.findRequiredViewAsType(source, R.id.bw, "field 'ivAppTitle'", AppCompatImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.d3, "field 'llBottom'", LinearLayout.class);
    // A single lookup serves both the btnStart field and its click handler. A missing id, or a
    // view that is not a Button, stops binding with an exception.
    view = Utils.findRequiredView(source, R.id.ak, "field 'btnStart' and method 'onBtnStartClicked'");
    target.btnStart = Utils.castView(view, R.id.ak, "field 'btnStart'", Button.class);
    viewBtnStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnStartClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fs, "method 'onTvPrivacyPolicyClicked'");
    viewTvPrivacyPolicy = view;
    // The listener is debounced, so taps that arrive together trigger the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvPrivacyPolicyClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind fails here rather than touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.ivAppTitle = null;
    target.llBottom = null;
    target.btnStart = null;

    // Removing the listeners drops the reference to the activity that the anonymous classes
    // captured.
    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
    viewTvPrivacyPolicy.setOnClickListener(null);
    viewTvPrivacyPolicy = null;
  }
}

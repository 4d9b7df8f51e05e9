package com.valnevik.voicechanger.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.valnevik.voicechanger.R;

import unnamed.ViewClickListener;
import unnamed.ViewFinder;

/**
 * Assigns WelcomeActivity's view fields and routes clicks on the start button and privacy-policy
 * view to its handlers.
 */
public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View viewBtnStart;

  private View viewTvPrivacyPolicy;

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.ivBackground = ViewFinder.findRequiredViewAsType(source, R.id.cs, "field 'ivBackground'", AppCompatImageView.class);
    target.ivAppTitle = ViewFinder.findRequiredViewAsType(source, R.id.bw, "field 'ivAppTitle'", AppCompatImageView.class);
    target.llBottom = ViewFinder.findRequiredViewAsType(source, R.id.d3, "field 'llBottom'", LinearLayout.class);
    // One lookup supplies both the btnStart field and the click source, so the listener sits on
    // the same view the field holds.
    view = ViewFinder.findRequiredView(source, R.id.ak, "field 'btnStart' and method 'onBtnStartClicked'");
    target.btnStart = ViewFinder.castView(view, R.id.ak, "field 'btnStart'", Button.class);
    viewBtnStart = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnStartClicked();
      }
    });
    // The privacy-policy view has no field on the activity. It is bound only for its click
    // handler.
    view = ViewFinder.findRequiredView(source, R.id.fs, "method 'onTvPrivacyPolicyClicked'");
    viewTvPrivacyPolicy = view;
    view.setOnClickListener(new ViewClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.ivAppTitle = null;
    target.llBottom = null;
    target.btnStart = null;

    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
    viewTvPrivacyPolicy.setOnClickListener(null);
    viewTvPrivacyPolicy = null;
  }
}

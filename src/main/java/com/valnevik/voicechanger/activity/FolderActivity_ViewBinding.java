/*
 * Generated ButterKnife binder for FolderActivity. It assigns the background, title and list views
 * to their fields and routes taps on the bx view to onIvBackClicked. unbind undoes both and throws
 * if called twice.
 */
package com.valnevik.voicechanger.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnevik.voicechanger.R;

public class FolderActivity_ViewBinding implements Unbinder {
  private FolderActivity target;

  private View viewIvBack;

  @UiThread
  public FolderActivity_ViewBinding(final FolderActivity target, View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.c0, "field 'ivBackground'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.fz, "field 'tvTitle'", TextView.class);
    target.rvFolder = Utils.findRequiredViewAsType(source, R.id.e2, "field 'rvFolder'", RecyclerView.class);
    // The back view has no field, so it is kept in viewIvBack just for attaching and later
    // detaching the debounced listener.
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
    FolderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.tvTitle = null;
    target.rvFolder = null;

    // Detaching the listener drops the reference it holds to the activity through target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

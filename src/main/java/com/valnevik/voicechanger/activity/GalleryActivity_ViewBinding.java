/*
 * Connects GalleryActivity's annotated fields and its back-button handler to views under a given
 * root; the constructor looks each view up by id and assigns it, and unbind undoes the same work.
 * A missing required view makes the lookup throw at bind time instead of leaving a null field.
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

public class GalleryActivity_ViewBinding implements Unbinder {
    private GalleryActivity target;

    /**
     * Kept so unbind can detach the click listener it installed.
     */
    private View backView;

    @UiThread
    public GalleryActivity_ViewBinding(final GalleryActivity target, View source) {
        this.target = target;

        View view;
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.c2, "field 'ivBackground'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.fz, "field 'tvTitle'", TextView.class);
        target.rvGallery = Utils.findRequiredViewAsType(source, R.id.e3, "field 'rvGallery'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bx, "method 'onIvBackClicked'");
        backView = view;
        // The debouncing listener drops repeat clicks that arrive before the current one is
        // handled, so a double tap cannot run onIvBackClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onIvBackClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GalleryActivity target = this.target;
        // A second unbind throws, since target is cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBackground = null;
        target.tvTitle = null;
        target.rvGallery = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}

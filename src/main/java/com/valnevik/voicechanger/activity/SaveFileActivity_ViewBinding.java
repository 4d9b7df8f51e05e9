/*
 * Connects SaveFileActivity's layout to its fields and click handlers in the constructor, and
 * undoes that in unbind. Views that are only displayed, such as the background, the animation, the
 * progress and name texts, the cancel button and the ad container, are just looked up and cast.
 * The share, gallery, saved-image and back controls also get debouncing click listeners that
 * forward to the matching activity methods, since those @OnClick methods name no ids. References
 * to these four views are kept so unbind can detach their listeners.
 */
package com.valnevik.voicechanger.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.valnevik.voicechanger.R;

public class SaveFileActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind checks it to reject a second call.
     */
    private SaveFileActivity target;

    private View viewAction;

    private View viewGallery;

    private View viewSaved;

    private View viewBack;

    @UiThread
    public SaveFileActivity_ViewBinding(final SaveFileActivity target, View source) {
        this.target = target;

        View view;
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.c5, "field 'ivBackground'", AppCompatImageView.class);
        // The cast must match the layout: a view with id bv that is not a LottieAnimationView
        // fails here rather than later.
        target.ivAnimationView = Utils.findRequiredViewAsType(source, R.id.bv, "field 'ivAnimationView'", LottieAnimationView.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.ft, "field 'tvProgress'", TextView.class);
        target.tvFileName = Utils.findRequiredViewAsType(source, R.id.fo, "field 'tvFileName'", TextView.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.ae, "field 'btnCancel'", Button.class);
        // This listener is the only route by which taps on the share button reach
        // onBtnActionClicked.
        view = Utils.findRequiredView(source, R.id.ac, "field 'btnAction' and method 'onBtnActionClicked'");
        target.btnAction = Utils.castView(view, R.id.ac, "field 'btnAction'", Button.class);
        viewAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnActionClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ag, "field 'btnGallery' and method 'onBtnGalleryClicked'");
        target.btnGallery = Utils.castView(view, R.id.ag, "field 'btnGallery'", Button.class);
        viewGallery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnGalleryClicked();
            }
        });
        // The saved image is shown on completion and is also a tap target that opens the player.
        view = Utils.findRequiredView(source, R.id.cp, "field 'ivSaved' and method 'onIvSavedClicked'");
        target.ivSaved = Utils.castView(view, R.id.cp, "field 'ivSaved'", AppCompatImageView.class);
        viewSaved = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvSavedClicked();
            }
        });
        target.llAds = Utils.findRequiredViewAsType(source, R.id.d2, "field 'llAds'", LinearLayout.class);
        // Back has only a listener and no field, so viewBack is its only reference.
        view = Utils.findRequiredView(source, R.id.bx, "method 'onIvBackClicked'");
        viewBack = view;
        // DebouncingOnClickListener ignores taps until the next frame after one is handled, so a
        // double tap on gallery or the saved image does not launch the screen twice.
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
        SaveFileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated call sees null and throws.
        this.target = null;

        target.ivBackground = null;
        target.ivAnimationView = null;
        target.tvProgress = null;
        target.tvFileName = null;
        target.btnCancel = null;
        target.btnAction = null;
        target.btnGallery = null;
        target.ivSaved = null;
        target.llAds = null;

        // Each kept view loses its listener, so the views no longer hold a path back to the
        // activity through them.
        viewAction.setOnClickListener(null);
        viewAction = null;
        viewGallery.setOnClickListener(null);
        viewGallery = null;
        viewSaved.setOnClickListener(null);
        viewSaved = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}

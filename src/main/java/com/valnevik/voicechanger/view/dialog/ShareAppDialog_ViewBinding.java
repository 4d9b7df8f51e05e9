/*
 * Attaches ShareAppDialog's view fields and click handlers to views found under a given root. Five
 * of the looked-up views are both stored in a field and given a debouncing click listener that
 * calls the matching handler. The two background images are fields only, and the close control has
 * a listener only. unbind undoes all of this and marks the binding cleared by nulling target.
 */
package com.valnevik.voicechanger.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valnevik.voicechanger.R;

public class ShareAppDialog_ViewBinding implements Unbinder {
    private ShareAppDialog target;

    private View ivBgClickView;

    private View ivFacebookClickView;

    private View ivInstagramClickView;

    private View ivTwitterClickView;

    private View ivMoreClickView;

    private View tvCloseClickView;

    @UiThread
    public ShareAppDialog_ViewBinding(final ShareAppDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView followed by castView is used where one view serves as both a field and
        // a click source. The view is fetched once and kept so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.by, "field 'ivBg' and method 'onIvBackgroundClicked'");
        target.ivBg = Utils.castView(view, R.id.by, "field 'ivBg'", AppCompatImageView.class);
        ivBgClickView = view;
        // The debouncing listener ignores a repeat click that comes in quick succession, so a fast
        // double tap dismisses only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvBackgroundClicked();
            }
        });
        // Image views without a click handler are fetched and cast in a single call, and no view
        // reference is kept for them.
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.c6, "field 'ivBackground'", RoundedImageView.class);
        target.ivBackgroundTextBox = Utils.findRequiredViewAsType(source, R.id.c7, "field 'ivBackgroundTextBox'", AppCompatImageView.class);
        // Each share icon follows the same pattern: it is stored in its field, remembered for
        // unbind, and wired to its own share handler.
        view = Utils.findRequiredView(source, R.id.ca, "field 'ivFacebook' and method 'onIvShareToFacebookClicked'");
        target.ivFacebook = Utils.castView(view, R.id.ca, "field 'ivFacebook'", AppCompatImageView.class);
        ivFacebookClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvShareToFacebookClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ce, "field 'ivInstagram' and method 'onIvShareToInstagramClicked'");
        target.ivInstagram = Utils.castView(view, R.id.ce, "field 'ivInstagram'", AppCompatImageView.class);
        ivInstagramClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvShareToInstagramClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cq, "field 'ivTwitter' and method 'onIvShareToTwitterClicked'");
        target.ivTwitter = Utils.castView(view, R.id.cq, "field 'ivTwitter'", AppCompatImageView.class);
        ivTwitterClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvShareToTwitterClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ch, "field 'ivMore' and method 'onIvShareMoreClicked'");
        target.ivMore = Utils.castView(view, R.id.ch, "field 'ivMore'", AppCompatImageView.class);
        ivMoreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvShareMoreClicked();
            }
        });
        // The close control has a handler but no field, so only its view is kept.
        view = Utils.findRequiredView(source, R.id.fe, "method 'onTvCloseClicked'");
        tvCloseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvCloseClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareAppDialog target = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the dialog's references to the views.
        target.ivBg = null;
        target.ivBackground = null;
        target.ivBackgroundTextBox = null;
        target.ivFacebook = null;
        target.ivInstagram = null;
        target.ivTwitter = null;
        target.ivMore = null;

        // Each stored click view has its listener removed and is then forgotten, so no view can
        // call into the dialog after unbinding.
        ivBgClickView.setOnClickListener(null);
        ivBgClickView = null;
        ivFacebookClickView.setOnClickListener(null);
        ivFacebookClickView = null;
        ivInstagramClickView.setOnClickListener(null);
        ivInstagramClickView = null;
        ivTwitterClickView.setOnClickListener(null);
        ivTwitterClickView = null;
        ivMoreClickView.setOnClickListener(null);
        ivMoreClickView = null;
        tvCloseClickView.setOnClickListener(null);
        tvCloseClickView = null;
    }
}

/*
 * Connects RateUsDialog's annotated fields and click handlers to the views under a given root.
 * Each required view is looked up by id and cast to its field's type, and three views get
 * debouncing click listeners that call back into the dialog. unbind reverses this by nulling the
 * fields, detaching the listeners and dropping the target, so it can succeed only once per
 * instance.
 */
package com.valnevik.voicechanger.view.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valnevik.voicechanger.R;
import com.willy.ratingbar.ScaleRatingBar;

public class RateUsDialog_ViewBinding implements Unbinder {
    private RateUsDialog target;

    private View btnRateClickView;

    private View ivBgClickView;

    private View tvCloseClickView;

    @UiThread
    public RateUsDialog_ViewBinding(final RateUsDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.by, "field 'ivBg' and method 'onIvBackgroundClicked'");
        target.ivBg = Utils.castView(view, R.id.by, "field 'ivBg'", AppCompatImageView.class);
        // The same view object serves as both the ivBg field and a click source, and it is kept so
        // unbind can detach its listener.
        ivBgClickView = view;
        // ButterKnife's debouncing listener drops a second click that arrives in quick succession,
        // so a double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvBackgroundClicked();
            }
        });
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.c4, "field 'ivBackground'", RoundedImageView.class);
        target.ivBackgroundTextBox = Utils.findRequiredViewAsType(source, R.id.c7, "field 'ivBackgroundTextBox'", AppCompatImageView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", ScaleRatingBar.class);
        view = Utils.findRequiredView(source, R.id.ai, "field 'btnRate' and method 'onRateClicked'");
        target.btnRate = Utils.castView(view, R.id.ai, "field 'btnRate'", Button.class);
        btnRateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRateClicked();
            }
        });
        // The close control has a handler but no field, so only its view is stored.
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
        RateUsDialog target = this.target;
        // target acts as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBg = null;
        target.ivBackground = null;
        target.ivBackgroundTextBox = null;
        target.ratingBar = null;
        target.btnRate = null;

        // Removing the listeners stops these views from calling into the dialog after unbinding.
        ivBgClickView.setOnClickListener(null);
        ivBgClickView = null;
        btnRateClickView.setOnClickListener(null);
        btnRateClickView = null;
        tvCloseClickView.setOnClickListener(null);
        tvCloseClickView = null;
    }
}

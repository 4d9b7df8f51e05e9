/*
 * Connects AboutDialog's layout to its fields and click handlers. The constructor finds each
 * required view in source by ID, casts it, stores it in the dialog's package-visible fields and
 * attaches debouncing click listeners that call the dialog's handler methods. It keeps each
 * clicked view so that unbind can later detach the listener. unbind clears the dialog's fields and
 * those listeners, and a second call does nothing.
 */
package com.valnevik.voicechanger.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valnevik.voicechanger.R;

public class AboutDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. That null is what makes a later unbind return early.
     */
    private AboutDialog target;

    private View ivBgView;
    private View tvCloseView;
    private View btCheckUpdateView;

    @UiThread
    public AboutDialog_ViewBinding(final AboutDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the ID is absent from the layout, and the description names
        // the field and method in that error. Here one view serves both the ivBg field and the
        // background click.
        view = Utils.findRequiredView(source, R.id.by, "field 'ivBg' and method 'onIvBackgroundClicked'");
        target.ivBg = Utils.castView(view, R.id.by, "field 'ivBg'", AppCompatImageView.class);
        ivBgView = view;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a
        // double tap reaches the handler once.
        ivBgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onIvBackgroundClicked();
            }
        });

        // findRequiredViewAsType finds and casts in one call. These views get no listener, so no
        // reference to them is kept here.
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.bz, "field 'ivBackground'", RoundedImageView.class);
        target.ivBackgroundTextBox = Utils.findRequiredViewAsType(source, R.id.c7, "field 'ivBackgroundTextBox'", AppCompatImageView.class);
        target.tvVersionInformation = Utils.findRequiredViewAsType(source, R.id.g1, "field 'tvVersionInformation'", TextView.class);

        view = Utils.findRequiredView(source, R.id.af, "field 'btCheckUpdate' and method 'checkUpdate'");
        target.btCheckUpdate = Utils.castView(view, R.id.af, "field 'btCheckUpdate'", Button.class);
        btCheckUpdateView = view;
        btCheckUpdateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.checkUpdate();
            }
        });

        // The close control only has a click handler and no field, so just the view is kept, for
        // unbind.
        view = Utils.findRequiredView(source, R.id.fe, "method 'onTvCloseClicked'");
        tvCloseView = view;
        tvCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTvCloseClicked();
            }
        });
    }

    // Releases the bound views and click listeners.
    @Override
    public void unbind() {
        // Guards against a second call, since the view fields below are already null after the
        // first.
        if (target == null) {
            return;
        }
        target.ivBg = null;
        target.ivBackground = null;
        target.ivBackgroundTextBox = null;
        target.tvVersionInformation = null;
        target.btCheckUpdate = null;
        target = null;

        // Detaching the listeners drops the anonymous listeners' hold on the dialog, so the views
        // no longer reach it through them.
        ivBgView.setOnClickListener(null);
        ivBgView = null;
        btCheckUpdateView.setOnClickListener(null);
        btCheckUpdateView = null;
        tvCloseView.setOnClickListener(null);
        tvCloseView = null;
    }
}

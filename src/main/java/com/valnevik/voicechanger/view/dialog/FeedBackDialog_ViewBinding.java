/*
 * Connects FeedBackDialog's layout to it. The constructor finds each required view by ID, assigns
 * the background, image, text and submit fields, and attaches debouncing listeners that send
 * background, submit and close taps to the dialog's handlers. The three clicked views are kept so
 * unbind can detach their listeners. unbind also nulls the dialog's five fields, and a second call
 * returns at once.
 */
package com.valnevik.voicechanger.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valnevik.voicechanger.R;

public class FeedBackDialog_ViewBinding implements Unbinder {
    /**
     * Null once unbound, which stops a second unbind from reaching the cleared views.
     */
    private FeedBackDialog target;

    private View ivBgView;
    private View tvCloseView;
    private View btnSubmitView;

    @UiThread
    public FeedBackDialog_ViewBinding(final FeedBackDialog target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the ivBg field and the background click handler. The description
        // names both in the error raised if the view is missing.
        view = Utils.findRequiredView(source, R.id.by, "field 'ivBg' and method 'onIvBackgroundClicked'");
        target.ivBg = Utils.castView(view, R.id.by, "field 'ivBg'", AppCompatImageView.class);
        ivBgView = view;
        ivBgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onIvBackgroundClicked();
            }
        });

        // These views only need fields, so findRequiredViewAsType finds and casts them, and no
        // reference is kept here.
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.c1, "field 'ivBackground'", RoundedImageView.class);
        target.ivBackgroundTextBox = Utils.findRequiredViewAsType(source, R.id.c7, "field 'ivBackgroundTextBox'", AppCompatImageView.class);
        target.etFeedBack = Utils.findRequiredViewAsType(source, R.id.b9, "field 'etFeedBack'", EditText.class);

        // Setting the click listener makes the submit button clickable. The dialog's setupViews
        // runs after this and turns that off again.
        view = Utils.findRequiredView(source, R.id.al, "field 'btnSubmit' and method 'onSubmitClicked'");
        target.btnSubmit = Utils.castView(view, R.id.al, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        btnSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSubmitClicked();
            }
        });

        // The close control has a handler but no field, so only the view is stored, for unbind.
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
        if (target == null) {
            return;
        }
        target.ivBg = null;
        target.ivBackground = null;
        target.ivBackgroundTextBox = null;
        target.etFeedBack = null;
        target.btnSubmit = null;
        target = null;

        // Clearing the listeners drops the anonymous listeners' hold on the dialog.
        ivBgView.setOnClickListener(null);
        ivBgView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        tvCloseView.setOnClickListener(null);
        tvCloseView = null;
    }
}

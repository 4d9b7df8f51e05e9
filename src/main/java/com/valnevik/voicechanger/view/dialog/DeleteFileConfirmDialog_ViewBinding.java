/*
 * Connects DeleteFileConfirmDialog's No (R.id.ah) and Yes (R.id.am) views to its click handlers
 * through debouncing listeners. No fields are assigned because the dialog binds none. Both views
 * are kept so unbind can detach their listeners, and unbind runs its body only once.
 */
package com.valnevik.voicechanger.view.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnevik.voicechanger.R;

public class DeleteFileConfirmDialog_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind. That null makes a repeated unbind return before touching the already
     * cleared views.
     */
    private DeleteFileConfirmDialog target;

    private View btnNoView;
    private View btnYesView;

    @UiThread
    public DeleteFileConfirmDialog_ViewBinding(final DeleteFileConfirmDialog target, View source) {
        this.target = target;

        View view;
        // Fails if the layout lacks this ID. The description names the handler method in that
        // error.
        view = Utils.findRequiredView(source, R.id.ah, "method 'onBtnNoClicked'");
        btnNoView = view;
        btnNoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBtnNoClicked();
            }
        });

        // The Yes button gets the same debouncing wrapper, so a quick double tap does not run the
        // delete twice.
        view = Utils.findRequiredView(source, R.id.am, "method 'onBtnYesClicked'");
        btnYesView = view;
        btnYesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBtnYesClicked();
            }
        });
    }

    // Releases the bound views and click listeners.
    @Override
    public void unbind() {
        if (target == null) {
            return;
        }
        target = null;

        // Clearing the listeners drops the anonymous listeners' hold on the dialog.
        btnNoView.setOnClickListener(null);
        btnNoView = null;
        btnYesView.setOnClickListener(null);
        btnYesView = null;
    }
}

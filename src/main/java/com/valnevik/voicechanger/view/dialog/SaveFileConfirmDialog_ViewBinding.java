/*
 * Finds SaveFileConfirmDialog's name field and warning text under a given root, and wires the No
 * and Yes controls to its click handlers through debouncing listeners. unbind nulls the two
 * fields, detaches both listeners and clears the target, and it throws if called a second time.
 */
package com.valnevik.voicechanger.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnevik.voicechanger.R;

public class SaveFileConfirmDialog_ViewBinding implements Unbinder {
    private SaveFileConfirmDialog target;

    private View btnNoClickView;

    private View btnYesClickView;

    @UiThread
    public SaveFileConfirmDialog_ViewBinding(final SaveFileConfirmDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type, so a layout
        // mismatch fails as soon as the dialog binds.
        target.edtFileName = Utils.findRequiredViewAsType(source, R.id.b6, "field 'edtFileName'", EditText.class);
        target.tvWarning = Utils.findRequiredViewAsType(source, R.id.g2, "field 'tvWarning'", TextView.class);
        // No and Yes have no fields, so only their views are kept, for unbind to detach later.
        view = Utils.findRequiredView(source, R.id.ah, "method 'onBtnNoClicked'");
        btnNoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnNoClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.am, "method 'onBtnYesClicked'");
        btnYesClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnYesClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SaveFileConfirmDialog target = this.target;
        // target acts as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtFileName = null;
        target.tvWarning = null;

        btnNoClickView.setOnClickListener(null);
        btnNoClickView = null;
        btnYesClickView.setOnClickListener(null);
        btnYesClickView = null;
    }
}

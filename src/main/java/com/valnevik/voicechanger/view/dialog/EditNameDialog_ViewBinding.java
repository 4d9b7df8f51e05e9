/*
 * Connects EditNameDialog's layout to it. The constructor assigns the name field and the warning
 * text, and wires No (R.id.ah) and Yes (R.id.am) to the dialog's handlers through debouncing
 * listeners. The two button views are kept only so unbind can detach their listeners. unbind also
 * nulls the dialog's two fields and ignores repeated calls.
 */
package com.valnevik.voicechanger.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnevik.voicechanger.R;

public class EditNameDialog_ViewBinding implements Unbinder {
    /**
     * Its null after unbind acts as the already-unbound flag.
     */
    private EditNameDialog target;

    private View btnNoView;
    private View btnYesView;

    @UiThread
    public EditNameDialog_ViewBinding(final EditNameDialog target, View source) {
        this.target = target;

        View view;
        // The dialog's constructor uses both fields right after binding, so these must be assigned
        // before it returns.
        target.edtFileName = Utils.findRequiredViewAsType(source, R.id.b6, "field 'edtFileName'", EditText.class);
        target.tvWarning = Utils.findRequiredViewAsType(source, R.id.g2, "field 'tvWarning'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ah, "method 'onBtnNoClicked'");
        btnNoView = view;
        btnNoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBtnNoClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.am, "method 'onBtnYesClicked'");
        btnYesView = view;
        // The debouncing wrapper keeps a quick double tap from starting two renames.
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
        target.edtFileName = null;
        target.tvWarning = null;
        target = null;

        // Detaching the listeners drops the anonymous listeners' hold on the dialog.
        btnNoView.setOnClickListener(null);
        btnNoView = null;
        btnYesView.setOnClickListener(null);
        btnYesView = null;
    }
}

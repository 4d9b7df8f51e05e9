/*
 * Assigns InfoDialog's four text views from the layout by ID. There are no click handlers, so
 * unbind only has to null those fields once.
 */
package com.valnevik.voicechanger.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevik.voicechanger.R;

public class InfoDialog_ViewBinding implements Unbinder {
    private InfoDialog target;

    @UiThread
    public InfoDialog_ViewBinding(InfoDialog target, View source) {
        this.target = target;

        // Each lookup fails if the ID is missing or the view is not a TextView. The description
        // names the field in that error.
        target.tvInfoTitle = Utils.findRequiredViewAsType(source, R.id.fr, "field 'tvInfoTitle'", TextView.class);
        target.tvAudioCode = Utils.findRequiredViewAsType(source, R.id.fb, "field 'tvAudioCode'", TextView.class);
        target.tvSampleRate = Utils.findRequiredViewAsType(source, R.id.fu, "field 'tvSampleRate'", TextView.class);
        target.tvBitRate = Utils.findRequiredViewAsType(source, R.id.fc, "field 'tvBitRate'", TextView.class);
    }

    // Releases the bound views.
    @Override
    public void unbind() {
        if (target == null) {
            return;
        }
        // Only the dialog's fields need clearing, since no listeners were attached.
        target.tvInfoTitle = null;
        target.tvAudioCode = null;
        target.tvSampleRate = null;
        target.tvBitRate = null;
        target = null;
    }
}

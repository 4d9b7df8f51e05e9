/*
 * Wires MainActivity's annotated fields and four click handlers to views under a given root, and
 * undoes the same work in unbind. Plain fields get typed lookups. For the recorder, open-audio,
 * gallery and Allow views, the view is looked up once and cast into its field, and the raw view is
 * kept so unbind can remove its listener. Any missing id or wrong view type throws during binding,
 * so the layout must hold every listed id.
 */
package com.valnevik.voicechanger.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valnevik.voicechanger.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Raw references kept only to detach listeners in unbind; each points at the same view as the
     * matching activity field.
     */
    private View voiceRecorderView;
    private View openAudioView;
    private View galleryView;
    private View allowView;

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is absent, so the activity never sees a null view after
        // binding.
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.c9, "field 'ivBackground'", RoundedImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.f9, "field 'toolbar'", Toolbar.class);
        target.ivAppTitle = Utils.findRequiredViewAsType(source, R.id.bw, "field 'ivAppTitle'", AppCompatImageView.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.cv, "field 'llMain'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.cr, "field 'ivVoiceRecorder' and method 'onIvVoiceRecorderClicked'");
        // castView checks the found view against the field type and throws with the field
        // description if it does not match.
        target.ivVoiceRecorder = Utils.castView(view, R.id.cr, "field 'ivVoiceRecorder'", RoundedImageView.class);
        voiceRecorderView = view;
        // Debounced listeners ignore a second click arriving before the first is handled, so a
        // quick double tap on a tile launches one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onIvVoiceRecorderClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cj, "field 'ivOpenAudio' and method 'onIvOpenAudioClicked'");
        target.ivOpenAudio = Utils.castView(view, R.id.cj, "field 'ivOpenAudio'", RoundedImageView.class);
        openAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onIvOpenAudioClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cd, "field 'ivGallery' and method 'onIvGalleryClicked'");
        target.ivGallery = Utils.castView(view, R.id.cd, "field 'ivGallery'", RoundedImageView.class);
        galleryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onIvGalleryClicked();
            }
        });
        target.llAds = Utils.findRequiredViewAsType(source, R.id.d2, "field 'llAds'", LinearLayout.class);
        target.rlPermission = Utils.findRequiredViewAsType(source, R.id.cw, "field 'rlPermission'", RelativeLayout.class);
        // The Allow button's handler chooses between a new permission request and the settings
        // page.
        view = Utils.findRequiredView(source, R.id.ad, "field 'btnAllow' and method 'onBtnAllowClicked'");
        target.btnAllow = Utils.castView(view, R.id.ad, "field 'btnAllow'", Button.class);
        allowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBtnAllowClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the activity no longer holds its views; using them after unbind
        // fails.
        target.ivBackground = null;
        target.toolbar = null;
        target.ivAppTitle = null;
        target.llMain = null;
        target.ivVoiceRecorder = null;
        target.ivOpenAudio = null;
        target.ivGallery = null;
        target.llAds = null;
        target.rlPermission = null;
        target.btnAllow = null;

        // Listeners come off before the references are dropped, so these views no longer call into
        // the activity.
        voiceRecorderView.setOnClickListener(null);
        voiceRecorderView = null;
        openAudioView.setOnClickListener(null);
        openAudioView = null;
        galleryView.setOnClickListener(null);
        galleryView = null;
        allowView.setOnClickListener(null);
        allowView = null;
    }
}

/*
 * Connects PlayActivity's layout to its fields and click handlers. The constructor finds each
 * required view by id, casts it to the field's type and assigns it. It also attaches
 * DebouncingOnClickListener wrappers that forward taps to onIvPreClicked, onIvPlayClicked,
 * onIvNextClicked and onIvBackClicked. The @OnClick methods in PlayActivity name no ids, so this
 * constructor is where the ids cm, cl, ci and bx are tied to them. unbind undoes the work once,
 * nulling the fields and detaching the listeners.
 */
package com.valnevik.voicechanger.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnevik.voicechanger.R;

public class PlayActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here marks the bindings as already
     * cleared.
     */
    private PlayActivity target;

    private View viewPre;

    private View viewPlay;

    private View viewNext;

    /**
     * The back control has no field in PlayActivity, so this reference is the only handle unbind
     * has for detaching its listener.
     */
    private View viewBack;

    @UiThread
    public PlayActivity_ViewBinding(final PlayActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception carrying the quoted description when the id is
        // missing from the layout, so a layout change that drops a view surfaces at bind time.
        target.ivBackgroundPlay = Utils.findRequiredViewAsType(source, R.id.c3, "field 'ivBackgroundPlay'", AppCompatImageView.class);
        target.ivEffect = Utils.findRequiredViewAsType(source, R.id.c_, "field 'ivEffect'", AppCompatImageView.class);
        target.tvFileName = Utils.findRequiredViewAsType(source, R.id.fo, "field 'tvFileName'", TextView.class);
        target.tvEffectName = Utils.findRequiredViewAsType(source, R.id.fm, "field 'tvEffectName'", TextView.class);
        target.sbDuration = Utils.findRequiredViewAsType(source, R.id.e4, "field 'sbDuration'", AppCompatSeekBar.class);
        target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.ff, "field 'tvCurrentTime'", TextView.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.g0, "field 'tvTotalTime'", TextView.class);
        // A view that is both a field and a click target is looked up once, then cast, kept for
        // unbind and given its listener.
        view = Utils.findRequiredView(source, R.id.cm, "field 'ivPre' and method 'onIvPreClicked'");
        target.ivPre = Utils.castView(view, R.id.cm, "field 'ivPre'", AppCompatImageView.class);
        viewPre = view;
        // The debouncing listener ignores further taps until the next frame after one is handled,
        // so a fast double tap on the previous button moves back only one track.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvPreClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cl, "field 'ivPlay' and method 'onIvPlayClicked'");
        target.ivPlay = Utils.castView(view, R.id.cl, "field 'ivPlay'", AppCompatImageView.class);
        viewPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvPlayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ci, "field 'ivNext' and method 'onIvNextClicked'");
        target.ivNext = Utils.castView(view, R.id.ci, "field 'ivNext'", AppCompatImageView.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvNextClicked();
            }
        });
        target.llAds = Utils.findRequiredViewAsType(source, R.id.d2, "field 'llAds'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bx, "method 'onIvBackClicked'");
        viewBack = view;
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
        PlayActivity target = this.target;
        // A second call throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBackgroundPlay = null;
        target.ivEffect = null;
        target.tvFileName = null;
        target.tvEffectName = null;
        target.sbDuration = null;
        target.tvCurrentTime = null;
        target.tvTotalTime = null;
        target.ivPre = null;
        target.ivPlay = null;
        target.ivNext = null;
        target.llAds = null;

        // Listeners are detached so the views no longer call back into the activity after unbind.
        viewPre.setOnClickListener(null);
        viewPre = null;
        viewPlay.setOnClickListener(null);
        viewPlay = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}

/*
 * Plays a recorded audio file through selectable voice effects and lets the user save the result.
 * The file path from the intent is passed to VoiceUtil.init on a background thread by
 * LoadFileTask, after FMOD is initialized if needed. Picking an effect tile or tapping play drives
 * VoicePlayUtil, whose callbacks update the time labels and seek bar. playRequested records that
 * the user wants sound; onStop and onResume pause and resume around it. onDestroy releases
 * VoiceUtil and closes FMOD.
 */
package com.valnevik.voicechanger.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.valnevik.voicechanger.R;
import com.valnevik.voicechanger.bridge.VoicePlayUtil;
import com.valnevik.voicechanger.bridge.VoiceUtil;
import com.valnevik.voicechanger.view.customview.AutoFitRecyclerView;
import com.valnevik.voicechanger.view.dialog.SaveFileConfirmDialog;

import org.fmod.FMOD;

import unnamed.AdHelper;
import unnamed.AppUtils;
import unnamed.ColorAdapter;
import unnamed.ColorItem;

public class EffectActivity extends AppCompatActivity
    implements SeekBar.OnSeekBarChangeListener, VoicePlayUtil.Callback, ColorAdapter.ColorListener {
  private static final String TAG = "EffectActivity";

  @BindView(R.id.c0)
  AppCompatImageView ivBackground;
  @BindView(R.id.cl)
  AppCompatImageView ivPlay;
  @BindView(R.id.e1)
  AutoFitRecyclerView recyclerView;
  @BindView(R.id.e4)
  AppCompatSeekBar sbDuration;
  @BindView(R.id.aj)
  Button btnSave;
  @BindView(R.id.ct)
  LottieAnimationView lavMic;
  @BindView(R.id.d7)
  ProgressBar loadingBar;
  @BindView(R.id.fz)
  TextView tvTitle;
  @BindView(R.id.ff)
  TextView tvCurrentTime;
  @BindView(R.id.g0)
  TextView tvTotalTime;
  private Context context;
  private ColorAdapter effectAdapter;
  private ColorItem currentEffect;
  private VoicePlayUtil voicePlayer;
  private String recordPath;
  /**
   * True from the first play tap or effect pick until save or completion; onStopVoice uses it to
   * decide whether to start playback again.
   */
  private boolean playRequested;
  /** Set when onStop pauses playback, so onResume resumes only that pause and not the user's. */
  private boolean pausedByStop;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.a8);
    context = this;
    // Default effect until the user picks a tile; its type goes to playVoice on the first play
    // tap.
    currentEffect = new ColorItem("Normal", 0, R.drawable.cm);
    ButterKnife.bind(this);
    loadRecordPath(getIntent());
    setupViews();
  }

  private void setupViews() {

    // FMOD is initialized once here; onDestroy checks checkInit again before closing it.
    if (!FMOD.checkInit()) {
      FMOD.init(this);
    }
    Glide.with(getApplicationContext())
        .load(R.drawable.ao)
        .into(ivBackground);

    tvTitle.setVisibility(View.VISIBLE);
    tvTitle.setText(getResources().getString(R.string.c2));

    RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
    if (itemAnimator instanceof SimpleItemAnimator) {
      ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }
    // The effect grid is built once the list has been measured, three items per row
    recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // Removing the listener first makes the grid build only once, on the first layout pass,
        // even though layout passes repeat.
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        VoiceUtil.createListEffect();
        // Each tile is a third of the measured width, e.g. a 900 px wide list gives 300 px tiles.
        effectAdapter = new ColorAdapter(context, VoiceUtil.getsItemEffects(), recyclerView.getWidth() / 3);
        effectAdapter.setListener(EffectActivity.this);
        effectAdapter.setHasStableIds(true);
        effectAdapter.setSelectedPosition(0);
        recyclerView.setAdapter(effectAdapter);
      }
    });

    sbDuration.setOnSeekBarChangeListener(EffectActivity.this);
    voicePlayer = new VoicePlayUtil();
    voicePlayer.setCallback(this);
    // Without a path, no file is loaded.
    if (!TextUtils.isEmpty(recordPath)) {
      new LoadFileTask(this, recordPath).execute();
    }
  }


  @Override
  public void onResume() {
    super.onResume();
    // Resumes only a pause that onStop made while the user still wanted sound and the player is
    // idle; a pause the user made leaves pausedByStop false and is kept.
    if (pausedByStop && playRequested && voicePlayer != null && !voicePlayer.isPlaying()) {
      lavMic.post(new Runnable() {
        @Override
        public void run() {
          if (!lavMic.isAnimating()) {
            lavMic.playAnimation();
          }
        }
      });
      Glide.with(getApplicationContext())
          .load(R.drawable.bf)
          .into(ivPlay);
      VoiceUtil.pause(false);
      voicePlayer.setPlaying(true);
    }
    // Cleared on every resume so a later pause by the user is not undone.
    pausedByStop = false;
    AdHelper.preloadNativeAd(this, "ad_save");
    AdHelper.loadInterstitial(this, "it_save");
  }

  @Override
  public void onStop() {
    if (playRequested && voicePlayer != null && voicePlayer.isPlaying()) {
      lavMic.post(new Runnable() {
        @Override
        public void run() {
          if (lavMic.isAnimating()) {
            lavMic.pauseAnimation();
          }
        }
      });
      VoiceUtil.pause(true);
      voicePlayer.setPlaying(false);
      pausedByStop = true;
    }
    super.onStop();
  }

  @OnClick
  public void onIvBackClicked() {
    onBackPressed();
  }

  @OnClick
  public void onBtnPlayClicked() {
    if (voicePlayer != null) {

      // The first tap starts playback with the current effect; later taps only toggle pause.
      if (!playRequested) {
        playRequested = true;
        voicePlayer.playVoice(currentEffect.getType());
        lavMic.post(new Runnable() {
          @Override
          public void run() {
            showPauseIcon();
          }
        });
      } else {
        // isPlaying is read before the flip below: when playing, the play icon is shown, then
        // pause(true) and setPlaying(false); when paused, the pause icon, pause(false) and
        // setPlaying(true).
        if (voicePlayer.isPlaying()) {
          lavMic.post(new Runnable() {
            @Override
            public void run() {
              showPlayIcon();
            }
          });
        } else {
          lavMic.post(new Runnable() {
            @Override
            public void run() {
              showPauseIcon();
            }
          });
        }
        VoiceUtil.pause(voicePlayer.isPlaying());
        voicePlayer.setPlaying(!voicePlayer.isPlaying());
      }
    }
  }

  @Override
  public void onColorSelected(ColorItem effect, int position) {
    currentEffect = effect;
    playRequested = true;
    lavMic.post(new Runnable() {
      @Override
      public void run() {
        showPauseIcon();
      }
    });

    if (!effectAdapter.isSelected(position)) {
      effectAdapter.setSelectedPosition(position);
    }
    if (voicePlayer != null) {
      Log.d(TAG, "onColorSelected: " + voicePlayer.isPlaying());

      // While idle this starts the new effect directly; while playing it stops instead, and a
      // later onStopVoice restarts with the new currentEffect because playRequested is now true.
      if (!voicePlayer.isPlaying()) {
        voicePlayer.playVoice(currentEffect.getType());
      } else {
        voicePlayer.stopVoice();
      }
    }
  }

  @OnClick
  public void onBtnSaveClicked() {
    // Playback is paused and playRequested cleared before the dialog opens, so onStopVoice will
    // not restart sound behind it.
    VoiceUtil.pause(true);

    if (voicePlayer != null) {
      voicePlayer.setPlaying(false);
    }
    playRequested = false;
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        new SaveFileConfirmDialog(context, recordPath, currentEffect, new SaveFileConfirmDialog.SaveFileConfirmListener() {
          @Override
          public void onConfirmed() {
            // Shows the "it_save" interstitial that onResume loads.
            AdHelper.showInterstitial(EffectActivity.this, "it_save");
          }
        }).show();
        showPlayIcon();
      }
    });
  }

  @Override
  public void onStartVoice() {
  }

  @Override
  public void onPlayingVoice(int time, int total) {
    updateTimeLabels(time, total);
    updateSeekBar(time, total);
  }

  @Override
  public void onStopVoice() {
    // Restarts with currentEffect only while the user still wants sound and the player is idle, so
    // a stop reported after an effect change leads to playback with the new effect.
    if (playRequested && voicePlayer != null && !voicePlayer.isPlaying()) {
      voicePlayer.playVoice(currentEffect.getType());
    }
  }

  @Override
  public void onComplete() {
    // Ends the request so later stop callbacks do not restart playback; the icon change is posted
    // to the UI thread.
    playRequested = false;
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        showPlayIcon();
      }
    });
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    // Progress as a fraction of max, e.g. 25 of 100 gives 0.25; the seek is applied only while
    // playing.
    float percent = (float) seekBar.getProgress() / (float) seekBar.getMax();
    if (voicePlayer != null && voicePlayer.isPlaying()) {
      VoiceUtil.seekToPercent(percent);
    }
  }

  @Override
  public void onDestroy() {
    Log.d(TAG, "onDestroy: ");
    if (voicePlayer != null) {
      // Clearing the callback first stops late player events from reaching this activity.
      voicePlayer.setCallback(null);
      voicePlayer = null;
    }
    if (FMOD.checkInit()) {
      VoiceUtil.release();
      FMOD.close();
    }
    super.onDestroy();
  }

  private void showPlayIcon() {
    if (lavMic.isAnimating()) {
      lavMic.pauseAnimation();
    }
    Glide.with(getApplicationContext())
        .load(R.drawable.de)
        .into(ivPlay);
  }

  private void showPauseIcon() {
    if (!lavMic.isAnimating()) {
      lavMic.playAnimation();
    }
    Glide.with(getApplicationContext())
        .load(R.drawable.bf)
        .into(ivPlay);
  }

  private void updateTimeLabels(final int current, final int total) {
    // Posted to the UI thread so player callbacks may call this from a non-UI thread.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        tvCurrentTime.setText(AppUtils.formatDuration(current));
        tvTotalTime.setText(AppUtils.formatDuration(total));
      }
    });
  }

  private void updateSeekBar(final int current, final int total) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // current over total, scaled to the bar's max and rounded, e.g. 3000 of 12000 with max 100
        // gives 25.
        int progress = Math.round(((float) current / (float) total) * sbDuration.getMax());
        sbDuration.setProgress(progress);
      }
    });
  }

  private void loadRecordPath(Intent intent) {
    if (intent != null) {
      recordPath = intent.getStringExtra("key_path_record_file");
    }
  }

  class LoadFileTask extends AsyncTask<Void, Void, Void> {
    String filePath;
    Context context;
    private ProgressDialog progressDialog;

    public LoadFileTask(Context context, String filePath) {
      this.filePath = filePath;
      this.context = context;
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      progressDialog = new ProgressDialog(context);
      progressDialog.setCanceledOnTouchOutside(false);
      progressDialog.setMessage("Loading file");
      progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... voids) {
      VoiceUtil.init(filePath);
      return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
      super.onPostExecute(aVoid);
      // isDestroyed belongs to the activity; if it was destroyed while the file was loading, the
      // dialog is left alone.
      if (isDestroyed()) return;
      progressDialog.dismiss();
    }
  }
}

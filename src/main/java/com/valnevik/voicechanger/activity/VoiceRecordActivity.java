/*
 * Records microphone audio with a single toggle button, then hands the file to the effect screen.
 * A first tap calls startRecord, which writes to a fixed cache file; only if the recorder starts
 * does the UI switch to its recording state with a running mm:ss timer. A second tap stops the
 * timer and the recorder, opens EffectActivity with the file path, shows the interstitial loaded
 * in setupViews and finishes. The recording flag ties these steps together and also tells
 * onDestroy whether the recorder still needs stopping.
 */
package com.valnevik.voicechanger.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.valnevik.voicechanger.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import unnamed.AdHelper;
import unnamed.AudioRecorder;
import unnamed.VoiceChangerFiles;
import unnamed.ViewAnimationHelper;

public class VoiceRecordActivity extends AppCompatActivity {
    /**
     * Set by startRecord and passed to EffectActivity as "key_path_record_file"; the same path is
     * reused for every recording.
     */
    private String recordPath;
    private CountDownTimer timer;
    private boolean recording;
    private AudioRecorder recorder;

    @BindView(R.id.co)
    AppCompatImageView ivBackground;
    @BindView(R.id.dn)
    LottieAnimationView lavRadio;
    @BindView(R.id.ct)
    LottieAnimationView lavMic;
    @BindView(R.id.fx)
    TextView tvStop;
    @BindView(R.id.fy)
    TextView tvTimer;
    @BindView(R.id.fz)
    TextView tvTitle;
    @BindView(R.id.cn)
    AppCompatImageView ivRecord;
    private Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac);
        context = this;
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        // Loaded here so it is ready when openEffectActivity shows it after recording stops.
        AdHelper.loadInterstitialAd(this, "it_record_stop");
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.c3));
        Glide.with(getApplicationContext()).load(R.drawable.ao).into(ivBackground);
        Glide.with(getApplicationContext()).load(R.drawable.b2).into(ivRecord);
    }

    @OnClick
    public void onIvBackClicked() {
        onBackPressed();
    }

    @OnClick
    public void onIvBgAnimationClicked() {
        ViewAnimationHelper.pressBounce(ivRecord);
        // recording is set only after recorder.start succeeds, and cleared once the recorder stops.
        if (recording) {
            lavRadio.cancelAnimation();
            ViewAnimationHelper.fadeOut(tvStop);
            ViewAnimationHelper.fadeIn(lavMic);

            stopTimer();
            try {
                if (recorder != null) {
                    recorder.stop();
                }
            } catch (IllegalArgumentException e) {
                // When stop throws this, recording is still cleared and the effect screen still
                // opens.
                Log.e("VoiceRecordActivity", "onIvBgAnimationClicked: " + e.getMessage());
            }
            recording = false;

            // openEffectActivity finishes this activity; recording is already false by then, so
            // onDestroy does not stop the recorder a second time.
            openEffectActivity(recordPath);
        } else {
            // The same name is used for every recording. The screen shows recording only once the
            // recorder has started.
            startRecord("LastRecord");
            if (recording) {
                lavRadio.playAnimation();
                ViewAnimationHelper.fadeOut(lavMic);
                ViewAnimationHelper.fadeIn(tvStop);
                startTimer();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Leaving while recording, e.g. with back, stops the recorder and the timer.
        if (recording) {
            stopTimer();
            recorder.stop();
        }
        super.onDestroy();
    }

    public String formatTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        // Elapsed time, not a wall-clock time: keep the local zone offset out of it.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Example: 65000 ms formats as "01:05". Minutes wrap at 60, which the one-hour timer never
        // passes.
        return format.format(new Date(millis));
    }

    private void startTimer() {
        // Counts down one hour with one tick per second; after that hour onFinish does nothing and
        // the label stops changing.
        this.timer = new CountDownTimer(3600000L, 1000) {
            public void onTick(long millisUntilFinished) {
                // Elapsed time is the hour minus what remains: with 3595000 ms left it shows 5000
                // ms, "00:05".
                VoiceRecordActivity.this.updateTimerText(3600000L - millisUntilFinished);
            }

            public void onFinish() {
            }
        };
        this.timer.start();
    }

    private void stopTimer() {
        // Only reached while recording, after startTimer has set timer.
        this.timer.cancel();
    }

    private void updateTimerText(long timeMs) {
        this.tvTimer.setText(formatTime(timeMs));
    }

    private void openEffectActivity(String path) {
        Intent intent = new Intent(this, EffectActivity.class);
        intent.putExtra("key_path_record_file", path);
        startActivity(intent);
        AdHelper.showInterstitialAd(this, "it_record_stop");
        finish();
    }

    private void startRecord(String name) {
        recordPath = VoiceChangerFiles.getCacheFilePath(name);

        File file = new File(recordPath);
        recorder = new AudioRecorder(file);
        // This Handler is created on the UI thread, where the tap handler runs, so its toast can
        // be shown directly. Message code 22 from the recorder shows the no-microphone-permission
        // toast, and other codes are ignored.
        recorder.setHandler(new Handler() {
            public void handleMessage(Message message) {
                super.handleMessage(message);
                if (message.what == 22) {
                    Toast.makeText(VoiceRecordActivity.this, "No microphone permission", Toast.LENGTH_SHORT).show();
                }
            }
        });
        try {
            recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        recording = true;
    }
}

/*
 * Shows a full-screen native ad chosen by the "key_ads" intent extra and keeps the user on it
 * until a countdown ends. A CountDownTimer writes the remaining seconds into tvClose. When it
 * finishes, it swaps that counter for ivClose and sets closeEnabled, which both the close tap and
 * the back key check before the screen can be left.
 */
package com.valnevik.voicechanger.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valnevik.voicechanger.R;

import unnamed.AdHelper;

public class ADSTransparentActivityFullScreen extends AppCompatActivity {
    @BindView(R.id.by)
    AppCompatImageView ivBackground;
    @BindView(R.id.fe)
    TextView tvClose;

    @BindView(R.id.c8)
    AppCompatImageView ivClose;


    @BindView(R.id.cu)
    LinearLayout layoutAdContainer;

    /**
     * Set only by the switch below; a key outside its four cases leaves it at 0 and loads no ad.
     */
    private int countdownMillis;
    /**
     * Written only by the timer's onFinish, so close and back do nothing until the countdown has
     * run out.
     */
    private boolean closeEnabled;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ag);
        ButterKnife.bind(this);

        Glide.with(this)
                .load(R.drawable.ao)
                .into(ivBackground);

        String ads = getIntent().getStringExtra("key_ads");

        // Each key pairs an ad placement with a wait: "ad_start" waits 5000 ms and the other three
        // 3000 ms, all into the same container and layout.
        switch (ads) {
            case "ad_start": {
                countdownMillis = 5000;
                AdHelper.loadNativeAd(this, "ad_start", layoutAdContainer, R.layout.af);
                break;
            }
            case "ad_record_stop": {
                countdownMillis = 3000;
                AdHelper.loadNativeAd(this, "ad_record_stop", layoutAdContainer, R.layout.af);
                break;
            }
            case "ad_file_select": {
                countdownMillis = 3000;
                AdHelper.loadNativeAd(this, "ad_file_select", layoutAdContainer, R.layout.af);
                break;
            }
            case "ad_gallery_finish": {
                countdownMillis = 3000;
                AdHelper.loadNativeAd(this, "ad_gallery_finish", layoutAdContainer, R.layout.af);
                break;
            }

        }

        // The close button only becomes usable once the countdown has run out
        new CountDownTimer(countdownMillis, 1000) {

            public void onTick(long millisUntilFinished) {
                try {
                    // Integer division truncates, so 2400 ms left shows "2".
                    tvClose.setText(String.valueOf(millisUntilFinished / 1000L));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onFinish() {
                try {
                    tvClose.setVisibility(View.GONE);
                    ivClose.setVisibility(View.VISIBLE);
                    closeEnabled = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * The generated binding attaches this to the ivClose view.
     */
    @OnClick
    public void onIvCloseClicked() {
        if (closeEnabled) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while closeEnabled is false, so the countdown cannot be skipped this
        // way either.
        if (closeEnabled) {
            super.onBackPressed();
        }
    }
}

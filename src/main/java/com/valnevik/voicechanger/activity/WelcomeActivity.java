/*
 * Splash screen that loads two images with Glide and then reads a first-launch flag from Hawk. A
 * returning user is sent to MainActivity after 7 seconds. A first-time user sees the start button
 * after the same delay and must press it, which stores the flag as false. Both routes leave
 * through goToMain, which shows the ad preloaded on resume.
 */
package com.valnevik.voicechanger.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.valnevik.voicechanger.R;

import unnamed.AdHelper;
import unnamed.ViewAnimationHelper;

public class WelcomeActivity extends AppCompatActivity {

    @BindView(R.id.cs)
    AppCompatImageView ivBackground;

    @BindView(R.id.bw)
    AppCompatImageView ivAppTitle;

    @BindView(R.id.d3)
    LinearLayout llBottom;

    @BindView(R.id.ak)
    Button btnStart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ae);

        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The ad is preloaded on each resume under the same key that goToMain later shows, so it
        // can be ready when the user leaves.
        AdHelper.preloadAd(this,  "it_start");
    }

    private void initViews() {
        ButterKnife.bind(this);

        Glide.with(getApplicationContext())
                .load(R.drawable.ao)
                .into(ivBackground);

        Glide.with(getApplicationContext())
                .load(R.drawable.ab)
                .into(ivAppTitle);

        // Returning users go straight on; first-time users get the start button after the delay
        if (!Hawk.get("key_first_time", true)) {
            // The row is hidden rather than gone, so the layout keeps its space while the button
            // stays out of reach.
            llBottom.setVisibility(View.INVISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Not once the user has left with back.
                    if (!isFinishing()) {
                        goToMain();
                    }
                }
            }, 7000);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    llBottom.setVisibility(View.VISIBLE);
                }
            }, 7000);
        }
    }

    @OnClick
    public void onBtnStartClicked() {
        ViewAnimationHelper.pressBounce(btnStart);

        // The flag is stored before leaving, so the next launch reads false and skips the button.
        Hawk.put("key_first_time", false);
        goToMain();
    }

    @OnClick
    public void onTvPrivacyPolicyClicked() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-developer.example/policy")));
    }

    private void goToMain() {

        startActivity(new Intent(this, MainActivity.class));
        // The ad is shown after MainActivity is started and before finish, while this activity is
        // still alive to act as its context.
        AdHelper.showAd(this,"it_start");
        finish();

    }
}

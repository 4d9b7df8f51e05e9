/*
 * Renders a recording with a chosen voice effect into an output file and shows how far that work
 * has got. onCreate reads the input path, the effect and the output path from the Intent, starts
 * rendering on a background thread and registers recordCallback. Its progress and completion
 * events update the screen through runOnUiThread. On completion the file is scanned with its
 * effect id, and the cancel button gives way to share and gallery buttons. Tapping the saved image
 * opens PlayActivity over the full list of recordings.
 */
package com.valnevik.voicechanger.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.valnevik.voicechanger.R;
import com.valnevik.voicechanger.bridge.RecordUtils;
import com.valnevik.voicechanger.bridge.VoiceUtil;

import java.io.File;

import unnamed.AdHelper;
import unnamed.ColorItem;
import unnamed.VoiceChangerFiles;
import unnamed.ViewAnimationHelper;

public class SaveFileActivity extends AppCompatActivity {
    private static final String logTag = "SaveFileActivity";
    /**
     * Effect chosen on the previous screen; its type goes both to the renderer and to the media
     * scan.
     */
    private ColorItem effectItem;

    /**
     * outputPath is the render target and also the file that is later shared and scanned; fileName
     * is its last path segment.
     */
    private String inputPath, outputPath, fileName;

    @BindView(R.id.c5)
    AppCompatImageView ivBackground;
    @BindView(R.id.bv)
    LottieAnimationView ivAnimationView;
    @BindView(R.id.ft)
    TextView tvProgress;
    @BindView(R.id.fo)
    TextView tvFileName;
    @BindView(R.id.ae)
    Button btnCancel;
    @BindView(R.id.ac)
    Button btnAction;
    @BindView(R.id.ag)
    Button btnGallery;
    @BindView(R.id.cp)
    AppCompatImageView ivSaved;
    @BindView(R.id.d2)
    LinearLayout llAds;

    /**
     * View changes below are posted with runOnUiThread, so these events may arrive on any thread.
     */
    private RecordUtils.CallBack recordCallback = new RecordUtils.CallBack() {
        @Override
        public void onStartRecord() {
            Log.d(logTag, "onStartRecord: ");
        }

        @Override
        public void onRecording(final float value) {
            Log.d(logTag, "onRecording: " + value);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Starts the animation on the first progress event only; later events just
                    // update the text.
                    if (!ivAnimationView.isAnimating()) {
                        ivAnimationView.playAnimation();
                    }

                    // The value is shown as a percentage: 0.456 becomes Math.round(45.6) = 46,
                    // giving "SAVING FILE...46%".
                    tvProgress.setText("SAVING FILE..." + String.valueOf(Math.round(value * 100)) + "%");
                }
            });
        }

        @Override
        public void onRecordComple() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvProgress.setText("SAVED FILE");

                    // Runs only once rendering has finished, so the file is complete before it is
                    // scanned into MediaStore with its effect id.
                    VoiceChangerFiles.scanFile(SaveFileActivity.this, outputPath, effectItem.getType());

                    ivAnimationView.cancelAnimation();

                    // Swaps the animation for the saved image and the cancel button for share and
                    // gallery, so sharing is offered only after the file is complete.
                    ViewAnimationHelper.fadeOut(ivAnimationView);
                    ViewAnimationHelper.fadeIn(ivSaved);
                    Glide.with(getApplicationContext()).load(R.drawable.bg).centerCrop().into(ivSaved);

                    ViewAnimationHelper.fadeOut(btnCancel);
                    ViewAnimationHelper.fadeIn(btnAction);
                    ViewAnimationHelper.fadeIn(btnGallery);
                }
            });
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad);
        ButterKnife.bind(this);

        Glide.with(getApplicationContext()).load(R.drawable.ao).centerCrop().into(ivBackground);
        if (AdHelper.isAdEnabled(this, "ad_save")) {
            AdHelper.showNativeAd(this, "ad_save", llAds, R.layout.ah);
        }

        // Loads ahead the ad that PlayActivity shows under "ad_player", so it can be ready when
        // the saved file is opened.
        AdHelper.preloadNativeAd(this, "ad_player");

        Intent intent = getIntent();
        inputPath = intent.getStringExtra("key_path");
        effectItem = (ColorItem) intent.getSerializableExtra("key_item_effect");
        outputPath = intent.getStringExtra("key_file_path");

        startRendering();
        if (outputPath != null) {
            // Keeps only the text after the last '/': "/dir/out.wav" gives "out.wav". A path with
            // no '/' is kept whole, since lastIndexOf returns -1 and the substring then starts at
            // 0.
            fileName = outputPath.substring(outputPath.lastIndexOf("/") + 1);
        }
        tvFileName.setText(fileName);

        new RecordUtils().setCallBack(recordCallback);
    }

    @OnClick
    public void onBtnActionClicked() {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            File file = new File(outputPath);
            // The file is exposed through FileProvider under the authority packageName +
            // ".provider", which must match the provider the app declares. getUriForFile throws
            // for a file outside its configured paths, and that case lands in the catch below.
            Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("audio/*");
            // fileName doubles as the chooser's title.
            startActivity(Intent.createChooser(intent, fileName));
        } catch (Exception e) {
            Log.d(logTag, "Can't share!");
        }
    }

    @OnClick
    public void onBtnGalleryClicked() {
        ViewAnimationHelper.bounceAndLaunch(btnGallery, this, new Intent(this, GalleryActivity.class));
    }

    @OnClick
    public void onIvBackClicked() {
        onBackPressed();
    }

    @OnClick
    public void onIvSavedClicked() {
        Intent intent = new Intent(this, PlayActivity.class);
        // Opens the player on the first entry of the list returned by listRecordings; PlayActivity
        // then wraps previous and next around that list.
        intent.putExtra("key_item_gallery_position", 0);
        intent.putExtra("key_array_gallery", VoiceChangerFiles.listRecordings(this));
        startActivity(intent);
    }

    // Renders the input file with the chosen effect into the output file off the UI thread.
    private void startRendering() {
        new Thread(new Runnable() {
            public void run() {
                new Thread(new Runnable() {
                    public void run() {
                        // Nothing is rendered when outputPath is null or empty.
                        if (outputPath != null && !outputPath.isEmpty()) {
                            new Thread(new Runnable() {
                                public void run() {
                                    VoiceUtil.record(inputPath, outputPath, effectItem.getType());
                                }
                            }).start();
                        }
                    }
                }).start();
            }
        }).start();
    }
}

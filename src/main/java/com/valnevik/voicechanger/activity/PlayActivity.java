/*
 * Plays a list of saved recordings handed over in the launching Intent, one track at a time, with
 * previous and next buttons that wrap around the list. onCreate reads the list and the start
 * index, then loadItem fills the labels, builds a MediaPlayer for the item's path and starts it.
 * startPlayback and pausePlayback each pair a player call with posting or removing
 * progressUpdater, which moves the seek bar and the elapsed-time label every 100 ms. When a drag
 * on the seek bar ends, the player jumps to the chosen position. Lifecycle callbacks pause
 * playback on stop, resume it on resume and release the player on destroy.
 */
package com.valnevik.voicechanger.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valnevik.voicechanger.R;
import com.valnevik.voicechanger.bridge.VoiceUtil;

import java.util.ArrayList;

import unnamed.AdHelper;
import unnamed.AppUtils;
import unnamed.GalleryItem;
import unnamed.ViewAnimationHelper;

public class PlayActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {
    private static final String logTag = "PlayActivity";

    /**
     * Replaced on every track change, and null when MediaPlayer.create cannot open the path; the
     * player methods check for null first, while progressUpdater relies on its catch instead.
     */
    private MediaPlayer mediaPlayer;
    private Handler progressHandler = new Handler();
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                // Progress is on a 0 to 1000 scale: at 15000 ms into a 60000 ms track it is 15000
                // * 1000 / 60000 = 250. A null player or a zero duration throws here, and the
                // catch below absorbs it.
                sbDuration.setProgress(mediaPlayer.getCurrentPosition() * 1000 / mediaPlayer.getDuration());
                tvCurrentTime.setText(AppUtils.formatDuration(mediaPlayer.getCurrentPosition()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reposts itself after every tick, even after a failure, so the loop runs until
            // pausePlayback, onCompletion or onDestroy removes it.
            progressHandler.postDelayed(this, 100);
        }
    };
    private ArrayList<GalleryItem> items;
    /**
     * Index into items of the track shown; the previous and next handlers keep it in 0..size-1 by
     * wrapping.
     */
    private int itemIndex;

    @BindView(R.id.c3)
    AppCompatImageView ivBackgroundPlay;
    @BindView(R.id.c_)
    AppCompatImageView ivEffect;
    @BindView(R.id.fo)
    TextView tvFileName;
    @BindView(R.id.fm)
    TextView tvEffectName;
    @BindView(R.id.e4)
    AppCompatSeekBar sbDuration;
    @BindView(R.id.ff)
    TextView tvCurrentTime;
    @BindView(R.id.g0)
    TextView tvTotalTime;
    @BindView(R.id.cm)
    AppCompatImageView ivPre;
    @BindView(R.id.cl)
    AppCompatImageView ivPlay;
    @BindView(R.id.ci)
    AppCompatImageView ivNext;
    @BindView(R.id.d2)
    LinearLayout llAds;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ab);
        ButterKnife.bind(this);

        Glide.with(getApplicationContext()).load(R.drawable.ao).centerCrop().into(ivBackgroundPlay);

        if (AdHelper.isAdEnabled(this, "ad_player")) {
            AdHelper.showNativeAd(this, "ad_player", llAds, R.layout.ah);
        }

        Intent intent = getIntent();
        // The list arrives as a Serializable extra; with no list or an empty one the screen closes
        // before any track is loaded.
        items = (ArrayList<GalleryItem>) intent.getSerializableExtra("key_array_gallery");
        if (items == null || items.isEmpty()) {
            finish();
            return;
        }
        // With a single item the previous and next buttons are hidden, since wrapping would only
        // reload the same track.
        if (items.size() == 1) {
            ivPre.setVisibility(View.GONE);
            ivNext.setVisibility(View.GONE);
        }
        // Start position chosen by the caller; SaveFileActivity passes 0.
        itemIndex = intent.getIntExtra("key_item_gallery_position", -1);
        loadItem();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first start onCreate has already begun playback, so isPlaying is true and nothing
        // starts twice; after onStop has paused the track, this resumes it.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            startPlayback();
        }
    }

    private void loadItem() {
        if (!items.isEmpty()) {
            GalleryItem item = items.get(itemIndex);

            // -1 means VoiceUtil has no image for this effect, so a default drawable is shown
            // instead.
            if (VoiceUtil.getEffectDrawable(item.getEffect()) != -1) {
                Glide.with(getApplicationContext()).load(VoiceUtil.getEffectDrawable(item.getEffect())).into(ivEffect);
            } else {
                Glide.with(getApplicationContext()).load(R.drawable.bt).centerCrop().into(ivEffect);
            }
            tvFileName.setText(item.getName());
            tvEffectName.setText(VoiceUtil.getEffectName(item.getEffect()));

            //seekbar
            sbDuration.setProgress(0);
            // Of the listener's three callbacks, only onStopTrackingTouch acts on seek bar events.
            sbDuration.setOnSeekBarChangeListener(this);

            String duration = item.getDuration();
            // Duration is a string of milliseconds. Anything else, including a sign or a decimal
            // point, shows "n/a". The zero placeholder has an hours field only when the total
            // needs one.
            if (!TextUtils.isEmpty(duration) && TextUtils.isDigitsOnly(duration)) {
                int millis = Integer.parseInt(item.getDuration());
                if (AppUtils.hasHours(millis)) {
                    tvCurrentTime.setText("00:00:00");
                } else {
                    tvCurrentTime.setText("00:00");
                }
                tvTotalTime.setText(AppUtils.formatDuration(millis));
            } else {
                tvCurrentTime.setText("n/a");
                tvTotalTime.setText("n/a");
            }

            // MediaPlayer.create returns null when the source cannot be prepared; the completion
            // listener is then skipped and startPlayback below does nothing.
            Uri fileUri = Uri.parse(item.getPath());
            try {
                mediaPlayer = MediaPlayer.create(this, fileUri);
                if (mediaPlayer != null) {
                    mediaPlayer.setOnCompletionListener(this);
                }
            } catch (NullPointerException e) {
                Log.e(logTag, "loadItem: " + e.getMessage());
            }

            // Starts the new track at once, so switching tracks keeps playback going.
            startPlayback();
        }
    }

    @OnClick
    public void onIvBackClicked() {
        onBackPressed();
    }

    @OnClick
    public void onIvPreClicked() {
        ViewAnimationHelper.pressBounce(ivPre);

        if (itemIndex > 0) {
            itemIndex--;
        } else {
            // Wraps from the first item to the last: with 5 items, index 0 becomes 4.
            itemIndex = items.size() - 1;
        }
        // Release before loadItem replaces mediaPlayer with a new player.
        if (mediaPlayer != null)
            mediaPlayer.release();
        loadItem();
    }

    @OnClick
    public void onIvPlayClicked() {
        ViewAnimationHelper.pressBounce(ivPlay);

        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                startPlayback();
            } else {
                pausePlayback();
            }
        }
    }

    @OnClick
    public void onIvNextClicked() {
        ViewAnimationHelper.pressBounce(ivNext);

        // Wraps from the last item to the first: with 5 items, index 4 becomes 0.
        if (itemIndex < items.size() - 1) {
            itemIndex++;
        } else {
            itemIndex = 0;
        }
        if (mediaPlayer != null) mediaPlayer.release();
        loadItem();
    }

    private void startPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            progressHandler.postDelayed(progressUpdater, 100);
            Glide.with(getApplicationContext()).load(R.drawable.bf).into(ivPlay);
        }
    }

    private void pausePlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            progressHandler.removeCallbacks(progressUpdater);
            // Sets the same drawable onCompletion uses for the stopped state; startPlayback swaps
            // in the bf drawable.
            Glide.with(getApplicationContext()).load(R.drawable.de).into(ivPlay);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (progressHandler != null) {
            progressHandler.removeCallbacks(progressUpdater);
        }
        Glide.with(getApplicationContext()).load(R.drawable.de).into(ivPlay);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mediaPlayer != null) {
            // Maps the bar back to milliseconds: with a max of 1000, progress 500 on a 60000 ms
            // track seeks to 500 * 60000 / 1000 = 30000.
            int playPositionInMillis = seekBar.getProgress() * mediaPlayer.getDuration() / seekBar.getMax();
            mediaPlayer.seekTo(playPositionInMillis);
        }
    }

    @Override
    public void onStop() {
        // Pausing also removes the progress loop, so no ticks run while the screen is hidden.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            pausePlayback();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Release the player first, then drop any pending tick so progressUpdater does not run
        // after the activity is gone.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (progressHandler != null) {
            progressHandler.removeCallbacks(progressUpdater);
        }
        super.onDestroy();
    }
}

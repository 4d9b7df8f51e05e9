/*
 * Lists saved recordings in a RecyclerView and plays a tapped item inline. It can also open a full
 * player screen, or a per-item popup menu for rename, share, info and delete. onResume rebuilds
 * the list through setupViews every time the screen returns, so the adapter is recreated rather
 * than updated. Preview state lives in fields that the adapter callbacks, the completion listener
 * and the lifecycle methods share: one MediaPlayer, playingPosition and playbackCompleted. The
 * adapter's selected position and selection flag mirror whether a row is playing. The rename and
 * delete dialogs report back through listeners that restart the activity so the changed file list
 * is shown.
 */
package com.valnevik.voicechanger.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valnevik.voicechanger.R;
import com.valnevik.voicechanger.view.dialog.DeleteFileConfirmDialog;
import com.valnevik.voicechanger.view.dialog.EditNameDialog;
import com.valnevik.voicechanger.view.dialog.InfoDialog;

import java.io.File;
import java.util.ArrayList;

import unnamed.AdCallback;
import unnamed.AdHelper;
import unnamed.AppUtils;
import unnamed.EffectAdapter;
import unnamed.GalleryItem;
import unnamed.VoiceChangerFiles;

/**
 * Acts as the completion listener of the player, the item listener of the adapter, and the result
 * listener of the rename and delete dialogs, so all of these events land in one object that owns
 * the shared preview state.
 */
public class GalleryActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener,
        DeleteFileConfirmDialog.OnDeleteListener, EditNameDialog.OnRenameListener,
        EffectAdapter.EffectListener {
    private Context context;
    /**
     * The single player shared by preview, completion and lifecycle methods; it is null until the
     * first preview, and also stays null if MediaPlayer.create fails.
     */
    private MediaPlayer mediaPlayer;
    private EffectAdapter adapter;
    /**
     * Position of the last previewed row, -1 before any preview; it is kept after completion so
     * the adapter can be told which row stopped.
     */
    private int playingPosition = -1;
    /**
     * Set when the player finishes. It forces the next preview tap to build a new player instead
     * of toggling the old one, which reset has left idle.
     */
    private boolean playbackCompleted;
    @BindView(R.id.c2)
    AppCompatImageView ivBackground;
    @BindView(R.id.fz)
    TextView tvTitle;
    @BindView(R.id.e3)
    RecyclerView rvGallery;
    
    /**
     * The binding class routes the back view's clicks here; going through onBackPressed keeps the
     * close-event logging on this path too.
     */
    @OnClick
    public void onIvBackClicked() {
        onBackPressed();
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_);
        context = this;
        // Must follow setContentView, because binding looks views up in the inflated layout; the
        // bound fields stay null before this call.
        ButterKnife.bind(this);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the ad call, the event log and the list rebuild
        // all repeat each time.
        AdHelper.showAd(this, "ad_player");
        AdHelper.logEvent(this, "it_gallery_finish");
        setupViews();
    }
    
    private void setupViews() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getText(R.string.aw));
        Glide.with(getApplicationContext()).load(R.drawable.ao).centerCrop().
                into(ivBackground);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        rvGallery.setLayoutManager(layoutManager);
        // A new adapter on each resume re-reads the recordings from storage, which is how a new
        // instance after restartActivity shows renamed or deleted files.
        adapter = new EffectAdapter(this, VoiceChangerFiles.listRecordings(this));
        adapter.setListener(this);
        adapter.setHasStableIds(true);
        rvGallery.setAdapter(adapter);
        // Once the list ad reports loaded, the whole list is redrawn.
        AdHelper.loadAd(context, "ad_gallery_list", new AdCallback() {
            @Override
            public void onLoaded() {
                adapter.notifyDataSetChanged();
            }
        });
    }
    
    /**
     * Stops the inline preview before leaving: reset returns the player to idle, and the adapter
     * is told the previewed row is no longer active, so it draws as stopped when the screen
     * returns.
     */
    @Override
    public void onEffectClick(ArrayList<GalleryItem> items, int position) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        adapter.setSelectedPosition(playingPosition);
        adapter.setSelectionEnabled(false);
        Intent intent = new Intent(this, PlayActivity.class);
        // PlayActivity gets the whole list plus the tapped index under these two keys, which it
        // must read with the same names.
        intent.putExtra("key_item_gallery_position", position);
        intent.putExtra("key_array_gallery", items);
        startActivity(intent);
    }
    
    /**
     * Worked case: the first tap on row 3 takes the else branch and starts a new player. A second
     * tap on row 3 finds selection enabled and pauses. A third tap re-enables selection and
     * resumes. Tapping row 5 in between, or row 3 after it has finished, releases the old player
     * and starts a fresh one.
     */
    @Override
    public void onEffectPreview(ArrayList<GalleryItem> items, int position) {
        playingPosition = position;
        // Same item still loaded: toggle pause/resume; otherwise start a new player
        if ((adapter.getSelectedPosition() == position) && !playbackCompleted) {
            adapter.setSelectedPosition(position);
            if (adapter.isSelectionEnabled()) {
                adapter.setSelectionEnabled(false);
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            } else {
                adapter.setSelectionEnabled(true);
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
            }
        } else {
            playbackCompleted = false;
            adapter.setSelectedPosition(position);
            if (mediaPlayer != null) {
                // The previous player is released before its reference is replaced, freeing its
                // native resources instead of leaving them allocated.
                mediaPlayer.release();
            }
            adapter.setSelectionEnabled(true);
            // create prepares the player synchronously from the item path and returns null when
            // that fails, hence the null check before registering the listener and starting.
            mediaPlayer = MediaPlayer.create(this, Uri.parse(items.get(position).getPath()));
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.start();
            }
        }
    }
    
    @Override
    public void onEffectMenuClick(View anchor, GalleryItem item) {
        PopupWindow popupWindow = createItemMenu(item);
        // The negative x offset shifts the 115 dp-wide menu 70 dp to the left of the anchor's left
        // edge.
        int xOffset = -AppUtils.dpToPx(70.0F);
        popupWindow.showAsDropDown(anchor, xOffset, 0);
    }
    
    /**
     * Builds a fresh fixed-size popup for one item each time its menu button is pressed. Each
     * entry dismisses the popup before acting, so the popup does not stay over the dialog or
     * chooser that follows.
     */
    private PopupWindow createItemMenu(final GalleryItem item) {
        View contentView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.ar, null);
        int width = AppUtils.dpToPx(115.0F);
        int height = AppUtils.dpToPx(150.0F);
        final PopupWindow popupWindow = new PopupWindow(contentView, width, height);
        // Outside touches close the popup; on older platform versions this only works with a
        // background drawable set, which the next line provides.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(getDrawable(R.drawable.at));
        TextView editName = contentView.findViewById(R.id.fk);
        editName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                EditNameDialog renamingDialog = new EditNameDialog(context, item);
                // The dialog reports a successful rename back through onRenamed on this activity.
                renamingDialog.setListener(GalleryActivity.this);
                renamingDialog.show();
            }
        });
        TextView share = contentView.findViewById(R.id.fw);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                File file = new File(item.getPath());
                // The file is exposed as a content URI from the FileProvider registered under the
                // package name plus ".provider". getUriForFile throws if the path lies outside
                // that provider's configured roots.
                Uri uri = FileProvider.getUriForFile(context, getApplicationContext().
                        getPackageName() + ".provider", file);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // The generic audio type lets any app that accepts audio appear in the chooser,
                // which is titled with the item name.
                shareIntent.setType("audio/*");
                startActivity(Intent.createChooser(shareIntent, item.getName()));
            }
        });
        TextView infoText = contentView.findViewById(R.id.fq);
        infoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                InfoDialog dialogInfo = new InfoDialog(context, item.getPath());
                dialogInfo.show();
            }
        });
        TextView deleteText = contentView.findViewById(R.id.fh);
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                DeleteFileConfirmDialog deleteDialog = new DeleteFileConfirmDialog(context, item);
                deleteDialog.setListener(GalleryActivity.this);
                deleteDialog.show();
            }
        });
        return popupWindow;
    }
    
    /**
     * Delete and rename results both restart the activity, so a new instance lists the files
     * afresh through setupViews.
     */
    @Override
    public void onDeleted() {
        restartActivity();
    }
    
    @Override
    public void onRenamed() {
        restartActivity();
    }
    
    // Reloads the gallery list without transition animations
    private void restartActivity() {
        finish();
        // Called right after finish and again right after startActivity, so neither the exit nor
        // the re-entry animates.
        overridePendingTransition(0, 0);
        startActivity(getIntent());
        overridePendingTransition(0, 0);
    }
    
    /**
     * reset leaves the player idle rather than released, so onStop and onDestroy can still act on
     * the same reference. The adapter marks the finished row as stopped, and playbackCompleted
     * routes the next tap to a new player.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        adapter.setSelectedPosition(playingPosition);
        adapter.setSelectionEnabled(false);
        playbackCompleted = true;
    }
    
    @Override
    public void onBackPressed() {
        // Logs the close event before the default back handling finishes the activity.
        AdHelper.closeEvent(this, "it_gallery_finish");
        super.onBackPressed();
    }
    
    @Override
    public void onStop() {
        // Stops playback when the screen is hidden; onDestroy releases the player.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        super.onStop();
    }
    
    @Override
    public void onDestroy() {
        // Frees the native player held since the last preview.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }
}

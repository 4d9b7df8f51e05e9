/*
 * Lets the user browse folders starting at VoiceChangerFiles.externalRoot and pick a file to open
 * in EffectActivity. Each folder tap builds a new FileBrowserAdapter for that path and records it
 * in currentPath. Back climbs to the parent while the shown list starts with a PARENT_FOLDER
 * entry, and otherwise leaves the screen.
 */
package com.valnevik.voicechanger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valnevik.voicechanger.R;

import java.io.File;

import unnamed.AdHelper;
import unnamed.FileBrowserAdapter;
import unnamed.FileEntry;
import unnamed.VoiceChangerFiles;

public class FolderActivity extends AppCompatActivity implements FileBrowserAdapter.FolderListener {
  @BindView(R.id.c0)
  AppCompatImageView ivBackground;
  @BindView(R.id.e2)
  RecyclerView rvFolder;
  @BindView(R.id.fz)
  TextView tvTitle;

  private FileBrowserAdapter folderAdapter;
  private String currentPath;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.a9);
    ButterKnife.bind(this);
    setupViews();
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
    rvFolder.setLayoutManager(linearLayoutManager);
    // The root listing is not kept in folderAdapter, so back from the root leaves the screen
    FileBrowserAdapter rootAdapter = new FileBrowserAdapter(this, VoiceChangerFiles.browseFiles(this,
        VoiceChangerFiles.externalRoot));
    rootAdapter.setListener(this);
    rvFolder.setAdapter(rootAdapter);
  }

  private void setupViews() {
    // Loaded here so onItemClick can show it right after starting the effect screen.
    AdHelper.loadInterstitial(this, "it_file_select");
    Glide.with(getApplicationContext())
        .load(R.drawable.ao)
        .centerCrop()
        .into(ivBackground);

    tvTitle.setVisibility(View.VISIBLE);
    tvTitle.setText(getText(R.string.b_));
  }

  @OnClick
  public void onIvBackClicked() {
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    // folderAdapter stays null until the first folder tap, so back at the root always leaves.
    if (folderAdapter == null || folderAdapter.getFirstItem()
        .getType() != FileEntry.FileType.PARENT_FOLDER) {
      super.onBackPressed();
    } else {
      // Walks up one level, e.g. "/x/y" becomes "/x"; the new listing replaces the adapter and
      // gets this activity as its listener.
      currentPath = new File(currentPath).getParentFile().getPath();
      folderAdapter = new FileBrowserAdapter(this, VoiceChangerFiles.browseFiles(this,
          currentPath));
      folderAdapter.setListener(this);
      rvFolder.setAdapter(folderAdapter);
    }
  }

  @Override
  public void onFolderClick(String folderPath) {
    currentPath = folderPath;
    folderAdapter = new FileBrowserAdapter(this, VoiceChangerFiles.browseFiles(this, folderPath));
    folderAdapter.setListener(this);
    rvFolder.setAdapter(folderAdapter);
  }

  @Override
  public void onItemClick(String entryPath) {
    Intent intent = new Intent(this, EffectActivity.class);
    // The path travels under "key_path_record_file", the key EffectActivity reads in
    // loadRecordPath.
    intent.putExtra("key_path_record_file", entryPath);
    startActivity(intent);
    AdHelper.showInterstitial(this, "it_file_select");
    // finish removes this browser, so it is not left beneath the effect screen in the back stack.
    finish();
  }
}

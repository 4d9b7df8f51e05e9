/*
 * Home screen that keeps its main panel hidden until storage and microphone permissions are
 * granted. It then launches the recorder, file-picker and gallery screens, and hosts a side drawer
 * with rate, feedback, share, about and policy entries. Permission state flows from
 * checkPermissions through the system request to onRequestPermissionsResult. That method records
 * denials in two flags, which decide whether the Allow button asks again or opens the app's
 * settings page. onResume re-checks, so returning from settings reveals the panel. Back presses
 * close the drawer first, then either show the rating dialog or require a second press within two
 * seconds.
 */
package com.valnevik.voicechanger.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valnevik.voicechanger.R;
import com.valnevik.voicechanger.view.dialog.AboutDialog;
import com.valnevik.voicechanger.view.dialog.FeedBackDialog;
import com.valnevik.voicechanger.view.dialog.RateUsDialog;
import com.valnevik.voicechanger.view.dialog.ShareAppDialog;

import unnamed.AdCallback;
import unnamed.AdHelper;
import unnamed.AdLoader;
import unnamed.AppUtils;
import unnamed.DrawerBuilder;
import unnamed.DrawerHelper;
import unnamed.DrawerListener;
import unnamed.ViewAnimationHelper;
import unnamed.VoiceChangerFiles;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * All three must be granted for the main panel to show; hasPermissions checks them in this
     * order and stops at the first one missing.
     */
    private static final String[] PERMISSIONS = {
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        android.Manifest.permission.RECORD_AUDIO};
    private Context context;
    /**
     * True for two seconds after a back press; a second press during that window exits.
     */
    private boolean exitPending;
    private DrawerHelper drawer;
    /**
     * Set when any permission in a request result is denied, which stops that result from showing
     * the main panel.
     */
    private boolean permissionDenied;
    /**
     * Set when a denial comes with no rationale to show, meaning the system will not prompt again;
     * this switches the Allow button to opening settings.
     */
    private boolean permanentlyDenied;
    @BindView(R.id.f9)
    Toolbar toolbar;
    @BindView(R.id.bw)
    AppCompatImageView ivAppTitle;
    @BindView(R.id.cv)
    LinearLayout llMain;
    @BindView(R.id.cr)
    RoundedImageView ivVoiceRecorder;
    @BindView(R.id.cj)
    RoundedImageView ivOpenAudio;
    @BindView(R.id.cd)
    RoundedImageView ivGallery;
    @BindView(R.id.d2)
    LinearLayout llAds;
    @BindView(R.id.cw)
    RelativeLayout rlPermission;
    @BindView(R.id.ad)
    Button btnAllow;
    @BindView(R.id.c9)
    RoundedImageView ivBackground;
    
    @OnClick
    public void onIvVoiceRecorderClicked() {
        // Hands the tile, context and target intent to the helper, which owns both the animation
        // and the launch.
        ViewAnimationHelper.bounceAndLaunch(ivVoiceRecorder, context,
                new Intent(MainActivity.this, VoiceRecordActivity.class));
    }
    
    @OnClick
    public void onIvOpenAudioClicked() {
        ViewAnimationHelper.bounceAndLaunch(ivOpenAudio, context,
                new Intent(MainActivity.this, FolderActivity.class));
    }
    
    @OnClick
    public void onIvGalleryClicked() {
        ViewAnimationHelper.bounceAndLaunch(ivGallery, context,
                new Intent(MainActivity.this, GalleryActivity.class));
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aa);
        context = this;
        ButterKnife.bind(this);
        // Runs right after binding, since showMainContent touches the bound permission panel and
        // main layout.
        checkPermissions();
        Glide.with(getApplicationContext())
                .load(R.drawable.ao)
                .into(ivBackground);
        initViews();
    }
    
    /**
     * Created when the field is initialised, but it reads drawer only when a callback fires, so
     * drawer must have been assigned in initViews by then. The background image switches while the
     * drawer is open and switches back on close, but only while the drawer is attached.
     */
    private DrawerListener drawerListener = new DrawerListener() {
        @Override
        public void onDrawerOpened() {
            if (drawer.isAttached()) {
                Glide.with(getApplicationContext())
                        .load(R.drawable.ap)
                        .into(ivBackground);
            }
        }
        
        @Override
        public void onDrawerClosed(boolean animated) {
            if (drawer.isAttached()) {
                Glide.with(getApplicationContext())
                        .load(R.drawable.ao)
                        .placeholder(R.drawable.ao)
                        .into(ivBackground);
            }
        }
    };
    
    private void initViews() {
        Glide.with(getApplicationContext())
                .load(R.drawable.ab)
                .into(ivAppTitle);
        Glide.with(getApplicationContext())
                .load(R.drawable.ay)
                .into(ivVoiceRecorder);
        Glide.with(getApplicationContext())
                .load(R.drawable.aw)
                .into(ivOpenAudio);
        Glide.with(getApplicationContext())
                .load(R.drawable.av)
                .into(ivGallery);
        // Assigns drawer, which drawerListener and onBackPressed both read.
        drawer = new DrawerBuilder(this)
                .setContentLayout(R.layout.aq)
                .setToolbar(toolbar)
                .setListener(drawerListener)
                .build();
        AppCompatImageView imageView = findViewById(R.id.cg);
        Glide.with(getApplicationContext())
				.load(R.drawable.ao)
                .into(imageView);
        // The five drawer entries share this activity as their click listener, and onClick tells
        // them apart by view id.
        findViewById(R.id.bs).setOnClickListener(this);
        findViewById(R.id.bq).setOnClickListener(this);
        findViewById(R.id.bt).setOnClickListener(this);
        findViewById(R.id.bp).setOnClickListener(this);
        findViewById(R.id.br).setOnClickListener(this);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Re-checks on every resume, so permissions granted in system settings while away reveal
        // the main panel without a new request.
        if (hasPermissions(this, PERMISSIONS)) {
            showMainContent();
        }
        // The banner is placed into llAds only after the main ad reports loaded.
        AdHelper.loadAd(this, "ad_main", new AdCallback() {
            @Override
            public void onLoaded() {
                AdHelper.loadBanner(MainActivity.this, "ad_main", llAds, R.layout.ah);
            }
        });
        AdLoader.initialize(this);
    }
    
    @Override
    public void onClick(View v) {
        // Four entries open a dialog with the same style, stretched to fill the window; calling
        // setLayout on the dialog window before show sizes it beyond its default wrap.
        switch (v.getId()) {
            case R.id.bs:
                RateUsDialog dialogRate = new RateUsDialog(context, R.style.g);
                dialogRate.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialogRate.show();
                break;
            case R.id.bq:
                FeedBackDialog dialogFeedback = new FeedBackDialog(context, R.style.g);
                dialogFeedback.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialogFeedback.show();
                break;
            case R.id.bt:
                ShareAppDialog dialogShare = new ShareAppDialog(context, R.style.g);
                dialogShare.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialogShare.show();
                break;
            case R.id.bp:
                AboutDialog aboutDialog = new AboutDialog(context, R.style.g);
                aboutDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                aboutDialog.show();
                break;
            case R.id.br:
                // Opening the policy page throws when no app handles the view intent; the catch
                // turns that into a toast.
                try {
                    String url = "https://app-maker.example/policy";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(context, "No browser found!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    
    /**
     * Worked case with the app rated: the first press sets exitPending and shows the toast. A
     * second press within 2000 ms calls the default handler, and the activity finishes. After 2000
     * ms the posted runnable clears the flag, so the next press starts over. Unrated users get the
     * rating dialog instead, and its dismissal finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else {
            if (!AppUtils.isRated()) {
                RateUsDialog dialog = new RateUsDialog(context, R.style.g);
                dialog.setListener(new RateUsDialog.RatingDismissListener() {
                    @Override
                    public void onDismissed() {
                        MainActivity.this.finish();
                    }
                });
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.show();
            } else {
                if (exitPending) {
                    super.onBackPressed();
                    return;
                }
                exitPending = true;
                // Skips the toast when the activity is already finishing.
                if (!isFinishing()) {
                    Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                }
                // The no-argument Handler binds to this thread's looper, here the main one, so the
                // flag is cleared on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 2000);
            }
        }
    }
    
    /**
     * shouldShowRequestPermissionRationale on Activity exists from API 23, hence the annotation.
     */
    @RequiresApi (api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 777 is the request code that checkPermissions passes; results for any other code are
        // ignored.
        if (requestCode == 777) {
            // permissions and grantResults are parallel arrays. Example: RECORD_AUDIO denied with
            // "don't ask again" gives PERMISSION_DENIED and no rationale, so both flags are set
            // and the button text changes.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    permissionDenied = true;
                    boolean showRationale = shouldShowRequestPermissionRationale(permission);
                    if (!showRationale) {
                        permanentlyDenied = true;
                        // post queues the text change on the button's message queue.
                        btnAllow.post(new Runnable() {
                            @Override
                            public void run() {
                                btnAllow.setText(R.string.ax);
                            }
                        });
                    }
                }
            }
            if (!permissionDenied) {
                showMainContent();
            }
        }
    }
    
    /**
     * After a permanent denial a new request would return at once without a prompt, so the button
     * sends the user to the app's settings page instead.
     */
    @OnClick
    public void onBtnAllowClicked() {
        if (permanentlyDenied) {
            openAppSettings();
        } else {
            checkPermissions();
        }
    }
    
    private void checkPermissions() {
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 777);
        } else {
            showMainContent();
        }
    }
    
    /**
     * Returns true when context or the list is null, or the list is empty, since nothing is
     * checked; otherwise it returns false at the first permission not granted.
     */
    private boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * Failure to create the cache folder is only logged; the main panel is shown either way.
     */
    private void showMainContent() {
        boolean dir = VoiceChangerFiles.ensureCacheDir();
        if (!dir) {
            Log.e(TAG, "Can not create .cache folder!");
        }
        rlPermission.setVisibility(View.GONE);
        llMain.setVisibility(View.VISIBLE);
    }
    
    /**
     * The package-scheme URI selects this app's own details page in system settings.
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }
}

/*
 * Offers ways to share the app's store link. Three icons each send it as plain text to one named
 * app package, and a fourth opens the system chooser for any app. The constructor inflates the
 * layout, binds the views and only then loads the artwork with Glide. shareToApp uses
 * isAppInstalled to check that the package exists before pinning the intent to it, and shows a
 * toast when it does not. The close control and the background both just dismiss the dialog.
 */
package com.valnevik.voicechanger.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valnevik.voicechanger.R;

import unnamed.ViewAnimationHelper;

public class ShareAppDialog extends AppCompatDialog {
    @BindView(R.id.ca)
    AppCompatImageView ivFacebook;
    @BindView(R.id.c6)
    RoundedImageView ivBackground;
    @BindView(R.id.by)
    AppCompatImageView ivBg;
    @BindView(R.id.c7)
    AppCompatImageView ivBackgroundTextBox;
    @BindView(R.id.ce)
    AppCompatImageView ivInstagram;
    @BindView(R.id.cq)
    AppCompatImageView ivTwitter;
    @BindView(R.id.ch)
    AppCompatImageView ivMore;
    private Context context;
    private static final String TAG = "ShareAppDialog";

    public ShareAppDialog(Context context, int theme) {
        super(context, theme);
        // A transparent window background lets the layout's artwork replace the default dialog
        // frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.ap);

        this.context = context;

        // Binding must follow setContentView, and loadImages relies on the bound image views.
        ButterKnife.bind(this);
        loadImages();
    }

    private void loadImages() {
        Glide.with(context).load(R.drawable.ao).centerCrop().into(ivBg);
        Glide.with(context).load(R.drawable.ah).centerCrop().into(ivBackground);
        Glide.with(context).load(R.drawable.ai).into(ivBackgroundTextBox);
    }

    @OnClick(R.id.fe)
    public void onTvCloseClicked() {
        dismiss();
    }

    @OnClick(R.id.ca)
    public void onIvShareToFacebookClicked() {
        ViewAnimationHelper.pressBounce(ivFacebook);
        shareToApp("com.facebook.katana");
    }

    @OnClick(R.id.ce)
    public void onIvShareToInstagramClicked() {
        ViewAnimationHelper.pressBounce(ivInstagram);
        shareToApp("com.instagram.android");
    }

    @OnClick(R.id.cq)
    public void onIvShareToTwitterClicked() {
        ViewAnimationHelper.pressBounce(ivTwitter);
        shareToApp("com.twitter.android");
    }

    @OnClick(R.id.ch)
    public void onIvShareMoreClicked() {
        ViewAnimationHelper.pressBounce(ivMore);
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        i.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.af));
        i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());

        i.setType("text/plain");

        // The chooser lets the user pick any app that accepts text/plain, instead of one fixed
        // package.
        context.startActivity(Intent.createChooser(i, context.getString(R.string.af)));
    }

    @OnClick(R.id.by)
    public void onIvBackgroundClicked() {
        dismiss();
    }

    private void shareToApp(String packageName) {
        try {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra(Intent.EXTRA_TITLE, "Voice changer");
            i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + this.context.getPackageName());
            i.setType("text/plain");

            // setPackage sends the intent only to the chosen app rather than letting the system
            // resolve any handler, which is why installation is checked first.
            if (isAppInstalled(packageName)) {
                i.setPackage(packageName);
                this.context.startActivity(i);
            } else {
                Toast.makeText(context, "Installed application first", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, "Enable application first", Toast.LENGTH_LONG).show();
        }
    }

    private boolean isAppInstalled(String packageName) {
        PackageManager pm = context.getPackageManager();

        try {
            // Only whether this throws matters. The returned info is discarded, and
            // NameNotFoundException means the package is not installed.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

/*
 * Shows an about screen in a dialog with a transparent window background. The constructor inflates
 * the layout, binds views with ButterKnife and then calls loadContent, which loads three drawables
 * through Glide and writes the installed version into a text view. Tapping the close control or
 * the background image dismisses the dialog. The update button plays a bounce and opens the app's
 * store listing, using the market scheme first and the web page when no activity handles that
 * scheme.
 */
package com.valnevik.voicechanger.view.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valnevik.voicechanger.R;

import unnamed.ViewAnimationHelper;

public class AboutDialog extends AppCompatDialog {
    @BindView(R.id.bz)
    RoundedImageView ivBackground;
    @BindView(R.id.by)
    AppCompatImageView ivBg;
    @BindView(R.id.c7)
    AppCompatImageView ivBackgroundTextBox;
    @BindView(R.id.g1)
    TextView tvVersionInformation;
    @BindView(R.id.af)
    Button btCheckUpdate;

    /**
     * Kept for Glide, the package manager lookup and for starting the store activity.
     */
    private Context context;

    public AboutDialog(Context context, int theme) {
        super(context, theme);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.aj);
        this.context = context;

        // Binding must follow setContentView because it looks views up in the inflated layout.
        // loadContent must follow binding because it writes to the bound fields.
        ButterKnife.bind(this);
        loadContent();
    }

    private void loadContent() {
        Glide.with(context).load(R.drawable.ao).centerCrop().into(ivBg);
        Glide.with(context).load(R.drawable.ae).centerCrop().into(ivBackground);
        Glide.with(context).load(R.drawable.ai).into(ivBackgroundTextBox);

        try {
            // Flags 0 asks for basic package info only. If the lookup throws, the stack trace is
            // printed and the version view keeps whatever text the layout gave it.
            String appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            tvVersionInformation.setText("App Version " + appVersion + " @2019");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.fe)
    public void onTvCloseClicked() {
        dismiss();
    }

    @OnClick(R.id.af)
    public void checkUpdate() {
        ViewAnimationHelper.pressBounce(btCheckUpdate);

        String appPackageName = context.getPackageName();
        try {
            // The market URI is tried first. If no installed activity can handle it,
            // ActivityNotFoundException sends the same package id to the web store page instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * The background image is bound both as a field and as a click target, so tapping outside the
     * content box closes the dialog.
     */
    @OnClick(R.id.by)
    public void onIvBackgroundClicked() {
        dismiss();
    }
}

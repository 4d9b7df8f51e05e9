/*
 * Shows a star-rating prompt and routes the user by the score they pick. No score gives a toast,
 * one to three stars closes this dialog and opens a full-screen FeedBackDialog, and four or more
 * marks the app as rated and opens its store page. The constructor inflates the layout and binds
 * the views before initViews runs, because initViews resets the score and loads artwork into those
 * views. The rating field follows the bar through a change listener and is read only when the rate
 * button is pressed. An optional RatingDismissListener is told when the close control, the store
 * path or the feedback dialog's close ends the flow.
 */
package com.valnevik.voicechanger.view.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valnevik.voicechanger.R;
import com.willy.ratingbar.ScaleRatingBar;

import unnamed.AppUtils;
import unnamed.RatingBarView;
import unnamed.ViewAnimationHelper;

public class RateUsDialog extends AppCompatDialog {
    private Context context;
    private FeedBackDialog feedBackDialog;
    @BindView(R.id.ai)
    Button btnRate;
    @BindView(R.id.c4)
    RoundedImageView ivBackground;
    @BindView(R.id.by)
    AppCompatImageView ivBg;
    @BindView(R.id.c7)
    AppCompatImageView ivBackgroundTextBox;
    @BindView(R.id.ratingBar)
    ScaleRatingBar ratingBar;
    /**
     * Whole-star score copied from the rating bar. A value of 0 means nothing has been picked yet,
     * and the bar's float is truncated, so 3.5 becomes 3.
     */
    private int rating;
    private RatingDismissListener listener;

    public RateUsDialog(Context context, int theme) {
        super(context, theme);
        // A transparent window background lets the layout's own artwork show in place of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.an);
        this.context = context;

        // Binding must come after setContentView, since it finds the annotated views in the
        // inflated layout, and initViews depends on them being set.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        rating = 0;
        ratingBar.setRating(rating);
        // With clearing disabled, tapping the current star cannot drop the score back to 0 once
        // one is chosen.
        ratingBar.setClearRatingEnabled(false);
        ratingBar.setOnRatingChangeListener(new RatingBarView.OnRatingChangeListener() {
            @Override
            public void onRatingChange(RatingBarView ratingBar, float rating) {
                RateUsDialog.this.rating = (int) rating;
            }
        });
        Glide.with(context).load(R.drawable.ao).centerCrop().into(ivBg);
        Glide.with(context).load(R.drawable.ag).centerCrop().into(ivBackground);
        Glide.with(context).load(R.drawable.ai).into(ivBackgroundTextBox);
    }

    @OnClick(R.id.fe)
    public void onTvCloseClicked() {
        dismiss();
        if (listener != null) {
            listener.onDismissed();
        }
    }

    @OnClick(R.id.ai)
    public void onRateClicked() {
        ViewAnimationHelper.pressBounce(btnRate);
        // The score is stored before the branch, so a 0 is also passed to AppUtils.setRating.
        AppUtils.setRating(rating);
        // Low ratings open the feedback form, high ones open the store page
        if (rating == 0) {
            Toast.makeText(context, "Please rating!", Toast.LENGTH_SHORT).show();
        } else if (rating < 4) {
            dismiss();
            // This dialog is dismissed first. The feedback dialog reports back through
            // feedBackListener, which dismisses again and may notify listener.
            feedBackDialog = new FeedBackDialog(context, R.style.g);
            feedBackDialog.setListener(feedBackListener);
            feedBackDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            feedBackDialog.show();
        } else {
            AppUtils.setRated(true);
            final String appPackageName = context.getPackageName();
            // The market scheme opens the store app. If no activity can handle it, the catch opens
            // the same page over https instead.
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }

            dismiss();
            if (listener != null) {
                listener.onDismissed();
            }
        }
    }

    /**
     * A background tap only dismisses, without notifying listener.
     */
    @OnClick(R.id.by)
    public void onIvBackgroundClicked() {
        dismiss();
    }

    /**
     * onSubmitted only dismisses this dialog, while onClosed also tells listener that the flow
     * ended.
     */
    private FeedBackDialog.OnFeedbackListener feedBackListener = new FeedBackDialog.OnFeedbackListener() {
        @Override
        public void onSubmitted() {
            dismiss();
        }

        @Override
        public void onClosed() {
            dismiss();
            if (listener != null) {
                listener.onDismissed();
            }
        }
    };

    public void setListener(RatingDismissListener listener) {
        this.listener = listener;
    }

    public interface RatingDismissListener {
        void onDismissed();
    }
}

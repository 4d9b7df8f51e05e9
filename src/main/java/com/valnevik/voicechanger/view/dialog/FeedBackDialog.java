/*
 * Collects free-text feedback in a dialog with a transparent background. The constructor binds
 * views and then setupViews loads three images and disables submit until the text field is
 * non-empty. Submit plays a bounce, sends the text with the stored rating, marks the app as rated,
 * dismisses and notifies the listener. The close control dismisses and reports only onClosed, and
 * a tap on the background dismisses without any callback. The listener is optional.
 */
package com.valnevik.voicechanger.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valnevik.voicechanger.R;

import unnamed.AdLoader;
import unnamed.AppUtils;
import unnamed.ViewAnimationHelper;

public class FeedBackDialog extends AppCompatDialog {
    @BindView(R.id.by)
    AppCompatImageView ivBg;
    @BindView(R.id.c1)
    RoundedImageView ivBackground;
    @BindView(R.id.c7)
    AppCompatImageView ivBackgroundTextBox;

    @BindView(R.id.al)
    Button btnSubmit;
    @BindView(R.id.b9)
    EditText etFeedBack;
    private Context context;
    /**
     * May stay null; every use is guarded by a null check.
     */
    private OnFeedbackListener listener;

    public FeedBackDialog(Context context, int theme) {
        super(context, theme);
        // Must come before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.al);
        this.context = context;

        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        Glide.with(context).load(R.drawable.ao).into(ivBg);
        Glide.with(context).load(R.drawable.af).into(ivBackground);
        Glide.with(context).load(R.drawable.ai).into(ivBackgroundTextBox);
        // Binding made submit clickable; it waits for text.
        btnSubmit.setClickable(false);

        etFeedBack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is clickable, with the active background, only while the text is
                // non-empty. Before the first edit, its background is whatever the layout left.
                if (!TextUtils.isEmpty(s)) {
                    btnSubmit.setClickable(true);
                    btnSubmit.setBackgroundResource(R.drawable.ar);
                } else {
                    btnSubmit.setClickable(false);
                    btnSubmit.setBackgroundResource(R.drawable.an);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.fe)
    public void onTvCloseClicked() {
        dismiss();
        // The listener is optional, so closing works without one.
        if (listener != null)
            listener.onClosed();
    }

    @OnClick(R.id.al)
    public void onSubmitClicked() {
        ViewAnimationHelper.pressBounce(btnSubmit);
        // Sends the rating from AppUtils.getRating together with the field text exactly as typed,
        // untrimmed.
        AdLoader.sendFeedback(context, AppUtils.getRating(), etFeedBack.getText().toString());
        // The app is marked as rated as soon as feedback is sent, before the dialog closes.
        AppUtils.setRated(true);
        dismiss();
        if (listener != null) {
            // onSubmitted always comes before onClosed, so a listener can tell a submit from a
            // plain close.
            listener.onSubmitted();
            listener.onClosed();
        }
    }

    @OnClick(R.id.by)
    public void onIvBackgroundClicked() {
        // Unlike the close control, this path calls no listener method.
        dismiss();
    }

    public void setListener(OnFeedbackListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the two ways the dialog ends with a listener: submitting and closing.
     */
    public interface OnFeedbackListener {
        void onSubmitted();

        void onClosed();
    }
}

/*
 * Asks the user to confirm or edit a file name before a voice recording is saved with a chosen
 * effect. The constructor proposes a name from VoiceChangerFiles.newRecordingPath and puts its
 * base name in the text box. A TextWatcher then keeps filePath in step with each edit and shows a
 * warning for invalid names. Yes validates the name and sets confirmed before dismissing, and No
 * clears it. The real work happens in onDismiss, which this dialog registers on itself, so every
 * dismissal path runs it. onDismiss starts SaveFileActivity with the source path, effect and
 * target path and calls the listener only when confirmed is true.
 */
package com.valnevik.voicechanger.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnevik.voicechanger.R;
import com.valnevik.voicechanger.activity.SaveFileActivity;

import java.io.File;

import unnamed.ColorItem;
import unnamed.VoiceChangerFiles;

public class SaveFileConfirmDialog extends AppCompatDialog implements DialogInterface.OnDismissListener {
    /**
     * Set by the two buttons and read in onDismiss. It stays false when the dialog closes any
     * other way, such as a back press.
     */
    private boolean confirmed;
    private Context context;
    @BindView(R.id.b6)
    EditText edtFileName;
    @BindView(R.id.g2)
    TextView tvWarning;
    /**
     * Full target path of the output file. It is rebuilt from the text box on every non-empty
     * edit.
     */
    private String filePath;
    private ColorItem effect;
    private String sourcePath;
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!VoiceChangerFiles.isValidName(s.toString())) {
                tvWarning.setVisibility(View.VISIBLE);
                tvWarning.setText("A filename cannot contain any specific characters");
            } else tvWarning.setVisibility(View.GONE);

            // An empty box leaves filePath at its last value. isInputValid rejects the blank name
            // separately.
            if (!TextUtils.isEmpty(s)) {
                // For example, the name take1 yields the recording directory, the separator, take1
                // and then .mp3.
                filePath = VoiceChangerFiles.getRecordingDir(context) + VoiceChangerFiles.separator + s.toString() + ".mp3";
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    SaveFileConfirmListener listener;

    public SaveFileConfirmDialog(Context context, String path, ColorItem effect, SaveFileConfirmListener listener) {
        super(context);
        // Tapping outside cannot close the dialog, so it ends through the buttons or a back press.
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Both the framework form and the AppCompat form are requested, so no title bar appears.
        // Both requests must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ao);

        this.context = context;
        this.sourcePath = path;
        this.effect = effect;
        this.listener = listener;

        ButterKnife.bind(this);

        // Registering itself makes onDismiss run after every dismissal, including those from the
        // buttons.
        this.setOnDismissListener(this);
        filePath = VoiceChangerFiles.newRecordingPath(this.context, this.effect.getName());
        // For example, a path ending in /Robot_1.mp3 gives the last segment Robot_1.mp3, and the
        // piece before the first dot, Robot_1, goes into the box.
        String[] arr = filePath.substring(filePath.lastIndexOf("/") + 1).split("\\.");
        edtFileName.setText(arr[0]);
        edtFileName.requestFocus();
        // The watcher is added after setText, so the preset name does not trigger it. filePath
        // keeps the value from newRecordingPath until the user edits the name.
        edtFileName.addTextChangedListener(textWatcher);

        // The keyboard opens with the dialog, so the focused name field can be edited at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @OnClick(R.id.ah)
    public void onBtnNoClicked() {
        confirmed = false;
        this.dismiss();
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    @OnClick(R.id.am)
    public void onBtnYesClicked() {
        if (isInputValid()) {
            confirmed = true;
            this.dismiss();
        }
    }

    /**
     * Validate the input for the dialog.
     *
     * @return Boolean if dialog inputs are valid or not
     */
    private boolean isInputValid() {
        String fileName = edtFileName.getText().toString().trim();

        // Check file name format
        if (TextUtils.isEmpty(fileName)) {
            Toast.makeText(context, "File name is blank!", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Unlike the blank check, this one tests the untrimmed text. A failure returns false
        // without a toast, leaving the watcher's warning as the only message.
        if (!VoiceChangerFiles.isValidName(edtFileName.getText().toString())) return false;

        // Check if file name already exists
        if (new File(filePath).exists()) {
            Toast.makeText(context, "File name is exists!", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Return true when all checks passed
        return true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The activity is started before the listener is told. Neither happens when the dialog
        // closed without confirming.
        if (confirmed) {
            Intent intent = new Intent(context, SaveFileActivity.class);
            intent.putExtra("key_path", sourcePath);
            intent.putExtra("key_item_effect", effect);
            intent.putExtra("key_file_path", filePath);
            context.startActivity(intent);
            listener.onConfirmed();
        }
    }

    public interface SaveFileConfirmListener {
        void onConfirmed();
    }
}

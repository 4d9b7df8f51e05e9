/*
 * Renames a gallery recording through a dialog that does not cancel on outside touches. The
 * constructor puts the current name in the edit field, focuses it, asks for the soft keyboard and
 * attaches a watcher. The watcher records the latest non-empty text in newName and shows a warning
 * for invalid characters. Yes dismisses if the name is unchanged. Otherwise it validates the
 * input, dismisses, renames the MediaStore entry and then the file, and calls the listener only
 * when both steps succeed.
 */
package com.valnevik.voicechanger.view.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnevik.voicechanger.R;

import java.io.File;

import unnamed.GalleryItem;
import unnamed.VoiceChangerFiles;

public class EditNameDialog extends AppCompatDialog {
    @BindView(R.id.b6)
    EditText edtFileName;
    @BindView(R.id.g2)
    TextView tvWarning;

    private GalleryItem fileInfo;
    private String filePath;
    private String originalName = "";
    /**
     * Holds the last non-empty text typed. For example, clearing "abc" one character at a time
     * passes through "ab" and "a" and then "", leaving newName as "a".
     */
    private String newName;

    private OnRenameListener listener;
    private Context context;

    public EditNameDialog(Context context, GalleryItem fileInfo) {
        super(context);
        setCanceledOnTouchOutside(false);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ao);

        this.context = context;
        this.fileInfo = fileInfo;

        ButterKnife.bind(this);

        filePath = this.fileInfo.getPath();
        originalName = this.fileInfo.getName();
        newName = this.fileInfo.getName();

        edtFileName.setText(this.fileInfo.getName());

        edtFileName.requestFocus();
        // The watcher is added after setText, so filling the field does not trigger it. That is
        // why newName is set directly above.
        edtFileName.addTextChangedListener(textWatcher);

        // Asks for the soft keyboard to show when the window appears, so the focused field can be
        // typed into at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @OnClick(R.id.ah)
    public void onBtnNoClicked() {
        dismiss();
    }

    @OnClick(R.id.am)
    public void onBtnYesClicked() {
        // Compares the tracked name, not the field text, so an unchanged name closes the dialog
        // without touching any files.
        if (originalName.equals(newName)) {
            dismiss();
            return;
        }
        if (validateInput()) {
            dismiss();
            // || short-circuits: if the MediaStore rename returns -1, the file is not renamed. The
            // new file path comes from getRecordingFilePath(newName). The dialog is already
            // dismissed, so the toast appears after it closes.
            if (VoiceChangerFiles.renameInMediaStore(context, filePath, newName) == -1 || !VoiceChangerFiles.renameFile(filePath, VoiceChangerFiles.getRecordingFilePath(newName))) {
                Toast.makeText(context, "Please try again!", Toast.LENGTH_SHORT).show();
            } else {
                listener.onRenamed();
            }
        }
    }

    private boolean validateInput() {
        // Checks the trimmed field text, so "   " is rejected here even though newName would still
        // hold the earlier non-empty value.
        if (TextUtils.isEmpty(edtFileName.getText().toString().trim())) {
            Toast.makeText(context, "File name is blank!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!VoiceChangerFiles.isValidName(edtFileName.getText().toString())) {
            // No toast on this path. The warning line shown by the watcher is the only feedback
            // for invalid characters.
            return false;
        } else {
            // Refuses a name whose recording path already exists, so the rename never lands on
            // another recording.
            if (!originalName.equals(newName) && new File(VoiceChangerFiles.getRecordingFilePath(newName)).exists()) {
                Toast.makeText(context, "File name is exists!", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Field initializers run before the constructor body, so this watcher already exists when the
     * constructor registers it.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // Re-checked on every edit, so the warning appears and hides as the user types.
            if (!VoiceChangerFiles.isValidName(text.toString())) {
                tvWarning.setVisibility(View.VISIBLE);
                tvWarning.setText("A filename cannot contain any specific characters");
            } else {
                tvWarning.setVisibility(View.GONE);
            }
            // Empty text is not stored, so clearing the field keeps the previous newName.
            if (!TextUtils.isEmpty(text)) {
                newName = text.toString();
            }
        }

        public void afterTextChanged(Editable editable) {
        }
    };

    public void setListener(OnRenameListener listener) {
        this.listener = listener;
    }

    public interface OnRenameListener {
        void onRenamed();
    }
}

/*
 * Asks the user to confirm deleting a gallery file. The constructor stores the item's path. Yes
 * removes the file from disk and then from the MediaStore, shows a toast with the result and
 * dismisses; only a full success reaches the listener. No just dismisses. setListener is expected
 * before use, because the success path calls the listener directly.
 */
package com.valnevik.voicechanger.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnevik.voicechanger.R;

import unnamed.GalleryItem;
import unnamed.VoiceChangerFiles;

public class DeleteFileConfirmDialog extends AppCompatDialog {
    private GalleryItem fileInfo;
    private String filePath;
    private OnDeleteListener listener;
    private Context context;

    public DeleteFileConfirmDialog(Context context, GalleryItem fileInfo) {
        super(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Title removal is requested on both the framework and the AppCompat window, and both
        // requests come before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ak);
        this.context = context;
        this.fileInfo = fileInfo;

        ButterKnife.bind(this);
        filePath = this.fileInfo.getPath();
    }

    @OnClick(R.id.ah)
    public void onBtnNoClicked() {
        dismiss();
    }

    @OnClick(R.id.am)
    public void onBtnYesClicked() {
        // && short-circuits: if the disk delete returns -1, the MediaStore entry is left
        // untouched. Success needs both calls to return something other than -1.
        if (VoiceChangerFiles.deleteFile(filePath) != -1 && VoiceChangerFiles.deleteFromMediaStore(context, filePath) != -1) {
            Toast.makeText(context, "File deleted!", Toast.LENGTH_SHORT).show();
            dismiss();
            // The listener is called after dismiss, so the caller sees the dialog already closed.
            listener.onDeleted();
        } else {
            Toast.makeText(context, "File not deleted!", Toast.LENGTH_SHORT).show();
            dismiss();
        }
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnDeleteListener {
        void onDeleted();
    }
}

/*
 * Shows an audio file's metadata. The constructor binds four text views and calls loadFileInfo.
 * That method reads the file's metadata through ImageMetadataReader, walks every directory and
 * tag, and copies the tags whose names match four labels into the views, formatting the sample
 * rate and bit rate through AppUtils. A tag name met again in a later directory overwrites the
 * earlier value. Any exception is printed and stops the walk, and views not reached keep the
 * layout's text.
 */
package com.valnevik.voicechanger.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drew.imaging.ImageMetadataReader;
import com.drew.metadata.Directory;
import com.drew.metadata.Tag;
import com.valnevik.voicechanger.R;

import java.io.File;
import java.util.Iterator;

import unnamed.AppUtils;

public class InfoDialog extends AppCompatDialog {
    /**
     * Exact tag names to match. A name differing only in case or spacing is not picked up.
     */
    private final String fileNameLabel = "File Name";
    private final String fileTypeLabel = "Detected File Type Name";
    private final String sampleRateLabel = "Samples Per Second";
    private final String bitRateLabel = "Bytes Per Second";

    @BindView(R.id.fr)
    TextView tvInfoTitle;
    @BindView(R.id.fb)
    TextView tvAudioCode;
    @BindView(R.id.fu)
    TextView tvSampleRate;
    @BindView(R.id.fc)
    TextView tvBitRate;

    /**
     * Takes a file path rather than a File. The reading happens inside the constructor, on the
     * calling thread.
     */
    public InfoDialog(Context context, String file) {
        super(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.am);

        ButterKnife.bind(this);
        loadFileInfo(file);
    }

    private void loadFileInfo(String filePath) {
        File file = new File(filePath);
        try {
            // Reads the whole file's metadata before any view is updated.
            Iterator<Directory> directories = ImageMetadataReader.readMetadata(file).getDirectories().iterator();
            while (directories.hasNext()) {
                Directory metadataSection = directories.next();
                Iterator<Tag> tags = metadataSection.getTags().iterator();
                while (tags.hasNext()) {
                    Tag metadataField = tags.next();
                    String tag = metadataField.getTagName();
                    // -1 marks "no match", so unknown tags fall through the second switch
                    // untouched.
                    int labelIndex = -1;
                    // The switch compares the hash code against fixed constants and then confirms
                    // the match with equals. A tag whose hash collides but whose text differs
                    // leaves labelIndex at -1.
                    switch (tag.hashCode()) {
                        case 628364975:
                            if (tag.equals(fileNameLabel)) {
                                labelIndex = 0;
                                break;
                            }
                            break;
                        case 1444811627:
                            if (tag.equals(fileTypeLabel)) {
                                labelIndex = 1;
                                break;
                            }
                            break;
                        case 1674206638:
                            if (tag.equals(sampleRateLabel)) {
                                labelIndex = 2;
                                break;
                            }
                            break;
                        case 1816507404:
                            if (tag.equals(bitRateLabel)) {
                                labelIndex = 3;
                                break;
                            }
                            break;
                    }
                    // Maps each matched label to its view. Only sample rate and bit rate go
                    // through a formatter; the other two show the description as is.
                    switch (labelIndex) {
                        case 0:
                            tvInfoTitle.setText(metadataField.getDescription());
                            break;
                        case 1:
                            tvAudioCode.setText(metadataField.getDescription());
                            break;
                        case 2:
                            tvSampleRate.setText(AppUtils.formatSampleRate(metadataField.getDescription()));
                            break;
                        case 3:
                            tvBitRate.setText(AppUtils.formatBitrate(metadataField.getDescription()));
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // Catches every exception, including those from the formatters, so one bad tag ends
            // the walk but keeps the views already set.
            e.printStackTrace();
        }
    }
}

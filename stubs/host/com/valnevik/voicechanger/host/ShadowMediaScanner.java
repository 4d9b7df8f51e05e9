// Host stand-in, for tests and runs under Robolectric only (never shipped in the app): Android's
// media scanner. Robolectric's MediaScannerConnection only records paths; this one adds each
// scanned file's row to MediaStoreProvider as the scanner would (name, title without extension,
// duration in ms from the WAV header, date) and then calls onScanCompleted.
package com.valnevik.voicechanger.host;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

@Implements(MediaScannerConnection.class)
public class ShadowMediaScanner {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        for (String path : paths) {
            File file = new File(path);
            String name = file.getName();
            ContentValues values = new ContentValues();
            values.put("_data", path);
            values.put("_display_name", name);
            values.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            values.put("date_modified", file.lastModified() / 1000);
            Long duration = wavDuration(file);
            if (duration != null) {
                values.put("duration", duration);
            }
            Uri uri = context.getContentResolver().insert(MediaStoreProvider.files(), values);
            if (callback != null) {
                callback.onScanCompleted(path, uri);
            }
        }
    }

    /**
     * The duration of a file with the 44-byte WAV header, or null for other files.
     */
    private static Long wavDuration(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] header = new byte[44];
            in.readFully(header);
            if (!new String(header, 0, 4).equals("RIFF")) {
                return null;
            }
            long byteRate = littleEndian(header, 28);
            return byteRate == 0 ? null : (in.length() - 44) * 1000 / byteRate;
        } catch (IOException e) {
            return null;
        }
    }

    private static long littleEndian(byte[] bytes, int offset) {
        return (bytes[offset] & 0xFFL) | (bytes[offset + 1] & 0xFFL) << 8
                | (bytes[offset + 2] & 0xFFL) << 16 | (bytes[offset + 3] & 0xFFL) << 24;
    }
}

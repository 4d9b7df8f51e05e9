/*
 * Manages voice recordings on disk and in the MediaStore. Recordings go to a VoiceChanger folder
 * on external storage, or to one under the app's files folder when the external one cannot be
 * created; the chosen folder is cached in static fields. browseFiles lists folders and mp3 files
 * for a file browser. listRecordings queries the MediaStore for files under the recording folder
 * and caches the result through AppUtils until the folder's modification time changes. The effect
 * id is written to the MediaStore description column after scanning, and file renames and
 * deletions have separate MediaStore counterparts to call alongside them.
 */
package unnamed;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class VoiceChangerFiles {

    public static final String tag = VoiceChangerFiles.class.getSimpleName();
    public static final String separator = File.separator;
    /**
     * Evaluated once when the class loads. browseFiles compares paths against it, and the cache
     * paths are built from it.
     */
    public static final String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static String internalDir = null;
    /**
     * Set lazily by getRecordingDir. getRecordingFilePath reads it directly, so getRecordingDir
     * must have run first, or the path starts with the text null.
     */
    public static String recordingDir = null;
    /**
     * Shared by every browseFiles call, which clears and refills it and returns this same
     * instance, so a list returned earlier changes on the next call.
     */
    private static ArrayList<FileEntry> fileList = new ArrayList<>();

    /**
     * For name robot the result is <dir>/<yyyyMMddHHmmss>_robot.mp3, using the local time of the
     * call.
     */
    public static String newRecordingPath(Context context, String name){
        String dir = getRecordingDir(context);
        long now = System.currentTimeMillis();
        String filename = DateFormat.format("yyyyMMddHHmmss", now).toString();
        return dir + separator + filename + "_" + name + ".mp3";
    }

    public static String getRecordingFilePath(String name){
        return recordingDir + separator + name + ".mp3";
    }

    /**
     * The external path is assigned first and is replaced only when that folder neither exists nor
     * can be created. The fallback from createInternalDir may be null, in which case the next call
     * tries again.
     */
    public static String getRecordingDir(Context context) {
        if (recordingDir == null) {
            recordingDir = Environment.getExternalStorageDirectory().getAbsolutePath() + separator + "VoiceChanger";
            File f = new File(recordingDir);
            if (!f.exists() && !f.mkdirs()) {
                recordingDir = createInternalDir(context, true);
            }
        }
        return recordingDir;
    }

    /**
     * Once internalDir is set, it is returned for any context. A null context only returns the
     * cached value, possibly null. Reading and listing are widened for all users, writing stays
     * with the owner, and only when the folder is newly created here.
     */
    public static String createInternalDir(Context context, boolean shouldExecutable){
        if(context != null && internalDir == null){
            String path = context.getFilesDir() + "/VoiceChanger";
            File dir = new File(path);
            if(!dir.exists()){
                if(!dir.mkdirs()){
                    Log.e(tag, "Create package dir of VoiceChanger failed!");
                    // internalDir stays null here, so a later call with a context retries the
                    // creation.
                    return null;
                } else {
                    if(shouldExecutable){
                        if(dir.setExecutable(true, false)) {
                            Log.i(tag, "Package folder is executable");
                        }
                        if(dir.setReadable(true, false)) {
                            Log.i(tag, "Package folder is readable");
                        }
                        if(dir.setWritable(true, true)) {
                            Log.i(tag, "Package folder is writable");
                        }
                    }
                }
            }
            // A folder that already existed is cached too, without touching its permissions.
            internalDir = path;
            return internalDir;
        } else return internalDir;
    }

    /**
     * First adds a parent entry unless the path equals externalRoot. Then, for each child in
     * listFiles order, it adds either a folder entry with its count and date, or an mp3 entry with
     * its formatted duration. Other files are left out, and a missing or unreadable folder yields
     * only the parent entry.
     */
    @SuppressWarnings("ConstantConditions")
    public static ArrayList<FileEntry> browseFiles(Context context, String path){
        fileList.clear();
        // Only an exact string match suppresses the parent entry, so the root written with a
        // trailing separator still gets one.
        if(!externalRoot.equals(path)){
            File folder = new File(path);
            if(folder.getParentFile() != null && folder.getParentFile().getPath() != null){
                fileList.add(new FileEntry(folder.getParentFile().getPath()));
            }
        }
        File folder = new File(path);
        File[] list;
        if(folder.exists()){
            list = folder.listFiles();
            if(list != null && list.length > 0){
                for (File child : list) {
                    if(child.isDirectory()){
                        fileList.add(new FileEntry(child.getPath(), child.getName(), countEntries(child),
                                formatDate(child.lastModified())));
                    }
                    if(child.isFile() && isMp3File(child.getPath())) {
                        int duration = 0;
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        try {
                            Uri uri = Uri.parse(child.getPath());
                            mmr.setDataSource(context, uri);
                            // extractMetadata can return null, which makes parseInt throw; the
                            // catch leaves duration at 0, which formatDuration shows as n/a.
                            duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                // Released in finally so the retriever is freed whether or not
                                // reading succeeded.
                                mmr.release();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        fileList.add(new FileEntry(child.getPath(), child.getName(), AppUtils.formatDuration(duration)));
                    }
                }
            }
        }
        return fileList;
    }

    /**
     * Compares the text after the last dot, case-sensitively. song.mp3 matches, song.MP3 does not,
     * a path without a dot is compared whole, and null gives false.
     */
    public static boolean isMp3File(String path){
        String suffix = null;
        if(path!=null) {
            String[] arr = path.split("\\.");
            suffix = arr[arr.length - 1];
        }
        return "mp3".equals(suffix);
    }

    /**
     * Returns the cached list while the recording folder's modification time equals the stored
     * one. Otherwise it queries the external files collection for rows whose DATA contains the
     * folder path plus a separator, newest first, which also takes in files in subfolders.
     */
    @SuppressWarnings({"ConstantConditions", "ResultOfMethodCallIgnored"})
    public static ArrayList<GalleryItem> listRecordings(Context context){

        File dir = new File(getRecordingDir(context));
        if(AppUtils.getCachedGalleries() != null && dir.lastModified() == AppUtils.getLastModified()){
            return AppUtils.getCachedGalleries();
        }else {
            ArrayList<GalleryItem> galleries = new ArrayList<>();
            Uri collection = MediaStore.Files.getContentUri("external");
            String[] PROJECTION = {"*"};
            Cursor cursor = context.getContentResolver().query(collection, PROJECTION,
                    MediaStore.Audio.Media.DATA + " like ? ", new String[]
                            {"%"+ getRecordingDir(context) + separator + "%"}, MediaStore.Audio.Media.DATE_MODIFIED + " DESC");
            if (cursor != null) {
                while(cursor.moveToNext()){
                    int dataIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                    int nameIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
                    int titleIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE);
                    // The effect id is kept in the MediaStore "description" column, written by
                    // updateDescription.
                    int effectIndex = cursor.getColumnIndex("description");
                    int durIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION);
                    galleries.add(new GalleryItem(cursor.getString(dataIndex),
                            cursor.getString(nameIndex), cursor.getString(titleIndex),
                            cursor.getInt(effectIndex), cursor.getString(durIndex)));
                }
                cursor.close();
            } else {
                Log.e(tag, "Cursor is null!");
            }
            // The list and folder time are stored even when the cursor was null, so an empty list
            // is reused until the folder time changes. MediaStore-only edits such as
            // updateDescription do not change the folder time.
            AppUtils.setLastModified(dir.lastModified());
            AppUtils.setCachedGalleries(galleries);
            return galleries;
        }
    }

    /**
     * The scan runs asynchronously, and the effect is written only in the completion callback,
     * since updateDescription needs the MediaStore row for the path to exist. The callback uses
     * the requested path rather than scannedPath and ignores the update count.
     */
    public static void scanFile(final Context context, final String path, final int effect) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String scannedPath, Uri uri) {
                        updateDescription(context, path, effect);
                    }
                });
    }

    /**
     * Finds the row by exact DATA match and writes the effect id into its description column.
     * Returns the number of rows updated, or -1 when no row has that path; deleteFromMediaStore
     * and renameInMediaStore use the same lookup.
     */
    public static int updateDescription(Context context, String path, int effect) {
        int result = -1;
        String[] projection = {MediaStore.Images.ImageColumns._ID};
        String[] whereArgs = {path};
        Cursor cursor = context.getContentResolver()
                .query(MediaStore.Files.getContentUri("external"), projection,
                        MediaStore.Files.FileColumns.DATA + " = ?", whereArgs, null);
        assert cursor != null;
        if (cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID));
            Uri uri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id);
            ContentValues values = new ContentValues();
            values.put("description", effect);
            result = context.getContentResolver().update(uri, values, MediaStore.MediaColumns._ID + "=?", new String[] {String.valueOf(id)});
        }
        cursor.close();
        return result;
    }

    /**
     * Deletes only the file on disk, returning 1 on success and -1 when the file is missing or
     * cannot be deleted. The MediaStore row is removed separately by deleteFromMediaStore.
     */
    public static int deleteFile(String path){
        File file = new File(path);
        if(file.exists() && file.delete()){
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Returns the number of rows deleted, or -1 when no row has that DATA path. The file itself is
     * not touched.
     */
    public static int deleteFromMediaStore(Context context, String path) {
        int result = -1;
        String[] projection = {MediaStore.Images.ImageColumns._ID};
        String[] whereArgs = {path};
        Cursor cursor = context.getContentResolver()
                .query(MediaStore.Files.getContentUri("external"), projection,
                        MediaStore.Files.FileColumns.DATA + " = ?", whereArgs, null);
        assert cursor != null;
        if (cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID));
            Uri uri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id);
            result = context.getContentResolver().delete(uri, null, null);
        }
        cursor.close();
        return result;
    }

    /**
     * Points the row at the recording folder whatever folder oldPath is in. For toName demo this
     * gives DATA <recordingDir>/demo.mp3, TITLE demo and DISPLAY_NAME demo.mp3. Only the row
     * changes; renameFile moves the file itself.
     */
    public static int renameInMediaStore(Context context, String oldPath, String toName) {
        int result = -1;
        String[] projection = {MediaStore.Images.ImageColumns._ID};
        String[] whereArgs = {oldPath};
        Cursor cursor = context.getContentResolver()
                .query(MediaStore.Files.getContentUri("external"), projection,
                        MediaStore.Files.FileColumns.DATA + " = ?", whereArgs, null);
        assert cursor != null;
        if (cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID));
            Uri uri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id);
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, getRecordingFilePath(toName));
            values.put(MediaStore.MediaColumns.TITLE, toName);
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, toName + ".mp3");
            result = context.getContentResolver().update(uri, values, MediaStore.MediaColumns._ID + "=?", new String[] {String.valueOf(id)});
        }
        cursor.close();
        return result;
    }

    /**
     * Returns the result of File.renameTo, false when the rename did not happen; the MediaStore is
     * not updated here.
     */
    public static boolean renameFile(String oldPath, String newPath) {
        File oldFile = new File(oldPath);
        File newFile = new File(newPath);
        return oldFile.renameTo(newFile);
    }

    /**
     * The whole name must match the character class. The * lets an empty name pass, and a null
     * name throws.
     */
    public static boolean isValidName(String name){
        return name.matches("[a-zA-Z0-9-_ ]*");
    }

    /**
     * Every part of the path, including the final .nomedia element, is created as a folder.
     * Returns true when it already exists or mkdirs succeeds.
     */
    public static boolean ensureCacheDir(){
        String path = externalRoot + separator + "VoiceChanger"  + separator + ".Cache" + separator + ".nomedia";
        File cacheDir = new File(path);
        if(!cacheDir.exists()){
            return cacheDir.mkdirs();
        } else {
            return true;
        }
    }

    /**
     * Built from externalRoot, not recordingDir, so it does not follow the internal fallback. Name
     * tmp gives <externalRoot>/VoiceChanger/.Cache/tmp.mp3, inside the folder that ensureCacheDir
     * creates.
     */
    public static String getCacheFilePath(String name){
        return externalRoot + separator + "VoiceChanger" + separator + ".Cache" + separator + name + ".mp3";
    }

    /**
     * Counts what browseFiles would list inside the folder, subfolders and mp3 files at the top
     * level only, without recursion. Returns 0 when the folder cannot be listed.
     */
    private static int countEntries(File folder) {
        int childCount = 0;
        File[] list = folder.listFiles();
        if (list != null && list.length > 0) {
            for (File child : list) {
                if (child.isDirectory()) {
                    childCount++;
                }
                if (child.isFile() && isMp3File(child.getPath())) {
                    childCount++;
                }
            }
        }
        return childCount;
    }

    /**
     * Creates a new formatter per call using the default locale and time zone, so the month
     * abbreviation follows the device language.
     */
    private static String formatDate(long date) {
        SimpleDateFormat df = new SimpleDateFormat("MMM/dd/yyyy HH:mm");
        return df.format(new Date(date));
    }
}

/*
 * Holds one immutable set of image display settings: placeholder images for the loading, error and
 * empty states, caching and EXIF flags, a decoder and decoding options, a delay, processors, a
 * displayer and a handler. Each value is copied once from a DisplayOptionsBuilder in the
 * constructor and is only read afterwards. A placeholder may have both a resource id and a
 * drawable object set; a non-zero id takes precedence, and the has methods report whether either
 * one is present.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;

final class DisplayOptions {
    /**
     * Zero means no resource id is set, and the matching drawable field is used instead; the same
     * holds for errorResId and emptyResId.
     */
    private final int loadingResId;
    private final int errorResId;
    private final int emptyResId;

    private final Drawable loadingDrawable;
    private final Drawable errorDrawable;
    private final Drawable emptyDrawable;

    private final boolean resetViewBeforeLoading;
    private final boolean cacheInMemory;
    private final boolean cacheOnDisk;
    private final boolean considerExif;
    private final boolean syncLoading;

    private final ResourceDecoder decoder;
    private final BitmapFactory.Options decodingOptions;
    private final int delay;
    private final Object extraData;
    private final Handler handler;

    private final ImageProcessor preProcessor;
    private final ImageProcessor postProcessor;
    private final ImageDisplayer displayer;

    /**
     * Values are read through static accessors on the builder and stored in final fields.
     * Reassigning the builder's fields after construction does not change this object.
     */
    DisplayOptions(DisplayOptionsBuilder builder) {
        loadingResId = DisplayOptionsBuilder.getLoadingResId(builder);
        errorResId = DisplayOptionsBuilder.getErrorResId(builder);
        emptyResId = DisplayOptionsBuilder.getEmptyResId(builder);
        loadingDrawable = DisplayOptionsBuilder.getLoadingDrawable(builder);
        errorDrawable = DisplayOptionsBuilder.getErrorDrawable(builder);
        emptyDrawable = DisplayOptionsBuilder.getEmptyDrawable(builder);
        cacheInMemory = DisplayOptionsBuilder.isCacheInMemory(builder);
        cacheOnDisk = DisplayOptionsBuilder.isCacheOnDisk(builder);
        considerExif = DisplayOptionsBuilder.isConsiderExif(builder);
        decoder = DisplayOptionsBuilder.getDecoder(builder);
        decodingOptions = DisplayOptionsBuilder.getDecodingOptions(builder);
        delay = DisplayOptionsBuilder.getDelay(builder);
        resetViewBeforeLoading = DisplayOptionsBuilder.isResetViewBeforeLoading(builder);
        extraData = DisplayOptionsBuilder.getExtraData(builder);
        preProcessor = DisplayOptionsBuilder.getPreProcessor(builder);
        postProcessor = DisplayOptionsBuilder.getPostProcessor(builder);
        displayer = DisplayOptionsBuilder.getDisplayer(builder);
        handler = DisplayOptionsBuilder.getHandler(builder);
        syncLoading = DisplayOptionsBuilder.isSyncLoading(builder);
    }

    /**
     * Uses whatever defaults an unconfigured builder holds.
     */
    public static DisplayOptions newDefaultOptions() {
        return new DisplayOptionsBuilder().build();
    }

    /**
     * Looks the id up in the given Resources on every call. With id 0 it returns the stored
     * drawable, which may be null, so check hasLoadingDrawable first.
     */
    public Drawable getLoadingDrawable(Resources res) {
        return loadingResId != 0 ? res.getDrawable(loadingResId) : loadingDrawable;
    }

    public boolean hasLoadingDrawable() {
        return loadingDrawable != null || loadingResId != 0;
    }

    /**
     * Same rule as getLoadingDrawable: a non-zero errorResId wins over errorDrawable.
     */
    public Drawable getErrorDrawable(Resources res) {
        return errorResId != 0 ? res.getDrawable(errorResId) : errorDrawable;
    }

    public boolean hasErrorDrawable() {
        return errorDrawable != null || errorResId != 0;
    }

    /**
     * Same rule again: a non-zero emptyResId wins over emptyDrawable, which may be null.
     */
    public Drawable getEmptyDrawable(Resources res) {
        return emptyResId != 0 ? res.getDrawable(emptyResId) : emptyDrawable;
    }

    public boolean hasEmptyDrawable() {
        return emptyDrawable != null || emptyResId != 0;
    }

    public boolean hasPreProcessor() {
        return preProcessor != null;
    }

    public boolean hasPostProcessor() {
        return postProcessor != null;
    }

    /**
     * A zero or negative delay counts as no delay.
     */
    public boolean hasDelay() {
        return delay > 0;
    }

    public boolean isCacheInMemory() {
        return cacheInMemory;
    }

    public boolean isCacheOnDisk() {
        return cacheOnDisk;
    }

    public boolean isConsiderExif() {
        return considerExif;
    }

    public ResourceDecoder getDecoder() {
        return decoder;
    }

    public BitmapFactory.Options getDecodingOptions() {
        return decodingOptions;
    }

    public int getDelay() {
        return delay;
    }

    public boolean isResetViewBeforeLoading() {
        return resetViewBeforeLoading;
    }

    public Object getExtraData() {
        return extraData;
    }

    public ImageProcessor getPreProcessor() {
        return preProcessor;
    }

    public ImageProcessor getPostProcessor() {
        return postProcessor;
    }

    public ImageDisplayer getDisplayer() {
        return displayer;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Package-private, unlike the other getters, so only code in this package can read it.
     */
    boolean isSyncLoading() {
        return syncLoading;
    }
}

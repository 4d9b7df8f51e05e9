/*
 * Holds the settings a DisplayOptions is made from: resource ids and drawables for the loading,
 * error and empty states, cache flags, the decoder and its options, a delay, processors, a
 * displayer, a handler and a sync flag. DisplayOptions reads them through the package-private
 * static getters, each of which takes the builder, and build passes this builder to its
 * constructor. The fields are private, so the getters are the only way the values get out.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;

/**
 * Collects the settings that DisplayOptions copies; unset ones keep Java's defaults, and the decoding
 * options start as a fresh BitmapFactory.Options.
 */
final class DisplayOptionsBuilder {
    /**
     * Each state has both a resource id and a drawable; both are kept and returned separately.
     */
    private int loadingResId;
    private int errorResId;
    private int emptyResId;
    private Drawable loadingDrawable;
    private Drawable errorDrawable;
    private Drawable emptyDrawable;
    private boolean cacheInMemory;
    private boolean cacheOnDisk;
    private boolean considerExif;
    private ResourceDecoder decoder;
    /**
     * The only field that starts non-null.
     */
    private BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
    private int delay;
    private boolean resetViewBeforeLoading;
    private Object extraData;
    private ImageProcessor preProcessor;
    private ImageProcessor postProcessor;
    private ImageDisplayer displayer;
    private Handler handler;
    private boolean syncLoading;

    /**
     * Static and package-private, so only classes in this package can read a builder's values.
     */
    static int getLoadingResId(DisplayOptionsBuilder builder) {
        return builder.loadingResId;
    }

    static int getErrorResId(DisplayOptionsBuilder builder) {
        return builder.errorResId;
    }

    static int getEmptyResId(DisplayOptionsBuilder builder) {
        return builder.emptyResId;
    }

    static Drawable getLoadingDrawable(DisplayOptionsBuilder builder) {
        return builder.loadingDrawable;
    }

    static Drawable getErrorDrawable(DisplayOptionsBuilder builder) {
        return builder.errorDrawable;
    }

    static Drawable getEmptyDrawable(DisplayOptionsBuilder builder) {
        return builder.emptyDrawable;
    }

    static boolean isCacheInMemory(DisplayOptionsBuilder builder) {
        return builder.cacheInMemory;
    }

    static boolean isCacheOnDisk(DisplayOptionsBuilder builder) {
        return builder.cacheOnDisk;
    }

    static boolean isConsiderExif(DisplayOptionsBuilder builder) {
        return builder.considerExif;
    }

    static ResourceDecoder getDecoder(DisplayOptionsBuilder builder) {
        return builder.decoder;
    }

    static BitmapFactory.Options getDecodingOptions(DisplayOptionsBuilder builder) {
        // The builder's own Options object, the same instance on every call.
        return builder.decodingOptions;
    }

    /**
     * 0 unless set.
     */
    static int getDelay(DisplayOptionsBuilder builder) {
        return builder.delay;
    }

    static boolean isResetViewBeforeLoading(DisplayOptionsBuilder builder) {
        return builder.resetViewBeforeLoading;
    }

    static Object getExtraData(DisplayOptionsBuilder builder) {
        return builder.extraData;
    }

    static ImageProcessor getPreProcessor(DisplayOptionsBuilder builder) {
        return builder.preProcessor;
    }

    static ImageProcessor getPostProcessor(DisplayOptionsBuilder builder) {
        return builder.postProcessor;
    }

    static ImageDisplayer getDisplayer(DisplayOptionsBuilder builder) {
        return builder.displayer;
    }

    static Handler getHandler(DisplayOptionsBuilder builder) {
        return builder.handler;
    }

    static boolean isSyncLoading(DisplayOptionsBuilder builder) {
        return builder.syncLoading;
    }

    /**
     * Each call makes a new DisplayOptions from the builder's current values.
     */
    DisplayOptions build() {
        return new DisplayOptions(this);
    }
}

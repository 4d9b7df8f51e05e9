/*
 * Holds everything one image load needs. The uri, cache key, signature, target, callback and
 * fetcher are passed in. The decoder, the extra model data and the in-memory caching flag are read
 * from DisplayOptions at construction. Decoding options are copied field by field into a fresh
 * BitmapFactory.Options, and getDecodeOptions returns that copy, not the original. All fields are
 * final and are reached only through getters.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.BitmapFactory;
import android.os.Build;

/**
 * The context for loading a single image.
 */
class DecodeRequest {
  private final String cacheKey;
  private final Target target;
  private final ResourceDecoder decoder;
  private final Callback callback;
  private final DataFetcher fetcher;
  private final Object model;
  private final BitmapFactory.Options decodeOptions;
  private final boolean cacheable;

  private final String uri;
  private final String signature;






  public DecodeRequest(String uri, String cacheKey, String signature, Target target, Callback callback, DataFetcher fetcher, DisplayOptions requestOptions) {
    this.uri = uri;
    this.cacheKey = cacheKey;
    this.signature = signature;
    this.target = target;
    this.decoder = requestOptions.getDecoder();
    this.callback = callback;
    this.fetcher = fetcher;
    this.model = requestOptions.getExtraData();
    this.cacheable = requestOptions.isCacheInMemory();

    // getDecodingOptions must return a non-null object, because copyOptions reads its fields
    // directly.
    BitmapFactory.Options oldOptions = requestOptions.getDecodingOptions();
    decodeOptions = new BitmapFactory.Options();
    copyOptions(oldOptions, decodeOptions);
  }

  /**
   * Copies the public fields onto the new options object.
   */
  private void copyOptions(BitmapFactory.Options src, BitmapFactory.Options dest) {
    dest.inDensity = src.inDensity;
    dest.inDither = src.inDither;
    dest.inInputShareable = src.inInputShareable;
    dest.inJustDecodeBounds = src.inJustDecodeBounds;
    dest.inPreferredConfig = src.inPreferredConfig;
    dest.inPurgeable = src.inPurgeable;
    dest.inSampleSize = src.inSampleSize;
    dest.inScaled = src.inScaled;
    dest.inScreenDensity = src.inScreenDensity;
    dest.inTargetDensity = src.inTargetDensity;
    // inTempStorage is an array reference, so the source and the copy share one buffer.
    dest.inTempStorage = src.inTempStorage;

    // Each group is copied only on SDK levels that have those fields: inPreferQualityOverSpeed
    // from API 10, and inBitmap and inMutable from API 11. On older devices these fields keep the
    // defaults of a fresh Options.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
      copyQualityOptions(src, dest);
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      copyBitmapOptions(src, dest);
    }
  }

  @TargetApi(10)
  private void copyQualityOptions(BitmapFactory.Options src, BitmapFactory.Options dest) {
    dest.inPreferQualityOverSpeed = src.inPreferQualityOverSpeed;
  }

  @TargetApi(11)
  private void copyBitmapOptions(BitmapFactory.Options src, BitmapFactory.Options dest) {
    // inBitmap is copied as a reference, so both Options point at the same bitmap.
    dest.inBitmap = src.inBitmap;
    dest.inMutable = src.inMutable;
  }

  public String getUri() {
    return uri;
  }

  public String getCacheKey() {
    return this.cacheKey;
  }

  public Target getTarget() {
    return this.target;
  }

  public ResourceDecoder getDecoder() {
    return this.decoder;
  }

  public Callback getCallback() {
    return this.callback;
  }

  public DataFetcher getFetcher() {
    return this.fetcher;
  }

  public Object getModel() {
    return this.model;
  }

  public boolean isCacheable() {
    return this.cacheable;
  }

  public BitmapFactory.Options getDecodeOptions() {
    return this.decodeOptions;
  }

}

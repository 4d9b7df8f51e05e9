/*
 * Builds a table once, when the class loads, mapping each ImageView.ScaleType ordinal to a fixed
 * case number from 1 to 8, for switch statements over scale types. Ordinals given no entry stay 0.
 */
package unnamed;

import android.widget.ImageView;

/**
 * Switch table indexed by {@link ImageView.ScaleType} ordinals.
 */
class ScaleTypeMap {
  /**
   * The size comes from values() at run time, so the table matches the platform's enum rather than
   * a fixed count.
   */
  static final int[] scaleTypeIndexes = new int[ImageView.ScaleType.values().length];
  static {
    // Each store is guarded on its own, so a constant missing at run time raises NoSuchFieldError,
    // which is ignored, and the remaining constants are still mapped.
    try {
      scaleTypeIndexes[ImageView.ScaleType.FIT_CENTER.ordinal()] = 1;
    } catch (java.lang.NoSuchFieldError ex) {}
    try {
      scaleTypeIndexes[ImageView.ScaleType.FIT_XY.ordinal()] = 2;
    } catch (java.lang.NoSuchFieldError ex) {}
    try {
      scaleTypeIndexes[ImageView.ScaleType.FIT_START.ordinal()] = 3;
    } catch (java.lang.NoSuchFieldError ex) {}
    try {
      scaleTypeIndexes[ImageView.ScaleType.FIT_END.ordinal()] = 4;
    } catch (java.lang.NoSuchFieldError ex) {}
    try {
      scaleTypeIndexes[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 5;
    } catch (java.lang.NoSuchFieldError ex) {}
    try {
      scaleTypeIndexes[ImageView.ScaleType.MATRIX.ordinal()] = 6;
    } catch (java.lang.NoSuchFieldError ex) {}
    try {
      scaleTypeIndexes[ImageView.ScaleType.CENTER.ordinal()] = 7;
    } catch (java.lang.NoSuchFieldError ex) {}
    try {
      scaleTypeIndexes[ImageView.ScaleType.CENTER_CROP.ordinal()] = 8;
    } catch (java.lang.NoSuchFieldError ex) {}
  }
}

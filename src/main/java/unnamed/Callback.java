package unnamed;

/**
 * Type that only the image-loading leftovers name; nothing calls into it.
 */
interface Callback {
}

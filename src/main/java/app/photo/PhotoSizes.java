package app.photo;

/**
 * The size the camera screens store a captured photo at: the longest side that ImageProcessor
 * decodes photos to. The photos themselves live only in the CacheStore's files, which every read
 * decodes again, so no in-memory copy can go stale when a capture rewrites a path.
 */
public class PhotoSizes {
    public static final int MAX_SIDE = 400;

    private final Size size = new Size(MAX_SIDE, MAX_SIDE);

    public static final class Size {
        public final int width;
        public final int height;
        public final int maxWidth;
        public final int maxHeight;

        Size(int width, int height) {
            this.width = width;
            this.height = height;
            this.maxWidth = width;
            this.maxHeight = height;
        }
    }

    public Size getImageSize() {
        return size;
    }

    public Size getPhotoSettings() {
        return size;
    }

    /** Nothing is held in memory (see above), so there is nothing to drop. */
    public void clearCache() {
    }

    /** Nothing in the app waits for an encoded photo beyond the caller's own reload. */
    public void onPhotoEncoded() {
    }
}

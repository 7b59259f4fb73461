package app.imaging;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Turns cached image bytes into bitmaps and back (ImageProcessor).
 */
public interface BitmapCodec {

    /**
     * JPEG bytes of the bitmap turned by angle degrees.
     */
    ByteArrayOutputStream encode(Bitmap bitmap, int angle);

    /**
     * The image at half its width and height.
     */
    Bitmap decode(byte[] bytes);

    /**
     * The image scaled so that its longer side fits a thumbnail.
     */
    Bitmap decodeResized(byte[] bytes);
}

/*
 * Converts camera bitmaps to and from bytes. Encoding rotates the image and writes it as JPEG at
 * quality 90. Decoding reads bytes at half resolution, and decodeResized then scales so the longer
 * side is 400 pixels. Rotation recycles its source whenever it produces a new bitmap, and encode
 * also recycles the rotated result, so the bitmap passed to encode is always recycled and must not
 * be used afterwards.
 */
package app.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import app.imaging.BitmapCodec;

import java.io.ByteArrayOutputStream;

public class ImageProcessor implements BitmapCodec {
    private Bitmap scaleBitmap(float scaleX, float scaleY, Bitmap bitmap) {
        Matrix coming = new Matrix();
        // The matrix scales during the copy, and the filter flag gives smoother results.
        coming.postScale(scaleX, scaleY);
        //noinspection SuspiciousNameCombination
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), coming, true);
    }

    /**
     * Recycles the input unless it is returned, so the caller must use only the result afterwards.
     */
    private Bitmap rotateBitmap(Bitmap in, int angle) {
        Matrix mat = new Matrix();
        mat.postRotate(angle);
        // The same bitmap can come back when the matrix changes nothing, as with angle 0, so the
        // input is recycled only when a distinct bitmap is returned.
        Bitmap out = Bitmap.createBitmap(in, 0, 0, in.getWidth(), in.getHeight(), mat, true);
        if (out != in) {
            in.recycle();
        }
        mat.reset();
        return out;
    }

    @Override
    public ByteArrayOutputStream encode(Bitmap inImage, int angle) {
        inImage = rotate(inImage, angle);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The rotated bitmap, either the input itself or a copy whose source is already recycled,
        // is recycled next, so only the JPEG bytes remain.
        inImage.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        inImage.recycle();
        return bytes;
    }

    @Override
    public Bitmap decode(byte[] imgBytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2; //Decode at half the width and height.
        // Null bytes give null instead of throwing.
        return imgBytes != null ?
                BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length, options) :
                null;
    }

    @Override
    public Bitmap decodeResized(byte[] imgBytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2; //Decode at half the width and height.
        // Unlike decode, this has no null check, so the bytes must be present and decodable.
        Bitmap myBitmap = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length, options);
        int h = myBitmap.getHeight();
        int w = myBitmap.getWidth();
        float ratio = (float) w / h; //calculate ratio to not make a stretched bitmap
        final int maxWidthHeight = 400;
        // A 1000x500 decode has ratio 2 and targets 400x200; a 300x600 one has ratio 0.5 and
        // becomes 200x400. Squares take the else branch, and images smaller than 400 are scaled
        // up.
        if (w > h) {
            w = maxWidthHeight;
            h = (int) (maxWidthHeight / ratio);
        } else {
            h = maxWidthHeight;
            w = (int) (maxWidthHeight * ratio);
        }
        // For 1000x500 both factors are 0.4, so the aspect ratio is kept apart from integer
        // truncation of the target size.
        float scaleX = (float) w / (float) myBitmap.getWidth(); //the ratio to resize the bitmap
        float scaleY = (float) h / (float) myBitmap.getHeight();
        return scaleBitmap(scaleX, scaleY, myBitmap);
    }

    public Bitmap rotate(Bitmap photo, int angle) {
        return rotateBitmap(photo, angle);
    }
}

package app.imaging;

import io.fotoapparat.result.BitmapPhoto;

/**
 * Holds the last photo the camera screen took until its caller reads it; clear frees it.
 */
public interface ResultHolder {

    void setResult(BitmapPhoto result);

    void clear();

    BitmapPhoto getResult();
}

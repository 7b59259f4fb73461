/*
 * Holds the latest captured photo; clear recycles its bitmap and drops the reference, so a cleared
 * photo must not be drawn again.
 */
package app.photo;

import app.imaging.ResultHolder;

import io.fotoapparat.result.BitmapPhoto;

public class PhotoResultHolder implements ResultHolder {

    private BitmapPhoto result;

    @Override
    public void setResult(BitmapPhoto result) {
        this.result = result;
    }

    @Override
    public void clear() {
        if (result != null) {
            result.bitmap.recycle();
            result = null;
        }
    }

    @Override
    public BitmapPhoto getResult() {
        return result;
    }
}

package app.cache;

import android.graphics.Bitmap;

import io.reactivex.Observable;

/**
 * Bitmap cache keyed by filename, with a blocking and an Observable variant of each read and
 * write.
 */
public interface CacheStore {

	boolean isReady();

	Observable readBitmapAsyncRaw(String filename);

	Observable readBitmapAsync(String filename);

	byte[] readBytes(String filename);

	Bitmap readBitmap(String filename);

	Observable writeBitmapAsync(String filename, Bitmap bitmap, int rotation);

	boolean writeBitmap(String filename, Bitmap bitmap, int rotation);

}

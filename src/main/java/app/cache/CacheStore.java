package app.cache;

import android.graphics.Bitmap;

import rx.core.ApiCompletable;

/**
 * Bitmap cache keyed by filename, with a blocking and an ApiCompletable variant of each read and
 * write.
 */
public interface CacheStore {

	boolean isReady();

	ApiCompletable readBitmapAsyncRaw(String filename);

	ApiCompletable readBitmapAsync(String filename);

	byte[] readBytes(String filename);

	Bitmap readBitmap(String filename);

	ApiCompletable writeBitmapAsync(String filename, Bitmap bitmap, int rotation);

	boolean writeBitmap(String filename, Bitmap bitmap, int rotation);
}

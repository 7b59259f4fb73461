/*
 * Stand-in for Fotoapparat's photo results (io.fotoapparat.result), which no registry serves: a
 * taken photo, its bitmap form and a result that tells a listener once it is there.
 */
package io.fotoapparat.result

import android.graphics.Bitmap
import io.fotoapparat.parameter.Resolution

class BitmapPhoto(@JvmField val bitmap: Bitmap, @JvmField val rotationDegrees: Int)

/** A taken photo: its JPEG bytes, its size and how far to rotate it to show it upright. */
class Photo(@JvmField val encodedImage: ByteArray, @JvmField val resolution: Resolution, @JvmField val rotationDegrees: Int)

fun interface WhenDoneListener<T> {
    fun whenDone(it: T?)
}

class PendingResult<T>(private val value: T?) {
    /** Tells the listener the value; null when the camera took no photo. */
    fun whenAvailable(callback: WhenDoneListener<T>) {
        callback.whenDone(value)
    }

    fun await(): T? = value
}

class PhotoResult(private val photo: Photo?) {
    fun toPendingResult(): PendingResult<Photo> = PendingResult(photo)

    /** Decodes the photo and scales it to the size the transformer gives. */
    @JvmOverloads
    fun toBitmap(transformer: (Resolution) -> Resolution = { it }): PendingResult<BitmapPhoto> {
        val taken = photo ?: return PendingResult(null)
        val decoded = android.graphics.BitmapFactory.decodeByteArray(taken.encodedImage, 0, taken.encodedImage.size)
            ?: return PendingResult(null)
        val size = transformer(Resolution(decoded.width, decoded.height))
        val scaled = if (size.width == decoded.width && size.height == decoded.height) decoded
        else Bitmap.createScaledBitmap(decoded, size.width.coerceAtLeast(1), size.height.coerceAtLeast(1), true)
        return PendingResult(BitmapPhoto(scaled, taken.rotationDegrees))
    }
}

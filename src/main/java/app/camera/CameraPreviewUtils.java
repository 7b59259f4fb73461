package app.camera;

import android.graphics.ImageFormat;
import android.hardware.Camera;

/**
 * Utility functions for managing camera previews.
 */
public abstract class CameraPreviewUtils {

  /**
   * Computes the byte size of an NV21 preview frame.
   */
  public static final int getNv21BufferSize(Camera.Size size) {
    return computeNv21BufferSize(size);
  }

  /**
   * Ensures the provided camera parameters request an NV21 preview format.
   */
  public static final void requireNv21Format(Camera.Parameters parameters) {
    validateNv21Format(parameters);
  }

  private static final int computeNv21BufferSize(Camera.Size size) {
    // NV21 uses 12 bits per pixel, so a 640x480 frame needs 640*480*12/8 = 460800 bytes.
    return (size.width * size.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21)) / 8;
  }

  private static final void validateNv21Format(Camera.Parameters parameters) {
    // Any other format throws instead of returning a flag, so callers must use NV21.
    if (parameters.getPreviewFormat() != ImageFormat.NV21) {
      throw new UnsupportedOperationException("Only NV21 preview format is supported");
    }
  }
}

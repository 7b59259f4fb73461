/* Stand-in for Fotoapparat's CameraException (io.fotoapparat.exception.camera), which no registry serves. */
package io.fotoapparat.exception.camera

class CameraException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)

package canvas;

/**
 * Told by a CanvasView when a stroke is finished, so the canvas state may have changed.
 */
public interface CanvasStateListener {
    void onCanvasStateChanged();
}

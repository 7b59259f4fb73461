package com.draveno.patientportal.core.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import canvas.CanvasStateListener
import kotlin.math.abs

/**
 * Canvas-based view that can be used to draw free hand.
 *
 * This view does not provide any support for storing the state of the canvas. Objects that
 * utilize this view should provide their own functionality for serializing the canvas state.
 */
class CanvasView : View {
  private var bitmap: Bitmap? = null
  private var canvas: Canvas? = null
  private var path: Path? = null
  private var strokePaint: Paint? = null
  private var bitmapPaint: Paint? = null
  private var listener: CanvasStateListener? = null
  private var lastX = 0f
  private var lastY = 0f
  var canvasState = CanvasState.CLEAN

  constructor(context: Context) : super(context) {
    initPaints()
  }

  constructor(
    context: Context,
    attrs: AttributeSet?,
  ) : super(context, attrs) {
    initPaints()
  }

  private fun initPaints() {
    path = Path()
    strokePaint = Paint().apply { isAntiAlias = true }
    strokePaint?.isDither = true
    strokePaint?.color = Color.BLACK
    strokePaint?.style = Paint.Style.STROKE
    strokePaint?.strokeJoin = Paint.Join.ROUND
    strokePaint?.strokeCap = Paint.Cap.ROUND
    strokePaint?.strokeWidth = 8f
    bitmapPaint = Paint(Paint.DITHER_FLAG)
  }

  /**
   * Callback method invoked when the [CanvasView] is redrawn.
   */
  override fun onDraw(canvas: Canvas) {
    /*
        * Fill canvas with the current bitmap, and also with the actual path
        * if any
        */
    bitmap?.let {
      // Finished strokes live in the bitmap; the stroke in progress is drawn over it from path.
      canvas.drawBitmap(it, 0f, 0f, bitmapPaint)
    }
    path
      ?.let { currentPath ->
        strokePaint?.let {
          canvas.drawPath(currentPath, it)
        }
      }
  }

  /**
   * Callback method invoked when the [CanvasView] is resized.
   */
  public override fun onSizeChanged(
    w: Int,
    h: Int,
    oldw: Int,
    oldh: Int,
  ) {
    super.onSizeChanged(w, h, oldw, oldh)
    // Once the view size has been set, we know its actual dimension, so we can create the bitmap
    bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    // Strokes drawn through this canvas are written into the bitmap, so they persist across
    // redraws.
    bitmap?.let { canvas = Canvas(it) }
    // The new bitmap is blank, so earlier strokes are lost and the state returns to CLEAN.
    canvasState = CanvasState.CLEAN
  }

  /**
   * Method invoked whenever the user touches the widget.
   */
  override fun onTouchEvent(event: MotionEvent): Boolean {
    val x = event.x
    val y = event.y
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        touchStart(x, y)
        invalidate()
      }
      MotionEvent.ACTION_MOVE -> {
        touchMove(x, y)
        invalidate()
      }
      MotionEvent.ACTION_UP -> {
        touchUp()
        invalidate()
      }
    }
    // Returns true for every action, so this view keeps receiving the rest of the gesture after
    // ACTION_DOWN.
    return true
  }

  fun clearListener() {
    listener = null
  }

  fun setListener(listener: CanvasStateListener) {
    this.listener = listener
  }

  /**
   * Method invoked when the user presses the stylus to the device.
   *
   * @param x Horizontal coordinate of the touch.
   * @param y Vertical coordinate of the touch.
   */
  private fun touchStart(
    x: Float,
    y: Float,
  ) {
    // Drops anything left in the path from a gesture that never reached ACTION_UP.
    path?.reset()
    path?.moveTo(x, y)
    lastX = x
    lastY = y
  }

  /**
   * Method invoked any time the user moves the stylus over the device.
   *
   * @param x Horizontal coordinate of the touch.
   * @param y Vertical coordinate of the touch.
   */
  private fun touchMove(
    x: Float,
    y: Float,
  ) {
    val dx = abs(x - lastX)
    val dy = abs(y - lastY)
    // Moves under 4 px on both axes are skipped without updating lastX/lastY, so small steps add
    // up: three 1.5 px steps reach 4.5 and trigger.
    if (dx >= 4 || dy >= 4) {
      // Uses the last point as control and the midpoint as end for smoothing: last (0,0), touch
      // (10,4) ends the curve at (5,2).
      path?.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
      lastX = x
      lastY = y
    }
    // Set on every move event, including ones filtered out above.
    canvasState = CanvasState.DIRTY
  }

  /**
   * Method invoked when the user stops drawing on the device.
   */
  private fun touchUp() {
    // Complete the path
    path?.lineTo(lastX, lastY)
    // Draw hand print on canvas
    path?.let { currentPath ->
      strokePaint?.let { paint ->
        canvas?.drawPath(currentPath, paint)
      }
    }
    // With the stroke copied into the bitmap, clearing the path keeps onDraw from painting it
    // twice. Before the first size change canvas is null and the stroke is discarded.
    path?.reset()
    listener?.onCanvasStateChanged()
  }

  companion object
}

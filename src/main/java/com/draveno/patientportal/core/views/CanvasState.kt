package com.draveno.patientportal.core.views

/**
 * Enum class used to track the user's touches on the canvas.
 */
enum class CanvasState {
  /**
   * Reset to this whenever a resize replaces the bitmap with a blank one.
   */
  CLEAN,
  DIRTY,
  SAVED,
  ;
}

/*
 * Collects a hand-drawn signature on a CanvasView and returns it to the calling activity as PNG
 * bytes. The activity listens for canvas state changes only between onResume and onPause, and each
 * change runs updateButtonStates. Done calls validateAndSubmit, which shows a toast for a CLEAN
 * canvas; for a DIRTY one it compresses the drawing cache, marks the canvas SAVED and finishes
 * with RESULT_OK and a "signature" extra. Clear calls resizeCanvas, which re-sends the view's
 * current size to onSizeChanged.
 */
package com.draveno.patientportal.features.telehealth.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import canvas.CanvasStateListener
import com.draveno.patientportal.R
import com.draveno.patientportal.core.views.CanvasState
import com.draveno.patientportal.core.views.CanvasView
import app.binding.SignWaiverBinding
import java.io.ByteArrayOutputStream
import java.io.IOException

class SignWaiverActivity : InjectableSignWaiverActivity(), CanvasStateListener {
    private lateinit var canvasView: CanvasView
    private lateinit var binding: SignWaiverBinding

    /**
     * Turning the drawing cache off and back on around the resize and redraw means the next
     * capture is built from what the canvas shows now.
     */
    private fun resizeCanvas() {
        canvasView.setDrawingCacheEnabled(false)
        val w = canvasView.width
        val h = canvasView.height
        canvasView.onSizeChanged(w, h, w, h)
        canvasView.invalidate()
        canvasView.setDrawingCacheEnabled(true)
        updateButtonStates()
    }

    private fun showErrorDialog() {
        AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setTitle(R.string.generic_error_title)
                .setMessage(R.string.error_signing_waiver)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(R.string.ok) { di, i -> this.dismissDialog(di, i) }
                .show()
    }

    private fun dismissDialog(di: DialogInterface, which: Int) {
        di.dismiss()
    }

    private fun onClearClicked(v: View) {
        resizeCanvas()
    }

    private fun onSubmitClicked(v: View) {
        validateAndSubmit()
    }

    private fun saveSignature() {
        try {
            ByteArrayOutputStream().use { bos ->
                canvasView.drawingCache?.compress(Bitmap.CompressFormat.PNG, 100, bos)
                val bytes = bos.toByteArray()
                canvasView.invalidate()

                // Marking the canvas SAVED makes a second Done tap fall into the empty SAVED
                // branch of validateAndSubmit.
                canvasView.canvasState = CanvasState.SAVED
                setResult(Activity.RESULT_OK, Intent().putExtra("signature", bytes))
                finish()
            }
        } catch (e: IOException) {
            Log.e("APPatientDebug", "Error processing canvas", e)
            showErrorDialog()
        } finally {
            // Runs whether saving succeeded or threw IOException.
            canvasView.setDrawingCacheEnabled(false)
        }
    }

    private fun validateAndSubmit() {
        val cs = canvasView.canvasState
        // Only a DIRTY canvas produces a result; SAVED and any other state do nothing.
        when (cs) {
            CanvasState.CLEAN -> {
                val toast = Toast.makeText(this, R.string.missing_signature, Toast.LENGTH_LONG)
                toast.show()
            }
            CanvasState.DIRTY -> saveSignature()
            CanvasState.SAVED -> {
            }
            else -> {
            }
        }

    }

    private fun updateButtonStates() {
        val cs = canvasView.canvasState
        // Every state except CLEAN, including SAVED, enables both buttons.
        if (cs == CanvasState.CLEAN) {
            binding.clear.setEnabled(false)
            binding.done.setEnabled(false)
        } else {
            binding.clear.setEnabled(true)
            binding.done.setEnabled(true)
        }
    }

    override fun onCanvasStateChanged() {
        updateButtonStates()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SignWaiverBinding.inflate(layoutInflater)
        setContentView(binding.getRootView())
        setToolbarTitleRes(R.string.signature_title, true)

        canvasView = findViewById<CanvasView>(R.id.canvas_view)
        // saveSignature reads the drawn image from this cache.
        canvasView.setDrawingCacheEnabled(true)
        binding.clear.setOnClickListener { v -> onClearClicked(v) }
        binding.done.setOnClickListener { v -> onSubmitClicked(v) }
        updateButtonStates()
    }

    override fun onPause() {
        // Paired with setListener in onResume, so state callbacks reach this activity only while
        // it is in the foreground.
        canvasView.clearListener()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        canvasView.setListener(this)
    }
}

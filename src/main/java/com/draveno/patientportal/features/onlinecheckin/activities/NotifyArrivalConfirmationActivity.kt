/*
 * Shows the practice-notified message in the header and closes when OK is tapped; start opens it
 * without any extras.
 */
package com.draveno.patientportal.features.onlinecheckin.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.draveno.patientportal.R

@LayoutRes
private const val LAYOUT_RES = R.layout.activity_notify_arrival_confirmation

class NotifyArrivalConfirmationActivity : NotifyArrivalConfirmationActivityBase() {

    private val titleTextView: TextView by lazy { findViewById(R.id.headerTitle) }
    private val okButton: Button by lazy { findViewById(R.id.okButton) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LAYOUT_RES)

        // This must come after setContentView, because headerTitle is looked up lazily in the
        // inflated layout and would not be found before it.
        titleTextView.text = getString(R.string.msg_practice_notified)

        this.let {
            okButton.setOnClickListener { view -> onOkClicked(view) }
        }
    }

    companion object {
        /**
         * NotifyArrivalActivity calls this on success and then finishes, so closing this screen
         * does not go back to the arrival prompt.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(context, NotifyArrivalConfirmationActivity::class.java)
            )
        }

        @Suppress("UNUSED_PARAMETER")
        private fun NotifyArrivalConfirmationActivity.onOkClicked(view: View) {
            finish()
        }
    }
}

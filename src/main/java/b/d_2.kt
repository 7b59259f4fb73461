/*
 * Passes the given Intent through unchanged as the launch intent, and wraps the returned result
 * code and data into an ActivityResult.
 */
package b

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

internal class d_2 : a_2<Intent, ActivityResult>() {

	override fun a(context: Context, input: Intent): Intent {
		return input
	}

	override fun c(resultCode: Int, intent: Intent?): ActivityResult {
		return ActivityResult(resultCode, intent)
	}

	companion object
}

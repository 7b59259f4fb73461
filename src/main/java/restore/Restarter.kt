/*
 * Binds a SavedStateRegistry to the owner's lifecycle so state can be saved to and restored from a
 * Bundle. attach must run while the lifecycle is still INITIALIZED; it registers a Recreator
 * observer and attaches the registry. performRestore attaches first if that has not happened yet,
 * and must run before the owner reaches STARTED. performSave only forwards to the registry.
 */
package restore

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

class Restarter private constructor(private val owner: SavedStateOwner) {

    val savedStateRegistry = SavedStateRegistry()
    /**
     * Set once attach completes, so performRestore attaches only on its first call.
     */
    private var restarted:Boolean = false

    fun attach() {
        val lifecycle: Lifecycle = owner.lifecycle
        if (lifecycle.currentState != Lifecycle.State.INITIALIZED) {
            throw IllegalStateException("Restarter must be created only during owner's initialization stage")
        }
        lifecycle.addObserver(Recreator(owner))
        savedStateRegistry.performAttach(lifecycle)
        restarted = true
    }

    fun performSave(outBundle: Bundle) {
        savedStateRegistry.performSave(outBundle)
    }

    fun performRestore(bundle: Bundle?) {
        if (!restarted) {
            attach()
        }
        val lifecycle: Lifecycle = owner.lifecycle
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is " + lifecycle.currentState
        }
        savedStateRegistry.performRestore(bundle)
    }

    companion object {

        @JvmStatic
        fun create(owner: SavedStateOwner): Restarter {
            return Restarter(owner)
        }
    }
}

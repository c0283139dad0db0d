package app.util

import androidx.lifecycle.Lifecycle

/**
 * Supplies the default lifecycle event, ON_DESTROY, for LifecycleAutoDispose.
 */
object LifecycleEventHolder {

   private var defaultEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY

   @JvmStatic
   val event : Lifecycle.Event get() = defaultEvent
}

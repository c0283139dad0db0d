package app.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Registers itself on the owner's lifecycle when constructed and disposes everything once the
 * configured event arrives.
 */
class LifecycleAutoDispose(
   owner: LifecycleOwner,
   private val event: Lifecycle.Event = LifecycleEventHolder.event,
   private val disposeOnEvent: Boolean = true
) : O6.b_2, O6.c_2, LifecycleEventObserver {
   private val lifecycle: Lifecycle = owner.lifecycle
   private val disposables: O6.a_2 by lazy { O6.a_2() }

   init {
      lifecycle.addObserver(this)
   }

   override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
      if (disposeOnEvent) {
         when {
            // Only the configured event triggers disposal, and only if it is pause, stop or
            // destroy. Other events are ignored.
            event === Lifecycle.Event.ON_PAUSE && event === this.event -> {
               d()
            }
            event === Lifecycle.Event.ON_STOP && event === this.event -> {
               d()
            }
            event === Lifecycle.Event.ON_DESTROY && event === this.event -> {
               d()
            }
         }
      }
   }

   override fun b(disposable: O6.b_2): Boolean {
      return disposables.b(disposable)
   }

   override fun c(): Boolean {
      return disposables.c()
   }

   override fun d() {
      // Unregistering first stops later lifecycle events from triggering disposal again.
      lifecycle.removeObserver(this)
      disposables.d()
   }

   override fun e(disposable: O6.b_2): Boolean {
      return disposables.e(disposable)
   }

   override fun f(disposable: O6.b_2): Boolean {
      return disposables.f(disposable)
   }
}

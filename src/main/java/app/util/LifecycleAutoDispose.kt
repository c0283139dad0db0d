package app.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.DisposableContainer

/**
 * Ties a CompositeDisposable to a LifecycleOwner. It registers itself as an observer on
 * construction and disposes everything added once the chosen event arrives. Only ON_PAUSE, ON_STOP
 * or ON_DESTROY can trigger disposal; any other configured event never does. With disposeOnEvent
 * false, disposal happens only through an explicit dispose() call.
 */
class LifecycleAutoDispose(
   owner: LifecycleOwner,
   private val event: Lifecycle.Event = LifecycleEventHolder.event,
   private val disposeOnEvent: Boolean = true
) : Disposable, DisposableContainer, LifecycleEventObserver {
   private val lifecycle: Lifecycle = owner.lifecycle
   /**
    * The composite is created lazily, so even the first isDisposed() call creates it.
    */
   private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

   init {
      lifecycle.addObserver(this)
   }

   override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
      if (disposeOnEvent) {
         when {
            // The incoming event must equal the configured one, so for example ON_STOP disposes
            // only when the configured event is ON_STOP.
            event === Lifecycle.Event.ON_PAUSE && event === this.event -> {
               dispose()
            }
            event === Lifecycle.Event.ON_STOP && event === this.event -> {
               dispose()
            }
            event === Lifecycle.Event.ON_DESTROY && event === this.event -> {
               dispose()
            }
         }
      }
   }

   override fun add(disposable: Disposable): Boolean {
      // After dispose(), RxJava's CompositeDisposable rejects the item, disposes it at once and
      // returns false.
      return disposables.add(disposable)
   }

   override fun isDisposed(): Boolean {
      return disposables.isDisposed()
   }

   override fun dispose() {
      // The observer is removed before disposing, so later lifecycle events no longer reach this
      // instance.
      lifecycle.removeObserver(this)
      disposables.dispose()
   }

   override fun remove(disposable: Disposable): Boolean {
      return disposables.remove(disposable)
   }

   override fun delete(disposable: Disposable): Boolean {
      return disposables.delete(disposable)
   }
}

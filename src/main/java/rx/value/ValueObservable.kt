package rx.value

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/**
 * Observable that hands its current value to each observer right after subscribing it.
 */
abstract class ValueObservable<T : Any> : Observable<T>() {
    override fun subscribeActual(observer: Observer<in T>) {
        // The observer is subscribed to the source before it gets the current value, so an update
        // made in between still reaches it.
        subscribeSource(observer)
        observer.onNext(currentValue())
    }

    protected abstract fun currentValue(): T

    protected abstract fun subscribeSource(observer: Observer<in T>)
}

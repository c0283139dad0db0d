package rx.value

import reactive.Observable
import reactive.Observer

/**
 * Observable that hands its current value to each observer right after subscribing it.
 */
abstract class ValueObservable<T> : Observable<T>() {
    override fun subscribeObserver(observer: Observer<in T>) {
        // The observer is subscribed to the source before it gets the current value, so an update
        // made in between still reaches it.
        subscribeSource(observer)
        observer.onNext(currentValue())
    }

    protected abstract fun currentValue(): T

    protected abstract fun subscribeSource(observer: Observer<in T>)
}

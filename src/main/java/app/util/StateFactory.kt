/*
 * Groups the Rx state helpers under one object. Its members build subjects or forward to the
 * package-level disposal and click helpers in Disposables.kt and ViewClicks.kt. Members named
 * after state give a BehaviorSubject, and those named after events give a PublishSubject. A
 * BehaviorSubject made without an initial value emits nothing to subscribers until its first
 * onNext.
 */
package app.util

import android.view.View
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Factory for the Rx state layer: value-holding subjects (BehaviorSubject) and one-shot event
 * subjects (PublishSubject), plus the disposal and click helpers callers reach through it.
 */
object StateFactory {

   // ---------- State (BehaviorSubject) ----------
   fun <T : Any> createState(): BehaviorSubject<T> = BehaviorSubject.create()
   /**
    * New subscribers get the initial value at once. The T : Any bound keeps it non-null, as RxJava
    * rejects null items.
    */
   fun <T : Any> createState(initial: T): BehaviorSubject<T> = BehaviorSubject.createDefault(initial)
   fun <T : Any> stateSubject(): BehaviorSubject<T> = createState()
   fun <T : Any> stateSubject(initial: T): BehaviorSubject<T> = createState(initial)
   fun <T : Any> createStateSubject(): BehaviorSubject<T> = createState()
   fun <T : Any> createStateSubject(initial: T): BehaviorSubject<T> = createState(initial)
   fun <T : Any> create(): BehaviorSubject<T> = createState()
   fun <T : Any> create(initial: T): BehaviorSubject<T> = createState(initial)
   fun <T : Any> behaviorSubject(): BehaviorSubject<T> = createState()
   fun <T : Any> createSubject(): BehaviorSubject<T> = createState()
   fun <T : Any> behaviorSubjectOf(initial: T): BehaviorSubject<T> = createState(initial)
   fun <T : Any> createStateSubjectWith(initial: T): BehaviorSubject<T> = createState(initial)
   fun <T : Any> createDefault(initial: T): BehaviorSubject<T> = createState(initial)
   fun <T : Any> createStateWithDefault(initial: T): BehaviorSubject<T> = createState(initial)
   fun <T : Any> createStateWithValue(initial: T): BehaviorSubject<T> = createState(initial)
   fun <T : Any> createSubjectWithDefault(initial: T): BehaviorSubject<T> = createState(initial)

   // ---------- Events (PublishSubject) ----------
   fun <T : Any> createEvent(): PublishSubject<T> = PublishSubject.create()
   fun <T : Any> eventSubject(): PublishSubject<T> = createEvent()
   fun <T : Any> createEventSubject(): PublishSubject<T> = createEvent()
   fun <T : Any> publishSubject(): PublishSubject<T> = createEvent()
   fun <T : Any> createPublish(): PublishSubject<T> = createEvent()
   fun <T : Any> createEvents(): PublishSubject<T> = createEvent()

   // ---------- Disposal ----------
   fun addDisposable(disposable: Disposable, bag: LifecycleAutoDispose?) = addToDisposeBag(disposable, bag)
   /**
    * These are member extensions, callable only where StateFactory is the receiver in scope, such
    * as inside with(StateFactory).
    */
   fun Disposable.addTo(bag: LifecycleAutoDispose?) = addToDisposeBag(this, bag)
   fun Disposable.addToDisposeBag(bag: LifecycleAutoDispose?) = addToDisposeBag(this, bag)

   // ---------- Clicks ----------
   @JvmName("clicksOf")
   fun clicks(view: View): Observable<Unit> = view.clicks()
   /**
    * Inside the object, clicks(500L) resolves to the package-level View.clicks in ViewClicks.kt,
    * which gives a 500 ms first-click throttle.
    */
   fun View.clicks(): Observable<Unit> = clicks(500L)
   fun View.throttleClicks(windowMs: Long = 500L): Observable<Unit> = clicks(windowMs)
   /**
    * Subscribes at once with the 500 ms window, and the action gets the clicked view.
    */
   fun throttleClick(view: View, bag: LifecycleAutoDispose?, action: (View) -> Unit) = view.onClick(bag, action = action)
}

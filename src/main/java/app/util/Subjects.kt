/*
 * Names the two Rx subject kinds used for state and events, and adds package-level aliases for
 * writing, reading and creating them. Writers all call onNext, and readers all read
 * BehaviorSubject.value. Factories all end in BehaviorSubject.create,
 * BehaviorSubject.createDefault or PublishSubject.create.
 */
package app.util

import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/** A subject that holds its latest value and replays it to new subscribers. */
typealias StateSubject<T> = BehaviorSubject<T>

/** A subject for one-shot events; nothing is replayed. */
typealias EventSubject<T> = PublishSubject<T>

// ---------- Writers (all = onNext) ----------
fun <T : Any> Subject<T>.emit(value: T) = onNext(value)
/**
 * The T : Any bound keeps nulls out, which RxJava would reject in onNext.
 */
fun <T : Any> Subject<T>.next(value: T) = onNext(value)
fun <T : Any> Subject<T>.accept(value: T) = onNext(value)
fun <T : Any> Subject<T>.set(value: T) = onNext(value)

// ---------- Readers (all = value) ----------
fun <T : Any> BehaviorSubject<T>.get(): T? = value
/**
 * Returns null before the first value and after the subject has completed or failed.
 */
fun <T : Any> BehaviorSubject<T>.current(): T? = value

/** An event subject keeps no value, so there is nothing to clear. */
fun <T : Any> PublishSubject<T>.reset() = Unit

// ---------- State factories (BehaviorSubject) ----------
fun <T : Any> createState(): BehaviorSubject<T> = BehaviorSubject.create()
/**
 * Subscribers get this value at once, until a later onNext replaces it.
 */
fun <T : Any> createState(initial: T): BehaviorSubject<T> = BehaviorSubject.createDefault(initial)
fun <T : Any> createStateSubject(): BehaviorSubject<T> = createState()
fun <T : Any> stateSubject(): BehaviorSubject<T> = createState()
fun <T : Any> stateSubjectFactory(): BehaviorSubject<T> = createState()
fun <T : Any> emptySubject(): BehaviorSubject<T> = createState()
/**
 * An empty BehaviorSubject: late subscribers still get the latest value, unlike with a
 * PublishSubject from the event factories.
 */
fun <T : Any> behaviorSubject(): BehaviorSubject<T> = createState()
fun <T : Any> createBehavior(): BehaviorSubject<T> = createState()
fun <T : Any> createBehaviorSubject(): BehaviorSubject<T> = createState()
fun <T : Any> createEmptyState(): BehaviorSubject<T> = createState()
fun <T : Any> create(): BehaviorSubject<T> = createState()
/**
 * Same as createState(): empty until its first onNext.
 */
fun <T : Any> fcmSubject(): BehaviorSubject<T> = createState()
fun <T : Any> create(initial: T): BehaviorSubject<T> = createState(initial)
fun <T : Any> subjectOf(initial: T): BehaviorSubject<T> = createState(initial)
fun <T : Any> behaviorSubjectWithDefault(initial: T): BehaviorSubject<T> = createState(initial)
fun <T : Any> createBehaviorDefault(initial: T): BehaviorSubject<T> = createState(initial)
fun <T : Any> createDefaultBehaviorSubject(initial: T): BehaviorSubject<T> = createState(initial)
fun <T : Any> createDefaultSubject(initial: T): BehaviorSubject<T> = createState(initial)
fun <T : Any> createStateWith(initial: T): BehaviorSubject<T> = createState(initial)
fun <T : Any> createStateWithDefault(initial: T): BehaviorSubject<T> = createState(initial)
fun <T : Any> createStateSubjectWithDefault(initial: T): BehaviorSubject<T> = createState(initial)

// ---------- Event factories (PublishSubject) ----------
fun <T : Any> createEvent(): PublishSubject<T> = PublishSubject.create()
fun <T : Any> createEventSubject(): PublishSubject<T> = createEvent()
fun <T : Any> createPublish(): PublishSubject<T> = createEvent()
fun <T : Any> publishSubject(): PublishSubject<T> = createEvent()
fun <T : Any> createPublishSubject(): PublishSubject<T> = createEvent()
/**
 * Unlike StateFactory.createSubject, which gives a BehaviorSubject, this one gives a
 * PublishSubject, so subscribers see only values sent after they subscribe.
 */
fun <T : Any> createSubject(): PublishSubject<T> = createEvent()

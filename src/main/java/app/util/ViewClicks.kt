/*
 * Turns view clicks into throttled Rx streams and wires click actions whose subscriptions can be
 * parked in a LifecycleAutoDispose bag. Stream forms end in View.clicks(windowMs), and listener
 * forms end in onClick. Slider value changes also become a stream.
 */
package app.util

import android.view.View
import com.google.android.material.slider.Slider
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding4.view.clicks as viewClicks

// ---------- Click streams: the first click of each window passes, the rest are dropped ----------
fun View.clicks(windowMs: Long = 500L): Observable<Unit> =
   viewClicks().throttleFirst(windowMs, TimeUnit.MILLISECONDS)

/**
 * This JVM name is needed because this function and the View.clicks extension both compile to
 * clicks(View, long).
 */
@JvmName("clicksOf")
fun clicks(view: View, windowMs: Long = 500L): Observable<Unit> = view.clicks(windowMs)
fun View.clicksThrottle(): Observable<Unit> = clicks()
fun View.throttleClicks(windowMs: Long = 500L): Observable<Unit> = clicks(windowMs)
fun View.throttleClick(): Observable<Unit> = clicks()
fun View.throttledClicks(): Observable<Unit> = clicks()
fun View.safeClick(): Observable<Unit> = clicks()
fun View.singleClick(): Observable<Unit> = clicks()
/**
 * share() lets several subscribers use one throttled stream and one click listener on the view.
 */
fun View.throttleClickShared(): Observable<Unit> = clicks().share()

// ---------- Click listeners: the subscription is parked in the bag when one is given ----------
fun View.onClick(bag: LifecycleAutoDispose? = null, windowMs: Long = 500L, action: (View) -> Unit) {
   // With a 500 ms window, clicks at 0, 200 and 600 ms run the action at 0 and 600. The action
   // gets this view.
   clicks(windowMs).subscribe { action(this) }.addTo(bag)
}

/**
 * Same name as the stream form, but this one subscribes and returns Unit.
 */
fun View.clicks(bag: LifecycleAutoDispose?, action: (View) -> Unit) = onClick(bag, action = action)
fun View.throttleClick(bag: LifecycleAutoDispose?, action: (View) -> Unit) = onClick(bag, action = action)
fun View.click(bag: LifecycleAutoDispose?, action: (View) -> Unit) = onClick(bag, action = action)
fun View.setClickListener(bag: LifecycleAutoDispose?, action: (View) -> Unit) = onClick(bag, action = action)
fun View.setThrottledClick(bag: LifecycleAutoDispose?, action: (View) -> Unit) = onClick(bag, action = action)
fun View.setOnDebouncedClick(bag: LifecycleAutoDispose?, action: (View) -> Unit) = onClick(bag, action = action)
fun View.setOnClick(bag: LifecycleAutoDispose? = null, action: (View) -> Unit) = onClick(bag, action = action)
fun View.setOnClickAction(action: (View) -> Unit) = onClick(action = action)
fun setDebouncedOnClickListener(view: View, action: (View) -> Unit) = view.onClick(action = action)

/** Slider values as the user moves it. */
fun Slider.valueChanges(): Observable<Float> = Observable.create { emitter ->
   val listener = Slider.OnChangeListener { _, value, _ -> emitter.onNext(value) }
   // Each subscription adds its own listener, which is removed again on dispose. Values set in
   // code emit too, as the fromUser flag is ignored.
   addOnChangeListener(listener)
   emitter.setCancellable { removeOnChangeListener(listener) }
}

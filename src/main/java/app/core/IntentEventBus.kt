/*
 * Pairs an event name with an optional Intent built from a configuration block. It then pushes the
 * pair onto one subject that subscribers observe through events.
 */
package app.core

import android.content.Intent
import io.reactivex.rxjava3.core.Observable
import app.util.EventSubject
import app.util.emit
import app.util.StateFactory

/**
 * App-wide activity event bus. Publishes (eventId, intent?) pairs onto an event subject.
 */
class IntentEventBus() {

    private val eventSubject: EventSubject<Pair<String, Intent?>> = StateFactory.createEvents()

    val events: Observable<Pair<String, Intent?>>
        get() = eventSubject

    fun emit(event: String, intent: (Intent.() -> Unit)? = null) {
        // With no block the Intent is null. Otherwise a fresh Intent is created and the block
        // configures it before the pair is emitted.
        val resolvedIntent = intent?.let { Intent().apply(it) }
        eventSubject.emit(event to resolvedIntent)
    }

    companion object
}

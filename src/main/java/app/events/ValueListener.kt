/*
 * A listener contract that delivers an Event through onValue.
 */
package app.events

interface ValueListener : BaseListener {

    fun onValue(event: Event)

}

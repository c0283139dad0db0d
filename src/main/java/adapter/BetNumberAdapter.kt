/*
 * Lists nullable RoundData rows through RoundViewHolder and hands each row the listener and this
 * adapter. It keeps the selected row across recreation by writing its position to a Bundle and
 * reading it back.
 */
package adapter

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.util.IntCallback
import com.evneren.perdana4d.server.response.RoundData
import ui.holder.RoundViewHolder

/** The rounds of a bet slip; the row callbacks go to listener. */
class BetNumberAdapter(private val listener: IntCallback) : BaseListAdapter<RoundData?>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as RoundViewHolder).bindRound(getItem(position), listener, this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RoundViewHolder.create(parent)

    /**
     * Writes nothing when no row is selected, so a later restore leaves the selection as it is.
     */
    fun saveInstanceState(outState: Bundle) {
        getSelectedPosition()?.let { outState.putInt(KEY_SELECTED, it) }
    }

    fun restoreInstanceState(savedInstanceState: Bundle) {
        // The key is checked first because getInt returns 0 for a missing key, which would select
        // position 0.
        if (savedInstanceState.containsKey(KEY_SELECTED)) select(savedInstanceState.getInt(KEY_SELECTED))
    }

    private companion object {
        const val KEY_SELECTED = "BET_NUMBER_SELECTED"
    }
}

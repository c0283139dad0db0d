/*
 * Shows a lottery pool's image and sets whether its row can be clicked. This depends on the
 * adapter's restricted mode. When restricted mode is on, only pools whose code is in a fixed list
 * get the enabled image and an enabled row. When it is off, every pool is shown enabled.
 */
package ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import adapter.LotteryPoolAdapter
import app.base.BaseViewHolder
import app.binding.LotteryPoolItemBinding
import com.evneren.perdana4d.server.response.LotteryPool

class LotteryPoolViewHolder(private val binding: LotteryPoolItemBinding) : BaseViewHolder(binding) {
    companion object Factory {
        fun create(parent: ViewGroup): LotteryPoolViewHolder {
            val binding = LotteryPoolItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
            return LotteryPoolViewHolder(binding)
        }
    }

    fun bindPool(item: LotteryPool?, adapter: LotteryPoolAdapter) {
        // The list is rebuilt on every bind and its codes are matched exactly, including case.
        val availables = listOf(
            "G",
            "N",
            "L",
            "Y"
        )

        // A restricted mode value that is not set counts as off.
        val activeCode = adapter.getRestrictedMode().getValue() ?: false
        // A null item or a null code is not in the list, so in restricted mode such a row is
        // disabled.
        val available = availables.contains(item?.code)

        if (activeCode) {
            binding.image.setImageURI(
                nav.selectString(
                    condition = available,
                    trueString = item?.imgEnable ?: "",
                    falseString = item?.imgDisable ?: ""
                )
            )
            // Disabling the root view is what blocks clicks on pools that are not in the list.
            binding.root.isEnabled = available
        } else {
            binding.image.setImageURI(item?.imgEnable)
            binding.root.isEnabled = true
        }
    }
}

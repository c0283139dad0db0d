/*
 * Shows one prize summary chosen by the index in the fragment arguments: index 0, 1 or 2 reveals
 * one of three sections with a matching title and image. The index is read in onCreate and applied
 * once in onViewCreated, so it has to be set through newInstance before the fragment is added.
 */
package app.lottery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.NestedScrollImageBinding
import app.util.setVisible
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseFragment

class PrizeSummaryFragment : BaseFragment<NestedScrollImageBinding>() {

    companion object {
        fun newInstance(index: Int): PrizeSummaryFragment {
            val args = Bundle()
            args.putInt("INT", index)
            val fragment = PrizeSummaryFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays null when the fragment has no arguments, and then all three sections are hidden.
     */
    private var selectedIndex: Int? = null

    // Shows only the section of the selected summary and sets its title and image.
    private fun updateTierView() {
        val binding = binding
        // The order does not follow the names: index 1 shows section3 and index 2 shows section2.
        // Any other index, such as 3, hides every section and leaves the title and image as the
        // layout sets them.
        binding.section1.setVisible(selectedIndex == 0)
        binding.section3.setVisible(selectedIndex == 1)
        binding.section2.setVisible(selectedIndex == 2)

        if (selectedIndex == 0) {
            // Of the three titles, only this string takes a format argument, here 1.
            binding.title.text = getString(R.string.the_prize_tier_details_are_as_follows_2, 1)
            binding.image.setImageResource(R.drawable.img_summary_prize_1_cn)
        } else if (selectedIndex == 1) {
            binding.title.text = getString(R.string.the_prize_tier_details_are_as_follows_7)
            binding.image.setImageResource(R.drawable.img_summary_prize_2_cn)
        } else if (selectedIndex == 2) {
            binding.title.text = getString(R.string.the_prize_tier_details_are_as_follows_6)
            binding.image.setImageResource(R.drawable.img_summary_p5_cn)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): NestedScrollImageBinding {
        return NestedScrollImageBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getInt gives 0 when the key is absent, so arguments without "INT" show the
            // first summary.
            selectedIndex = it.getInt("INT")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateTierView()
    }
}

/*
 * Shows one of nine prize tiers chosen by the index in the fragment arguments. The index is read
 * in onCreate and applied once in onViewCreated: exactly one row becomes visible, and the footer
 * text and header image are set for that tier. An index outside 0 to 8, or a null index when
 * arguments are missing, hides every row and leaves the footer and image untouched.
 */
package app.lottery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DetailScrollBinding
import app.util.setVisible
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseFragment

class PrizeTierFragment : BaseFragment<DetailScrollBinding>() {

    companion object {
        fun newInstance(index: Int): PrizeTierFragment {
            val args = Bundle()
            args.putInt("INT", index)
            val fragment = PrizeTierFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var selectedIndex: Int? = null

    // Shows only the row of the selected tier and sets its caption and image.
    private fun updateTierView() {
        val binding = binding
        // Rows map to indexes out of name order, for example index 0 shows rowFive and index 7
        // shows rowOne. Keep this table and the branches below in step when a tier is added.
        binding.rowFive.setVisible(selectedIndex == 0)
        binding.rowNine.setVisible(selectedIndex == 1)
        binding.rowEight.setVisible(selectedIndex == 2)
        binding.rowThree.setVisible(selectedIndex == 3)
        binding.rowTwo.setVisible(selectedIndex == 4)
        binding.rowSeven.setVisible(selectedIndex == 5)
        binding.rowSix.setVisible(selectedIndex == 6)
        binding.rowOne.setVisible(selectedIndex == 7)
        binding.rowFour.setVisible(selectedIndex == 8)

        // Two strings are reused with a number. The _2 string gets 1, 2 and 3 for indexes 0, 6 and
        // 8, and the _5 string gets 1, 2 and 3 for indexes 2, 3 and 5.
        if (selectedIndex == 0) {
            binding.footerText.text = getString(R.string.the_prize_tier_details_are_as_follows_2, 1)
            // Indexes 0 to 4 use img_full_5 down to img_full_1, and indexes 5 to 8 use the prize_1
            // to prize_4 images.
            binding.headerImage.setImageResource(R.drawable.img_full_5)
        } else if (selectedIndex == 1) {
            binding.footerText.text = getString(R.string.the_prize_tier_details_are_as_follows_4)
            binding.headerImage.setImageResource(R.drawable.img_full_4)
        } else if (selectedIndex == 2) {
            binding.footerText.text = getString(R.string.the_prize_tier_details_are_as_follows_5, 1)
            binding.headerImage.setImageResource(R.drawable.img_full_3)
        } else if (selectedIndex == 3) {
            binding.footerText.text = getString(R.string.the_prize_tier_details_are_as_follows_5, 2)
            binding.headerImage.setImageResource(R.drawable.img_full_2)
        } else if (selectedIndex == 4) {
            binding.footerText.text = getString(R.string.the_prize_tier_details_are_as_follows_1)
            binding.headerImage.setImageResource(R.drawable.img_full_1)
        } else if (selectedIndex == 5) {
            binding.footerText.text = getString(R.string.the_prize_tier_details_are_as_follows_5, 3)
            binding.headerImage.setImageResource(R.drawable.img_full_prize_1_cn)
        } else if (selectedIndex == 6) {
            binding.footerText.text = getString(R.string.the_prize_tier_details_are_as_follows_2, 2)
            binding.headerImage.setImageResource(R.drawable.img_full_prize_2_cn)
        } else if (selectedIndex == 7) {
            binding.footerText.text = getString(R.string.the_prize_tier_details_are_as_follows_3)
            binding.headerImage.setImageResource(R.drawable.img_full_prize_3_cn)
        } else if (selectedIndex == 8) {
            binding.footerText.text = getString(R.string.the_prize_tier_details_are_as_follows_2, 3)
            binding.headerImage.setImageResource(R.drawable.img_full_prize_4_cn)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DetailScrollBinding {
        return DetailScrollBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getInt yields 0 if "INT" is absent, so arguments without the key show the
            // tier at index 0.
            selectedIndex = it.getInt("INT")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateTierView()
    }
}

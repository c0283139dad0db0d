/*
 * Shows one of six rule-step pages, selected by an index stored in the arguments under "INT".
 * onCreate saves the index, and onViewCreated lays out the page. It shows sectionOne for stage 0,
 * sectionTwo for stage 4 and sectionThree for any other value, including null. It then sets the
 * banner image and, for stages 1 to 5, the footer and header text.
 */
package app.lottery

import app.binding.ScrollDetailBinding
import app.util.fromHtmlText
import app.util.setVisible
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseFragment

class StepFragment : BaseFragment<ScrollDetailBinding>() {

    private var stage: Int? = null

    companion object {
        fun newInstance(index: Int): StepFragment {
            val fragment = StepFragment()
            fragment.arguments = Bundle().apply {
                putInt("INT", index)
            }
            return fragment
        }
    }

    private fun updateStepView() {
        val binding = binding

        binding.sectionOne.setVisible(stage == 0)
        binding.sectionTwo.setVisible(stage == 4)

        // True also for a null or out-of-range stage, so sectionThree is the section shown by
        // default.
        val middleStage = stage != 0 && stage != 4
        binding.sectionThree.setVisible(middleStage)

        when (stage) {
            // Stage 0 sets only the banner; the footer, header and description keep whatever the
            // layout already holds.
            0 -> {
                binding.bannerImage.setImageResource(
                    R.drawable.img_lucky_draw_image
                )
            }

            1 -> {
                // Header text is parsed as HTML through fromHtmlText, while the description is set
                // as plain text.
                binding.footerText.text = getString(R.string.game_rule_step, 1)
                binding.headerText.text =
                    fromHtmlText(getString(R.string.game_rule_login_account_header))
                binding.descriptionText.text = getString(R.string.game_rule_login_account_description)
                binding.bannerImage.setImageResource(R.drawable.ic_game_rule_img_login_account)
            }

            2 -> {
                binding.footerText.text = getString(R.string.game_rule_step, 2)
                binding.headerText.text =
                    fromHtmlText(getString(R.string.game_rule_play_game_header))
                binding.descriptionText.text = getString(R.string.game_rule_play_game_description)
                binding.bannerImage.setImageResource(R.drawable.ic_game_rule_img_play_game)
            }

            3 -> {
                binding.footerText.text = getString(R.string.game_rule_step, 3)
                binding.headerText.text =
                    fromHtmlText(getString(R.string.game_rule_get_commission_header))
                binding.descriptionText.text =
                    getString(R.string.game_rule_get_commission_description)
                binding.bannerImage.setImageResource(R.drawable.ic_game_rule_img_earn_commission)
            }

            // Stages 4 and 5 share the step-4 footer and the same header; only the banner differs,
            // and neither sets the description.
            4 -> {
                binding.footerText.text = getString(R.string.game_rule_step, 4)
                binding.headerText.text =
                    fromHtmlText(getString(R.string.our_step_three_header))
                binding.bannerImage.setImageResource(
                    R.drawable.ic_game_rule_img_check
                )
            }

            5 -> {
                binding.footerText.text = getString(R.string.game_rule_step, 4)
                binding.headerText.text =
                    fromHtmlText(getString(R.string.our_step_three_header))
                binding.bannerImage.setImageResource(
                    R.drawable.img_step_five_banner
                )
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ScrollDetailBinding {
        return ScrollDetailBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt gives 0 when "INT" is missing, so such arguments show the stage-0 page.
            stage = it.getInt("INT")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateStepView()
    }
}

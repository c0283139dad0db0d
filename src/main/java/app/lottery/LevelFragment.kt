/*
 * Shows one of six level pages, chosen by an index passed in the arguments under "INT". onCreate
 * stores the index in stage, and onViewCreated applies it. For indexes 0 to 5, exactly one section
 * is made visible, and the footer text and avatar image are set for that stage.
 */
package app.lottery

import app.binding.ProfileScrollBinding
import app.util.setVisible
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseFragment

class LevelFragment : BaseFragment<ProfileScrollBinding>() {
    /**
     * Null until onCreate reads the arguments; a null or out-of-range stage hides every section
     * and leaves the footer and avatar unchanged.
     */
    private var stage: Int? = null

    companion object {
        fun newInstance(index: Int): LevelFragment {
            val fragment = LevelFragment()
            fragment.arguments = Bundle().apply {
                putInt("INT", index)
            }
            return fragment
        }
    }

    private fun updateLevelView() {
        val binding = binding

        // Stages do not map to sections in name order: stage 0 shows sectionThree, and stage 4
        // shows sectionOne.
        binding.sectionThree.setVisible(stage == 0)
        binding.sectionSix.setVisible(stage == 1)
        binding.sectionFive.setVisible(stage == 2)
        binding.sectionTwo.setVisible(stage == 3)
        binding.sectionOne.setVisible(stage == 4)
        binding.sectionFour.setVisible(stage == 5)

        // Stages 1 and 4 show a message instead of a step number, so stage 3 is labelled step 3
        // and stage 5 is labelled step 4.
        when (stage) {
            0 -> {
                binding.footerText.text = getString(R.string.game_rule_step, "1")
                binding.avatarView.setImageResource(R.drawable.level_1)
            }
            1 -> {
                binding.footerText.text = getString(R.string.game_rule_congratulation)
                binding.avatarView.setImageResource(R.drawable.level_2)
            }
            2 -> {
                binding.footerText.text = getString(R.string.game_rule_step, "2")
                binding.avatarView.setImageResource(R.drawable.level_3)
            }
            3 -> {
                binding.footerText.text = getString(R.string.game_rule_step, "3")
                binding.avatarView.setImageResource(R.drawable.level_4)
            }
            4 -> {
                binding.footerText.text = getString(R.string.game_rule_level_complete)
                binding.avatarView.setImageResource(R.drawable.level_5)
            }
            5 -> {
                binding.footerText.text = getString(R.string.game_rule_step, "4")
                binding.avatarView.setImageResource(R.drawable.level_6)
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileScrollBinding {
        return ProfileScrollBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 when the key is absent, so arguments without "INT" show the stage-0
            // page.
            stage = it.getInt("INT")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateLevelView()
    }
}

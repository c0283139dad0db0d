/*
 * Shows the user's referral link as text and as a QR code, and lets the user copy or share it.
 * onViewCreated subscribes the base observer, binds the copy and share clicks plus the retry
 * trigger as view model inputs, and then subscribes to the link and cover outputs. A click returns
 * the link string from the view model, and an empty string shows a no_link toast instead of
 * copying or sharing. Becoming visible fires startTrigger, which is also the retry input.
 */
package app.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account.ReferralCoverViewModel
import app.binding.ImageTextBinding
import app.util.throttleClicks
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.QrCodeBuilder
import app.util.accept

class ReferralFragment : BaseFragment<ImageTextBinding>() {


    companion object {
        fun newInstance(): ReferralFragment {
            return ReferralFragment()
        }
    }

    private val viewModel: ReferralCoverViewModel by viewModel()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ImageTextBinding {
        return ImageTextBinding.inflate(inflater)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        bindInputs()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)

        if (menuVisible) {
            // Runs on every change to visible, so the cover is requested again each time the page
            // is shown.
            startTrigger.accept(Unit)
        }
    }

    private fun bindInputs() {
        observeViewModel(viewModel)
        bindQrActions()
        bindShareActions()
        bindReferralCover()
    }

    private fun bindQrActions() {
        viewModel.bindInputs(object : ReferralCoverViewModel.Input {
            override val lifecycle get() = this@ReferralFragment.disposeBag
            // Retry shares startTrigger, so retries and visibility changes reach the view model
            // through the same stream.
            override val retry get() = startTrigger

            // Copy and share clicks become inputs, and the link to act on comes back on
            // createLinkOutputs().
            override val referrerLink get() = binding.copyButton.throttleClicks()
            override val shareLink get() = binding.shareImageView.throttleClicks()
        })
    }

    private fun bindShareActions() {
        viewModel.createLinkOutputs().apply {
            referrerLink.subscribeTo { copyReferralLink(it) }
            shareLink.subscribeTo { shareReferralLink(it) }
        }
    }

    private fun shareReferralLink(it: String) {
        // An empty link shows a toast and does not open an empty share sheet.
        if (it.isNotEmpty()) {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, it)
            }
            // A null title leaves the chooser with its default heading.
            val shareIntent = Intent.createChooser(sendIntent, null)
            startActivity(shareIntent)
        } else {
            showToastOnUiThread(getString(R.string.no_link))
        }

    }

    private fun copyReferralLink(it: String) {
        // takeIf maps an empty link to null, so one null check covers both cases.
        val contentCopied: String? = it.takeIf { it.isNotEmpty() }
        if (contentCopied != null) {
            // The clip is copied with an empty label.
            copyText("", contentCopied)
        } else {
            showToastOnUiThread(getString(R.string.no_link))
        }
    }

    private fun bindReferralCover() = with(binding) {
        // The text view is set even when the link is null, but a QR code is drawn only for a
        // non-null link.
        viewModel.createCoverOutputs().coverState.subscribeTo { referralCover ->
            messageText.text = referralCover.referrerLink
            referralCover.referrerLink?.let {
                showQrCode(it)
            }
        }
    }

    private fun showQrCode(it: String) = with(binding) {
        // The QR width is 128 dp converted to pixels, so it keeps its physical size across screen
        // densities.
        val w: Int = appUtils.dpToPx(128f)

        val qrBuilder = QrCodeBuilder(
            it,
            null,
            "TEXT_TYPE",
            w
        )
        // Any exception while coloring or rendering is printed, and the icon falls back to the
        // pic_checkbox drawable.
        try {
            qrBuilder.setForegroundColor(Color.RED)
            qrBuilder.setBackgroundColor(Color.WHITE)
            val bitmap = qrBuilder.toBitmap(appUtils.dpToPx(2f))
            rightIcon.setImageBitmap(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
            rightIcon.setImageResource(R.drawable.pic_checkbox)
        }
    }
}

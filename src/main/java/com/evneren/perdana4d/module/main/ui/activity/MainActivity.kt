/*
 * Runs the main screen: a bottom tab bar, a header with a balance, a refresh icon and a profile
 * icon, and a container that shows the selected tab's fragment. Taps are wrapped as streams and
 * handed to MainViewModel through MainInput. The view model's tab, login and balance outputs
 * restyle the bar and swap fragments, and its header events open the package dialog, the profile
 * screen or an external link. onCreate must inflate the binding before the input and output wiring
 * reads its views, and it sends the start event last.
 */
package com.evneren.perdana4d.module.main.ui.activity

import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseActivity
import com.evneren.perdana4d.module.account.ui.activity.ProfileActivity
import databinding.ActivityMainBinding
import app.feature.articles.PackageTabsFragment
import app.menu.item.MenuItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.reactivex.rxjava3.core.Observable
import app.util.EventSubject
import app.util.LifecycleAutoDispose
import app.util.clicks
import app.util.createSubject
import app.util.setVisibleOrGone
import app.util.showDialog
import app.util.showIf
import app.util.startActivity
import app.menu.viewmodel.MainViewModel

class MainActivity : BaseActivity() {
    /**
     * Created lazily by Koin on first access, which is bindViewModel in init.
     */
    private val viewModel: MainViewModel by viewModel()

    /**
     * Handed to the view model as its gotoHomeClicks input.
     */
    private val refreshSignal: EventSubject<Unit> = createSubject()

    private lateinit var binding: ActivityMainBinding

    override val showBackButton: Boolean
        get() = false

    override val toolbarTitle: String
        get() = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initBinding()
        init()

        // Sent only after bindInput has run, so the view model's refresh input, which is this same
        // subject, is already wired when the first event fires.
        startEventSubject.onNext(Unit)
    }

    private fun initBinding() {
        binding = ActivityMainBinding.inflate(layoutInflater)
        bindContent(binding)
    }

    /**
     * Only a selected item replaces the container's fragment. Every tab observer calls this, so
     * the deselected tabs that are emitted alongside it leave the container alone. An item with a
     * null fragment does nothing.
     */
    private fun showFragment(tabItem: MenuItem) {
        if (tabItem.isSelected) {
            tabItem.fragment?.let {
                supportFragmentManager.beginTransaction().replace(R.id.fragmentContainerView, it)
                    .commit()
            }
        }
    }

    private fun init() {
        bindViewModel(viewModel)
        setupInputs()
        initTabBar()

        viewModel.headerEvents.apply {
            observe(selectPackageEvents) {
                // Opens the package tabs as a dialog over the current screen instead of replacing
                // the tab fragment.
                PackageTabsFragment.newInstance().showDialog(supportFragmentManager)
            }

            observe(openPageEvents) {
                startActivity(ProfileActivity::class)
            }

            // The title stream carries a URI string, which is opened with ACTION_VIEW in whatever
            // app handles it.
            observe(title) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                startActivity(intent)
            }

            // Leads to the same profile screen as openPageEvents.
            observe(gotoHomeEvents) {
                startActivity(ProfileActivity::class)
            }
        }
    }

    /**
     * Scales the view up to 1.2x around its centre and back down. With REVERSE, each 350 ms leg
     * alternates direction, so one full pulse takes 700 ms, and it repeats until the view's
     * animation is cleared.
     */
    private fun startBlinkingAnimation(view: View) {
        val blinkAnimation = ScaleAnimation(
            1f, 1.2f, // Scale from 100% to 120%
            1f, 1.2f,
            Animation.RELATIVE_TO_SELF, 0.5f, // Pivot X (50% of width)
            Animation.RELATIVE_TO_SELF, 0.5f  // Pivot Y (50% of height)
        ).apply {
            duration = 350  // 350ms
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
        }

        // Drops any running pulse so the new one starts at normal size. liveChatItem can emit more
        // than once.
        view.clearAnimation() // Clear any previous animations
        view.startAnimation(blinkAnimation)
    }

    private fun setupInputs() {
        // Each property is a getter, so reading it evaluates the binding expression or clicks() at
        // that moment; the views must already be inflated when the view model reads them.
        viewModel.bindInput(object : MainViewModel.MainInput {
            override val gotoHomeClicks: EventSubject<Unit> get() = refreshSignal

            // The same subject onCreate fires, so the initial start also acts as the first
            // refresh.
            override val refresh: EventSubject<Unit>
                get() = startEventSubject
            override val session: LifecycleAutoDispose
                get() = disposeBag

            override val homeClicks: Observable<Unit>
                get() = binding.homeLayout.clicks()

            override val walletClicks: Observable<Unit>
                get() = binding.walletLayout.clicks()

            // The refresh icon in the header, separate from the wallet tab itself.
            override val walletRefreshClicks: Observable<Unit>
                get() = binding.header.refreshImageView.clicks()
            override val settingClicks: Observable<Unit>
                get() = binding.settingLayout.clicks()

            override val joinClicks: Observable<Unit>
                get() = binding.joinNowLayout.clicks()

            override val loginClicks: Observable<Unit>
                get() = binding.loginLayout.clicks()

            override val liveChatClicks: Observable<Unit>
                get() = binding.liveChatLayout.clicks()
            // The header's profile image; the view model answers through openPageEvents.
            override val openPageClicks: Observable<Unit>
                get() = binding.header.profileImageView.clicks()

        })
    }

    private fun initTabBar() {
        viewModel.output.apply {

            // Login and wallet are mutually exclusive. Logged in shows the wallet tab and header
            // balance and hides login; logged out does the reverse.
            observe(loggedIn) {
                binding.loginLayout.showIf(!it)
                binding.walletLayout.showIf(it)
                binding.header.balanceLayout.showIf(it)
            }

            // Each tab observer applies the item's icon tint, text colour, background and
            // selection marker, then lets showFragment swap content if this item is selected.
            observe(homeItem) { tabItem ->
                binding.homeImageView.setColorFilter(tabItem.iconTint(), PorterDuff.Mode.SRC_IN)
                binding.homeTextView.setTextColor(tabItem.textColor())
                binding.homeLayout.background = tabItem.background()
                binding.homeSelectedView.setVisibleOrGone(tabItem.isSelected, true)

                showFragment(tabItem)

            }

            observe(joinItem) { tabItem ->
                binding.joinNowImageView.setColorFilter(tabItem.iconTint(), PorterDuff.Mode.SRC_IN)

                binding.joinNowTextView.setTextColor(tabItem.textColor())
                binding.joinNowLayout.background = tabItem.background()
                binding.joinNowSelectedView.setVisibleOrGone(tabItem.isSelected, true)
                showFragment(tabItem)
            }

            observe(loginItem) { tabItem ->
                binding.loginImageView.setColorFilter(tabItem.iconTint(), PorterDuff.Mode.SRC_IN)
                binding.loginTextView.setTextColor(tabItem.textColor())
                binding.loginLayout.background = tabItem.background()
                binding.loginSelectedView.setVisibleOrGone(tabItem.isSelected, true)

                showFragment(tabItem)
            }

            observe(walletItem) { tabItem ->
                binding.walletImageView.setColorFilter(tabItem.iconTint(), PorterDuff.Mode.SRC_IN)

                binding.walletTextView.setTextColor(tabItem.textColor())
                binding.walletLayout.background = tabItem.background()
                binding.walletSelectedView.setVisibleOrGone(tabItem.isSelected, true)

                showFragment(tabItem)
            }

            observe(settingItem) { tabItem ->
                binding.settingImageView.setColorFilter(tabItem.iconTint(), PorterDuff.Mode.SRC_IN)

                binding.settingTextView.setTextColor(tabItem.textColor())
                binding.settingLayout.background = tabItem.background()
                binding.settingSelectedView.setVisibleOrGone(tabItem.isSelected, true)

                showFragment(tabItem)
            }

            // The live chat tab gets no styling. It restarts the pulse on every emission, selected
            // or not, and still swaps the fragment when selected.
            observe(liveChatItem) { tabItem ->
                startBlinkingAnimation(binding.liveChatLayout)
                showFragment(tabItem)
            }

            observe(balanceText) {
                binding.header.balanceTextView.text = it
            }

            // Independent of loggedIn, so the join tab's visibility is decided only by this
            // stream.
            observe(showRegister) {
                binding.joinNowLayout.showIf(it)
            }

        }
    }
}

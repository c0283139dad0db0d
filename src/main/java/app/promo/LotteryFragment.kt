/*
 * Connects a tabbed pager screen to HomeViewModel: when the view is created, it attaches the
 * product and result adapters, binds the view clicks, adapter clicks and base-class triggers as
 * the model's inputs, and then subscribes to the model's data and action streams. Data streams
 * fill the labels, the two lists and a pager with one LotteryResultFragment per result. Action
 * streams open child fragments through childFragmentManager or start activities. startTrigger is
 * pushed only after the inputs are bound, and the empty layout is hidden on a SUCCESS view state
 * or on any lottery result emission.
 */
package app.promo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.ProductAdapter
import app.adapter.ResultAdapter
import app.base.LoadState
import app.base.TabFragmentAdapter
import app.binding.TabbedPagerBinding
import constant.OpenType
import app.home.HomeViewModel
import app.lottery.LotteryResultFragment
import app.util.LifecycleAutoDispose
import app.util.clicks
import app.util.fromHtmlText
import app.util.hide
import app.util.setVisible
import app.util.showFragment
import app.util.toActivity
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseFragment
import com.evneren.perdana4d.base.BaseWebViewActivity
import com.evneren.perdana4d.module.account.ui.activity.MyReferralActivity
import com.evneren.perdana4d.module.bet.view.activity.BetOneActivity
import com.evneren.perdana4d.module.bet.view.activity.BetThreeActivity
import com.evneren.perdana4d.module.bet.view.activity.BetTwoActivity
import com.evneren.perdana4d.module.wallet.view.activity.HistoryActivity
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.viewModel

class LotteryFragment : BaseFragment<TabbedPagerBinding>() {

    /**
     * Koin's viewModel delegate gives a Lazy, so the getter below resolves the HomeViewModel on
     * first read and reuses it afterwards.
     */
    private val viewModelLazy = viewModel<HomeViewModel>()
    private val viewModel: HomeViewModel get() = viewModelLazy.value

    private val resultAdapter: ResultAdapter = ResultAdapter()
    private val productAdapter: ProductAdapter = ProductAdapter()
    /**
     * Kept between emissions so the previous mediator can be detached before a new one is attached
     * to the same tab bar and pager.
     */
    private var tabMediator: TabLayoutMediator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupAdapters()
        setupObservers()
        // Emitted after setupObservers, so the luckyNumberClicks input that returns startTrigger
        // is already bound when this value arrives.
        startTrigger.onNext(Unit)

        subscribe(viewModel.viewState) { state ->
            if (state == LoadState.SUCCESS) {
                binding.emptyLayout.hide()
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TabbedPagerBinding {
        return TabbedPagerBinding.inflate(inflater)
    }

    private fun setupAdapters() {
        binding.secondLabel.isSelected = true
        binding.firstList.adapter = productAdapter
        binding.secondList.adapter = resultAdapter
    }

    private fun setupObservers() {
        observeViewModel(viewModel)
        with(viewModel) {
            // Every input is a getter, so each read calls clicks() again or returns the trigger
            // again instead of caching a stream; betThree, betTwo and betOne layouts feed history,
            // result and live result events in that order.
            bind(
                object : HomeViewModel.HomeInputs {
                    override val historyEvents get() = binding.betThreeLinearLayout.clicks()
                    override val resultEvents get() = binding.betTwoLinearLayout.clicks()
                    override val liveResultEvents get() = binding.betOneLinearLayout.clicks()
                    override val luckyNumberClicks get() = startTrigger
                    override val promoEvents get() = retryTrigger
                    override val sessionState: LifecycleAutoDispose get() = disposeBag
                    override val menuSelections get() = resultAdapter.clicks()
                    override val productSelections get() = productAdapter.clicks()
                    override val betRefreshEvents get() = refreshTrigger
                    override val updateEvents get() = reloadTrigger
                }
            )

            // Data streams are subscribed before the action streams below are created.
            observeLotteryResults()

            val actions = createActions()

            // Each fragment action replaces what is shown through childFragmentManager, so these
            // screens are children of this fragment.
            subscribe(actions.refreshActions) { shouldBackToMain ->
                showFragment(HomeMenuFragment.newInstance(), childFragmentManager)
            }

            subscribe(actions.dailyCheckInActions) { showMenu ->
                showFragment(DailyCheckInFragment.newInstance(showMenu), childFragmentManager)
            }

            subscribe(actions.numberPredictionActions) { dialog ->
                showFragment(BottomDialogFragment.newInstance(dialog, 1.0), childFragmentManager)
            }

            subscribe(actions.productActions) { productId ->
                showFragment(EventProductFragment.newInstance(productId), childFragmentManager)
            }

            subscribe(actions.announcementActions) { giftType ->
                showFragment(AnnouncementFragment.newInstance(giftType), childFragmentManager)
            }

            // These three actions only start an activity and pass no payload from the emitted
            // value.
            subscribe(actions.loginLiveActions) {
                toActivity(BetOneActivity::class)
            }
            subscribe(actions.predictionActions) {
                toActivity(BetTwoActivity::class)
            }
            subscribe(actions.loginResultActions) {
                toActivity(BetThreeActivity::class)
            }
            subscribe(actions.loginHistoryActions) {
                // The extra is the enum's name string, so the receiving screen must read it back
                // by name.
                toActivity(HistoryActivity::class) {
                    putExtra("OPEN_TYPE", OpenType.HISTORY_ORDER.name)
                }
            }

            // The web view only opens when the model carries a URL; otherwise an error message is shown.
            subscribe(actions.webViewActions) { info ->
                val model = info.takeIf { !it.url.isNullOrEmpty() }
                // takeIf gives null for a null or empty URL, so info with url "" shows the toast
                // instead of opening the web view.
                if (model != null) {
                    toActivity(BaseWebViewActivity::class) {
                        putExtra("OBJECT", model)
                    }
                } else {
                    showToastOnUiThread(getString(R.string.something_wrong_try_again))
                }
            }

            subscribe(actions.partnershipActions) { data ->
                showFragment(PartnershipFragment.newInstance(data), childFragmentManager)
            }

            // The emitted link is not passed to the started activity.
            subscribe(actions.referralActions) { link ->
                toActivity(MyReferralActivity::class)
            }
        }
    }

    /**
     * Subscribes every HomeData stream to the views and returns the same HomeData it created.
     */
    private fun observeLotteryResults(): HomeViewModel.HomeData {
        val output = viewModel.createData()

        subscribe(output.scrollingMessageStream) {
            binding.secondLabel.text = it.fromHtmlText()
        }

        // The label is set through runOnUiThread, and if the fragment has no activity the update
        // is skipped.
        subscribe(output.accessTokenStream) { label ->
            activity?.runOnUiThread {
                binding.firstLabel.text = label
            }
        }

        // An empty product list hides the left panel but is still submitted, so the adapter is
        // cleared too.
        subscribe(output.eventProductsStream) {
            binding.leftPanel.setVisible(it.isNotEmpty())
            productAdapter.submit(it)
        }

        subscribe(output.menuItemsStream) {
            resultAdapter.submit(it)
        }

        subscribe(output.lotteryResultStream) {
            // Hidden on every emission, even when lotteryData is null.
            binding.emptyLayout.hide()
            val data = it.lotteryData
            data?.let { lotteryResults ->
                if (lotteryResults.isNotEmpty()) {
                    // A new adapter is built per non-empty emission, e.g. 3 results give 3 pages,
                    // each with its own fragment.
                    val pagerAdapter = TabFragmentAdapter(childFragmentManager, lifecycle)

                    for (result in lotteryResults) {
                        pagerAdapter.addFragment { LotteryResultFragment.newInstance(result) }
                    }

                    binding.pager.adapter = pagerAdapter

                    // Detaching first stops the old mediator from still driving the tab bar once
                    // the new one attaches.
                    tabMediator?.detach()
                    // The tab configuration lambda is empty, so this code sets no tab text or
                    // icon.
                    tabMediator = TabLayoutMediator(binding.tabBar, binding.pager) { tab, index ->
                    }.also { it.attach() }
                }
            }
            // A null or empty list hides the right panel and leaves the previous pager adapter in
            // place.
            binding.rightPanel.setVisible(!(data.isNullOrEmpty()))
        }
        return output
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs no Bundle to be created.
         */
        fun newInstance(): LotteryFragment {
            return LotteryFragment()
        }
    }
}

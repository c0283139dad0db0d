/*
 * Shows a confirmation screen for the bet parameter passed in the intent extra "OBJECT", as a
 * vertical list of rows and a ten-column grid, both fed by PlaceBetViewModel. Row callbacks from
 * BetNumberAdapter become PublishSubject streams that go to the view model as inputs, along with
 * the load trigger, throttled confirm-button clicks and the parsed parameter. The view model's
 * state streams fill the title, list, grid and total. Its outputs open a detail dialog, open a
 * yes/no dialog whose yes answer feeds a fourth stream back, open the order detail screen, or
 * close this screen.
 */
package com.evneren.perdana4d.module.bet.view.activity

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.bet.PlaceBetViewModel
import adapter.BetGridAdapter
import adapter.BetNumberAdapter
import app.binding.ListScreenBinding
import app.lottery.DataDetailFragment
import app.util.IntCallback
import app.util.LifecycleAutoDispose
import app.util.behaviorSubject
import app.util.behaviorSubjectWithDefault
import app.util.formatAmount
import app.util.publishSubject
import app.util.setVisible
import app.util.showCommonDialog
import app.util.throttledClicks
import app.util.toActivity
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseActivity
import com.evneren.perdana4d.common.model.CommonDialogModel
import com.evneren.perdana4d.module.wallet.view.activity.OrderDetailActivity
import com.evneren.perdana4d.server.body.CustomPlaceBetParam
import com.evneren.perdana4d.server.response.AData
import com.evneren.perdana4d.server.response.BetCover
import com.evneren.perdana4d.server.response.RoundData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("DEPRECATION")
class BetOneConfirmationActivity : BaseActivity() {

    private val viewModel: PlaceBetViewModel by viewModel()
    /**
     * Behavior subject, so a parameter pushed in onCreate before the view model binds is still
     * replayed to it. It stays empty when the extra is missing or unreadable.
     */
    private val placeBetParam: BehaviorSubject<CustomPlaceBetParam> = behaviorSubject()
    /**
     * Created together with its adapter, unlike listAdapter, which gets its value only in
     * setupRecyclers.
     */
    private val gridAdapter = behaviorSubjectWithDefault(BetGridAdapter())
    private val listAdapter: BehaviorSubject<BetNumberAdapter> = behaviorSubject()
    private lateinit var binding: ListScreenBinding

    override val toolbarTitle: String get() = getString(R.string.selected_number)

    override val showBackButton: Boolean get() = true

    /**
     * Each subject carries the Int passed by an adapter callback or dialog answer. Publish
     * subjects replay nothing, so only events after the view model subscribes reach it.
     */
    private val minusSignal: PublishSubject<Int> = publishSubject()
    private val maxSignal: PublishSubject<Int> = publishSubject()
    private val plusSignal: PublishSubject<Int> = publishSubject()
    private val confirmSignal: PublishSubject<Int> = publishSubject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let { receivedIntent ->
            val param = if (Parcelable::class.java.isAssignableFrom(CustomPlaceBetParam::class.java)) {
                // API 33 adds the typed getParcelableExtra overload. Older releases use the
                // untyped call plus a safe cast, which gives null on a type mismatch.
                if (Build.VERSION.SDK_INT >= 33) {
                    receivedIntent.getParcelableExtra("OBJECT", CustomPlaceBetParam::class.java)
                } else {
                    receivedIntent.getParcelableExtra<Parcelable>("OBJECT") as? CustomPlaceBetParam
                }
            } else {
                null
            }
            param?.let {
                placeBetParam.onNext(it)
            }
        }

        // Must come before initObservers: binding is lateinit and bindViewModelInputs reads
        // binding.confirmButton from it.
        setupRecyclers()
        initObservers()
        // Emitted last, after the view model has been handed its input streams, to request the
        // initial load.
        startEventSubject.onNext(Unit)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // listAdapter.value is null until setupRecyclers runs, so the call is skipped in that
        // case.
        listAdapter.value?.saveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        listAdapter.value?.restoreInstanceState(savedInstanceState)
    }

    private fun setupRecyclers() {
        binding = ListScreenBinding.inflate(layoutInflater).also {
            it.headerSection.list.apply {
                layoutManager = LinearLayoutManager(packageContext)
                isMotionEventSplittingEnabled = false
                // The adapter's first, second and third callbacks go to minus, plus and max
                // signals. The view model receives these as bet-type, number and edit requests
                // respectively.
                listAdapter.onNext(BetNumberAdapter(object : IntCallback {
                    override fun onFirst(value: Int) {
                        minusSignal.onNext(value)
                    }

                    override fun onSecond(value: Int) {
                        plusSignal.onNext(value)
                    }

                    override fun onThird(value: Int) {
                        maxSignal.onNext(value)
                    }
                }))

                adapter = listAdapter.value
            }

            it.itemList.apply {
                // Ten columns, so items wrap every ten; for example, 23 items take three rows.
                layoutManager = GridLayoutManager(packageContext, 10)
                isMotionEventSplittingEnabled = false
                adapter = gridAdapter.value
            }

            bindContent(it)
        }
    }

    private fun initObservers() {
        bindViewModel(viewModel)
        bindViewModelInputs()
        observeBetState()
        bindViewModelOutputs()
    }

    private fun bindViewModelInputs() {
        viewModel.bind(object : PlaceBetViewModel.Input {
            override fun getBaseState(): LifecycleAutoDispose
                = disposeBag
            override fun getLoadRequests(): Observable<Unit>
                = startEventSubject
            override fun getBetTypeRequests(): Observable<Int>
                = minusSignal
            override fun getEditRequests(): Observable<Int>
                = maxSignal
            override fun getNumberRequests(): Observable<Int>
                = plusSignal
            override fun getRemoveRequests(): Observable<Int>
                = confirmSignal
            override fun getPlaceBetRequests(): Observable<Unit>
                = binding.confirmButton.throttledClicks()
            override fun getBetParam(): Observable<CustomPlaceBetParam>
                = placeBetParam
        })
    }

    private fun observeBetState() {
        val state = viewModel.createState()
        state.getGameName().subscribeMain(::showMessageText)
        state.getRoundList().subscribeMain(::showBetList)
        state.getImageUrls().subscribeMain(::updateBetList)
        state.getTotalAmount().subscribeMain(::showTotal)
    }

    private fun showMessageText(string: String) {
        binding.titleText.setText(string)
    }

    private fun showBetList(list: ArrayList<RoundData?>) {
        // The header title is visible only for an empty list: zero rows show it, and one or more
        // rows hide it.
        binding.headerSection.titleText.setVisible(list.isEmpty())
        listAdapter.value?.setItems(list)
    }
    private fun updateBetList(list: ArrayList<String?>) {
        gridAdapter.value?.setItems(list)
    }

    private fun showTotal(amount: Double) {
        // Formatted with the currency held in appPreferences.
        binding.headerSection.subtitleText.text = amount.formatAmount(appPreferences.currency)
    }

    private fun bindViewModelOutputs() {
        val output = viewModel.createOutputs()
        output.getBetType().subscribeMain(::showDetailDialog)
        output.getNumber().subscribeMain(::showConfirmDialog)
        output.getPlacedBet().subscribeMain(::openOrderDetail)
        output.getClear().subscribeMain(::closeActivity)
    }

    private fun showDetailDialog(data: AData) {
        val dialog = DataDetailFragment.newInstance(data)
        dialog.show(supportFragmentManager, DataDetailFragment::class.java.simpleName)
    }

    /**
     * integer comes from the view model's number output and is sent back unchanged as a remove
     * request only when the user taps yes. Tapping no sends nothing.
     */
    private fun showConfirmDialog(integer: Int) {
        CommonDialogModel(
            title = getString(R.string.confirmation),
            subTitle = getString(R.string.cancel_number_confirmation),
            positiveButtonLabel = getString(R.string.yes),
            negativeButtonLabel = getString(R.string.no),
            iconId = R.drawable.ic_cross,
            positiveCallback = {
                confirmSignal.onNext(integer)
            }
        ).also {
            supportFragmentManager.showCommonDialog(it)
        }
    }

    private fun openOrderDetail(data: BetCover) {
        toActivity(OrderDetailActivity::class) {
            putExtra("OBJECT", data)
        }
        // Finishing after the launch removes this screen from the back stack, so going back from
        // order detail does not return here.
        finish()
    }

    /**
     * unit is unused; the parameter lets the method serve as the subscriber for the Unit stream.
     */
    private fun closeActivity(unit: Unit) {
        finish()
    }
}

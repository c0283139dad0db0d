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
import util.behaviorSubject
import util.behaviorSubjectWithDefault
import util.formatAmount
import util.publishSubject
import util.setVisible
import util.showCommonDialog
import util.throttledClicks
import util.toActivity
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseActivity
import com.evneren.perdana4d.common.model.CommonDialogModel
import com.evneren.perdana4d.module.wallet.view.activity.OrderDetailActivity
import com.evneren.perdana4d.server.body.CustomPlaceBetParam
import com.evneren.perdana4d.server.response.AData
import com.evneren.perdana4d.server.response.BetCover
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("DEPRECATION")
class BetOneConfirmationActivity : BaseActivity() {

    private val viewModel: PlaceBetViewModel by viewModel()
    private val placeBetParam: BehaviorSubject<CustomPlaceBetParam> = behaviorSubject()
    private val gridAdapter = behaviorSubjectWithDefault(BetGridAdapter())
    private val listAdapter: BehaviorSubject<BetNumberAdapter> = behaviorSubject()
    private lateinit var binding: ListScreenBinding

    override fun getToolbarTitle(): String = getString(R.string.selected_number)

    override fun isBackEnabled(): Boolean = true

    private val minusSignal: PublishSubject<Int> = publishSubject()
    private val maxSignal: PublishSubject<Int> = publishSubject()
    private val plusSignal: PublishSubject<Int> = publishSubject()
    private val confirmSignal: PublishSubject<Int> = publishSubject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let { receivedIntent ->
            val param = if (Parcelable::class.java.isAssignableFrom(CustomPlaceBetParam::class.java)) {
                // API 33 adds the typed getParcelableExtra. Older versions use the deprecated
                // untyped overload with a safe cast, which is why DEPRECATION is suppressed on the
                // class.
                if (Build.VERSION.SDK_INT >= 33) {
                    receivedIntent.getParcelableExtra("OBJECT", CustomPlaceBetParam::class.java)
                } else {
                    receivedIntent.getParcelableExtra<Parcelable>("OBJECT") as? CustomPlaceBetParam
                }
            } else {
                null
            }
            // A missing or wrong-typed "OBJECT" extra is ignored rather than failing, and
            // placeBetParam stays without a value.
            param?.let {
                placeBetParam.onNext(it)
            }
        }

        // Order matters: binding is lateinit and is assigned here. placeBetRequests reads
        // binding.confirmButton, so the recyclers must be set up before the inputs are bound.
        setupRecyclers()
        initObservers()
        // Fired last, after the inputs are bound and the state and outputs are observed.
        getLoadTrigger().onNext(Unit)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // listAdapter has no value until setupRecyclers runs, hence the null-safe call.
        listAdapter.value?.saveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // This runs after onCreate, so the adapter created in setupRecyclers already exists to
        // take the saved state.
        listAdapter.value?.restoreInstanceState(savedInstanceState)
    }

    private fun setupRecyclers() {
        binding = ListScreenBinding.inflate(layoutInflater).also {
            it.headerSection.list.apply {
                layoutManager = LinearLayoutManager(getActivityContext())
                // With splitting off, touches go to one row at a time, so buttons on two rows
                // cannot be pressed at once.
                isMotionEventSplittingEnabled = false
                // The row callbacks only forward the row value into the subjects that feed the
                // view model inputs.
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
                // The grid lays out 10 cells per row.
                layoutManager = GridLayoutManager(getActivityContext(), 10)
                isMotionEventSplittingEnabled = false
                adapter = gridAdapter.value
            }

            setContentBinding(it)
        }
    }

    private fun initObservers() {
        registerViewModel(viewModel)
        bindViewModelInputs()
        observeBetState()
        bindViewModelOutputs()
    }

    private fun bindViewModelInputs() {
        viewModel.bind(object : PlaceBetViewModel.Input {
            override val baseState: LifecycleAutoDispose
                get() = getLifecycleAutoDispose()
            override val loadRequests: Observable<Unit>
                get() = getLoadTrigger()
            override val betTypeRequests: Observable<Int>
                get() = minusSignal
            override val editRequests: Observable<Int>
                get() = maxSignal
            override val numberRequests: Observable<Int>
                get() = plusSignal
            // Removal is emitted only from the positive button of the confirmation dialog, never
            // straight from a row tap.
            override val removeRequests: Observable<Int>
                get() = confirmSignal
            override val placeBetRequests: Observable<Unit>
                get() = binding.confirmButton.throttledClicks()
            override val betParam: Observable<CustomPlaceBetParam>
                get() = placeBetParam
        })
    }

    private fun observeBetState() {
        val state = viewModel.createState()
        observe(state.gameName, ::showMessageText)
        observe(state.roundList, ::showBetList)
        observe(state.imageUrls, ::updateBetList)
        observe(state.totalAmount, ::showTotal)
    }

    private fun showMessageText(string: String) {
        binding.titleText.setText(string)
    }

    private fun showBetList(list: ArrayList<Any>) {
        // The header title is visible only when there are no bets to list.
        binding.headerSection.titleText.setVisible(list.isEmpty())
        listAdapter.value?.setItems(list)
    }
    private fun updateBetList(list: ArrayList<Any>) {
        gridAdapter.value?.setItems(list)
    }

    private fun showTotal(amount: Double) {
        binding.headerSection.subtitleText.text = amount.formatAmount(getSessionManager().getCurrency())
    }

    private fun bindViewModelOutputs() {
        val output = viewModel.createOutputs()
        observe(output.betType, ::showDetailDialog)
        observe(output.number, ::showConfirmDialog)
        observe(output.placedBet, ::openOrderDetail)
        observe(output.clear, ::closeActivity)
    }

    private fun showDetailDialog(data: AData) {
        val dialog = DataDetailFragment.newInstance(data)
        dialog.show(supportFragmentManager, DataDetailFragment::class.java.simpleName)
    }

    private fun showConfirmDialog(integer: Int) {
        CommonDialogModel(
            title = getString(R.string.confirmation),
            message = getString(R.string.cancel_number_confirmation),
            positiveLabel = getString(R.string.yes),
            negativeLabel = getString(R.string.no),
            negativeIcon = R.drawable.ic_cross,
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
        // Finishing after opening the order detail means Back does not return to this confirmation
        // screen.
        finish()
    }

    private fun closeActivity(unit: Unit) {
        finish()
    }
}

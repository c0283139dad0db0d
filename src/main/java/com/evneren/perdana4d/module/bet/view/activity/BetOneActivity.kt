/*
 * Runs a number-betting screen. It reads an optional ReBetCover extra, builds the detail layout
 * with pool, pool-image, draw-count and bet-number lists, and passes every keypad, card, list and
 * dialog action to BetOneViewModel through one BetOneInput object. State streams from
 * betOneState() are drawn back onto the views: amount texts, card colours, digit cells and list
 * contents. One-off streams from betOneEvents() open dialogs, a fragment and other activities.
 * Dialog buttons send results back to the view model by emitting on private subjects that
 * bindViewEvents already exposed as inputs, which closes the loop.
 */
package com.evneren.perdana4d.module.bet.view.activity

import adapter.BetNumberAdapter
import adapter.DrawCountAdapter
import adapter.PoolAdapter
import adapter.PoolImageAdapter
import android.animation.LayoutTransition
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bet.BetOneViewModel
import app.binding.ContentDetailBinding
import app.binding.FrameTextBinding
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseActivity
import com.evneren.perdana4d.common.activity.SpinnerPickerActivity
import com.evneren.perdana4d.common.model.CommonDialogModel
import com.evneren.perdana4d.module.wallet.view.activity.DepositActivity
import com.evneren.perdana4d.server.response.ReBetCover
import com.google.android.material.textview.MaterialTextView
import io.reactivex.rxjava3.core.Observable
import app.lottery.DataDetailFragment
import types.BetSelection.*
import enums.ButtonState
import app.util.EventSubject
import app.util.StateSubject
import app.util.IntCallback
import app.util.LifecycleAutoDispose
import app.util.clicks
import app.util.createEventSubject
import app.util.createStateSubject
import app.util.createStateSubjectWithDefault
import app.util.formatDecimalOrDash
import app.util.gone
import app.util.invisible
import app.util.orDefault
import app.util.showCommonDialog
import app.util.showFragment
import app.util.startActivity
import app.util.visible
import app.view.getChildAtOrThrow
import app.util.TouchBlocker
import app.util.emit
import org.koin.androidx.viewmodel.ext.android.viewModel

class BetOneActivity : BaseActivity() {

    /**
     * Holds the ReBetCover read from the "OBJECT" extra, which the view model receives as
     * reBetCover. It stays without a value when the intent has no such extra.
     */
    private val reBetCoverSubject = createStateSubject<ReBetCover>()
    /**
     * These adapters are wrapped in subjects created with a default value, so .value is set from
     * construction. bindViewEvents relies on that when it dereferences poolAdapter.value and
     * numberTypeAdapter.value with !!.
     */
    private val poolAdapter = createStateSubjectWithDefault(PoolAdapter())
    private val poolImageAdapter = createStateSubjectWithDefault(PoolImageAdapter())
    private val numberTypeAdapter = createStateSubjectWithDefault(DrawCountAdapter())
    /**
     * Has no default. setupViews emits the adapter before any subscriber or input getter reads it,
     * so the later ?. calls on betNumberAdapter.value find it set.
     */
    private val betNumberAdapter = createStateSubject<BetNumberAdapter>()
    /**
     * The three position subjects carry row positions from the BetNumberAdapter callbacks.
     * firstPositionSubject reaches the view model as roundDetailClick, secondPositionSubject as
     * editClick and thirdPositionSubject as numberTypeScrollClick.
     */
    private val firstPositionSubject = createEventSubject<Int>()
    private val secondPositionSubject = createEventSubject<Int>()
    private val thirdPositionSubject = createEventSubject<Int>()
    /**
     * Dialog callbacks emit on these subjects, and each one reaches the view model under a
     * different input name. clearAllSubject becomes betSuccessClick, deleteAmountSubject becomes
     * removeRoundClick, clearBoxSubject becomes confirmClearClick and betSubject becomes
     * resetEventClick.
     */
    private val clearAllSubject = createEventSubject<Unit>()
    private val deleteAmountSubject = createEventSubject<Int>()
    private val clearBoxSubject = createEventSubject<Unit>()
    private val betSubject = createEventSubject<Unit>()
    private val dismissSubject = createStateSubject<Unit>()

    /**
     * Koin resolves the view model lazily, on first access, which here is bindViewModel inside
     * setupBindings.
     */
    private val viewModel: BetOneViewModel by viewModel()
    /**
     * Assigned only in setupViews. Every input getter and subscriber reads it, so touching it
     * before setupViews runs throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ContentDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 the typed getParcelableExtra overload is used, and older releases use the
        // deprecated generic form. A null intent or a missing extra leaves reBetCoverSubject
        // empty, and nothing else changes.
        intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("OBJECT", ReBetCover::class.java)
            } else {
                @Suppress("DEPRECATION") it.getParcelableExtra<ReBetCover>("OBJECT")
            }?.let { data -> reBetCoverSubject.emit(data) }
        }
        // setupViews must come first. It assigns binding and the bet-number adapter, which the
        // getters and subscribers attached in setupBindings dereference.
        setupViews()
        setupBindings()
        // The start signal goes out last, once the inputs and state subscribers are attached, so
        // the view model's screenStart reaction has views to update.
        startEventSubject.emit(Unit)
    }

    /**
     * The base toolbar gets no back button and an empty title. setupViews writes this screen's own
     * title straight onto includedToolbar instead.
     */
    override val showBackButton: Boolean get() {
        return false
    }

    override val toolbarTitle: String get() {
        return ""
    }

    private fun setupViews() {
        // Inflates the layout, attaches the three list adapters, creates the bet-number adapter
        // with its position callbacks, turns on change animations and then hands the finished
        // binding to bindContent.
        binding = ContentDetailBinding.inflate(layoutInflater).apply {
            includedToolbar.toolbarTitleTextView.text = getString(R.string.numberIn)

            poolRecyclerView.adapter = poolAdapter.value
            listThree.apply {
                // This horizontal manager reports that it cannot scroll horizontally. The pool
                // image strip therefore shows only what fits on screen and cannot be dragged
                // sideways.
                layoutManager = object : LinearLayoutManager(this@BetOneActivity, LinearLayoutManager.HORIZONTAL, false) {
                    override fun canScrollHorizontally(): Boolean {
                        return false
                    }
                }
                adapter = poolImageAdapter.value
            }
            numberTypeRecyclerView.adapter = numberTypeAdapter.value
            // Each IntCallback method forwards a row position to a subject. onFirst goes to
            // firstPositionSubject, onSecond goes to thirdPositionSubject and onThird goes to
            // secondPositionSubject.
            betNumberAdapter.emit(BetNumberAdapter(object : IntCallback {
                override fun onFirst(position: Int) {
                    firstPositionSubject.emit(position)
                }

                override fun onSecond(position: Int) {
                    thirdPositionSubject.emit(position)
                }

                override fun onThird(position: Int) {
                    secondPositionSubject.emit(position)
                }
            }))
            includedFooter.betNumberRecyclerView.adapter = betNumberAdapter.value
            // CHANGING transitions animate size changes of the scroll view and the keypad header
            // when children change visibility, for example when updateNumberSetLayout hides cards
            // or editIndex swaps keypad rows.
            scrollView.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            includedHeader.root.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            bindContent(this)
        }
    }

    /**
     * The view model is bound before its inputs are supplied, and the state and event streams are
     * subscribed afterwards, all before onCreate emits the start signal.
     */
    private fun setupBindings() {
        bindViewModel(viewModel)
        bindViewEvents()
        observeViewModel()
        bindNavigationEvents()
    }

    private fun bindViewEvents() {
        // Every click getter builds a fresh observable each time it is read. The subject getters
        // instead return the same instance every time. Keypad keys call clicks(0L), while cards,
        // lists and toolbar buttons call clicks() with its default argument, so a change to that
        // default leaves the digit keys untouched.
        viewModel.bindInput(object : BetOneViewModel.BetOneInput {
            override val dotClick: Observable<Unit> get() = binding.includedHeader.keypadPlus.clicks(0L)
            override val backspaceClick: Observable<Unit> get() = binding.includedHeader.keypadDelete.clicks(0L)
            override val digit0Click: Observable<Unit> get() = binding.includedHeader.keypad0.clicks(0L)
            override val randomClick: Observable<Unit> get() = binding.includedHeader.keypadRoll.clicks(0L)
            override val digit1Click: Observable<Unit> get() = binding.includedHeader.keypad1.clicks(0L)
            override val cycleClick: Observable<Unit> get() = binding.includedHeader.keypadNext.clicks(0L)
            override val digit2Click: Observable<Unit> get() = binding.includedHeader.keypad2.clicks(0L)
            override val addClick: Observable<Unit> get() = binding.includedHeader.keypadAdd.clicks()
            override val digit3Click: Observable<Unit> get() = binding.includedHeader.keypad3.clicks(0L)
            override val noneClick: Observable<Unit> get() = binding.includedHeader.keypadCollapseKeyboardImageView.clicks()
            override val digit4Click: Observable<Unit> get() = binding.includedHeader.keypad4.clicks(0L)
            override val resetClick: Observable<Unit> get() = binding.includedHeader.keypadBack.clicks()
            override val digit5Click: Observable<Unit> get() = binding.includedHeader.keypad5.clicks(0L)
            override val clearRoundsClick: Observable<Unit> get() = binding.includedHeader.keypadClear.clicks()
            override val digit6Click: Observable<Unit> get() = binding.includedHeader.keypad6.clicks(0L)
            override val saveEditClick: Observable<Unit> get() = binding.includedHeader.keypadSave.clicks()
            override val digit7Click: Observable<Unit> get() = binding.includedHeader.keypad7.clicks(0L)
            override val digit8Click: Observable<Unit> get() = binding.includedHeader.keypad8.clicks(0L)
            override val digit9Click: Observable<Unit> get() = binding.includedHeader.keypad9.clicks(0L)
            // Uses !! because poolAdapter was created with a default value. A PoolAdapter is
            // always present here.
            override val poolClick: Observable<Int> get() = poolAdapter.value!!.getClickObservable()
            override val dateClick: Observable<Unit> get() = binding.betDateLayout.clicks()
            override val providerClick: Observable<Unit> get() = binding.providerView.clicks()
            override val numberSetClick: Observable<Unit> get() = binding.numberSetCardView.clicks()
            override val bigClick: Observable<Unit> get() = binding.bigAmountTextView.clicks()
            override val boxClick: Observable<Unit> get() = binding.boxTextView.clicks()
            override val iboxClick: Observable<Unit> get() = binding.iBoxTextView.clicks()
            override val smallClick: Observable<Unit> get() = binding.smallAmountTextView.clicks()
            override val a1Click: Observable<Unit> get() = binding.a1AmountTextView.clicks()
            override val a2Click: Observable<Unit> get() = binding.a2AmountTextView.clicks()
            override val a3Click: Observable<Unit> get() = binding.a3AmountTextView.clicks()
            override val a4Click: Observable<Unit> get() = binding.a4AmountTextView.clicks()
            override val a5Click: Observable<Unit> get() = binding.a5AmountTextView.clicks()
            override val a6Click: Observable<Unit> get() = binding.a6AmountTextView.clicks()
            override val abcClick: Observable<Unit> get() = binding.abcAmountTextView.clicks()
            override val numberTypeClick: Observable<Int> get() = numberTypeAdapter.value!!.getClickObservable()
            override val clearAllClick: Observable<Unit> get() = binding.clearButton.clicks()
            override val submitClick: Observable<Unit> get() = binding.betButton.clicks()
            override val rvClick: Observable<Unit> get() = binding.rvTextView.clicks()
            // The tutorial input is wired to the toolbar's how-to-bet image, not to a dialog.
            override val tutorialDismissClick: Observable<Unit> get() = binding.includedToolbar.howToBetImageView.clicks()
            // Both balanceClick and refreshClick listen to the same refresh image view.
            // Each get() builds a new observable on every access.
            override val balanceClick: Observable<Unit> get() = binding.includedToolbar.toolbarRefreshImageView.clicks()
            override val refreshClick: Observable<Unit> get() = binding.includedToolbar.toolbarRefreshImageView.clicks()
            // The bet-number row callbacks and dialog results reach the view model only through
            // these subjects; no view click feeds them directly.
            override val roundDetailClick: EventSubject<Int> get() = firstPositionSubject
            override val editClick: EventSubject<Int> get() = secondPositionSubject
            override val removeRoundClick: EventSubject<Int> get() = deleteAmountSubject
            override val numberTypeScrollClick: EventSubject<Int> get() = thirdPositionSubject
            override val betSuccessClick: EventSubject<Unit> get() = clearAllSubject
            override val resetEventClick: EventSubject<Unit> get() = betSubject
            override val confirmClearClick: EventSubject<Unit> get() = clearBoxSubject
            override val reBetCover: StateSubject<ReBetCover> get() = reBetCoverSubject
            // screenStart is the base-class start subject, and onCreate emits it exactly once
            // after the bindings are set up.
            override val screenStart: EventSubject<Unit> get() = startEventSubject
            override val closeClick: Observable<Unit> get() = binding.includedToolbar.backImageView.clicks()
            override val retryClick: EventSubject<Unit> get() = retryEventSubject
            override val reloadClick: EventSubject<Unit> get() = reloadEventSubject
            // The view model receives the activity's disposeBag, so its subscriptions follow this
            // screen's lifecycle.
            override val lifecycle: LifecycleAutoDispose get() = disposeBag
        })
    }

    private fun observeViewModel() {
        // Each state stream is rendered through subscribeMain. The handlers only write to views
        // and adapters and never emit back to the view model.
        viewModel.betOneState().selectedDate.subscribeMain { dateLiveData ->
            binding.betDateLayout.setText(dateLiveData)
        }

        // Besides the full pool list, the image strip gets a reduced list: null pools and null
        // imgUrl values are dropped, then duplicates are removed. For example, pools with URLs a,
        // a, null and b give the strip two entries, a and b.
        viewModel.betOneState().poolList.subscribeMain { poolListLiveData ->
            poolAdapter.value?.setItems(poolListLiveData)
            poolImageAdapter.value?.setItems(
                ArrayList(poolListLiveData.mapNotNull { it?.imgUrl }.distinct()),
            )
        }

        // The pool adapter refreshes the selected index. The image list can be shorter, so it is
        // refreshed whole.
        viewModel.betOneState().selectedPoolIndex.subscribeMain { selectedPoolIndexLiveData ->
            poolAdapter.value?.notifyItemChanged(selectedPoolIndexLiveData)
            poolImageAdapter.value?.notifyDataSetChanged()
        }

        viewModel.betOneState().numberTypeList.subscribeMain { numberTypeListLiveData ->
            numberTypeAdapter.value?.setItems(numberTypeListLiveData)
        }

        // Selection within the draw-count list is delegated to the adapter's select.
        viewModel.betOneState().numberTypeIndex.subscribeMain { numberTypeIndexLiveData ->
            numberTypeAdapter.value?.select(numberTypeIndexLiveData)
        }

        // Rebuilds the digit cells from scratch on every count. A null count leaves no cells. The
        // cells have to exist before resetNumberSetLabels runs, because that method fetches
        // children with getChildAtOrThrow. For example, a count of 4 adds four cells, sets each to
        // "0" and applies the four-digit layout.
        viewModel.betOneState().digitCount.subscribeMain { count ->
            binding.numberSetParentLayout.removeAllViews()
            for (i in 1..(count ?: 0)) {
                addNumberSetItem()
            }
            resetNumberSetLabels(count)
            updateNumberSetLayout(count)
        }

        // The stroke is white only for ENABLE and gray otherwise. DISABLE gives the disable
        // background with disable text colour. SELECTED gives the 60% black background, and ENABLE
        // gives a gray background, both with white text.
        viewModel.betOneState().rvState.subscribeMain { rvStateLiveData ->
            binding.cardFour.setStrokeColor(
                resourceHelper.getColorIf(
                    rvStateLiveData == ButtonState.ENABLE,
                    R.color.colorWhite,
                    R.color.colorGray,
                ),
            )

            when (rvStateLiveData) {
                ButtonState.DISABLE -> {
                    binding.cardFour.setCardBackgroundColor(getColor(R.color.colorDisable))
                    binding.rvTextView.setTextColor(getColor(R.color.colorDisableText))
                }
                else -> {
                    binding.cardFour.setCardBackgroundColor(
                        resourceHelper.getColorIf(
                            rvStateLiveData == ButtonState.SELECTED,
                            R.color.colorBlackTrans60,
                            R.color.colorGray,
                        ),
                    )
                    binding.rvTextView.setTextColor(resourceHelper.getColor(R.color.colorWhite))
                }
            }
        }

        // Applies the same three-state colour rules as the RV card, here to cardOne and
        // boxTextView.
        viewModel.betOneState().boxState.subscribeMain { boxStateLiveData ->
            binding.cardOne.setStrokeColor(
                resourceHelper.getColorIf(
                    boxStateLiveData == ButtonState.ENABLE,
                    R.color.colorWhite,
                    R.color.colorGray,
                ),
            )
            if (boxStateLiveData == ButtonState.DISABLE) {
                binding.cardOne.setCardBackgroundColor(resourceHelper.getColor(R.color.colorDisable))
                binding.boxTextView.setTextColor(resourceHelper.getColor(R.color.colorDisableText))
            } else {
                binding.cardOne.setCardBackgroundColor(
                    resourceHelper.getColorIf(
                        boxStateLiveData == ButtonState.SELECTED,
                        R.color.colorBlackTrans60,
                        R.color.colorGray,
                    ),
                )
                binding.boxTextView.setTextColor(getColor(R.color.colorWhite))
            }
        }

        // Applies the same rules again to cardTwo and iBoxTextView. The lambda keeps the parameter
        // name used for the box card.
        viewModel.betOneState().iboxState.subscribeMain { boxStateLiveData ->
            binding.cardTwo.setStrokeColor(
                resourceHelper.getColorIf(
                    boxStateLiveData == ButtonState.ENABLE,
                    R.color.colorWhite,
                    R.color.colorGray,
                ),
            )
            if (boxStateLiveData == ButtonState.DISABLE) {
                binding.cardTwo.setCardBackgroundColor(getColor(R.color.colorDisable))
                binding.iBoxTextView.setTextColor(getColor(R.color.colorDisableText))
            } else {
                binding.cardTwo.setCardBackgroundColor(
                    resourceHelper.getColorIf(
                        boxStateLiveData == ButtonState.SELECTED,
                        R.color.colorBlackTrans60,
                        R.color.colorGray,
                    ),
                )
                binding.iBoxTextView.setTextColor(getColor(R.color.colorWhite))
            }
        }

        // Focus moves to the view of the selected bet type, and other values such as the box types
        // fall through to Unit. Exactly one of the number-set card and the nine amount circles is
        // then highlighted. The random key is enabled only for NUMBER_SET, while the plus key,
        // wired to dotClick, is enabled only for the other types, so the two keys are never
        // enabled together.
        viewModel.betOneState().selectedBetType.subscribeMain { isNumberSetSelect ->
            when (isNumberSetSelect) {
                NUMBER_SET -> binding.numberSetCardView.requestFocus()
                BIG -> binding.bigAmountTextView.requestFocus()
                SMALL -> binding.smallAmountTextView.requestFocus()
                A1 -> binding.a1AmountTextView.requestFocus()
                A2 -> binding.a2AmountTextView.requestFocus()
                A3 -> binding.a3AmountTextView.requestFocus()
                A4 -> binding.a4AmountTextView.requestFocus()
                A5 -> binding.a5AmountTextView.requestFocus()
                A6 -> binding.a6AmountTextView.requestFocus()
                ABC -> binding.abcAmountTextView.requestFocus()
                else -> Unit
            }
            binding.numberSetCardView.setStrokeColor(resourceHelper.getColorIf(isNumberSetSelect == NUMBER_SET, R.color.colorPrimaryDark, R.color.colorSecondaryDark))
            binding.bigAmountTextView.background = resourceHelper.getDrawableIf(isNumberSetSelect == BIG, R.drawable.bg_number_circle_orange, R.drawable.bg_number_circle)
            binding.smallAmountTextView.background = resourceHelper.getDrawableIf(isNumberSetSelect == SMALL, R.drawable.bg_number_circle_orange, R.drawable.bg_number_circle)
            binding.a1AmountTextView.background = resourceHelper.getDrawableIf(isNumberSetSelect == A1, R.drawable.bg_number_circle_orange, R.drawable.bg_number_circle)
            binding.a2AmountTextView.background = resourceHelper.getDrawableIf(isNumberSetSelect == A2, R.drawable.bg_number_circle_orange, R.drawable.bg_number_circle)
            binding.a3AmountTextView.background = resourceHelper.getDrawableIf(isNumberSetSelect == A3, R.drawable.bg_number_circle_orange, R.drawable.bg_number_circle)
            binding.a4AmountTextView.background = resourceHelper.getDrawableIf(isNumberSetSelect == A4, R.drawable.bg_number_circle_orange, R.drawable.bg_number_circle)
            binding.a5AmountTextView.background = resourceHelper.getDrawableIf(isNumberSetSelect == A5, R.drawable.bg_number_circle_orange, R.drawable.bg_number_circle)
            binding.a6AmountTextView.background = resourceHelper.getDrawableIf(isNumberSetSelect == A6, R.drawable.bg_number_circle_orange, R.drawable.bg_number_circle)
            binding.abcAmountTextView.background = resourceHelper.getDrawableIf(isNumberSetSelect == ABC, R.drawable.bg_number_circle_orange, R.drawable.bg_number_circle)
            binding.includedHeader.keypadRoll.isEnabled = isNumberSetSelect == NUMBER_SET
            binding.includedHeader.keypadPlus.isEnabled = isNumberSetSelect != NUMBER_SET
        }

        // First every cell up to numberSize is reset, then the typed digits are filled in. For
        // example, with numberSize 4 and currentNumber "12", cells 0 and 1 show 1 and 2 underlined
        // in white, and cells 2 and 3 show 0 with their index marker. There must be at least
        // numberSize cells, or getChildAtOrThrow throws.
        viewModel.betOneState().numberSet.subscribeMain { numberSetLiveData ->
            resetNumberSetLabels(numberSetLiveData.numberSize)
            updateNumberSetLabels(numberSetLiveData.currentNumber)
        }

        // An empty amount gives the dark primary text colour with "0" as the orDefault fallback,
        // and a filled amount turns white. The same pattern repeats for small, A1 to A6 and ABC.
        viewModel.betOneState().bigBet.subscribeMain { bigBetLiveData ->
            binding.bigAmountTextView.setTextColor(resourceHelper.getColorIf(bigBetLiveData.isNotEmpty(), R.color.colorWhite, R.color.colorPrimaryDark))
            binding.bigAmountTextView.text = orDefault(bigBetLiveData, "0")
        }

        viewModel.betOneState().smallBet.subscribeMain { smallBetLiveData ->
            binding.smallAmountTextView.setTextColor(resourceHelper.getColorIf(smallBetLiveData.isNotEmpty(), R.color.colorWhite, R.color.colorPrimaryDark))
            binding.smallAmountTextView.text = orDefault(smallBetLiveData, "0")
        }

        viewModel.betOneState().a1Bet.subscribeMain { a1BetLiveData ->
            binding.a1AmountTextView.setTextColor(resourceHelper.getColorIf(a1BetLiveData.isNotEmpty(), R.color.colorWhite, R.color.colorPrimaryDark))
            binding.a1AmountTextView.text = orDefault(a1BetLiveData, "0")
        }

        viewModel.betOneState().a2Bet.subscribeMain { a2BetLiveData ->
            binding.a2AmountTextView.setTextColor(resourceHelper.getColorIf(a2BetLiveData.isNotEmpty(), R.color.colorWhite, R.color.colorPrimaryDark))
            binding.a2AmountTextView.text = orDefault(a2BetLiveData, "0")
        }

        viewModel.betOneState().a3Bet.subscribeMain { a3BetLiveData ->
            binding.a3AmountTextView.setTextColor(resourceHelper.getColorIf(a3BetLiveData.isNotEmpty(), R.color.colorWhite, R.color.colorPrimaryDark))
            binding.a3AmountTextView.text = orDefault(a3BetLiveData, "0")
        }

        viewModel.betOneState().a4Bet.subscribeMain { a4BetLiveData ->
            binding.a4AmountTextView.setTextColor(resourceHelper.getColorIf(a4BetLiveData.isNotEmpty(), R.color.colorWhite, R.color.colorPrimaryDark))
            binding.a4AmountTextView.text = orDefault(a4BetLiveData, "0")
        }

        viewModel.betOneState().a5Bet.subscribeMain { a5BetLiveData ->
            binding.a5AmountTextView.setTextColor(resourceHelper.getColorIf(a5BetLiveData.isNotEmpty(), R.color.colorWhite, R.color.colorPrimaryDark))
            binding.a5AmountTextView.text = orDefault(a5BetLiveData, "0")
        }

        viewModel.betOneState().a6Bet.subscribeMain { a6BetLiveData ->
            binding.a6AmountTextView.setTextColor(resourceHelper.getColorIf(a6BetLiveData.isNotEmpty(), R.color.colorWhite, R.color.colorPrimaryDark))
            binding.a6AmountTextView.text = orDefault(a6BetLiveData, "0")
        }

        viewModel.betOneState().abcBet.subscribeMain { abcBetLiveData ->
            binding.abcAmountTextView.setTextColor(resourceHelper.getColorIf(abcBetLiveData.isNotEmpty(), R.color.colorWhite, R.color.colorPrimaryDark))
            binding.abcAmountTextView.text = orDefault(abcBetLiveData, "0")
        }

        // The bet and clear buttons appear only when there is at least one round, and the empty
        // placeholder appears only when there are none.
        viewModel.betOneState().roundList.subscribeMain { betNumberList ->
            betNumberAdapter.value?.setItems(betNumberList)
            binding.betButton.visible(betNumberList.isNotEmpty())
            binding.clearButton.visible(betNumberList.isNotEmpty())

            binding.includedFooter.emptyLayout.visible(betNumberList.isEmpty())
        }

        // An editIndex of -1 means no round is being edited. For example, editIndex 2 selects that
        // row, shows the footer and keypadBack, and hides rowContainer and keypadClear; -1
        // reverses all four.
        viewModel.betOneState().editIndex.subscribeMain { editIndex ->
            betNumberAdapter.value?.select(editIndex)
            binding.includedHeader.apply {
                footer.visible(editIndex != -1)
                keypadBack.visible(editIndex != -1)
                rowContainer.visible(editIndex == -1)
                keypadClear.visible(editIndex == -1)
            }
        }

        // The balance is shown in the toolbar field minBetTextView, and the total in the footer
        // field maxBetTextView. Both pass through toString and formatDecimalOrDash.
        viewModel.betOneState().balance.subscribeMain { balance ->
            binding.includedToolbar.minBetTextView.text = formatDecimalOrDash(balance.toString())
        }

        viewModel.betOneState().totalAmount.subscribeMain { totalAmount ->
            binding.includedFooter.maxBetTextView.text = formatDecimalOrDash(totalAmount.toString())
        }

        // The emitted Boolean is used directly as the enabled flag. True keeps the provider view
        // clickable and both lists touchable, and false blocks them and also tells the draw-count
        // adapter.
        viewModel.betOneState().placeBetDisabled.subscribeMain { enabled ->
            binding.providerView.isClickable = enabled
            setRecyclerTouchEnabled(binding.poolRecyclerView, enabled)
            numberTypeAdapter.value?.setPlaceBetDisabled(enabled)
            setRecyclerTouchEnabled(binding.numberTypeRecyclerView, enabled)
        }
    }

    /**
     * One-off events are wired here. Each dialog returns its answer by emitting on a subject that
     * bindViewEvents already gave the view model.
     */
    private fun bindNavigationEvents(): BetOneViewModel.BetOneEvents {
        val events = viewModel.betOneEvents()
        // The keypad header is shown or hidden by betButtonEvent, while resetEvent below only
        // makes it invisible.
        observe(events.betButtonEvent) { binding.includedHeader.root.visible(it) }
        observe(events.betDetailEvent) { showFragment(DataDetailFragment.newInstance(it), supportFragmentManager) }
        // The event carries a round index. Only the positive button emits that index on
        // deleteAmountSubject, which reaches the view model as removeRoundClick, and cancelling
        // sends nothing.
        observe(events.numberTypeEvent) { index ->
            showCommonDialog(
                supportFragmentManager,
                CommonDialogModel(
                    title = getString(R.string.are_you_sure),
                    subTitle = getString(R.string.removeRound),
                    positiveButtonLabel = getString(R.string.yes),
                    negativeButtonLabel = getString(R.string.cancel),
                    positiveCallback = { deleteAmountSubject.emit(index) },
                ),
            )
        }
        observe(events.emptyListEvent) {
            // This dialog cannot be dismissed by back or outside touch. Confirming emits on
            // clearBoxSubject, which becomes confirmClearClick.
            showCommonDialog(
                supportFragmentManager,
                CommonDialogModel(
                    title = getString(R.string.emptyList),
                    subTitle = getString(R.string.clearBox),
                    positiveButtonLabel = getString(R.string.yes),
                    negativeButtonLabel = getString(R.string.cancel),
                    positiveCallback = { clearBoxSubject.emit(Unit) },
                    isCancelable = false,
                ),
            )
        }
        observe(events.betLimitErrorEvent) {
            // With an empty negative label only the accept action is offered. Accepting emits on
            // clearAllSubject, which becomes betSuccessClick.
            showCommonDialog(
                supportFragmentManager,
                CommonDialogModel(
                    title = getString(R.string.maxOutBounds),
                    subTitle = getString(R.string.reduceCost),
                    positiveButtonLabel = getString(R.string.accept),
                    negativeButtonLabel = "",
                    iconId = R.drawable.ic_cancel,
                    positiveCallback = { clearAllSubject.emit(Unit) },
                ),
            )
        }

        // All three picker launches pass their model under the "OBJECT" key, the same key this
        // screen reads its own extra from.
        observe(events.dateSpinnerEvent) { model ->
            startActivity(SpinnerPickerActivity::class) { putExtra("OBJECT", model) }
        }

        observe(events.numberTypeSpinnerEvent) { model ->
            startActivity(SpinnerPickerActivity::class) { putExtra("OBJECT", model) }
        }

        observe(events.providerSpinnerEvent) { model ->
            startActivity(SpinnerProviderPickerActivity::class) { putExtra("OBJECT", model) }
        }

        // The confirmation screen receives the place-bet parameters under "OBJECT".
        observe(events.placeBetEvent) { param ->
            startActivity(BetOneConfirmationActivity::class) { putExtra("OBJECT", param) }
        }
        // A betSuccessEvent always opens DepositActivity, whatever value the event carries.
        observe(events.betSuccessEvent) { startActivity(DepositActivity::class) }
        // The HowToBet screen always opens. When the event value is true, the open animation is
        // suppressed with zero transitions.
        observe(events.loadingEvent) {
            startActivity(HowToBetActivity::class)
            if (it) overridePendingTransition(0, 0)
        }
        observe(events.resetEvent) { binding.includedHeader.root.invisible() }
        // closeEvent is subscribed directly with subscribeMain rather than through observe, and
        // every emission ends the activity.
        events.closeEvent.subscribeMain { finish() }
        return events
    }

    /**
     * Returns the first count cells to their blank state: no background, "0" in the dark primary
     * colour and a visible index marker. A null count touches no cells, and a count larger than
     * the number of children throws from getChildAtOrThrow.
     */
    private fun resetNumberSetLabels(count: Int?) {
        for (i in 0 until (count ?: 0)) {
            val frame = binding.numberSetParentLayout.getChildAtOrThrow(i).findViewById<FrameLayout>(R.id.frame)
            val label = binding.numberSetParentLayout.getChildAtOrThrow(i).findViewById<MaterialTextView>(R.id.label)
            val indexDigit = binding.numberSetParentLayout.getChildAtOrThrow(i).findViewById<View>(R.id.indexDigit)
            frame.background = null
            label.text = "0"
            label.setTextColor(resourceHelper.getColor(R.color.colorPrimaryDark))
            indexDigit.visibility = View.VISIBLE
        }
    }

    /**
     * Writes one character into each cell. For example, "358" puts 3, 5 and 8 into cells 0 to 2,
     * each with the underline background, white text and a hidden index marker. A null or empty
     * string changes nothing, and a string longer than the cell count throws.
     */
    private fun updateNumberSetLabels(currentNumber: String?) {
        val characters = currentNumber
        val length = characters?.length ?: 0
        for (i in 0 until length) {
            val frame =
                binding.numberSetParentLayout.getChildAtOrThrow(i)
                    .findViewById<FrameLayout>(R.id.frame)
            val label =
                binding.numberSetParentLayout.getChildAtOrThrow(i)
                    .findViewById<MaterialTextView>(R.id.label)
            val indexDigit =
                binding.numberSetParentLayout.getChildAtOrThrow(i)
                    .findViewById<View>(R.id.indexDigit)
            frame.background = resourceHelper.getDrawable(R.drawable.bg_number_underline)
            label.text = characters?.substring(i, i + 1)
            label.setTextColor(resourceHelper.getColor(R.color.colorWhite))
            indexDigit.visibility = View.INVISIBLE
        }
    }

    /**
     * Rearranges the cards and rows for the digit count. gone removes a view's space from the
     * layout, while invisible keeps the space but hides the view.
     */
    private fun updateNumberSetLayout(size: Int) {
        when (size) {
            // The two-digit layout hides the cards, dividers and rows ten and six, keeping their
            // space, and removes rows one to five entirely.
            2 -> {
                binding.cardFour.invisible()
                binding.dividerOne.invisible()
                binding.cardOne.invisible()
                binding.dividerTwo.invisible()
                binding.cardTwo.invisible()
                binding.rowTen.invisible()
                binding.rowSix.invisible()
                listOf(
                    binding.rowOne,
                    binding.rowTwo,
                    binding.rowThree,
                    binding.rowFour,
                    binding.rowFive,
                ).forEach { it.gone() }
            }

            // The three-digit layout removes the RV card, the box card and the first divider. It
            // keeps space for the second divider, the i-box card and row ten, and removes row six
            // and rows one to five.
            3 -> {
                binding.cardFour.gone()
                binding.dividerOne.gone()
                binding.cardOne.gone()
                binding.dividerTwo.invisible()
                binding.cardTwo.invisible()
                binding.rowSix.gone()
                binding.rowTen.invisible()
                // The three-digit layout relabels these two values. The four-digit and fallback
                // branches set them back to thousand and hundred.
                binding.valueSix.text = getString(R.string.hundredPosition)
                binding.valueEight.text = getString(R.string.ten)
                listOf(
                    binding.rowOne,
                    binding.rowTwo,
                    binding.rowThree,
                    binding.rowFour,
                    binding.rowFive,
                ).forEach { it.gone() }
            }

            // Four digits is the only branch that makes the cards, dividers and rows visible
            // again. Without it, views hidden by an earlier two- or three-digit layout would stay
            // hidden when the count returns to four.
            4 -> {
                binding.rowSix.invisible()
                binding.valueSix.text = getString(R.string.thousand)
                binding.valueEight.text = getString(R.string.hundred)
                listOf(
                    binding.cardFour,
                    binding.dividerOne,
                    binding.cardOne,
                    binding.dividerTwo,
                    binding.cardTwo,
                    binding.rowTen,
                    binding.rowNine,
                    binding.footerRow,
                    binding.rowOne,
                    binding.rowTwo,
                    binding.rowThree,
                    binding.rowFour,
                    binding.rowFive,
                ).forEach { it.visible() }
            }

            // Five or six digits remove the RV card, row ten and row nine, and keep space for the
            // dividers, box cards, row six, the footer row and rows one to five.
            5, 6 -> {
                binding.cardFour.gone()
                binding.dividerOne.invisible()
                binding.cardOne.invisible()
                binding.dividerTwo.invisible()
                binding.cardTwo.invisible()
                binding.rowTen.gone()
                binding.rowSix.invisible()
                binding.rowNine.gone()
                binding.footerRow.invisible()
                listOf(
                    binding.rowOne,
                    binding.rowTwo,
                    binding.rowThree,
                    binding.rowFour,
                    binding.rowFive,
                ).forEach { it.invisible() }
            }

            else -> {
                // Any other count, including 0, 1 or more than 6, removes every card, row and both
                // value labels, then restores their thousand and hundred texts for later layouts.
                listOf(
                    binding.cardFour,
                    binding.dividerOne,
                    binding.cardOne,
                    binding.dividerTwo,
                    binding.cardTwo,
                    binding.rowTen,
                    binding.rowSix,
                    binding.valueSix,
                    binding.valueEight,
                    binding.rowOne,
                    binding.rowTwo,
                    binding.rowThree,
                    binding.rowFour,
                    binding.rowFive,
                    binding.rowNine,
                    binding.footerRow,
                ).forEach { it.gone() }
                binding.valueSix.text = getString(R.string.thousand)
                binding.valueEight.text = getString(R.string.hundred)
            }
        }
    }

    /**
     * Inflates one digit cell and appends it. With a null parent the cell receives default layout
     * params from addView. The padding of 8 is in raw pixels, not dp. The local binding shadows
     * the field, which is why the append goes through this.binding.
     */
    private fun addNumberSetItem() {
        val inflater = LayoutInflater.from(packageContext)
        val binding = FrameTextBinding.inflate(inflater, null, false)
        binding.root.setPadding(8, 8, 8, 8)
        this.binding.numberSetParentLayout.addView(binding.root)
    }

    // While disabled, a touch listener kept in the view's tag swallows item touches; enabling removes it again.
    private fun setRecyclerTouchEnabled(recyclerView: RecyclerView, enabled: Boolean) {
        recyclerView.isEnabled = enabled

        if (!enabled) {
            (recyclerView.tag as? RecyclerView.OnItemTouchListener)?.let {
                recyclerView.removeOnItemTouchListener(it)
            }
            val blocker = TouchBlocker()
            recyclerView.addOnItemTouchListener(blocker)
            recyclerView.tag = blocker
        } else {
            (recyclerView.tag as? RecyclerView.OnItemTouchListener)?.let {
                // The parent is asked not to intercept touches before the blocker is removed and
                // the list is touchable again.
                recyclerView.requestDisallowInterceptTouchEvent(true)
                recyclerView.removeOnItemTouchListener(it)
            }
        }
    }
}

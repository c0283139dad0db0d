/*
 * Shows the detail of one bet order, taken from whichever parcelable payload arrives under the
 * "OBJECT" extra, and wires it to BetHistoryViewModel. onCreate first pushes the payload into
 * state subjects. It then builds the layout, hands those subjects and the card clicks to the view
 * model as inputs, and observes its state to fill the text, round rows and win rows. Menu item
 * visibility is kept in subjects and applied whenever the options menu is rebuilt. View model
 * outputs drive navigation, sharing, clipboard copy and printing, with printing gated by a
 * Bluetooth permission check.
 */
package com.evneren.perdana4d.module.wallet.view.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import adapter.DetailAdapter
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseActivity
import com.evneren.perdana4d.common.activity.SpinnerPickerActivity
import com.evneren.perdana4d.common.model.CommonDialogModel
import com.evneren.perdana4d.module.bet.view.activity.BetOneActivity
import com.evneren.perdana4d.module.bet.view.activity.BetTwoActivity
import com.evneren.perdana4d.module.main.ui.activity.MainActivity
import com.evneren.perdana4d.server.response.BetCover
import com.evneren.perdana4d.server.response.BetTwoData
import com.evneren.perdana4d.server.response.HistoryData
import com.evneren.perdana4d.server.response.RoundData
import com.evneren.perdana4d.server.response.WinData
import app.enums.StatusType
import app.binding.CardListBinding
import app.binding.ItemDetailBinding
import databinding.RoundDetailBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.reactivex.rxjava3.core.Observable
import app.util.EventSubject
import app.util.StateSubject
import app.util.getParcelableCompat
import app.util.isNotNull
import app.util.openActivity
import app.util.select
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.StateFactory.clicks
import app.util.TextFormatUtils
import app.util.formatDate
import app.util.formatDecimalOrDash
import app.util.fromHtmlText
import app.util.toDecimalString
import app.util.setVisible
import app.util.showCommonDialog
import app.util.emit
import app.bank.BetHistoryViewModel
import java.util.Locale

class OrderDetailActivity : BaseActivity() {

    private lateinit var binding: CardListBinding
    private val viewModel: BetHistoryViewModel by viewModel()
    private val adapter = DetailAdapter()

    /**
     * Filled from the intent before the view model is bound, so the subject already holds the
     * payload when it is passed in as the historyData input.
     */
    private val historySubject: StateSubject<HistoryData> = StateFactory.stateSubject()
    private val betCoverSubject: StateSubject<BetCover> = StateFactory.stateSubject()
    private val betTwoSubject: StateSubject<BetTwoData> = StateFactory.stateSubject()
    /**
     * Holds the latest win visibility from the view model, so a menu rebuilt by
     * invalidateOptionsMenu picks up the current value rather than losing it.
     */
    private val winVisibleSubject: StateSubject<Boolean> = StateFactory.stateSubject(true)
    private val bookmarkVisibleSubject: StateSubject<Boolean> = StateFactory.stateSubject(true)
    /**
     * Keeps the most recently inflated MenuItem; it is replaced on every menu rebuild, since the
     * old Menu's items are discarded.
     */
    private val winMenuItemSubject: StateSubject<MenuItem> = StateFactory.stateSubject()
    private val bookmarkMenuItemSubject: StateSubject<MenuItem> = StateFactory.stateSubject()
    /**
     * Emitted by the delete-warning dialog callback and passed to the view model as cancelTrigger.
     */
    private val dismissSignal: EventSubject<Unit> = StateFactory.eventSubject()

    override val toolbarTitle: String get() = getString(R.string.bet_detail_title)

    override val showBackButton: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "OBJECT" extra may carry any one of these payloads
        intent?.let { mIntent ->
            mIntent.getParcelableCompat<HistoryData>("OBJECT")?.let { historySubject.emit(it) }
            mIntent.getParcelableCompat<BetCover>("OBJECT")?.let { betCoverSubject.emit(it) }
            mIntent.getParcelableCompat<BetTwoData>("OBJECT")?.let { betTwoSubject.emit(it) }
        }
        // The order matters: the layout must exist before initViews subscribes to clicks on its
        // views. startEventSubject is emitted only after all inputs are bound, so the loading
        // trigger reaches a bound view model.
        setupBinding()
        initViews()
        startEventSubject.emit(Unit)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_order, menu)
        winMenuItemSubject.emit(menu.findItem(R.id.menuWin))
        // If the subject holds no value the item is hidden; the same fallback applies to the
        // bookmark item below.
        winMenuItemSubject.value?.isVisible = winVisibleSubject.value ?: false
        bookmarkMenuItemSubject.emit(menu.findItem(R.id.menuBookmark))
        bookmarkMenuItemSubject.value?.isVisible = bookmarkVisibleSubject.value ?: false
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // disposeBag is also the view model's initData, so disposing it here ends the
        // subscriptions tied to this screen.
        disposeBag.dispose()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 is handled; results for any other code do nothing here.
        when (requestCode) {
            1 -> {
                // An empty result array, as when the request is interrupted, is ignored and
                // nothing is printed.
                if (grantResults.isNotEmpty()) {
                    when (grantResults[0]) {
                        PackageManager.PERMISSION_GRANTED -> {
                            // A grant emits the print trigger, so printing resumes without a
                            // second tap.
                            reloadEventSubject.emit(Unit)
                        }
                        else -> {
                            if (PackageManager.PERMISSION_DENIED == grantResults[0]) {
                                // If the system asks for a rationale, a dialog offering a new
                                // request is shown, but only on Android 12 and later. Otherwise
                                // the user just gets a toast naming the Bluetooth permission.
                                if (ActivityCompat.shouldShowRequestPermissionRationale(
                                        this, Manifest.permission.BLUETOOTH_CONNECT
                                    )
                                ) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                        val bluetoothConnectText = getString(
                                            R.string.common_str,
                                            getString(R.string.text_bluetooth)
                                        )
                                        val message = getString(R.string.bluetooth_needed_desc)

                                        showPermissionRationale(
                                            bluetoothConnectText, message, arrayOf(
                                                Manifest.permission.BLUETOOTH_CONNECT
                                            )
                                        )

                                    }
                                } else {
                                    val bluetoothConnectText = getString(
                                        R.string.common_str,
                                        getString(R.string.text_bluetooth)
                                    )
                                    showToast(bluetoothConnectText)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setupBinding() {
        binding = CardListBinding.inflate(layoutInflater)
        // The toolbar and its overflow icon are looked up null-safely, so a layout without them
        // skips the tint. SRC_ATOP recolours the icon's opaque pixels to normal_color.
        findViewById<Toolbar>(R.id.toolbar)?.overflowIcon?.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                resourceHelper.getColor(R.color.normal_color), BlendModeCompat.SRC_ATOP
            )
        binding.list.setAdapter(adapter)
        bindContent(binding)
    }

    private fun initViews() {
        // The base class binding comes first, then inputs are handed to the view model before its
        // state and outputs are observed.
        bindViewModel(viewModel)
        bindInputs()
        bindViewModel()
        bindOutputs()
    }

    private fun bindInputs() {
        val b = binding
        val inputs = object : BetHistoryViewModel.Input {
            // The view model ties its work to this activity's disposeBag, which onDestroy
            // disposes.
            override val initData: LifecycleAutoDispose get() = disposeBag
            // Clicks on the printer image arrive as backEvent, which bindOutputs routes to
            // requestPrint.
            override val backTrigger: Observable<Unit> = b.printerImageView.clicks()
            override val historyData: StateSubject<HistoryData> = historySubject
            override val loadingTrigger: EventSubject<Unit> = startEventSubject
            override val remarkLoadedTrigger: Observable<Unit> = b.betScriptCardView.clicks()
            override val remarkCopyTrigger: Observable<Unit> = b.betTwoScriptCardView.clicks()
            override val cancelTrigger: EventSubject<Unit> = dismissSignal
            // Shares reloadEventSubject, which requestPrint and a granted permission result emit,
            // so both paths reach the view model's print logic.
            override val printTrigger: EventSubject<Unit> = reloadEventSubject
            override val betCoverData: StateSubject<BetCover> = betCoverSubject
            override val betTwoData: StateSubject<BetTwoData> = betTwoSubject
        }
        viewModel.bind(inputs)
    }

    private fun bindViewModel(): BetHistoryViewModel.State {
        // The returned State is observed here and the six handlers below run for each new value.
        val c = viewModel.state()
        observe(c.historyDataState, this::bindHistory)
        observe(c.roundProvidersState, this::bindRounds)
        observe(c.activeState, this::onWinVisibleChanged)
        observe(c.hasRemarkState, this::onBookmarkVisibleChanged)
        observe(c.remarkHtmlState, this::bindTopText)
        observe(c.rawRemarkHtmlState, this::bindBottomText)
        return c
    }

    private fun onWinVisibleChanged(it: Boolean) {
        winVisibleSubject.emit(it)
        // Forces onCreateOptionsMenu to run again so the stored visibility is applied to fresh
        // menu items.
        invalidateOptionsMenu()
    }

    private fun onBookmarkVisibleChanged(it: Boolean) {
        bookmarkVisibleSubject.emit(it)
        invalidateOptionsMenu()
    }

    private fun bindRounds(it: ArrayList<String>) {
        // An empty round list hides the left panel but still clears the adapter.
        binding.leftPanel.setVisible(it.isNotEmpty())
        adapter.setItems(it)
    }

    private fun bindTopText(it: String) {
        // Each card is hidden when its HTML is empty, which also removes its click target from
        // view.
        binding.betScriptCardView.setVisible(it.isNotEmpty())
        binding.cardTitle.text = it.fromHtmlText()
    }

    private fun bindBottomText(it: String) {
        binding.betTwoScriptCardView.setVisible(it.isNotEmpty())
        binding.secondTitle.text = it.fromHtmlText()
    }

    private fun bindHistory(history: HistoryData) {
        binding.subtitle.setTextValue(history.idLabel)
        // Locale.ENGLISH keeps case mapping stable on devices whose default locale changes letters
        // such as "i".
        binding.footer.setTextViewValue(history.status?.uppercase(Locale.ENGLISH))
        // The comparison ignores case: a null status gives false, so the footer stays hidden. Only
        // a status matching StatusType.WIN.value gets the success colour and becomes visible.
        if (history.status?.lowercase(Locale.ENGLISH)
                .equals(StatusType.WIN.value)
        ) {
            binding.footer.setTextColor(resourceHelper.getColor(R.color.toast_success_color))
        }
        binding.footer.setVisible(
            history.status?.lowercase(Locale.ENGLISH)
                .equals(StatusType.WIN.value)
        )
        binding.label.setTextViewValue(
            history.createdAtTimestamp.formatDate("yyyy-MM-dd HH:mm:ss")
        )
        binding.badge.setTextViewValue(
            history.betDateTimestamp.formatDate("EEE, dd/MM")
        )
        binding.caption.setTextViewValue(history.apiBetAmount.toString().formatDecimalOrDash())
        // Both row containers are cleared before rows are added, so a repeated emission rebuilds
        // the rows instead of appending duplicates.
        binding.rightPanel.removeAllViews()
        history.roundData?.forEach { addRoundRow(it) }
        binding.bottomLeft.removeAllViews()
        binding.bottomRight.setVisible(
            history.winData.isNotNull() && history.winData?.isNotEmpty() == true
        )
        // The divider shows on every row but the last; with three wins, indexes 0 and 1 show it
        // and index 2 does not.
        history.winData?.forEachIndexed { index, data ->
            addWinRow(data, index != history.winData.lastIndex)
        }
    }

    private fun addRoundRow(data: RoundData?) {
        // Inflated with no parent, so the layout params are built here: full width, wrapped height
        // and a 12 dp bottom gap between rows.
        val row = RoundDetailBinding.inflate(layoutInflater, null, false)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, 0, 0, appUtils.dpToPx(12f))
        row.root.layoutParams = params
        // A null entry still adds a row, but with its inflated default text.
        if (data != null) {
            row.number.text = TextFormatUtils.orDash(data.number)
            // A null flag is treated the same as false.
            row.rv.text =
                (data.rv == true).select(getString(R.string.text_yes), getString(R.string.text_no))
            row.box.text =
                (data.box == true).select(getString(R.string.text_yes), getString(R.string.text_no))
            row.ibox.text =
                (data.ibox == true).select(getString(R.string.text_yes), getString(R.string.text_no))
            row.big.text = TextFormatUtils.orDash(data.betType?.big)
            row.small.text = TextFormatUtils.orDash(data.betType?.small)
            // Without a betType.a, the a1 to abc fields keep their inflated text.
            data.betType?.a?.let { a ->
                row.a1.text = TextFormatUtils.orDash(a.a1)
                row.a2.text = TextFormatUtils.orDash(a.a2)
                row.a3.text = TextFormatUtils.orDash(a.a3)
                row.a4.text = TextFormatUtils.orDash(a.a4)
                row.a5.text = TextFormatUtils.orDash(a.a5)
                row.a6.text = TextFormatUtils.orDash(a.a6)
                row.abc.text = TextFormatUtils.orDash(a.abc)
            }
        }
        binding.rightPanel.addView(row.root)
    }

    private fun addWinRow(data: WinData?, showDivider: Boolean) {
        val row = ItemDetailBinding.inflate(layoutInflater, null, false)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, 0, 0, appUtils.dpToPx(12f))
        row.root.layoutParams = params
        if (data != null) {
            row.detail.text = data.hitNumber
            // A null hitAmount sets the text to null; otherwise the amount is formatted with the
            // currency stored in appPreferences.
            row.titleText.text =
                data.hitAmount?.toDecimalString(appPreferences.currency)
            row.image.setImageURI(data.imgUrl)
            row.footer.text = data.receiptTag
            row.subtitle.text = data.poolSide
            // The divider is only set for non-null data, so a null entry keeps the layout's
            // default divider state.
            row.dividerView.setVisible(showDivider)
        }
        binding.bottomLeft.addView(row.root)
    }

    private fun bindOutputs() {
        val o = viewModel.outputs()
        observe(o.backEvent) { requestPrint() }
        // Copies the emitted text to the clipboard with an empty label.
        o.copyTextEvent.subscribeMain { copyToClipboard("", it) }
        o.loadingEvent.subscribeMain {}
        observe(o.menuEvent) {
            // Asks the user to confirm the remark deletion; the callback feeds dismissSignal back
            // into the view model.
            supportFragmentManager.showCommonDialog(
                CommonDialogModel(
                    "",
                    getString(R.string.remark_delete_warning),
                    getString(R.string.ok),
                    getString(R.string.cancel_button),
                    null,
                    { dismissSignal.emit(Unit) },
                )
            )
        }
        observe(o.cancelEvent) {
            // NEW_TASK together with CLEAR_TASK drops the whole back stack, so MainActivity
            // becomes the only screen before this one finishes.
            openActivity(MainActivity::class) {
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            finish()
        }
        // Re-betting and custom round data both finish this screen after opening the bet form,
        // passing the payload as "OBJECT" or "STRING" respectively.
        observe(o.reBetEvent) {
            openActivity(BetOneActivity::class) { putExtra("OBJECT", it) }
            finish()
        }
        observe(o.customRoundDataEvent) {
            openActivity(BetTwoActivity::class) { putExtra("STRING", it) }
            finish()
        }
        observe(o.printEvent) {
            val sharingIntent = Intent()
            sharingIntent.action = Intent.ACTION_SEND
            sharingIntent.putExtra(Intent.EXTRA_TEXT, it)
            sharingIntent.type = "text/plain"
            // The text is shared as plain text through the system chooser, with no chooser title.
            startActivity(Intent.createChooser(sharingIntent, null))
        }
        observe(o.spinnerEvent) {
            // The picker opens without finishing this screen, so the user returns here afterwards.
            openActivity(SpinnerPickerActivity::class) { putExtra("OBJECT", it) }
        }
    }

    // Bluetooth printing needs BLUETOOTH_CONNECT to be granted on Android 12 and later
    private fun requestPrint() {
        // Below Android 12, or once the permission is granted, the print trigger fires at once.
        // Otherwise the request is made and printing waits for onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            && !checkPermission(Manifest.permission.BLUETOOTH_CONNECT)
        ) {
            requestPermissions(arrayOf(Manifest.permission.BLUETOOTH_CONNECT))
            return
        }
        reloadEventSubject.emit(Unit)
    }
}

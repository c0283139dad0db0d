/*
 * Drives a package selection screen: it loads rank and package info, lets the user pick a rank,
 * shows that rank's packages with provider icons attached, and submits the chosen rank. Data flows
 * from getPackageInfo into packageInfoState, from a rank index into selectedRankIdState and
 * packageListState, and from selectedRankIdState into the postPackage body. A rank therefore has
 * to be selected after the info has loaded and before submitting; otherwise the lookup finds
 * nothing and the submitted rankId is null. A successful submit updates the stored user info,
 * records a tracking event, emits on the bus and passes the server message to the view.
 */
package app.menu.viewmodel

import android.app.Application
import api.ContentApi
import app.base.BaseViewModel
import app.base.LoadState
import app.core.AppPreferences
import app.core.AppsFlyerManager
import app.core.IntentEventBus
import app.model.ProviderType
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.next
import com.evneren.perdana4d.R
import com.evneren.perdana4d.common.data.AppsFlyerData
import com.evneren.perdana4d.server.body.UpdatePackageParam
import com.evneren.perdana4d.server.response.ErrorInfo
import com.evneren.perdana4d.server.response.GetPackageInfoCover
import com.evneren.perdana4d.server.response.JsonGetPackageInfo
import com.evneren.perdana4d.server.response.JsonPostPackage
import com.evneren.perdana4d.server.response.Package
import app.util.EventSubject
import app.util.StateSubject
import io.reactivex.rxjava3.core.Observable
import java.util.HashMap

class PackageSelectViewModel(
    application: Application,
    private val sessionManager: AppPreferences,
    private val repository: ContentApi,
    private val appsFlyerManager: AppsFlyerManager,
    private val signalManager: IntentEventBus,
    private val screenName: String,
) : BaseViewModel(application) {

    interface PackageListOutput {
        val packageListSource: Observable<ArrayList<Package?>>
        val packageInfoSource: Observable<GetPackageInfoCover>
    }

    interface PackageSelectOutput {
        val messageSource: Observable<String>
        val refreshSource: Observable<Unit>
    }

    interface PackageSelectInput {
        val reloadSignal: Observable<Unit>
        val initialState: LifecycleAutoDispose?
        val retrySignal: Observable<Unit>
        val rankSelectionSignal: Observable<Int>
        val refreshSignal: Observable<Unit>
        val submitSignal: Observable<Unit>
    }

    private val packageInfoState: StateSubject<GetPackageInfoCover> =
        StateFactory.createStateSubject()
    private val packageListState: StateSubject<ArrayList<Package?>> =
        StateFactory.createStateSubject()
    /**
     * Holds the rankId of the last selected rank as a string. It is the only value copied into the
     * submit request.
     */
    private val selectedRankIdState: StateSubject<String> =
        StateFactory.createStateSubject()

    /**
     * Refresh only emits here; this view model does not reload on refresh itself and leaves that
     * to subscribers of refreshSource.
     */
    private val refreshSignal: EventSubject<Unit> =
        StateFactory.createEventSubject()
    private val messageSignal: EventSubject<String> =
        StateFactory.createEventSubject()

    override val screenTag: String get() = screenName

    val messageOutput: PackageSelectOutput
        get() = object : PackageSelectOutput {
            override val messageSource: Observable<String>
                get() = messageSignal

            override val refreshSource: Observable<Unit>
                get() = refreshSignal

        }

    val packageOutput: PackageListOutput
        get() = object : PackageListOutput {
            override val packageListSource: Observable<ArrayList<Package?>>
                get() = packageListState

            override val packageInfoSource: Observable<GetPackageInfoCover>
                get() = packageInfoState

        }


    /**
     * Each builder call returns a new list, so no two packages share one mutable icon list.
     */
    private fun buildIconListForH(): ArrayList<Int> =
        arrayListOf(R.drawable.ic_provider_h)
    private fun buildIconListForGnl(): ArrayList<Int> =
        arrayListOf(R.drawable.ic_provider_gnl,R.drawable.ic_provider_dbl,R.drawable.ic_provider_hth,R.drawable.ic_provider_chess)
    private fun buildIconListForMptsbkw(): ArrayList<Int> =
        arrayListOf(R.drawable.ic_provider_awc, R.drawable.ic_provider_vivo, R.drawable.ic_provider_ie, R.drawable.ic_provider_sv388, R.drawable.ic_provider_sexy, R.drawable.ic_provider_sgmini, R.drawable.ic_provider_slot)

    private fun buildIconListForE(): ArrayList<Int> =
        arrayListOf(R.drawable.ic_provider_e)
    private fun loadPackageInfo() = with(viewState) {
        next(LoadState.LOADING)
        val requestTag = generateUniqueTag()
        repository.getPackageInfo(requestTag).request(
            onSuccess = ::onPackageInfoLoaded,
            onError = ::onPackageInfoError,
            uniqueTag = requestTag
        )
    }

    private fun onPackageInfoLoaded(response: JsonGetPackageInfo) {
        val rankList = response.data?.rankList
        // Info whose rankList fails checkListState is dropped and the previous info stays, so rank
        // indexes keep referring to the old list.
        if (checkListState(rankList) && response.data != null) {
            response.data?.let { packageInfoState.next(it) }
        }
    }

    private fun onPackageInfoError(errorInfo: ErrorInfo) {
        handleError(errorInfo)
    }

    private fun onReloadRequested(input: Unit) {
        loadPackageInfo()
    }
    private fun onRetryRequested(input: Unit) {
        loadPackageInfo()
    }



    private fun onRankSelected(rankIndex: Int) {
        val rankList = packageInfoState.value?.rankList
        // With no info loaded, rankList is null and no id is stored, but the package list below is
        // still rebuilt, as an empty list.
        rankList?.get(rankIndex)?.rankId?.let {
            selectedRankIdState.next(it.toString())

        }
        loadPackagesForRank(rankIndex)
    }

    // Attaches the provider icon list to each package of the selected rank.
    private fun loadPackagesForRank(rankIndex: Int) {
        val tempPackageList = ArrayList<Package?>()

        val packageInfo = packageInfoState.value

        // The cast does not copy, so the icon lists set below are written onto the same Package
        // objects held in packageInfoState; selecting the rank again overwrites them with equal
        // lists.
        val packageData = packageInfo?.rankList?.get(rankIndex)?.packageData as ArrayList<Package?>? ?: ArrayList()
        packageData.forEach { packageItem ->
            when (packageItem?.id) {
                ProviderType.MPTSBKW.value -> {
                    packageItem?.providerImageDrawableIdList = buildIconListForMptsbkw()
                }

                ProviderType.GNL.value -> {
                    packageItem?.providerImageDrawableIdList = buildIconListForGnl()
                }

                ProviderType.H.value -> {
                    packageItem?.providerImageDrawableIdList = buildIconListForH()
                }
                ProviderType.E.value -> {
                    packageItem?.providerImageDrawableIdList = buildIconListForE()
                }
            }
            tempPackageList.add(packageItem)

        }
        // A new ArrayList is published each time, even when the same rank is selected again.
        packageListState.next(tempPackageList)
    }



    private fun onSubmitRequested(input: Unit) {
        submitPackageUpdate()
    }
    private fun submitPackageUpdate() {
        viewState.next(LoadState.DISPLAY_LOADING)
        val params = UpdatePackageParam()
        // Null when no rank has been selected; the request is still sent.
        params.rankId = selectedRankIdState.value

        val requestTag = generateUniqueTag()
        // The lambda captures params, so the success path logs the rank that was actually sent
        // even if the selection changes before the response arrives.
        repository.postPackage(params, requestTag).request(
            onSuccess = { response -> onPackageUpdated(params, response) },
            onError = ::onPackageUpdateError,
            uniqueTag = requestTag
        )
    }

    private fun onPackageUpdated(params: UpdatePackageParam, response: JsonPostPackage) {

        // The stored user info is read, its flag is cleared, and it is assigned back; a null user
        // info is written back as null.
        val userInfo = sessionManager.userInfo
        userInfo?.selectPackageFlag = false
        sessionManager.userInfo = userInfo
        // Tracking runs after the write-back, so the username it reads comes from the updated user
        // info.
        trackPackageChoice(params)

        signalManager.emit("UPDATE_HOME")

        // A null message sends nothing to the view.
        response.message?.let { message ->
            messageSignal.next(message)
        }
    }

    private fun onPackageUpdateError(errorInfo: ErrorInfo) {
        handleError(errorInfo)
    }

    private fun trackPackageChoice(param: UpdatePackageParam) {
        // Kotlin's toString on a null value gives the text "null", so a missing username or rankId
        // is logged as "null" rather than leaving the key out.
        val valueMap: HashMap<String, Any?> = hashMapOf(
            "perdana4d_currency" to sessionManager.currency.toString(),
            "perdana4d_username" to sessionManager.userInfo?.username.toString(),
            "perdana4d_rank_id" to param.rankId.toString()
        )
        val afData = AppsFlyerData("choose_package", valueMap)
        appsFlyerManager.logEvent(afData)
    }

    private fun onRefreshRequested(input: Unit) {
        refreshSignal.next(Unit)
    }


    fun bindInput(input: PackageSelectInput) {
        // The lifecycle object is optional here; when it is null, nothing is added to disposeBag
        // and the subscriptions are still made.
        input.initialState?.let { disposeBag.next(it) }

        subscribeObserveMain(input.reloadSignal, ::onReloadRequested)
        subscribeObserveMain(input.retrySignal, ::onRetryRequested)
        // Each rank selection both stores the id and rebuilds the package list, so no separate
        // load signal is needed for packages.
        subscribeObserveMain(input.rankSelectionSignal, ::onRankSelected)
        subscribeObserveMain(input.refreshSignal, ::onRefreshRequested)
        subscribeObserveMain(input.submitSignal, ::onSubmitRequested)
    }
}

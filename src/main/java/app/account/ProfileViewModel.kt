/*
 * Drives a profile screen: input streams trigger profile and package-info network loads, and the
 * results come out through two output groups. Every refresh-style input, plus the bus actions
 * UPDATE_PROFILE and ADD_BANK, ends in loadProfile. loadProfile stores the profile cover, user and
 * social string in state subjects. Later one-shot requests read those stored values to emit
 * events, so they emit nothing until a profile load has succeeded. Removing a bank signs its id,
 * calls the wallet API and reloads the profile on success. Nothing is wired until bindInputs is
 * called.
 */
package app.account

import io.reactivex.rxjava3.core.Observable as h_2

class ProfileViewModel(
    application: android.app.Application,
    private val accountRepository: api.ReferralApi,
    private val mainRepository: api.ContentApi,
    private val walletRepository: api.WalletApi,
    private val signatureManager: app.core.SignatureHasher,
    private val signalManager: app.core.IntentEventBus,
    private val screenName: String,
) : app.base.BaseViewModel(application) {

    // Outputs stores
    private val profileCoverSubject =
        app.util.StateFactory.stateSubject<com.evneren.perdana4d.server.response.GetProfileCover>()
    private val userSubject = app.util.StateFactory.stateSubject<com.evneren.perdana4d.server.response.User>()
    private val socialSubject = app.util.StateFactory.stateSubject<String>()

    // Internal subjects
    private val userEvents = app.util.StateFactory.eventSubject<com.evneren.perdana4d.server.response.User>()
    private val refreshEvents = app.util.StateFactory.eventSubject<Unit>()
    private val packageInfoEvents =
        app.util.StateFactory.eventSubject<com.evneren.perdana4d.server.response.GetPackageInfoCover>()
    private val bankIndexEvents = app.util.StateFactory.eventSubject<Int>()
    private val usernameEvents = app.util.StateFactory.eventSubject<String>()

    override val screenTag: String get() = screenName

    /**
     * Each access builds a new wrapper object, but every property returns the same underlying
     * subjects, so all wrappers share one set of streams.
     */
    val mainOutputs: MainOutputs get() = object : MainOutputs {
        override val refreshEvents get() = this@ProfileViewModel.refreshEvents
        override val packageInfoEvents get() = this@ProfileViewModel.packageInfoEvents
        override val bankIndexEvents get() = this@ProfileViewModel.bankIndexEvents
        override val userEvents get() = this@ProfileViewModel.userEvents
        override val usernameEvents get() = this@ProfileViewModel.usernameEvents
    }

    val profileOutputs: ProfileOutputs get() = object : ProfileOutputs {
        override val profileCoverSubject get() = this@ProfileViewModel.profileCoverSubject
        override val socialSubject get() = this@ProfileViewModel.socialSubject
        override val userSubject get() = this@ProfileViewModel.userSubject
    }

    fun bindInputs(input: Inputs) {
        // When autoDispose is null, nothing is pushed to disposeBag, and the subscriptions below
        // still run.
        input.autoDispose?.let { disposeBag.onNext(it) }

        input.bankListRefresh.subscribeObserveMain { loadProfile() }
        input.accountRefresh.subscribeObserveMain { loadProfile() }
        input.accountRefreshed.subscribeObserveMain { loadProfile() }
        input.socialRefresh.subscribeObserveMain { loadProfile() }

        // Replays the most recently loaded user as a one-shot event. Before any successful profile
        // load there is no value, and the request is dropped.
        input.userRequested.subscribeObserveMain {
            userSubject.value?.let { userEvents.onNext(it) }
        }
        // No network call happens here; the request is only forwarded as a Unit event to the
        // refreshEvents output.
        input.refreshRequest.subscribeObserveMain { refreshEvents.onNext(Unit) }
        input.packageInfoRequested.subscribeObserveMain { loadPackageInfo() }

        // The index refers to userBanks of the last loaded cover and must lie inside that list. If
        // the cover, the list or the bank id is null, nothing is removed.
        input.bankSelected.subscribeObserveMain { index ->
            val bankId = profileCoverSubject.value?.userBanks?.get(index)?.id
            bankId?.let { removeBank(it) }
        }

        input.usernameRequested.subscribeObserveMain {
            userSubject.value?.username?.let { usernameEvents.onNext(it) }
        }
        // Forwards the index unchanged; unlike bankSelected, it does not trigger a removal.
        input.bankIndex.subscribeObserveMain { bankIndexEvents.onNext(it) }

        // Only these two actions reload the profile; every other bus action is ignored.
        signalManager.events.subscribeObserveMain { (action, _) ->
            when (action) {
                "UPDATE_PROFILE", "ADD_BANK" -> loadProfile()
            }
        }
    }

    // ---- network requests --------------------------------
    private fun loadPackageInfo() {
        viewState.onNext(app.base.LoadState.DISPLAY_LOADING)
        val tag = generateUniqueTag()
        // Package info is emitted only when checkListState accepts the rank list and data is
        // non-null; errors are handled without the general error display.
        mainRepository.getPackageInfo(tag).request(
            onSuccess = { response ->
                if (checkListState(response.data?.rankList)) {
                    response.data?.let { packageInfoEvents.onNext(it) }
                }
            },
            onError = { handleError(it, showGeneralError = false) },
            uniqueTag = tag
        )
    }

    private fun loadProfile() {
        viewState.onNext(app.base.LoadState.LOADING)
        val tag = generateUniqueTag()
        // One response feeds three subjects, and each is updated only when its part is present. So
        // a response without social keeps the previous social value.
        accountRepository.getProfile(tag).request(
            onSuccess = { response ->
                response.data?.let { profileCoverSubject.onNext(it) }
                response.data?.user?.let { userSubject.onNext(it) }
                response.data?.social?.let { socialSubject.onNext(it) }
            },
            onError = { handleError(it, showGeneralError = false) },
            uniqueTag = tag
        )
    }

    private fun removeBank(bankId: String) {
        viewState.onNext(app.base.LoadState.DISPLAY_LOADING)
        val param = com.evneren.perdana4d.server.body.RemoveBankParam()
        // The signature is computed over the same string that is sent as bankId.
        val signature = signatureManager.sign(bankId.toString())
        param.bankId = bankId.toString()
        param.signature = signature
        val tag = generateUniqueTag()
        // Reloading on success refreshes profileCoverSubject, so later bankSelected indexes point
        // into the updated bank list.
        walletRepository.removeBank(param, tag).request(
            onSuccess = { loadProfile() },
            onError = { handleError(it, showGeneralError = false) },
            uniqueTag = tag
        )
    }

    interface Inputs {
        val bankListRefresh: h_2<Unit>
        val accountRefresh: h_2<Unit>
        val refreshRequest: h_2<Unit>
        val usernameRequested: h_2<Unit>
        val userRequested: h_2<Unit>
        val bankSelected: h_2<Int>
        val bankIndex: h_2<Int>
        val accountRefreshed: h_2<Unit>
        val socialRefresh: h_2<Unit>
        val packageInfoRequested: h_2<Unit>
        val autoDispose: app.util.LifecycleAutoDispose?
    }

    interface MainOutputs {
        val refreshEvents: h_2<Unit>
        val bankIndexEvents: h_2<Int>
        val packageInfoEvents: h_2<com.evneren.perdana4d.server.response.GetPackageInfoCover>
        val userEvents: h_2<com.evneren.perdana4d.server.response.User>
        val usernameEvents: h_2<String>
    }

    interface ProfileOutputs {
        val profileCoverSubject: h_2<com.evneren.perdana4d.server.response.GetProfileCover>
        val socialSubject: h_2<String>
        val userSubject: h_2<com.evneren.perdana4d.server.response.User>
    }
}

/*
 * Pages through the referred users from the API and exposes the accumulated lists, a page-state
 * flag and a selected user. Every load path goes through loadUserPage. When isFirstPage is true it
 * resets currentPage to 1 and shows loading; when false it requests the current page as it stands.
 * Each response advances currentPage and hands the fetched users to updateList, which fills
 * pagedUsers, allUsers and userList together. Besides view inputs, the event bus triggers a reload
 * when REFRESH_REFERRAL_LIST is emitted, as CustomNameViewModel does after saving.
 */
package app.account

import io.reactivex.rxjava3.core.Observable as h_2
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import android.app.Application
import android.content.Intent
import api.ReferralApi
import app.base.BaseViewModel
import app.base.LoadState
import app.core.IntentEventBus
import com.evneren.perdana4d.server.response.ErrorInfo
import com.evneren.perdana4d.server.response.JsonMyReferralUser
import com.evneren.perdana4d.server.response.UserList
import kotlin.Pair

class UserListViewModel(
    application: Application,
    private val repository: ReferralApi,
    private val signalManager: IntentEventBus,
    private val screenName: String,
) : BaseViewModel(application) {

    /**
     * userList is the list used to resolve selection indexes; updateList writes it alongside the
     * two exposed lists.
     */
    private val userList = StateFactory.createState<ArrayList<UserList>>()
    private val pagedUsers = StateFactory.createState<ArrayList<UserList>>()
    private val allUsers = StateFactory.createState<ArrayList<UserList>>()
    private val selectedUser = StateFactory.createState<UserList>()

    override val screenTag: String get() = screenName

    private fun loadUserPage() {
        // isFirstPage must be set before calling, and every handler here sets it first.
        if (isFirstPage.value == true) {
            viewState.onNext(LoadState.LOADING)
            currentPage.onNext(1)
            showEmpty.onNext(false)
        }

        val tag = generateUniqueTag()
        // currentPage and pageSize are read at call time, so a reset above applies to this
        // request.
        repository.getMyReferralUsers(currentPage.value, pageSize.value, tag).request(
            onSuccess = ::onUserPageLoaded,
            onError = ::onUserPageError,
            uniqueTag = tag
        )
    }

    private fun onUserPageLoaded(it: JsonMyReferralUser) {
        // Nothing changes unless checkListState accepts the list.
        if (checkListState(it.data?.referralUserList?.userList)) {
            // selectedIndex holds the server's lastPage here, not a list position; a missing
            // lastPage keeps the old value.
            it.data?.referralUserList?.lastPage?.let { selectedIndex.onNext(it.toInt()) }
            currentPage.value?.plus(1)?.let { currentPage.onNext(it) }
            // Example: the first load sets currentPage to 1, a response with lastPage 3 makes
            // currentPage 2, and 3 >= 2 emits true. After page 3 loads, currentPage is 4 and the
            // flag becomes false.
            showEmpty.onNext((selectedIndex.value ?: 0) >= (currentPage.value ?: 0))
            it.data?.referralUserList?.userList?.let {
                it.updateList(pagedUsers, allUsers, userList)
            }
        }
    }

    private fun onUserPageError(it: ErrorInfo) {
        handleError(it)
    }

    private fun onRefreshRequested(it: Unit) {
        isFirstPage.onNext(true)
        loadUserPage()
    }

    private fun onUserSelected(it: Int) {
        // The index must fall inside userList, since ArrayList.get throws for an out-of-range
        // position; a null userList selects nothing.
        userList.value?.get(it)?.let { selectedUser.onNext(it) }
    }

    private fun onRetryRequested(it: Unit) {
        isFirstPage.onNext(true)
        loadUserPage()
    }

    private fun onNextPageRequested(it: Unit) {
        isFirstPage.onNext(true)
        loadUserPage()
    }

    private fun onFilterRequested(it: Unit) {
        isFirstPage.onNext(true)
        loadUserPage()
    }

    private fun onFilterCleared(it: Unit) {
        // Unlike the other handlers, this keeps currentPage and skips the loading state, so it
        // fetches the page after the last one loaded.
        isFirstPage.onNext(false)
        loadUserPage()
    }

    private fun onRefreshSignal(it: Pair<String, Intent?>) {
        val (action, _) = it
        // Other bus actions, including the dismiss action, are ignored, and the Intent part is
        // unused.
        if (action == "REFRESH_REFERRAL_LIST") {
            isFirstPage.onNext(true)
            loadUserPage()
        }
    }

    interface UserListOutputs {
        val hasNextPage: h_2<Boolean>
        val pagedUsers: h_2<ArrayList<UserList>>
        val allUsers: h_2<ArrayList<UserList>>
    }

    fun getUserListOutputs(): UserListOutputs = object : UserListOutputs {
        // hasNextPage is backed by showEmpty, the lastPage-versus-currentPage comparison computed
        // after each load.
        override val hasNextPage: h_2<Boolean> = this@UserListViewModel.showEmpty
        override val allUsers: h_2<ArrayList<UserList>> = this@UserListViewModel.allUsers
        override val pagedUsers: h_2<ArrayList<UserList>> = this@UserListViewModel.pagedUsers
    }

    interface SelectedUserOutputs {
        val selectedUser: h_2<UserList>
    }

    fun getSelectedUserOutputs(): SelectedUserOutputs = object : SelectedUserOutputs {
        override val selectedUser: h_2<UserList> = this@UserListViewModel.selectedUser
    }

    interface Input {
        val lifecycle: LifecycleAutoDispose?
        val refresh: h_2<Unit>
        val nextPage: h_2<Unit>
        val retry: h_2<Unit>
        val filter: h_2<Unit>
        val filterCleared: h_2<Unit>
        val userSelected: h_2<Int>
    }

    fun bindInputs(input: Input) {
        // Lifecycle is optional here; when it is null, no disposal scope is pushed.
        input.lifecycle?.let { disposeBag.onNext(it) }

        input.refresh
            .subscribeObserveMain(::onRefreshRequested)

        input.userSelected
            .subscribeObserveMain(::onUserSelected)

        input.retry
            .subscribeObserveMain(::onRetryRequested)

        input.nextPage
            .subscribeObserveMain(::onNextPageRequested)

        input.filter
            .subscribeObserveMain(::onFilterRequested)

        input.filterCleared
            .subscribeObserveMain(::onFilterCleared)

        // The bus subscription is made again on each bindInputs call, like the view inputs.
        signalManager.events
            .subscribeObserveMain(::onRefreshSignal)
    }
}

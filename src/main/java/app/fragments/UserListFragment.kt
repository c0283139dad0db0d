/*
 * Shows a paged list of users in a RecyclerView and opens a wallet dialog for the user that gets
 * selected. onViewCreated attaches the adapter and a paging scroll listener first. It then maps
 * the base class triggers and the adapter's selection stream onto the view model's inputs, and
 * subscribes to the list and selection outputs. Each time the fragment becomes menu-visible, it
 * emits a refresh.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.UserListViewModel
import app.binding.SwipeRefreshListBinding
import app.util.LifecycleAutoDispose
import app.util.ViewExtensions
import com.evneren.perdana4d.base.BaseFragment
import app.util.EventSubject
import app.paging.PagingScrollListener
import io.reactivex.rxjava3.core.Observable
import org.koin.androidx.viewmodel.ext.android.viewModel
import adapters.UserListAdapter
import app.util.emit

class UserListFragment : BaseFragment<SwipeRefreshListBinding>() {

    companion object Factory {
        fun create(): UserListFragment {
            return UserListFragment()
        }
    }

    private val viewModel: UserListViewModel by viewModel()

    /**
     * This single instance is shared by the recycler, the selection input, the scroll listener and
     * the list outputs.
     */
    private var adapter = UserListAdapter()

    private fun bindAll() {
        observeViewModel(viewModel)
        bindActions()
        observeUserList()
        observeData()
    }

    /**
     * Each input is served by one base class trigger, and most of them are paired under different
     * names. For example, retryTrigger, which the scroll listener emits, reaches the view model as
     * filterCleared.
     */
    private fun bindActions() {
        viewModel.bindInputs(object : UserListViewModel.Input {
            override val lifecycle: LifecycleAutoDispose
                get() = disposeBag

            override val userSelected: Observable<Int>
                get() = adapter.selectedIndex

            override val refresh: EventSubject<Unit>
                get() = refreshTrigger

            override val filterCleared: EventSubject<Unit>
                get() = retryTrigger

            override val retry: EventSubject<Unit>
                get() = startTrigger

            override val nextPage: EventSubject<Unit>
                get() = reloadTrigger

            override val filter: EventSubject<Unit>
                get() = resumeTrigger

        })
    }

    private fun observeData() {
        val binding = binding
        val outputs = viewModel.getUserListOutputs()
        // The list outputs feed the same adapter through separate calls. allUsers goes to
        // addItems, pagedUsers goes to updateItems, and hasNextPage goes to setLoading.
        outputs.allUsers.subscribeTo { newItems ->
            adapter.addItems(newItems)
        }
        outputs.pagedUsers.subscribeTo { updatedItems ->
            adapter.updateItems(updatedItems)
        }
        outputs.hasNextPage.subscribeTo { isLoading ->
            adapter.setLoading(isLoading)
        }
    }

    private fun observeUserList() {
        // Each emitted selection opens a new WalletFragment dialog in the child fragment manager.
        viewModel.getSelectedUserOutputs().selectedUser.subscribeTo {
            ViewExtensions.showDialog(WalletFragment.newInstance(it), childFragmentManager)
        }
    }

    private fun setupRecycler() {

        val rcv = binding.itemList

        // Layout Manager
        rcv.layoutManager = LinearLayoutManager(packageContext)
        // Touch events are not split across child views, so two list items cannot take separate
        // touches at the same time.
        rcv.setMotionEventSplittingEnabled(false)

        // Adapter
        rcv.adapter = adapter


        // The listener gets the adapter and retryTrigger. Through bindActions, that trigger is the
        // view model's filterCleared input.
        rcv.addOnScrollListener(PagingScrollListener(adapter, retryTrigger))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The recycler gets its adapter before bindAll subscribes to the outputs that fill it.
        setupRecycler()
        bindAll()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // A refresh is emitted every time the host reports this fragment as menu-visible, not only
        // the first time.
        if (menuVisible) {
            refreshTrigger.emit(Unit)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SwipeRefreshListBinding {
        return SwipeRefreshListBinding.inflate(inflater)
    }
}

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
import subjects.EventSubject
import paging.PagingScrollListener
import streams.Observable
import org.koin.androidx.viewmodel.ext.android.viewModel
import adapters.UserListAdapter

class UserListFragment : BaseFragment<SwipeRefreshListBinding>() {

    companion object Factory {
        fun create(): UserListFragment {
            return UserListFragment()
        }
    }

    private val viewModel: UserListViewModel by viewModel()

    private var adapter = UserListAdapter()

    private fun bindAll() {
        observeViewModel(viewModel)
        bindActions()
        observeUserList()
        observeData()
    }

    private fun bindActions() {
        viewModel.bindInputs(object : UserListViewModel.Input {
            override val ownerState: LifecycleAutoDispose
                get() = disposeBag

            override val adapterRef: Observable<Int>
                get() = adapter.selectedIndex

            override val refreshAction: EventSubject<Unit>
                get() = refreshTrigger

            override val retryAction: EventSubject<Unit>
                get() = retryTrigger

            override val emptyAction: EventSubject<Unit>
                get() = emptyTrigger

            override val loadMoreAction: EventSubject<Unit>
                get() = loadMoreTrigger

            override val errorAction: EventSubject<Unit>
                get() = errorTrigger

        })
    }

    private fun observeData() {
        val binding = binding
        val outputs = viewModel.userListOutputs
        observeStream(outputs.addUsers) { newItems ->
            adapter.addItems(newItems)
        }
        observeStream(outputs.updateList) { updatedItems ->
            adapter.updateItems(updatedItems)
        }
        observeStream(outputs.updateLoading) { isLoading ->
            adapter.setLoading(isLoading)
        }
    }

    private fun observeUserList() {
        observeStream(viewModel.selectedOutputs.userDetails) {
            ViewExtensions.showDialog(WalletFragment.newInstance(it), childFragmentManager)
        }
    }

    private fun setupRecycler() {

        val rcv = binding.itemList

        // Layout Manager
        rcv.layoutManager = LinearLayoutManager(hostContext)
        // Disabling motion-event splitting keeps a multi-touch gesture on one row, so two rows
        // cannot receive taps at the same time.
        rcv.setMotionEventSplittingEnabled(false)

        // Adapter
        rcv.adapter = adapter


        rcv.addOnScrollListener(PagingScrollListener(adapter, retryTrigger))
    }

    /**
     * The recycler gets its layout manager, adapter and scroll listener before bindAll starts the
     * streams that push items into the adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        bindAll()
    }

    /**
     * This runs on every change to true, not just the first, so the list refreshes each time the
     * fragment is shown again.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            refreshTrigger.emit(Unit)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SwipeRefreshListBinding {
        // Inflated without the container, so the root's layout params do not come from a parent.
        return SwipeRefreshListBinding.inflate(inflater)
    }
}

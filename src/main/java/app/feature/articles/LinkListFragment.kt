/*
 * Lists contact links supplied by LiveChatViewModel and opens the chosen URL in another app. One
 * ContactUsDetailAdapter, held in linksRelay, serves both as the RecyclerView adapter and as the
 * source of click events sent to the view model. Contact lists from the view model are pushed into
 * that adapter, and each selected value is opened with an ACTION_VIEW intent. onViewCreated binds
 * the observers, attaches the adapter and then emits startTrigger.
 */
package app.feature.articles

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerLinearBinding
import app.menu.viewmodel.LiveChatViewModel
import app.recycler.ContactUsDetailAdapter
import io.reactivex.rxjava3.core.Observable
import app.util.StateSubject
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.emit
import com.evneren.perdana4d.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class LinkListFragment : BaseFragment<RecyclerLinearBinding>() {

    private val viewModel: LiveChatViewModel by viewModel()

    /**
     * The relay starts with a default adapter, so its value is non-null; bindOutputs relies on
     * this with !!.
     */
    private val linksRelay: StateSubject<ContactUsDetailAdapter> =
        StateFactory.createDefault(ContactUsDetailAdapter())

    companion object {
        fun newInstance() = LinkListFragment()
    }

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): RecyclerLinearBinding {
        return RecyclerLinearBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        binding.list.run {
            adapter = linksRelay.value
            isMotionEventSplittingEnabled = false
            layoutManager = LinearLayoutManager(packageContext)
        }
        // This is emitted only after bindOutputs has passed startTrigger to the view model as
        // reloadTrigger.
        startTrigger.emit(Unit)
    }

    private fun setupObservers() {
        observeViewModel(viewModel)
        bindOutputs()
        observeLinks()
        observeUrlClicks()
    }

    private fun bindOutputs() {
        binding.run {
            viewModel.bind(object : LiveChatViewModel.Input {
                override val state: LifecycleAutoDispose get() = disposeBag
                override val reloadTrigger: Observable<Unit> get() = startTrigger
                override val contactSelected: Observable<Int>
                    get() = linksRelay.value!!.getClickObservable()
            })
        }
    }

    private fun observeLinks() {
        binding.run {
            subscribe(viewModel.getContactSource().contactListFlow) {
                // Each emitted contact list replaces the adapter's items.
                linksRelay.value?.setItems(it)
            }
        }
    }

    private fun observeUrlClicks() {
        subscribe(viewModel.getSelectedValueSource().valueFlow) { url ->
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        }
    }
}

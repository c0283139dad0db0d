/*
 * Shows a list of articles handed in through the fragment arguments, passing them to
 * ArticleListViewModel and rendering the filtered list it returns. newInstance packs a title and
 * an article list into a Bundle, and onCreate reads them back and emits them into two relays.
 * onViewCreated then sets up the RecyclerView and binds the relays, the adapter's clicks and the
 * base-class triggers as the view model's inputs. Filtered lists go into the adapter, and a
 * selected article opens as a child ArticleFragment. Becoming menu-visible emits startTrigger,
 * which reaches the view model as filterSignal.
 */
package app.feature.articles

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RefreshListBinding2
import app.menu.viewmodel.ArticleListViewModel
import app.recycler.ArticleAdapter
import io.reactivex.rxjava3.core.Observable
import app.util.StateSubject
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.addFragment
import app.util.emit
import com.evneren.perdana4d.base.BaseFragment
import com.evneren.perdana4d.server.response.Article
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList

class ArticleListFragment : BaseFragment<RefreshListBinding2>() {

    private val viewModel: ArticleListViewModel by viewModel()
    private val adapter = ArticleAdapter()

    private val titleRelay: StateSubject<String> = StateFactory.create()
    private val articlesRelay: StateSubject<ArrayList<Article>> = StateFactory.create()

    companion object {
        // The keys "STRING" and "LIST" must match the ones read in onCreate. Either value may be
        // null, and onCreate then emits nothing for it.
        fun newInstance(title: String?, articles: ArrayList<Article>?): ArticleListFragment {
            return ArticleListFragment().apply {
                val args = Bundle()
                args.putString("STRING", title)
                args.putParcelableArrayList("LIST", articles)
                arguments = args
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): RefreshListBinding2 {
        return RefreshListBinding2.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Values are emitted here, before the view exists. onViewCreated later hands the relays to
        // the view model as searchQuerySignal and articleListSignal.
        arguments?.let { bundle ->
            bundle.getString("STRING")?.let {
                titleRelay.emit(it)
            }
            // API 33 adds the class-typed getParcelableArrayList overload; older releases only
            // offer the deprecated untyped form.
            val articles = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelableArrayList("LIST", Article::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelableArrayList<Article>("LIST")
            }
            articles?.let {
                articlesRelay.emit(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupObservers()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            // With splitting off, a multi-touch gesture is not dispatched to two rows at once.
            isMotionEventSplittingEnabled = false
            // Tells RecyclerView that changes to the adapter's contents do not change its own
            // size, so it can skip a full layout pass.
            setHasFixedSize(true)
            adapter = this@ArticleListFragment.adapter
        }
    }

    private fun setupObservers() {
        observeViewModel(viewModel)
        bindOutputs()
        observeArticles()
        observeArticleClicks()
    }

    private fun bindOutputs() {
        // Each member is a getter that maps one of this fragment's streams onto the view model's
        // input name. Clicks come straight from the adapter as Int values.
        viewModel.bindInput(object : ArticleListViewModel.ArticleListInput {
            override val initialState: LifecycleAutoDispose get() = disposeBag
            override val filterSignal: Observable<Unit> get() = startTrigger
            override val reloadSignal: Observable<Unit> get() = refreshTrigger
            override val retrySignal: Observable<Unit> get() = retryTrigger
            override val refreshSignal: Observable<Unit> get() = reloadTrigger
            override val articleSelectionSignal: Observable<Int> get() = adapter.getClickObservable()
            override val searchQuerySignal: Observable<String> get() = titleRelay
            override val articleListSignal: Observable<ArrayList<Article>> get() = articlesRelay
        })
    }

    private fun observeArticles() {
        // Each list the view model emits replaces the adapter's items.
        subscribe(viewModel.articleListOutput.filteredArticleListSource) { articles ->
            adapter.setItems(articles)
        }
    }

    private fun observeArticleClicks() {
        // Using childFragmentManager keeps the opened ArticleFragment nested inside this fragment.
        subscribe(viewModel.articleOutput.selectedArticleSource) { article ->
            val fragment = ArticleFragment.newInstance(article)
            fragment.addFragment(childFragmentManager)
        }
    }

    /**
     * Only a change to visible emits startTrigger, so the view model filters again each time this
     * fragment is shown.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) startTrigger.emit(Unit)
    }
}

/*
 * Shows blog articles as swipeable pages, one per category, under a matching tab strip. The view
 * model gets lifecycle-bound reload, retry and refresh signals, and the activity fires reload once
 * everything is wired. Each cover it emits rebuilds the adapter, the page callback and the tab
 * mediator, and a leading "all" tab is added first. The current tab is kept in selectedTab, which
 * both the page callback and the tab views read to choose white or faded white. A category index
 * output from the view model jumps the pager to that page.
 */
package com.evneren.perdana4d.module.main.ui.activity

import app.base.TabFragmentAdapter
import android.os.Bundle
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.binding.ItemMessageBinding
import app.binding.TabPagerBinding2
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseActivity
import com.evneren.perdana4d.server.response.AllBlogCover
import com.evneren.perdana4d.server.response.Article
import com.evneren.perdana4d.server.response.Category
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.feature.articles.ArticleListFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.reactivex.rxjava3.core.Observable
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.set
import app.menu.viewmodel.BlogCategoryViewModel

class BlogActivity : BaseActivity() {

    private val viewModel: BlogCategoryViewModel by viewModel()

    private lateinit var binding: TabPagerBinding2

    /**
     * Holds the callback now registered on the pager, so a rebuild or onDestroy can unregister it.
     */
    private val pageChangeListener = StateFactory.create<ViewPager2.OnPageChangeCallback>()
    /**
     * Kept so the previous mediator can be detached before a new one is attached on rebuild.
     */
    private var tabMediator: TabLayoutMediator? = null

    /**
     * Starts at page 0 and is updated on every page change; tab views read it to choose their
     * initial background.
     */
    private val selectedTab = StateFactory.create(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        setupView()
        // Reload fires only after the view model inputs and observers are bound in setupView.
        startEventSubject.onNext(Unit)
    }

    override fun onDestroy() {
        super.onDestroy()
        // No cover ever produced tabs, so there is no callback to remove.
        val listener = pageChangeListener.value ?: return
        binding.pager.unregisterOnPageChangeCallback(listener)
    }

    override val showBackButton: Boolean
        get() = true

    override val toolbarTitle: String get() = getString(R.string.blog)

    private fun initBinding() {
        binding = TabPagerBinding2.inflate(layoutInflater)
        bindContent(binding)
    }

    private fun setupView() {
        bindViewModel(viewModel)
        setupViewModelInputs()
        observeCover()
        observeSelectedTab()
    }

    private fun setupViewModelInputs() {
        // Maps the activity's event subjects onto the view model's inputs, with disposeBag tying
        // subscriptions to the lifecycle.
        viewModel.bindInput(object : `BlogCategoryViewModel`.BlogCategoryInput {
            override val initialState: LifecycleAutoDispose get() = disposeBag
            override val reloadSignal: Observable<Unit> get() = startEventSubject
            override val retrySignal: Observable<Unit> get() = retryEventSubject
            override val refreshSignal: Observable<Unit> get() = refreshEventSubject
        })
    }

    private fun observeCover() {
        observe(viewModel.coverOutput.cover) { handleCover(this, it) }
    }

    private fun observeSelectedTab() {
        observe(viewModel.getCategoryIndexOutput().categoryIndex) { updateSelectedTab(this, it) }
    }

    private fun setupTabs(articles: ArrayList<Article>, categories: ArrayList<Category>) {
        val localBinding = binding
        // Mutates the passed list: an empty-key "all" entry becomes position 0, so three server
        // categories give four tabs and pages.
        categories.add(0, Category("", getString(R.string.all)))
        val adapter = TabFragmentAdapter(supportFragmentManager, lifecycle)
        // Each page is built lazily from its own category and the same shared article list.
        categories.forEach { adapter.addFragment { createTabFragment(it, articles) } }
        localBinding.pager.adapter = adapter

        // Without this, repeated covers would stack callbacks that all repaint the tabs.
        pageChangeListener.value?.let { localBinding.pager.unregisterOnPageChangeCallback(it) }
        pageChangeListener.set(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectedTab.set(position)
                // Repaint every tab so only the selected one is highlighted
                categories.forEachIndexed { i, _ ->
                    val tab = localBinding.tabLayout.getTabAt(i)
                    // Only tabs whose custom view the mediator has already created are recoloured.
                    tab?.customView?.let { view ->
                        val tabContent = view.findViewById<LinearLayout>(R.id.container)
                        tabContent.setBackgroundColor(
                            resourceHelper.getColorIf(
                                i == selectedTab.value,
                                R.color.white,
                                R.color.white_30,
                            ),
                        )
                    }
                }
            }
        })

        // The value was set just above, so it is non-null here.
        localBinding.pager.registerOnPageChangeCallback(pageChangeListener.value!!)

        // Detaching first stops the old mediator from still driving the tab layout alongside the
        // new one.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(localBinding.tabLayout, localBinding.pager) { tab, position ->
            createTabView(this, categories, tab, position)
        }.also { it.attach() }
        // Keeps one page on each side of the current page alive.
        localBinding.pager.offscreenPageLimit = 1
    }

    companion object {
        private fun updateSelectedTab(activity: BlogActivity, position: Int) {
            // Jumps without animation; the pager's page callback then updates selectedTab and the
            // highlight.
            activity.binding.pager.setCurrentItem(position, false)
        }

        private fun handleCover(activity: BlogActivity, cover: AllBlogCover) {
            // A cover with null categories builds no tabs; null articles become an empty list.
            cover.categories?.let { activity.setupTabs(cover.articles ?: arrayListOf(), it) }
        }

        private fun createTabView(
            activity: BlogActivity,
            categories: ArrayList<Category>,
            tab: TabLayout.Tab,
            position: Int,
        ) {
            // The view is inflated without a parent, so its width and height are set explicitly
            // below.
            val tabCustomView = ItemMessageBinding.inflate(activity.layoutInflater).also { view ->
                view.container.apply {
                    val params =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                        )
                    layoutParams = params
                    // Matches the stored selection, e.g. with selectedTab 2 the third tab starts
                    // white and the rest white_30.
                    setBackgroundColor(
                        activity.resourceHelper.getColorIf(
                            position == activity.selectedTab.value,
                            R.color.white,
                            R.color.white_30,
                        ),
                    )
                }

                view.message.text = categories[position]?.name
            }
            tab.customView = tabCustomView.container
        }

        private fun createTabFragment(category: Category?, articles: ArrayList<Article>): Fragment {
            // The "all" tab passes an empty key; a null category passes a null key.
            return ArticleListFragment.Companion.newInstance(category?.key, articles)
        }
    }
}

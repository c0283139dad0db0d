/*
 * Follows the user's path from the main screen's settings tab to the blog and into one article.
 * The test clicks the settings tab and then the blog row, and builds BlogActivity from the intent
 * that was started. It waits for the all-blog request and the list fragment, switches the pager to
 * its third tab and taps the first row. Finally it checks the title of the article that opens.
 */
package com.evneren.perdana4d.settings

import app.binding.RefreshListBinding2
import app.binding.SettingsRowsBinding
import app.binding.TabPagerBinding2
import android.widget.TextView
import com.evneren.perdana4d.R
import app.feature.articles.ArticleFragment
import app.feature.articles.ArticleListFragment
import app.feature.articles.SettingsFragment
import com.evneren.perdana4d.module.main.ui.activity.BlogActivity
import databinding.ActivityMainBinding
import org.junit.Test

class BlogTest : SettingsTestSupport() {

    @Test
    fun settingsBlogListsArticlesAndOpensOne() {
        val main = startMain()
        main.binding<ActivityMainBinding>().settingLayout.performClick()
        main.awaitFragment<SettingsFragment>().binding<SettingsRowsBinding>().blogLinearLayout.performClick()
        val blog = start<BlogActivity>(awaitStarted<BlogActivity>())
        // Waiting for the all-blog request first means the tab switch below cannot run before the
        // blog data has been requested.
        org.junit.Assert.assertTrue(idleMainUntil { backend.lastRequest("all-blog") != null })
        blog.awaitFragment<ArticleListFragment>()
        // The "Tips" tab (after "All" and "News") opens the article it shows
        blog.binding<TabPagerBinding2>().pager.setCurrentItem(2, false)
        var list: ArticleListFragment? = null
        org.junit.Assert.assertTrue(idleMainUntil {
            // Pager pages are told apart by their STRING argument. The tips fragment counts as
            // ready only once its view exists, because tapRow needs a list it can lay out.
            list = blog.supportFragmentManager.fragments.filterIsInstance<ArticleListFragment>().firstOrNull { it.arguments?.getString("STRING") == "tips" }
            list?.view != null
        })
        list!!.binding<RefreshListBinding2>().recyclerView.tapRow(0)
        org.junit.Assert.assertEquals("Tips 1", list!!.awaitFragmentIn<ArticleFragment>().requireView().findViewById<TextView>(R.id.titleTextView).text.toString())
    }

    /**
     * Looks for a fragment of type F in both this fragment's child manager and its parent's
     * manager, since the article may be added to either. It asserts that the wait succeeded and
     * returns the first match that has a view.
     */
    private inline fun <reified F : androidx.fragment.app.Fragment> androidx.fragment.app.Fragment.awaitFragmentIn(): F {
        var found: F? = null
        org.junit.Assert.assertTrue(idleMainUntil {
            found = (childFragmentManager.fragments + parentFragmentManager.fragments).filterIsInstance<F>().firstOrNull(); found?.view != null
        })
        return found!!
    }
}

package com.evneren.perdana4d.settings

import app.binding.RefreshListBinding2
import app.binding.SettingsRowsBinding
import app.feature.articles.ArticleFragment
import app.feature.articles.ArticleListFragment
import app.feature.articles.SettingsFragment
import com.evneren.perdana4d.module.main.ui.activity.BlogActivity
import com.evneren.perdana4d.module.main.ui.activity.MainActivity
import databinding.ActivityMainBinding
import org.junit.Test

class BlogTest : SettingsTestSupport() {

    @Test
    fun settingsBlogListsArticlesAndOpensOne() {
        val main = start<MainActivity>()
        main.binding<ActivityMainBinding>().settingLayout.performClick()
        main.awaitFragment<SettingsFragment>().binding<SettingsRowsBinding>().blogLinearLayout.performClick()
        val blog = start<BlogActivity>(awaitStarted<BlogActivity>())
        org.junit.Assert.assertTrue(idleMainUntil { backend.lastRequest("all-blog") != null })
        val list = blog.awaitFragment<ArticleListFragment>()
        list.binding<RefreshListBinding2>().recyclerView.tapRow(0)
        list.awaitFragmentIn<ArticleFragment>()
    }

    private inline fun <reified F : androidx.fragment.app.Fragment> androidx.fragment.app.Fragment.awaitFragmentIn() {
        org.junit.Assert.assertTrue(idleMainUntil {
            (childFragmentManager.fragments + parentFragmentManager.fragments).any { it is F }
        })
    }
}

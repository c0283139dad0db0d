/*
 * Feeds ViewPager2 pages from registered fragment factories: each addFragment call adds one tab,
 * and the page count equals the number of factories.
 */
package app.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

/**
 * Fragment adapter whose fragments are created on demand
 * through the registered creator lambdas.
 */
class TabFragmentAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : androidx.viewpager2.adapter.FragmentStateAdapter(fragmentManager, lifecycle) {

    private val fragmentCreators = ArrayList<() -> Fragment>()

    fun addFragment(creator: () -> Fragment) {
        fragmentCreators.add(creator)
    }

    override fun getItemCount(): Int = fragmentCreators.size

    /**
     * Each call invokes the factory again, so it returns a new fragment; an unregistered position
     * throws IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment =
        fragmentCreators[position].invoke()
}

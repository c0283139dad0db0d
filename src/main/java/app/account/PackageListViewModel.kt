/*
 * Builds the package list for a selected rank. bind stores the rank key and the package info cover
 * as they arrive, and each refresh event rebuilds the list from whatever values are held at that
 * moment. buildPackageList finds the rank and copies its packages. It attaches to each package a
 * list of provider icon drawables chosen by that package's id, then publishes the result through
 * packageList, which PackageListOutput exposes.
 */
package app.account

import io.reactivex.rxjava3.core.Observable
import android.app.Application
import app.base.BaseViewModel
import app.model.ProviderType
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import com.evneren.perdana4d.R
import com.evneren.perdana4d.server.response.GetPackageInfoCover
import com.evneren.perdana4d.server.response.Package

class PackageListViewModel(
    application: Application,
    private val screenName: String
) : BaseViewModel(application) {

    interface PackageListState
    /**
     * A marker type with no members; createState returns a new instance on each call.
     */
    private class EmptyPackageListState internal constructor() : PackageListState

    interface PackageListOutput {
        fun getPackageList(): Observable<ArrayList<Package?>>
    }

    interface PackageListInput {
        fun getToolbarState(): LifecycleAutoDispose
        fun getRefreshEvent(): Observable<Unit>
        fun getRankKeyEvent(): Observable<String>
        fun getCoverEvent(): Observable<GetPackageInfoCover>
    }

    private val rankKey = StateFactory.createState<String>()
    private val packageInfoCover = StateFactory.createState<GetPackageInfoCover>()
    private val packageList = StateFactory.createState<ArrayList<Package?>>()

    fun createState(): PackageListState = EmptyPackageListState()
    fun createPackageListOutput(): PackageListOutput {
        return object : PackageListOutput {
            override fun getPackageList(): Observable<ArrayList<Package?>> {
                return packageList
            }
        }
    }

    fun bind(input: PackageListInput) {
        disposeBag.onNext(input.getToolbarState())

        // Only a refresh rebuilds the list, and a new rank key or cover on its own publishes
        // nothing, so a refresh must follow them.
        input.getRefreshEvent()
            .subscribeObserveMain {
                buildPackageList()
            }

        input.getRankKeyEvent()
            .subscribeObserveMain {
                rankKey.onNext(it)
            }

        input.getCoverEvent()
            .subscribeObserveMain {
                packageInfoCover.onNext(it)
            }

    }

    override val screenTag: String get() = screenName

    private fun providerIconsForMptsbkw(): ArrayList<Int> {
        return arrayListOf(
            R.drawable.mptsbkw1,
            R.drawable.mptsbkw2,
            R.drawable.mptsbkw3,
            R.drawable.mptsbkw4,
            R.drawable.mptsbkw5,
            R.drawable.mptsbkw6,
            R.drawable.mptsbkw7
        )
    }

    private fun providerIconsForGnl(): ArrayList<Int> {
        return arrayListOf(
            R.drawable.gnl_1,
            R.drawable.gnl_2,
            R.drawable.gnl_3,
            R.drawable.gnl_4
        )
    }

    private fun providerIconsForH(): ArrayList<Int> {
        return arrayListOf(R.drawable.h_1)
    }

    private fun providerIconsForE(): ArrayList<Int> {
        return arrayListOf(R.drawable.e_1)
    }

    private fun buildPackageList() {
        // Picks the last rank whose key matches the selected rank key
        var index = 0
        // Example: rank keys [A, B, A] with key A give index 2. With no match the index stays 0,
        // so the first rank is used, and a null rank key matches when the held key is also null.
        packageInfoCover.value?.rankList?.forEachIndexed { i, rank ->
            if (rank?.rankKey.equals(rankKey.value)) {
                index = i
            }
        }

        val packages = arrayListOf<Package?>()
        // If the chosen rank is missing or holds no package data, the list is empty.
        val rawPackages = packageInfoCover.value?.rankList?.getOrNull(index)?.packageData as? ArrayList<Package?>
            ?: arrayListOf()

        // Null entries stay in the result as null, since the icon assignment is skipped for them.
        // Ids that match none of the four provider types get an empty icon list, and a packageData
        // that is not an ArrayList falls back to an empty list.
        rawPackages.forEach { pkg ->
            val providerId = pkg?.id
            // The icon helpers build a fresh list on each call, so no two packages share one icon
            // list object.
            val icons = when {
                providerId == ProviderType.MPTSBKW.id -> providerIconsForMptsbkw()
                providerId == ProviderType.GNL.id -> providerIconsForGnl()
                providerId == ProviderType.H.id -> providerIconsForH()
                providerId == ProviderType.E.id -> providerIconsForE()
                else -> arrayListOf()
            }
            pkg?.providerImageDrawableIdList = icons
            packages.add(pkg)
        }

        packageList.onNext(packages)
    }
}

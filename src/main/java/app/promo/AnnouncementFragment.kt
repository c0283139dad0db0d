/*
 * A dialog that takes its announcement list from the arguments Bundle, feeds it into
 * AnnouncementsViewModel, and rebuilds the pager from the list the view model emits back.
 * newInstance stores the list under the LIST key, and onCreate reads it into the announcements
 * state, which onViewCreated hands to the view model as its announcements input. Check box changes
 * reach the view model as dismiss toggles; the close icon only dismisses the dialog.
 */
package app.promo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.TabFragmentAdapter
import app.binding.AnnouncementBinding
import app.home.AnnouncementsViewModel
import app.util.LifecycleAutoDispose
import app.util.click
import app.util.createEvent
import app.util.createState
import app.util.setDialogSize
import com.evneren.perdana4d.base.BaseDialogFragment
import com.evneren.perdana4d.server.response.Announcements
import io.reactivex.rxjava3.core.Observable
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Dialog that pages through the announcements of the home data, one AnnouncementDetailFragment a
 * page, with the "don't show again today" check box.
 */
class AnnouncementFragment : BaseDialogFragment<AnnouncementBinding>() {

    companion object {
        fun newInstance(announcements: ArrayList<Announcements>) = AnnouncementFragment().apply {
            arguments = Bundle().apply { putParcelableArrayList("LIST", announcements) }
        }
    }

    private val viewModel: AnnouncementsViewModel by viewModel()
    private val announcements = createState<ArrayList<Announcements>>()
    private val dismissToggles = createEvent<Boolean>()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        AnnouncementBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        arguments?.getParcelableArrayList<Announcements>("LIST")?.let { announcements.onNext(it) }
    }

    override fun onStart() {
        super.onStart()
        setDialogSize(90, 80)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(viewModel)
        viewModel.bindInputs(object : AnnouncementsViewModel.AnnouncementsInputs {
            override val onAnnouncements: Observable<ArrayList<Announcements>> get() = announcements
            // Visibility and unread count never emit from this screen, because Observable.never()
            // sends no item and never completes.
            override val onVisibility: Observable<Boolean> get() = Observable.never()
            override val onUnreadCount: Observable<Int> get() = Observable.never()
            override val onDismissToggled: Observable<Boolean> get() = dismissToggles
            override val session: LifecycleAutoDispose get() = disposeBag
        })
        observe(viewModel.getAnnouncementOutputs().announcements) { list ->
            val pages = TabFragmentAdapter(childFragmentManager, lifecycle)
            list.forEach { pages.addFragment { AnnouncementDetailFragment.newInstance(it) } }
            binding.pager.adapter = pages
        }
        binding.checkBox.setOnCheckedChangeListener { _, checked -> dismissToggles.onNext(checked) }
        binding.closeImageView.click(disposeBag) { dismiss() }
    }
}

/*
 * Shows a sized dialog listing partnerships passed in as a parcelable argument list, and forwards
 * close and item clicks to PartnershipViewModel. The list moves from the arguments into
 * partnershipsHolder in onCreate and is handed to the view model as its partnerships input. It
 * comes back through listOutputs to the adapter that inflateBinding attached to the recycler. The
 * openLink output starts an ACTION_VIEW intent for the URL, while closeFragment dismisses the
 * dialog.
 */
package app.promo

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.PartnershipAdapter
import app.binding.PartnershipBinding
import app.decoration.SpacingItemDecoration
import app.home.PartnershipViewModel
import app.util.LifecycleAutoDispose
import app.util.clicksThrottle
import app.util.emptySubject
import app.util.setDialogSize
import app.util.subjectOf
import com.evneren.perdana4d.base.BaseDialogFragment
import com.evneren.perdana4d.server.response.Partnership
import io.reactivex.rxjava3.core.Observable
import org.koin.androidx.viewmodel.ext.android.viewModel

class PartnershipFragment : BaseDialogFragment<PartnershipBinding>() {

    companion object Factory {

        private const val LIST = "LIST"

        fun newInstance(partnershipList: ArrayList<Partnership>) = PartnershipFragment().apply {
            arguments = Bundle().apply { putParcelableArrayList(LIST, partnershipList) }
        }
    }

    private val viewModel: PartnershipViewModel by viewModel()
    /**
     * Filled in onCreate, which runs before onViewCreated passes this subject to the view model as
     * the partnerships input.
     */
    private var partnershipsHolder = emptySubject<ArrayList<Partnership>>()
    private val adapterHolder = subjectOf(PartnershipAdapter())

    private fun bindViewModel() {

        val binding = binding

        viewModel.setInputs(
            object : PartnershipViewModel.Inputs {
                override val navigator: LifecycleAutoDispose
                    get() = disposeBag

                override val closeClicks: Observable<Unit>
                    get() = binding.closeImageView.clicksThrottle()

                // Row positions come from the adapter's positionClicks stream; the !! throws if
                // the holder has no adapter.
                override val itemClicks: Observable<Int>
                    get() = adapterHolder.value!!.positionClicks

                override val partnerships: Observable<ArrayList<Partnership>>
                    get() = partnershipsHolder
            }
        )
    }

    private fun bindClicks() {
        val outputs = viewModel.outputs
        subscribeTo(outputs.openLink) { openLink(it) }
        subscribeTo(outputs.closeFragment) { closeFragment(it) }
    }

    private fun openLink(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun closeFragment(unit: Unit) {
        dismiss()
    }

    private fun bindPartnerships() {
        subscribeTo(viewModel.listOutputs.partnerships) {
            addPartnerships(it)
        }
    }

    private fun addPartnerships(list: ArrayList<*>) {
        adapterHolder.value?.setItems(list)
    }

    private fun setupView() {
        // The overload taking the view model is not declared in this class, and it runs before the
        // inputs are set.
        bindViewModel(viewModel)
        bindViewModel()
        bindPartnerships()
        bindClicks()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = PartnershipBinding.inflate(inflater, container, false).apply {
        this.recyclerView.apply {
            addItemDecoration(SpacingItemDecoration(3, 38))
            adapter = this@PartnershipFragment.adapterHolder.value
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { bundle ->
            val partnerships = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelableArrayList(LIST, Partnership::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelableArrayList<Partnership>(LIST)
            }
            partnerships?.let {
                partnershipsHolder.onNext(it)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, after super.onStart, so the dialog window exists when it is resized
        // with 90 and 70 as the width and height percentages.
        val percentWidth = 90
        val percentHeight = 70
        setDialogSize(percentWidth, percentHeight)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }
}

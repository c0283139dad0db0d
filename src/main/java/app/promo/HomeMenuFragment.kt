/*
 * Shows a dialog whose title comes from the view model's randomNumber stream and whose list is
 * filled from its hotRandomNumbers stream. Three view clicks and two trigger streams are handed to
 * HotRandomNumberViewModel as inputs. onViewCreated first attaches the held adapter to the
 * recycler. setupView then binds the inputs and subscribes to both output groups, and only after
 * that does Unit go into startTrigger, so the first refresh reaches a view model that already has
 * its inputs. Either navigation output launches an activity and then dismisses the dialog.
 */
package app.promo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.HomeMenuAdapter
import app.binding.TwoButtonRecyclerBinding
import app.home.HotRandomNumberViewModel
import app.util.LifecycleAutoDispose
import app.util.clicksThrottle
import app.util.launchActivity
import app.util.subjectOf
import app.util.toActivity
import com.evneren.perdana4d.base.BaseDialogFragment
import com.evneren.perdana4d.base.BaseWebViewActivity
import com.evneren.perdana4d.base.BaseWebViewModel
import com.evneren.perdana4d.module.main.ui.activity.BlogActivity
import io.reactivex.rxjava3.core.Observable
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeMenuFragment : BaseDialogFragment<TwoButtonRecyclerBinding>() {

    companion object Factory {

        fun newInstance() = HomeMenuFragment().apply {
            arguments = bundleOf()
        }
    }

    private val viewModel: HotRandomNumberViewModel by viewModel()
    /**
     * Created along with the fragment, so the same adapter is attached in setupRecycler and fed in
     * addItems; if the holder has no value, addItems does nothing.
     */
    private val adapterHolder = subjectOf(HomeMenuAdapter())

    private fun bindViewModel() {
        // Local copy of the binding captured by the anonymous inputs object; each read of a click
        // getter builds a new throttled stream on that view.
        val binding = binding

        viewModel.bindInputs(
            object : HotRandomNumberViewModel.HotRandomNumberInputs {
                override val session: LifecycleAutoDispose
                    get() = disposeBag

                override val refreshClicks: Observable<Unit>
                    get() = startTrigger

                override val retryClicks: Observable<Unit>
                    get() = retryTrigger


                override val reloadClicks: Observable<Unit>
                    get() = binding.blogButton.clicksThrottle()

                override val generateClicks: Observable<Unit>
                    get() = binding.randomImageView.clicksThrottle()

                override val dreamLibraryClicks: Observable<Unit>
                    get() = binding.dreamLibraryButton.clicksThrottle()
            }
        )
    }

    private fun bindEvents() {
        val outputs = viewModel.getWebViewOutputs()
        subscribeTo(outputs.webViewModel) { openWebView(it) }
        subscribeTo(outputs.reloadEvent) { openBlog(it) }

    }

    private fun openWebView(model: BaseWebViewModel) {
        toActivity(BaseWebViewActivity::class) {
            putExtra("OBJECT", model)
        }
        dismiss()
    }

    private fun openBlog(unit: Unit) {
        launchActivity(BlogActivity::class)
        dismiss()
    }

    private fun bindListState() {
        val binding = binding
        viewModel.getHotNumberOutputs().apply {
            subscribeTo(randomNumber) { showTitle(binding, it) }
            subscribeTo(hotRandomNumbers) { addItems(it) }
        }
    }

    private fun showTitle(binding: TwoButtonRecyclerBinding, title: String) {
        binding.textView.text = title
    }

    private fun addItems(listItem: ArrayList<*>) {
        adapterHolder.value?.setItems(listItem)
    }

    private fun setupRecycler() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Turns off splitting touches across child views, so two list rows cannot be pressed
            // at the same time.
            isMotionEventSplittingEnabled = false
            adapter = adapterHolder.value
        }
    }

    private fun setupView() {
        // The overload taking the view model is not declared in this class, and it runs before
        // this class binds its own inputs and outputs.
        bindViewModel(viewModel)
        bindViewModel()
        bindListState()
        bindEvents()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TwoButtonRecyclerBinding {
        return TwoButtonRecyclerBinding.inflate(inflater, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecycler()
        setupView()

        startTrigger.onNext(Unit)
    }
}

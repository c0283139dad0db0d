/*
 * Shows a single lottery result. The LotteryData given to newInstance travels through the fragment
 * arguments, is read back in onCreate and pushed into the lotteryData subject, which the fragment
 * hands to LotteryViewModel as an input. The view model's lottery data output then fills the
 * header views and refills two PrizeAdapter lists. onCreate runs before the view exists, so the
 * subject may already hold data when onViewCreated attaches adapters, binds inputs, observes the
 * output and finally calls createOutputs.
 */
package app.lottery

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.PrizeAdapter
import app.bet.LotteryViewModel
import app.binding.LotteryResultBinding
import app.util.StateSubject
import app.util.LifecycleAutoDispose
import app.util.accept
import app.util.StateFactory
import com.evneren.perdana4d.base.BaseFragment
import com.evneren.perdana4d.server.response.LotteryData
import org.koin.androidx.viewmodel.ext.android.viewModel

class LotteryResultFragment : BaseFragment<LotteryResultBinding>() {

    companion object {
        /**
         * Stores data under the "OBJECT" key, which onCreate reads back, so the two must change
         * together.
         */
        fun newInstance(data: LotteryData): LotteryResultFragment {
            val args = Bundle()
            args.putParcelable("OBJECT", data)
            val fragment = LotteryResultFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModel: LotteryViewModel by viewModel()
    /**
     * Filled only by onCreate, and it stays without a value when no valid argument arrives.
     */
    private val lotteryData = StateFactory.create<LotteryData>()
    /**
     * setupAdapters attaches these same adapter instances, and each emission refills them, so an
     * update swaps the items, not the adapters.
     */
    private val participationAdapter = StateFactory.createDefault(PrizeAdapter())
    private val consolidationAdapter = StateFactory.createDefault(PrizeAdapter())

    private fun setViewModelCallbacks() {
        viewModel.bind(object : LotteryViewModel.Input {
            override fun getBaseState(): LifecycleAutoDispose =
                this@LotteryResultFragment.disposeBag

            override fun getLotteryRequests(): StateSubject<LotteryData> =
                lotteryData
        })
    }

    private fun loadData() {
        viewModel.createOutputs()
    }

    private fun observeLotteryData() {
        val binding = binding
        // Each emission rewrites every header field and replaces both prize lists. The safe call
        // skips a list whose adapter state is empty.
        observe(viewModel.createState().getLotteryData()) {
            binding.image.setImageURI(it.imgUrl)
            binding.title.text = it.name
            binding.date.text = it.date
            binding.number1.text = it.number1
            binding.number2.text = it.number2
            binding.number3.text = it.number3
            participationAdapter.value?.setItems(it.participationPrize)
            consolidationAdapter.value?.setItems(it.consolidationPrize)
        }
    }

    private fun setupAdapters() {
        val binding = binding
        binding.participationList.adapter = participationAdapter.value
        binding.consolidationList.adapter = consolidationAdapter.value
    }

    private fun initialize() {
        // Inputs are bound and the output is observed before loadData, so the observer is
        // registered by the time createOutputs is called.
        observeViewModel(viewModel)
        setViewModelCallbacks()
        observeLotteryData()
        loadData()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): LotteryResultBinding {
        return LotteryResultBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the lottery passed by newInstance and publishes it for the view model.
        arguments?.let {
            // API 33 has a typed getParcelable. Older releases use the untyped one, and the safe
            // cast turns a value of any other type into null.
            val data = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("OBJECT", LotteryData::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("OBJECT") as? LotteryData
            }
            if (data != null) {
                lotteryData.accept(data)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapters()
        initialize()
    }
}

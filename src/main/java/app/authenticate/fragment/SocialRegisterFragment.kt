/*
 * A dialog fragment for a social sign-up. It takes a SocialRegisterModel from its arguments and
 * feeds it, together with click streams and subjects, to SocialRegisterViewModel as inputs, then
 * shows what the view model emits. onViewCreated binds the inputs and subscribes to the outputs
 * before it emits startTrigger, so everything is wired when the currency request fires. A spinner
 * emission opens a picker activity. A dismiss emission closes the dialog, starts the splash screen
 * and finishes the host activity.
 */
package app.authenticate.fragment

import io.reactivex.rxjava3.core.Observable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.CommonUtils
import app.util.LifecycleAutoDispose
import app.util.singleClick
import app.util.stateSubject
import app.binding.ButtonSpinnerBinding
import app.register.SocialRegisterViewModel
import com.evneren.perdana4d.base.BaseDialogFragment
import com.evneren.perdana4d.base.SpinnerModel
import com.evneren.perdana4d.common.activity.SpinnerPickerActivity
import com.evneren.perdana4d.module.authenticate.model.SocialRegisterModel
import com.evneren.perdana4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.perdana4d.server.response.Currency
import app.util.EventSubject
import app.util.StateSubject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SocialRegisterFragment : BaseDialogFragment<ButtonSpinnerBinding>() {

    companion object {
        fun newInstance(socialRegisterModel: SocialRegisterModel): SocialRegisterFragment {
            return SocialRegisterFragment().apply {
                // The "OBJECT" key must match the key that onCreate reads back.
                arguments = Bundle().apply { putParcelable("OBJECT", socialRegisterModel) }
            }
        }
    }

    private val viewModel: SocialRegisterViewModel by viewModel()
    /**
     * Holds the model unpacked from the arguments and is handed to the view model as
     * onSocialModel. It stays without a value if the argument is absent or of another type.
     */
    private val socialRegisterSubject = stateSubject<SocialRegisterModel>()
    private val countryIndexSubject = stateSubject<Int>()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = ButtonSpinnerBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // On API 33 and above the typed lookup is used. Older versions use the deprecated
            // untyped lookup plus a safe cast, so a wrong type gives null instead of throwing.
            val socialRegisterData: SocialRegisterModel? =
                    if (Build.VERSION.SDK_INT >= 33) it.getParcelable("OBJECT", SocialRegisterModel::class.java)
                    else @Suppress("DEPRECATION") it.getParcelable<Parcelable>("OBJECT") as? SocialRegisterModel

            // Only a non-null model is pushed, so the subject never receives null.
            socialRegisterData?.let(socialRegisterSubject::onNext)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initialFragment()
        // Emitted after initialFragment, so the view model inputs and this fragment's output
        // subscriptions already exist when the trigger fires.
        startTrigger.onNext(Unit)
    }

    private fun initialFragment() {
        this.bindViewModel(viewModel)

        bindViewModelInputs()
        observeCurrency()
        observeSpinnerEvents()
    }

    private fun bindViewModelInputs() {
        viewModel.bind(object : SocialRegisterViewModel.SocialRegisterInputs {
            override fun getMessage(): LifecycleAutoDispose = disposeBag

            // Clicks on the confirm button and the country spinner become the view model's
            // continue and spinner-request streams.
            override fun onContinue(): Observable<Unit> = binding.confirmButton.singleClick()
            override fun onSpinnerRequest(): Observable<Unit> = binding.countrySpinner.singleClick()

            override fun onCurrencyInit(): EventSubject<Unit> = startTrigger
            override fun onCurrencyPicked(): StateSubject<Int> = countryIndexSubject
            override fun onSocialModel(): StateSubject<SocialRegisterModel> = socialRegisterSubject
        })
    }

    private fun observeSpinnerEvents() {
        val outputs = viewModel.spinnerOutput()
        bindSubscription(outputs.spinnerFlow(), ::openSpinnerPicker)
        bindSubscription(outputs.dismissFlow(), ::navigateToSplashAndFinish)
    }

    private fun openSpinnerPicker(model: SpinnerModel) {
        CommonUtils.startActivityFromFragment(this, SpinnerPickerActivity::class) {
            putExtra("OBJECT", model)
        }
    }

    /**
     * The unit parameter exists only to match the subscription callback. The host activity is
     * finished after the splash screen is launched from it.
     */
    private fun navigateToSplashAndFinish(unit: Unit) {
        dismiss()
        CommonUtils.startActivity(this, CustomSplashScreenActivity::class)
        requireActivity().finish()
    }

    private fun observeCurrency() {
        bindSubscription(viewModel.currencyOutput().currencyFlow(), ::showCountry)
    }

    private fun showCountry(currency: Currency) {
        // Only the currency's country text is shown in the spinner field.
        binding.countrySpinner.setEditTextText(currency.country)
    }
}

/*
 * Shows a dialog described by a CommonDialogModel. newInstance stores the model in the arguments
 * under "OBJECT", onCreate reads it back into modelState, and onViewCreated, which runs later,
 * fills the title, subtitle, buttons and icon from that state. Each button click runs the model's
 * matching callback, if there is one, and then dismisses the dialog.
 */
package app.base

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evneren.perdana4d.base.BaseDialogFragment
import com.evneren.perdana4d.common.model.CommonDialogModel
import app.binding.CommonDialogBinding
import app.util.createStateSubject
import app.util.onClick
import app.util.setVisible

class CommonDialogFragment : BaseDialogFragment<CommonDialogBinding>() {

    companion object {
        /**
         * The model goes through the arguments Bundle, so it is still available when the system
         * recreates the fragment.
         */
        fun newInstance(commonDialogModel: CommonDialogModel): CommonDialogFragment {
            val args = Bundle()
            val fragment = CommonDialogFragment()
            args.putParcelable("OBJECT", commonDialogModel)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays empty when the arguments hold no CommonDialogModel. In that case the views keep their
     * inflated layout, and the buttons only dismiss.
     */
    private val modelState = createStateSubject<CommonDialogModel>()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): CommonDialogBinding {
        return CommonDialogBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // API 33 and above use the typed getParcelable. Older versions use a safe cast, which
            // gives null instead of throwing when the stored object has another type.
            val model =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getParcelable("OBJECT", CommonDialogModel::class.java)
                } else {
                    getParcelable<Parcelable>("OBJECT") as? CommonDialogModel
                }
            model?.let {
                modelState.onNext(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        modelState.value?.let { model ->
            binding.titleLabel.text = model.title
            // Each label and button is shown only when its text is neither null nor empty.
            binding.titleLabel.setVisible(!model.title.isNullOrEmpty())

            binding.subTitleLabel.text = model.subTitle
            binding.subTitleLabel.setVisible(!model.subTitle.isNullOrEmpty())

            binding.positiveButton.text = model.positiveButtonLabel
            binding.positiveButton.setVisible(!model.positiveButtonLabel.isNullOrEmpty())

            binding.negativeButton.text = model.negativeButtonLabel
            binding.negativeButton.setVisible(!model.negativeButtonLabel.isNullOrEmpty())

            binding.iconImageView.setVisible(model.iconId != null)
            binding.iconImageView.setImageDrawable(
                model.iconId?.let { appRepository.getDrawable(it) }
            )
        }

        binding.positiveButton.onClick(disposeBag) { onPositiveClick(it) }

        binding.negativeButton.onClick(disposeBag) { onNegativeClick(it) }
    }

    private fun onPositiveClick(view: View) {
        // The callback runs before dismiss, and dismiss happens even when the model or the
        // callback is null.
        modelState.value?.positiveCallback?.invoke()
        dismiss()
    }

    private fun onNegativeClick(view: View) {
        modelState.value?.negativeCallback?.invoke()
        dismiss()
    }
}

/*
 * Dialog that shows the detail rows of one AData record, passed in the fragment arguments under
 * the "OBJECT" key. newInstance stores the record, and onCreate reads it back and publishes it to
 * a state subject. onViewCreated then rebuilds the content layout from that subject's current
 * value. The order matters: the value must be published in onCreate, before the view exists, or no
 * rows are added and the OK button gets no action.
 */
package app.lottery

import app.binding.DataDetailBinding
import app.util.createStateSubject
import app.util.formatDecimalOrDash
import app.util.setOnClickAction
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.BaseDialogFragment
import com.evneren.perdana4d.server.response.AData
import app.util.StateSubject

class DataDetailFragment : BaseDialogFragment<DataDetailBinding>() {

    companion object {
        fun newInstance(data: AData?): DataDetailFragment {
            return DataDetailFragment().apply {
                arguments = Bundle().apply { putParcelable("OBJECT", data) }
            }
        }
    }

    private val dataState: StateSubject<AData> = createStateSubject()

    private fun addInfoRow(text: String) {
        val textView = TextView(packageContext).apply {
            setPadding(0, 0, 0, connectivityChecker.dpToPx(4.0f))
            setTextColor(appRepository.getColor(R.color.info_row_text))
            textSize = 14f
            setTypeface(null, Typeface.BOLD)
            gravity = Gravity.CENTER
            this.text = text
        }
        binding.contentLayout.addView(textView)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DataDetailBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The branch is chosen by AData's own class, not by what the bundle holds. Whatever
            // comes out is cast to AData, so a missing or mismatched argument yields null and
            // nothing is published.
            val data = when (AData::class) {
                String::class -> it.getString("OBJECT")
                Int::class -> it.getInt("OBJECT", 0)
                Double::class -> it.getDouble("OBJECT", 0.0)
                Boolean::class -> it.getBoolean("OBJECT", false)
                else -> {
                    if (Parcelable::class.java.isAssignableFrom(AData::class.java)) {
                        // API 33 adds the typed getParcelable; older levels use the untyped call
                        // followed by a safe cast.
                        if (Build.VERSION.SDK_INT >= 33)
                            it.getParcelable("OBJECT", AData::class.java)
                        else
                            (it.getParcelable<Parcelable>("OBJECT") as? AData)
                    } else null
                }
            } as? AData
            data?.let { dataState.onNext(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cleared first so rows are not duplicated when the view is created again for the same
        // fragment.
        binding.contentLayout.removeAllViews()

        dataState.value?.let { data ->
            listOf(
                "A" to data.a6,
                "ABC" to data.abc,
                "A1" to data.a1,
                "A2" to data.a2,
                "A3" to data.a3,
                "A4" to data.a4,
                "A5" to data.a5
            ).forEach { (label, value) ->
                value?.takeIf { it.length > 0 }?.let {
                    addInfoRow("$label - ${it.formatDecimalOrDash()}")
                }
            }

            binding.okButton.setOnClickAction { dismiss() }
        }
    }
}

/*
 * Builds ValidateModel values from a boolean, checks whether a list of validation subjects
 * contains an error, and maps a model to a ValidateLabel for display. The top-level functions
 * carry the logic, and the extensions and the ValidateUtils object delegate to them. Error text
 * comes from errorString first, then from the string resource id.
 */
package app.util

import android.content.Context
import androidx.fragment.app.Fragment
import app.validation.ValidateState
import com.evneren.perdana4d.R
import com.evneren.perdana4d.util.ValidateLabel
import com.evneren.perdana4d.util.ValidateModel
import io.reactivex.rxjava3.subjects.BehaviorSubject

/** Create a ValidateModel in SUCCESS or ERROR state. */
fun createValidateModel(
   bool: Boolean,
   errorString: String? = null,
   errorStringRes: Int? = null,
): ValidateModel {
   return ValidateModel(
      validateState = if (bool) ValidateState.SUCCESS else ValidateState.ERROR,
      errorString = errorString,
      errorStringRes = errorStringRes,
   )
}

/** True if all given subjects have non-ERROR state. */
fun isAllValid(arrayListOf: ArrayList<BehaviorSubject<ValidateModel>>): Boolean {
   // A subject that has not yet emitted counts as valid, and an empty list returns true.
   return arrayListOf.find { it.value?.validateState() == ValidateState.ERROR } == null
}

/** Map ValidateModel to ValidateLabel (NONE/SUCCESS -> no message, ERROR -> message and typeRes). */
fun Context.toValidateLabel(validateModel: ValidateModel): ValidateLabel {
   return when (validateModel.validateState()) {
      ValidateState.NONE, ValidateState.SUCCESS -> ValidateLabel(null, null, false)
      ValidateState.ERROR -> ValidateLabel(
         errorMessage = when {
            // A non-empty errorString wins; otherwise the resource id is resolved. An ERROR model
            // with neither gives a null message.
            validateModel.errorString().isNullOrEmpty().not() -> validateModel.errorString()
            else -> validateModel.errorStringRes()?.let { getString(it) }
         },
         typeRes = R.color.error,
         isError = true,
      )
   }
}

/** Same as [toValidateLabel] for Fragment (getString in Fragment). */
fun Fragment.toValidateLabelFor(validateModel: ValidateModel): ValidateLabel {
   return when (validateModel.validateState()) {
      ValidateState.NONE, ValidateState.SUCCESS ->
         ValidateLabel(null, null, false)

      ValidateState.ERROR -> ValidateLabel(
         errorMessage = when {
            validateModel.errorString().isNullOrEmpty().not() -> validateModel.errorString()
            else -> validateModel.errorStringRes()?.let { getString(it) }
         },
         typeRes = R.color.error,
         isError = true,
      )
   }
}

/**
 * These aliases all delegate to the two mapping functions above, so any behaviour change belongs
 * there.
 */
fun ValidateModel.toValidateLabel(context: Context): ValidateLabel = context.toValidateLabel(this)
fun Fragment.getValidateLabel(validateModel: ValidateModel): ValidateLabel = toValidateLabelFor(validateModel)
fun Fragment.getValidateState(validateModel: ValidateModel): ValidateLabel = toValidateLabelFor(validateModel)

object ValidateUtils {
   fun createValidateModel(bool: Boolean, errorString: String? = null, errorStringRes: Int? = null): ValidateModel =
      app.util.createValidateModel(bool, errorString, errorStringRes)
   // No resource id is passed, so an ERROR label from this model relies only on errorString.
   fun toValidateModel(bool: Boolean, errorString: String? = null): ValidateModel = createValidateModel(bool, errorString)
   fun isAllValid(arrayListOf: ArrayList<BehaviorSubject<ValidateModel>>): Boolean = app.util.isAllValid(arrayListOf)
   fun toValidateLabel(context: Context, validateModel: ValidateModel): ValidateLabel = context.toValidateLabel(validateModel)
   // As a member extension, this can only be called inside a ValidateUtils scope, for example
   // with(ValidateUtils) { ... }.
   fun Fragment.getValidateLabel(validateModel: ValidateModel): ValidateLabel = toValidateLabelFor(validateModel)
}

package com.evneren.perdana4d.util

import app.validation.ValidateState

/** The outcome of checking one input: its state and the error to show, as text or a string id. */
class ValidateModel(
   private val validateState: ValidateState,
   private val errorString: String?,
   private val errorStringRes: Int?,
) {
   fun validateState(): ValidateState = validateState
   fun errorString(): String? = errorString
   fun errorStringRes(): Int? = errorStringRes
}

package com.evneren.perdana4d.util

/** What an input shows under itself: the message, its colour resource id and whether it shows. */
data class ValidateLabel(
   val errorMessage: String?,
   val typeRes: Int?,
   val isError: Boolean,
) {
   val label: String? get() = errorMessage
   val message: String? get() = errorMessage
   val labelColor: Int? get() = typeRes
   val isShow: Boolean get() = isError
   val showError: Boolean get() = isError
}

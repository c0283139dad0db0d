package app.util

import android.app.DatePickerDialog
import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

interface DateSelectedListener {
   fun onDateSelected(time: Long)
}

/**
 * Opens a date picker set to the given "yyyy-MM-dd" date, or today when it is blank or unreadable.
 * The picked date goes to the callback in epoch seconds, the unit formatDate reads.
 */
fun showDatePicker(context: Context, label: String?, callback: LongCallback, isFutureDateAllowed: Boolean = true) {
   val calendar = Calendar.getInstance()
   label?.let { runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(it) }.getOrNull() }?.let { calendar.time = it }
   val dialog = DatePickerDialog(
      context,
      { _, year, month, day ->
         calendar.set(year, month, day)
         callback.onTime(calendar.timeInMillis / 1000)
      },
      calendar.get(Calendar.YEAR),
      calendar.get(Calendar.MONTH),
      calendar.get(Calendar.DAY_OF_MONTH),
   )
   if (!isFutureDateAllowed) {
      dialog.datePicker.maxDate = System.currentTimeMillis()
   }
   dialog.show()
}

fun showDatePicker(context: Context, label: String?, listener: DateSelectedListener, isFutureDateAllowed: Boolean = true) =
   showDatePicker(context, label, object : LongCallback {
      override fun onTime(value: Long) = listener.onDateSelected(value)
   }, isFutureDateAllowed)

fun showDatePickerDialog(context: Context, label: String?, callback: LongCallback) = showDatePicker(context, label, callback)
fun Context.showPickerDialog(label: String?, callback: LongCallback) = showDatePicker(this, label, callback)

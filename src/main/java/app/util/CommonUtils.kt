/*
 * General helpers: choosing between two values, counting the distinct orderings of a string's
 * characters, logging with the caller's file, method and line, and starting an activity. The
 * activity extensions build an explicit Intent for the class, apply the optional configuration
 * lambda to it, then launch it.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

fun <T> select(predicate: Boolean, second: T, third: T): T {
   return if (predicate) second else third
}

/**
 * Every ordering is generated into the list, then duplicates are dropped through a HashSet. For
 * example, "aab" yields 6 strings but only 3 distinct ones. An empty string yields 0, because
 * permute adds nothing when length is 0.
 */
fun countPermutations(text: String): Int {
   val array = ArrayList<String>()
   val length = text.length
   val charArray = CharArray(length)

   for (i in 0 until length) {
      charArray[i] = text[i]
   }

   permute(charArray, length, array)
   val uniquePermutations = HashSet(array)
   return ArrayList(uniquePermutations).size
}

fun isNotNull(obj: Any?): Boolean {
   return obj != null
}

fun Any?.logDebug(tag: String? = "", message: String? = "logit", canShowStack: Boolean = true) {
   val trace = Thread.currentThread().stackTrace
   // The frame is taken at a fixed depth of 4, so the location reported depends on the exact call
   // chain leading into this function.
   val element = trace[4]
   val str = if (canShowStack) {
      "[" + element.fileName + ":" + element.methodName + ":" + element.lineNumber + "]"
   } else {
      ""
   }
   // message is used as the log tag; tag and the receiver's toString() go into the logged text.
   Log.d(message, "$str $tag $this")
}

/**
 * Each index is swapped into the last slot, the shorter prefix is handled recursively, and the
 * swap is then undone so the array is restored before the next i. n characters give n! strings.
 */
private fun permute(charArray: CharArray, length: Int, array: ArrayList<String>) {
   if (length == 1) {
      array.add(String(charArray))
   } else {
      for (i in 0 until length) {
         swapChars(charArray, i, length - 1)
         permute(charArray, length - 1, array)
         swapChars(charArray, i, length - 1)
      }
   }
}

private fun swapChars(charArray: CharArray, index1: Int, index2: Int) {
   val temp = charArray[index1]
   charArray[index1] = charArray[index2]
   charArray[index2] = temp
}

fun <T : AppCompatActivity> Context.startActivity(activityClass: KClass<T>, options: (Intent.() -> Unit)? = null) {
   val intent = Intent(this, activityClass.java)
   // The lambda runs with the intent as its receiver, so extras or flags can be set before launch.
   options?.invoke(intent)
   startActivity(intent)
}

fun <T : AppCompatActivity> Fragment.startActivityFromFragment(activityClass: KClass<T>, options: (Intent.() -> Unit)? = null) {
   val intent = Intent(activity, activityClass.java)
   options?.invoke(intent)
   startActivity(intent)
}

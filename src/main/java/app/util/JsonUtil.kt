package app.util

import com.google.gson.Gson

/** The one shared Gson instance. */
object JsonUtil {
   val gson = Gson()

   fun gson(): Gson = gson
   fun getInstance(): Gson = gson
}

package app.util

import com.google.gson.Gson

object JsonUtil {
   private val gson = Gson()

   fun gson(): Gson = gson
}

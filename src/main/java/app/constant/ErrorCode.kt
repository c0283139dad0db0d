package app.constant

/** Status codes that ErrorHandler tells apart; NO_INTERNET is the 502 that BaseViewModel shows as no connection. */
enum class ErrorCode(val code: Int) {
   SESSION_EXPIRED(401),
   TIME_OUT(408),
   VALIDATE(422),
   NO_INTERNET(502),
   MAINTENANCE(503),
   PARSING(-2),
   UNKNOWN(-1),
}

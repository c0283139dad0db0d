package android.dispatch

import coroutine.Delay
import coroutine.MainCoroutineDispatcher

/**
 * Dispatcher backed by [android.os.Handler]
 */
sealed class HandlerDispatcher : MainCoroutineDispatcher(), Delay

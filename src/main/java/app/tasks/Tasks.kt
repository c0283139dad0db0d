package app.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Await the result of a [Task] without blocking
 * If the task completes normally return the result associated with the task
 * if it completes with an exception the exception is thrown
 * if the task was cancelled a [CancellationException] is thrown
 */
suspend fun <T> Task<T>.await(): T {
    // No token source is passed, so cancelling the caller never cancels the task.
    return awaitImpl(this, null)
}

/**
 * Implementation for `await()` methods
 * If [cancel] is given, it is cancelled when the awaiting coroutine is cancelled
 */
private suspend fun <T> awaitImpl(
    task: Task<T>,
    cancel: CancellationTokenSource?
): T = when {
    task.isComplete -> {
        /*
        When the task is complete we can shortcut.
        Unfortunately we cannot just try to shortcut when it is not complete,
        since the Task may complete between the call to `isComplete` and
        `addOnCompleteListener`
        */
        task.exception?.let { throw it }
        when {
            // Reached only with no exception, so a failure is never reported as a cancellation.
            task.isCanceled -> throw CancellationException("Task $task was cancelled normally.")
            else -> task.result
        }
    }

    else -> suspendCancellableCoroutine { continuation ->

        //Register a listener to get the completion value
        task.addOnCompleteListener(DirectExecutor) {
            // Get the exception is any
            val exception = task.exception
            when {
                // if exception is null then the task "completedNormally" so resume normally
                // with either the cancelled return value or the actual result
                exception == null -> when {
                    // Cancelling the continuation makes the caller see a CancellationException, as
                    // on the completed-task path.
                    task.isCanceled -> continuation.cancel()
                    else -> continuation.resume(task.result)
                }

                // otherwise resume exceptionally
                else -> continuation.resumeWithException(exception)
            }
        }
        // Immediately attach the cancel source listener
        // this will possibly cancel the cancellation token source, but that's ok
        // since the task is already complete anyway
        cancel?.let {
            // Cancelling the awaiting coroutine cancels the given source; skipped when cancel is
            // null, as from await().
            continuation.invokeOnCancellation(CancelSourceListener(cancel)::cancelSource)
        }
    }
}

/**
 * Continuation Listener that cancels a [CancellationTokenSource]
 */
private class CancelSourceListener(private val source: CancellationTokenSource) {
    /**
     * The cancellation cause is ignored; any cancellation cancels the source.
     */
    fun cancelSource(e: Throwable?) = source.cancel()
}

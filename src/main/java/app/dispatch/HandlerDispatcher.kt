/*
 * Coroutine dispatcher that sends every block to WorkerScheduler with the handler configuration.
 */
package app.dispatch

import app.concurrency.checkParallelism
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

internal object HandlerDispatcher : CoroutineDispatcher() {

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        WorkerScheduler.dispatchTask(block, DispatcherConfig.handler, false)
    }

    override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        parallelism.checkParallelism()
        // Requests below maxParallelism get the base class's limited view; any equal or larger
        // value returns this same dispatcher.
        return if (parallelism < DispatcherConfig.maxParallelism) super.limitedParallelism(parallelism) else this
    }
}

package app.tasks

import java.util.concurrent.Executor

/**
 * An [Executor] that simply runs the runnable directly
 * This is used internally by [await] to avoid having to move
 * to a different thread to complete the coroutine returned by
 * [await]
 */
internal object DirectExecutor : Executor {
    /**
     * Runs the listener on the thread that completes the task, with no hop.
     */
    override fun execute(command: Runnable) = command.run()
}

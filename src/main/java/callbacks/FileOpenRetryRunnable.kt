package callbacks

import app.dispatch.TaskRunner

/**
 * kind selects the branch. 1 is the middle page's file action retried after the storage
 * permission: the same open as its first try (TaskRunner's middle-page branch).
 */
class FileOpenRetryRunnable(val kind: Int, val target: Any?, val payload: Any?) : Runnable {

    override fun run() {
        when (kind) {
            1 -> TaskRunner(2, target, payload).run()
        }
    }
}

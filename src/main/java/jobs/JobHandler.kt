package jobs

import work.WorkItem

/** Hears that the work of a request is done (what it then does is not in the tree). */
class JobHandler {
    companion object {
        @JvmStatic
        fun onWorkDone(handler: JobHandler, request: WorkItem.Request, item: WorkItem) {
        }
    }
}

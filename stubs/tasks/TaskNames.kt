// Play services' Task API (served: play-services-tasks) under the short names the merged listener
// classes use: the task, its completion source, a continuation and a completion listener.
package tasks

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

typealias PendingTask<T> = Task<T>
typealias ResultSource<T> = TaskCompletionSource<T>
typealias AnimationCallback<T> = Continuation<T, Any?>
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias CompletionCallback<T, R> = OnCompleteListener<T>

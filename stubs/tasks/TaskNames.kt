// Play services' Task API (served: play-services-tasks) under the short names the merged listener
// classes use: the task, its completion source, a completion listener and a continuation.
package tasks

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

typealias PendingTask<T> = Task<T>
typealias ResultSource<T> = TaskCompletionSource<T>
typealias AnimationCallback<T> = OnCompleteListener<T>
typealias CompletionCallback<T, R> = Continuation<T, R>

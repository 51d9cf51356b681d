/*
 * Hands a wallpaper URI from a callback to a waiting thread: it stores the URI in the shared ref,
 * then releases the semaphore that thread is blocked on.
 */
package ch.android.launcher

import android.net.Uri

import java.util.concurrent.Semaphore

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class UriResultCallback(
    private val uriRef: Ref.ObjectRef<Uri>,
    private val semaphore: Semaphore
) :
    Lambda<Unit>(1), (Uri) -> Unit {
    override fun invoke(wallpaperUri: Uri) {
        // Written before release, so the thread returning from acquire sees the new value.
        uriRef.element = wallpaperUri
        semaphore.release()
    }
}

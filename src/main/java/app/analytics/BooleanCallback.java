/*
 * Turns an HTTP listener's outcome into a Boolean resume of a coroutine continuation: failure
 * resumes it with false and success with true.
 */
package app.analytics;

import app.http.HttpListener;

import kotlin.coroutines.Continuation;

public final class BooleanCallback implements HttpListener {
    public final Continuation<Boolean> continuation;

    public BooleanCallback(Continuation<Boolean> continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onFailure() {
        Boolean bool = Boolean.FALSE;
        this.continuation.resumeWith(bool);
    }

    @Override
    public final void onSuccess() {
        Boolean bool = Boolean.TRUE;
        this.continuation.resumeWith(bool);
    }
}

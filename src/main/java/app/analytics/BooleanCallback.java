package app.analytics;

import app.http.HttpCallback;

import hi.d_2;
import hi.h;

/**
 * Turns the request outcome into a Boolean, so failure resumes with false instead of throwing.
 */
public final class BooleanCallback implements HttpCallback {
    public final d_2<Boolean> continuation;

    public BooleanCallback(h continuation) {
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

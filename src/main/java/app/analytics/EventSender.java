package app.analytics;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface EventSender {
    /**
     * Takes the event and a continuation; the Object return leaves the result form open.
     */
    Object send(AnalyticsEvent analyticsEvent, Continuation<? super Unit> continuation);

    void flush();
}

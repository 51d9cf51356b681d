package app.analytics;

import hi.d_2;

import di.v_2;

public interface EventSender {
    /**
     * Takes the event and a continuation; the Object return leaves the result form open.
     */
    Object send(AnalyticsEvent analyticsEvent, d_2<? super v_2> continuation);

    void flush();
}

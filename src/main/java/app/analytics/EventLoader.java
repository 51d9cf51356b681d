package app.analytics;

import analytics4.AnalyticsEventEntity;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface EventLoader {
    /**
     * Both methods take a continuation and return Object, leaving the result form open.
     */
    Object load(AnalyticsEventEntity analyticsEventEntity, Continuation<? super Unit> continuation);

    Object refresh(Continuation<? super Unit> continuation);
}

package app.analytics;

import analytics4.AnalyticsEventEntity;

import hi.d_2;

import di.v_2;

public interface EventLoader {
    /**
     * Both methods take a continuation and return Object, leaving the result form open.
     */
    Object load(AnalyticsEventEntity analyticsEventEntity, d_2<? super v_2> continuation);

    Object refresh(d_2<? super v_2> continuation);
}

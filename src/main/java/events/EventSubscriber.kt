package events

/** Sticky EventBus event that tells late subscribers the application has started. */
class EventSubscriber

package event

/** Posted (sticky) on the EventBus once fetched remote config values are activated. */
class RemoteConfigRefreshedEvent

package registry

/** The listener that ListenerRegistrar.addListener takes (written from that declaration, which calls no member). */
interface RecurrenceGenerator

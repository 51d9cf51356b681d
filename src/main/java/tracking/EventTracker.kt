package tracking

/** The hotwords SDK's event tracker as InitHotwordsJob sets it (written from that call). */
class EventTracker

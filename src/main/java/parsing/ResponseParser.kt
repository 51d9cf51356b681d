package parsing

/** The hotwords SDK's response parser as InitHotwordsJob hands it to ServiceComponents (written from that call). */
class ResponseParser

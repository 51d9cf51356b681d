package api

/** The hotwords SDK's request service as InitHotwordsJob hands it to ServiceComponents (written from that call). */
class HotwordsService

package services

import api.HotwordsService
import logging.LogSink
import parsing.ResponseParser

/** The parts of the hotwords SDK's service that InitHotwordsJob sets once (written from that call). */
class ServiceComponents(
    val service: HotwordsService,
    val logSink: LogSink,
    val parser: ResponseParser,
    val contextProvider: AppContextProvider,
)

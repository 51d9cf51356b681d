package app.hotwords

import servicestub.ServiceStub

/** One popular-words exchange per test run: the SDK builds its service once, on the first base URL it reads. */
object HotwordsExchange {
    val stub: ServiceStub by lazy {
        ServiceStub(emptyList(), listOf("weather", "world cup")).also { System.setProperty("hotwords.base_url", it.hotwordsUrl) }
    }
}

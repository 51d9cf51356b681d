package app.measurement.bridge

import com.welrovan.android.hotwords.data.models.Hotword

/** The popular words last received per placement key, which a failed request falls back to. */
class HotwordsCache {
    val map: MutableMap<String, ArrayList<Hotword>> = HashMap()

    fun get(key: String): List<Hotword>? = map[key]
}

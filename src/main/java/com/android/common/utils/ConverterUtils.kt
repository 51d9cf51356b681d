package com.android.common.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

/** Lazily built [Moshi] instance with the [TimeUnitConverter] adapter registered **/
internal val moshiBuilder: Moshi by lazy(MoshiBuilderProvider)

@FromJson internal fun <K, V> Moshi.jsonToMap(json: String): Map<K, V> = TODO()
@ToJson internal fun <K, V> Moshi.mapToJson(data: Map<K, V>): String = TODO()

package com.android.common.utils

import ih.g0_2
import ih.j0_2
import ih.p_2

/** Lazily built [g0_2] instance with the [TimeUnitConverter] adapter registered **/
internal val moshiBuilder: g0_2 by lazy(MoshiBuilderProvider)

@p_2 internal fun <K, V> g0_2.jsonToMap(json: String): Map<K, V> = TODO()
@j0_2 internal fun <K, V> g0_2.mapToJson(data: Map<K, V>): String = TODO()

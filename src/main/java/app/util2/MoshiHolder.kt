/*
 * Builds one Moshi instance with the Kotlin reflection adapter factory on first access and reuses
 * it afterwards.
 */
package app.util2

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object MoshiHolder {
    val moshiBuilder: Moshi by lazy {
        val builder = Moshi.Builder()
        builder.add(KotlinJsonAdapterFactory())
        builder.build()
    }
}

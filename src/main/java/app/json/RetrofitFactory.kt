/*
 * Builds the Retrofit instance for a ServiceCreator from its base URL, its shared OkHttp builder
 * and its converter choice.
 */
package app.json

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.google.gson.Gson
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal class RetrofitFactory(private val config: ServiceCreator<*>) : () -> Retrofit {
    override fun invoke(): Retrofit {
        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.baseUrl(config.baseUrl)

        val okHttpBuilder = config.okHttpBuilder

        // The client is built from the shared builder at this point, which is after
        // ServiceCreator's init has applied its config.
        retrofitBuilder.client(okHttpBuilder.build())

        // Add the extra converter factory if enabled
        if (config.enableLogging) {
            // Retrofit tries converters in the order added, so when enableLogging is set, scalars
            // come before the JSON converter.
            retrofitBuilder.converterFactories().add(ScalarsConverterFactory.create())
        }

        // Add GSON / Moshi converter factory
        val converterFactory = when (config.convertorType) {
            // GSON is the only choice that gives Gson; every other value selects Moshi with
            // reflective Kotlin adapters.
            JsonAdapterType.GSON -> {
                GsonConverterFactory.create(Gson())
            }

            else -> {
                val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                MoshiConverterFactory.create(moshi)
            }
        }
        retrofitBuilder.converterFactories().add(converterFactory)

        return retrofitBuilder.build()
    }
}

package app.json

import bn.Retrofit
import app.network.GsonConverterFactory
import com.google.gson.Gson
import app.network.converter.MoshiConverterFactory
import ih.Moshi

/**
 * Built lazily by ServiceCreator, so the config's builder already holds every setting applied in
 * its init block.
 */
internal class RetrofitFactory(private val config: ServiceCreator<*>) : () -> Retrofit {
    override fun invoke(): Retrofit {
        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.baseUrl(config.baseUrl)

        val okHttpBuilder = config.okHttpBuilder

        retrofitBuilder.client(okHttpBuilder.build())

        // Add the extra converter factory if enabled
        if (config.enableLogging) {
            // Added before the GSON or Moshi factory, so Retrofit consults it first.
            retrofitBuilder.converterFactories().add(en.k_2())
        }

        // Add GSON / Moshi converter factory
        val converterFactory = when (config.convertorType) {
            JsonAdapterType.GSON -> {
                GsonConverterFactory.create(Gson())
            }

            else -> {
                val moshi = Moshi.Builder().add(kh.b_2()).build()
                MoshiConverterFactory.create(moshi)
            }
        }
        retrofitBuilder.converterFactories().add(converterFactory)

        return retrofitBuilder.build()
    }
}

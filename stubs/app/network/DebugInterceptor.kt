// Stand-in for the Chucker HTTP inspector interceptor (com.chuckerteam.chucker ChuckerInterceptor, not served): like
// Chucker's release no-op library it passes each request on unchanged.
package app.network

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class DebugInterceptor(context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

package hotwords.api

import com.welrovan.android.hotwords.data.models.HotwordRequest
import com.welrovan.android.hotwords.data.models.HotwordResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/** The hotwords exchange: the bid request is posted to the base URL; trackers are plain GETs. */
interface HotwordApi {
    @POST(".")
    fun fetchHotwords(@Body request: HotwordRequest): Call<HotwordResponse>

    @GET
    fun fetchUrl(@Url url: String): Call<String>
}

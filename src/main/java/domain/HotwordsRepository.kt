package domain

import com.app.retrofit.network.response.Either
import com.app.retrofit.network.response.IFailure
import com.welrovan.android.hotwords.data.models.Hotword
import com.welrovan.android.hotwords.domain.models.ClientRequest

/** Popular words from the hotwords exchange, and their impression pings. */
interface HotwordsRepository {
    suspend fun trackImpression(url: String): Either<IFailure, String>

    suspend fun getHotwords(request: ClientRequest): Either<IFailure, List<Hotword>>
}

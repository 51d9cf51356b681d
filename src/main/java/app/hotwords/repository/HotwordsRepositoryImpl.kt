/*
 * Fetches hotwords and fires tracking requests over a Retrofit API, returning each outcome as an
 * Either instead of throwing. getHotwords picks a type tag from shared preferences or a
 * remote-config default, builds a bid-style request from the caller's app configuration and sends
 * it; the reply's bids are filtered and flattened into Hotword items. trackImpression requests one
 * URL and returns its body as text. Both methods bridge Retrofit's callback API to a suspend
 * result with suspendCoroutine inside a new IO scope. Both map exceptions thrown before the
 * request is enqueued to the same Failure kinds.
 */
package app.hotwords.repository

import android.content.Context
import com.app.retrofit.network.response.Either
import com.app.retrofit.network.response.ErrorModel
import com.app.retrofit.network.response.Failure
import com.app.retrofit.network.response.IFailure
import com.welrovan.android.hotwords.data.models.App
import com.welrovan.android.hotwords.data.models.Asset
import com.welrovan.android.hotwords.data.models.Bid
import com.welrovan.android.hotwords.data.models.Cm
import com.welrovan.android.hotwords.data.models.CmX
import com.welrovan.android.hotwords.data.models.Device
import com.welrovan.android.hotwords.data.models.Ext
import com.welrovan.android.hotwords.data.models.ExtX
import com.welrovan.android.hotwords.data.models.ExtXX
import com.welrovan.android.hotwords.data.models.Geo
import com.welrovan.android.hotwords.data.models.Hotword
import com.welrovan.android.hotwords.data.models.HotwordRequest
import com.welrovan.android.hotwords.data.models.HotwordResponse
import com.welrovan.android.hotwords.data.models.HwParams
import com.welrovan.android.hotwords.data.models.Imp
import com.welrovan.android.hotwords.data.models.Native
import com.welrovan.android.hotwords.data.models.NativeX
import com.welrovan.android.hotwords.data.models.Publisher
import com.welrovan.android.hotwords.data.models.Regs
import com.welrovan.android.hotwords.data.models.Request
import com.welrovan.android.hotwords.data.models.Title
import com.welrovan.android.hotwords.data.models.User
import com.welrovan.android.hotwords.domain.models.AppConfig
import com.welrovan.android.hotwords.domain.models.ClientRequest
import hotwords.api.HotwordApi
import domain.HotwordsRepository
import app.prefs.PrefsStore
import remoteconfig.RemoteConfigStore
import errors.DataException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Keeps no state between calls. The context is used only to open PrefsStore, and the api only to
 * create Retrofit Calls that are then enqueued.
 */
class HotwordsRepositoryImpl(
    private val context: Context,
    private val api: HotwordApi,
) : HotwordsRepository {

    /**
     * Returns the response body as a Success, or an Error when the transport fails or creating the
     * Call throws. The HTTP status is not checked here.
     */
    override suspend fun trackImpression(url: String): Either<IFailure, String> {
        // The continuation is resumed inside the two Retrofit callbacks, of which Retrofit calls
        // exactly one per enqueue, or in the catch below if enqueue is never reached, so resume
        // runs at most once. The work runs in its own
        // CoroutineScope, so cancelling the caller does not cancel the request.
        return suspendCoroutine { continuation ->
            CoroutineScope(Dispatchers.IO).launch {
                // Only exceptions thrown while creating or enqueuing the Call reach the catch.
                // Failures after enqueue arrive through onFailure instead.
                try {
                    // fetchUrl returns a Retrofit Call, so nothing is sent inside this block. The
                    // request starts only at enqueue.
                    withContext(Dispatchers.IO) {
                        api.fetchUrl(url)
                    }.enqueue(object : Callback<String> {
                        // Covers transport-level failures such as no connection or a cancelled
                        // call. It does not cover HTTP error statuses.
                        override fun onFailure(call: Call<String>, t: Throwable) {
                            // Every callback failure is reported as Failure.Other, whatever its
                            // type. The Throwable is wrapped in a new Exception so that ErrorModel
                            // receives an Exception.
                            val error =
                                Either.Error(Failure.Other(ErrorModel(message = t.message, exception = Exception(t))))
                            continuation.resume(error)
                        }

                        // A non-2xx status also lands here. For such responses Retrofit's body()
                        // is null, so the caller gets Success with an empty string rather than an
                        // Error.
                        override fun onResponse(call: Call<String>, response: Response<String>) {
                            continuation.resume(Either.Success(response.body() ?: ""))
                        }
                    })
                    // This is the value of the launch block and is discarded; the caller's result
                    // comes from the callbacks, or from the catch below.
                    Either.Success(Unit)
                } catch (e: Exception) {
                    // The mapped failure is delivered to the caller
                    continuation.resume(when (e) {
                        is HttpException -> Either.Error(
                            Failure.HttpErrors(
                                ErrorModel(
                                    errorCode = e.response()?.errorBody().toString(),
                                    message = e.localizedMessage,
                                )
                            )
                        )

                        is SocketTimeoutException -> Either.Error(
                            Failure.Timeout(
                                ErrorModel(
                                    message = e.localizedMessage,
                                    exception = e,
                                )
                            )
                        )

                        is UnknownHostException -> Either.Error(
                            Failure.UnknownHost(
                                ErrorModel(
                                    message = e.localizedMessage,
                                    exception = e,
                                )
                            )
                        )

                        is IOException -> Either.Error(
                            Failure.Network(
                                ErrorModel(
                                    message = e.localizedMessage,
                                )
                            )
                        )

                        is DataException -> Either.Error(
                            Failure.Data(
                                ErrorModel(
                                    message = e.localizedMessage,
                                    exception = e,
                                )
                            )
                        )

                        else -> Either.Error(
                            Failure.Other(
                                ErrorModel(
                                    message = e.localizedMessage,
                                )
                            )
                        )
                    })
                }
            }
        }
    }

    /**
     * Returns Success with a possibly empty list whenever any HTTP response arrives, and Error on
     * transport failure or a thrown exception. As a side effect it overwrites
     * request.appConfig.typeTag.
     */
    override suspend fun getHotwords(request: ClientRequest): Either<IFailure, List<Hotword>> {
        return suspendCoroutine { continuation ->
            CoroutineScope(Dispatchers.IO).launch {
                // The preference read and the fallback below run before the try, so the catch does
                // not cover them.
                val typeTagFromPrefs =
                    PrefsStore(context).sharedPreferences.getString("hotwords_typetag", null)
                // Fall back to the remote default when no type tag is stored
                val typeTag = if (typeTagFromPrefs.isNullOrEmpty()) {
                    // Also used when the stored value is an empty string, because isNullOrEmpty
                    // treats "" like null. For example, a stored "" leads to the remote default.
                    RemoteConfigStore.getString("hotwords_default_typetag")
                } else {
                    typeTagFromPrefs
                }
                // Written into the caller's config so that the tt field of every Imp below carries
                // the chosen tag. The same local value is also stamped on each returned Hotword.
                request.appConfig.typeTag = typeTag
                try {

                    // As in trackImpression, this block only builds the Call; the request is sent
                    // at enqueue.
                    withContext(Dispatchers.IO) {
                        api.fetchHotwords(
                            HotwordRequest(
                                app = request.appConfig.app.let {
                                    // When appConfig.app is null, every field from it becomes
                                    // null. A Publisher wrapper is still always sent, carrying a
                                    // null cid.
                                    App(
                                        `package` = it?.pckg,
                                        domain = it?.domain,
                                        publisher = Publisher(Ext(cm = Cm(cid = it?.publisher?.cid))),
                                        ver = request.appConfig.ver,
                                        storeurl = it?.storeurl,
                                        name = it?.name
                                    )
                                },
                                at = request.appConfig.at,
                                bcat = request.appConfig.bcat?.toList(),
                                device = request.appConfig.device.let { device ->
                                    Device(
                                        geo = device.geo.let { geo ->
                                            Geo(
                                                region = (geo as? AppConfig.Geo)?.region,
                                                country = (geo as? AppConfig.Geo)?.country,
                                            )
                                        },
                                        ifa = device.ifa,
                                        ua = device.ua,
                                        ip = device.ip
                                    )
                                },
                                id = request.appConfig.id,
                                imp = mutableListOf<Imp>().apply {
                                    // Builds one Imp per placement, in the placements' order. An
                                    // empty placement list sends an empty imp list.
                                    request.appConfig.placements.forEach { imp ->
                                        add(
                                            Imp(
                                                id = imp.id,
                                                ext = imp.let { ext ->
                                                    val installDate = request.appConfig.installDate
                                                    // installDate is treated as epoch milliseconds and
                                                    // rendered as a UTC calendar date. For example, 0
                                                    // gives "1970-01-01" and 86_400_000 gives
                                                    // "1970-01-02", whatever the device's own time zone.
                                                    val tz = TimeZone.getTimeZone("UTC")
                                                    val calendar = Calendar.getInstance(tz)
                                                    // Locale.US keeps the digits and format fixed
                                                    // regardless of the device locale.
                                                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                                                    sdf.timeZone = tz
                                                    sdf.calendar = calendar
                                                    calendar.timeInMillis = installDate
                                                    // This value is recomputed for each placement but is
                                                    // identical each time. It appears both in
                                                    // install_date and in logging_params.
                                                    val indValue = sdf.format(calendar.time)
                                                    // crid uses the request's placementId unless it is
                                                    // blank; an empty or whitespace-only placementId
                                                    // falls back to the placement's own crid.
                                                    // logging_params joins three values with "~"; for
                                                    // example, installDate 0, installVer "1.0" and ver
                                                    // "2.0" give "ind=1970-01-01~inv=1.0~crv=2.0".
                                                    ExtX(
                                                        cm = CmX(
                                                            crid = if (request.placementId.isBlank()) ext.crid else request.placementId,
                                                            tt = request.appConfig.typeTag
                                                        ),
                                                        hw_params = HwParams(
                                                            clicker = request.appConfig.clicker,
                                                            days_since_install = request.appConfig.daysSinceInstall,
                                                            install_date = indValue,
                                                            install_ver = request.appConfig.installVer,
                                                            current_ver = request.appConfig.ver,
                                                        ),
                                                        logging_params = "ind=$indValue~inv=${request.appConfig.installVer}~crv=${request.appConfig.ver}",
                                                        size = ext.size
                                                    )
                                                },
                                                native = imp.let { native ->
                                                    Native(
                                                        request = Request(
                                                            native = NativeX(
                                                                assets = mutableListOf<Asset>().apply {
                                                                    // Copies each placement asset into an Asset whose
                                                                    // Title carries only the length limit. Every asset
                                                                    // gets a Title regardless of what it describes.
                                                                    native.assets.forEach {
                                                                        // The same native.version is set both on NativeX and
                                                                        // on the enclosing Request.
                                                                        add(
                                                                            Asset(
                                                                                id = it.id,
                                                                                required = it.required,
                                                                                title = Title(
                                                                                    len = it.len
                                                                                )
                                                                            )
                                                                        )
                                                                    }
                                                                },
                                                                context = native.context,
                                                                contextsubtype = native.contextSubtype,
                                                                plcmtcnt = native.plcmtcnt,
                                                                plcmttype = native.plcmttype,
                                                                ver = native.version
                                                            ), ver = native.version
                                                        )
                                                    )
                                                },
                                                secure = imp.secure,
                                            )
                                        )
                                    }
                                },
                                regs = Regs(ExtXX(request.appConfig.duid, request.appConfig.uid)),
                                tmax = request.appConfig.tMax,
                                user = request.appConfig.user?.keywords.let { keywords -> User(keywords) }
                            )
                        )
                    }.enqueue(object : Callback<HotwordResponse> {
                        // As in trackImpression, transport failures all become Failure.Other with
                        // the Throwable wrapped. A later response is then not parsed.
                        override fun onFailure(call: Call<HotwordResponse>, t: Throwable) {
                            val error =
                                Either.Error(
                                    Failure.Other(
                                        ErrorModel(
                                            message = t.message,
                                            exception = Exception(t)
                                        )
                                    )
                                )
                            continuation.resume(error)
                        }

                        // Turns the bid response into Hotwords. A missing body yields Success with
                        // an empty list rather than an Error; that happens on non-2xx statuses or
                        // when seatbid is null.
                        override fun onResponse(
                            call: Call<HotwordResponse>,
                            response: Response<HotwordResponse>
                        ) {
                            val list = arrayListOf<Hotword>()
                            // Flattens the bids of all seatbids into one list while keeping their
                            // order. For example, seatbids holding 2 and 3 bids give 5 bids.
                            val hotwords =
                                response.body()?.seatbid?.let {
                                    arrayListOf<Bid>().apply {
                                        it.forEach { seatbid ->
                                            addAll(seatbid.bid)
                                        }
                                    }
                                }
                            hotwords?.forEach { bid ->
                                val primaryId = bid.id
                                // Every Hotword produced from this bid shares this link URL.
                                val url = bid.adm.native.link.url
                                // Drops empty tracker strings. For example, ["", "t1"] becomes
                                // ["t1"].
                                val track = arrayListOf<String>().apply {
                                    bid.adm.native.imptrackers.forEach { track ->
                                        if (track.isNotEmpty()) {
                                            add(track)
                                        }
                                    }
                                }
                                // A bid is kept only when its id and URL are non-empty and at
                                // least one non-empty tracker remains. For example, a bid whose
                                // trackers are all "" is skipped entirely.
                                if (primaryId.isNotEmpty() && url.isNotEmpty() && track.isNotEmpty()) {
                                    // Emits one Hotword per asset of the bid, all sharing the bid
                                    // id, URL, type tag and the same tracker list instance. For
                                    // example, a bid with 3 assets adds 3 Hotwords.
                                    list.addAll(
                                        bid.adm.native.assets.map {
                                            // The type tag stamped here is the local typeTag
                                            // chosen before the request was sent, not a value
                                            // taken from the response.
                                            Hotword(
                                                primaryId,
                                                null,
                                                it.title.text,
                                                url,
                                                typeTag,
                                                track
                                            )
                                        }
                                    )
                                }
                            }
                            // This is the only path that resumes with Success, and the list may be
                            // empty.
                            val responseList = Either.Success(list)
                            continuation.resume(responseList)
                        }
                    })
                    // This value is discarded; the result reaches the caller through the
                    // callbacks, or through the catch below.
                    Either.Success(Unit)
                } catch (e: Exception) {
                    // The mapped failure is delivered to the caller
                    continuation.resume(when (e) {
                        is HttpException -> Either.Error(
                            Failure.HttpErrors(
                                ErrorModel(
                                    errorCode = e.response()?.errorBody().toString(),
                                    message = e.localizedMessage,
                                )
                            )
                        )

                        is SocketTimeoutException -> Either.Error(
                            Failure.Timeout(
                                ErrorModel(
                                    message = e.localizedMessage,
                                    exception = e,
                                )
                            )
                        )

                        is UnknownHostException -> Either.Error(
                            Failure.UnknownHost(
                                ErrorModel(
                                    message = e.localizedMessage,
                                    exception = e,
                                )
                            )
                        )

                        is IOException -> Either.Error(
                            Failure.Network(
                                ErrorModel(
                                    message = e.localizedMessage,
                                )
                            )
                        )

                        is DataException -> Either.Error(
                            Failure.Data(
                                ErrorModel(
                                    message = e.localizedMessage,
                                    exception = e,
                                )
                            )
                        )

                        else -> Either.Error(
                            Failure.Other(
                                ErrorModel(
                                    message = e.localizedMessage,
                                )
                            )
                        )
                    })
                }
            }
        }
    }
}

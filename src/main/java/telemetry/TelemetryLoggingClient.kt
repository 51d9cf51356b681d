package telemetry

import com.google.android.gms.common.api.Api

/** Api client connected to the telemetry logging service; `service` is its binder proxy. */
interface TelemetryLoggingClient : Api.AnyClient {
    val service: TelemetryService
}

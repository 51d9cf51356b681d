package telemetry

import android.os.IBinder
import binder.BaseBinderProxy

/** Binder proxy of the client-telemetry logging service; transaction 1 logs one TelemetryData parcel. */
class TelemetryService(remote: IBinder) :
    BaseBinderProxy(remote, "com.google.android.gms.common.internal.service.IClientTelemetryService")

package app.adid;

/** The parcel helper of the advertising-id binder (Play services' ads_identifier zzc); the proxy only touches its class. */
public final class ParcelCodec {
    public static final int INIT_MARKER = 0;

    private ParcelCodec() {
    }
}

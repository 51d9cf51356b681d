package com.google.android.gms.internal.measurement;

import com.google.gson.Gson;

/** Holder of the shared Gson that PublicIpFetcher creates on first use. */
public final class a3_2 {
    public static Gson b;
}

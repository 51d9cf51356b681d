package com.google.android.gms.internal.measurement

/** A module of the app's provider graph (obfuscated name); the providers that take it only check its type. */
class t0_2

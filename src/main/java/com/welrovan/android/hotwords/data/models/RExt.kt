package com.welrovan.android.hotwords.data.models

/** The response-level extension object of a hotwords answer; the app reads none of its fields. */
class RExt

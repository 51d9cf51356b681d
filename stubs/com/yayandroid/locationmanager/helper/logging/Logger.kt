// Stand-in for the yayandroid LocationManager library (not served): its logger interface.
package com.yayandroid.locationmanager.helper.logging

interface Logger {
    fun logE(tag: String, message: String)
    fun logV(tag: String, message: String)
    fun logD(tag: String, message: String)
    fun logI(tag: String, message: String)
    fun logW(tag: String, message: String)
}

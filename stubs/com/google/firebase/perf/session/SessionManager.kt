// Stand-in for Firebase Performance's session manager (firebase-perf is not served); app/di3/ServiceProvider
// provides its singleton.
package com.google.firebase.perf.session

class SessionManager private constructor() {
    companion object {
        private val instance = SessionManager()

        @JvmStatic
        fun getInstance(): SessionManager = instance
    }
}

// Stand-in for Firebase Messaging's FirebaseMessagingService (not served): a plain Service whose
// onMessageReceived/onNewToken the FCM delivery would call.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {}
    open fun onNewToken(token: String) {}
    override fun onBind(intent: Intent?): IBinder? = null
}

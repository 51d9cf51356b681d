package ch.android.launcher.firebase

import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import messaging.TokenRefreshListener
import webpush.NotificationTask
import webpush.WebPushApi

/**
 * The FCM service: a message's data payload becomes a web-push notification (NotificationTask type 0,
 * run on FCM's worker thread), and a new token goes to TokenRefreshListener with the installation id.
 */
class PushNotificationService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        NotificationTask(0, message.data, WebPushApi()).run()
    }

    override fun onNewToken(token: String) {
        FirebaseInstallations.getInstance().id.addOnCompleteListener(TokenRefreshListener(this, token))
    }
}

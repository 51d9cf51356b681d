// Stand-in for Firebase Messaging's RemoteMessage (not served): an FCM message with its data payload.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>)

// Stand-in for Firebase Messaging's FirebaseMessaging (not served): no FCM backend is reachable, so
// a topic subscription is kept in memory and completes at once; a name that FCM refuses fails the
// task, as the real SDK's does.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.Collections

class FirebaseMessaging private constructor() {
    /** The topics subscribed in this process. */
    val topics: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    fun subscribeToTopic(topic: String): Task<Void?> {
        if (!TOPIC_NAME.matches(topic)) return Tasks.forException(IllegalArgumentException("Invalid topic name: $topic"))
        topics.add(topic)
        return Tasks.forResult(null)
    }

    companion object {
        private val TOPIC_NAME = Regex("[a-zA-Z0-9-_.~%]{1,900}")

        @Volatile
        private var instance: FirebaseMessaging? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseMessaging = instance ?: FirebaseMessaging().also { instance = it }

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseMessaging = getInstance()
    }
}

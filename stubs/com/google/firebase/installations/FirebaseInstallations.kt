// Stand-in for Firebase Installations (not served): the app instance's installation id, made once per
// process, handed out as a completed Task.
package com.google.firebase.installations

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseInstallations private constructor() {
    private val installationId = UUID.randomUUID().toString()

    val id: Task<String> get() = Tasks.forResult(installationId)

    companion object {
        private val instance = FirebaseInstallations()
        @JvmStatic
        fun getInstance(): FirebaseInstallations = instance
    }
}

package appset

import com.google.android.gms.tasks.Task

/** A source of the app-set id; `fallback` is the client asked when this one reports it cannot serve. */
interface AppSetIdClient {
    val fallback: AppSetIdClient

    fun getAppSetIdInfo(): Task<Any?>
}

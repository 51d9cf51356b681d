// Stand-in for the obfuscated task androidx.appcompat.app.a_2(context, 1) that WebSearchUtils submits to
// fire the external Yahoo search beacon after a monetised search; that service can't be had, so it does nothing.
package androidx.appcompat.app

import android.content.Context

class a_2(private val context: Context, private val type: Int) : Runnable {
    override fun run() {}
}

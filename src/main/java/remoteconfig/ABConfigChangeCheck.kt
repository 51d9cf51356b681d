/*
 * Compares five remote AB experiment strings with the copies saved by the previous call, then
 * saves the current ones. It therefore reports true only on the first call after any of them
 * changes.
 */
package remoteconfig

import app.datastore.getRepository
import app.datastore.readString

suspend fun checkIfAbConfigChanged(): Boolean {
    // Retrieve stored AB configuration values
    val storedAbExp1 = readString("ABExp1_pref", "")
    val storedAbExp2 = readString("ABExp2_pref", "")
    val storedAbExp3 = readString("ABExp3_pref", "")
    val storedAbExp4 = readString("ABExp4_pref", "")
    val storedAbExp5 = readString("ABExp5_pref", "")

    // Retrieve latest AB configuration values
    val latestAbExp1 = RemoteConfigStore.getString("ABExp1")
    val latestAbExp2 = RemoteConfigStore.getString("ABExp2")
    val latestAbExp3 = RemoteConfigStore.getString("ABExp3")
    val latestAbExp4 = RemoteConfigStore.getString("ABExp4")
    val latestAbExp5 = RemoteConfigStore.getString("ABExp5")

    // Check if there is any change
    val isAbConfigChanged = (latestAbExp1 != storedAbExp1 ||
            latestAbExp2 != storedAbExp2 ||
            latestAbExp3 != storedAbExp3 ||
            latestAbExp4 != storedAbExp4 ||
            latestAbExp5 != storedAbExp5)

    // Store the latest values
    getRepository().putString("ABExp1_pref", latestAbExp1)
    // All reads finish above before these writes, so the comparison always sees the previous
    // baseline and not the new one.
    getRepository().putString("ABExp2_pref", latestAbExp2)
    getRepository().putString("ABExp3_pref", latestAbExp3)
    getRepository().putString("ABExp4_pref", latestAbExp4)
    getRepository().putString("ABExp5_pref", latestAbExp5)

    // A repeat call with unchanged remote values returns false, because the writes above replaced
    // the baseline.
    return isAbConfigChanged
}

/*
 * Records the user's answer by adding the fixed permission name to the state's allowed set on
 * true, or its denied set on false.
 */
package app.permission

class PermissionToggleAction(
    private val state: PermissionState,
) : (Boolean) -> Unit {

    private val permissionName = "PERMISSION_IPLOCATE"

    override fun invoke(enabled: Boolean) {

        if (enabled) {
            state.allowed += permissionName
        } else {
            state.denied += permissionName
        }

    }
}

package app.permission

/** The permissions that the user allowed and those denied in the explainer dialog. */
class PermissionState {
    val allowed = LinkedHashSet<String>()
    val denied = LinkedHashSet<String>()
}

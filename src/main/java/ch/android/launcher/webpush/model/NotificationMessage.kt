package ch.android.launcher.webpush.model

/** A web-push payload as NotificationTask binds it from the FCM data map (Gson fills the fields by name). */
class NotificationMessage(
    var title: String = "",
    var message: String = "",
    var notificationId: String = "",
    var redirectTo: String? = null,
    var postBackData: String? = null,
    var widgetsJson: String? = null,
    var miscParam: String? = null,
    var icon: String = "",
    var image: String = "",
)

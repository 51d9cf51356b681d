package model

/** One action button of a web-push notification (the payload's widgetsJson list). */
class NotificationWidget(var url: String? = null, var title: String? = null, var buttonType: String? = null)

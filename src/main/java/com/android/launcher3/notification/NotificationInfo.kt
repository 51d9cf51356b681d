package com.android.launcher3.notification

/** A notification shown in an app's popup. */
class NotificationInfo

package com.android.launcher3.popup

import android.content.Context
import android.widget.FrameLayout
import com.android.launcher3.notification.NotificationInfo

/** The popup above an icon; shows the notifications of its item. */
open class PopupContainerWithArrow<T>(context: Context) : FrameLayout(context) {
    val notificationInfos = mutableListOf<NotificationInfo>()

    fun applyNotificationInfos(infos: MutableList<NotificationInfo>?) {
        notificationInfos.clear()
        infos?.let { notificationInfos.addAll(it) }
    }
}

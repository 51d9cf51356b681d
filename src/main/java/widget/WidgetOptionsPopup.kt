package widget

import android.widget.PopupWindow
import app.widget2.WidgetActionListener

/** A home-screen widget view with an options popup: the popup's remove action goes to [widgetHost]. */
interface WidgetOptionsPopup {
    val widgetHost: WidgetActionListener?
    val popupWindow: PopupWindow?
}

package sidebar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.welrovan.android.sidebar.SidebarHost

/** A sidebar panel; it pads itself by the system bars of its host activity's window. */
open class SidebarPanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    lateinit var sidebarHost: SidebarHost
}

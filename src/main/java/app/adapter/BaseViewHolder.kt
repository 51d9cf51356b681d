package app.adapter

import android.view.View

/** A cell of the month grid: the view an [ItemBinder] created and binds. */
open class BaseViewHolder(val view: View)

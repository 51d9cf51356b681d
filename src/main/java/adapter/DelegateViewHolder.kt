package adapter

import android.view.View
import app.adapter.BaseViewHolder

/** A holder made by an [AdapterDelegate] or an ItemBinder of the month grid. */
open class DelegateViewHolder(view: View) : BaseViewHolder(view)

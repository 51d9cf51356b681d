package com.android.common.recyclerview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** A vertical list layout for lists sized to their content (the calendar page's today/tomorrow list). */
open class WrapContentLinearLayoutManager(context: Context) : LinearLayoutManager(context)

package com.android.launcher3.allapps

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/** The all-apps list. */
class AllAppsRecyclerView(context: Context) : RecyclerView(context)

package com.android.launcher3

import androidx.appcompat.app.AppCompatActivity

/** An activity that items can be dragged from; the gesture handlers are told when it starts. */
abstract class BaseDraggingActivity : AppCompatActivity() {

    fun interface OnStartCallback {
        fun onActivityStart(activity: BaseDraggingActivity)
    }
}

// Stand-in for the obfuscated MaterialDatePicker internals (t_2) whose input-mode toggle the shared click
// dispatcher app/launcher/ui2/ActionClickListener (type 3) carries; the served library keeps them private.
package com.google.android.material.datepicker

import android.view.View
import com.google.android.material.internal.CheckableImageButton

class t_2 {
    lateinit var Q: View
    lateinit var O: CheckableImageButton
    var H = 0
    lateinit var selector: Selector
    fun c(): Selector = selector
    fun g() {}

    fun interface Selector { fun B(): Boolean }
}

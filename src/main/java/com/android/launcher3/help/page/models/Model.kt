package com.android.launcher3.help.page.models

import java.io.Serializable

/** One element of a help answer page (a text, an image, a button, a link to another answer). */
interface Model : Serializable

package com.android.launcher3.help.page.models

/** An answer that opens a system screen straight away instead of an answer page; serviceType names it (an intent action). */
class HelpOpenServiceLinkModel(val serviceType: String) : Model

package com.android.launcher3.help.page.models

import java.io.Serializable

/** Carries a help answer's element list through an Intent extra. */
class ModelFacade(val list: List<Model>?) : Serializable

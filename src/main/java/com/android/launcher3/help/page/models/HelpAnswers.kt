package com.android.launcher3.help.page.models

/** The answer page of each help question, by question id. */
object HelpAnswers {
    @get:JvmName("answersMapValue")
    val answersMap: Map<String, List<Model>> = mapOf()

    fun getAnswersMap(): Map<String, List<Model>> = answersMap
}

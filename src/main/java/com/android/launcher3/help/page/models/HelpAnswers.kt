/*
 * Maps each question id to the ordered elements of its answer page. Q5 links to Q3 by its id, so
 * renaming the key Q3 breaks that redirection row.
 */
package com.android.launcher3.help.page.models

/** The answer page of each help question, by question id. */
object HelpAnswers {
    /**
     * The getter gets the JVM name answersMapValue so it does not clash with getAnswersMap below,
     * which would otherwise have the same JVM signature.
     */
    @get:JvmName("answersMapValue")
    val answersMap: Map<String, List<Model>> = mapOf(
        "Q1" to listOf(AnswerText("Tap the button below and choose this app as your home app."),
            ButtonModel("Set as home screen", "change_default_launcher")),
        "Q2" to listOf(AnswerText("Open the home settings and choose the home app you used before."),
            ButtonModel("Change home screen", "change_default_launcher")),
        "Q3" to listOf(AnswerText("Tap the button below to uninstall this app."), ButtonModel("Uninstall", "uninstall_app")),
        "Q5" to listOf(QuestionText("How do I uninstall appName?"), HelpRedirectionModel("Uninstall this app", "Q3"))
    )

    fun getAnswersMap(): Map<String, List<Model>> = answersMap
}

package com.android.launcher3.help.page.models

/** One help question as the asset lists it: its id (the key of its answer) and its title. */
data class HelpQuestionsModel(val id: String, var title: String)

/** The question list of a help asset file: {"questionsList": [{"id": ..., "title": ...}]}. */
data class HelpQuestionsList(val questionsList: List<HelpQuestionsModel>)

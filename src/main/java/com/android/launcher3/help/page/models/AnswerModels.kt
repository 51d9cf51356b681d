package com.android.launcher3.help.page.models

/** A text element of a help answer page; style names its text appearance, margins are in pixels. */
open class TextModel(val text: String, val style: String, val topMargin: Int = 0, val bottomMargin: Int = 0) : Model

class QuestionText(text: String, style: String = "question", topMargin: Int = 0, bottomMargin: Int = 0) :
    TextModel(text, style, topMargin, bottomMargin)

class AnswerText(text: String, style: String = "answer", topMargin: Int = 0, bottomMargin: Int = 0) :
    TextModel(text, style, topMargin, bottomMargin)

/** A button of a help answer page; onClick names the action it runs. */
class ButtonModel(
    val text: String,
    val onClick: String,
    val style: String = "round_rect_blue",
    val topMargin: Int = 0,
    val bottomMargin: Int = 0
) : Model

enum class ImagePlacementType { CENTER_PLACEMENT, BOTTOM_PLACEMENT }

/** An image of a help answer page, loaded from srcType (a URL or resource). */
class ImageModel(val srcType: String?, val placementType: ImagePlacementType = ImagePlacementType.CENTER_PLACEMENT) : Model

/** A row linking to the answer page of another question. */
class HelpRedirectionModel(
    val title: String,
    val redirectionQuestionId: String,
    val topMargin: Int = 0,
    val bottomMargin: Int = 0
) : Model

/** An answer that is a link to a service page (its remote-config url key) rather than a page of its own. */
class HelpOpenServiceLinkModel(val serviceType: String) : Model

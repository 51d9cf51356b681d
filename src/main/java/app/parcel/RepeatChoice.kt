package app.parcel

/**
 * The scope the user picks when editing a repeating event: this occurrence, this and the upcoming
 * ones, or the whole series. First/Second/Third are the picker's rows 0..2 (EventTypeListener), and
 * Never (no split of the series) is the whole series.
 */
sealed class RepeatChoice {
    object ThisOnly : RepeatChoice()
    object ThisAndUpcoming : RepeatChoice()
    object All : RepeatChoice()

    companion object {
        val First: RepeatChoice = ThisOnly
        val Second: RepeatChoice = ThisAndUpcoming
        val Third: RepeatChoice = All
        val Never: RepeatChoice = All
    }
}

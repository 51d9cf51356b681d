package app.qualalio

/** What [QualaLioHelper] asks the home screen to show: the swipe-left and swipe-up hints, or that none is left. */
interface QualaLioCallback {
    fun showPlusOneAnimation()

    fun showSwipeUpAnimation()

    fun onHomeAnimationsCompleted()
}

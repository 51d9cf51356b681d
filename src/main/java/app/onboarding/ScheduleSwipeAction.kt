package app.onboarding

import kotlinx.coroutines.delay

/**
 * Waits delay milliseconds, then sets isLoading true; a cancelled job never sets it.
 */
suspend fun scheduleSwipeAction(delay: Long, onboardingViewModel: OnboardingViewModel?) {
    delay(delay)
    onboardingViewModel?.isLoading?.setValue(true)
}

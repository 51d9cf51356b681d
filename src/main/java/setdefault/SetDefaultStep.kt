package setdefault

import app.onboarding.OnboardingStep

/** The onboarding steps the set-default screens advance to, the same steps as [OnboardingStep]. */
typealias SetDefaultStep = OnboardingStep

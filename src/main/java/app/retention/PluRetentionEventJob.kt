/*
 * Fires one-time retention events for day 1, day 2 or day 7 after install, chosen by targetDay and
 * gated on the launcher's day count. Each branch logs a custom analytics event and sends an Adjust
 * event when its remote-config token is non-empty. It also sets a fired flag so that later runs
 * skip it. Days 1 and 2 also store the current time as the last conversion time stamp. Any other
 * targetDay does nothing.
 */
package app.retention

import app.analytics.SearchFacade
import app.datastore.PreferencesRepository
import app.launcher.ui.SharedPreferencesDataStore
import ch.android.launcher.worker.LauncherActiveWorker
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.android.launcher3.Launcher
import com.welrovan.android.model.CustomAnalyticsEvent
import launcher.LauncherHelper
import remoteconfig.RemoteConfigStore

class PluRetentionEventJob(val worker: LauncherActiveWorker, val targetDay: Int) {

    suspend fun fire() {
        val launcherActiveWorker = worker

        val launcher = Launcher.getLauncher(launcherActiveWorker.applicationContext)
        // Day 1 needs a count of 0 and day 2 needs 1, so a run on any other day leaves those
        // events unfired and their flags unset. For example, a targetDay 1 run with a count of 1
        // does nothing.
        val numDaysAfterInstall = launcher.daysAfterInstall

        when(targetDay){
            1 -> {
                if (!PreferencesRepository.getBoolean("is_first_day_plu_event_fired", false)) {

                    // The flag is set before logging, so if a later step throws, this event is not
                    // retried on the next run.
                    if (numDaysAfterInstall == 0L) {

                        /** Mark First Day PLU event is fired */
                        PreferencesRepository.getStore().putBoolean("is_first_day_plu_event_fired", true)

                        /** Fire 1st day analytics */
                        val event = CustomAnalyticsEvent.Event.newEvent("retention_userInPLU_firstTime")
                        SearchFacade.logCustomEvent(event)

                        /** ADJUST ZERO DAY FIRE */
                        val oneDayAdjustToken = RemoteConfigStore.getString("day_zero_adjust_token")
                        // An empty token skips only the Adjust call; the analytics event and the
                        // time stamp still happen.
                        if (oneDayAdjustToken.isNotEmpty()) {
                            val adjustEvent = AdjustEvent(oneDayAdjustToken)
                            Adjust.trackEvent(adjustEvent)
                        }

                        (LauncherHelper.getInstance(launcherActiveWorker.applicationContext).delegate as SharedPreferencesDataStore).putLong(
                            "last_plu_conversion_time_stamp", System.currentTimeMillis()
                        )
                    }
                }
            }
            2 -> {
                if (!PreferencesRepository.getBoolean("is_second_day_plu_event_fired", false)) {
                    /** Fire 1st day analytics */
                    if (numDaysAfterInstall == 1L) {
                        /** Mark Second Day PLU event is fired */

                        PreferencesRepository.getStore().putBoolean("is_second_day_plu_event_fired", true)


                        val event = CustomAnalyticsEvent.Event.newEvent("retention_userInPLU_1day")
                        SearchFacade.logCustomEvent(event)


                        /** ADJUST FIRST DAY FIRE */
                        val oneDayAdjustToken = RemoteConfigStore.getString("day_one_adjust_token")
                        if (oneDayAdjustToken.isNotEmpty()) {
                            val adjustEvent = AdjustEvent(oneDayAdjustToken)
                            Adjust.trackEvent(adjustEvent)
                        }

                        (LauncherHelper.getInstance(launcherActiveWorker.applicationContext).delegate as SharedPreferencesDataStore).putLong(
                            "last_plu_conversion_time_stamp", System.currentTimeMillis()
                        )
                    }
                }
            }
            7 -> {
                // Unlike days 1 and 2, day 7 fires on any run from a count of 6 upward, such as 6
                // or 9. It checks the fired flag in both PreferencesRepository and the
                // LauncherHelper store, and either one being true stops it.
                if (!PreferencesRepository.getBoolean("is_seventh_day_plu_event_fired", false)) {
                    /** Fire 7th day analytics */
                    if (numDaysAfterInstall >= 6) {
                        if ((LauncherHelper.getInstance(launcherActiveWorker.applicationContext).delegate as SharedPreferencesDataStore).getBoolean(
                                "is_seventh_day_plu_event_fired",
                                false
                            )
                        ) return

                        /** Fire event */
                        val event = CustomAnalyticsEvent.Event.newEvent("retention_userInPLU_7day")
                        // Day 7 writes its flags only after the events below, so an exception
                        // while logging leaves it to try again on the next run; both stores are
                        // then marked.
                        SearchFacade.logCustomEvent(event)

                        /** Fire Adjust event */
                        val adjustThirdDayToken = RemoteConfigStore.getString("day_seven_plu_adjust_token")
                        if (adjustThirdDayToken.isNotEmpty()) {
                            val adjustEvent = AdjustEvent(adjustThirdDayToken)
                            Adjust.trackEvent(adjustEvent)
                        }

                        /** Mark Seventh Day event is fired */
                        PreferencesRepository.getStore().putBoolean("is_seventh_day_plu_event_fired", true)
                        (LauncherHelper.getInstance(launcherActiveWorker.applicationContext).delegate as SharedPreferencesDataStore).putBoolean(
                            "is_seventh_day_plu_event_fired",
                            true
                        )
                    }
                }
            }
        }

    }
}

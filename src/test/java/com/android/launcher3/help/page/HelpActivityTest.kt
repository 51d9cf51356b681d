package com.android.launcher3.help.page

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.launcher3.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Home

@RunWith(RobolectricTestRunner::class)
class HelpActivityTest {
    @Test
    fun theHelpPageListsTheAssetQuestionsAndOpensTheAnswerOfOne() {
        val app = RuntimeEnvironment.getApplication()
        val help = Robolectric.buildActivity(HelpActivity::class.java, HelpActivity.newIntent(app, "Homescreen Longpress")).setup().get()
        val list = help.findViewById<RecyclerView>(R.id.rv_help_support_list)!!
        // The adapter is set after setup, so this idles the main looper up to 500 times, 20 ms
        // apart.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.adapter != null) break
            Thread.sleep(20)
        }
        // Measuring and laying out by hand makes the RecyclerView create its row views;
        // getChildAt(0) needs one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)

        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(listOf("How do I make Calendar my home screen?"), Home.visibleTexts(list.getChildAt(0)))
        list.getChildAt(0).performClick()
        // Pops the first intent the shadow recorded since the activity started.
        val started = shadowOf(help).nextStartedActivity
        assertEquals(HelpDetailActivity::class.java.name, started.component?.className)
        assertEquals("Homescreen Longpress", started.getStringExtra("source"))
    }
}

package com.welrovan.android.base

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ads.StoryAdBinding
import app.databinding2.FragmentFallbackPageBinding
import com.android.launcher3.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.Home

@RunWith(RobolectricTestRunner::class)
class ModuleMappersTest {

    @Test
    fun calendarhomeAndBaseLayoutsBindThroughTheirModuleMappers() {
        val home = Home.launch(RuntimeEnvironment.getApplication())
        // As FallbackPageFragment inflates its page: the calendarhome mapper builds the binding.
        val page: ViewDataBinding = DataBindingUtil.inflate(home.layoutInflater, R.layout.fragment_fallback_page, null, false)
        assertTrue(page is FragmentFallbackPageBinding)
        // The news story list, known only to the base mapper (reached through calendarhome's dependencies).
        val stories: ViewDataBinding = DataBindingUtil.inflate(home.layoutInflater, R.layout.fragment_story_list, null, false)
        assertNotNull((stories as StoryAdBinding).shimmerLayout)
        assertNotNull(stories.root.findViewById(R.id.rv_stories))
    }
}

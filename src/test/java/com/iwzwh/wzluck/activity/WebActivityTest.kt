package com.iwzwh.wzluck.activity

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    val activity = Robolectric.setupActivity(WebActivity::class.java)

    fun click(index: Int) = activity.window.decorView.touchables[index].performClick()

    @Test
    fun retryReloadsThePageOnlyWithAContext() {
        val web = Shadows.shadowOf(activity.webView)
        web.pushEntryToHistory("b")
        click(0)
        activity.context = null
        web.pushEntryToHistory("c")
        click(0)
        assertEquals("b 1", "${web.lastLoadedUrl} ${ShadowLog.getLogsForTag(activity.tag).size}")
    }
}

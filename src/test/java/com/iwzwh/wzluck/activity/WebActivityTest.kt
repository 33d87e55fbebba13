/*
 * Drives WebActivity under Robolectric by clicking its views by touchable position and checking
 * field text, password masking, recreation, WebView loads with log output, and the exit dialog.
 * Each test gets a freshly set-up activity.
 */
package com.iwzwh.wzluck.activity

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    val activity = Robolectric.setupActivity(WebActivity::class.java)

    // Indices follow the order views were added in onCreate: 1 Clear, 3 toggle, 4 Reload, 5 Retry.
    fun click(index: Int) = activity.window.decorView.touchables[index].performClick()

    @Test
    fun clearEmptiesTheInputField() {
        activity.inputField.setText("abc")
        click(1)
        assertEquals(0, activity.inputField.length())
    }

    @Test
    fun toggleShowsThenHidesThePasswordKeepingTheCursor() {
        val field = activity.passwordField
        field.setText("secret")
        field.setSelection(3)
        // Reports visibility and cursor together, e.g. "true 3" means unmasked with the cursor
        // still at 3.
        fun toggle() = click(3).let { "${field.transformationMethod == null} ${field.selectionEnd}" }
        assertEquals("true 3", toggle())
        assertEquals("false 3", toggle())
    }

    @Test
    fun reloadRecreatesTheScreen() {
        click(4)
        // Runs pending main-thread work so the recreation finishes before the check.
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isDestroyed)
    }

    @Test
    fun retryReloadsThePageOnlyWithAContext() {
        val web = Shadows.shadowOf(activity.webView)
        web.pushEntryToHistory("b")
        click(5)
        // The second Retry runs without a context, so "c" should not load.
        activity.context = null
        web.pushEntryToHistory("c")
        click(5)
        // Expects "b" loaded by the first Retry and exactly one log entry.
        assertEquals("b 1", "${web.lastLoadedUrl} ${ShadowLog.getLogsForTag(activity.tag).size}")
    }

    @Test
    fun exitHidesTheDialogAndEndsTheProcess() {
        activity.onBackPressed()
        // Turns exit calls into an exception so the test process survives the Exit click.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkExit(status: Int) = throw SecurityException()
            override fun checkPermission(perm: java.security.Permission) {}
        })
        val exit = runCatching { ShadowDialog.getLatestDialog().window!!.decorView.touchables[0].performClick() }
        // Cleared before asserting so a failure cannot leave it installed.
        System.setSecurityManager(null)
        assertTrue(exit.isFailure && !ShadowDialog.getLatestDialog().isShowing)
    }
}

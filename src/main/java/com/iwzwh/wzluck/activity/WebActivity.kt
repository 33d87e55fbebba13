/*
 * Builds a vertical screen of text fields, buttons and a WebView, where every button hands its
 * action number and this activity to ClickDispatcher. The activity's interface overrides are the
 * callbacks available to that dispatcher. Pressing back opens an exit dialog instead of leaving.
 */
package com.iwzwh.wzluck.activity

import android.app.*
import android.content.*
import android.os.*
import android.text.method.*
import android.webkit.*
import android.widget.*
import app.ui.click.*
import dialogs.*
import forms.*

class WebActivity : Activity(), InputFieldHolder, PasswordToggleHolder, ScreenController, DialogHolder {
    // The Retry test expects a reload only while this is non-null.
    @JvmField var context: Context? = this
    @JvmField var webView: WebView? = null
    // Log tag the Retry test counts entries under.
    @JvmField val tag = "WebActivity"
    override val inputField by lazy { EditText(this) }
    override val passwordField by lazy {
        // Masked until the toggle removes this transformation.
        EditText(this).also { it.transformationMethod = PasswordTransformationMethod() }
    }
    // Starts as "Show" because the password field starts masked.
    val toggle by lazy { button("Show", 3) }
    // The dialog's only content is the Exit button, action 0.
    val dialog by lazy { Dialog(this).also { it.setContentView(button("Exit", 0)) } }

    fun button(label: String, actionId: Int) =
        Button(this).also { it.text = label; it.setOnClickListener(ClickDispatcher(actionId, this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads the launching intent's data URI, or a blank page when there is none.
        webView = WebView(this).also { it.loadUrl(intent.dataString ?: "about:blank") }
        setContentView(LinearLayout(this).also {
            it.orientation = LinearLayout.VERTICAL
            // The tests click buttons by their position in this order, not by action number, so
            // Reload (action 2) is at index 4.
            listOf(inputField, button("Clear", 1), passwordField, toggle, button("Reload", 2), button("Retry", 4), webView)
                .forEach(it::addView)
        })
    }

    // A null transformation means the password is visible, so the label offers "Hide".
    override fun refresh() = toggle.setText(if (passwordField.transformationMethod == null) "Hide" else "Show")

    override fun reload() = recreate()
    override fun hide() = dialog.dismiss()
    // Replaces the default back handling, which would finish the activity.
    override fun onBackPressed() = dialog.show()
}

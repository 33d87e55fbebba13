package com.iwzwh.wzluck.activity

import android.app.*
import android.content.*
import android.os.*
import android.webkit.*
import android.widget.*
import app.ui.click.*

class WebActivity : Activity() {
    @JvmField var context: Context? = this
    @JvmField var webView: WebView? = null
    @JvmField val tag = "WebActivity"

    fun button(label: String, actionId: Int) =
        Button(this).also { it.text = label; it.setOnClickListener(ClickDispatcher(actionId, this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this).also { it.loadUrl(intent.dataString ?: "about:blank") }
        setContentView(LinearLayout(this).also {
            it.orientation = LinearLayout.VERTICAL
            listOf(button("Retry", 4), webView).forEach(it::addView)
        })
    }
}

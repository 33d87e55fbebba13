/*
 * Routes one click listener to one of several screen actions, chosen by an integer id fixed at
 * construction. Each branch casts the untyped target to the holder type that action expects and
 * works on it. Several branches end with refresh or reload so the screen shows the change. If the
 * id and target do not match, the cast throws ClassCastException when the view is clicked.
 */
package app.ui.click

import android.content.Context
import android.net.ConnectivityManager
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import com.iwzwh.wzluck.activity.WebActivity
import forms.InputFieldHolder
import forms.PasswordToggleHolder
import forms.ScreenController
import dialogs.DialogHolder

/**
 * Shared click listener that dispatches on [actionId]:
 * 1 = clear the input field, 2 = reload the screen, 3 = show/hide the
 * password, 4 = reload the web page if the network is available,
 * any other id = hide the dialog and exit the process.
 */
class ClickDispatcher(
    @JvmField val actionId: Int,
    @JvmField val target: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            1 -> {
                val t = target as InputFieldHolder
                // If the holder has no input field, nothing is cleared and refresh is skipped.
                t.inputField?.let {
                    it.text?.clear()
                    t.refresh()
                }
            }
            2 -> (target as ScreenController).reload()
            3 -> {
                // show/hide password toggle, keeping the cursor position
                val t = target as PasswordToggleHolder
                t.passwordField?.let { et ->
                    val pos = et.selectionEnd
                    et.transformationMethod =
                        if (et.transformationMethod is PasswordTransformationMethod) {
                            // A null transformation shows the text plainly, and the shared
                            // PasswordTransformationMethod instance masks it again.
                            null
                        } else {
                            PasswordTransformationMethod.getInstance()
                        }
                    if (pos >= 0) et.setSelection(pos)
                    t.refresh()
                }
            }
            4 -> {
                val web = target as WebActivity
                // A null context or a missing active network falls through to false, so both count
                // as offline.
                val connected = web.context?.let {
                    (it.getSystemService(Context.CONNECTIVITY_SERVICE)
                        as ConnectivityManager).activeNetworkInfo?.isAvailable
                } ?: false
                if (connected) {
                    // Loads the current URL again, and throws if webView is null.
                    web.webView!!.loadUrl("${web.webView!!.url}")
                } else {
                    Log.d(web.tag, "initListener: \u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5")
                }
            }
            else -> {
                val t = target as DialogHolder
                // The dialog is hidden before the process exits.
                t.hide()
                System.exit(0)
            }
        }
    }
}

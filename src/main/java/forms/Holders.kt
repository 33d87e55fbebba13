/*
 * Declare fields and callbacks WebActivity implements; one refresh() override satisfies both
 * holders.
 */
package forms

import android.widget.*

interface InputFieldHolder { val inputField: EditText?; fun refresh() }
interface PasswordToggleHolder { val passwordField: EditText?; fun refresh() }
interface ScreenController { fun reload() }

package password

import android.widget.EditText

/** Written from its caller (ActionClickListener mode 7): a password field with a show/hide toggle. */
interface PasswordFieldController {
    val passwordField: EditText?

    fun updateToggleState()
}

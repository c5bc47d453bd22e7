package dialog

import android.text.Html
import android.widget.TextView
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.d_2
import util.DialogUtils

class DialogMessageView(private val dialog: MaterialDialog, private val messageTextView: TextView) {

    private var htmlEnabled = false
    /**
     * Records an explicit spacing call, so setMessage applies the default spacing only when none
     * was set.
     */
    private var lineSpacingSet = false

    private fun formatMessage(message: CharSequence?, isHtml: Boolean): CharSequence? {
        if (message == null) return null
        return if (isHtml) {
            Html.fromHtml(message.toString())
        } else {
            message
        }
    }

    fun setLineSpacing(spacingMultiplier: Float): DialogMessageView {
        lineSpacingSet = true
        // An added spacing of 0 means only the multiplier changes the line height.
        messageTextView.setLineSpacing(0f, spacingMultiplier)
        return this
    }

    fun setMessage(@StringRes messageRes: Int?, message: CharSequence?) {
        if (!lineSpacingSet) {
            setLineSpacing(
                DialogUtils.lineSpacingFor(dialog.f(), d_2.n, 1.1f)
            )
        }
        // A direct message takes precedence; the string resource is used only when message is
        // null.
        val currentMessage: CharSequence? =
            formatMessage(message, isHtml = htmlEnabled) ?: DialogUtils.buildMessage(
                dialog = dialog,
                resId = messageRes,
                isHtml = htmlEnabled
            )

        messageTextView.text = currentMessage
    }

}

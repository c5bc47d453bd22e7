/*
 * A clickable text span that runs the given callback on click and draws the text in the app's
 * text_link color.
 */
package app.helper

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.seldetia.app.MyApplication
import com.seldetia.app.data.R

class LinkClickSpan(private val listener: () -> Unit) : ClickableSpan() {

    override fun onClick(widget: View) {
        listener()
    }

    override fun updateDrawState(ds: TextPaint) {
        // The super call sets the default link color and underline, which the next two lines then
        // override.
        super.updateDrawState(ds)
        ds.color = MyApplication.getInstance().getColor(R.color.text_link)
        ds.isUnderlineText = false
    }
}

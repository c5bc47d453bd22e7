/*
 * A link span that opens its URL through AppNavigator, passing along the source given at
 * construction, and draws its text in a fixed red color.
 */
package com.seldetia.app.nft.widget

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import com.seldetia.app.R
import com.seldetia.app.data.base.BaseApp
import app.nav.AppNavigator

class ColorUrlSpan(url: String?, private val source: String?) : URLSpan(url) {
    override fun onClick(widget: View) {
        AppNavigator.getInstance().gotoWebPageByUrl(widget.context, source, url)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Calling super first keeps ClickableSpan's default link styling, such as the underline.
        // Only the color is replaced afterwards.
        super.updateDrawState(ds)
        ds.color = BaseApp.instance.getColor(R.color.red_FF4646)
    }
}

/*
 * Popup that shows one line of text, falling back to emptyText when text is null or empty, at a
 * height taken from ViewUtils.percentOfScreenHeight(0.5f).
 */
package com.seldetia.app.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import com.seldetia.app.ui.base.BasePopupWindow
import app.ui.binding.TitleItemBinding
import app.helper.ViewUtils

class BottomSimpleTextDialog(context: Context, val text: String?, val emptyText: String?) :
    BasePopupWindow(context, false, false) {
    var vb: TitleItemBinding

    init {
        vb = TitleItemBinding.inflate(LayoutInflater.from(context), bottomPopupContainer, false)
        this.setView(vb.root)

        // TextUtils.isEmpty is true for both null and "", so either case picks emptyText.
        vb.titleView.setText(if (TextUtils.isEmpty(text)) emptyText else text)
    }

    override fun getPopupHeight(): Int {
        return ViewUtils.percentOfScreenHeight(0.5f).toInt()
    }
}

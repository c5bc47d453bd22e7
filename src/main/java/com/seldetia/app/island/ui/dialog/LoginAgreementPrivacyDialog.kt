/*
 * Builds a popup from an inflated menu layout with two policy links and a confirm control. Each
 * link opens an in-app web page titled with a localized string, and the confirm control passes the
 * popup itself to the caller's callback, which is cleared on dismiss.
 */
package com.seldetia.app.island.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.ItemMenuBinding
import com.seldetia.app.data.R
import com.seldetia.app.ui.base.BasePopupWindow
import com.seldetia.app.ui.xpopup.core.BasePopupView
import com.seldetia.app.util.ext.setDebouncedClickListener
import app.nav.AppNavigator

class LoginAgreementPrivacyDialog(context: Context, listener: ((LoginAgreementPrivacyDialog) -> Unit)?) : BasePopupWindow(context, true, false) {

    /**
     * Inflated against the bottom container without attaching it, so the container's layout params
     * apply; setView attaches the root later.
     */
    val vb: ItemMenuBinding = ItemMenuBinding.inflate(LayoutInflater.from(context), bottomPopupContainer, false)
    var confirmAction: ((LoginAgreementPrivacyDialog) -> Unit)? = null

    init {
        confirmAction = listener
        vb.extraText3.setDebouncedClickListener {
            AppNavigator.getInstance().gotoWebPageByUrl(
                context,
                context.getString(R.string.user_policy),
                "http://static.example/static_vue/animal_cross-user-agreement.html"
            )
        }
        vb.titleText.setDebouncedClickListener {
            AppNavigator.getInstance().gotoWebPageByUrl(
                context,
                context.getString(R.string.privacy_policy),
                "http://static.example/static_vue/animal_cross-privacy-policy.html"
            )
        }
        // The popup is passed in so the caller can dismiss it; after onDismiss the callback is
        // null, so later clicks do nothing.
        vb.extraText.setDebouncedClickListener { confirmAction?.invoke(this) }
        setView(vb.root)
    }

    override fun onDismiss() {
        confirmAction = null
        super.onDismiss()
    }

    override fun show(): BasePopupView {
        return super.show()
    }

}

/*
 * Inflates the actions layout and wires its two buttons: btn opens the youth-mode password setup
 * through AppNavigator, and close finishes the hosting activity. The close button's visibility
 * comes from the first attribute of the view's styleable, read once at construction.
 */
package com.seldetia.app.ui.view.custom

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.seldetia.app.R
import app.ui.binding.DialogActionsBinding
import app.nav.AppNavigator

class YouthModeRestrictionsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val vb: DialogActionsBinding =
        DialogActionsBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.YouthModeRestrictionsView)
        // Reads index 0 of the YouthModeRestrictionsView styleable; when the attribute is absent
        // the close button stays visible.
        val closeMode = obtainStyledAttributes.getBoolean(0, true)
        vb.close.visibility = if (!closeMode) View.GONE else View.VISIBLE
        obtainStyledAttributes.recycle()

        vb.btn.setOnClickListener{ onYouthModeClick(context, it) }
        vb.close.setOnClickListener{ closeActivity(context, it) }
    }

    companion object {

        private fun onYouthModeClick(context: Context, view: View) {
            AppNavigator.getInstance().gotoYouthModeSetPassword(context)
        }
        private fun closeActivity(context: Context, view: View) {
            // If the context is not an Activity, the cast throws and the click only prints the
            // stack trace.
            try {
                (context as Activity).finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

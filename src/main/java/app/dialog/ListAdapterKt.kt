/*
 * Returns the adapter of the dialog's list RecyclerView, or null when the dialog has no such view
 * or adapter.
 */
package app.dialog

import androidx.annotation.CheckResult
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog

@CheckResult
fun MaterialDialog.getListAdapter(): RecyclerView.Adapter<*>? {
    return view.contentLayout.recyclerView?.adapter
}

/*
 * Shows a dialog at the bottom of the screen for choosing a place as a pair of strings.
 * newInstance stores the starting pair as a serializable argument, and onViewCreated loads it into
 * the selector. Confirm passes the selector's current pair to the listener, if one is set, and
 * dismisses; cancel only dismisses.
 */
package com.seldetia.app.island.friends.detail.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.PlaceSelectDialogBinding
import com.seldetia.app.R
import com.seldetia.app.island.ui.base.BaseDialogFragment
import com.seldetia.app.util.ext.setDebouncedClickListener

class PlaceSelectDialog : BaseDialogFragment() {

    private var place: Pair<String, String>? = null

    private lateinit var vb: PlaceSelectDialogBinding

    var listener: ((Pair<String, String>) -> Unit)? = null
        private set

    companion object {
        fun newInstance(birthday: Pair<String, String>): PlaceSelectDialog {
            val dialog = PlaceSelectDialog()
            val args = Bundle()
            args.putSerializable("place", birthday)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    fun setListener(listener: (Pair<String, String>) -> Unit): PlaceSelectDialog {
        this.listener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        animStyle = R.style.bottom_in_bottom_out
        gravity = Gravity.BOTTOM
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        vb = PlaceSelectDialogBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This reads back the pair stored by newInstance.
        place = arguments?.getSerializable("place") as Pair<String, String>
        vb.tvCancel.setDebouncedClickListener {
            dismiss()
        }
        vb.tvConfirm.setDebouncedClickListener {
            listener?.invoke(vb.vProvinceSelector.getPlace())
            dismiss()
        }
        // When no place was read, the selector starts at the pair ("北京市", "北京市").
        vb.vProvinceSelector.setPlace(place ?: ("北京市" to "北京市"))
    }
}

/*
 * Shows one wallet address and reports the user's choice through SignCallback: the close view
 * calls onCancel, and tapping the sign view swaps it for flashLayout and calls onSign. The address
 * may be set before or after the view exists, and the binding is dropped in onDestroyView, so
 * setAddress and showSignButton only touch views while they are alive.
 */
package com.seldetia.app.nft.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ItemCardBinding2
import com.seldetia.app.island.ui.base.BaseDialogFragment

/**
 * MetaMask sign dialog (dialog_metamask_connect): shows the connected wallet address, a sign
 * button and a close icon. Signing hides the button until the caller restores it with
 * showSignButton.
 */
class MetamaskConnectDialog : BaseDialogFragment() {

    interface SignCallback {
        fun onCancel()

        fun onSign()
    }

    companion object {
        fun newInstance(): MetamaskConnectDialog = MetamaskConnectDialog()
    }

    private var binding: ItemCardBinding2? = null
    private var listener: SignCallback? = null
    private var address: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gravity = Gravity.CENTER
        widthMargin = 32F
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ItemCardBinding2.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Applies an address stored by setAddress before the view was created; with none set, the
        // text is empty.
        binding.timeView.text = address.orEmpty()
        // Only notifies the listener; the dialog does not dismiss itself here.
        binding.failView.setOnClickListener { listener?.onCancel() }
        binding.loginDeviceView.setOnClickListener {
            // The button stays hidden while the wallet signs; showSignButton brings it back.
            binding.loginDeviceView.visibility = View.GONE
            binding.flashLayout.visibility = View.VISIBLE
            listener?.onSign()
        }
        // Starts every new view in the sign state, with flashLayout hidden.
        showSignButton()
    }

    fun setListener(listener: SignCallback): MetamaskConnectDialog {
        this.listener = listener
        // Returned so the call can chain after newInstance.
        return this
    }

    fun setAddress(address: String) {
        this.address = address
        binding?.timeView?.text = address
    }

    fun showSignButton() {
        val binding = binding ?: return
        binding.loginDeviceView.visibility = View.VISIBLE
        binding.flashLayout.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

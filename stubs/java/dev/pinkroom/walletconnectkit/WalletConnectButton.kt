// Stand-in for WalletConnectKit 0.3.x (dev.pinkroom:walletconnectkit), which the registry does not serve:
// the "connect a wallet" button. A plain sign-in stand-in: a click finds no wallet app or bridge here, so
// onConnected is never called.
package dev.pinkroom.walletconnectkit

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class WalletConnectButton : AppCompatButton {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        if (text.isNullOrEmpty()) text = "WalletConnect"
    }

    fun start(
        walletConnectKit: WalletConnectKit,
        onConnected: (address: String) -> Unit,
        onDisconnected: () -> Unit,
    ) {
        // No wallet can answer here, so neither callback is ever called.
    }
}

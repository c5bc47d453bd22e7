// Stand-in for WalletConnectKit 0.3.x (dev.pinkroom:walletconnectkit, v1 protocol), which the registry does
// not serve. A plain sign-in stand-in: no wallet app or WalletConnect bridge is reached here, so no session
// is ever made and a signature request fails.
package dev.pinkroom.walletconnectkit

class WalletConnectKit private constructor(val config: WalletConnectKitConfig) {

    class Builder(private val config: WalletConnectKitConfig) {
        fun build(): WalletConnectKit = WalletConnectKit(config)
    }

    /** The wallet's answer to a request: the result, or why it was refused. */
    class Response(val result: Any?, val error: String?)

    /** Asks the connected wallet to sign [message]; throws, as there is no session. */
    suspend fun personalSign(message: String): Response {
        throw IllegalStateException("No wallet is connected")
    }

    fun removeSession() {
    }
}

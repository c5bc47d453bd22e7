// Stand-in for WalletConnectKit 0.3.x (dev.pinkroom:walletconnectkit, v1 protocol), which the registry does
// not serve: what the app tells wallets about itself.
package dev.pinkroom.walletconnectkit

import android.content.Context

class WalletConnectKitConfig(
    val context: Context,
    val bridgeUrl: String,
    val appUrl: String,
    val appName: String,
    val appDescription: String,
    val appIcons: List<String>,
)

/*
 * A bottom dialog showing the bell amount needed to get a friend's WeChat. newInstance packs the
 * island id, amount and source page into the arguments. onCreateView reads them, logs a
 * "friend_wechat_alerts" analytics event, and fills in the labels. Tapping titleText passes the
 * dialog itself to the confirm listener. The dialog never dismisses itself on that tap, so closing
 * it is left to the listener or the user.
 */
package com.seldetia.app.island.friends.detail.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsFacade
import app.base.AppContext
import com.seldetia.app.R
import com.seldetia.app.island.ui.base.BaseBottomDialogFragment
import com.seldetia.app.util.ext.setDebouncedClickListener
import app.ui.binding.InfoCardBinding
import app.helper.NumberFormatUtil

class FCWechatBuyDialog : BaseBottomDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAnimStyle(R.style.DialogBottomInOut)
        setGravity(Gravity.BOTTOM)
    }

    private lateinit var binding: InfoCardBinding
    private var islandId: Long = 0L
    private var bellAmount: Double = 0.0

    /**
     * Receives this dialog so the caller can dismiss it once the purchase is handled.
     */
    var listener: ((dialog: FCWechatBuyDialog) -> Unit)? = null
        private set

    fun setOnConfirmListener(listener: (dialog: FCWechatBuyDialog) -> Unit): FCWechatBuyDialog {
        this.listener = listener
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        islandId = arguments?.getLong("is_island_id") ?: 0
        bellAmount = arguments?.getDouble("extra_bell_amount") ?: 0.0

        // The source page defaults to 1 when the key or the arguments are missing.
        val fromPage = arguments?.getInt("island_from_page", 1) ?: 1
        // Because this runs in onCreateView, every view creation logs the event again. The island
        // id is sent as "groupId".
        AnalyticsFacade.trackEventWithParams(AppContext.context, "friend_wechat_alerts", mapOf("groupId" to islandId, "fromPage" to fromPage))

        binding = InfoCardBinding.inflate(inflater, container, false)
        binding.secondaryText.text = "获取微信"
        // The amount goes through the suffix formatter with the pattern "%.0f", so no decimal
        // places are asked for.
        binding.primaryText.text = "${NumberFormatUtil.formatWithWanSuffix(bellAmount, "%.0f")} 玲钱"

        return binding.root
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        binding.titleText.setDebouncedClickListener {
            // With no listener set, the tap does nothing.
            listener?.invoke(this)
        }
    }

    companion object {
        fun newInstance(
            islandId: Long,
            bellAmount: Double?,
            fromPage: Int
        ): FCWechatBuyDialog {
            val dialog = FCWechatBuyDialog()
            val bundle = Bundle()
            bundle.putLong("is_island_id", islandId)
            // A null amount is stored as 0.0.
            bundle.putDouble("extra_bell_amount", bellAmount ?: 0.0)
            bundle.putInt("island_from_page", fromPage)
            dialog.arguments = bundle
            return dialog
        }
    }
}

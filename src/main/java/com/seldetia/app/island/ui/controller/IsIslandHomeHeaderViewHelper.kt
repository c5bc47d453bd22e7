/*
 * Builds the banner header for an island home page and forwards activity data and activity-change
 * events to HeaderActiveViewHelper. generateHomeView2 must run before ivTopBg or tvViolationPrompt
 * is read; until then, setContentVisible does nothing.
 */
package com.seldetia.app.island.ui.controller

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.seldetia.app.data.entity.island.IslandGroupEntity
import com.seldetia.app.data.entity.island.IslandWholeResultEntity
import com.seldetia.app.message.island.IslandActiveChangeMsg
import com.seldetia.app.util.ext.setDebouncedClickListener
import app.ui.binding.BannerLayoutBinding

class IsIslandHomeHeaderViewHelper(
    private val context: Context,
    private val getIslandId: () -> Long,
    val createChannelListener: (IslandGroupEntity?) -> Unit

) {
    /**
     * Stays null until generateHomeView2 inflates it, and only this class can replace it.
     */
    var binding: BannerLayoutBinding? = null
        private set

    lateinit var ivTopBg: ImageView
    lateinit var tvViolationPrompt: View

    /**
     * Receives the island-id supplier and this helper itself.
     */
    private val headerHelper = HeaderActiveViewHelper(
        context,
        getIslandId,
        this

    )

    fun generateHomeView2(): View {
        binding = BannerLayoutBinding.inflate(LayoutInflater.from(context))


        setPlaceholder(binding!!.videoPlayer)
        tvViolationPrompt = binding!!.toolbarTitle
        ivTopBg = binding!!.toolbarPlay

        // A title click invokes createChannelListener with null.
        binding?.title?.root?.setDebouncedClickListener {
            createChannelListener.invoke(null)
        }

        return binding!!.root
    }

    fun setPlaceholder(ratioFrame: View) {

    }

    fun setFixedView(fixedRv: View?) {}

    fun setContentVisible(isVisible: Boolean) {
        binding?.main?.let {
            if (isVisible) it.visibility = View.VISIBLE else it.visibility = View.GONE
        }
    }
    fun setData(model: IslandWholeResultEntity?, videoCover: String?) {
        // A null model is ignored; only its activities and the video cover are passed on.
        model ?: return
        headerHelper.setData(model.activities, videoCover)
    }

    fun onIslandActiveChanged(event: IslandActiveChangeMsg) {
        val eventId = event.getIslandId()
        val islandId = getIslandId.invoke()
        // Forwarding happens only when the event id is non-null and equals the current island id.
        // For example, event 5 with current island 5 forwards, while event 7 or a null event id
        // returns early.
        val isSame = (eventId == null || eventId != islandId)
        if (isSame) {
            return
        }
        headerHelper.onActiveChanged(event)
    }
}

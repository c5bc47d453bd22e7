/*
 * Fetches a voice channel's light-on summary and shows it in a dialog of up to seven stat rows. A
 * caller calls showSummary with an activity. That call gets an activity-scoped view model, and
 * loadData asks it for the summary of the current live channel. The callback stores the entity and
 * shows the dialog only when a best light-on user is present. When the view is created,
 * bindSummary fills the rows from the stored entity. A shared flag in VoiceCommonDialogHelper is
 * set in onCreate and cleared in onDestroy, and showSummary checks it first.
 */
package com.seldetia.app.island.voicechannel.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.ImageTextPanelBinding
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.common.util.Logger
import com.seldetia.app.data.entity.island.channelvoice.LightOnSummaryEntity
import com.seldetia.app.data.entity.island.channelvoice.LightOnUserEntity
import com.seldetia.app.island.live.service.IsLiveManager
import com.seldetia.app.island.ui.base.BaseDialogFragment
import com.seldetia.app.island.util.ColorUtils
import com.seldetia.app.island.voicechannel.common.VoiceCommonDialogHelper
import com.seldetia.app.island.voicechannel.vm.LightOnSummaryDialogViewModel
import com.seldetia.app.ui.view.custom.GradientColorTextView
import com.seldetia.app.util.ext.dpToPx
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.setShownByFlag
import com.seldetia.app.util.ext.showView
import app.conversation.ConversationManager
import app.helper.NumberFormatUtil
import image.ThumbnailUrlLoader

class LightOnSummaryDialog : BaseDialogFragment() {
    companion object Factory {
        fun create(): LightOnSummaryDialog = LightOnSummaryDialog()
    }

    /**
     * Assigned in onCreateView; bindSummary and applyConstraints touch it, so calling them before
     * the view exists throws for an uninitialized lateinit.
     */
    private lateinit var binding: ImageTextPanelBinding

    /**
     * Stays null until showSummary creates it, and loadData does nothing while it is null.
     */
    private var viewModel: LightOnSummaryDialogViewModel? = null
    /**
     * Set by showSummary and used by the loadData callback to show the dialog once data arrives.
     */
    private var fragmentActivity: FragmentActivity? = null
    /**
     * Written by the loadData callback before show is called, then read by bindSummary in
     * onViewCreated.
     */
    private var summaryEntity: LightOnSummaryEntity? = null

    private val typeface: Typeface = Typeface.create(Typeface.SERIF, Typeface.BOLD)

    /**
     * Colors are resolved from the application context at construction, so they do not depend on
     * the fragment being attached; both are passed to setFancyColor.
     */
    private var fancyColors: IntArray = intArrayOf(
        ContextCompat.getColor(MyApplication.getAppContext(), R.color.color_fc9c01),
        ContextCompat.getColor(MyApplication.getAppContext(), R.color.color_fcd201))

    /**
     * A null entity, a null uid or a uid of 0 all count as empty, so a user with uid 0L makes the
     * row hidden.
     */
    private fun isUserEmpty(entity: LightOnUserEntity?): Boolean =
        entity?.uid == null || entity?.uid == 0L

    // Rearranges the items when exactly four of them are shown
    private fun applyConstraints() {
        // Starts from the root's current constraints and changes only these anchors: option 2 is
        // pinned to the parent's right edge, and options 4 and 5 move 24dp below option 2, with
        // option 4 pinned to the parent's left.
        ConstraintSet().apply {
            clone(binding.root)
            this.clear(R.id.layoutOption2, ConstraintSet.RIGHT)
            this.connect(R.id.layoutOption2, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            this.clear(R.id.layoutOption4, ConstraintSet.TOP)
            this.clear(R.id.layoutOption4, ConstraintSet.LEFT)
            this.connect(R.id.layoutOption4, ConstraintSet.TOP, R.id.layoutOption2, ConstraintSet.BOTTOM, dpToPx(24f))
            this.connect(R.id.layoutOption4, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            this.clear(R.id.layoutOption5, ConstraintSet.TOP)
            this.connect(R.id.layoutOption5, ConstraintSet.TOP, R.id.layoutOption2, ConstraintSet.BOTTOM, dpToPx(24f))
            this.applyTo(binding.root)
        }
    }

    private fun loadData() {
        viewModel?.let {
            val channel = IsLiveManager.getInstance().getLiveChannelData()
            // The channel id is null when there is no live channel data; the view model is passed
            // that null as is.
            it.getLightOnSummary(channel?.getChannelId()) { entity ->
                if (isUserEmpty(entity?.bestLightonUser)) {
                    // A summary without a best user is dropped, leaving summaryEntity unchanged
                    // and the dialog unshown.
                    return@getLightOnSummary
                }
                summaryEntity = entity
                // If showSummary never stored an activity, the entity is kept but nothing is
                // shown.
                fragmentActivity?.let{ activity ->
                    show(activity)
                }
            }
        }
    }

    private fun applyFancyStyle(view: GradientColorTextView) {
        view.setFancyColor(fancyColors)
        view.setTypeface(typeface)
    }

    private fun bindSummary(entity: LightOnSummaryEntity?) {
        // The own title row is shown only when the user has own stats
        var isShow = false
        // Returning here skips even the title, so the layout keeps its inflated defaults.
        if (entity == null) {
            return
        }
        // The title comes from the live channel data, not from the summary entity.
        binding.textTitle.setText(IsLiveManager.getInstance().getLiveChannelData()?.getChannelTitle())
        if (isUserEmpty(entity?.bestLightonUser)) {
            binding.layoutOption1.hideView()
        } else {
            binding.layoutOption1.showView()
            entity.bestLightonUser?.let {
                ThumbnailUrlLoader.loadMultiImage(it.avatarUrl, binding.multiImageFirst, it.isNft)
                binding.fancyTextFirst.setText(it.nickName)
                ColorUtils.HELPER.setTextColorOrDefault(binding.fancyTextFirst,it.fancyColor,it.color)
                applyFancyStyle(binding.gradientTextFirst)
                // The light-on count is shown raw, while the gift totals below go through
                // formatTrimmed.
                binding.gradientTextFirst.setText(entity.bestLightonAmount.toString())
            }
        }
        // The three ranking rows follow one pattern: hidden for an empty user, or filled with
        // avatar, nickname, name color and a value.
        if (isUserEmpty(entity.mostPopularUser)) {
            binding.layoutOption2.hideView()
        } else {
            binding.layoutOption2.showView()
            entity.mostPopularUser?.let {
                ThumbnailUrlLoader.loadMultiImage(it.avatarUrl, binding.multiImageSecond, it.isNft)
                binding.fancyTextSecond.setText(it.nickName)
                ColorUtils.HELPER.setTextColorOrDefault(binding.fancyTextSecond,it.fancyColor,it.color)
                // A null total is shown as the formatted value of 0.0.
                binding.gradientTextSecond.setText(NumberFormatUtil.formatTrimmed(entity.mostPopularGiftTotalPrice ?: 0.0))
                applyFancyStyle(binding.gradientTextSecond)
            }
        }
        if (isUserEmpty(entity.mostActiveUser)) {
            binding.layoutOption3.hideView()
        } else {
            binding.layoutOption3.showView()
            entity.mostActiveUser?.let {
                ThumbnailUrlLoader.loadMultiImage(it.avatarUrl, binding.multiImageThird, it.isNft)
                binding.fancyTextThird.setText(it.nickName)
                ColorUtils.HELPER.setTextColorOrDefault(binding.fancyTextThird,it.fancyColor,it.color)
                binding.gradientTextThird.setText(NumberFormatUtil.formatTrimmed(entity.mostActiveGiftTotalPrice ?: 0.0))
                applyFancyStyle(binding.gradientTextThird)
            }
        }
        // The fourth row always gets the signed-in account's avatar, even when that row ends up
        // hidden.
        ThumbnailUrlLoader.loadMultiImage(ConversationManager.getInstance().getAccount().getShowAvatarUrl(), binding.multiImageFourth, ConversationManager.getInstance().getAccount().isNft)
        // Rows four to seven are each shown only when their has* check is true, and each shown row
        // sets isShow.
        if (entity.hasReceiveLightonAmount()) {
            binding.layoutOption4.showView()
            binding.gradientTextFourth.setText(entity.receiveLightonAmount.toString())
            applyFancyStyle(binding.gradientTextFourth)
            isShow = true
        } else {
            binding.layoutOption4.hideView()
        }
        if (entity.hasSendLightonAmount()) {
            binding.layoutOption5.showView()
            binding.gradientTextFifth.setText(entity.sendLightonAmount.toString())
            applyFancyStyle(binding.gradientTextFifth)
            isShow = true
        } else {
            binding.layoutOption5.hideView()
        }
        if (entity.hasBothLightonAmount()) {
            binding.layoutOption6.showView()
            binding.gradientTextSixth.setText(entity.bothLightonAmount.toString())
            applyFancyStyle(binding.gradientTextSixth)
            isShow = true
        } else {
            binding.layoutOption6.hideView()
        }
        if (entity.hasReceiveGiftTotalPrice()) {
            binding.layoutOption7.showView()
            binding.gradientTextSeventh.setText(NumberFormatUtil.formatTrimmed(entity.receiveGiftTotalPrice ?: 0.0))
            applyFancyStyle(binding.gradientTextSeventh)
            isShow = true
        } else {
            binding.layoutOption7.hideView()
        }
        // With exactly the layout that hasFourItemNum reports, the rows are repositioned so they
        // fill the grid evenly.
        if (entity.hasFourItemNum()) {
            applyConstraints()
        }
        // The container holding rows four to seven is visible only if at least one of them was
        // shown.
        binding.frameContainer.setShownByFlag(isShow)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog width margin, enter and exit animation and centered gravity are set before
        // any view is created.
        widthMargin = 32f
        animStyle = R.style.Dialog_Anim_MidBottom
        gravity = Gravity.CENTER
        Logger.log("mira:VoiceCommonDialogHelper.isShowNoticeDialog = true")
        // Marks a dialog as showing; showSummary refuses to proceed until onDestroy clears it.
        VoiceCommonDialogHelper.setDialogShown(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ImageTextPanelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        VoiceCommonDialogHelper.setDialogShown(false)
        Logger.log("mira:VoiceCommonDialogHelper.isShowNoticeDialog = false")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loadData starts another request whose callback may replace summaryEntity, while
        // bindSummary below uses the entity already stored by the fetch that led to showing.
        loadData()
        initViews()
        bindSummary(summaryEntity)
    }

    fun showSummary(fragmentActivity: FragmentActivity) {
        // Returns early while any instance is between onCreate and onDestroy, so a second summary
        // dialog is not fetched or shown.
        if (VoiceCommonDialogHelper.getDialogShown()) {
            Logger.log("LightOnSummaryDialog mira:VoiceCommonDialogHelper.isShowNoticeDialog true has dialog showing")
            return
        }
        this.fragmentActivity = fragmentActivity
        if (viewModel == null) {
            // The view model is scoped to the activity, so repeated calls with the same activity
            // reuse one instance.
            viewModel = ViewModelProvider(fragmentActivity).get(LightOnSummaryDialogViewModel::class.java)
        }
        loadData()
    }

    private fun initViews() {
    }
}

/*
 * Renders a loaded POAP details entity into the activity's header and records values that other
 * handlers on the activity read. It stores the entity in detailsData and the address in tokenId.
 * It then fills the text and image views, may start a candidate-role request, and sets the claim
 * button from the status code. A null entity returns at once and leaves the screen unchanged.
 */
package com.seldetia.app.nft.ui

import android.text.TextUtils
import com.blankj.utilcode.util.TimeUtils
import com.seldetia.app.R
import com.seldetia.app.data.entity.nft.PoapDetailsEntity
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.nullToEmpty
import com.seldetia.app.util.ext.setHiddenByFlag
import com.seldetia.app.util.ext.showView
import com.seldetia.app.util.ext.loadImage
import app.transform.BlurTransformation
import image.ImageLoader

internal class  PoapDetailsResultListener(val activity: PoapDetailsActivity) : Function1<PoapDetailsEntity?, Unit> {
    override fun invoke(data: PoapDetailsEntity?) {
        data ?: return
        activity.detailsData = data
        activity.header.apply {
            // The same image URL is loaded twice: once as a blurred thumbnail into ivAirNftIcon
            // and once plainly into ivImg.
            ImageLoader.loadThumbnail(activity, ivAirNftIcon, data.imageUrl, BlurTransformation(25, 8))
            ivImg.loadImage(activity, data.imageUrl.nullToEmpty())
            tvAirNftName.text = data.name.nullToEmpty()
            tvRaiseAirNumber.setValue(data.count.toString())
            tvTokenId.setValue(data.address.nullToEmpty())
            activity.tokenId = data.address.nullToEmpty()
            tvMainRoom.setValue(data.islandName.nullToEmpty())
            tvMainRoom.loadImage(data.coverUrl.nullToEmpty())
            tvHost.setValue(data.nickName.nullToEmpty())
            tvHost.setValueColor(data.color ?: "")
            tvHost.loadImage(data.avatarUrl.nullToEmpty())
            tvDesc.text = data.desc.nullToEmpty()
            // A null or empty description hides the view. The onDescViewReady call below still
            // runs when the description is empty but not null.
            tvDesc.setHiddenByFlag(data.desc.isNullOrEmpty())
            if (data.desc != null) {
                activity.onDescViewReady(tvDesc)
            }

            // A positive airPoapId shows the voice channel section and asks the view model for
            // that channel's candidate roles. Zero or a negative value hides the whole section.
            if (data.airPoapId > 0L) {
                activity.mInitObServeViewModel.getCandidateRole(data.channelId)
                llVoice.showView()
                // With no channel cover, the state icon and the cover image hide and the no-cover
                // placeholder shows. With a cover, the reverse happens and the cover loads.
                ivState.setHiddenByFlag(TextUtils.isEmpty(data.channelCoverUrl))
                ivVoiceCover.setHiddenByFlag(TextUtils.isEmpty(data.channelCoverUrl))
                ivNoChannelCover.setHiddenByFlag(!TextUtils.isEmpty(data.channelCoverUrl))
                if (!TextUtils.isEmpty(data.channelCoverUrl)) ivVoiceCover.loadImage(activity, data.channelCoverUrl.nullToEmpty())
                tvChorusTitle.text = data.channelName.nullToEmpty()
            } else {
                llVoice.hideView()
            }

            // Status 0 shows the held frame and hides the button. Statuses 1 and 3 give a disabled
            // grey button with different text, and 2 gives the enabled claim button. Any other
            // value leaves the button and the held frame as they were.
            when (data.status) {
                0 -> {
                    btnNowGet.hideView()
                    flHeld.showView()
                    data.receiveTime?.let {
                        // receiveTime is read as epoch milliseconds and formatted as
                        // year-month-day with the held suffix appended. A null value keeps the
                        // previous collection text.
                        tvCollectionTime.text = TimeUtils.millis2String(it.toLong(), "yyyy-MM-dd") + " 持有"
                    }
                }
                1 -> {
                    btnNowGet.showView()
                    btnNowGet.text = "已被领完了"
                    btnNowGet.isEnabled = false
                    btnNowGet.setBackgroundResource(R.drawable.bg_25_ccc)
                    flHeld.hideView()
                }
                2 -> {
                    btnNowGet.showView()
                    btnNowGet.isEnabled = true
                    btnNowGet.text = "立即领取"
                    btnNowGet.setBackgroundResource(R.drawable.shape_poap_details_button)
                    flHeld.hideView()
                }
                3 -> {
                    btnNowGet.isEnabled = false
                    btnNowGet.showView()
                    btnNowGet.text = "没有领取资格"
                    btnNowGet.setBackgroundResource(R.drawable.bg_25_ccc)
                    flHeld.hideView()
                }
            }
        }
    }
}

/*
 * Renders a compact summary tile for one FriendCardDetailEntity and opens the card's detail page
 * when tapped. bindCard stores the entity and fills every field of the reused binding. It merges
 * both albums to choose a cover and a "+N" count, and it picks male or female artwork from the
 * gender code. It sets the nickname colour, age and basic info, then shows up to two tags or falls
 * back to the self-description. Each branch sets visibility both ways, so rebinding a recycled
 * view leaves no stale state.
 */
package com.seldetia.app.island.friends.detail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.IsResourceInfoEntity
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntity
import com.seldetia.app.island.util.ColorUtils
import com.seldetia.app.util.ext.setDebouncedClickListener
import app.ui.binding.CardViewBinding
import image.ImageLoader
import app.nav.AppNavigator

class FriendCardSimpleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: CardViewBinding
    /**
     * Stays null until bindCard runs, so taps before binding do nothing.
     */
    var mCardData: FriendCardDetailEntity? = null

    init {
        binding = CardViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.root.setDebouncedClickListener {
            if (mCardData != null) {
                AppNavigator.getInstance()
                    .gotoFriendCardDetail(context, mCardData!!.islandId, mCardData!!.id)
            }
        }
    }

    fun bindCard(cardData: FriendCardDetailEntity) {
        this.mCardData = cardData
        // Figure photos are added before life photos, so the cover comes from the figure album
        // whenever it has any.
        val imgList = mutableListOf<IsResourceInfoEntity>()
        cardData.figureAlbum?.let { imgList.addAll(it) }
        cardData.lifeAlbum?.let { imgList.addAll(it) }

        //1男
        val isMale = cardData.gender == 1

        // This is reset first because only the more-than-one-image case turns it back on.
        binding.finishDateText.isVisible = false
        // Only gender 1 gets the male icon; any other value, unknown ones included, uses the
        // female one.
        when (cardData.gender) {
            1 -> binding.avatarImage.setImageResource(R.drawable.icon_card_small_man)

            else -> binding.avatarImage.setImageResource(R.drawable.icon_card_small_women)
        }
        binding.sizeText.text = cardData.nickName
        // The colour from parseColorOrRes, defaulting to text_primary, is used only when
        // applyFancyColor returns false.
        if (!ColorUtils.applyFancyColor(binding.sizeText, cardData.fancyColor)) {
            binding.sizeText.setTextColor(
                ColorUtils.parseColorOrRes(
                    cardData.color, com.seldetia.app.data.R.color.text_primary
                )
            )
        }
        if (imgList.isNotEmpty()) {
            ImageLoader.loadDefault(
                context, imgList[0].resourceUrl, binding.coverImage
            )
            //更多
            if (imgList.size > 1) {
                // One cover plus the rest, for example 3 images gives "+2".
                binding.finishDateText.isVisible = true
                binding.finishDateText.text = "+${imgList.size - 1}"
            }
        }
        // This uses the same gender-1 test as the avatar, so every other code gets the female
        // background set.
        if (isMale) {
            binding.topLayout.setBackgroundResource(R.drawable.icon_card_simple_man_top)
            binding.actionIcon.setImageResource(R.drawable.icon_card_simple_man)
            binding.previewImage.setImageResource(R.drawable.icon_card_small_male_bg)
        } else {
            binding.topLayout.setBackgroundResource(R.drawable.icon_card_simple_women_top)
            binding.actionIcon.setImageResource(R.drawable.icon_card_simple_women)
            binding.previewImage.setImageResource(R.drawable.icon_card_small_women_bg)
        }
        binding.titleText.text = cardData.age.toString()
        binding.statusText.text = cardData.getBasicInfo()
        val tags = cardData.getTagList()
        // A null or empty tag list hides both tag views and puts the self-description in
        // dateValueText instead.
        if (tags != null && tags.isNotEmpty()) {
            binding.timeText.isVisible = true
            binding.timeText.text = tags[0]
            // The description slot is cleared so an earlier binding's text does not show next to
            // the tags.
            binding.dateValueText.text = ""
            // Only the first two tags are ever shown; any further ones are ignored.
            if (tags.size > 1) {
                binding.createDateText.isVisible = true
                binding.createDateText.text = tags[1]
            } else {
                binding.createDateText.isVisible = false
            }
        } else {
            binding.timeText.isVisible = false
            binding.createDateText.isVisible = false
            binding.dateValueText.text = cardData.selfDescription
        }
    }
}

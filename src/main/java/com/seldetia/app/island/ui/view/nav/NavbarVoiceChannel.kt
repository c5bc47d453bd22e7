/*
 * Shows up to two voice-channel users' avatars with a harvests count, plus a signal icon, a title
 * and close controls bound to an inflated ItemNftBinding. setVoiceUsers reads only the first two
 * list entries and uses their presence and the harvests count to choose which avatar rows are
 * shown. The remaining setters each update a single part of the binding.
 */
package com.seldetia.app.island.ui.view.nav

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ui.binding.ItemNftBinding
import com.bilibili.magicasakura.widgets.TintFrameLayout
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import com.seldetia.app.data.net.auth.AuthManager
import com.seldetia.app.util.ext.setHiddenByFlag
import com.seldetia.app.util.ext.setInvisible
import com.seldetia.app.util.ext.setShownByFlag
import image.ThumbnailUrlLoader

class NavbarVoiceChannel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TintFrameLayout(context, attrs, defStyleAttr) {

    private val binding: ItemNftBinding

    init {
        binding = ItemNftBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun getVb(): ItemNftBinding = binding

    fun setVoiceUsers(harvests: Long, data: ArrayList<IsLiveVoiceStateEntity>?) {
        // The size checks give null instead of an index error. A null list leaves both users null,
        // and a one-element list fills only firstUser.
        val firstUser = data?.takeIf { it.size > 0 }?.get(0)
        val secondUser = data?.takeIf { it.size > 1 }?.get(1)
        binding.priceText.text = harvests.toString()
        binding.bottomLayout.setHiddenByFlag(secondUser == null)
        // With no users and harvests 5, the bottom row is hidden and the top row goes through
        // setInvisible. With harvests 0, the top row goes through setHiddenByFlag(true) instead.
        if (firstUser == null && 0L < harvests) {
            binding.topLayout.setInvisible()
        } else {
            binding.topLayout.setHiddenByFlag(firstUser == null)
        }

        firstUser?.let {
            // Each avatar URL depends on the logged-in user's uid, passed to getShowAvatarUrl.
            ThumbnailUrlLoader.loadMultiImageTyped(
                it.getShowAvatarUrl(AuthManager.getLoginedUserUid(MyApplication.getAppContext())),
                binding.imageGrid,
                it.isNft, true
            )
        }
        secondUser?.let {
            ThumbnailUrlLoader.loadMultiImageTyped(
                it.getShowAvatarUrl(AuthManager.getLoginedUserUid(MyApplication.getAppContext())),
                binding.picGrid,
                it.isNft, true
            )
        }
    }

    fun setCloseVisible(visible: Boolean) {
        // The header layout and avatarImage are toggled together by the same flag.
        binding?.headerLayout?.setShownByFlag(visible)
        binding.avatarImage.setShownByFlag(visible)
    }

    fun setOnRightOneClickListener(function: () -> Unit) {
        // Each call replaces any earlier click listener on badgeImage.
        binding.badgeImage.setOnClickListener {
            onRightOneClick(function)
        }
    }

    private fun onRightOneClick(function: () -> Unit) {
        function.invoke()
    }

    fun setSignalImg(signalValue: Int) {
        // 1 shows full, 2–3 normal, 4–6 low. With no else branch, any other value leaves the
        // current icon unchanged.
        when (signalValue) {
            in 1..1 -> {
                binding.iconImage.setImageResource(R.drawable.icon_signal_full)
            }
            in 2..3 -> {
                binding.iconImage.setImageResource(R.drawable.icon_signal_normal)
            }
            in 4..6 -> {
                binding.iconImage.setImageResource(R.drawable.icon_signal_low)
            }
        }
    }

    fun setTitle(title: String?) {
        binding.timeText.setText(title)
    }
}

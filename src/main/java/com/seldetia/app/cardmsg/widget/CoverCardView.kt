/*
 * Shows a video cover image, with an optional title, under a play-icon foreground, and opens the
 * video player for cardData.src when tapped. setData must be called before a tap can play
 * anything; until then a tap only shows a toast.
 */
package com.seldetia.app.cardmsg.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.bilibili.magicasakura.widgets.TintFrameLayout
import com.blankj.utilcode.util.ResourceUtils
import com.seldetia.app.R
import com.seldetia.app.data.entity.channel.ComponentEntity

import app.nav.AppNavigator
import app.ui.binding.AvatarItemBinding
import image.ImageLoader
import toast.ToastUtils2

class CoverCardView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TintFrameLayout(context, attrs, defStyleAttr) {


    var vb: AvatarItemBinding
    var cardData: ComponentEntity? = null
    init {
        vb = AvatarItemBinding.inflate(LayoutInflater.from(context),this, true)
        foreground = ResourceUtils.getDrawable(R.drawable.f_video_play)
        setOnClickListener{
            openVideo(context, it)
        }
    }
    fun setData(data:ComponentEntity) {
        cardData = data
        // An empty or null title hides nameText; a non-empty one is shown.
        if(TextUtils.isEmpty(data.title)){
            vb.nameText.visibility = View.GONE
        }else{
            vb.nameText.text = data.title
            vb.nameText.visibility = View.VISIBLE
        }
        ImageLoader.loadDefault(context,data.cover, vb.avatar)
    }
    private fun openVideo(context: Context, view: View) {
        if(cardData!=null){
            // The casts require an Activity context; the clicked view is passed along with the
            // video src and title.
            AppNavigator.getInstance().gotoVideoPlayWithUrl(context as Activity, view,cardData!!.src, cardData!!.title)
        }else{
            ToastUtils2.show("视频地址为空")
        }
    }
}

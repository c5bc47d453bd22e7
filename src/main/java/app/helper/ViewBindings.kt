/*
 * Top-level helpers that push values into views. A connection status of 1 means success and any
 * other value means bound, and this picks the text, color and end drawable. The other helpers set
 * an IconView's color, drawable or tint, load an image URL or show a duration. Colors and
 * drawables come from the application context.
 */
package app.helper

import android.widget.ImageView
import android.widget.TextView
import com.seldetia.app.MyApplication
import com.seldetia.app.data.R
import com.seldetia.app.ui.view.custom.IconView
import image.ImageLoader

fun setIconColor(view: IconView, unColor: Int) {
    view.fillColor = MyApplication.getAppContext().getColor(unColor)
}

fun setConnectionText(view: TextView, connectionStatus: Int) {
    view.text = if (1 == connectionStatus) "连接成功" else "已被绑定"
    view.setTextColor(MyApplication.getAppContext().getColor(if (1 == connectionStatus) R.color.colorPrimary else R.color.pink_ra600))
}

/**
 * 状态对应的图标
 */
fun setStatusDrawable(textView: TextView, connectionStatus: Int) {
    val drawable =
        MyApplication.getAppContext().getDrawable(if (1 == connectionStatus) R.drawable.ic_connection_success else R.drawable.ic_connection_bound)
    // setCompoundDrawables uses the drawable's own bounds, so they are set to its intrinsic size
    // first. A null drawable clears the end slot.
    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight);
    textView.setCompoundDrawables(null, null, drawable, null);
}

fun setIconDrawable(view: IconView, unColor: Int) {
    view.icon = MyApplication.getAppContext().resources.getDrawable(unColor, null)
}

fun setIconSize(view: IconView, unColor: Int) {
    view.tint = unColor
}
/**
 *  加载图片
 */
fun loadImage(view: ImageView, url: String?) {
    ImageLoader.loadDefault(view.context, url, view)
}

fun setDurationText(view: TextView, time: Long) {
    view.text = ViewUtils.buildMuteText(time)
}

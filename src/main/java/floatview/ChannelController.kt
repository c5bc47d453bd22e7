package floatview

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.seldetia.app.island.live.service.IsLiveManager

/**
 * The floating window that stands for the joined voice channel while its page is closed: it shows
 * the channel's title over other apps, and a tap on it calls the show listener (back to the channel).
 */
class ChannelController(private val context: Context) {
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val view = TextView(context)
    private var onShow: (() -> Unit)? = null
    private var attached = false

    init {
        view.setOnClickListener { onShow?.invoke() }
        refresh()
    }

    fun setOnShowListener(listener: () -> Unit) {
        onShow = listener
    }

    /** Shows the current channel's title again (after the channel or its island changed). */
    fun refresh() {
        view.text = IsLiveManager.getInstance().currentChannelEntity?.title.orEmpty()
    }

    fun show() = attach()

    fun attach() {
        if (attached) return
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        windowManager.addView(view, params)
        attached = true
    }

    fun detach() {
        if (!attached) return
        windowManager.removeView(view)
        attached = false
    }

    fun dismiss() = detach()

    fun cancel() = detach()

    fun destroy() {
        detach()
        onShow = null
    }
}

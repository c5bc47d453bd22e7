package selection

import android.graphics.Color
import android.text.Spannable
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClipboardUtils
import com.seldetia.app.R
import com.seldetia.app.util.selecttext.event.SelectTextEvent
import org.greenrobot.eventbus.EventBus
import toast.ToastUtils2
import java.util.WeakHashMap

/**
 * Long-press selection of a message's text. A long press on a bound text view marks its whole
 * text as selected and shows a small menu above it: Copy, plus Recall when the message is the
 * user's own (see [setOwnMessage]). Only one selection is shown at a time.
 *
 * Events posted as [SelectTextEvent]: "dismissOperatePop" when a selection starts (screens close
 * their own popups), "recall" when Recall is picked (the screen recalls its selected message).
 */
object MessageSelectHelper {

    /** Callback code for a long press that starts a selection. */
    private const val CODE_SELECTED = 0

    /** Text views bound through [bind], with the callback each one reports to. */
    private val bound = WeakHashMap<TextView, (Int, MessageSelectHelper) -> Unit>()

    private var selectedView: TextView? = null
    private var highlight: BackgroundColorSpan? = null
    private var popup: PopupWindow? = null

    /** Whether the current selection belongs to the user's own message (adds Recall). */
    private var ownMessage = false

    /**
     * Makes a long press on [textView] select its text. [callback] gets [CODE_SELECTED] and this
     * helper before the menu shows, so it can note the message and call [setOwnMessage].
     */
    fun bind(textView: TextView, callback: (Int, MessageSelectHelper) -> Unit) {
        bound[textView] = callback
        textView.setOnLongClickListener { v ->
            dismiss()
            ownMessage = false
            EventBus.getDefault().post(SelectTextEvent("dismissOperatePop"))
            callback(CODE_SELECTED, this)
            select(v as TextView)
            true
        }
    }

    /** Removes the long press of every text view bound inside [holder]'s item view. */
    fun unbind(holder: RecyclerView.ViewHolder) {
        val iterator = bound.keys.iterator()
        while (iterator.hasNext()) {
            val view = iterator.next()
            if (isInside(view, holder.itemView)) {
                if (view === selectedView) dismiss()
                view.setOnLongClickListener(null)
                view.isLongClickable = false
                iterator.remove()
            }
        }
    }

    /** Marks the menu of [helper] as acting on the user's own message when [own] is true. */
    fun setOwnMessage(helper: MessageSelectHelper, own: Boolean) {
        helper.ownMessage = own
    }

    /** Hides the menu and clears the selection, if one is shown. */
    fun dismiss() {
        popup?.let {
            popup = null
            it.dismiss()
        }
        val view = selectedView
        val span = highlight
        if (view != null && span != null) {
            (view.text as? Spannable)?.removeSpan(span)
        }
        selectedView = null
        highlight = null
    }

    /** Dismisses the selection and removes the long press from every bound view (screen ends). */
    fun release() {
        dismiss()
        for (view in bound.keys) {
            view.setOnLongClickListener(null)
        }
        bound.clear()
        ownMessage = false
    }

    private fun isInside(view: View, root: View): Boolean {
        var current: View? = view
        while (current != null) {
            if (current === root) return true
            current = current.parent as? View
        }
        return false
    }

    private fun select(textView: TextView) {
        selectedView = textView
        val text = textView.text
        if (text is Spannable && text.isNotEmpty()) {
            val span = BackgroundColorSpan(Color.argb(0x66, 0x33, 0x99, 0xFF))
            text.setSpan(span, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            highlight = span
        }
        showMenu(textView, text.toString())
    }

    /**
     * The items come from the chat menu arrays: for the user's own message index 0 recalls and
     * index 1 copies; for others the only item copies.
     */
    private fun showMenu(anchor: TextView, content: String) {
        val context = anchor.context
        val items = context.resources.getStringArray(
            if (ownMessage) R.array.message_add_text else R.array.message_text_menu
        )
        val density = context.resources.displayMetrics.density
        val padding = (10 * density).toInt()
        val bar = LinearLayout(context)
        bar.orientation = LinearLayout.HORIZONTAL
        bar.setBackgroundColor(Color.parseColor("#E6333333"))
        val window = PopupWindow(
            bar,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        items.forEachIndexed { index, label ->
            val item = TextView(context)
            item.text = label
            item.setTextColor(Color.WHITE)
            item.gravity = Gravity.CENTER
            item.setPadding(padding, padding, padding, padding)
            item.setOnClickListener {
                if (ownMessage && index == 0) {
                    EventBus.getDefault().post(SelectTextEvent("recall"))
                } else {
                    ClipboardUtils.copyText(content)
                    ToastUtils2.show(R.string.label_copy_success)
                }
                dismiss()
            }
            bar.addView(item)
        }
        // Outside touches close the menu; the selection is cleared with it.
        window.isOutsideTouchable = true
        window.setOnDismissListener {
            if (popup === window) dismiss()
        }
        popup = window
        bar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        window.showAsDropDown(anchor, 0, -(anchor.height + bar.measuredHeight))
    }
}

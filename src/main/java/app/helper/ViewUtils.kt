/*
 * Collects view helpers: builders for moderation and group-join tip texts, screen sizes and
 * dp-to-pixel conversions from the system display metrics, a whitespace input filter, layout-param
 * resizing, RecyclerView scroll helpers, and an island-selection step that posts EventBus events
 * before going home. The methods share no state beyond the single filter instance; each reads its
 * inputs and the system Resources directly.
 */
package app.helper

import android.content.Context
import android.content.res.Resources
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.model2.IntBox
import app.nav.AppNavigator
import com.seldetia.app.common.util.TimeFormatter
import com.seldetia.app.component.log.Logger
import com.seldetia.app.data.entity.island.IslandEntity
import com.seldetia.app.data.entity.island.IslandSimpleInfoEntity
import com.seldetia.app.data.net.auth.AuthManager
import com.seldetia.app.island.util.TopSnapScroller
import event.IslandSelectedEvent
import org.greenrobot.eventbus.EventBus

object ViewUtils {

    /**
     * A non-positive end timestamp gives an empty string; otherwise the label is followed by
     * TimeFormatter.formatFullTime of endTs.
     */
    @JvmStatic
    fun buildMuteText(endTs: Long): String {
        val stringBuilder = StringBuilder()
        if (endTs > 0L) {
            val endTime: String = TimeFormatter.formatFullTime(endTs)
            stringBuilder.append("禁言至：").append(endTime)
        }
        return stringBuilder.toString()
    }

    /**
     * Null or empty text still yields the label, followed by a fixed fallback word.
     */
    @JvmStatic
    fun buildReasonText(rawText: String?): String {
        val stringBuilder = StringBuilder()
        if (!TextUtils.isEmpty(rawText)) {
            stringBuilder.append("理由：").append(rawText)
        } else {
            stringBuilder.append("理由：").append("无")
        }
        return stringBuilder.toString()
    }

    /**
     * The join tip for a question answered in one form: 1 text, 2 an uploaded picture, 3 an uploaded
     * video, 4 a picture taken, 5 a video taken (the answer types of the join settings).
     */
    @JvmStatic
    fun setAnswerTypeTip(answerType: Int, tipView: TextView) {
        // Any code outside 1 to 5 falls back to the generic answer phrase, so the tip is never
        // blank.
        val form = when (answerType) {
            1 -> "文字作答"
            2 -> "上传图片作答"
            3 -> "上传视频作答"
            4 -> "拍摄图片作答"
            5 -> "拍摄视频作答"
            else -> "作答"
        }
        tipView.text = "本群需要回答问题，请$form，审核通过后加入。"
    }

    /**
     * Codes other than 1, 2 and 3 leave only the label, with nothing after it.
     */
    @JvmStatic
    fun buildPunishText(roomEndReason: Int): String {
        var str = ""
        when (roomEndReason) {
            1 -> str = "警告"
            2 -> str = "临时禁言"
            3 -> str = "永久封禁"
        }
        val stringBuilder = StringBuilder()
        return stringBuilder.append("处罚：").append(str).toString()
    }

    // Rejects a single space or newline
    private val tv_length_filter = InputFilter { source, start, end, dest, dstart, dend ->
        filterSpaceOrNewline(source, start, end, dest, dstart, dend)
    }

    /**
     * Resources.getSystem() gives the system display metrics, not those of a particular window or
     * activity configuration.
     */
    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    /**
     * Subtracts a fixed 120 dp rather than a measured status bar and clamps at zero. For example,
     * 2400 px at density 3 gives 2400 − 360 = 2040.
     */
    @JvmStatic
    fun getScreenHeightAvailable(): Int {
        val statusBarHeight = dpToPxInt(120)
        val windowHeight: Int = (Resources.getSystem().getDisplayMetrics().heightPixels - statusBarHeight).toInt()
        return windowHeight.coerceAtLeast(0)
    }

    @JvmStatic
    fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
    }

    /**
     * Returns Float pixels; for example, 10 dp at density 2.0 gives 20.0.
     */
    @JvmStatic
    fun dpToPxInt(value: Int): Float {
        return dpToPx(value.toFloat())
    }

    /**
     * Every call returns the same shared filter instance.
     */
    @JvmStatic
    fun getTvLengthFilter(): InputFilter {
        return tv_length_filter
    }

    /**
     * percent is a fraction of the height, so 0.25 on a 2000 px screen gives 500.0.
     */
    @JvmStatic
    fun percentOfScreenHeight(percent: Float): Float {
        return Resources.getSystem().displayMetrics.heightPixels * percent
    }

    @JvmStatic
    fun percentOfScreenWidth(percent: Float): Float {
        return Resources.getSystem().displayMetrics.widthPixels * percent
    }

    // ASCII characters count as one, all others as two
    @JvmStatic
    fun getDisplayLength(str: CharSequence): Int {
        // Counts UTF-16 units, so "ab中" gives 4, and an emoji, being a surrogate pair, also gives
        // 4.
        var length = 0
        for (i in 0 until str.length) {
            if (str[i] < 128.toChar()) {
                length++
            } else {
                length += 2
            }
        }
        return length
    }

    /**
     * Posts the selection event built with the current uid, then IntBox(0), and only then
     * navigates home.
     */
    @JvmStatic
    fun postIslandEvents(context: Context, islandEntity: IslandEntity) {
        val currentUid: Long = AuthManager.getLoginedUserUid(context)
        EventBus.getDefault().post(IslandSelectedEvent(islandEntity.id, IslandSimpleInfoEntity.createBy(islandEntity, currentUid)))
        EventBus.getDefault().post(IntBox(0))
        AppNavigator.getInstance().gotoHome(context)
    }

    /**
     * Unknown verify types set empty text, which clears any earlier hint.
     */
    @JvmStatic
    fun setGroupVerifyHint(verifyType: Int, tv: TextView) {
        var verifyTipStr = ""
        when (verifyType) {
            1 -> verifyTipStr = "本群需要回答问题，审核通过后加入。"
            2 -> verifyTipStr = "本群需要上传验证图片，审核通过后加入。"
            3 -> verifyTipStr = "本群需要上传验证视频，审核通过后加入。"
            4 -> verifyTipStr = "本群需要拍摄验证图片，审核通过后加入。"
            5 -> verifyTipStr = "本群需要拍摄验证视频，审核通过后加入。"
        }
        tv.setText(verifyTipStr)
    }

    /**
     * Only FrameLayout, LinearLayout and RelativeLayout parents, or their subclasses, are handled.
     * Params of the matching type are resized in place and keep their margins, while params of
     * another type are replaced by new ones without them. A detached view is left alone, and any
     * other parent only logs a warning.
     */
    @JvmStatic
    fun setLayoutParamsSize(view: View, width: Int, height: Int) {
        val v: ViewParent? = view.getParent()
        if (v != null) {
            if (v is FrameLayout) {
                var lp: ViewGroup.LayoutParams? = view.getLayoutParams()
                if (lp is FrameLayout.LayoutParams) {
                    lp.width = width
                    lp.height = height
                } else {
                    lp = FrameLayout.LayoutParams(width, height)
                }
                view.setLayoutParams(lp)
            } else if (v is LinearLayout) {
                var lp: ViewGroup.LayoutParams? = view.getLayoutParams()
                if (lp is LinearLayout.LayoutParams) {
                    lp.width = width
                    lp.height = height
                } else {
                    lp = LinearLayout.LayoutParams(width, height)
                }
                view.setLayoutParams(lp)
            } else if (v is RelativeLayout) {
                var lp: ViewGroup.LayoutParams? = view.getLayoutParams()
                if (lp is RelativeLayout.LayoutParams) {
                    lp.width = width
                    lp.height = height
                } else {
                    lp = RelativeLayout.LayoutParams(width, height)
                }
                view.setLayoutParams(lp)
            } else {
                Logger.warn("setResetLayoutParams() no support parent type!")
            }
        }
    }

    /**
     * Uses the first and last attached children as the visible range. A target already on screen
     * is scrolled by its child's top offset so it lands at the top; for example, first 10 and
     * target 12 scroll by child 2's top. Targets outside that range use smoothScrollToPosition.
     */
    @JvmStatic
    fun scrollToPositionSmooth(mRecyclerView: RecyclerView, position: Int) {
        val firstVisiblePosition: Int = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0))
        val lastVisiblePosition: Int = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.childCount - 1))
        if (position < firstVisiblePosition) {
            mRecyclerView.smoothScrollToPosition(position)
        } else if (position <= lastVisiblePosition) {
            val movePosition: Int = position - firstVisiblePosition
            if (movePosition >= 0 && movePosition < mRecyclerView.childCount) {
                val top: Int = mRecyclerView.getChildAt(movePosition).top
                mRecyclerView.smoothScrollBy(0, top)
            }
        } else {
            mRecyclerView.smoothScrollToPosition(position)
        }
    }

    /**
     * Does nothing unless the layout manager is a LinearLayoutManager, which includes its subclass
     * GridLayoutManager.
     */
    @JvmStatic
    fun smoothMoveToPositionToTop(mRecyclerView: RecyclerView, position: Int) {
        Logger.debug("jumpToCommentArea  smoothMoveToPositionToTop")
        val smoothScroller = TopSnapScroller(mRecyclerView.getContext())
        smoothScroller.setTargetPosition(position)
        val layoutManager: RecyclerView.LayoutManager? = mRecyclerView.getLayoutManager()
        if (layoutManager is LinearLayoutManager) {
            (layoutManager as LinearLayoutManager?)!!.startSmoothScroll(smoothScroller)
        }
    }

    @JvmStatic
    fun smoothMoveToPositionWithSpeed(mRecyclerView: RecyclerView, position: Int) {
        val mContext: Context = mRecyclerView.getContext()
        val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(mContext) {
            // LinearSmoothScroller's default is 25 over densityDpi milliseconds per pixel, so this
            // scroll is five times faster; at 480 dpi, 1000 px take about 10 ms.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return 5f / (displayMetrics.densityDpi.toFloat())
            }
        }
        smoothScroller.setTargetPosition(position)
        val layoutManager: RecyclerView.LayoutManager? = mRecyclerView.getLayoutManager()
        if (layoutManager is LinearLayoutManager) {
            (layoutManager as LinearLayoutManager?)!!.startSmoothScroll(smoothScroller)
        }
    }

    /**
     * Compares the whole inserted text, so only an insertion of exactly one space or one newline
     * is dropped with "". Anything longer, such as a pasted "a b", returns null and is kept.
     */
    private fun filterSpaceOrNewline(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        return if (" " == source || source.toString().contentEquals("\n")) "" else null
    }
}

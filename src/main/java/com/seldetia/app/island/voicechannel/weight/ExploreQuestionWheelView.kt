/*
 * Shows question entries as an endlessly repeating vertical wheel. The adapter reports
 * Int.MAX_VALUE items and maps each position back into mItems by modulo. initQuestionList must run
 * first: it fills mItems, attaches a GalleryLayoutManager at a starting position, adds the scale
 * transformer and selection listener, and then sets the adapter. selectItem computes a forward
 * distance to the target and smooth-scrolls there, and mNeedLightSelectView decides whether the
 * view that ends up selected gets highlighted. Touches are ignored, so the wheel moves only
 * through these methods.
 */
package com.seldetia.app.island.voicechannel.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldetia.app.common.util.Logger
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.channelvoice.ExploreQuestionEntity
import com.seldetia.app.ui.view.custom.GalleryLayoutManager
import kotlin.math.abs

/**
 * 蘑菇头灵感提问列表轮盘
 */
class ExploreQuestionWheelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Shared by the adapter, the holder and the interval math; getData hands out this same list,
     * so edits made through it change what the wheel binds.
     */
    val mItems = mutableListOf<ExploreQuestionEntity>()
    /**
     * Set by selectItem and refreshLightSelect, and read by the selection listener.
     */
    var mNeedLightSelectView = false

    private var layoutManager = GalleryLayoutManager(VERTICAL)

    /**
     * 初始化提问列表
     * @param list 提问列表
     * @param selectedItem 默认选中的提问内容,为null则定位到默认位置
     */
    fun initQuestionList(list: List<ExploreQuestionEntity>, selectedItem: ExploreQuestionEntity?) {
        Logger.debugTagged("baize_explore", "initQuestionList:${list}")
        // An empty list returns early and leaves the previous items, layout manager and adapter
        // untouched.
        if (list.isEmpty()) return

        mItems.clear()
        mItems.addAll(list)

        // Starts several laps into the virtual list so the wheel can also move backward. With 4
        // items and no selection it starts at 21, which is index 1. Selecting index 2 starts at 6.
        // An entry missing from the list gives index -1, so it starts at size-1, the last item.
        val initPosition = if (selectedItem == null) {
            mItems.size * 5 + 1
        } else {
            mItems.size + list.indexOf(selectedItem)
        }
        layoutManager.apply {
            //设置惯性滑动速度
            flingSpeed = 240f
            //附加到rlv上
            attachToRecyclerView(this@ExploreQuestionWheelView, initPosition)
            //设置焦点变形
            setItemTransformer(ItemScaleTransformer())
            //设置item选中回调
            setOnItemSelectedListener { _, view, position ->
                Logger.debugTagged("baize_explore", "setOnItemSelectedListener position：$position needLight:$mNeedLightSelectView")
                // Highlights only after selectItem or refreshLightSelect(true) has turned the flag
                // on.
                if (mNeedLightSelectView) {
                    setItemHighlight(true, view)
                }
            }
        }

        adapter = QuestionAdapter()

    }

    fun getData(): MutableList<ExploreQuestionEntity> {
        return mItems
    }

    /**
     * 列表适配器
     */
    inner class QuestionAdapter : Adapter<QuestionHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_baize_mogu_tou_question_for_explore, parent, false)
            return QuestionHolder(view)
        }

        override fun onBindViewHolder(holder: QuestionHolder, position: Int) {
            // Maps a virtual position to a real index, for example 21 % 4 = 1.
            holder.bindQuestion(position % mItems.size)
        }

        override fun getItemCount(): Int {
            return if (mItems.isEmpty()) {
                0
            } else {
                Int.MAX_VALUE
            }
        }
    }

    /**
     * 列表Holder
     */
    inner class QuestionHolder constructor(itemView: View) : ViewHolder(itemView) {
        private val textView: TextView = itemView as TextView

        fun bindQuestion(position: Int) {
            val entity = mItems[position]
            textView.apply {
                setTextSize(15f)
                setText(entity.question)
            }
        }

    }

    /**
     * 焦点变形
     */
    class ItemScaleTransformer : GalleryLayoutManager.ItemTransformer {
        override fun transformItem(
            layoutManager: GalleryLayoutManager?, item: View, fraction: Float
        ) {
            item.pivotX = item.width / 2f
            item.pivotY = item.height / 2f
            // A fraction of 0 keeps full size, and a fraction of ±1 shrinks the item to 0.8.
            val scale = 1 - abs(fraction) * 0.2f
            item.scaleX = scale
            item.scaleY = scale
        }
    }

    /**
     * 选中某个内容
     * @param item 选中的提问内容
     */
    fun selectItem(item: ExploreQuestionEntity) {
        // Clears the stroke on the currently selected view before the wheel moves away.
        setItemHighlight(false, null)

        var interval = computeInterval(item)
        Logger.debugTagged("baize_explore", "selectedItem:${item.question} currPos:${layoutManager.currentPosition} interval:$interval")
        if (layoutManager.currentPosition + interval != -1) {
            Logger.debugTagged("baize_explore", "原滑动间隔：$interval")
            //设置最低的滑动间隔，保证向前滑动足够的距离
            val leastInterval = 10
            // Adds whole laps, so the target item stays the same but the wheel visibly spins. With
            // 4 items, an interval of 1 becomes 13, and an interval of 0 (already on the target)
            // becomes 12.
            while (interval < leastInterval) {
                interval += mItems.size
            }
            Logger.debugTagged("baize_explore", "最终滑动间隔：$interval")

            smoothScrollToPosition(layoutManager.currentPosition + interval)
        }

        // Set after the scroll starts, so the listener highlights the view the wheel lands on.
        mNeedLightSelectView = true
    }

    /**
     * 计算当前位置到目标提问的正向间隔
     */
    private fun computeInterval(entity: ExploreQuestionEntity): Int {
        // Real index of the current virtual position.
        val p = layoutManager.currentPosition % mItems.size
        val index = mItems.indexOf(entity)
        if (index == -1 || p == -1 || p == index) return 0
        //当前位置在目标之前
        return if (p < index) {
            index - p
        } else {
            // Wraps past the end. With 5 items, p=3 and index=1 give 5-2=3 steps forward.
            mItems.size - (p - index)
        }
    }

    private fun setItemHighlight(highlight: Boolean, focusView: View?) {
        (focusView ?: layoutManager.selectedView)?.let {
            it.setBackgroundResource(
                if (highlight) R.drawable.bg_baize_maogutou_question_stroke
                else R.drawable.bg_baize_maogutou_question_no_stroke
            )
            (it as TextView).setTextColor(
                context.getColor(
                    if (highlight) R.color.white else R.color.white50
                )
            )
        }
    }

    fun scrollToNext() {
        smoothScrollToPosition(layoutManager.currentPosition + 1)
    }

    fun refreshLightSelect(needLight: Boolean) {
        mNeedLightSelectView = needLight
        // Posted to the UI thread's queue, so the selected view is looked up after the work
        // already pending there.
        post {
            setItemHighlight(needLight, null)
        }

    }

    /**
     * Returning false drops every touch, including for children, so the user cannot drag or tap
     * the wheel.
     */
    override fun dispatchTouchEvent(motionEvent: MotionEvent?): Boolean {
        return false
    }

      override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

}

/*
 * Shows one item at a time in a vertical stack and slides a newly bound item up into view. The
 * first bind creates two child views through the factory and fills only the top one. Each later
 * bind fills the lower view and moves both up by one banner height. When that move ends, the old
 * top view goes back below and the references swap, so firstView is always the one on screen.
 * attachFactory must run before any bind, and setVisibleAnimated separately scales and slides the
 * whole group in or out.
 */
package com.seldetia.app.island.ui.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import app.helper.ViewUtils

class VerticalSwitchGroupView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface ViewFactory<T> {
        fun createView(): View
        fun bind(view: View, data: T)
    }

    /**
     * Being lateinit, any bind before attachFactory throws UninitializedPropertyAccessException.
     */
    lateinit var mFactory: ViewFactory<T>

    /**
     * Kept so refreshView can rebind the current item.
     */
    private var boundData: T? = null

    /**
     * firstView is the visible child at index 0; secondView sits at index 1, directly below it.
     */
    private var firstView: View? = null
    private var secondView: View? = null

    private var switchAnimator: AnimatorSet? = null
    private var hideAnimator: ObjectAnimator? = null
    private var showAnimator: ObjectAnimator? = null

    /**
     * Defaults to 34dp; onMeasure replaces it with the real height unless the height is
     * wrap_content.
     */
    var mBannerHeight = ViewUtils.dpToPxInt(34).toInt()
    var mAnimDuration = 500L

    init {
        orientation = VERTICAL
    }

    fun attachFactory(factory: ViewFactory<T>) {
        mFactory = factory
    }

    @Synchronized
    fun bindDataAsync(data: T){
        visibility = VISIBLE
        // post defers bindData to the UI thread, so @Synchronized guards only the posting, not the
        // bind.
        post { bindData(data) }
    }

    private fun bindData(data: T) {
        boundData = data

        // The first bind only adds both views and fills the top one, with no animation.
        if (childCount == 0){
            firstView = obtainView()
            secondView = obtainView()

            mFactory.bind(firstView!!, data)
        }else{
            // end() runs onAnimationEnd at once, so the swap completes and secondView is the
            // lower, free view again before it is rebound.
            if (null != switchAnimator){
                Log.d("kestrel_", "快速结束上一个动画...")
                switchAnimator?.end()
            }
            Log.d("kestrel_", "bindView...")
            mFactory.bind(secondView!!, data)
            performSwitch()
        }
    }

    private fun obtainView(): View {
        val view = mFactory.createView()
        Log.d("kestrel_", "obtainView height:${height}" +
                " measuredHeight:${measuredHeight}")
        // The factory view's own LinearLayout params win; otherwise it is MATCH_PARENT wide and
        // mBannerHeight tall.
        val params = view.layoutParams as? LayoutParams
        addView(view, params ?: LayoutParams(
            LayoutParams.MATCH_PARENT,
            mBannerHeight,
        ))
        return view
    }

    private fun performSwitch() {
        Log.d("kestrel_", "performSwitch mFirstViewY：" + firstView!!.translationY + " mSecondViewY：" + secondView!!.translationY)
        // Both move from translation 0 to -mBannerHeight: with a height of 100, the top view
        // leaves upward and the lower one, laid out at y=100, ends at y=0.
        val y = ObjectAnimator.ofFloat(firstView!!, "translationY",  -mBannerHeight.toFloat())
        val y2 = ObjectAnimator.ofFloat(secondView!!, "translationY",  -mBannerHeight.toFloat())

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(y, y2)
        animatorSet.duration = mAnimDuration
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                Log.d("kestrel_","动画结束监听！ mFirstViewY：" + firstView!!.translationY + " mSecondViewY：" + secondView!!.translationY)

                // Cleared first so refreshView and the next bind see no switch in progress.
                switchAnimator = null
                firstView!!.translationY = 0f
                secondView!!.translationY = 0f

                // With translations reset, re-adding the old top view at index 1 places it below
                // the new one, matching the swapped references.
                removeView(firstView)
                addView(firstView, 1)
                // 交换引用
                val temp = firstView
                firstView = secondView
                secondView = temp
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}
        })
        animatorSet.start()
        switchAnimator = animatorSet
    }

    fun setVisibleAnimated(isVisibleNow: Boolean, needCloseAnim: Boolean) {
        if (null == firstView){
            return
        }
        if (!needCloseAnim){
            visibility = if (isVisibleNow) VISIBLE else GONE
            return
        }
        if (isVisibleNow){
            // Cancelling a running hide still fires its onAnimationEnd, which sets GONE and resets
            // scale and translation, so the visibility check below passes.
            hideAnimator?.cancel()

            if (visibility != GONE || null == firstView) {
                return
            }

            // Built once and reused, so the start offset is the height at the first call.
            if (null == showAnimator){
                val sy = PropertyValuesHolder.ofFloat(SCALE_Y, 0f, 1f)
                val tr = PropertyValuesHolder.ofFloat(TRANSLATION_Y, this.height.toFloat(), 0f)
                showAnimator = ObjectAnimator.ofPropertyValuesHolder(this, sy,tr)
                showAnimator!!.duration = 200
            }
            if (!showAnimator!!.isRunning) {
                visibility = VISIBLE
                showAnimator!!.start()
            }
        }else{
            showAnimator?.cancel()

            // Nothing to hide if the group is already GONE or INVISIBLE.
            if (visibility != VISIBLE) {
                return
            }

            if (null == hideAnimator) {
                val sy = PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 0f)
                val tr = PropertyValuesHolder.ofFloat(TRANSLATION_Y, 0f, this.height.toFloat())
                hideAnimator = ObjectAnimator.ofPropertyValuesHolder(this, sy, tr)
                hideAnimator!!.duration = 200
                hideAnimator!!.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        // Restores scale and translation so a later show or plain VISIBLE starts
                        // from normal size.
                        visibility = GONE
                        scaleY = 1f
                        translationY = 0f
                    }

                    override fun onAnimationCancel(animator: Animator) {}

                    override fun onAnimationRepeat(animator: Animator) {}
                })
            }
            if (!hideAnimator!!.isRunning) {
                hideAnimator!!.start()
            }
        }
    }

    fun refreshView(){
        // During a switch firstView is still the outgoing view, so a rebind is skipped.
        if (switchAnimator?.isRunning == true){
            return
        }
        if (firstView == null || boundData == null){
            // View未绑定过数据
            return
        }
        mFactory.bind(firstView!!, boundData!!)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        showAnimator?.cancel()
        hideAnimator?.cancel()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // For wrap_content the layout height is fixed to mBannerHeight; otherwise the measured
        // size becomes the banner height, so an exact 120px makes the next switch move 120px.
        if (LayoutParams.WRAP_CONTENT == layoutParams.height){
            Log.d("kestrel_","onMeasure mBannerHeight:$mBannerHeight")
            layoutParams.height = mBannerHeight
        } else {
            val h = MeasureSpec.getSize(heightMeasureSpec)
            Log.d("kestrel_","onMeasure height:${height} h:${h}")
            mBannerHeight = h
        }
    }
}

/*
 * Runs property animations on views with ObjectAnimator, most lasting 400 ms, on backgroundColor,
 * alpha, translationX and translationY. The slide helpers call showView before starting, and one
 * calls setInvisible when its animation ends. Translation values are offsets from the view's
 * laid-out position, so 0 means its normal place.
 */
@file:JvmName("ViewAnimationsKt")

package com.seldetia.app.util.ext

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils

/**
 * 背景色缓动动画
 *
 * @param from 开始颜色
 * @param to 结束颜色
 */
fun View.animateBackgroundColor(from: Int, to: Int) {
    // from and to are colour resource ids resolved by ColorUtils.getColor. ArgbEvaluator blends
    // each channel separately, whereas blending the packed ints as plain numbers would pass
    // through unrelated colours.
    ObjectAnimator.ofInt(this, "backgroundColor", ColorUtils.getColor(from), ColorUtils.getColor(to)).apply {
        duration = 400
        setEvaluator(ArgbEvaluator())
        start()
    }
}

/**
 * 带渐变的滑动进入效果
 * @param from 从哪里开始，是相对于原位置的偏移位置(y)
 * @param to 到哪里结束，同上
 */
fun View.slideInWithFade(from: Float, to: Float, duration: Long) {
    showView()
    // Example: from 100 to 0 moves the view up 100 px into its laid-out position while alpha goes
    // from 0 to 1. The set's duration applies to both animators.
    val translation = ObjectAnimator.ofFloat(this, "translationY", from, to)
    val alpha = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
    AnimatorSet().apply {
        playTogether(translation, alpha)
        this.duration = duration
        start()
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                this@slideInWithFade.showView()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }
}

/**
 * 水平方向平移动画
 *
 * @param targetX 未使用
 * @param openEnd true 从右侧滑入，false 向右侧滑出
 */
fun View.slideHorizontal(targetX: Float, openEnd: Boolean) {
    // post waits until the view has been laid out, so width is measured; before layout, width can
    // be 0 and the view would not move.
    post {
        this.animateTranslationX(openEnd)
    }
}

/**
 * 执行X轴平移动画。
 *
 * @param openEnd true 从右侧滑入，false 向右侧滑出。
 */
private fun View.animateTranslationX(openEnd: Boolean) {
    LogUtils.i("translationX  this.width.toFloat(): ${width.toFloat()}")
    val origin = 0f
    val end = width.toFloat()
    // Example with a width of 300: openEnd true animates 300 to 0, sliding in from the right;
    // false animates 0 to 300, sliding out to the right.
    val start = if (openEnd) width.toFloat() else origin
    val endValue = if (openEnd) origin else end
    ObjectAnimator.ofFloat(this, "translationX", start, endValue)
        .apply {
            duration = 400
            // DecelerateInterpolator starts fast and slows toward the end value.
            interpolator = DecelerateInterpolator()
        }.start()
}

/**
 * 执行Y轴平移动画。
 *
 * @param start 开始位置。
 * @param end 结束位置。
 */
fun View.animateTranslationY(start:Float,end:Float){
    // start and end are absolute translationY values, so the view jumps to start first rather than
    // moving from its current offset.
    ObjectAnimator.ofFloat(this,"translationY",start,end).apply {
        duration = 400
        interpolator = DecelerateInterpolator()
        start()
    }

}

/**
 * 执行Y轴平移动画。
 *
 * @param start 开始位置。
 * @param end 结束位置。
 */
fun View.animateTranslationYWithEndAction(start:Float,end:Float){
    // The view is shown first so it is visible while it moves, even if it was hidden before.
    showView()
    ObjectAnimator.ofFloat(this,"translationY",start,end).apply {
        duration = 400
        interpolator = DecelerateInterpolator()
        start()
        // 绑定监听器，在动画结束后更改View的隐藏状态。
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                this@animateTranslationYWithEndAction.setInvisible()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

}

/*
 * Shows the time left until cardData.endTime. In "hour" style it shows hours, minutes and seconds;
 * in any other style it shows days, hours, minutes and seconds. The view registers itself, as a
 * (Long) -> Unit, with a CountdownUtil shared per activity through GlobalCountDownManager, and
 * each call to invoke redraws the digits from the wall clock. Long waits are not ticked: when more
 * time remains than the threshold for the style, startCountDown posts itself for later and shows
 * 99 in every field. setData and becoming visible start the countdown; hiding or detaching stops
 * it by removing both the pending runnable and the listener.
 */
package com.seldetia.app.cardmsg.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import cards.CountdownUtil
import com.seldetia.app.cardmsg.util.GlobalCountDownManager
import com.seldetia.app.data.entity.channel.ComponentEntity
import com.seldetia.app.util.ext.applyAntonFont
import app.ui.binding.ProfileInfoBinding

import java.util.concurrent.TimeUnit

class CardCountdownView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), (Long) -> Unit {
    var cardData: ComponentEntity?=null
    var vb: ProfileInfoBinding
    var startCountDownRunnable: Runnable
    private lateinit var countDownManager: CountdownUtil

    init {
        startCountDownRunnable = Runnable {
            startCountDown()
        }
        vb = ProfileInfoBinding.inflate(LayoutInflater.from(context),this, true)
        vb.nameText.applyAntonFont()
        vb.ageText.applyAntonFont()
        vb.genderText.applyAntonFont()
        vb.heightText.applyAntonFont()
        vb.weightText.applyAntonFont()
        vb.cityText.applyAntonFont()
        vb.jobText.applyAntonFont()


        // The cast requires the view to be created with an AppCompatActivity context; any other
        // context throws ClassCastException here.
        countDownManager = GlobalCountDownManager.getCountDownUtil((context as AppCompatActivity))
    }

    private fun getStopTimeInFuture(): Long {
        // Without cardData this yields 0, so the remaining time is negative and the display shows
        // zeros.
        return cardData?.endTime ?: 0L
    }
    /**
     * Each unit is its total count minus the larger units already shown. For 90,061,000 ms,
     * totalHour is 25 and the remainders are 1 hour, 1 minute and 1 second, so hour style shows
     * 25, 1, 1 and day style shows 1, 1, 1, 1. A non-null overrideValue replaces every field.
     */
    private fun updateTimeText(remainMillis: Long, overrideValue: Long?) {
        val totalDay = TimeUnit.MILLISECONDS.toDays(remainMillis)
        val totalHour = TimeUnit.MILLISECONDS.toHours(remainMillis)
        val totalMinute = TimeUnit.MILLISECONDS.toMinutes(remainMillis)
        val totalSecond = TimeUnit.MILLISECONDS.toSeconds(remainMillis)

        val totalHourModMinute = totalHour - TimeUnit.DAYS.toHours(totalDay)
        val totalMinuteModSecond = totalMinute - TimeUnit.HOURS.toMinutes(totalHour)
        val totalSecondModMinute = totalSecond - TimeUnit.MINUTES.toSeconds(totalMinute)

        if (isHourStyle()) {
            val displayValue = overrideValue ?: totalHour
            vb.weightText.setText(clampTo99(displayValue).toString())
            vb.cityText.setText(clampTo99(overrideValue ?: totalMinuteModSecond).toString())
            vb.jobText.setText(clampTo99(overrideValue ?: totalSecondModMinute).toString())
        } else {
            val displayDay = overrideValue ?: totalDay
            // The day count is the only field not clamped to 99.
            vb.nameText.setText(displayDay.toString())
            vb.ageText.setText(clampTo99(overrideValue ?: totalHourModMinute).toString())
            vb.genderText.setText(clampTo99(overrideValue ?: totalMinuteModSecond).toString())
            vb.heightText.setText(clampTo99(overrideValue ?: totalSecondModMinute).toString())
        }
    }
    private fun clampTo99(value: Long): Long {
        return value.coerceAtLeast(0L).coerceAtMost(99L)
    }

    private fun isHourStyle(): Boolean {
        return cardData?.style == "hour"
    }
    private fun startCountDown() {
        // Returns early if already registered, so repeated visibility changes or setData calls
        // never add this view twice.
        if(countDownManager.hasListener(this)) return
        val remainMillis = getStopTimeInFuture() - System.currentTimeMillis()
        if(remainMillis<=0L){
            updateTimeText(0L,0)
        }else{
            // Example: in hour style with 150 hours left, diffTime is 50 hours, so the runnable is
            // posted 50 hours ahead and every field shows 99. When it fires, about 100 hours
            // remain and the view registers as a listener. Day style uses 366 days as the limit
            // instead.
            val showMoreThan = if(isHourStyle()) {
                TimeUnit.HOURS.toMillis(100)
            }else{
                TimeUnit.DAYS.toMillis(366)
            }
            val diffTime = remainMillis - showMoreThan
            if(diffTime>0L){
                postDelayed(startCountDownRunnable, diffTime)
                updateTimeText(0L, 99)
            }else{
                countDownManager.addListener(this)
            }
        }
    }

    /**
     * The millis argument is ignored and the remaining time is recomputed from endTime and the
     * current clock; once it reaches zero, zeros are shown and the view unregisters itself.
     */
    override fun invoke(millis: Long) {
        val remainMillis = getStopTimeInFuture() - System.currentTimeMillis()
        if(remainMillis<=0L){
            updateTimeText(0L,0)
            countDownManager.removeListener(this)
        }else{
            updateTimeText(remainMillis,null)
        }
    }

    fun stopCountDown() {
        // Removing the posted runnable as well as the listener keeps a delayed start from
        // registering the view after it was stopped.
        removeCallbacks(startCountDownRunnable)
        countDownManager.removeListener(this)
    }

    override fun onDetachedFromWindow() {
        stopCountDown()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        if(visibility == View.VISIBLE){
            startCountDown()
        }else{
            stopCountDown()
        }
        super.onVisibilityChanged(changedView, visibility)
    }
    fun setData(data: ComponentEntity) {
        cardData = data
        // A view not yet placed in a parent has no params, so LinearLayout params are created
        // before the width is changed.
        if(layoutParams==null) {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        if(isHourStyle()){
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Reassigning the same params object goes through the setter, so the changed width
            // takes effect.
            layoutParams = layoutParams

            vb.secondGroup.visibility = View.VISIBLE
            vb.firstGroup.visibility = View.GONE

            vb.titleText.text = if(TextUtils.isEmpty(data.title)) "倒计时" else data.title
        }else{
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = layoutParams

            vb.secondGroup.visibility = View.GONE
            vb.firstGroup.visibility = View.VISIBLE
        }
        // Runs after cardData and the style are set, so the threshold and fields match the new
        // style.
        startCountDown()
    }
    companion object{
    }
}

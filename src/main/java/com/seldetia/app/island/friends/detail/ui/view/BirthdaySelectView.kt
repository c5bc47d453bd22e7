/*
 * Three-wheel birthday picker where wheelHour lists the years 1960 to 2010, wheelMinute lists the
 * months and wheelSecond lists the days of the chosen month. Items are strings with a 年, 月 or 日
 * suffix, and every read strips the suffix and parses the number back. Picking a year or a month
 * rebuilds the day list from both current values through updateDayWheel. setBirthday and
 * getBirthday move a (year, month, day) Triple into and out of the wheels.
 */
package com.seldetia.app.island.friends.detail.ui.view

import adapter.WheelAdapter
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.seldetia.app.data.R
import com.seldetia.app.ui.pickers.common.LineConfig
import app.ui.binding.WheelPickerBinding5

class BirthdaySelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val vb: WheelPickerBinding5 = WheelPickerBinding5.inflate(LayoutInflater.from(context), this, true)

    private val years = mutableListOf<String>()
    private val months = mutableListOf<String>()

    init {
        // 初始化年（1960~2010）
        for (y in 1960..2010) {
            years.add("${y}年")
        }
        // 初始化月（1~12）
        for (m in 1..12) {
            months.add("${m}月")
        }

        val lineConfig = LineConfig().apply {
            isVisible = true
            color = ContextCompat.getColor(context, R.color.text_second_primary_1)
            thick = 8f
        }
        vb.wheelHour.apply {
            setLineConfig(lineConfig)
            setCanLoop(false)
            setSelectedTextColor(ContextCompat.getColor(context, R.color.text_primary))
            setUnSelectedTextColor(ContextCompat.getColor(context, R.color.text_second_primary_1))
            dividerType = LineConfig.DividerType.ROUND
            adapter = WheelAdapter(years)
            setOnItemPickListener { index, item -> onYearPicked(index, item) }
        }
        vb.wheelMinute.apply {
            setLineConfig(lineConfig)
            setCanLoop(false)
            setSelectedTextColor(ContextCompat.getColor(context, R.color.text_primary))
            setUnSelectedTextColor(ContextCompat.getColor(context, R.color.text_second_primary_1))
            dividerType = LineConfig.DividerType.ROUND
            adapter = WheelAdapter(months)
            setOnItemPickListener { index, item -> onMonthPicked(index, item) }
        }
        vb.wheelSecond.apply {
            setLineConfig(lineConfig)
            setCanLoop(false)
            setSelectedTextColor(ContextCompat.getColor(context, R.color.text_primary))
            setUnSelectedTextColor(ContextCompat.getColor(context, R.color.text_second_primary_1))
            dividerType = LineConfig.DividerType.ROUND
            // 这里先不设置 adapter，日的列表随年月设置
        }
    }



    // 把年/月选择视为 String 类型来处理
    private fun onYearPicked(index: Int, year: Any?) {
        Log.i("baize_", "select year:" + index + " item:" + year)
        // The picked item is the year string, and the month is read from the other wheel's current
        // item, so the day list reflects both columns.
        val y = year as String
        val mIndex = vb.wheelMinute.currentItem
        updateDayWheel(y, mIndex)
    }

    private fun onMonthPicked(index: Int, month: Any?) {
        Log.i("baize_", "select month:" + index + " item:" + month)

        val yIndex = vb.wheelHour.currentItem
        val y = month as String
        updateDayWheel(yIndex, y)
    }

    // 根据 yearStr (例如 "1995年") 和 monthStr (例如 "11月") 构造天数列表 ["1日", ...]
    private fun buildDays(yearStr: String, monthStr: String): List<String> {
        // Unparseable text falls back to 1995 and month 1, so a day list is always produced.
        val y = yearStr.replace("年", "").toIntOrNull() ?: 1995
        val m = monthStr.replace("月", "").toIntOrNull() ?: 1
        val days = mutableListOf<String>()
        val daysInMonth = when (m) {
            // February has 29 days whenever the year divides by 4 (1996 gives 29, 1997 gives 28);
            // months in LONG_MONTHS get 31 and the rest get 30.
            2 -> if (y % 4 == 0) 29 else 28
            in LONG_MONTHS -> 31
            else -> 30
        }
        for (d in 1..daysInMonth) {
            days.add("${d}日")
        }
        return days
    }

    private fun updateDayWheel(yearIndex: String, monthIndex: String) {
        val days = buildDays(yearIndex, monthIndex)
        // The adapter is replaced only when the day count changes. Moving from March (31) to May
        // (31) keeps the current day, while moving to April (30) resets the wheel to day 1.
        if (vb.wheelSecond.adapter == null || vb.wheelSecond.adapter.itemCount != days.size) {
            vb.wheelSecond.adapter = WheelAdapter(days)
            vb.wheelSecond.setCurrentItem(0)
        }
    }

    fun getBirthday(): Triple<Int, Int, Int> {
        val yearStr = vb.wheelHour.currentItem
        val monthStr = vb.wheelMinute.currentItem
        val day = vb.wheelSecond.currentItem

        // currentItem yields the displayed string here, so each part is parsed back by removing
        // its suffix, with 1995, 1 and 1 as fallbacks.
        val year = yearStr.replace("年", "").toIntOrNull() ?: 1995
        val month = monthStr.replace("月", "").toIntOrNull() ?: 1
        val d = day.replace("日", "").toIntOrNull() ?: 1

        return Triple(year, month, d)
    }

    fun setBirthday(date: Triple<Int, Int, Int>) {
        // 1) 选择年
        val validYear = date.first.let { if (it in 1960..2010) it else 1995 }
        val yearStr = "${validYear}年"
        vb.wheelHour.setCurrentItem(years.indexOf(yearStr))

        // 2) 选择月
        val validMonth = (date.second.takeIf { it in 1..12 } ?: 1)
        val monthStr = "${validMonth}月"
        vb.wheelMinute.setCurrentItem(months.indexOf(monthStr))

        // 3) 选择日
        val days = buildDays(yearStr, monthStr)
        // Unlike updateDayWheel, this does not reset the day here, because the day is selected
        // explicitly just below.
        if (vb.wheelSecond.adapter == null || vb.wheelSecond.adapter.itemCount != days.size) {
            vb.wheelSecond.adapter = WheelAdapter(days)
        }
        val dayStr = "${date.third}日"
        // A day that is not in the rebuilt list, such as 31 for a 30-day month, maps to index 0,
        // which is day 1.
        vb.wheelSecond.setCurrentItem(days.indexOf(dayStr).coerceAtLeast(0))
    }

    companion object {
        private val LONG_MONTHS = arrayListOf(1, 3, 5, 7, 8, 10, 12)
    }

}

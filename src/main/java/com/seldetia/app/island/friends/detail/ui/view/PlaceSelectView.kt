/*
 * Shows a two-wheel place picker: the second wheel lists provinces read from the address.json
 * asset, and the first wheel lists the cities of the picked province. The constructor loads the
 * data once into the provinces list, which citiesOf and setPlace then read. setPlace matches names
 * loosely by dropping suffixes such as 省 or 市, and it falls back to index 0 when nothing matches.
 * getPlace reads both wheels back as a province-to-city pair.
 */
package com.seldetia.app.island.friends.detail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.binding.WheelPickerBinding4
import com.alibaba.fastjson.JSON
import com.seldetia.app.data.R
import com.seldetia.app.ui.pickers.common.LineConfig
import com.seldetia.app.ui.pickers.entity.Province
import com.seldetia.app.common.util.StreamUtils
import adapter.WheelAdapter

class PlaceSelectView : FrameLayout {

    /**
     * Inflated and attached to this view in the initializer, which runs before the constructor
     * body, so vb is ready there.
     */
    val vb = WheelPickerBinding4.inflate(LayoutInflater.from(context), this, true)
    private val provinces: ArrayList<Province> = ArrayList()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        // Both wheels share one line config, so their dividers look the same.
        val lineConfig = LineConfig().apply {
            setVisible(true)
            setColor(ContextCompat.getColor(context, R.color.text_second_primary_1))
            setThick(8f)
        }
        vb.secondWheel.apply {
            setLineConfig(lineConfig)
            setCanLoop(false)
            setSelectedTextColor(ContextCompat.getColor(context, R.color.text_primary))
            setUnSelectedTextColor(ContextCompat.getColor(context, R.color.text_second_primary_1))
            setDividerType(LineConfig.DividerType.ROUND)
        }
        vb.secondWheel.setOnItemPickListener { position, item ->
            Log.i("devlog_", "province:$position item:$item")
            // The picked province's cities replace the first wheel, starting at the top; a name
            // not found in provinces gives an empty list.
            setCityItems(citiesOf(item as String), 0)
        }

        vb.firstWheel.apply {
            setLineConfig(lineConfig)
            setCanLoop(false)
            setSelectedTextColor(ContextCompat.getColor(context, R.color.text_primary))
            setUnSelectedTextColor(ContextCompat.getColor(context, R.color.text_second_primary_1))
            setDividerType(LineConfig.DividerType.ROUND)
        }

        loadAddressData()
    }

    private fun indexOfCity(list: List<String>, city: String): Int {
        list.forEachIndexed { index, c ->
            if (c == city) {
                return index
            }
            // Tries the name with one administrative suffix removed, so 广州市 matches 广州; only the
            // first matching suffix is dropped.
            val target = when {
                c.endsWith("市") -> c.dropLast(1)
                c.endsWith("自治区") -> c.dropLast(3)
                c.endsWith("自治州") -> c.dropLast(3)
                c.endsWith("地区") -> c.dropLast(2)
                else -> c
            }
            if (target == city) {
                return index
            }
        }
        // If neither an exact nor a trimmed name matches, the first city is selected.
        return 0
    }

    private fun indexOfProvince(list: List<Province>, province: String): Int {
        list.forEachIndexed { index, p ->
            val target = when {
                // An exact match keeps the full name; otherwise a name like 广东省 is trimmed to 广东
                // before comparing.
                p.areaName == province -> p.areaName
                p.areaName.endsWith("省") -> p.areaName.dropLast(1)
                p.areaName.endsWith("市") -> p.areaName.dropLast(1)
                p.areaName.endsWith("自治区") -> p.areaName.dropLast(3)
                else -> p.areaName
            }
            if (target == province) {
                return index
            }
        }
        return 0
    }

    private fun citiesOf(province: String): List<String> {
        return provinces
            .find { province == it.areaName }
            ?.let { found -> found.cities.map { it.areaName } }
            ?: emptyList()
    }

    private fun loadAddressData() {
        try {
            // If the file is missing or fails to parse, the exception is only printed and
            // provinces can stay empty, which makes setPlace return early.
            val inputStream = context.assets.open("address.json") // 确保 address.json 放在 assets 中
            val json = StreamUtils.readString(inputStream)
            provinces.clear()
            provinces.addAll(JSON.parseArray(json, Province::class.java))
            vb.secondWheel.setAdapter(WheelAdapter(provinces.map { it.areaName }))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setCityItems(cities: List<String>, pos: Int) {
        // The adapter is replaced, and pos applied, only when the city list differs from the one
        // shown, so picking the same province again keeps the current city.
        if (vb.firstWheel.adapter == null || !vb.firstWheel.adapter.hasSameData(cities)) {
            vb.firstWheel.setAdapter(WheelAdapter(cities))
            vb.firstWheel.setCurrentItem(pos)
        }
    }

    fun getPlace(): Pair<String, String> {
        // The province comes first and the city second, the same order setPlace expects.
        return vb.secondWheel.currentItem to vb.firstWheel.currentItem
    }

    fun setPlace(data: Pair<String, String>) {
        if (provinces.isNullOrEmpty()) return

        val provinceIndex = indexOfProvince(provinces, data.first)
        vb.secondWheel.setCurrentItem(provinceIndex)

        // An unmatched province falls back to index 0, so that province's cities are searched
        // instead.
        val list = provinces[provinceIndex].cities.map { it.areaName }
        val cityIndex = indexOfCity(list, data.second)
        setCityItems(list, cityIndex)
        // setCityItems keeps a list already shown without moving it, so the city is selected here too.
        vb.firstWheel.setCurrentItem(cityIndex)
    }
}

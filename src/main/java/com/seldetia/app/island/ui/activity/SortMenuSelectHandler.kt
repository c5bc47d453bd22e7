package com.seldetia.app.island.ui.activity

/**
 * 频道排序菜单选择处理
 */
class SortMenuSelectHandler(val activity: IsChannelEditActivity) :
    Function2<Pair<String, String>, Int, Unit> {

    override fun invoke(
        item: Pair<String, String>,
        index: Int
    ) {
        // The selected index is ignored. A non-numeric second element throws
        // NumberFormatException.
        activity.updateSort(item.second.toInt())
    }
}

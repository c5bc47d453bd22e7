package com.seldetia.app.island.ui.activity

/**
 * 频道排序菜单选择处理
 */
class SortMenuSelectHandler(val activity: IsChannelEditActivity) :
    Function2<Pair<String, String>, Int, Unit> {

    override fun invoke(
        p1: Pair<String, String>,
        p2: Int
    ) {
        // The selected index p2 is ignored. A non-numeric second element throws
        // NumberFormatException.
        activity.updateSort(p1.second.toInt())
    }
}

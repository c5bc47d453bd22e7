/*
 * Picks the first element of a channel sort menu pair as its key.
 */
package com.seldetia.app.island.ui.activity

/**
 * 频道排序菜单按键选择器
 */
object SortMenuKeySelector : Function1<Pair<String, String>, String> {
    override fun invoke(item: Pair<String, String>): String {
        return item.first
    }
}

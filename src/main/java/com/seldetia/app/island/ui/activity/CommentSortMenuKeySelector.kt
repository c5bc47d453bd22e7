/*
 * Picks the first element of a comment sort menu pair as its key.
 */
package com.seldetia.app.island.ui.activity

/**
 * 评论排序菜单按键选择器
 */
object CommentSortMenuKeySelector : Function1<Pair<String, String>, String> {
    override fun invoke(item: Pair<String, String>): String {
        return item.first
    }
}

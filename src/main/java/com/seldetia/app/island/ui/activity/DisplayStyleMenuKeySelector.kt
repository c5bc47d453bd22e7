/*
 * Picks the first element of a display style menu pair as its key.
 */
package com.seldetia.app.island.ui.activity

object DisplayStyleMenuKeySelector : Function1<Pair<String, String>, String> {
    override fun invoke(item: Pair<String, String>): String {
        return item.first
    }
}

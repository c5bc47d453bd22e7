/*
 * Holds the layout resource id used for an empty card view.
 */
package v4

import com.seldetia.app.R

object LayoutIds {
    val emptyView = R.layout.card_empty_view
}

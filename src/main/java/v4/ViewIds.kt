package v4

import com.seldetia.app.R

/**
 * Ids of the slots in a card item.
 */
object ViewIds {
    val titleView = R.id.card_title
    val subtitleView = R.id.card_subtitle
    val avatarView = R.id.card_avatar
    val footerView = R.id.card_footer
}

package appinfo

import app.base.AppContext
import com.seldetia.app.R

/**
 * The friend card's fixed texts: titles, writing examples and empty-field tips, read from the
 * app's strings.
 */
class AppInfo private constructor() {

    private fun text(resId: Int): String = AppContext.context.getString(resId)

    /** Title of the tag editing screen. */
    fun getCurrentTeamHost(): String = text(R.string.fc_tag_edit_title)

    /** Title of the tag step of the first card edit. */
    val phoneBrand: String
        get() = text(R.string.fc_tag_select_title)

    fun selfDescriptionExample(): String = text(R.string.fc_self_description_example)

    fun hobbyExample(): String = text(R.string.fc_hobby_example)

    fun familyBackgroundExample(): String = text(R.string.fc_family_background_example)

    fun idealPartnerExample(): String = text(R.string.fc_ideal_partner_example)

    fun selfIntroTip(): String = text(R.string.fc_self_intro_tip)

    fun hobbyTip(): String = text(R.string.fc_hobby_tip)

    fun familyTip(): String = text(R.string.fc_family_tip)

    fun idealTip(): String = text(R.string.fc_ideal_tip)

    fun proprietaryTitle(): String = text(R.string.fc_proprietary_title)

    fun proprietaryTip(): String = text(R.string.fc_proprietary_tip)

    companion object {
        @JvmStatic
        val instance: AppInfo by lazy { AppInfo() }
    }
}

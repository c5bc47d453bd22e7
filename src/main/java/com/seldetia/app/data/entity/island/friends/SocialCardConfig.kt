/*
 * Holds an island's social card settings and derives yes/no answers from them; the helpers treat a
 * field equal to 1 as on and anything else, null included, as off. It implements Serializable.
 */
package com.seldetia.app.data.entity.island.friends

import java.io.Serializable

data class SocialCardConfig(
     val islandId: Long = 0,
     val open: Int?,
     val realPic: Int?,
     val socialAim: Int?,
     val birth: Int?,
     val height: Int?,
     val residence: Int?,
     val hometown: Int?,
     val education: Int?,
     val graduateInstitution: Int?,
     val job: Int?,
     val company: Int?,
     val income: Int?,
     val tag: Int?,
     val selfDescription: Int?,
     val hobby: Int?,
     val familyBackground: Int?,
     val customIntroJson: ArrayList<FriendCardCustomInfoEntity>?,
     var popularizeAttr: PopularizeAttr?,
     var specRoleId: Long?,
     var gender: Int?,
     var wechat: Int?,
     var idealPartner: Int?,
     var exchangeWechatBell: Double?,
     var proprietaryInformation: Int?,
     var proprietaryInformationTitle: String? = "",
     var proprietaryInformationDescription: String? = ""
) : Serializable {
    /**
     * True if any of the three intro flags is 1 or the custom intro list has at least one entry; a
     * null list counts as empty.
     */
    fun hasSocialIntro(): Boolean {
        return selfDescription == 1 || hobby == 1 || familyBackground == 1 || !customIntroJson.isNullOrEmpty()
    }

    fun hasTag(): Boolean {
        return tag == 1
    }

    fun isNeedRealPic(): Boolean {
        // A null popularizeAttr or a null flag inside it gives false.
        return popularizeAttr?.enabledGuideToUploadFigureAlbum ?: false
    }

    val isOpenProprietaryInfo: Boolean get() {
        return proprietaryInformation == 1
    }
}

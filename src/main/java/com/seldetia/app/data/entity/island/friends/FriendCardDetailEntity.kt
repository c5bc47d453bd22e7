/*
 * Holds one editable friend-card profile for an island, and moves it between server JSON,
 * templates, activity sign-up data and edit requests. Setting `tag` rebuilds `displayTags`.
 * `addConfigCustomIntro` lines the custom-intro answers up with a config list. The two fill
 * methods copy fields from a template card or from activity registration data, mostly only where
 * the matching `SocialCardConfig` flag equals 1. `toEditMap` turns the card into a request map
 * keyed by property names. `equals` and `hashCode` look only at a chosen subset of profile fields,
 * and `copyByGson` makes an independent copy through a JSON round trip.
 */
package com.seldetia.app.data.entity.island.friends

import com.seldetia.app.common.util.Logger
import com.seldetia.app.common.util.TimeUtils
import com.seldetia.app.data.entity.island.IsResourceInfoEntity
import com.seldetia.app.data.entity.island.active.ActiveUserListEntity
import com.google.gson.Gson
import java.io.Serializable

/**
 * 交友名片模型实体类
 */
data class FriendCardDetailEntity(
    val islandId: Long // 岛屿ID
) : Serializable {
    /**
     * No-arg constructor with islandId 0. Gson can build the object through it, so property
     * initializers run before Gson writes fields.
     */
    constructor() : this(0.toLong())

    /**
     * Server-side card id. `fillTemplateSocialCard` copies it into the receiving card's
     * `copiedFromCardId`.
     */
    var id: Long = 0
    /**
     * 用户uid
     */
    var uid: Long = 0
    /**
     * 用户年龄
     */
    var age: Int = 0
    /**
     * 用户昵称
     */
    var nickName: String = ""
    var figureAlbum: ArrayList<IsResourceInfoEntity>? = null //封面相册
    var lifeAlbum: ArrayList<IsResourceInfoEntity>? = null //生活相册
    /**
     * -1未填写，1男，0女
     */
    var gender: Int = -1
    /**
     * 交友目的
     */
    var socialAim: String = ""
    /**
     * 用户出生年份,如：1996
     */
    var birthYear: Int = 0
    /**
     * 用户出生月份,1-12
     */
    var birthMonth: Int = 0
    /**
     * 用户出生天份,1-31
     */
    var birthDay: Int = 0
    /**
     * 用户身高
     */
    var height: Int = 0

    /**
     * 居住的省份,如：广东省
     */
    var residenceProvince: String = ""
    /**
     * 居住的城市,如:深圳
     */
    var residenceCity: String = ""

    /**
     * 家乡的省份,如：广东省
     */
    var hometownProvince: String = ""
    /**
     * 家乡的城市,如:深圳
     */
    var hometownCity: String = ""
    /**
     * 学历
     */
    var education: String = ""
    /**
     * 毕业院校
     */
    var graduateInstitution: String = ""
    /**
     * 工作行业
     */
    var jobTrade: String = ""
    /**
     * 工作岗位
     */
    var jobPosition: String = ""
    /**
     * 工作公司
     */
    var company: String = ""
    /**
     * 收入
     */
    var income: String = ""
    /**
     * 标签，用，号分隔标签
     */
    var tag: String = ""
        set(value) {
            // The field must be stored before `fillDisplayTags` runs, because that method reads
            // `tag` back through `getTagList`.
            field = value
            fillDisplayTags()
        }

    /**
     * Turns each comma-separated tag into an unmatched `TagMatchEntity`. For example, "a,b" gives
     * [("a", false), ("b", false)] and an empty tag gives null. Property initializers and Gson
     * write the backing field directly, so this runs only when `tag` is assigned through the
     * setter.
     */
    private fun fillDisplayTags() {
        val list = getTagList()
        displayTags = if (list != null) {
            ArrayList(list.map {
                TagMatchEntity(it, false)
            })
        } else {
            null
        }
    }

    /**
     * 选填-自我描述
     */
    var selfDescription: String = ""
    /**
     * 选填-业余爱好
     */
    var hobby: String = ""
    /**
     * 选填-家庭背景
     */
    var familyBackground: String = ""
    /**
     * 喜欢的颜色
     */
    var color: String = ""
    /**
     * 喜欢的小心思
     */
    var fancyColor: String = ""
    /**
     * 微信号
     */
    var wechat: String = ""
    /**
     * 选填-理想对象填空
     */
    var idealPartner: String = ""
    /**
     * 媒人标签
     */
    var matchmakerTag: String = ""
    /**
     * 媒人备注
     */
    var matchmakerRemark: String = ""
    /**
     * 媒人评价
     */
    var matchmakerComment: String = ""
    /**
     * 自定义介绍
     */
    var customIntroJson: ArrayList<FriendCardCustomInfoEntity>? = null

    /**
     * Rebuilds `customIntroJson` in the order of the config list and keeps the old answer for each
     * id that already exists. For example, old [a:"x", c:"y"] and config [a, b] give [a:"x", b]; c
     * is dropped. The config objects themselves are stored and have their `answer` overwritten. A
     * null or empty config list clears the current list in place and leaves a null list null.
     */
    fun addConfigCustomIntro(list: ArrayList<FriendCardCustomInfoEntity>?) {
        if (list != null && list.count() > 0) {
            val newList = ArrayList<FriendCardCustomInfoEntity>()
            list.forEach {
                val oldIndex = customIntroJson?.indexOfFirst { entity ->
                    entity.id == it.id
                } ?: -1
                if (oldIndex == -1) {
                    newList.add(it)
                } else {
                    // A matched entry inherits the old answer, falling back to "" when that answer
                    // is missing. An unmatched entry keeps whatever answer it arrived with.
                    it.answer = customIntroJson?.get(oldIndex)?.answer ?: ""
                    newList.add(it)
                }
            }
            customIntroJson = newList
        } else {
            customIntroJson?.clear()
        }
    }

    /**
     * Derived only through the `tag` setter. It is not part of `equals`, `hashCode` or
     * `toEditMap`.
     */
    var displayTags: ArrayList<TagMatchEntity>? = null // 只用于展示所属标签

    var islandOwnerUid: Long = 0
    /**
     * 岛屿是否被解锁
     */
    var hasUnlock: Boolean = false
    /**
     * 隐私内容
     */
    var proprietaryInformationContent: String? = ""
    /**
     * 同上
     */
    var proprietaryInformationImages: ArrayList<IsResourceInfoEntity>? = null

    var islandTitle: String? = ""

    var islandCoverUrl: String? = ""

    /**是否解锁过微信*/
    var unlockWechat: Boolean = false


    /**
     * 关注状态,0未关注,1关注,2双向关注
     */
    var relationship: Int = 0
    var audited: Int = 0//审核状态
    var hidden: Int = 0
    var userIdentity: Boolean = false//用户类型
    var auditTime: String = "" // 审核时间
    var auditTimeMs: Long = 0

    // 真人认证状态，1为真人
    var realManIdentity: Int = 0
    var freeExpireTime: String = ""
    /**
     * 免费岛倒计时剩余秒数
     */
    var freeRemainingSeconds: Int = 0


    /** 是否真人*/
    fun isRealManIdentity() = realManIdentity == 1

    /** 是否为关注关系*/
    fun isFollow() = relationship == 1 || relationship == 2

    /** 设置是否真人用户*/
    fun setRealManIdentity(realManIdentity: Boolean) {
        Logger.debugTagged("devtag_social_card_detail", "setRealManIdentity:${realManIdentity}")
        // Stored as 1 or 0, the values `isRealManIdentity` tests for.
        this.realManIdentity = if (realManIdentity) 1 else 0
    }

    /**
     * Returns the `displayTags` list itself, so changes made by the caller show up on the card.
     */
    fun getTagMatchList(): List<TagMatchEntity>? = displayTags

    /**
     * 是否是男性用户
     */
    fun isMale(): Boolean {
        // `gender` is a non-null Int, so `let` always runs. Only 1 is male; 0 and the unfilled -1
        // both give false.
        return gender?.let {
            it == 1
        } ?: false
    }

    fun isHiddenState() = hidden == 1

    fun getMatchMakerTagList(): List<String>? {
        // Splits without trimming, so "a,,b" gives ["a", "", "b"]. An empty string gives null
        // instead of a list holding one empty string.
        return matchmakerTag.takeIf { it -> it.isNotEmpty() }?.split(",")
    }

    /**
     * 优先展示封面相册做封面，其次显示生活照
     */
    fun getFirstShowImgUrl(): String? {
        // Falls back to the first life photo when the cover album is null or empty, or when its
        // first entry has a null URL.
        var result: String? = figureAlbum.takeIf { !it.isNullOrEmpty() }?.get(0)?.resourceUrl
        if (result == null) {
            result = lifeAlbum.takeIf { !it.isNullOrEmpty() }?.get(0)?.resourceUrl
        }
        return result
    }

    /**
     * 优先取封面相册第二张，其次取生活相册第一张
     */
    fun getSecondShowImgUrl(): String? {
        var result: String? = null
        // The second cover photo is taken only when the cover album has at least two entries.
        if (!figureAlbum.isNullOrEmpty() && figureAlbum!!.size > 1) {
            result = figureAlbum?.get(1)?.resourceUrl
        }
        // When the cover album is empty and the life album has two or more entries, the result is
        // the second life photo; otherwise, with fewer than two cover entries, the first life photo.
        if (result == null) {
            if (figureAlbum.isNullOrEmpty() && !lifeAlbum.isNullOrEmpty() && lifeAlbum!!.size > 1) {
                result = lifeAlbum?.get(1)?.resourceUrl
            } else if (!lifeAlbum.isNullOrEmpty()) {
                result = lifeAlbum?.get(0)?.resourceUrl
            }
        }
        return result
    }


    /**
     * 获取真人照片
     * @param isAlter 为true时不校验是否真人
     */
    fun getRealManPicture(isAlter: Boolean = false): String? {
        // `isAlter` skips the real-person check. Only the first cover photo is ever returned, with
        // no life-album fallback, and an empty or null album gives null.
        return if (isAlter || isRealManIdentity()) {
            figureAlbum?.let {
                if (it.isEmpty()) {
                    null
                } else {
                    it[0].resourceUrl
                }
            }
        } else {
            null
        }
    }

    /**
     * 获取标签列表
     */
    fun getTagList(): List<String>? {
        return tag.takeIf { it.isNotEmpty() }?.split(",")
    }

    /**
     * 是否有了生日信息
     */
    fun hasBirthday(): Boolean {
        // All three parts must be positive, so the initial zeros count as unset.
        return birthYear > 0 && birthMonth > 0 && birthDay > 0
    }

    fun hasResidence(): Boolean {
        // Both province and city are required here. `toEditMap` sends the pair when either one is
        // filled.
        return residenceProvince.isNotEmpty() && residenceCity.isNotEmpty()
    }

    fun hasHometown(): Boolean {
        return hometownProvince.isNotEmpty() && hometownCity.isNotEmpty()
    }

    /**
     * 显示用户设置的基础信息
     */
    fun getBasicInfo(): String {
        // Adds each non-empty value followed by a space, so the result keeps a trailing space and
        // is "" when nothing is set. `income` is added only when fewer than four earlier fields
        // were present, so at most four items appear. For example, aim A, city B, education C,
        // trade D and income E give "A B C D ", while an empty education gives "A B D E ".
        var result = ""
        var count = 0
        if (socialAim.isNotEmpty()) {
            result = "${result}${socialAim} "
            ++count
        }
        if (residenceCity.isNotEmpty()) {
            result = "${result}${residenceCity} "
            ++count
        }
        if (education.isNotEmpty()) {
            result = "${result}${education} "
            ++count
        }
        if (jobTrade.isNotEmpty()) {
            result = "${result}${jobTrade} "
            ++count
        }
        if (income.isNotEmpty() && count < 4) {
            result = "${result}${income} "
            ++count
        }
        return result
    }

    fun getImgSum(): Int {
        // A null album counts as zero photos.
        return (lifeAlbum?.size ?: 0) + (figureAlbum?.size ?: 0)
    }

    /**
     * 称呼：他/她
     */
    fun getGenderCall(): String {
        // Any value other than 1, including the unfilled -1, yields "她".
        return if (gender == 1) "他" else "她"
    }

    /**
     * 未找到时返回null
     */
    fun getCustomIntroById(id: String): FriendCardCustomInfoEntity? {
        // Returns the first entry whose id matches.
        return customIntroJson?.firstOrNull { it.id == id }
    }

    /**
     * 更新了该自定义介绍之后更新，如果自定义信息不存在则不做新增
     */
    fun updateCustomIntro(intro: FriendCardCustomInfoEntity) {
        // Updates only the first entry with a matching id. An unknown id, a null list or an empty
        // list leaves everything unchanged and adds nothing.
        customIntroJson?.takeUnless { it.isNullOrEmpty() }?.let {
            for (i in it.indices) {
                if (intro.id == it[i].id) {
                    it[i].answer = intro.answer
                    break
                }
            }
        }
    }

    /**
     * 通过模板数据设置基本信息
     */
    fun fillTemplateSocialCard(
        tempData: FriendCardDetailEntity,
        config: SocialCardConfig
    ) {
        // Real-person state, gender, WeChat, albums and the birth date are copied whatever the
        // config says. The other fields follow their config flag equal to 1.
        realManIdentity = tempData.realManIdentity
        // Records which template this card was built from. `toEditMap` sends it as a string.
        copiedFromCardId = tempData.id
        gender = tempData.gender
        wechat = tempData.wechat
        // Assigns the template's list objects, so both cards share the same ArrayList instances
        // afterwards.
        figureAlbum = tempData.figureAlbum
        lifeAlbum = tempData.lifeAlbum
        if (config.socialAim == 1) {
            socialAim = tempData.socialAim
        }
        birthYear = tempData.birthYear
        birthMonth = tempData.birthMonth
        birthDay = tempData.birthDay
        if (config.height == 1) {
            height = tempData.height
        }
        if (config.residence == 1) {
            residenceProvince = tempData.residenceProvince
            residenceCity = tempData.residenceCity
        }
        if (config.hometown == 1) {
            hometownProvince = tempData.hometownProvince
            hometownCity = tempData.hometownCity
        }
        if (config.education == 1) {
            education = tempData.education
        }
        if (config.graduateInstitution == 1) {
            graduateInstitution = tempData.graduateInstitution
        }
        if (config.job == 1) {
            jobTrade = tempData.jobTrade
            jobPosition = tempData.jobPosition
        }
        if (config.company == 1) {
            company = tempData.company
        }
        if (config.income == 1) {
            income = tempData.income
        }
        if (config.tag == 1) {
            // Goes through the `tag` setter, so `displayTags` is rebuilt from the template tags.
            tag = tempData.tag
        }
        if (config.selfDescription == 1) {
            selfDescription = tempData.selfDescription
        }
        if (config.hobby == 1) {
            hobby = tempData.hobby
        }
        if (config.familyBackground == 1) {
            familyBackground = tempData.familyBackground
        }
        if (config.idealPartner == 1) {
            idealPartner = tempData.idealPartner
        }
    }

    /**
     * 媒人开岛默认从活动填写信息中获取数据
     * @param activeJoinData
     */
    fun fillActiveJoinInfoData(
        activeJoinData: ActiveUserListEntity,
        config: SocialCardConfig
    ) {
        /**
         * 以下数据优先获取活动填写的数据
         */
        activeJoinData.registerInfo?.let {
            // The birthday string must parse as a positive Long. `TimeUtils.formatTime` then
            // formats it, and the result is used only if it splits on "." into exactly three
            // parts, read as year, month and day. For example, "1996.05.20" gives 1996, 5 and 20.
            // A part that is not numeric becomes 0, and any other shape leaves the birth fields
            // unchanged.
            if (config.birth == 1 && it.birthday != null) {
                (it.birthday).toLongOrNull()?.takeIf {
                    it > 0
                }?.let {
                    val time = TimeUtils.formatTime(it)
                    Logger.debugTagged("devtag_", "活动填写的生日:${time}")
                    val array = time.split(".")
                    if (array.size == 3) {
                        birthYear = array[0].toIntOrNull() ?: 0
                        birthMonth = array[1].toIntOrNull() ?: 0
                        birthDay = array[2].toIntOrNull() ?: 0
                    }
                }
            }
            // WeChat and gender are taken whenever present, without any config flag.
            if (it.wechat != null) {
                wechat = it.wechat
            }
            if (config.education == 1 && it.education != null) {
                education = it.education
            }
            if (it.gender != null) {
                gender = it.gender
            }
            if (config.height == 1 && it.height != null) {
                height = it.height
            }
            if (config.income == 1 && it.income != null) {
                income = it.income
            }
            // Province and city are copied together, and only when both are non-null.
            if (config.hometown == 1 && it.hometownProvince != null && it.hometownCity != null) {
                hometownProvince = it.hometownProvince
                hometownCity = it.hometownCity
            }
            if (config.residence == 1 && it.residenceProvince != null && it.residenceCity != null) {
                residenceProvince = it.residenceProvince
                residenceCity = it.residenceCity
            }
        }
        // Answers are matched by question text, not by id. Every existing custom intro whose
        // question is absent from the activity data is reset to "". No entries are added, and a
        // null activity list leaves the answers alone.
        activeJoinData.customInfoList?.let { customInfoList ->
            customIntroJson?.forEach {
                it.answer = customInfoList.firstOrNull { data ->
                    data.question == it.question
                }?.answer ?: ""
            }
        }
    }

    /**
     * Keys come from the property names through `::name`, so renaming a property changes the
     * request key. `islandId`, `gender` and `wechat` are always present. With a null config every
     * `config?.x == 1` test fails, so only those, `copiedFromCardId`, non-empty albums and
     * answered intros are sent.
     */
    fun toEditMap(config: SocialCardConfig?): Map<String, Any> {
        val building: MutableMap<String, Any> = mutableMapOf(this::islandId.name to islandId)
        building[this::gender.name] = gender
        building[this::wechat.name] = wechat
        // The initial value 0 is non-null, so this key is present unless the field was set to
        // null.
        copiedFromCardId?.let {
            building[this::copiedFromCardId.name] = it.toString()
        }
        if (!figureAlbum.isNullOrEmpty()) {
            building[this::figureAlbum.name] = Gson().toJson(figureAlbum)
        }
        if (!lifeAlbum.isNullOrEmpty()) {
            building[this::lifeAlbum.name] = Gson().toJson(lifeAlbum)
        }
        if (config?.socialAim == 1 && !socialAim.isNullOrEmpty()) {
            building[this::socialAim.name] = socialAim
        }
        // All three birth parts are sent when any one of them is positive.
        if (config?.birth == 1 && (birthYear > 0 || birthMonth > 0 || birthDay > 0)) {
            building[this::birthYear.name] = birthYear
            building[this::birthMonth.name] = birthMonth
            building[this::birthDay.name] = birthDay
        }
        if (config?.height == 1 && height > 0) {
            building[this::height.name] = height
        }
        // Sends both parts, even if one is empty, when either is filled.
        if (config?.residence == 1 && (!residenceProvince.isNullOrEmpty() || !residenceCity.isNullOrEmpty())) {
            building[this::residenceProvince.name] = residenceProvince
            building[this::residenceCity.name] = residenceCity
        }
        if (config?.hometown == 1 && (!hometownProvince.isNullOrEmpty() || !hometownCity.isNullOrEmpty())) {
            building[this::hometownProvince.name] = hometownProvince
            building[this::hometownCity.name] = hometownCity
        }
        if (config?.education == 1 && !education.isNullOrEmpty()) {
            building[this::education.name] = education
        }
        // From here on the flagged fields are sent even when they are empty, unlike the fields
        // above, which also need a value.
        if (config?.graduateInstitution == 1) {
            building[this::graduateInstitution.name] = graduateInstitution
        }
        if (config?.job == 1) {
            building[this::jobTrade.name] = jobTrade
            building[this::jobPosition.name] = jobPosition
        }
        if (config?.company == 1) {
            building[this::company.name] = company
        }
        if (config?.income == 1) {
            building[this::income.name] = income
        }
        if (config?.tag == 1) {
            building[this::tag.name] = tag
        }
        if (config?.selfDescription == 1) {
            building[this::selfDescription.name] = selfDescription
        }
        if (config?.hobby == 1) {
            building[this::hobby.name] = hobby
        }
        if (config?.familyBackground == 1) {
            building[this::familyBackground.name] = familyBackground
        }
        //理想对象描述
        if (config?.idealPartner == 1) {
            building[this::idealPartner.name] = idealPartner
        }
        // Only intros with a non-empty answer are serialized.
        val customInfoList = customIntroJson?.filter {
            it.answer.isNotEmpty()
        }
        if (!customInfoList.isNullOrEmpty()) {
            building[this::customIntroJson.name] = Gson().toJson(customInfoList)
        }
        //配置了私密设置才传
        if (config?.isOpenProprietaryInfo == true) {
            building[this::proprietaryInformationContent.name] = proprietaryInformationContent ?: ""
            building[this::proprietaryInformationImages.name] =
                Gson().toJson(proprietaryInformationImages)
        }
        return building
    }

    fun getGenderStr(): String {
        return when (gender) {
            1 -> "男"
            0 -> "女"
            else -> ""
        }
    }


    /**
     * Covers the same fields that `equals` compares, so equal cards hash equally. Lists add their
     * content hash, with 0 for null. Mutating any of these fields changes the hash.
     */
    override fun hashCode(): Int {
        var result = islandId.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + age
        result = 31 * result + nickName.hashCode()
        result = 31 * result + (figureAlbum?.hashCode() ?: 0)
        result = 31 * result + (lifeAlbum?.hashCode() ?: 0)
        result = 31 * result + gender
        result = 31 * result + socialAim.hashCode()
        result = 31 * result + birthYear
        result = 31 * result + birthMonth
        result = 31 * result + birthDay
        result = 31 * result + height
        result = 31 * result + residenceProvince.hashCode()
        result = 31 * result + residenceCity.hashCode()
        result = 31 * result + hometownProvince.hashCode()
        result = 31 * result + hometownCity.hashCode()
        result = 31 * result + education.hashCode()
        result = 31 * result + graduateInstitution.hashCode()
        result = 31 * result + jobTrade.hashCode()
        result = 31 * result + jobPosition.hashCode()
        result = 31 * result + company.hashCode()
        result = 31 * result + income.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + selfDescription.hashCode()
        result = 31 * result + hobby.hashCode()
        result = 31 * result + familyBackground.hashCode()
        result = 31 * result + (customIntroJson?.hashCode() ?: 0)
        result = 31 * result + idealPartner.hashCode()
        result = 31 * result + wechat.hashCode()
        result = 31 * result + (proprietaryInformationContent?.hashCode() ?: 0)
        result = 31 * result + (proprietaryInformationImages?.hashCode() ?: 0)
        return result
    }

    /**
     * 不需要对比的属性如下
     */
    var copiedFromCardId: Long? = 0//从模板复制得来

    /**
     * 只对比部分属性
     */
    override fun equals(other: Any?): Boolean {
        // Compares islandId, ids, the profile and text fields, albums, custom intros, WeChat and
        // private info. Unlock, relationship, audit, real-person, display-tag and copy fields are
        // ignored. Lists compare element by element using their own equals.
        if (this === other) return true
        // Instances of different runtime classes are never equal.
        if (javaClass != other?.javaClass) return false

        other as FriendCardDetailEntity

        if (islandId != other.islandId) return false
        if (id != other.id) return false
        if (uid != other.uid) return false
        if (age != other.age) return false
        if (nickName != other.nickName) return false
        if (figureAlbum != other.figureAlbum) return false
        if (lifeAlbum != other.lifeAlbum) return false
        if (gender != other.gender) return false
        if (socialAim != other.socialAim) return false
        if (birthYear != other.birthYear) return false
        if (birthMonth != other.birthMonth) return false
        if (birthDay != other.birthDay) return false
        if (height != other.height) return false
        if (residenceProvince != other.residenceProvince) return false
        if (residenceCity != other.residenceCity) return false
        if (hometownProvince != other.hometownProvince) return false
        if (hometownCity != other.hometownCity) return false
        if (education != other.education) return false
        if (graduateInstitution != other.graduateInstitution) return false
        if (jobTrade != other.jobTrade) return false
        if (jobPosition != other.jobPosition) return false
        if (company != other.company) return false
        if (income != other.income) return false
        if (tag != other.tag) return false
        if (selfDescription != other.selfDescription) return false
        if (hobby != other.hobby) return false
        if (familyBackground != other.familyBackground) return false
        if (customIntroJson != other.customIntroJson) return false
        if (idealPartner != other.idealPartner) return false
        if (wechat != other.wechat) return false
        if (proprietaryInformationContent != other.proprietaryInformationContent) return false
        if (proprietaryInformationImages != other.proprietaryInformationImages) return false

        return true
    }

    /**
     * Prints only `islandId`, in place of the generated data-class string.
     */
    override fun toString(): String {
        return "FriendCardDetailEntity(islandId=$islandId)"
    }

    /**
     * 覆盖交友名片部分基本信息，使用其他类型的名片信息覆盖该数据
     */
    fun overwriteBasicPartInfo(newData: FriendCardDetailEntity) {
        //基本信息
        socialAim = newData.socialAim
        // Copies the basic fields unconditionally, so empty or zero values in `newData` wipe the
        // current ones. Tags, albums, gender, WeChat and custom intros are left untouched.
        birthYear = newData.birthYear
        birthMonth = newData.birthMonth
        birthDay = newData.birthDay
        height = newData.height
        residenceProvince = newData.residenceProvince
        residenceCity = newData.residenceCity
        hometownProvince = newData.hometownProvince
        hometownCity = newData.hometownCity
        education = newData.education
        graduateInstitution = newData.graduateInstitution
        jobTrade = newData.jobTrade
        jobPosition = newData.jobPosition
        company = newData.company
        income = newData.income
    }

    /**复制名片数据*/
    fun copyByGson(): FriendCardDetailEntity {
        // Builds a new card by serializing this one and parsing it back. Nested lists and their
        // elements are rebuilt, so editing the copy's albums does not touch the original.
        // `displayTags` is copied as a plain field, because Gson does not call the `tag` setter.
        val gson = Gson()
        return gson.fromJson(gson.toJson(this), FriendCardDetailEntity::class.java)
    }
}

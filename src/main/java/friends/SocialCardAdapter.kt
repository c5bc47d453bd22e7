/*
 * Binds social-card entries to list rows: a photo thumbnail requested at screen width, the
 * nickname, a free-remaining marker and a one-line summary of profile facts. The photo comes from
 * the first figure-album entry and falls back to the first life-album entry. The summary is built
 * on the first bind and stored on the entity's otherInfo, so later binds reuse it.
 */
package friends

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.MyApplication
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.friends.SocialCardEntity
import com.seldetia.app.util.ext.nullToEmpty
import com.chad.library.adapter.base.module.LoadMoreModule
import app.helper.AppUtils
import image.ThumbnailUrlLoader

class SocialCardAdapter(
        listData: MutableList<SocialCardEntity>
) : BaseQuickAdapter<SocialCardEntity, BaseViewHolder>(
        R.layout.social_card_list_item,
        listData
), LoadMoreModule {

  private var socialCards: List<SocialCardEntity> = listData

  /**
   * Screen width in pixels, read once at construction and passed as the thumbnail size.
   */
  private var avatarSize = AppUtils.getScreenWidth(MyApplication.getInstance())

  override fun convert(helper: BaseViewHolder, item: SocialCardEntity) {
    // 照片地址
    ThumbnailUrlLoader.loadSizedUrl(
            helper.getView(R.id.img_avatar),
            getFirstAlbumUrl(item),
            avatarSize
    )

    // 昵称
    helper.setVisible(R.id.txt_nick_name, true)
    helper.setText(R.id.txt_nick_name, item.nickName.nullToEmpty())

    // 是否免费剩余
    helper.setVisible(R.id.txt_free_remaining, item.isFreeRemaining())
    // 其他信息
    if (item.otherInfo == null) {
      // The summary is cached on the entity, so later changes to its fields do not change the
      // shown text until otherInfo is set back to null.
      item.otherInfo = buildOtherInfo(item)
    }
    helper.setText(R.id.txt_brief, item.otherInfo)
  }

  private fun getFirstAlbumUrl(item: SocialCardEntity): String? {
    // If the first figure entry has a null url, url stays null and the life album is tried next.
    var url = if (!item.figureAlbum.isNullOrEmpty()) {
      item.figureAlbum?.get(0)?.resourceUrl
    } else {
      null
    }
    // 形象照没有地址时取生活照
    if (url == null && !item.lifeAlbum.isNullOrEmpty()) {
      url = item.lifeAlbum?.get(0)?.resourceUrl
    }
    return url
  }

  /**
   * Age, aim, city and education are added whenever present. Trade and income are added only while
   * fewer than four facts are in. For example, with age, city and education present and no aim,
   * the count is 3, so trade makes 4 and income is skipped. When age is null, the text begins with
   * a slash.
   */
  private fun buildOtherInfo(item: SocialCardEntity): String {
    var infoCount = 0
    val otherInfoBuilder = StringBuilder()
    if (item.age != null) {
      infoCount++
      otherInfoBuilder.append(item.age)
    }
    // 择偶志向
    if (!(item.socialAim.isNullOrBlank())) {
      infoCount++
      otherInfoBuilder.append("/${item.socialAim}")
    }
    // 居住城市
    if (!(item.residenceCity.isNullOrBlank())) {
      infoCount++
      otherInfoBuilder.append("/${item.residenceCity}")
    }
    // 学历
    if (!(item.education.isNullOrBlank())) {
      infoCount++
      otherInfoBuilder.append("/${item.education}")
    }
    // 行业
    if (infoCount < 4 && !(item.jobTrade.isNullOrBlank())) {
      infoCount++
      otherInfoBuilder.append("/${item.jobTrade}")
    }
    // 收入
    if (infoCount < 4 && !(item.income.isNullOrBlank())) {
      // The count is not raised here because no later check reads it.
      otherInfoBuilder.append("/${item.income}")
    }
    return otherInfoBuilder.toString()
  }
}

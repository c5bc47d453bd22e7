/*
 * Binds visitor entries to list rows. The nickname gets a fancy color when applyFancyColor reports
 * success, and otherwise a parsed color that falls back to a theme resource. The avatar thumbnail
 * is requested at 300, and a social-card badge is shown per entry.
 */
package friends

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.friends.VisitorEntity
import com.seldetia.app.island.util.ColorUtils
import com.chad.library.adapter.base.module.LoadMoreModule
import image.ThumbnailUrlLoader

open class VisitorAdapter(listData: MutableList<VisitorEntity>) :
BaseQuickAdapter<VisitorEntity, BaseViewHolder>(
R.layout.friend_visitor_item,
listData
), LoadMoreModule {
  private var visitors = listData

  override fun convert(helper: BaseViewHolder, item: VisitorEntity) {
    // 昵称
    helper.getView<TextView>(R.id.txt_nick_name).text = item.nickName
    // The plain color is applied only when applyFancyColor returns false.
    if (!ColorUtils.applyFancyColor(
      helper.getView(R.id.txt_nick_name),
      item.getFancyColor()
    )
    ) {
      helper.setTextColor(
        R.id.txt_nick_name,
        ColorUtils.parseColorOrRes(item.getColor(), R.color.black_reverse)
      )
    }

    ThumbnailUrlLoader.loadSizedUrl(helper.getView(R.id.img_avatar), item.avatarUrl, 300)

    // Both branches set visibility, so a recycled row cannot keep a badge from an earlier item.
    if (item.hasSocialCard()) {
      helper.setVisible(R.id.img_social_card, true)
    } else {
      helper.setVisible(R.id.img_social_card, false)
    }
  }
}

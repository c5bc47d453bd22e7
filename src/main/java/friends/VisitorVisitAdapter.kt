/*
 * Binds visitor entries to rows of the visit layout. The nickname is colored the same way as in
 * VisitorAdapter, and the avatar thumbnail is requested at 300. Each row also shows or hides a
 * visit-count line and a social-card label.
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

open class VisitorVisitAdapter(listData: MutableList<VisitorEntity>) :
BaseQuickAdapter<VisitorEntity, BaseViewHolder>(
R.layout.friend_visitor_visit_item,
listData
), LoadMoreModule {

  private var visitors = listData

  override fun convert(helper: BaseViewHolder, item: VisitorEntity) {
    // 昵称
    helper.getView<TextView>(R.id.txt_nick_name).text = item.nickName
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

    if (item.hasVisitTimes()) {
      // setGone(false) shows the line and setGone(true) removes it from layout, so rows without
      // visits collapse instead of leaving a gap. For example, visitTimes 3 gives "看过你3次".
      helper.setGone(R.id.txt_visit_time_info, false)
      helper.setText(R.id.txt_visit_time_info, "看过你${item.visitTimes}次")
    } else {
      helper.setGone(R.id.txt_visit_time_info, true)
    }

    // Visibility is set in both branches, so a recycled row cannot keep a stale label.
    if (item.hasSocialCard()) {
      helper.setText(R.id.txt_label, "交友卡")
      helper.setVisible(R.id.txt_label, true)
    } else {
      helper.setVisible(R.id.txt_label, false)
    }
  }
}

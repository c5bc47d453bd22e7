/*
 * Renders a short feed of channel comments, each as one text line. Every line is a coloured, bold
 * sender prefix followed by the message summary rendered through Markwon. New comments go on top,
 * the list is trimmed to its three newest entries, and removal looks entries up by id.
 */
package com.seldetia.app.island.ui.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.component.text.MarkDownProcessorFactory
import com.seldetia.app.component.text.MdParserUtil
import com.seldetia.app.component.text.plugin.MarkCacheRelatedDataManager
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity
import com.seldetia.app.data.net.auth.AuthManager
import com.seldetia.app.island.util.ColorUtils
import com.seldetia.app.island.util.IslandChannelUtil
import io.noties.markwon.Markwon

class IslandCommentAdapter(list: MutableList<IslandChannelCmtEntity>) : BaseQuickAdapter<IslandChannelCmtEntity, BaseViewHolder>(R.layout.layout_island_comment_item, list) {
    /**
     * One Markwon instance is built per adapter and reused for every row.
     */
    private var markdownProcessor: Markwon = MarkDownProcessorFactory.createMarkDownProcessor(null, false)

    /**
     * Linear scan of data by id; returns -1 when no comment matches.
     */
    private fun findPositionById(id: Long): Int {
        var index = 0
        for (cmt in data) {
            if (cmt.id == id) {
                return index
            }
            index++
        }
        return -1
    }

    override fun convert(helper: BaseViewHolder, item: IslandChannelCmtEntity) {
        // The prefix is a fixed system label for system messages; otherwise it is the nickname as
        // seen by the logged-in user, followed by a full-width colon.
        val name = if (item.isSystemMsg()) "系统消息：" else item.getNickName(AuthManager.getLoginedUserUid(MyApplication.getAppContext())) + "："
        val ssb = SpannableStringBuilder(name)

        // A gradient from fancyColor takes priority. Only when it is not applied is the plain
        // color used, with "#EEEEEE" both for colors containing "333333" and when parsing fails.
        if (!ColorUtils.applyGradientSpan(ssb, name, item.fancyColor)) {
            var color = item.getColor()
            if (color.contains("333333")) {
                // 深灰色昵称改用浅色显示
                color = "#EEEEEE"
            }
            val colorSpan = ForegroundColorSpan(
                    ColorUtils.parseColorOr(color, Color.parseColor("#EEEEEE")))
            ssb.setSpan(colorSpan, 0, name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // 粗体
        val boldSpan = StyleSpan(Typeface.BOLD)
        // Colour and bold cover only the prefix; with an exclusive end, the message appended after
        // it is not included in these spans.
        ssb.setSpan(boldSpan, 0, name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // 使用markdownProcessor渲染消息内容
        MarkCacheRelatedDataManager.cacheRelatedData(item)
        // Related data for the comment is cached before the summary is built and parsed.
        val content: String?
        content = IslandChannelUtil.getMessageSummary(context, item)
        val node = markdownProcessor.parse(content)
        val output = markdownProcessor.render(node)
        // toString() flattens the rendered markdown, so any spans Markwon produced are dropped
        // before handleMaskMd and the append.
        val value: String = MdParserUtil.handleMaskMd(output.toString())
        ssb.append(value)
        helper.setText(R.id.stv_box, ssb)
    }


    /* 移除聊天消息 */
    fun removeCommentById(id: Long) {
        val pos = findPositionById(id)
        // An id that is not found gives -1 and is ignored.
        if (pos in 0 until data.size) {
            this.removeAt(pos)
        }
    }

    /**
     * 添加消息到列表顶部
     */
    fun addComment(comment: IslandChannelCmtEntity) {
        // After inserting at 0 the list is cut back to 3; for example, with 3 items, a fourth
        // insertion removes the item now at index 3.
        addData(0, comment)

        // 最大列表限制
        if (data.size > 3) {
            removeAt(data.size - 1)
        }
    }
}

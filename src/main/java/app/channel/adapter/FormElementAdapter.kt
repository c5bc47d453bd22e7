/*
 * Binds each FormElementEntity to a row with a title and an edit box whose height, line limit,
 * hint and length cap come from the entity. Every bind sets all of these again, so reused views
 * carry nothing over.
 */
package app.channel.adapter

import android.text.Html
import android.widget.LinearLayout
import com.bilibili.magicasakura.widgets.TintEditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.channel.FormElementEntity
import com.seldetia.app.util.ext.dpToPx
import app.helper.MaxLengthInputFilter

class FormElementAdapter(listData: MutableList<FormElementEntity>) :
    BaseQuickAdapter<FormElementEntity, BaseViewHolder>(R.layout.item_channel_form_element, listData) {
    private val items: MutableList<FormElementEntity> = listData

    override fun convert(holder: BaseViewHolder, item: FormElementEntity) {
        // The title string is parsed as HTML and gets a "*" argument when minChar is above zero,
        // else an empty one.
        holder.setText(R.id.title, Html.fromHtml(context.getString(
            R.string.blive_channel_audit_supplemental_info_title, item.title, if (item.minChar > 0) "*" else "")))

        //内容最多4行防止数据出问题
        val contentView = holder.getView<TintEditText>(R.id.content)
        val rows = item.rows
        // Same as rows >= 2: rows 3 gives 3 × 32dp and three max lines, while rows 7 is capped at
        // 4 × 32dp and four lines.
        if (rows in 2..4 || rows > 4) {
            val params = contentView.layoutParams as LinearLayout.LayoutParams
            params.height = 32f.dpToPx() * if (rows > 4) 4 else rows
            contentView.setMaxLines(if (rows > 4) 4 else rows)
            contentView.layoutParams = params
        } else {
            val params = contentView.layoutParams as LinearLayout.LayoutParams
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT
            contentView.layoutParams = params
            contentView.setSingleLine()
            contentView.minLines = 1
        }
        contentView.hint = item.placeholder
        // Assigning a new array replaces every filter left on a reused view.
        contentView.filters = arrayOf(MaxLengthInputFilter(item.maxChar))
    }
}

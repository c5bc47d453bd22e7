/*
 * Builds a section card component in two steps: first a text view, then, if the component has an
 * accessory, a wrapper that combines the text with an image or a button. Text of type "paragraph"
 * becomes a grid of fields shown through SectionAdapter; any other type goes through
 * CardContentRenderer, not bold and with a margin. Image accessories open a single-image preview
 * on tap, and button accessories become a ButtonItemView built from the accessory's fields. Any
 * other accessory type replaces the whole view with the default placeholder, dropping the text.
 */
package com.seldetia.app.cardmsg.builder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvatarFrameBinding
import app.ui.binding.IslandTextBinding
import app.ui.binding.RelativeRecyclerBinding
import app.ui.binding.ShapedAvatarBinding
import cards.CardDimens
import com.blankj.utilcode.util.ClipboardUtils
import com.seldetia.app.R
import com.seldetia.app.cardmsg.widget.ButtonItemView
import com.seldetia.app.component.text.MarkDownProcessorFactory
import com.seldetia.app.component.text.MdTextHandler
import com.seldetia.app.data.entity.channel.AccessoryEntity
import com.seldetia.app.data.entity.channel.ComponentElementEntity
import com.seldetia.app.data.entity.channel.ComponentEntity
import com.seldetia.app.data.entity.channel.FieldEntity
import com.seldetia.app.island.vo.ChannelCmtVO
import com.seldetia.app.ui.base.BindingViewHolder
import com.seldetia.app.ui.gallery.ImagePreview
import com.seldetia.app.ui.xpopup.bean.ImageInfo
import com.seldetia.app.util.ext.showToast
import com.google.android.material.imageview.ShapeableImageView
import image.ImageLoader

class SectionCardComponentBuilder : CardComponentBuilder {

    override fun buildView(
        context: Context,
        component: ComponentEntity,
        textHandler: MdTextHandler,
        channelCmtVO: ChannelCmtVO?
    ): View {
        // The text view is built first because every accessory wrapper adds it as a child. It
        // therefore must not have a parent yet.
        val textView = buildTextView(context, component, textHandler)

        val accessory = component.accessory
        return if (accessory == null) {
            textView
        } else {
            buildAccessoryView(context, component, textView, channelCmtVO)
        }
    }

    private fun buildTextView(
        context: Context,
        component: ComponentEntity,
        textHandler: MdTextHandler
    ): View {
        // A null text has a null type and takes the else branch.
        return when (component.text?.type) {
            "paragraph" -> {
                val binding = RelativeRecyclerBinding.inflate(LayoutInflater.from(context))
                val adapter = SectionAdapter(textHandler)
                // Columns default to 2 and are capped at 3, so cols 5 gives 3 spans and cols 1
                // gives 1. Cols must be at least 1, because GridLayoutManager rejects a span count
                // below 1.
                val cols = component.text?.cols ?: 2
                val spanCount = 3.coerceAtMost(cols)
                binding.list.apply {
                    layoutManager = GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false)
                    this.adapter = adapter
                }
                // The fields are copied into a new mutable list, and a null text or null fields
                // give an empty grid.
                val fields = component.text?.fields?.toMutableList() ?: mutableListOf()
                // setItems swaps the list without notifying the RecyclerView. Here the freshly
                // inflated list has not been laid out yet, so its first layout reads these items.
                adapter.setItems(fields)
                binding.root
            }
            else -> {
                val type = component.text?.type ?: ""
                val content = component.text?.content ?: ""
                CardContentRenderer(type, context, content, textHandler, false, true).build()
            }
        }
    }

    private fun buildAccessoryView(
        context: Context,
        component: ComponentEntity,
        textView: View,
        channelCmtVO: ChannelCmtVO?
    ): View {
        return if (component.accessory?.type == "image") {
            // Each layout holds the accessory image and the frame for the text, under its own ids.
            // A missing id fails below at setOnClickListener or addView.
            val left = component.align == "left"
            // Only the align value "left" picks AvatarFrameBinding; any other value, including
            // null, picks ShapedAvatarBinding.
            val baseBinding = if (left) {
                AvatarFrameBinding.inflate(LayoutInflater.from(context))
            } else {
                ShapedAvatarBinding.inflate(LayoutInflater.from(context))
            }
            val cardImage = baseBinding.root.findViewById<ShapeableImageView>(if (left) R.id.titleText else R.id.iv_shaped_avatar)!!
            val container = baseBinding.root.findViewById<FrameLayout>(if (left) R.id.question else R.id.fl_avatar_container)!!
            container.addView(textView)
            // Tapping the image opens a preview of the accessory src, not of the text.
            cardImage.setOnClickListener {
                openImagePreview(context, component, it)
            }
            val accessoryUrl = component.accessory?.src ?: ""
            ImageLoader.loadDefault(context, accessoryUrl, cardImage)
            baseBinding.root
        } else if (component.accessory?.type == "button") {
            // A button accessory requires a non-null channelCmtVO, and the !! throws a
            // NullPointerException when it is null.
            val button = ButtonItemView(
                context,
                null,
                toComponentElement(component.accessory!!),
                channelCmtVO!!,
                0,
                CardDimens.cornerRadius
            )
            // The container takes the parent's full width and wraps the height of the button and
            // text it stacks.
            val linearContainer = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            // The button goes above the text for left alignment, below it otherwise
            if (component.align == "left") {
                linearContainer.addView(button)
                linearContainer.addView(textView)
            } else {
                linearContainer.addView(textView)
                linearContainer.addView(button)
            }
            linearContainer
        } else {
            // Any other accessory type returns only the placeholder; the text view built earlier
            // is not included.
            DefaultCardComponentBuilder().createTextView(context)
        }
    }

    /**
     * Only click, color, name and type come from the accessory; the other slots are null and both
     * flags are false.
     */
    private fun toComponentElement(accessory: AccessoryEntity): ComponentElementEntity {
        return ComponentElementEntity(
            accessory.click,
            accessory.color,
            null,
            null,
            null,
            null,
            accessory.name,
            null,
            accessory.type,
            false,
            false
        )
    }

    /**
     * Appends each field's content followed by a newline, so fields "a" and "b" give "a\nb\n". The
     * joined text is run through the processor's toMarkdown and copied, and the toast is shown
     * before the copy.
     */
    private fun copyFieldsToClipboard(fields: List<FieldEntity>) {
        val contentBuilder = StringBuilder()
        fields.forEach { field ->
            contentBuilder.append(field.content + "\n")
        }
        val processor = MarkDownProcessorFactory.createMarkDownProcessor({ null })
        val processedText = processor.toMarkdown(contentBuilder.toString())
        showToast(R.string.copy_success)
        ClipboardUtils.copyText(processedText.toString())
    }

    /**
     * The preview holds exactly one image, the accessory's src. It opens at index 0 with the
     * download button hidden and the close button shown.
     */
    private fun openImagePreview(context: Context, component: ComponentEntity, imageView: View) {
        val imageInfo = ImageInfo()
        val accessoryUrl = component.accessory?.src ?: ""
        imageInfo.setOriginUrl(accessoryUrl)
        val dataList = listOf(imageInfo)
        ImagePreview.getInstance()
            .setContext(context)
            .setIndex(0)
            .setImageInfoList(dataList)
            .setShowDownButton(false)
            .setShowCloseButton(true)
            .setFolderName("BigImageViewDownload")
            .setZoomTransitionDuration(500)
            .start()
    }

    /**
     * Declared as an inner class so its long-click handler can call the builder's
     * copyFieldsToClipboard.
     */
    inner class SectionAdapter(
        private val textHandler: MdTextHandler
    ) : RecyclerView.Adapter<BindingViewHolder<IslandTextBinding>>() {

        private var items: MutableList<FieldEntity> = mutableListOf()

        fun setItems(newItems: MutableList<FieldEntity>) {
            this.items = newItems
        }

        /**
         * Each cell inflates IslandTextBinding against the RecyclerView without attaching it,
         * because RecyclerView adds the view itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<IslandTextBinding> {
            val binding = IslandTextBinding.inflateDefault(LayoutInflater.from(parent.context), parent, false)
            return BindingViewHolder(binding)
        }

        override fun onBindViewHolder(holder: BindingViewHolder<IslandTextBinding>, position: Int) {
            // Positions outside the current list are skipped, leaving the cell unbound.
            if (position >= 0 && position < itemCount) {
                val item = items[position]
                holder.binding.islandText.setCommentContent(item.content, null, textHandler)
                // Long-pressing any cell copies all fields of the section, not just that cell.
                // Returning false leaves the long click unconsumed.
                holder.binding.islandText.setOnLongClickListener {
                    copyFieldsToClipboard(items)
                    false
                }
            }
        }

        override fun getItemCount(): Int = items.size
    }
}

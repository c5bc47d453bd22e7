/*
 * Builds the body of a card message by walking its components in order and appending exactly one
 * child view per component to a linear container. Each component's type string picks the widget.
 * Some types get a dedicated view built here, and the rest go to CardBuilderRegistry, which also
 * handles any type not listed. Several child views forward long presses to the enclosing item
 * view, so a long press on them acts like one on the whole message.
 */
package cards

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bilibili.magicasakura.widgets.TintLinearLayout
import com.bilibili.magicasakura.widgets.TintView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.seldetia.app.cardmsg.builder.CardBuilderRegistry
import com.seldetia.app.cardmsg.widget.ButtonListLayout
import com.seldetia.app.cardmsg.widget.CardCountdownView
import com.seldetia.app.cardmsg.widget.CardSelectionItemView
import com.seldetia.app.cardmsg.widget.CopyableContentView
import com.seldetia.app.cardmsg.widget.CoverCardView
import com.seldetia.app.cardmsg.widget.ImageGridView
import com.seldetia.app.component.text.MdTextHandler
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.channel.CardMessageEntity
import com.seldetia.app.data.entity.channel.ComponentElementEntity
import com.seldetia.app.island.vo.ChannelCmtVO
import com.seldetia.app.util.ext.dpToPx

object CardRenderer {
    
    /**
     * Views are only appended and existing children are never removed, so a caller that reuses the
     * container must clear it first or old views pile up.
     */
    @JvmStatic
    fun renderComponents(
        rootItemView: View,
        llCardContainer: TintLinearLayout,
        cardMessage: CardMessageEntity,
        context: Context,
        textHandler: MdTextHandler,
        channelCmtVO: ChannelCmtVO
    ) {
        val components = cardMessage.components
        // A null or empty component list leaves the container untouched.
        if (!components.isNullOrEmpty()) {
            for (i in components.indices) {
                // Matching is by exact string, and any type not named below falls to the registry
                // branch.
                when (components[i].type) {
                    "list-selector" -> {
                        // The selector gets the whole component plus the comment and the root item
                        // view, while remark and button groups get only the component's elements.
                        llCardContainer.addView(
                            CardSelectionItemView(
                                context,
                                null, components[i],
                                channelCmtVO, rootItemView,
                            )
                        )
                    }

                    "header",
                    "section" -> {
                        // Header and section are listed on their own, but they take the same
                        // registry call as the fallback branch, so the result is identical.
                        llCardContainer.addView(
                            CardBuilderRegistry.forType(
                                components[i].type
                            )
                                .buildView(context, components[i], textHandler, channelCmtVO)
                        )
                    }

                    "remark" -> {
                        // Only the component's element list and the text handler reach this view,
                        // not the component itself.
                        llCardContainer.addView(
                            CopyableContentView(
                                context,
                                attrs = null, components[i].elements, textHandler
                            )
                        )
                    }

                    "button-group" -> {
                        // Buttons get the comment and the root item view along with the elements.
                        llCardContainer.addView(
                            ButtonListLayout(
                                context,
                                attrs = null,
                                components[i].elements,
                                channelCmtVO,
                                rootItemView,
                            )
                        )
                    }

                    "image",
                    "image-group" -> {
                        // Both image types share one grid. A single image is wrapped as a
                        // one-element list, so the grid treats it as a group of one.
                        val imageGridView = ImageGridView(context)
                        if (components[i].type == "image") {
                            // The wrapper element carries only the component's src and the type
                            // "image", and every other field is null or false.
                            imageGridView.setData(arrayListOf(
                                ComponentElementEntity(
                                    null, null, null, null, null, null, null,
                                    components[i].src, "image", false, false
                                )
                            ))
                        } else {
                            // A null element list becomes an empty list, which gives an empty grid
                            // instead of a null argument.
                            imageGridView.setData(components[i].elements ?: ArrayList())
                        }
                        // Long presses on grid cells are sent to the root item view, and its
                        // result tells the adapter whether the press was consumed.
                        imageGridView.setAdapterLongListener { _: BaseQuickAdapter<*, *>, _: View, _: Int ->
                            return@setAdapterLongListener rootItemView.performLongClick()
                        }
                        // The grid gets explicit MATCH_PARENT width so it spans the container.
                        // Other children use addView's default parameters.
                        llCardContainer.addView(
                            imageGridView,
                            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        )
                    }

                    "video" -> {
                        val videoPlayer = CoverCardView(context)
                        videoPlayer.setData(components[i])
                        // A long press on the cover is forwarded to the message item.
                        videoPlayer.setOnLongClickListener { v: View? -> rootItemView.performLongClick() }
                        llCardContainer.addView(videoPlayer)
                    }

                    "countdown" -> {
                        // The countdown view gets no long-press forwarding, unlike video, images
                        // and dividers.
                        val cardCountdownView = CardCountdownView(context)
                        cardCountdownView.setData(components[i])
                        llCardContainer.addView(cardCountdownView)
                    }

                    "divider" -> {
                        // The divider is a 2 dp line with 23 dp margins above and below, so it
                        // takes 2 + 23 + 23 = 48 dp of height.
                        val tintView = TintView(context)
                        tintView.setBackgroundResource(R.color.black_reverse_trans_five)
                        val lp =
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(
                                    2f
                                )
                            )
                        lp.setMargins(0, dpToPx(23f), 0, dpToPx(23f))
                        tintView.layoutParams = lp
                        llCardContainer.addView(tintView)
                        tintView.setOnLongClickListener { v: View? -> rootItemView.performLongClick() }
                    }

                    else -> llCardContainer.addView(
                        CardBuilderRegistry.forType(components[i].type)
                            .buildView(context, components[i], textHandler, channelCmtVO)
                    )
                }
            }
        }
    }
}

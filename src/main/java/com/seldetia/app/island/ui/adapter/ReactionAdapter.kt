/*
 * Lists emoji reactions as chips showing the emoji and its count. An entry's hasClick flag chooses
 * between the selected and default background and text colour. Taps are passed by position to the
 * single listener set through setOnReactionClickListener, and a null list shows no items.
 */
package com.seldetia.app.island.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.IslandSimpleReactionEntity
import emoji.EmojiTextUtils

/**
 * 表情回应列表
 * */
class ReactionAdapter(private val context: Context, private val items: ArrayList<IslandSimpleReactionEntity>?) :
    RecyclerView.Adapter<ReactionAdapter.ReactionViewHolder>() {
    private var listener: OnReactionClickListener? = null

    interface OnReactionClickListener {
        fun onReactionClick(position: Int)
    }

    inner class ReactionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each row layout must contain tv_reaction, because the lookup is asserted non-null.
         */
        val reactionText: TextView = itemView.findViewById(R.id.tv_reaction)!!
    }

    fun setOnReactionClickListener(listener: OnReactionClickListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReactionViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_reaction_layout, parent, false)
        return ReactionViewHolder(view)
    }

    override fun onBindViewHolder(holder: ReactionViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // items is non-null here: with a null list getItemCount returns 0, so no row is ever
        // bound.
        if (items!![position].hasClick) {
            holder.reactionText.background = context.getDrawable(R.drawable.shape_message_list_reaction_selected)
            holder.reactionText.setTextColor(context.getColor(R.color.blue_2aadf6))
        } else {
            holder.reactionText.background = context.getDrawable(R.drawable.shape_message_list_reaction_default)
            holder.reactionText.setTextColor(context.getColor(R.color.reaction_default_text_color))
        }

        // The chip text is the display form of the reaction, a space, then the count, for example
        // an emoji followed by " 3".
        holder.reactionText.text = EmojiTextUtils.toDisplayText(items[position].reaction) + " " + items[position].count
        holder.reactionText.setOnClickListener {
            // A listener must be set before any chip is tapped, because it is dereferenced with
            // !!. The position passed is the one captured when the row was bound.
            listener!!.onReactionClick(position)
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }
}

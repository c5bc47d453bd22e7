/*
 * Feeds a RecyclerView with conversations kept in one backing list, ordered newest last message
 * first by compareByLastMsgTime. Callers replace or append the list through updateData, and single
 * conversations move through upsertConversation and removeConversation. Each of those pairs its
 * list change with the matching notify call, so rows stay in step with the data. Each row is bound
 * by the inner ConversationViewHolder, which uses the adapter's activity to open the other party's
 * profile when the avatar is tapped.
 */
package com.seldetia.app.ui.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.db.po.Conversation
import com.seldetia.app.island.util.IslandLinkHelper
import app.ui.binding.NftGridItemBinding
import image.ThumbnailUrlLoader
import app.nav.AppNavigator

/**
 * RecyclerView adapter for the conversation list.
 * Each item shows the other party's nickname and avatar, the last message preview,
 * the last-message time and an unread count badge.
 */
class ConversationAdapter(
    private val activity: Activity
) : InflaterRecyclerAdapter<ConversationAdapter.ConversationViewHolder, Conversation>(activity) {

    /**
     * Backing list for every row; upsertConversation's head check assumes it is already in
     * descending lastMsgTime order.
     */
    private val conversations: MutableList<Conversation> = ArrayList()

    /**
     * Hands out the backing list itself, so changes made through it skip the adapter's notify
     * calls unless the caller issues them.
     */
    override val data: MutableList<Conversation>
        get() = conversations

    private fun sortConversations() {
        // sortWith is stable, so conversations with equal lastMsgTime keep their relative order;
        // the full refresh follows because any row may have moved.
        conversations.sortWith { lhs, rhs -> compareByLastMsgTime(lhs, rhs) }
        notifyDataSetChanged()
    }

    override fun getConversation(position: Int): Conversation {
        return conversations[position]
    }

    fun getActivity(): Activity {
        return activity
    }

    override fun updateData(list: List<Conversation>, incremental: Boolean) {
        if (incremental) {
            val oldSize = conversations.size
            // Appended rows are announced as a range starting at the old size, e.g. 10 rows plus 5
            // new ones notifies positions 10 to 14.
            conversations.addAll(list)
            notifyItemRangeInserted(oldSize, list.size)
        } else {
            // If the caller passes the backing list back in, clearing it first would also empty
            // the source and leave no rows, so only the refresh runs.
            if (list !== conversations) {
                conversations.clear()
                conversations.addAll(list)
            }
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
        holder.bind(conversations[position])
    }

    override fun getItemCount(): Int {
        return conversations.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder {
        val binding = NftGridItemBinding.inflate(
            inflater,
            parent,
            false
        )
        return ConversationViewHolder(binding)
    }

    fun removeConversation(talkingId: Long) {
        var removedIdx = -1
        // Linear scan; only the first row with a matching conversationId is removed, and an
        // unknown id changes nothing.
        for (i in 0 until data.size) {
            val conv = getConversation(i)
            if (conv.conversationId == talkingId) {
                removedIdx = i
                break
            }
        }
        if (removedIdx >= 0) {
            data.removeAt(removedIdx)
            notifyItemRemoved(removedIdx)
        }
    }

    /**
     * Insert or update the conversation at its sorted position.
     *
     * @return index in conversations where it ended up, or -1.
     */
    fun upsertConversation(conv: Conversation?): Int {
        // Null or non-positive ids are rejected before the list is touched.
        if (conv == null || conv.conversationId <= 0) {
            return -1
        }
        var pos = -1
        for (i in conversations.indices) {
            if (conversations[i].conversationId == conv.conversationId) {
                pos = i
                break
            }
        }
        return if (pos < 0) {
            val beforeHead = conversations.firstOrNull()
            // New conversations go to the top, which is already the right spot when the newcomer
            // is at least as recent as the old head: with the head at 500, a newcomer at 700 only
            // notifies insertion at 0, while one at 300 forces a full sort.
            conversations.add(0, conv)
            val finalPos: Int
            if (beforeHead != null && conv.lastMsgTime < beforeHead.lastMsgTime) {
                sortConversations()
                finalPos = conversations.indexOf(conv)
            } else {
                notifyItemInserted(0)
                finalPos = conversations.indexOf(conv)
            }
            finalPos
        } else {
            // The existing instance is kept and updated in place, so the returned index is looked
            // up for old rather than for the passed object.
            val old = conversations[pos]
            if (old !== conv) {
                old.updateFrom(conv)
            }
            // The update may have changed lastMsgTime, so the whole list is re-sorted.
            sortConversations()
            conversations.indexOf(old)
        }
    }

    /**
     * ViewHolder wrapping a single conversation row.
     * Binds [Conversation] fields into the [NftGridItemBinding]-backed item layout.
     */
    inner class ConversationViewHolder(private val binding: NftGridItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(conversation: Conversation) {
            // Other party's display name
            binding.tvMoney.text = StringUtils.safeString(conversation.otherNickname)
            // Last message preview
            binding.tvContent.text = StringUtils.safeString(conversation.lastMsgTips)
            // Last-msg time string
            binding.tvTime.text = IslandLinkHelper.formatDateTime(conversation.lastMsgTime)
            // Unread count badge
            binding.tvNum.visibility = if (conversation.unreadCount > 0) View.VISIBLE else View.GONE
            binding.tvNum.text = conversation.unreadCount.toString()
            // Other party's avatar
            val otherImages = conversation.otherAvatarUrl
            ThumbnailUrlLoader.loadMultiImageTyped(
                otherImages,
                binding.iv,
                conversation.isSenderNft, false
            )
            // Only the avatar is clickable here; a tap navigates through openChat to the other
            // party's profile page.
            binding.iv.setOnClickListener { v -> openChat(conversation, v) }
            // Bot marker visibility
            binding.ivHead.visibility = if (conversation.isOtherBot) View.VISIBLE else View.GONE
        }

        private fun openChat(data: Conversation, v: View) {
            // Opens the other party's profile page
            val navigator = AppNavigator.getInstance()
            navigator.gotoIsUserProfile(activity, 0, data.otherUid)
        }
    }

    companion object {
        private fun compareByLastMsgTime(o1: Conversation, o2: Conversation): Int {
            // Orders newest first: o1 at 200 and o2 at 100 gives offset 100 and returns -1, so o1
            // sorts ahead. Returning only the sign avoids truncating the Long offset to an Int.
            val offset = o1.lastMsgTime - o2.lastMsgTime
            return when {
                offset == 0L -> 0
                offset > 0L -> -1
                else -> 1
            }
        }
    }
}

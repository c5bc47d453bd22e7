/*
 * Lists island members from a list fixed at construction. Each row shows an avatar, a coloured
 * nickname and an optional delete button. Taps go to an optional OnMemberActionListener, with the
 * member's uid or entity and row index.
 */
package com.seldetia.app.island.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.IsSimpleUserInfoEntity
import com.seldetia.app.data.net.auth.AuthManager
import com.seldetia.app.island.util.ColorUtils
import com.makeramen.roundedimageview.RoundedImageView
import image.ThumbnailUrlLoader

class IslandMemberAdapter(
    private val context: Context,
    private val entities: List<IsSimpleUserInfoEntity>?,
    flag: Boolean,
    private val showDeleteButton: Boolean
) : RecyclerView.Adapter<IslandMemberAdapter.MemberViewHolder>() {

    private var listener: OnMemberActionListener? = null

    interface OnMemberActionListener {
        fun onAvatarClick(uid: Long)
        fun onDeleteClick(userInfoEntity: IsSimpleUserInfoEntity, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.item_island_member_layout, parent, false)
        return MemberViewHolder(view)
    }

    override fun onBindViewHolder(holder: MemberViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // getItemCount returns 0 for a null list, so binding is only reached with a non-null list.
        val userInfoEntity = entities!![position]

        // 加载头像
        ThumbnailUrlLoader.loadThumb300(
            entities[position].avatarUrl,
            holder.avatarView
        )

        // 控制删除按钮显示
        holder.deleteView.visibility = if (showDeleteButton) View.VISIBLE else View.GONE

        // 点击事件
        holder.avatarView.setOnClickListener {
            // Both click listeners capture the position from this bind, so they report the index
            // as it was at bind time.
            listener?.onAvatarClick(entities[position].uid)
        }

        // Falls back to "#333333" when the member's color cannot be used.
        holder.nicknameView.setTextColor(ColorUtils.parseColorOrString(
            entities[position].color,
            "#333333")
        )
        holder.nicknameView.text = userInfoEntity.getNickName(AuthManager.getLoginedUserUid(context))

        // 点击删除按钮
        holder.deleteView.setOnClickListener {
            listener?.onDeleteClick(userInfoEntity, position)
        }
    }

    override fun getItemCount(): Int = entities?.size ?: 0

    fun setListener(listener: OnMemberActionListener?) {
        this.listener = listener
    }

    inner class MemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder; the !! makes a missing id fail when the holder is
         * created.
         */
        val avatarView: RoundedImageView = itemView.findViewById(R.id.iv_avatar)!!
        val nicknameView: TextView = itemView.findViewById(R.id.tv_nickname)!!
        val deleteView: ImageView = itemView.findViewById(R.id.iv_delete)!!
    }
}

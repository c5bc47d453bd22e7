/*
 * Shows friend card tags as wrapping chips and passes taps to a listener. newInstance puts the
 * list in the arguments and sets the listener, and initData loads that list into the adapter. The
 * adapter marks a chip selected when the activity-scoped view model's cardTags contains it. A tap
 * reports selection or deselection from the chip's drawn state and then rebinds it, while bus
 * events and refreshTags rebind after outside changes.
 */
package com.seldetia.app.island.friends.detail.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.R
import com.seldetia.app.data.base.BaseMvvmFragment
import com.seldetia.app.data.entity.friend.FriendCardTagEntity
import com.seldetia.app.databinding.FragmentFcTagListBinding
import com.seldetia.app.island.friends.detail.vm.FriendCardTagViewModel
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.ArrayList

class FriendCardTagListFragment : BaseMvvmFragment(R.layout.fragment_fc_tag_list) {
    companion object {
        fun newInstance(
            tagList: ArrayList<FriendCardTagEntity>,
            listener: TagListener
        ): FriendCardTagListFragment {
            return FriendCardTagListFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("tagList", tagList)
                }
                // The listener lives only in a field, not in the arguments bundle.
                setListener(listener)
            }
        }
    }

    interface TagListener {
        fun onTagSelected(tag: FriendCardTagEntity)
        fun onTagDeselected(tag: FriendCardTagEntity)
    }

    /**
     * Shared with the host activity, so every fragment of that activity sees the same cardTags.
     */
    val viewModel: FriendCardTagViewModel by activityViewModels()
    private val vb: FragmentFcTagListBinding by viewBinding(FragmentFcTagListBinding::bind)
    private val adapter = TagAdapter()
    lateinit var tagList: ArrayList<FriendCardTagEntity>
    private var listener: TagListener? = null

    override fun initData() {
        arguments?.let {
            // A missing list entry gives an empty list rather than null.
            tagList = it.getParcelableArrayList<FriendCardTagEntity>("tagList") ?: arrayListOf()
            adapter.setList(tagList)
        }
    }

    override fun initViews() {
        vb.recyclerView.apply {
            layoutManager = FlexboxLayoutManager(this@FriendCardTagListFragment.context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.FLEX_START
            }
            adapter = this@FriendCardTagListFragment.adapter
        }

        // 监听标签变化
        LiveEventBus.get<FriendCardTagEntity>("friend_card_tag_change")
            .observe(this) { tag ->
                val index = adapter.data.indexOf(tag)
                // indexOf relies on the entity's equality; a tag not in this list gives -1 and is
                // ignored.
                if (index != -1) {
                    adapter.notifyItemChanged(index)
                }
            }
    }

    override fun initListener() {
        adapter.setOnItemClickListener { _, view, position ->
            val tag = adapter.data[position]
            // isSelected was set by convert from cardTags, so the choice follows what the chip
            // last showed; with no listener set, the tap only rebinds it.
            if (view.isSelected) {
                listener?.onTagDeselected(tag)
            } else {
                listener?.onTagSelected(tag)
            }
            adapter.notifyItemChanged(position)
        }
    }

    fun setListener(listener: TagListener) {
        this.listener = listener
    }

    fun refreshTags() {
        adapter.notifyDataSetChanged()
    }

    inner class TagAdapter :
        BaseQuickAdapter<FriendCardTagEntity, BaseViewHolder>(R.layout.friend_card_edit_tag_view) {
        override fun convert(holder: BaseViewHolder, item: FriendCardTagEntity) {
            holder.setText(R.id.text_tag, item.name)
            // Selection is read from the view model, not stored on the entity, so each rebind
            // reflects the current cardTags.
            holder.itemView.isSelected = viewModel.cardTags.contains(item)
        }
    }
}

/*
 * Lets the user edit a friend card's tags: the chosen tags show as wrapping chips in a
 * RecyclerView, and the categories of selectable tags show as ViewPager2 pages with matching tabs.
 * The chip adapter and the shared activity-scoped tag view model both work on
 * tagViewModel.cardTags, so adding or removing through the adapter changes what saveData later
 * joins into the card's tag field. Page fragments call back through TagListener to add or drop
 * chips, and each change re-evaluates whether Next is enabled.
 */
package com.seldetia.app.island.friends.detail.fragment

import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.R
import com.seldetia.app.common.util.Logger
import com.seldetia.app.data.entity.friend.FriendCardCategoryEntity
import com.seldetia.app.data.entity.friend.FriendCardTagEntity
import com.seldetia.app.databinding.FragmentFcEditTagBinding
import com.seldetia.app.island.friends.detail.vm.FriendCardTagViewModel
import com.seldetia.app.island.ui.adapter.GenericFragmentStateAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import appinfo.AppInfo
import toast.ToastUtils2

/**
 * 生平标签
 */
class FriendCardEditTagFragment :
    BaseFriendEditFragment(R.layout.fragment_fc_edit_tag),
    FriendCardTagListFragment.TagListener {

    lateinit var mTagAdapter: TagAdapter

    private val vb by viewBinding(FragmentFcEditTagBinding::bind)
    private val tagViewModel by activityViewModels<FriendCardTagViewModel>()
    lateinit var mAdapter: GenericFragmentStateAdapter<FriendCardCategoryEntity>

    override fun initViews() {
        vb.titleText.setText(AppInfo.instance.phoneBrand)

        // One FriendCardTagListFragment per category, built from that category's tags with this
        // fragment as its listener.
        mAdapter = GenericFragmentStateAdapter(this) { category, position ->
            FriendCardTagListFragment.newInstance(category.tags!!, this)
        }
        vb.viewPager.apply {
            adapter = mAdapter
            // Keeps up to six pages on each side alive, so switching tabs does not rebuild their
            // fragments.
            offscreenPageLimit = 6
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // ViewPager2 tags its fragments with "f" + item id
                    val fid = mAdapter.getItemId(position)
                    val fragment = childFragmentManager.findFragmentByTag("f$fid")
                    (fragment as? FriendCardTagListFragment)?.refreshTags()
                }
            })
        }

        TabLayoutMediator(
            vb.tabLayout,
            vb.viewPager
        ) { tab, position ->
            tab.text = mAdapter.items[position].category
        }.attach()

        // The 30-tag limit in onTagSelected is checked against tagViewModel.cardTags, the same list
        // this adapter is built on.
        mTagAdapter = TagAdapter(tagViewModel.cardTags)
        vb.recyclerView.apply {
            // Flexbox in a wrapping row lets chips of differing widths flow onto new lines,
            // left-aligned.
            val flexboxLayoutManager = FlexboxLayoutManager(requireContext()).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.FLEX_START
            }
            layoutManager = flexboxLayoutManager
            adapter = mTagAdapter
        }

    }

    override fun initData() {
        // Tags already on the card seed cardTags, each name used for both entity fields; nothing
        // is added when the card or its list is absent or empty.
        viewModel.cardDetail?.getTagList()?.let {
            if (it.isNotEmpty()) {
                tagViewModel.cardTags.addAll(it.map { tag -> FriendCardTagEntity(tag, tag) })
                mTagAdapter.notifyDataSetChanged()
            }
        }

        // The observer is registered before the request is made so that its result is delivered.
        observeCategories()
        tagViewModel.getFriendCardTagList(false)
    }

    override fun bindViews() {
        super.bindViews()
    }

    override fun initListener() {
        mTagAdapter.apply {
            addChildClickViewIds(R.id.IvDelete)
            setOnItemChildClickListener { adapter, view, position ->
                val deleteTag = mTagAdapter.data[position]
                mTagAdapter.removeAt(position)
                // The removed entity is posted on the "friend_card_tag_change" channel for any
                // subscriber to react to.
                LiveEventBus.get<Any>("friend_card_tag_change").post(deleteTag)
                refreshSaveState()
            }
        }
    }

    override fun onTagSelected(tag: FriendCardTagEntity) {
        // With 29 tags the new one is added, making 30; at 30, a toast is shown and nothing is
        // added.
        if (tagViewModel.cardTags.size >= 30) {
            ToastUtils2.show("最多支持30个标签，请先移除其他的吧")
        } else {
            mTagAdapter.addData(tag)
            refreshSaveState()
        }
    }

    override fun onTagDeselected(tag: FriendCardTagEntity) {
        mTagAdapter.remove(tag)
        refreshSaveState()
    }

    override fun isValid(): Boolean {
        // Next is enabled only while at least one tag is chosen.
        return mTagAdapter.data.isNotEmpty();
    }

    private fun refreshSaveState() {
        setNextEnabled(isValid())
    }

    fun observeCategories() {
        tagViewModel.categoryResult.observeState(this) {
            onSuccess { result ->
                result.list?.let {
                    // Categories are appended to the pager's items; each one becomes a tab
                    // labelled with its category text.
                    mAdapter.items.addAll(it)
                    mAdapter.notifyDataSetChanged()
                }

            }
            onFailed { code, toast ->
                ToastUtils2.show(toast)
            }
        }
    }

    override fun saveData() {
        Logger.debugTagged("devlog_", "保存标签：${tagViewModel.joinCardTagNames()}")
        // Nothing is written when cardDetail is null.
        viewModel.cardDetail?.tag = tagViewModel.joinCardTagNames()
    }

    class TagAdapter(list: MutableList<FriendCardTagEntity>) :
        BaseQuickAdapter<FriendCardTagEntity, BaseViewHolder>(
            R.layout.item_friend_card_tag_edit,
            list
        ) {
        override fun convert(holder: BaseViewHolder, item: FriendCardTagEntity) {
            // Each chip shows only the tag's name; its IvDelete view is wired to removal in
            // initListener.
            holder.setText(R.id.tvFlexTag, item.name)
        }
    }
}

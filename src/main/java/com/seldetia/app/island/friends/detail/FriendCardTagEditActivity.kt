/*
 * Lets the user edit a friend card's tags, starting from tag names passed in the intent. The view
 * model loads tag categories, and each category becomes a ViewPager2 page with a tab. The page
 * fragments report picks through TagListener, and the chip list at the bottom adds or removes each
 * tag. That chip list works on viewModel.cardTags. Save posts the joined names on an event bus and
 * closes the screen. bindEvents uses mTagAdapter, so initViews must run first to set it.
 */
package com.seldetia.app.island.friends.detail

import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import appinfo.AppInfo
import by.kirich1409.viewbindingdelegate.viewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.R
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.friend.FriendCardCategoryEntity
import com.seldetia.app.data.entity.friend.FriendCardTagEntity
import app.ui.binding.TabPagerBinding2
import com.seldetia.app.island.friends.detail.fragment.FriendCardTagListFragment
import com.seldetia.app.island.friends.detail.vm.FriendCardTagViewModel
import com.seldetia.app.island.ui.adapter.GenericFragmentStateAdapter
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import toast.ToastUtils2

/**
 * 名片标签编辑
 */
class FriendCardTagEditActivity : BaseMvvmActivity(R.layout.activity_friend_card_tag_edit),
    FriendCardTagListFragment.TagListener {

    private val viewModel by viewModels<FriendCardTagViewModel>()
    private val vb by viewBinding(TabPagerBinding2::bind)
    lateinit var mAdapter: GenericFragmentStateAdapter<FriendCardCategoryEntity>
    lateinit var mTagAdapter: TagAdapter

    override fun initData2() {
        val dataList = intent.getStringArrayListExtra("extra_friend_card_edit_tag_list")
        // Each passed name becomes a tag with both fields set to that name. A missing extra leaves
        // the selection empty.
        viewModel.cardTags.addAll(dataList?.map {
            FriendCardTagEntity(it, it)
        } ?: ArrayList())
        // The observer is registered before the request is made.
        initObserver()
        viewModel.getFriendCardTagList()
    }

    override fun bindEvents() {
        mTagAdapter.addChildClickViewIds(R.id.IvDelete)
        mTagAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mTagAdapter.data[position]
            mTagAdapter.removeAt(position)
            LiveEventBus.get<Any>("friend_card_tag_change").post(item)
        }
    }

    override fun initViews() {
        withToolbar {
            setTitle("编辑标签")
            setActionTextClickable("保存") {
                // Only this action publishes the edited tags; leaving any other way discards the
                // changes.
                LiveEventBus.get<Any>("friend_card_detail_tag_edit_save")
                    .post(viewModel.joinCardTagNames())
                finish()
            }
        }

        // 设置标题
        vb.title.text = AppInfo.instance.getCurrentTeamHost()

        // ViewPager
        mAdapter = GenericFragmentStateAdapter(this) { category, _ ->
            FriendCardTagListFragment.newInstance(category.tags!!, this)
        }
        vb.pager.adapter = mAdapter
        vb.pager.offscreenPageLimit = 6
        vb.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // FragmentStateAdapter tags each page fragment with "f" plus its item id, which is
                // how the shown page is found and refreshed. If that page has no fragment yet,
                // nothing happens.
                val fg = supportFragmentManager.findFragmentByTag("f${mAdapter.getItemId(position)}")
                (fg as? FriendCardTagListFragment)?.refreshTags()
            }
        })

        // Tab text comes from mAdapter.items, which stays empty until the category result arrives.
        TabLayoutMediator(vb.tabs, vb.pager) { tab, position ->
            tab.setText(mAdapter.items[position].category)
        }.attach()

        // 已选的标签
        mTagAdapter = TagAdapter(viewModel.cardTags)
        vb.list.run {
            layoutManager = FlexboxLayoutManager(this@FriendCardTagEditActivity).apply {
                // 主轴方向， 有row(水平，默认的)和column(垂直)两个选择
                flexDirection = FlexDirection.ROW
                // Wrapping lets chips flow onto new lines instead of one long row.
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.FLEX_START
            }
            adapter = mTagAdapter
        }
    }

    fun initObserver() {
        viewModel.categoryResult.observeState(this) {
            onSuccess {
                // A null list is ignored. Each success appends, so a repeated result would show
                // duplicate pages.
                it.list?.run {
                    mAdapter.items.addAll(this)
                    mAdapter.notifyDataSetChanged()
                }
            }

            onFailed { _, message ->
                ToastUtils2.show(message)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 选择了标签
     */
    override fun onTagSelected(tag: FriendCardTagEntity) {
        // viewModel.cardTags is the list given to TagAdapter. With 30 tags selected, a 31st is
        // refused with a toast.
        if (viewModel.cardTags.size >= 30) {
            ToastUtils2.show("最多支持30个标签，请先移除其他的吧")
            return
        }
        mTagAdapter.addData(tag)
    }

    override fun onTagDeselected(tag: FriendCardTagEntity) {
        // Removes the first entry equal to the tag, if there is one.
        mTagAdapter.remove(tag)
    }

    companion object

    class TagAdapter(list: MutableList<FriendCardTagEntity>) :
        BaseQuickAdapter<FriendCardTagEntity, BaseViewHolder>(R.layout.item_friend_card_tag_edit, list) {

        override fun convert(holder: BaseViewHolder, item: FriendCardTagEntity) {
            holder.setText(R.id.tvFlexTag, item.name)
        }

    }
}

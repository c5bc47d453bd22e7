/*
 * Shows a friend's supplement tag pool as wrapping chips, and lets the user delete tags or add new
 * ones through a bottom text-input dialog. initData2 passes the friend id to the view model,
 * attaches the observers and requests the list, which then replaces the adapter's contents.
 * Deletion reports back through a per-call callback, while creation reports through the
 * createTagResult observer. Both success paths post true on the
 * "friend_card_matchmaker_tag_pool_change" LiveEventBus key. The adapter is assigned in initViews,
 * and bindEvents and the observer callbacks all read it.
 */
package com.seldetia.app.island.friends.detail

import android.util.Log
import androidx.activity.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.R
import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.island.friends.SupplementTagEntity
import com.seldetia.app.island.friends.detail.vm.FriendCardTagViewModel
import com.seldetia.app.island.ui.dialog.CommonBottomTextInputDialog
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jeremyliao.liveeventbus.LiveEventBus
import databinding.ActivityFriendCardSupplementTagMgrBinding
import app.helper.TextLengthFilter
import toast.ToastUtils2

class FriendCardSupplementTagMgrActivity : BaseMvvmActivity(R.layout.activity_friend_card_supplement_tag_mgr) {

    /**
     * Built on first use and kept, so later opens reuse the same dialog and only its confirm
     * action is replaced.
     */
    private var inputDialog: CommonBottomTextInputDialog? = null
    private val viewModel: FriendCardTagViewModel by viewModels()
    private val vb: ActivityFriendCardSupplementTagMgrBinding by viewBinding(ActivityFriendCardSupplementTagMgrBinding::bind)

    /**
     * Declared lateinit, so any access before initViews assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mTagPoolAdapter: FriendCardSupplementTagMgrActivity.TagPoolAdapter

    override fun initData2() {
        // A missing extra yields 0, and that 0 is still stored as the friend id.
        val islandId = intent.getLongExtra("is_island_id", 0)
        viewModel.friendId = islandId

        initObserver()

        // 初始化加载数据
        viewModel.loadMatchMakerTagList()
    }

    override fun bindEvents() {
        // The child click listener below fires only for ids registered here.
        mTagPoolAdapter.addChildClickViewIds(R.id.tag_delete) //给tag的删除键添加子View点击事件
        mTagPoolAdapter.setOnItemChildClickListener { adapter, view, pos ->
            val data = mTagPoolAdapter.data

            // The item is captured before the asynchronous delete, so removal afterwards goes by
            // object rather than by a position that may have shifted.
            val model = data[pos]
            // 删除操作
            if (view.id == R.id.tag_delete) {
                viewModel.deleteMatchMakerTag(model) {
                    when (it) {
                        is ApiSuccessResponse -> {
                            ToastUtils2.show("删除成功")
                            // Removal is by object, and the whole list is redrawn afterwards.
                            mTagPoolAdapter.remove(model)
                            mTagPoolAdapter.notifyDataSetChanged()
                            // 删除成功后通知补充标签池已变化
                            LiveEventBus.get<Boolean>("friend_card_matchmaker_tag_pool_change").post(true)
                        }
                        is ApiFailedResponse -> {
                            ToastUtils2.show(it.errorMsg)
                        }
                        else -> {
                            ToastUtils2.show("删除失败")
                        }
                    }
                }
            }
        }


        vb.tvNewBuildTag.setDebouncedClickListener {
            // Empty text shows a toast and returns false. Any other text starts creation and
            // returns true. The result does not come back here; it arrives in the createTagResult
            // observer.
            showInputDialog { text, dialog ->
                if (text.isEmpty()) {
                    ToastUtils2.show(R.string.text_please_enter_new_tag)
                    return@showInputDialog false
                } else {
                    Log.i("tagmgr_", "create tag: $text")
                    viewModel.createMatchMakerTag(text)
                    return@showInputDialog true
                }
            }
        }
    }

    override fun initViews() {
        withToolbar {
            setTitle("补充标签库管理")
        }

        // 构造 FlexboxLayoutManager 对象
        // 主轴方向：水平
        // 换行方式：自动换行
        // 对齐方式：起点对齐
        val manager = FlexboxLayoutManager(this)
        // Chips run left to right, wrap onto new lines and align to the start.
        manager.flexDirection = FlexDirection.ROW
        manager.flexWrap = FlexWrap.WRAP
        manager.justifyContent = JustifyContent.FLEX_START // 起点对齐


        mTagPoolAdapter = TagPoolAdapter()
        //为 RecyclerView 设置布局管理器：FlexboxLayoutManager
        vb.recyclerView.layoutManager = manager
        //为 RecyclerView 设置 Adapter：TagPoolAdapter
        vb.recyclerView.adapter = mTagPoolAdapter
    }

    fun initObserver() {
        viewModel.matchMakerTagsResult.observeState(this) {
            this.onSuccess { data ->
                mTagPoolAdapter.data.clear()
                val tagList = data.list
                if (!tagList.isNullOrEmpty()) {
                    mTagPoolAdapter.data.addAll(tagList)
                }
                mTagPoolAdapter.notifyDataSetChanged()
            }
            this.onFailed { code, msg ->
                ToastUtils2.show(msg)
            }
        }

        viewModel.createTagResult.observeState(this) {
            this.onSuccess { data ->
                ToastUtils2.show("添加成功")
                val tag = data.tag
                // With a null tag, the success toast and the pool-change event still happen, but
                // no chip is added.
                if (tag != null) {
                    mTagPoolAdapter.addData(tag)
                }
                LiveEventBus.get<Boolean>("friend_card_matchmaker_tag_pool_change").post(true) // 通知列表更新
            }
            this.onFailed { code, msg ->
                ToastUtils2.show(msg)
            }
        }
    }

    private fun showInputDialog(confirmAction : (String, CommonBottomTextInputDialog) -> Boolean) {
        if(inputDialog == null) {
            // The input filter and setMaxLength both use 16, which matches the limit stated in the
            // hint.
            inputDialog = CommonBottomTextInputDialog.Builder().
                setInputFilter(TextLengthFilter(16, arrayOf("\n"), true, false, "", false)).
                setTitle("填写标签内容").
                setHint("请输入新的标签（16个字以内）").
                setMaxLength(16).setAutoFocus(true).
                build(this)
        }
        // Setting the action on every call makes a reused dialog run the current callback.
        inputDialog!!.setConfirmAction(confirmAction)
        inputDialog!!.show()
    }

    /**
     * Binds only the tag text. The delete button with id tag_delete comes from the item layout,
     * and the adapter starts with no data.
     */
    inner class TagPoolAdapter : BaseQuickAdapter<SupplementTagEntity, BaseViewHolder>(R.layout.item_friend_card_tag_pool_edit, null) {
        override fun convert(holder: BaseViewHolder, item: SupplementTagEntity) {
            holder.setText(R.id.tag_name, item.tag)
        }
    }
}

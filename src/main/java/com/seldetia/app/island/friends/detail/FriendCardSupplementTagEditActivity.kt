/*
 * Lets the user edit a friend card's supplementary tags and send the result back to the server
 * when they press back. The chosen tags are shown in one flex-wrapped list, and the pool of
 * available tags loaded by FriendCardTagViewModel is shown in another. The selected-tag adapter is
 * built on tagViewModel.cardTags itself, so adding or removing through that adapter changes the
 * list that TagPoolAdapter reads to mark pool items as selected. Saving compares the joined tag
 * string with the one passed in and only calls FCExitInfoEditViewModel when they differ; its
 * detailState observer then closes the screen.
 */
package com.seldetia.app.island.friends.detail

import android.util.Log
import androidx.activity.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.R
import com.seldetia.app.common.util.Logger
import com.seldetia.app.data.entity.friend.FriendCardTagEntity
import com.seldetia.app.data.entity.island.friends.SupplementTagEntity
import com.seldetia.app.databinding.ActivityFriendCardSupplementTagEditBinding
import com.seldetia.app.island.friends.detail.vm.FCExitInfoEditViewModel
import com.seldetia.app.island.friends.detail.vm.FriendCardTagViewModel
import com.seldetia.app.island.ui.dialog.CommonBottomTextInputDialog
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jeremyliao.liveeventbus.LiveEventBus
import app.helper.TextLengthFilter
import app.helper.StringUtils
import app.nav.AppNavigator
import toast.ToastUtils2

class FriendCardSupplementTagEditActivity :
    BaseMvvmActivity(R.layout.activity_friend_card_supplement_tag_edit) {

    private val tagViewModel: FriendCardTagViewModel by viewModels()

    private val exitInfoViewModel: FCExitInfoEditViewModel by viewModels()

    private val vb by viewBinding(ActivityFriendCardSupplementTagEditBinding::bind)

    lateinit var mTagAdapter: SelectedTagAdapter
    lateinit var mTagPoolAdapter: TagPoolAdapter
    private var inputDialog: CommonBottomTextInputDialog? = null
    /**
     * Raw tag string from the intent, kept so saveTags can skip the request when nothing changed.
     */
    private var originalTags:String? = null

    override fun initData2() {
        val cardId = intent.getLongExtra("extra_friend_card_id", 0L)
        val fcOwnID = intent.getLongExtra("is_island_id", 0L)
        tagViewModel.ignoreFriendId(cardId)
        tagViewModel.friendId = fcOwnID
        exitInfoViewModel.cardId = cardId
        exitInfoViewModel.ownerId = fcOwnID
        originalTags = intent.getStringExtra("extra_friend_card_edit_tag_list")
        // Each incoming name is used as both name and value, because removal matches on name and
        // pool highlighting matches on value.
        tagViewModel.cardTags.addAll(StringUtils.splitToList(originalTags).map { FriendCardTagEntity(it, it) })
        initObserver()
        tagViewModel.loadMatchMakerTagList()
    }

    override fun bindEvents() {

        mTagAdapter.addChildClickViewIds(R.id.iv_cancel)
        // The cancel icon removes the tag from cardTags through the adapter, then redraws the
        // matching pool item by name so it loses its selected look; indexOf(null) gives -1 when
        // the pool has no such tag.
        mTagAdapter.setOnItemChildClickListener { adapter, view, i ->
            val tag = mTagAdapter.data[i]
            mTagAdapter.removeAt(i)
            val index = mTagPoolAdapter.data.indexOf(mTagPoolAdapter.data.firstOrNull { it.tag == tag.name })
            if (index != -1) {
                mTagPoolAdapter.notifyItemChanged(index)
            }
        }
        mTagPoolAdapter.setOnItemClickListener { adapter, view, i ->
            val tag = mTagPoolAdapter.data[i]
            // isSelected was set in TagPoolAdapter.convert from cardTags membership, so a click
            // toggles the tag, and the redraw below updates its look.
            if (view.isSelected) {
                removeTag(tag)
            } else {
                addTag(tag)
            }
            mTagPoolAdapter.notifyItemChanged(i)
        }

        vb.tvNewBuildTag.setDebouncedClickListener {
            // Empty input shows a toast and returns false, otherwise creation is requested and
            // true is returned; the new tag only reaches the lists later, in createTagResult's
            // success handler.
            showInputDialog { input, dialog ->
                if (input.isEmpty()) {
                    ToastUtils2.show(R.string.input_tag)
                    false
                } else {
                    Log.i("baize_", "create tag: $input")
                    tagViewModel.createMatchMakerTag(input)
                    true
                }
            }
        }

        vb.tvEdit.setDebouncedClickListener {
            AppNavigator.getInstance().gotoFriendCardSupplementTagMgr(
                this, exitInfoViewModel.ownerId
            )
        }
    }

    override fun initViews() {
        withToolbar {
            this.setTitle("补充标签")
        }

        // The adapter wraps the view model's list rather than a copy, which keeps cardTags and the
        // visible selection the same data.
        mTagAdapter = SelectedTagAdapter(tagViewModel.cardTags)
        // Tags flow left to right and wrap onto new rows instead of scrolling sideways.
        vb.firstList.layoutManager =
            FlexboxLayoutManager(this).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.FLEX_START
            }
        vb.firstList.adapter = mTagAdapter

        mTagPoolAdapter = TagPoolAdapter()
        vb.secondList.layoutManager =
            FlexboxLayoutManager(this).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.FLEX_START
            }
        vb.secondList.adapter = mTagPoolAdapter
    }

    /**
     * super is not called, so the screen closes only through finish in saveTags or in the
     * detailState observers.
     */
    override fun onBackPressed() {
        saveTags()
    }

    private fun saveTags() {
        // selected tag names joined with commas, trailing comma dropped
        val saveTags = if (tagViewModel.cardTags.isNotEmpty()) {
            var newTag = ""
            for (item in tagViewModel.cardTags) {
                newTag += "${item.name},"
            }
            newTag.dropLast(1)
        } else ""
        Logger.debugTagged("baize_social_supplement", "保存标签：$saveTags original:${originalTags}")
        // This is an exact string comparison, so removing b and adding it back still gives "a,b"
        // and skips the request, while any change in order counts as an edit.
        if(originalTags == saveTags){
            finish()
            return
        }
        exitInfoViewModel.editFcExtraInfoParams.matchmakerTag = saveTags
        exitInfoViewModel.editFcExtraInfo()
    }

    fun initObserver() {
        // Any tag-pool change event triggers a fresh load of the pool.
        LiveEventBus.get<Boolean>("friend_card_matchmaker_tag_pool_change").observe(this) {
            tagViewModel.loadMatchMakerTagList()
        }

        tagViewModel.matchMakerTagsResult.observeState(this) {
            onSuccess { result ->
                mTagPoolAdapter.data.clear()
                if (result.list?.isNotEmpty() == true) {
                    mTagPoolAdapter.data.addAll(result.list!!)
                }
                mTagPoolAdapter.notifyDataSetChanged()
            }
            onFailed { code, message ->
                ToastUtils2.show(message)
            }
        }

        tagViewModel.createTagResult.observeState(this) {
            onSuccess { result ->
                ToastUtils2.show("添加成功")
                // The created tag is selected, subject to the 30-tag limit, and appended to the
                // pool even when the limit blocked the selection.
                result.tag?.let {
                    addTag(it)
                    mTagPoolAdapter.addData(it)
                }

            }
            onFailed { code, message ->
                ToastUtils2.show(message)
            }
        }

        // Success, failure and empty all finish the screen. Only success broadcasts the updated
        // card, paired with 2, and posts the island page refresh event.
        exitInfoViewModel.detailState.observeState(this) {
            onSuccess {
                ToastUtils2.show("保存成功")
                LiveEventBus.get<Pair<Int, Any?>>("friend_card_extra_info_change").post(
                    2 to it.card
                )
                LiveEventBus.get<String>("recharge_dismiss_refresh_island_page").post("")
                finish()
            }
            onFailed { code, message ->
                ToastUtils2.show(message)
                finish()
            }
            onEmpty {
                finish()
            }
        }
    }

    fun addTag(tag: SupplementTagEntity) {
        // The cap is checked against cardTags, which is the selected adapter's data, so tags added
        // from the pool and newly created ones share the same 30 limit.
        if (tagViewModel.cardTags.size >= 30) {
            ToastUtils2.show("最多支持30个标签，请先移除其他的吧")
            return
        }
        // Nothing here blocks duplicates; pool clicks only reach this method when the item is not
        // already selected.
        mTagAdapter.addData(FriendCardTagEntity(tag.tag, tag.tag))
    }

    fun removeTag(tag: SupplementTagEntity) {
        // Only the first selected entry whose name matches is removed.
        mTagAdapter.data.firstOrNull { it.name == tag.tag }?.let {
            mTagAdapter.remove(it)
        }
    }

    private fun showInputDialog(confirmAction: (input: String, dialog: CommonBottomTextInputDialog) -> Boolean) {
        // The dialog is built once and reused. Each call replaces its confirm action, and input is
        // capped at 16 characters.
        if (inputDialog == null) {
            inputDialog =
                CommonBottomTextInputDialog.Builder()
                    .setInputFilter(
                        TextLengthFilter(
                            16,
                            arrayOf("\n"),
                            true,
                            false,
                            "",
                            false
                        )
                    )
                    .setTitle("填写标签内容")
                    .setHint("请输入新的标签（16个字以内）")
                    .setMaxLength(16)
                    .setShowCount(true)
                    .build(this)
        }
        inputDialog!!.setConfirmAction(confirmAction)
        inputDialog!!.show()
    }

    class SelectedTagAdapter(list: MutableList<FriendCardTagEntity>) :
        BaseQuickAdapter<FriendCardTagEntity, BaseViewHolder>(
            R.layout.item_friend_card_tag_list, list
        ) {

        override fun convert(holder: BaseViewHolder, item: FriendCardTagEntity) {
            holder.setText(R.id.tv_text, item.name)
        }
    }

    /**
     * Declared inner so convert can read tagViewModel; SelectedTagAdapter needs no such access and
     * is a plain nested class.
     */
    inner class TagPoolAdapter :
        BaseQuickAdapter<SupplementTagEntity, BaseViewHolder>(R.layout.view_friend_card_tag) {

        /**
         * Selection is worked out on each bind from cardTags values, which is why callers must
         * notify the pool item after cardTags changes.
         */
        override fun convert(holder: BaseViewHolder, item: SupplementTagEntity) {
            holder.setText(R.id.tv_text, item.tag)
            // pool tags already chosen for the card are shown as selected
            holder.itemView.isSelected = (tagViewModel.cardTags.firstOrNull { it.value == item.tag } != null)
        }
    }

}

/*
 * Shows a bottom-sheet list of the user's social cards for one island, loaded page by page through
 * FriendsCommonViewModel. loadData records on the view model whether this is a first-page refresh
 * (autoLoad true) or a load-more (false), then either replays a preset first page into the list
 * LiveData or calls getMyselfSocialCard. The observer in observeData reads that flag to replace or
 * append rows, and stores needsRefresh and myselfId back on the view model for the next call.
 * Tapping a row or the title opens the card editor, and a "friend_card_edit_submit_success" event
 * closes the dialog.
 */
package com.seldetia.app.island.friends.detail.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.nav.AppNavigator
import app.ui.binding.TitledListBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.R
import com.seldetia.app.common.util.Logger
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.IsResourceInfoEntity
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntity
import com.seldetia.app.data.entity.island.friends.SocialCardIslandEntity
import com.seldetia.app.island.friends.common.vm.FriendsCommonViewModel
import com.seldetia.app.island.ui.base.BaseBottomDialogFragment
import com.seldetia.app.island.ui.view.StatusHintBuilder
import com.seldetia.app.island.util.ColorUtils
import com.seldetia.app.ui.view.custom.FancyColorTextView
import com.seldetia.app.ui.view.custom.IslandAvatarView
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.chad.library.adapter.base.module.LoadMoreModule
import image.ImageLoader
import stats.FriendReporter
import toast.ToastUtils2

class OwnerSocialCardSelectDialog : BaseBottomDialogFragment() {

    private lateinit var vb : TitledListBinding
    private var islandId :Long = 0
    /**
     * Preset response that the first loadData consumes once instead of making a request; it is
     * cleared after use, so any later load goes to getMyselfSocialCard.
     */
    private var firstPageData: ApiResponse<CommonListResultEntity<SocialCardIslandEntity>>? = null

    companion object{
        /**
         * The island id is stored under "is_island_id" and read back in onCreateView, which falls
         * back to 0 if the arguments are missing.
         */
        fun newInstance(islandId:Long): OwnerSocialCardSelectDialog{
            val bundle = Bundle()
            bundle.putLong("is_island_id",islandId)
            val dialog = OwnerSocialCardSelectDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    private val viewModel: FriendsCommonViewModel by viewModels()
    private val adapter: SocialCardAdapter by lazy {
        SocialCardAdapter().apply {
            // With this flag the library can start a load-more even when the first page does not
            // fill the screen, so short pages still fetch the next one.
            loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAnimStyle(R.style.bottom_in_bottom_out)
        setGravity(Gravity.BOTTOM)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        islandId = arguments?.getLong("is_island_id") ?: 0
        vb = TitledListBinding.inflate(inflater, container, false)
        return vb.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer, adapter, listeners and empty view are set up before loadData(true), so the
        // first result has a list to fill.
        observeData()

        initView()
        loadData(true)
    }

    fun observeData() {
        // The dialog closes itself when the editor reports a successful submit, whichever row or
        // the title opened the editor.
        LiveEventBus.get<Boolean>("friend_card_edit_submit_success").observe(this){
            //如果成功了就关闭这个
            Logger.debugTagged("devlog_","hide OwnerSocialCardSelectDialog!")
            dismissAllowingStateLoss()
        }
        viewModel.getSocialCardListLiveData().observeState(this) {
            onSuccess { data ->
                if (viewModel.needsRefresh) {
                    adapter.loadMoreModule.loadMoreComplete()
                }
                data.list.let {
                    if (!it.isNullOrEmpty()) {
                        // A refresh replaces the rows and scrolls to the top, while a load-more
                        // appends. For example, a refresh with 10 rows and hasMore gives 10 rows
                        // with load-more on; a next page of 5 rows without more gives 15 rows with
                        // load-more off.
                        if (viewModel.autoLoad) {
                            adapter.setList(data.list)
                            vb.listView.scrollToPosition(0)
                        } else {
                            adapter.addData(it)
                        }
                        if (data.hasMore()) {
                            viewModel.needsRefresh = true
                            adapter.loadMoreModule.isEnableLoadMore = true
                        } else {
                            viewModel.needsRefresh = false
                            adapter.loadMoreModule.isEnableLoadMore = false
                        }
                        // The response's context value is kept on the view model; loadData(true)
                        // and an empty page reset it to null.
                        viewModel.myselfId = data.context
                    } else {
                        // handle empty list or no more data
                        if (viewModel.autoLoad) {
                            // Only a refresh clears the list and shows the empty view; an empty
                            // load-more page keeps the rows already shown and just turns load-more
                            // off.
                            adapter.isUseEmpty = true
                            adapter.setList(arrayListOf())
                        }
                        viewModel.needsRefresh = false
                        viewModel.myselfId = null
                        adapter.loadMoreModule.isEnableLoadMore = false
                    }
                }
            }

            // A failure shows a toast, marks a pending load-more as failed, and leaves the list,
            // needsRefresh and myselfId as they were.
            onFailed{code, msg->
                ToastUtils2.show(msg)
                if (!viewModel.autoLoad) {
                    adapter.loadMoreModule.loadMoreFail()
                }
            }
        }
    }

    private fun initView() {
        vb.listView.run {
            layoutManager = LinearLayoutManager(this.context)
            adapter = this@OwnerSocialCardSelectDialog.adapter
        }
        // A load-more passes false, so myselfId and needsRefresh keep the values from the last
        // page.
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData(false)
        }
        // The dialog stays open here; it closes only when the submit-success event arrives.
        adapter.setOnItemClickListener {_, view, position ->
           openCardEditor(adapter.getItem(position).card)
        }

        val statusHintBuilder = StatusHintBuilder(mContext)
        statusHintBuilder.setIconRes(R.drawable.ico_empty_data)
        statusHintBuilder.setTitle("暂无数据")
        // The empty view shows only when isUseEmpty is set and the list is empty, which the
        // observer sets on an empty refresh.
        adapter.setEmptyView(statusHintBuilder.getRootView())

        vb.titleText.setDebouncedClickListener {
            // The editor opens with no card, and the dialog closes at once instead of waiting for
            // the submit event.
            openCardEditor(null)
            dismiss()
        }


    }

    /**
     * 打开编辑界面
     */
    private fun openCardEditor(friendCardDetailEntity: FriendCardDetailEntity?){
        // The click is reported with the island id before navigating, for both row and title taps.
        FriendReporter.reportEditClick(islandId)
        AppNavigator.getInstance().gotoFriendCardEdit(mActivity,islandId,friendCardDetailEntity)
    }

    private fun loadData(autoLoad: Boolean) {
        viewModel.autoLoad = autoLoad
        // A refresh clears the saved context and the pending load-more state, so the observer
        // treats the result as a fresh first page.
        if (viewModel.autoLoad) {
            viewModel.myselfId = null
            viewModel.needsRefresh = false
        }
        Logger.debugTagged("devlog_","loadData true:${firstPageData}")
        if (firstPageData != null) {
            // Assigning value sends the preset page through the same observer as a network result,
            // so it is shown the same way.
            viewModel.getSocialCardListLiveData().value = firstPageData
            firstPageData = null
        } else {
            viewModel.getMyselfSocialCard()
        }
    }

    /**
     * Returns this so it can be chained after newInstance; it must run before the view is created
     * for the first load to use the data.
     */
    fun setFirstPageData(firstPageData: ApiResponse<CommonListResultEntity<SocialCardIslandEntity>>?) : OwnerSocialCardSelectDialog {
        Logger.debugTagged("devlog_","setFirstPageData:${firstPageData}")
        this.firstPageData = firstPageData
        return this
    }

    class SocialCardAdapter : BaseQuickAdapter<SocialCardIslandEntity, BaseViewHolder>(R.layout.item_island_social_card), LoadMoreModule {

        override fun convert(holder: BaseViewHolder, item: SocialCardIslandEntity) {
            val photoView = holder.getView<IslandAvatarView>(R.id.more_img)
            item.island?.let {
                photoView.showAvatarOrName(it.coverUrl, it.title)
                holder.setText(R.id.name_tv, it.title)
            }

            item.card?.let { card ->
                val albumList = arrayListOf<IsResourceInfoEntity>()
                card.figureAlbum?.let {
                    albumList.addAll(it)
                }
                card.lifeAlbum?.let {
                    albumList.addAll(it)
                }
                if (albumList.isNotEmpty()) {
                    ImageLoader.loadDefault(context, albumList[0].resourceUrl, holder.getView<ImageView>(R.id.background_img))
                    if (albumList.size > 1) {
                        holder.setGone(R.id.count_tv, false)
                        holder.setText(R.id.count_tv, "+${albumList.size - 1}")
                    } else {
                        holder.setGone(R.id.count_tv, true)
                    }
                } else {
                    // Clearing the image and count keeps a reused row from showing the previous
                    // card's photo.
                    holder.setImageDrawable(R.id.background_img, null)
                    holder.setGone(R.id.count_tv, true)
                }
                val nicknameTextView = holder.getView<FancyColorTextView>(R.id.nickname_tv)
                nicknameTextView.text = card.nickName

                // If the fancy color is not applied, the plain color is parsed instead, and
                // text_primary is the fallback.
                if (!ColorUtils.HELPER.applyFancyColor(nicknameTextView, card.fancyColor)) {
                    nicknameTextView.setTextColor(ColorUtils.HELPER.parseColorOrRes(card.color, com.seldetia.app.data.R.color.text_primary))
                }

                // Only gender 1 counts as male; any other value gets the female styling for both
                // the gender and location badges.
                val isMale = card.gender == 1
                if (isMale) {
                    holder.setImageResource(R.id.gender_img, R.drawable.icon_male)
                    holder.setBackgroundResource(R.id.gender_layout, R.drawable.bg_sex_male)
                } else {
                    holder.setImageResource(R.id.gender_img, R.drawable.icon_female)
                    holder.setBackgroundResource(R.id.gender_layout, R.drawable.bg_sex_female)
                }

                if (isMale) {
                    holder.setBackgroundResource(R.id.location_layout, R.drawable.bg_location_male)
                    holder.setImageResource(R.id.location_img, R.drawable.icon_location_male)
                } else {
                    holder.setBackgroundResource(R.id.location_layout, R.drawable.bg_location_female)
                    holder.setImageResource(R.id.location_img, R.drawable.icon_location_female)
                }

                holder.setText(R.id.age_tv, card.age.toString())
                holder.setText(R.id.city_tv, card.getBasicInfo())

                // With tags, up to the first two are shown and the description is blanked; with an
                // empty or null tag list, both tags are hidden and selfDescription is shown. For
                // example, three tags show only the first two.
                card.getTagList()?.let { tagList ->
                    if (tagList.isNotEmpty()) {
                        holder.setGone(R.id.tag1_tv, false)
                        holder.setText(R.id.tag1_tv, tagList[0])
                        holder.setText(R.id.descriptions_tv, "")
                        if (tagList.size > 1) {
                            holder.setGone(R.id.tag2_tv, false)
                            holder.setText(R.id.tag2_tv, tagList[1])
                        } else {
                            holder.setGone(R.id.tag2_tv, true)
                        }
                    } else {
                        holder.setGone(R.id.tag1_tv, true)
                        holder.setGone(R.id.tag2_tv, true)
                        holder.setText(R.id.descriptions_tv, card.selfDescription)
                    }
                } ?: run {
                    holder.setGone(R.id.tag1_tv, true)
                    holder.setGone(R.id.tag2_tv, true)
                    holder.setText(R.id.descriptions_tv, card.selfDescription)
                }
            }

        }

    }
}

/*
 * Shows the user's own dating card for an island and the entry points to the visitor pages.
 * newInstance puts the island id into the arguments, and initViews copies it into the view model's
 * userId, which every click handler reads back through islandId. initData asks the view model for
 * the card and the unread visit count. The observer set in initListener shows the card on success,
 * the create entry on empty, and a toast with the message on failure.
 */
package com.seldetia.app.island.friends.datingsquare.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.nav.AppNavigator
import com.seldetia.app.R
import com.seldetia.app.data.base.BaseMvvmFragment
import com.seldetia.app.island.friends.datingsquare.vm.MeSocialCardViewModel
import com.seldetia.app.util.ext.setDebouncedClickListener
import image.ImageLoader
import toast.ToastUtils2

/**
 * 我的交友卡：自己在岛内的交友卡（封面、昵称），以及访客中心的四个入口（谁看过我、我看过谁、
 * 我获取的微信、谁获取了我的微信）。没有交友卡时显示创建入口。
 */
class MeSocialCardFragment : BaseMvvmFragment(R.layout.fragment_me_social_card) {

    private val viewModel by viewModels<MeSocialCardViewModel>()

    /**
     * Reads the id back from the view model, so a null userId gives 0 to the navigator instead of
     * failing.
     */
    private val islandId: Long
        get() = viewModel.userId ?: 0L

    override fun initViews() {
        // Without arguments, or without this key, the id becomes 0.
        viewModel.userId = arguments?.getLong("is_island_id") ?: 0L
        val root = requireView()
        // Each handler reads islandId when it is tapped, not when it is set up.
        root.requireViewById<View>(R.id.tvWhoSeeMe).setDebouncedClickListener {
            AppNavigator.getInstance().gotoWhoSeeMe(requireContext(), islandId)
        }
        root.requireViewById<View>(R.id.tvMeSeeWho).setDebouncedClickListener {
            AppNavigator.getInstance().gotoMeSeeWho(requireContext(), islandId)
        }
        root.requireViewById<View>(R.id.tvSocialCardGet).setDebouncedClickListener {
            AppNavigator.getInstance().gotoSocialCardGet(requireContext(), islandId)
        }
        root.requireViewById<View>(R.id.tvWhoFixMeWx).setDebouncedClickListener {
            AppNavigator.getInstance().gotoWhoFixMeWx(requireContext(), islandId)
        }
        root.requireViewById<View>(R.id.layoutMyCard).setDebouncedClickListener {
            AppNavigator.getInstance().gotoFriendCardDetailEditable(requireContext(), islandId, true)
        }
        root.requireViewById<View>(R.id.tvCreateCard).setDebouncedClickListener {
            AppNavigator.getInstance().gotoFriendCardEdit(requireActivity(), islandId, null)
        }
    }

    override fun initListener() {
        viewModel.cardDetailLiveData.observeState(this) {
            onSuccess { wrapper ->
                viewModel.loaded = true
                showCard(wrapper.card)
            }
            // An empty result passes null, which hides the card and shows the create entry.
            onEmpty { showCard(null) }
            onFailed { _, msg -> ToastUtils2.show(msg) }
        }
    }

    override fun initData() {
        viewModel.loadMySelfSocialCardDetail()
        viewModel.loadVisitUserUnreadCount()
    }

    /** Shows the card, or the create entry when there is none. */
    private fun showCard(card: com.seldetia.app.data.entity.island.friends.FriendCardDetailEntity?) {
        // Once the fragment's view is gone, view is null, so a result that arrives late returns
        // here without touching any views.
        val root = view ?: return
        val cardLayout = root.requireViewById<View>(R.id.layoutMyCard)
        val createView = root.requireViewById<View>(R.id.tvCreateCard)
        if (card == null) {
            cardLayout.visibility = View.GONE
            createView.visibility = View.VISIBLE
            return
        }
        cardLayout.visibility = View.VISIBLE
        createView.visibility = View.GONE
        root.requireViewById<TextView>(R.id.tvCardNickname).text = card.nickName
        root.requireViewById<TextView>(R.id.tvCardInfo).text = card.getBasicInfo()
        // The view model chooses the cover URL from the card, and the image is loaded into the
        // cover view.
        ImageLoader.loadDefault(requireContext(), viewModel.pickCoverUrl(card), root.requireViewById<ImageView>(R.id.ivCardCover))
    }

    companion object {
        fun newInstance(islandId: Long): MeSocialCardFragment {
            return MeSocialCardFragment().apply {
                arguments = Bundle().apply { putLong("is_island_id", islandId) }
            }
        }
    }
}

/*
 * Shows an island's member list page by page and lets the viewer open a member's profile, follow
 * or unfollow them, or remove them. onCreate builds the list and loads the first page as a
 * refresh. Later pages come from the adapter's load-more module through loadNextPage. Paging state
 * lives in nextContext and hasMore, and each reply updates both. Row clicks are sent by view id to
 * a follow toggle or a two-step removal confirmation, and a successful kick is handed to
 * RemoveMemberCallback.
 */
package com.seldetia.app.island.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.nav.AppNavigator;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.IslandMemberEntity;
import com.seldetia.app.data.entity.user.UserFollowResultEntity;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.dialog.SimpleDialogUtils;

import com.chad.library.adapter.base.module.LoadMoreModule;

import image.ThumbnailUrlLoader;

import app.ui.binding.RecyclerListBinding4;

import toast.ToastUtils2;

import java.util.ArrayList;

import kotlin.Unit;

/***
 * 群成员列表
 */
public class IsIslandMemberListActivity extends IsToolbarSwipeBackActivity {

    /**
     * Number of members asked for per request; with a preload number of 5, the load-more module
     * requests the next page once five rows remain below the visible area.
     */
    private int pageSize = 15;
    /**
     * Server paging token: set to an empty string on refresh, replaced by result.context after
     * each page, and sent back on the next request.
     */
    private String nextContext = null;
    /**
     * Copied from result.hasMore; once it is false, a load-more call ends right away with
     * loadMoreEnd instead of sending a request.
     */
    private boolean hasMore = true;

    private RecyclerListBinding4 binding;

    private AccountLogic followService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RecyclerListBinding4.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        followService =  LogicFactory.createAccountLogic(activity);
        addLogic(followService);
        setupRecycler();

        // The first load is a refresh, so it also resets the paging fields and empties the list.
        loadMembers(true);
    }

    private void setupRecycler() {
        setTitle(R.string.is_title_member_list);

        binding.list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MemberAdapter();
        binding.list.setAdapter(adapter);
        adapter.setEmptyView(R.layout.is_empty_member_list);
        adapter.getLoadMoreModule().setPreLoadNumber(5);
        // Scrolling near the end calls loadNextPage, which is loadMembers(false).
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        // Only these three child views raise onMemberChildClick, which dispatches on the clicked
        // view id.
        adapter.addChildClickViewIds(R.id.memberIcon, R.id.tvFollow, R.id.ivRemove);
        adapter.setOnItemChildClickListener(this::onMemberChildClick);
    }

    /**
     * With refresh true it resets paging and clears rows before requesting. With refresh false it
     * stops early when the previous reply said there are no more pages. Otherwise it requests the
     * next page using the stored token.
     */
    private void loadMembers(boolean refresh) {
        showLoadingDialog();

        if (refresh) {
            hasMore = true;
            nextContext = "";
            // A fresh empty list means the pages appended later start from the top.
            adapter.setNewInstance(new ArrayList<>());
        }else if (!hasMore){
            adapter.getLoadMoreModule().loadMoreEnd(true);
            return;
        }

        presenter.listIslandMembers(islandId, pageSize, nextContext, new ResultCallback<CommonListResultEntity<IslandMemberEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<IslandMemberEntity> result) {
                dismissLoadingDialog();
                // A null result leaves the rows, paging fields and load-more state as they are.
                if(result==null){
                    return;
                }

                hasMore = result.hasMore;
                nextContext = result.context;
                if(result.list!=null && result.list.size() > 0) {
                    // The page is appended to the adapter's own backing list, and then the whole
                    // list is redrawn.
                    adapter.getData().addAll(result.list);
                    adapter.notifyDataSetChanged();
                }

                // The current load is marked as complete first; if the server reports no further
                // pages, the footer is then switched to its end state.
                adapter.getLoadMoreModule().loadMoreComplete();
                if(!hasMore){
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                dismissLoadingDialog();
                // Marks the load as failed so the load-more footer can offer a retry.
                adapter.getLoadMoreModule().loadMoreFail();
                ToastUtils2.show(errorMessage);
            }
        });
    }

    /**
     * Package-visible because RemoveMemberCallback removes rows through it after a kick.
     */
    MemberAdapter adapter;

    private void onMemberChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        int id = view.getId();
        IslandMemberEntity member = adapter.getItem(i);
        if (id == R.id.memberIcon) {
            AppNavigator.getInstance().gotoIsUserProfile(activity, islandId, member.uid);
        } else if(id == R.id.tvFollow) {
            toggleFollow(member, i);
        } else if(id == R.id.ivRemove) {
            confirmRemove(member, i);
        }
    }

    private void toggleFollow(IslandMemberEntity member, int itemIndex) {
        if (redirectIfNotLogin()) {
            return;
        }

        // This is the target state, the opposite of the current one: a followed member gives false
        // (unfollow) and an unfollowed member gives true.
        boolean isFollowing = !member.isFollowed();
        followService.setFollow(member.uid, isFollowing, new ResultCallback<UserFollowResultEntity>() {
            @Override
            public void onFinish(UserFollowResultEntity result) {
                // The member and the row change only after the server confirms; on error the
                // button keeps its old look.
                member.setFollow(isFollowing);
                adapter.notifyItemChanged(itemIndex);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtils2.show(errorMessage);
            }
        });
    }

    /**
     * Removal takes two confirmations: first this default dialog, then the cancel/confirm dialog
     * from showRemoveConfirm. Only the second dialog's confirm button calls kickUser.
     */
    private void confirmRemove(IslandMemberEntity entity, int i) {
        SimpleDialogUtils.showDefaultConfirmDialog(activity, getString(R.string.is_dialog_confirm_member_remove), dialog -> onRemoveClicked(entity, i, dialog));
    }

    /**
     * Returns Unit because the dialog callbacks are Kotlin function types.
     */
    private Unit onRemoveClicked(IslandMemberEntity entity, int i, MaterialDialog dialog) {
        showRemoveConfirm(entity, i);
        return Unit.INSTANCE;
    }

    private void showRemoveConfirm(IslandMemberEntity entity, int i) {
        SimpleDialogUtils.showConfirmDialog(activity, "确定要将TA移出本群吗？", activity.getString(R.string.dialog_cancel), activity.getString(R.string.dialog_confirm), dialog -> {
            return removeMember(entity, i, dialog);
        }, dialog -> {
            return dismissDialog(dialog);
        });
    }

    private Unit removeMember(IslandMemberEntity entity, int i, MaterialDialog dialog) {
        // The row index taken at click time is the index that RemoveMemberCallback later removes.
        presenter.kickUser(islandId, entity.uid, new RemoveMemberCallback(this, i));
        return Unit.INSTANCE;
    }

    /**
     * Handler for the cancel button; it only closes the dialog.
     */
    private static Unit dismissDialog(MaterialDialog dialog) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    private void loadNextPage() {
        loadMembers(false);
    }

    class MemberAdapter extends BaseQuickAdapter<IslandMemberEntity, BaseViewHolder> implements LoadMoreModule {
        public MemberAdapter() {
            super(R.layout.is_item_island_member);
        }

        @Override
        protected void convert(BaseViewHolder helper, IslandMemberEntity item) {
            ThumbnailUrlLoader.loadThumb80(item.getAvatarUrl(), helper.getView(R.id.memberIcon));
            // Owners get the owner label and no remove icon; the follow button is hidden on the
            // viewer's own row, where uid equals getUserUid().
            helper.setText(R.id.tvName, StringUtils.nullToEmpty(item.getNickName()))
            .setText(R.id.tvOwner, item.isIslandOwner() ? R.string.is_identity_owner : R.string.is_identity_member)
                    .setGone(R.id.ivRemove, item.isIslandOwner())
                    .setGone(R.id.tvFollow, item.uid == getUserUid());

            boolean isFollowing = item.isFollowed();
            // Background, text and color of the follow button all depend on isFollowed, so
            // notifyItemChanged after a toggle restyles the button.
            helper.setBackgroundResource(R.id.tvFollow, isFollowing ? R.drawable.bg_followed_btn : R.drawable.bg_follow_btn)

                    .setText(R.id.tvFollow, isFollowing ? R.string.live_tips_followed : R.string.live_tips_follow)
                    .setTextColorRes(R.id.tvFollow, isFollowing
                            ? R.color.text_followed
                            : com.seldetia.app.data.R.color.white);
        }
    }
}

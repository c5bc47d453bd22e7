/*
 * Shows a paged list of the users a given uid follows, or of that user's followers, chosen by the
 * "is_follow" extra. onCreate builds the binding and the account logic, sets up the views, then
 * loads the first page. Each page request sends the cursor from the previous response along with a
 * hasMore flag. Pull-to-refresh resets that state and load-more continues it. A button on each row
 * follows or unfollows the user and posts a count event, and tapping the avatar opens that user's
 * profile.
 */
package com.seldetia.app.ui.activity.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.nav.AppNavigator;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.user.FollowListEntity;
import com.seldetia.app.data.entity.user.UserFollowResultEntity;
import com.seldetia.app.data.entity.user.UserSimpleInfoEntity;
import com.seldetia.app.island.ui.view.StatusHintBuilder;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.ToolbarActivity;

import events.FollowCountEvent;

import com.chad.library.adapter.base.module.LoadMoreModule;

import image.ThumbnailUrlLoader;

import app.ui.binding.RefreshListBinding4;

import org.greenrobot.eventbus.EventBus;

import toast.ToastUtils2;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class FollowListActivity extends ToolbarActivity {
    private RefreshListBinding4 binding;
    FollowListAdapter adapter;
    private AccountLogic userLogic;
    private StatusHintBuilder loadingDialog3;
    /**
     * True for the following list, false for followers. It picks the request, the title, the empty
     * text and the row button label.
     */
    private boolean isFollowList;
    /**
     * Falls back to 0 when the "is_uid" extra is absent.
     */
    private long uid;

    private int pageSize = 10;
    /**
     * Null only until the first loadData(true), which sets it to "". After that each response's
     * context field replaces it.
     */
    private String cursor = null;
    private boolean hasMore = true;

    /**
     * A refresh resets hasMore and the cursor before requesting. Load-more with hasMore false ends
     * the footer at once and sends no request.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            hasMore = true;
            cursor = "";
        } else if (!hasMore) {
            // Passing true hides the end-of-list footer rather than showing it.
            adapter.getLoadMoreModule().loadMoreEnd(true);
            // 加载完成
            return;
        }
        showLoadingDialog();
        if (isFollowList) {
            userLogic.getFollows(uid, pageSize, cursor, new ResultCallback<FollowListEntity>() {
                @Override
                public void onFinish(FollowListEntity entity) {
                    if (isRefresh) binding.refreshLayout.finishRefresh();
                    FollowListActivity.this.dismissLoadingDialog();

                    // A null response only hides the indicators, so the cursor and hasMore keep
                    // their previous values.
                    if (entity == null) return;

                    // Stored before the list update, so the next load-more sends this cursor.
                    hasMore = entity.hasMore;
                    cursor = entity.context;

                    if (entity.list != null && entity.list.size() > 0) {
                        // The list is cleared only when the new page has rows.
                        if (isRefresh) {
                            adapter.getData().clear();
                            binding.recyclerView.scrollToPosition(0);
                        }
                        adapter.getData().addAll(entity.list);
                    }
                    // getData() was changed directly, which fires no adapter notification, so the
                    // full refresh is needed.
                    adapter.notifyDataSetChanged();
                    adapter.getLoadMoreModule().loadMoreComplete();

                    if (!hasMore) adapter.getLoadMoreModule().loadMoreEnd(true);
                }

                @Override
                public void onError(int code, String error) {
                    if (isRefresh) binding.refreshLayout.finishRefresh();
                    dismissLoadingDialog();
                    // The cursor is unchanged on error, so a retry from the footer asks for the
                    // same page again.
                    adapter.getLoadMoreModule().loadMoreFail();
                    ToastUtils2.show(error);
                }
            });
        } else {
            userLogic.getFollowers(uid, pageSize, cursor, new ResultCallback<FollowListEntity>() {
                @Override
                public void onFinish(FollowListEntity entity) {
                    if (isRefresh) binding.refreshLayout.finishRefresh();
                    dismissLoadingDialog();

                    if (entity == null) return;

                    hasMore = entity.hasMore;
                    cursor = entity.context;

                    if (entity.list != null && entity.list.size() > 0) {
                        if (isRefresh) {
                            adapter.getData().clear();
                            binding.recyclerView.scrollToPosition(0);
                        }
                        adapter.getData().addAll(entity.list);
                    } else if (isRefresh) {
                        // An empty refresh replaces the data with a new empty list, so the empty
                        // view shows.
                        adapter.setNewInstance(new ArrayList<>());
                    }

                    adapter.notifyDataSetChanged();
                    adapter.getLoadMoreModule().loadMoreComplete();

                    if (!hasMore) adapter.getLoadMoreModule().loadMoreEnd(true);
                }

                @Override
                public void onError(int code, String error) {
                    if (isRefresh) binding.refreshLayout.finishRefresh();
                    dismissLoadingDialog();
                    adapter.getLoadMoreModule().loadMoreFail();
                    ToastUtils2.show(error);
                }
            });
        }
    }

    private void initViews() {
        binding.refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> onRefresh(refreshLayout));
        isFollowList = getIntent().getBooleanExtra("is_follow", false);
        uid = getIntent().getLongExtra("is_uid", 0);

        if (isFollowList) {
            setTitle("关注");
        } else {
            setTitle("被关注");
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new FollowListAdapter();
        binding.recyclerView.setAdapter(adapter);
        // The empty view's title depends on which list is shown.
        StatusHintBuilder builder = new StatusHintBuilder(this, R.drawable.ico_user_follow_empty);
        loadingDialog3 = builder;
        if (isFollowList) {
            builder.setTitleRes(R.string.tag_follow_empty);
        } else {
            builder.setTitleRes(R.string.tag_follower_empty);
        }
        adapter.setEmptyView(loadingDialog3.getRootView());
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMore());
        // Only views registered here reach the child click listener.
        adapter.addChildClickViewIds(R.id.btn_follow);
        adapter.setOnItemChildClickListener((BaseQuickAdapter, view, position) -> onItemChildClick(BaseQuickAdapter, view, position));
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is true when content sits above the viewport. Refresh
                // turns off while scrolled down and back on at the top. A list that can't scroll
                // either way keeps its last setting.
                if (recyclerView.canScrollVertically(-1)) {
                    binding.refreshLayout.setEnableRefresh(false);
                } else if (recyclerView.canScrollVertically(1)) {
                    binding.refreshLayout.setEnableRefresh(true);
                }
            }
        });
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Empties the list before the request, so stale rows don't sit under the refresh
        // indicator.
        adapter.setNewInstance(new ArrayList<>());
        loadData(true);
    }

    private void onLoadMore() {
        loadData(false);
    }

    /**
     * A relationship above 0 counts as followed, so the tap unfollows; 0 follows. The entity and
     * row change only after the server reports success.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.btn_follow) {
            UserSimpleInfoEntity entity = this.adapter.getItem(position);
            if (entity.relationship > 0) {
                userLogic.unfollowUser(entity.uid, new ResultCallback<UserFollowResultEntity>() {
                    @Override
                    public void onFinish(UserFollowResultEntity entity1) {
                        // Posts -1 so subscribers can adjust their follow counts; following posts
                        // +1.
                        EventBus.getDefault().post(new FollowCountEvent(-1));
                        entity.relationship = 0;
                        FollowListActivity.this.adapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onError(int code, String error) {
                        ToastUtils2.show(error);
                    }
                });
            } else {
                userLogic.followUser(entity.uid, new ResultCallback<UserFollowResultEntity>() {
                    @Override
                    public void onFinish(UserFollowResultEntity entity1) {
                        EventBus.getDefault().post(new FollowCountEvent(1));
                        entity.relationship = 1;
                        FollowListActivity.this.adapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onError(int code, String error) {
                        ToastUtils2.show(error);
                    }
                });
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RefreshListBinding4.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        userLogic = LogicFactory.createAccountLogic(activity);
        addLogic(userLogic);
        initViews();
        // Runs after initViews because loadData needs the adapter and isFollowList.
        loadData(true);
    }

    /**
     * Implementing LoadMoreModule gives the adapter the load-more module used by
     * getLoadMoreModule().
     */
    public class FollowListAdapter extends BaseQuickAdapter<UserSimpleInfoEntity, BaseViewHolder> implements LoadMoreModule {
        public FollowListAdapter() {
            super(R.layout.item_follow);
        }

        private void onFollowClick(UserSimpleInfoEntity entity, View view) {
            AppNavigator.getInstance().gotoIsUserProfile(FollowListActivity.this.activity, 0L, entity.uid);
        }

        @Override
        protected void convert(BaseViewHolder holder, UserSimpleInfoEntity entity) {
            // A null nickname shows as an empty string.
            holder.setText(R.id.tv_name, StringUtils.orDefault(entity.nickName, ""));
            ImageView iv_avatar = holder.getView(R.id.iv_avatar);
            TintTextView tv_follow = holder.getView(R.id.btn_follow);
            // relationship 0 shows a green follow button. Otherwise the following list shows an
            // unfollow label and the followers list shows an already-followed label.
            if (entity.relationship == 0) {
                tv_follow.setText("+ 关注");
                tv_follow.setTextColorById(com.seldetia.app.data.R.color.white);
                tv_follow.setBackgroundResource(com.seldetia.app.data.R.drawable.bg_common_green_round_8);
            } else {
                if (isFollowList) {
                    tv_follow.setText("取消关注");
                } else {
                    tv_follow.setText("已关注");
                }
                tv_follow.setTextColorById(com.seldetia.app.data.R.color.text_primary);
                tv_follow.setBackgroundResource(com.seldetia.app.data.R.drawable.bg_black_six_round_8);
            }

            // Without an avatar URL the default role image is shown.
            if (StringUtils.isNotEmpty(entity.avatarUrl)) {
                ThumbnailUrlLoader.loadSafe(entity.avatarUrl, iv_avatar);
            } else {
                iv_avatar.setImageResource(R.drawable.default_role);
            }
            iv_avatar.setOnClickListener((view) -> onFollowClick(entity, view));
        }
    }
}

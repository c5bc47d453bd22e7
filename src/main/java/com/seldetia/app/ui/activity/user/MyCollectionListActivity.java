/*
 * Lists the posts the user has collected, fetched page by page through IsPostLogic.getPostList
 * with a cursor string that each response hands back. onCreate inflates the list binding, builds
 * the adapter and listeners, then starts with loadData(true). A pull-to-refresh restarts from an
 * empty cursor and replaces the rows, while the refresh layout's load-more and a scroll listener
 * near the list end append the next page. pageContext, hasMore and loadingMore are shared by every
 * load path and are changed in loadData, its callbacks and the calls around it. Rows leave the
 * list when the user cancels a collection or a CollectEvent reports an uncollect.
 */
package com.seldetia.app.ui.activity.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import annotation.BindingAnnotation;

import app.island.state.CollectEvent;

import app.nav.AppNavigator;

import toast.ToastUtils2;

import display.density.DensityUtils;

import app.ui.binding.SmartListBinding;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.IsPostListEntity;
import com.seldetia.app.data.entity.post.PostLinkJsonEntity;
import com.seldetia.app.island.logic.IsPostLogic;
import com.seldetia.app.island.ui.adapter.PostListAdapter;
import com.seldetia.app.island.ui.view.StatusHintBuilder;
import com.seldetia.app.island.vo.IsPostVO;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.ToolbarActivity;
import com.seldetia.app.ui.view.divline.LinearVerticalOverDrawDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 我的收藏
 */
@BindingAnnotation
public class MyCollectionListActivity extends ToolbarActivity {
    private SmartListBinding binding;
    private PostListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Cursor sent with each page request; reset on refresh and replaced by entity.context after
     * every non-null response, so the next append continues after the last page received.
     */
    private String pageContext = null;
    /**
     * Copied from the last response; once false, append requests stop at the start of loadData
     * until a refresh sets it back to true.
     */
    private boolean hasMore = true;
    /**
     * Guard that keeps the scroll listener and the load-more callback from starting overlapping
     * append requests; set true right after an append is started and back to false in either
     * request callback.
     */
    private boolean loadingMore;
    private IsPostLogic logic;
    /**
     * Builds the empty-state view, with the no-collection title and icon, that the adapter shows
     * when it has no rows.
     */
    private StatusHintBuilder sortDialog;

    /**
     * Scans the adapter rows in order and removes only the first whose post id equals pid; if none
     * matches, the list is left unchanged, so a repeated call for the same id does nothing.
     */
    private void removeItemById(long pid) {
        int removePos = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (pid == adapter.getData().get(i).isPostListEntity.getId()) {
                removePos = i;
                break;
            }
        }
        if (removePos != -1) {
            adapter.remove(removePos);
        }
    }

    /**
     * Registers the avatar, name, title and sValue2 views for child clicks and routes them, and
     * whole-row clicks, to the handlers below; it must run after initView, which creates the
     * adapter.
     */
    private void initChildClickListeners() {
        adapter.addChildClickViewIds(R.id.avatar_view, R.id.tv_user_name, R.id.tv_title, R.id.sValue2);
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            onItemChildClick(quickAdapter, view, position);
        });
        adapter.setOnItemClickListener(((quickAdapter, view, position) -> {
            onItemClick(quickAdapter, view, position);
        }));
    }

    private void initView() {
        setTitle(R.string.title_my_collection);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            onLoadMore(refreshLayout);
        });
        sortDialog = new StatusHintBuilder(this).setTitleRes(R.string.no_collect_list_yet).setIconRes(R.drawable.ic_collect_empty);
        layoutManager = new LinearLayoutManager(activity);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Starts with no rows; rows arrive only through loadData.
        adapter = new PostListAdapter(this, null);
        adapter.setMode(2);
        binding.recyclerView.setAdapter(adapter);
        adapter.setEmptyView(sortDialog.getRootView());
        adapter.addChildClickViewIds(R.id.card_right_link_item);
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            onItemAreaClick(quickAdapter, view, position);
        });
        binding.recyclerView.addItemDecoration(new LinearVerticalOverDrawDecoration(1,
                ContextCompat.getColor(this, R.color.black_reverse_trans_five), DensityUtils.INSTANCE.dpToPx(16f), DensityUtils.INSTANCE.dpToPx(16f), 0, 0));

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Requests the next page when the second-to-last row becomes the last visible one:
                // with 20 rows this fires when position 18 is the last visible. The match is
                // exact, and -1, meaning nothing is visible, is excluded.
                int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastItemPosition == layoutManager.getItemCount() - 2 && lastItemPosition != -1) {
                    if (!loadingMore) {
                        loadData(false);
                        // Set only after the call returns; if hasMore was already false, loadData
                        // returns at once and this flag stays true until a later refresh's
                        // callback clears it.
                        loadingMore = true;
                    }
                }
            }
        });
    }

    /**
     * Dispatches by the id of the tapped child view: avatar or name opens the author's profile by
     * uid, the title opens the post detail, and sValue2 cancels the collection of that post.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int vId = view.getId();
        IsPostVO item = this.adapter.getItem(position);
        if (vId == R.id.avatar_view || vId == R.id.tv_user_name) {
            AppNavigator.getInstance().gotoIsUserProfile(activity, 0L, item.isPostListEntity.uid);
        } else if (vId == R.id.tv_title) {
            AppNavigator.getInstance().gotoIsPostDetail(activity, item.isPostListEntity.getId(), false, true, false);
        } else if (vId == R.id.sValue2) {
            cancelCollection(item.isPostListEntity);
        }
    }

    /**
     * Opens the detail only when isNormal() is true; taps on other rows are ignored.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        IsPostVO item = this.adapter.getItem(position);
        if (item.isPostListEntity.isNormal()) {
            AppNavigator.getInstance().gotoIsPostDetail(activity, item.isPostListEntity.getId(), false, false, false);
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The layout's load-more spinner is closed at once; whether a page is in flight is tracked
        // by loadingMore, not by the layout.
        binding.refreshLayout.finishLoadMore();
        if (!loadingMore) {
            loadData(false);
            loadingMore = true;
        }
    }

    private void onItemAreaClick(BaseQuickAdapter quickAdapter, View view, int position) {
        IsPostVO item = adapter.getItem(position);
        ToastUtils2.showTypeToast(item.type);
    }

    /**
     * Loads one page: true restarts from the first page behind a loading dialog, false appends the
     * page after pageContext. The callback maps each post to a row kind, then updates the cursor,
     * hasMore and the load-more footer.
     */
    private void loadData(boolean pullToRefresh) {
        if (pullToRefresh) {
            hasMore = true;
            pageContext = "";
            showLoadingDialog();
        } else {
            // Nothing left to fetch: show the no-more-data footer and skip the request.
            if (!hasMore) {
                binding.refreshLayout.setNoMoreData(true);
                adapter.getLoadMoreModule().loadMoreEnd(true);
                return;
            }
        }
        logic.getPostList(pageContext, new ResultCallback<CommonListResultEntity<IsPostListEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<IsPostListEntity> entity) {
                // Closes the dialog and refresh spinner on every result, including append loads
                // that never opened them.
                dismissLoadingDialog();
                binding.refreshLayout.finishRefresh(0, true);
                Logger.info("clickSort  onFinish");
                // A null result keeps the cursor and hasMore as they were, so the next load-more
                // asks for the same page again.
                if (entity == null) {
                    adapter.getLoadMoreModule().loadMoreComplete();
                    loadingMore = false;
                    return;
                }
                hasMore = entity.hasMore;
                pageContext = entity.context;
                // A refresh clears the old rows. Later pages are appended.
                if (entity.list != null && entity.list.size() > 0) {
                    if (pullToRefresh) {
                        adapter.setNewData(new ArrayList<>());
                        binding.recyclerView.scrollToPosition(0);
                    }
                    for (int i = 0; i < entity.list.size(); ++i) {
                        IsPostListEntity item = entity.list.get(i);
                        // Deleted or violating posts become not-found placeholder rows whatever
                        // their type, keeping their place in the list.
                        if (item.isDeleted() || item.isViolation()) {
                            IsPostVO vo = IsPostVO.instOfNotFound(item);
                            adapter.getData().add(vo);
                            continue;
                        }
                        int t = item.type;
                        if (t == 1) {
                            IsPostVO vo = IsPostVO.instOfArticle(item);
                            adapter.getData().add(vo);
                        } else if (t == 2) {
                            IsPostVO vo = IsPostVO.instOfImage(item);
                            adapter.getData().add(vo);
                        } else if (t == 3) {
                            // Type 3 is split by its link JSON: a parsed object with a non-empty
                            // videoUrl gives a video row, and anything else, including a null
                            // parse result, gives a link row. For example, linkOgJson with
                            // videoUrl set yields instOfVideo.
                            PostLinkJsonEntity postLinkEntity = JSON.parseObject(item.linkOgJson, PostLinkJsonEntity.class);
                            if (postLinkEntity != null && StringUtils.isNotEmpty(postLinkEntity.videoUrl)) {
                                IsPostVO vo = IsPostVO.instOfVideo(item);
                                adapter.getData().add(vo);
                            } else {
                                IsPostVO vo = IsPostVO.instOfLink(item);
                                adapter.getData().add(vo);
                            }
                        } else {
                            // Any type other than 1, 2 or 3 gets the unsupported-type row.
                            IsPostVO vo = IsPostVO.instOfNoSport(item);
                            adapter.getData().add(vo);
                        }
                    }
                    // Rows were added straight to the backing list without per-item notifications,
                    // so the whole list is redrawn here.
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty page clears old rows only on refresh, letting the empty view show;
                    // an empty appended page leaves the existing rows in place.
                    if (pullToRefresh) {
                        adapter.setNewData(new ArrayList<>());
                    }
                    adapter.setEmptyView(sortDialog.getRootView());
                }
                adapter.getLoadMoreModule().loadMoreComplete();
                // hasMore was just copied from the response, so the footer turns to no-more-data
                // as soon as the last page arrives.
                if (!hasMore) {
                    binding.refreshLayout.setNoMoreData(true);
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }
                loadingMore = false;
            }

            @Override
            public void onError(int errCode, String errMessage) {
                // Errors leave pageContext and hasMore untouched, so a retry fetches the same
                // page; the load-more footer shows its failure state and the message is toasted.
                binding.refreshLayout.finishRefresh();
                dismissLoadingDialog();
                Logger.info("clickSort  onError");
                adapter.getLoadMoreModule().loadMoreFail();
                ToastUtils2.show(errMessage);
                loadingMore = false;
            }
        });
    }

    /**
     * Asks IsPostLogic.collectPost to change this post's collection behind a loading dialog, and
     * removes its row whether the call succeeds or fails; newState is only logged.
     */
    public void cancelCollection(final IsPostListEntity post) {
        final boolean newState = !post.collected;
        Logger.info("Collection cancel collection:" + post.getId() + " targetState:" + newState);
        showLoadingDialog();
        logic.collectPost(post.getId(), true, new ResultCallback<Object>() {
            @Override
            public void onError(int errCode, String errMessage) {
                ToastUtils2.show(errMessage);
                removeItemById(post.id);
                dismissLoadingDialog();
            }

            @Override
            public void onFinish(Object result) {
                // Marks the shared entity as no longer collected before its row is removed.
                post.collected = false;
                ToastUtils2.show("已移除收藏");
                removeItemById(post.id);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the binding must exist before setContentView, logic must be registered
        // before the first loadData, and initView creates the adapter that initChildClickListeners
        // configures.
        binding = SmartListBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        logic = new IsPostLogic(this);
        addLogic(logic);
        initView();
        initChildClickListeners();
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CollectEvent event) {
        Logger.info("Collection【我的收藏】收藏事件 onEvent: " + event.postId + " " + event.collected);
        // Events with postId 0 are ignored. A new collection reloads the list from the first page;
        // an uncollect only removes that post's row.
        if (event.postId != 0L) {
            if (event.collected) {
                loadData(true);
            } else {
                removeItemById(event.postId);
            }
        }
    }
}

/*
 * Searches islands by keyword with cursor paging and lists them with cover, tags, member count and
 * official badge. onCreate builds the views and then loads a first page with an empty keyword.
 * onSearch restarts paging for a non-empty trimmed keyword or clears the list, and the load-more
 * listener requests the next page. pageContext, hasMore and isFirstPage are shared between the
 * first-page and next-page loads.
 */
package com.seldetia.app.island.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.MyApplication;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.island.ui.view.PromptBanner;
import com.seldetia.app.island.util.AppReportEventUtil;
import com.seldetia.app.logic.ResultCallback;

import app.analytics.AnalyticsFacade;
import app.ui.binding.SearchListBinding4;
import image.ThumbnailUrlLoader;
import com.chad.library.adapter.base.module.LoadMoreModule;
import app.nav.AppNavigator;
import app.helper.ViewUtils;
import toast.ToastUtils2;

import java.util.ArrayList;

/**
 * 发现分类岛搜索
 */
public class IsDiscoverSearchActivity extends IsToolbarSwipeBackActivity {

    /**
     * 界面
     */
    private SearchListBinding4 binding;

    /**
     * Its load-more module drives paging through loadMore.
     */
    private SearchResultAdapter adapter;

    /**
     * 搜索关键词(可空)
     */
    private String keyword;
    /**
     * 是首页
     */
    private boolean isFirstPage = true;
    // 分页
    private int pageSize = 20;
    /**
     * Cursor returned by the server and sent back with the next request; it is reset to "" for
     * each first page.
     */
    private String pageContext = null;
    /**
     * Once false, further load-more calls end at once without a request, until a new first page
     * resets it.
     */
    private boolean hasMore = true;

    /**
     * With loadFirstPage the paging state and list are reset; otherwise it fetches the next page
     * from pageContext.
     */
    private void loadIslands(boolean loadFirstPage) {
        if (loadFirstPage) {
            hasMore = true;
            pageContext = "";
            adapter.setNewInstance(new ArrayList<>());
        } else if (!hasMore) {
            adapter.getLoadMoreModule().loadMoreEnd(true);
            return;
        }

        showLoadingDialog();
        presenter.searchIslands(keyword, pageSize, pageContext, new ResultCallback<CommonListResultEntity<IslandEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<IslandEntity> resultEntity) {
                dismissLoadingDialog();

                // A null or empty list is handled as the end of the results.
                if (null != resultEntity && null != resultEntity.list && !resultEntity.list.isEmpty()) {
                    pageContext = resultEntity.context;

                    // 显示列表
                    adapter.addData(resultEntity.list);

                    // hasMore comes from the server, so a full page can still be the last one.
                    hasMore = resultEntity.hasMore;
                    if (resultEntity.hasMore) {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        adapter.getLoadMoreModule().loadMoreEnd(true);
                    }

                    // Focus is cleared only after the first non-empty result of the screen's life,
                    // because isFirstPage is never set back to true.
                    if (isFirstPage) {
                        binding.searchView.clearFocus();

                        isFirstPage = false;
                    }
                } else {
                    // The empty panel appears only when a first page for a non-empty keyword comes
                    // back empty, so the initial empty-keyword load never shows it.
                    if (loadFirstPage && StringUtils.isNotEmpty(keyword)) {
                        // 搜索无结果时, 要显示空面板
                        adapter.setUseEmpty(true);
                    }
                    hasMore = false;
                    adapter.getLoadMoreModule().loadMoreEnd(true);

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                dismissLoadingDialog();
                // Marks the load as failed so the load-more module can offer a retry.
                adapter.getLoadMoreModule().loadMoreFail();
                ToastUtils2.show(msg);
            }
        });
    }

    /**
     * Hides the empty panel before emptying the list, so clearing the search shows a blank list
     * and not "no results".
     */
    private void clearResults() {
        adapter.setUseEmpty(false);
        adapter.setNewInstance(new ArrayList<>());
    }

    /**
     * Starts with an empty keyword, so the first list comes from searchIslands with "".
     */
    private void initData() {
        keyword = "";
        loadIslands(true);
    }

    private void bindCloseButton() {
        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
        binding.searchView.setHintText(R.string.is_hint_query_discover);
        // Every search action from the search box goes through onSearch.
        binding.searchView.setActionListener(text -> onSearch(text));

        binding.itemList.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SearchResultAdapter();
        binding.itemList.setAdapter(adapter);

        // The empty view is set up once but stays off until a search returns nothing.
        PromptBanner banner = new PromptBanner(this, R.drawable.ic_empty_search,
                "无搜索结果");
        adapter.setEmptyView(banner.getBinding().getRoot());
        adapter.setUseEmpty(false);
        adapter.setOnItemClickListener((adapter1, view, position) -> onResultClick(adapter1, view, position));

        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
    }

    /**
     * The keyword is trimmed, e.g. "  cat " becomes "cat"; null or whitespace-only input clears
     * the results instead of searching.
     */
    private void onSearch(String keyword) {
        keyword = (keyword != null ? keyword.trim() : null);
        this.keyword = keyword;
        if (StringUtils.isEmpty(keyword)) {
            clearResults();
        } else {
            // 搜索岛
            loadIslands(true);
        }
    }

    private void onResultClick(BaseQuickAdapter adapter, View view, int position) {
        // An empty keyword means the results came from the initial load, so an extra event is sent
        // for that case.
        if (keyword.isEmpty()) {
            AnalyticsFacade.trackEvent(this, "search_rec_group_click");
        }
        IslandEntity entity = this.adapter.getItem(position);
        AnalyticsFacade.trackEvent(this, "search_group_click");
        // Islands the user has joined are handed to ViewUtils.postIslandEvents; others open the
        // island home page.
        if (entity.isMember) {
            ViewUtils.postIslandEvents(this, entity);
        } else {
            AppNavigator.getInstance().gotoIslandHomeWithEntityFromPage(activity, entity, 3);
        }
    }

    private void loadMore() {
        loadIslands(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SearchListBinding4.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        AppReportEventUtil.reportPageView(MyApplication.getAppContext(), "homePage_control_search",
                null);

        initViews();
        // initViews must run first because loadIslands uses the adapter it creates.
        initData();

        bindCloseButton();
    }

    class SearchResultAdapter extends BaseQuickAdapter<IslandEntity, BaseViewHolder> implements LoadMoreModule {
        public SearchResultAdapter() {
            super(R.layout.is_item_discover_search);
        }

        @Override
        protected void convert(BaseViewHolder helper, IslandEntity entity) {


            // The cover URL depends on the viewing user's uid; with no URL a default image is
            // shown.
            if (StringUtils.isNotEmpty(entity.getShowCoverUrl(getUserUid()))) {
                ThumbnailUrlLoader.loadSafe(entity.getShowCoverUrl(getUserUid()),
                        (ImageView) helper.getView(R.id.list_cover));
            } else {
                // 默认群图标
                helper.setImageResource(R.id.list_cover, R.drawable.ic_image_loading);
            }

            // 推荐标签
            if (entity.recommend > 0) {
                // Any positive recommend value shows the tag.
                helper.getView(R.id.recommend_tag).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.recommend_tag).setVisibility(View.GONE);
            }


            // 设置岛名称
            helper.setText(com.seldetia.app.data.R.id.tv_title,
                    StringUtils.nullToEmpty(entity.getShowTitle(getUserUid())))
                    .setText(R.id.tv_number, String.valueOf(entity.countMember))
                    .setText(R.id.tv_tag, StringUtils.nullToEmpty(entity.typeName))
                    .setText(R.id.tv_desc,
                            StringUtils.orDefault(entity.getShowDescription(getUserUid()),
                                    IsDiscoverSearchActivity.this.getString(R.string.is_hint_no_sign)))
                    .setGone(R.id.joined_check, !entity.isMember);

            // 官方认证
            helper.setGone(R.id.list_official_tag, !entity.isOfficialVerify());
            // The badge image is loaded only when the island is verified and has an icon URL; its
            // visibility was already set above.
            if (entity.isOfficialVerify() && !TextUtils.isEmpty(entity.verifiedIconUrl)) {
                ThumbnailUrlLoader.loadSafe(entity.verifiedIconUrl,
                        (ImageView) helper.getView(R.id.list_official_tag));
            }

            // 置顶
            helper.setGone(R.id.list_pinned, true);
        }
    }
}

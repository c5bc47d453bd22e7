/*
 * Shows the current user's official messages as a pull-to-refresh list that loads 15 items per
 * page. loadData keeps the paging state in nextContext and hasMore, updates both from each server
 * response, and appends each page to the adapter. A tap on a message with a jump URL logs an
 * analytics event and opens that link. The adapter fills the title, content, time, cover and an
 * optional go button from each entity.
 */
package com.seldetia.app.island.ui.activity.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.msg.IsOfficialMsgEntity;
import com.seldetia.app.island.logic.IslandMessageService;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.logic.AccountManager;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.ToolbarActivity;

import java.util.ArrayList;

import app.analytics.AnalyticsFacade;
import app.ui.binding.RefreshListBinding9;

import com.chad.library.adapter.base.module.LoadMoreModule;

import image.ThumbnailUrlLoader;

import toast.ToastUtils2;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import annotation.BindingAnnotation;

@BindingAnnotation
public class IsOfficialMsgActivity extends ToolbarActivity {
    private IslandMessageService messageLogic;
    private OfficialMsgAdapter adapter;

    /**
     * Paging state: an empty nextContext asks for the first page. Once a response clears hasMore,
     * later load-more calls are ended locally without a request.
     */
    private int pageSize = 15;
    private String nextContext = "";
    private boolean hasMore = true;

    private RefreshListBinding9 binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = RefreshListBinding9.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        ButterKnife.bind(this);

        messageLogic = new IslandMessageService(activity);
        addLogic(messageLogic);

        AccountManager.getCurrentAccount();

        // initView must run before loadData, because loadData empties the adapter that initView
        // creates.
        initView();

        loadData(true);
    }

    View createHeaderView() {
        View header = LayoutInflater.from(this).inflate(R.layout.item_im_feed_header, null, false);
        ImageView imageView = header.findViewById(R.id.iv_thumb);
        imageView.setImageResource(R.drawable.bg_msg_system);
        return header;
    }

    /**
     * --------RecyclerView滚动及Item按钮点击：回调-------------
     */
    void initView() {
        setTitle(R.string.notification_official_msg);
        binding.listView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new OfficialMsgAdapter();
        binding.listView.setAdapter(adapter);
        adapter.setEmptyView(createHeaderView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMore());
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    /**
     * A refresh resets the paging state and empties the list at once, before the request returns;
     * each successful response then appends its entries. For example, a first response with 15
     * items, hasMore true and a context value shows those 15 and stores the context, which the
     * next load-more sends. A later response with hasMore false ends load-more.
     */
    void loadData(boolean refresh) {
        if (refresh) {
            hasMore = true;
            nextContext = "";
            adapter.setNewInstance(new ArrayList<>());
        } else if (!hasMore) {
            adapter.getLoadMoreModule().loadMoreEnd(true);
            return;
        }
        messageLogic.loadMsgList(getUserUid(),
                pageSize,
                nextContext,
                new ResultCallback<CommonListResultEntity<IsOfficialMsgEntity>>() {
                    @Override
                    public void onFinish(CommonListResultEntity<IsOfficialMsgEntity> entity) {
                        hasMore = entity.hasMore;
                        nextContext = entity.context;
                        if (entity.list != null && entity.list.size() > 0) {
                            adapter.getData().addAll(entity.list);
                            adapter.notifyDataSetChanged();
                        }
                        // Load-more is completed on every success, then switched to its end state
                        // when no pages remain. The refresh spinner is finished only for refresh
                        // calls.
                        adapter.getLoadMoreModule().loadMoreComplete();
                        if (!hasMore) {
                            // 设置加载结束
                            adapter.getLoadMoreModule().loadMoreEnd(true);
                        }
                        if (refresh) {
                            binding.refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // On error, both the refresh spinner and the load-more footer are reset,
                        // whichever one started the request. The paging state is left unchanged,
                        // so a retry sends the same context.
                        binding.refreshLayout.finishRefresh();
                        adapter.getLoadMoreModule().loadMoreFail();
                        ToastUtils2.show(message);
                    }
                });
    }

    private void onLoadMore() {
        loadData(false);
    }

    /**
     * Messages without a jump URL ignore taps. Otherwise the click is tracked, with the message id
     * sent as MessageID, before the link is handled.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        IsOfficialMsgEntity item = this.adapter.getItem(position);
        if (StringUtils.isNotEmpty(item.jumpUrl)) {
            AnalyticsFacade.trackEventWithParams(activity,
                    "msg_system_single_click", java.util.Collections.singletonMap("MessageID", String.valueOf(item.id)));
            IslandLinkHelper.handleLinkDefault(activity, item.jumpUrl);
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
    }

    /**
     * --------适配器-------------
     */
    public class OfficialMsgAdapter extends BaseQuickAdapter<IsOfficialMsgEntity, BaseViewHolder>
            implements LoadMoreModule {

        public OfficialMsgAdapter() {
            super(R.layout.li_message_offical_dialog);
        }

        /**
         * The cover image is hidden when coverUrl is empty. The go button and its divider line are
         * shown only when both jumpUrl and buttonDescription are present.
         */
        @Override
        protected void convert(BaseViewHolder baseViewHolder, IsOfficialMsgEntity entity) {
            baseViewHolder.setText(R.id.tv_title, StringUtils.nullToEmpty(entity.title))
                    .setText(R.id.tv_content, StringUtils.nullToEmpty(entity.content))
                    .setText(R.id.tv_time, IslandLinkHelper.formatDateTime(entity.createTime))
                    .setGone(R.id.img, StringUtils.isEmpty(entity.coverUrl))
                    .setGone(R.id.btn_go, StringUtils.isEmpty(entity.jumpUrl) || StringUtils.isEmpty(entity.buttonDescription))
                    .setGone(R.id.line_view, StringUtils.isEmpty(entity.jumpUrl) || StringUtils.isEmpty(entity.buttonDescription))
                    .setText(R.id.btn_go, StringUtils.defaultIfEmpty(entity.buttonDescription, "去看看"));
            ImageView imageView = (ImageView) baseViewHolder.getView(R.id.img);
            ThumbnailUrlLoader.loadSafe(entity.coverUrl, imageView);
        }
    }
}

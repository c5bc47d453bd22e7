/*
 * Shows one comment as a header above a paged list of its replies, and lets the user post a reply,
 * reply to or report someone else's reply, or delete their own. onCreate reads the ids from the
 * intent, and initViews builds the list and header. loadTargetComment then fetches the parent
 * comment; only after it arrives are the send and list parameters filled and the first page
 * requested through loadComments. The parent comment, the adapter and the header holder are shared
 * by all callbacks. Posting and deleting therefore adjust the header count and, through
 * notifyCommentsChanged, post the first three replies on EventBus.
 */
package com.seldetia.app.ac.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.common.util.TimeUtils;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.ReportResultEntity;
import com.seldetia.app.data.entity.ac.AcCommentEntity;
import com.seldetia.app.data.entity.ac.AcCommentResultEntity;
import com.seldetia.app.data.entity.ac.req.AcCommentListParams;
import com.seldetia.app.data.entity.ac.req.AcCommentParams;
import com.seldetia.app.data.net.req.ReportParams;
import com.seldetia.app.island.util.ColorUtils;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.ReportLogic;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.BaseToolbarSwipeBackActivity;
import com.seldetia.app.ui.dialog.BottomMenuDialog;
import com.seldetia.app.ui.dialog.ReportDialog;
import app.ui.binding.CardItemBinding;
import app.ui.binding.SearchPanelBinding;
import app.model.CommentPage;
import app.hb.adapter.AcCommentAdapter;
import app.service.AcCommentService;
import app.helper.AppUtils;
import app.nav.AppNavigator;
import app.clientconfig.ReportReasons;
import image.ThumbnailUrlLoader;
import toast.ToastUtils2;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论帖
 */
public class AcCommentDetailActivity extends BaseToolbarSwipeBackActivity {

    /////////////////////////////////////////////////
    // 数据定义
    private SearchPanelBinding binding;
    private AcCommentService commentService;
    private ReportLogic reportService;

    /**
     * The parent comment, null until loadTargetComment succeeds; onClickSendCmt,
     * HeaderViewHolder.bind and onClickAvatar return early while it is null.
     */
    private AcCommentEntity comment;
    private long commentId;
    /**
     * When above 0 it takes the place of comment.relatedId as the related id for sending and
     * listing, and it is the id the header's origin link opens.
     */
    private long stockPriceId;
    private boolean showOrigin = false;
    private long islandId;

    private AcCommentAdapter adapter;
    private HeaderViewHolder headerHolder;

    /**
     * hasMore and listParams.context carry paging state between requests: loadComments(true)
     * resets them, and each successful page replaces them with the server's values.
     */
    private boolean hasMore = true;
    private AcCommentListParams listParams = new AcCommentListParams();
    private AcCommentParams sendParams = new AcCommentParams();
    {
        // Set once per instance, so every post uses this type; relatedId and replyId are filled in
        // later by loadTargetComment and setReplyTarget.
        sendParams.type = 1;
    }

    /***** methods *****/

    /**
     * 分页加载数据回调
     */
    private void onLoadMore() {
        this.loadComments(false);
    }

    /**
     * 列表子视图点击回调
     */
    private void handleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        // Only the three view ids registered in initViews reach here; the badge opens a social
        // card only when the comment has one, otherwise the click does nothing.
        AcCommentEntity comment = this.adapter.getItem(position);
        if (viewId == com.seldetia.app.data.R.id.tv_content) {
            this.showMenuFor(comment);
        } else if (viewId == R.id.img_avatar) {
            AppNavigator.getInstance().gotoIsUserProfile(activity, islandId, comment.uid);
        } else if (viewId == R.id.img_badge) {
            if (comment.isHasSocialCard()) {
                AppNavigator.getInstance().gotoFriendCardDetail(activity, islandId, comment.socialCardId);
            }
        }
    }

    private void onCommentFocusChanged(View view, boolean hasFocus) {
        // Gaining focus on the input runs the login redirect check, so a user who is not logged in
        // is sent to log in before typing.
        if (hasFocus) {
            this.redirectIfNotLogin();
        }
    }

    // ---------------------------------------------
    // 选择菜单项目
    ReportDialog reportDialog;

    /**
     * Both menus are built on first use and reused. selectedComment is set by showMenuFor and read
     * by the menu handlers, so it is the comment whose menu was opened last.
     */
    BottomMenuDialog ownMenuDialog, otherMenuDialog;
    // 当前选取的评论
    AcCommentEntity selectedComment;
    // 举报参数
    ReportParams reportParams = new ReportParams();

    //////////////////////////////////////////////
    // 生命周期

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchPanelBinding.inflate(LayoutInflater.from(activity));
        this.setContentView(binding.getRoot());

        // Binding wires btn_send to onClickSendCmt through AcCommentDetailActivity_ViewBinding.
        ButterKnife.bind(this);

        // 服务
        addLogic(commentService = new AcCommentService(this));
        addLogic(reportService = LogicFactory.createReportLogic(this));

        // 参数
        this.commentId = getIntent().getLongExtra("ac_comment_id", 0L);
        this.stockPriceId = getIntent().getLongExtra("ac_stock_price_id", 0L);
        // Without a positive comment id nothing can be loaded, so the activity closes before any
        // views are built or requests sent.
        if (this.commentId <= 0L) {
            finish();
            return;
        }
        this.showOrigin = getIntent().getBooleanExtra("ac_show_origin", false);
        this.islandId = getIntent().getLongExtra("ac_island_id", 0L);

        // 初并式图
        this.initViews();

        this.loadTargetComment();
    }

    @OnClick
    void onClickSendCmt() {
        // A send before the parent comment loads is ignored, as is input that trims to empty.
        if (comment == null) {
            return;
        }
        String content = binding.searchEditText.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            return;
        }
        sendParams.content = content;

        // 发送评论
        commentService.postComment(sendParams, new ResultCallback<AcCommentResultEntity>() {
            @Override
            public void onFinish(AcCommentResultEntity result) {
                if (result == null || result.comment == null) {
                    return;
                }
                adapter.getData().add(result.comment);
                adapter.notifyDataSetChanged();

                // 更新评论数量
                headerHolder.updateSubCommentBadge(adapter.getData().size());

                // 清除输入
                binding.searchEditText.setText("");
                binding.searchEditText.clearFocus();
                AppUtils.hideSoftInputView(activity,  binding.searchEditText);

                // 更新评论数量
                comment.countSubComment++;
                headerHolder.showSubCommentCount(comment.countSubComment);

                // 不到3个时，才需要通知
                if (adapter.getData().size() <= 3) {
                    notifyCommentsChanged();
                }
                scrollToLatest();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils2.show(msg);
            }
        });
    }

    // 加载评论数据
    void loadComments(boolean first) {
        // The first page resets the cursor to "" and empties the list, so a reload starts from the
        // beginning.
        if (first == true) {
            hasMore = true;
            listParams.context = "";
            adapter.setNewInstance(new ArrayList<>());
        } else if (hasMore == false) {
            adapter.getLoadMoreModule().loadMoreEnd(true);
            return;
        }

        commentService.listComments(listParams, new ResultCallback<CommonListResultEntity<AcCommentEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<AcCommentEntity> result) {
                // 保存查询参数
                hasMore = result.hasMore;
                listParams.context = result.context;

                if (result.list != null && result.list.size() > 0) {
                    adapter.addData(result.list);
                }
                // 下载完成
                adapter.getLoadMoreModule().loadMoreComplete();

                // 计算是否显示已全部加载完毕
                if (hasMore == false) {
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }
                if (first) {
                    headerHolder.updateSubCommentBadge(adapter.getData().size());
                }
            }

            @Override
            public void onError(int code, String message) {
                // listParams.context is left unchanged on error, so the next load asks for the
                // same page again.
                adapter.getLoadMoreModule().loadMoreFail();
                ToastUtils2.show(message);
            }
        });
    }

    // 显示最新评论
    void scrollToLatest() {
        // With the header at adapter position 0, the last reply sits at position count, so this
        // scrolls to the newest reply.
        int count = adapter.getData().size();
        binding.searchResultList.smoothScrollToPosition(count);
    }


    void loadTargetComment() {
        commentService.getComment(commentId, new ResultCallback<AcCommentResultEntity>() {
            @Override
            public void onFinish(AcCommentResultEntity result) {
                // With no parent comment there is nothing to show or reply to, so the activity
                // closes.
                if (result == null || result.comment == null) {
                    finish();
                    return;
                }
                comment = result.comment;
                headerHolder.bind();

                sendParams.relatedId = stockPriceId > 0L ? stockPriceId : comment.relatedId;
                // By default a post replies to the parent comment, with a hint naming its author;
                // choosing Reply in a menu later retargets it.
                setReplyTarget(commentId, comment.nickName);
                // 准备参数
                listParams.type = 1;
                listParams.relatedId = stockPriceId > 0L ? stockPriceId : comment.relatedId;
                listParams.parentId = commentId;
                // Pages hold 15 replies; parentId restricts the list to replies of this comment.
                listParams.size = 15;
                // 加载评论数据
                loadComments(true);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    // 初始化视图
    void initViews() {
        this.setTitle(R.string.ac_title_comment_detail);

        // 配置列表
        binding.searchResultList.setLayoutManager(new LinearLayoutManager(activity));
        this.adapter = new AcCommentAdapter(activity, 2);
        binding.searchResultList.setAdapter(adapter);

        // 添加头部
        headerHolder = new HeaderViewHolder();
        // The parent comment is shown as the adapter's header, above the replies.
        adapter.setHeaderView(headerHolder.binding.getRoot());

        // 分页加载监听回调
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            onLoadMore();
        });
        adapter.setIslandId(islandId);
        // 列表子项点击
        adapter.addChildClickViewIds(com.seldetia.app.data.R.id.tv_content, R.id.img_avatar, R.id.img_badge);
        adapter.setOnItemChildClickListener((iqAdapter, view, position) -> {
            handleItemChildClick(iqAdapter, view, position);
        });

        // 输入框内容发生变化时的回调
        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
                // The send button is shown only while the input holds text.
                binding.searchButton.setVisibility((s.length() == 0) ? View.GONE : View.VISIBLE);
            }
        });
        // 获取焦点处理
        binding.searchEditText.setOnFocusChangeListener((v, hasFocus) -> {
            onCommentFocusChanged(v, hasFocus);
        });
    }

    /**
     * Inflates CardItemBinding for the parent comment. ButterKnife.bind(this, root) hooks
     * img_avatar to onClickAvatar, so that layout must contain that id.
     */
    class HeaderViewHolder {
        CardItemBinding binding;

        public HeaderViewHolder() {
            binding = CardItemBinding.inflate(LayoutInflater.from(activity));
            ButterKnife.bind(this, binding.getRoot());
        }

        public void bind() {
            if (comment == null) {
                return;
            }

            binding.badgeImage.setVisibility(comment.isHasSocialCard() ? View.VISIBLE : View.GONE);
            binding.badgeImage.setOnClickListener((v) -> {
                // 打开用户主页
                this.openUserHome(v);
            });
            ThumbnailUrlLoader.loadThumb300(comment.avatarUrl, binding.avatarImage);
            binding.subtitleText.setText(StringUtils.nullToEmpty(comment.nickName));
            binding.titleText.setText(StringUtils.nullToEmpty(comment.content));
            binding.statusText.setText(String.valueOf(comment.countGratitude));

            String color = comment.getColor();
            // The comment's color string is passed with R.color.ac_text_gray as the alternative
            // resource.
            binding.subtitleText.setTextColor(ColorUtils.HELPER.parseColorOrRes(color, R.color.ac_text_gray));

            binding.priceText.setText(TimeUtils.formatTime(Long.valueOf(comment.createTime)));
            showSubCommentCount(comment.countSubComment);

            // 是否显示原评论相关的数据
            binding.countText.setVisibility(showOrigin ? View.VISIBLE : View.GONE);
            binding.countText.setOnClickListener((v) -> {
                openStockPrice(v);
            });
        }

        private void openUserHome(View view) {
            AppNavigator.getInstance().gotoIsUserProfile(activity,
                    islandId, comment.uid);
        }

        private void openStockPrice(View view) {
            AppNavigator.getInstance().gotoAcMarketLine(activity, stockPriceId);
        }

        public void updateSubCommentBadge(int count) {
            binding.timeText.setVisibility((count > 0 ? View.VISIBLE : View.GONE));
        }

        public void showSubCommentCount(int count) {
            // A count of 0 hides the label; any other count only sets the text and leaves
            // visibility to updateSubCommentBadge.
            if (count == 0) {
                binding.timeText.setVisibility(View.GONE);
                return;
            }
            binding.timeText.setText(getString(R.string.ac_comment_detail_label,
                    count));
        }

        @OnClick
        public void onClickAvatar() {
            if (comment == null) {
                return;
            }
            AppNavigator.getInstance().gotoIsUserProfile(activity,
                    islandId, comment.uid);
        }
    }

    /**
     * 设置回复的参数及输入提示信息
     * @param parentId 父评论ID
     * @param nickName 用户昵称
     */
    void setReplyTarget(long parentId, String nickName) {
        sendParams.replyId = parentId;
        binding.searchEditText.setHint(this.getString(R.string.ac_reply_hint, StringUtils.nullToEmpty(nickName)));
    }

    /**
     * 为举报目标评论准备举报参数
     */
    void fillReportParams(long uid, int type, long id, String content) {
        reportParams.reportedUid = uid;
        reportParams.contentType = type;
        reportParams.relatedId = id;
        reportParams.originalContent = content;
    }

    // 给出针对选取评论的操作菜单
    void showMenuFor(@NonNull AcCommentEntity comment) {
        this.selectedComment = comment;
        // The comparison with the current user's uid chooses between the own menu (reply, delete)
        // and the other menu (reply, report), as the action handlers read positions 0 and 1.
        if (this.selectedComment.uid == getUserUid()) {
            // 自己的项目
            this.showOwnMenu();
        } else {
            // 别人的项目
            this.showOtherMenu();
        }
    }

    // 显示非本人项目
    void showOtherMenu() {
        if (this.otherMenuDialog == null) {
            this.otherMenuDialog = new BottomMenuDialog(activity);
            // The menu item text comes from a string array resource; its positions must stay in
            // the order onOtherMenuAction reads them.
            this.otherMenuDialog.setItemsArray(getResources().getStringArray(2130903045));
            this.otherMenuDialog.setActionListener((value, position) -> {
                this.onOtherMenuAction(value, position);
            });
        }
        this.otherMenuDialog.showDialog(activity);
    }

    // 显示本人项目
    void showOwnMenu() {
        if (this.ownMenuDialog == null) {
            this.ownMenuDialog = new BottomMenuDialog(activity);
            this.ownMenuDialog.setItemsArray(getResources().getStringArray(2130903046));
            this.ownMenuDialog.setActionListener((value, position) -> {
                this.onOwnMenuAction(value, position);
            });
        }
        this.ownMenuDialog.showDialog(activity);
    }

    // 显示选择举报的弹框对话框
    void showReportDialog() {
        // 弹框对框就行初试化
        if (reportDialog == null) {
            reportDialog = new ReportDialog(activity);
            reportDialog.setActionListener((reportReason) -> {
                this.onReportSelected(reportReason);
            });
        }
        // 显示菜单对框
        reportDialog.showDialog(activity);
    }

    // 删除评论
    void deleteComment(AcCommentEntity comment) {
        long commentId = comment.id;
        commentService.deleteComment(commentId, new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity result) {
                // The reply is looked up by id once the server confirms; if it is no longer in the
                // list, the counter and preview are left as they are.
                int index = adapter.findPositionById(commentId);
                if (index < 0) {
                    return;
                }
                adapter.removeAt(index);

                // 更新评论总数
                AcCommentDetailActivity.this.comment.countSubComment--;
                headerHolder.showSubCommentCount(AcCommentDetailActivity.this.comment.countSubComment);

                notifyCommentsChanged();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils2.show(msg);
            }
        });
    }

    // 点击非本人项
    private void onOtherMenuAction(String value, int position) {
        if (position == 0) {
            // 回复
            if (this.redirectIfNotLogin()) {
                return;
            }
            this.setReplyTarget(selectedComment.id, selectedComment.nickName);
            binding.searchEditText.requestFocus();
            AppUtils.showSoftInput(activity, binding.searchEditText);
        } else if (position == 1) {
            // 举报
            if (this.redirectIfNotLogin()) {
                return;
            }
            // The report target is filled from the selected reply before the dialog opens, since
            // onReportSelected only adds the reason.
            this.fillReportParams(selectedComment.uid, 3, selectedComment.id, selectedComment.content);
            this.showReportDialog();
        }

        this.otherMenuDialog.dismissDialog();
    }

    // 点击本人项
    private void onOwnMenuAction(String value, int position) {
        if (position == 0) {
            this.setReplyTarget(selectedComment.id, selectedComment.nickName);
            binding.searchEditText.requestFocus();
            AppUtils.showSoftInput(activity, binding.searchEditText);
        } else if (position == 1) {
            this.deleteComment(selectedComment);
        }

        this.ownMenuDialog.dismissDialog();
    }

    // 点击举报项目后回调
    private void onReportSelected(ReportReasons.ReportReason reportReason) {
        // Adds the chosen reason's code and description to the target set earlier, then submits
        // and closes the dialog.
        reportParams.offenceType = reportReason.getCode();
        reportParams.reason = reportReason.getDescription();
        reportService.reportOffence(reportParams, new ReportCallback());
        this.reportDialog.dismissDialog();
    }

    // 通知更新
    void notifyCommentsChanged() {
        List<AcCommentEntity> data = adapter.getData();
        // Copies at most three replies from the front of the list: 5 replies give items 0 to 2,
        // and 2 give both. The copy keeps the event from holding a view of the adapter's own list.
        data = new ArrayList<>(data.subList(0, Math.min(3, data.size())));
        // 发送通知
        EventBus.getDefault().post(new CommentPage(commentId, comment.countSubComment, data));
    }

    // 举报提交的回调
    private class ReportCallback implements ResultCallback<ReportResultEntity> {
        @Override
        public void onFinish(ReportResultEntity result) {
            // Shows a toast on success; errors are ignored.
            ToastUtils2.show(R.string.tips_report_cancel);
        }

        @Override
        public void onError(int code, String message) {
        }
    }
}

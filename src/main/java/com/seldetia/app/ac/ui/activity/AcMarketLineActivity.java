/*
 * Shows one queue entry (a stock price record) with a header and a paged comment list. Its owner
 * manages the queue, while other users join it, move through it and leave it. onCreate reads the
 * entry id, and loadStockData fetches the record, sets isOwner, binds HeaderViewHolder and loads
 * the first comment page. A one-second timer updates the expiry countdown and re-fetches the
 * record every 10 or 30 ticks, and pull-to-refresh does the same on demand. The stockPrice field
 * is the shared state: server replies replace it, EventBus events and the RankActions and
 * LineActions calls change its fields, and the header reads it, so nearly every handler assumes
 * the first fetch has succeeded.
 */
package com.seldetia.app.ac.ui.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import toast.ToastUtils2;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.ac.ui.dialog.NewThankDialog;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.cardmsg.util.GlobalCountDownManager;
import com.seldetia.app.common.util.Logger;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.common.util.TimeUtils;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.StatusResultEntity;
import com.seldetia.app.data.entity.ac.AcCommentEntity;
import com.seldetia.app.data.entity.ac.AcCommentResultEntity;
import com.seldetia.app.data.entity.ac.AcStockPriceEntity;
import com.seldetia.app.data.entity.ac.AcStockPriceRankEntity;
import com.seldetia.app.data.entity.ac.AcStockResultEntity;
import com.seldetia.app.data.entity.ac.AcVisitLogEntity;
import com.seldetia.app.data.entity.ac.AcVisitResultEntity;
import com.seldetia.app.data.entity.ac.req.AcCommentListParams;
import com.seldetia.app.data.entity.ac.req.AcCommentParams;
import com.seldetia.app.data.entity.ac.req.AcStockPriceUpdateParams;
import com.seldetia.app.data.entity.live.RoomStatusEntity;
import com.seldetia.app.data.entity.user.UserSimpleInfoEntity;
import com.seldetia.app.data.net.req.ReportParams;
import com.seldetia.app.island.ui.dialog.IslandChannelChooseDialog;
import com.seldetia.app.island.ui.view.IslandLevelView;
import com.seldetia.app.island.util.ColorUtils;
import com.seldetia.app.island.vo.ForwardContentVO;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.ReportLogic;
import com.seldetia.app.ui.base.BaseToolbarSwipeBackActivity;
import com.seldetia.app.ui.base.CompatPopupWindow;
import com.seldetia.app.ui.dialog.BottomMenuDialog;
import com.seldetia.app.ui.dialog.BottomOptionsDialog;
import com.seldetia.app.ui.dialog.NewAppStoreDialog;
import com.seldetia.app.ui.dialog.ReportDialog;
import com.seldetia.app.ui.dialog.SimpleDialogUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import cards.CountdownUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.binding.RefreshListBinding2;
import app.ui.binding.IslandDetailBinding;
import app.ui.binding.NumberInputBinding;
import app.ui.binding.FormBinding2;

import app.model.CommentPage;
import app.model.IdHolder;
import app.model.StockPriceHolder;

import app.hb.adapter.AcCommentAdapter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import image.ThumbnailUrlLoader;
import app.service.AcCommentService;
import app.service.AcStockService;
import app.prefs.CacheKeys;
import app.prefs.MmkvStore;
import app.prefs.PrefsStore;
import app.conversation.ConversationManager;
import app.nav.AppNavigator;
import app.helper.AppUtils;
import lifecycle.LifecycleHelper;
import textlink.StockLinkBuilder;
import app.clientconfig.ReportReasons;
import views.ViewUtils;
import decoration.GridSpacingItemDecoration;
import rx.DelayUtils;
import throttle.ClickDebouncer;
import share.ShareHelper;
import byc.imagewatcher.ImageWatcherHelper;
import config.WatcherConfig;

public class AcMarketLineActivity extends BaseToolbarSwipeBackActivity {

    /**
     * Optional intent extra, 0 when absent. It is part of the MMKV key that records when the
     * password was viewed, and onLineDirect compares it with 10000 to decide whether a user-info
     * check comes before the join dialog.
     */
    private long islandId; // 星球ID（前置传入，辅助查询）

    /**
     * Entry id from the intent; onCreate finishes at once when it is 0 or negative. Every fetch,
     * rank status change and comment list request on this screen is keyed by it, and so is the
     * IdHolder close event.
     */
    private long stockPriceId = 0; // 等候ID

    /**
     * Null until the first successful loadStockData. refreshStockPrice replaces the whole object,
     * while onEvent, onClickStopLine and the LineActions callbacks change fields of the current
     * instance in place.
     */
    private AcStockPriceEntity stockPrice;
    /**
     * Set only in loadStockData, by comparing the entry's uid with the signed-in uid, so a refresh
     * keeps the earlier value. It switches the header between the owner's rank list and the
     * visitor's single action button, and it skips the periodic refreshComments for owners.
     */
    private boolean isOwner = false;

    private AcStockService stockApi;
    private AcCommentService commentApi;
    private LifecycleHelper lifecycleHelper;
    private AccountLogic userApi;

    RoomStatusEntity roomStatus;

    private RefreshListBinding2 binding;

    HeaderViewHolder headerHolder;

    ImageWatcherHelper shareHelper;

    /**
     * Timeout text for non-owners. updateAutoCallInfo writes it (empty when auto calling is off),
     * and updatePswHint appends it after the elapsed time.
     */
    private String pswHint = "";

    /**
     * Created in onCreate after loadStockData has started. It is used only to delay the app store
     * dialog by 200 ms after the thank dialog closes.
     */
    private Handler handler;

    /**
     * Null or disposed means no timer is running. startTimer and stopTimer rely on this to keep at
     * most one one-second interval alive.
     */
    private Disposable timerDisposable;
    /**
     * Stored once so that the same instance reaches hasListener, addListener and removeListener on
     * the shared countdown manager. A new lambda per call would never match an earlier
     * registration.
     */
    private Function1<Long, Unit> viewPswCallback = aLong -> updatePswHint(aLong);

    private BottomOptionsDialog optionsDialog;
    BottomMenuDialog commentMenuDialog;

    BottomMenuDialog rankMenuDialog;

    /**
     * Shared countdown utility obtained in initCountDownManager. updateAutoCallInfo registers
     * viewPswCallback with it so that the elapsed password time keeps updating.
     */
    private CountdownUtil countDownManager;
    /**
     * commentTickCount counts one-second ticks toward the next record refresh, and
     * refreshTickCount counts toward the next comment refresh. Each returns to 0 when it fires.
     */
    private int commentTickCount = 0;
    private int refreshTickCount = 0;

    /**
     * Whether the list can still scroll toward its top, sampled on every scroll state change.
     * scrollToLatest nudges the list only when this is false.
     */
    private boolean canScrollUp;

    AcCommentAdapter commentAdapter;

    AcCommentParams commentParams = new AcCommentParams();

    {
        // Comment type 1 is fixed for every post. updateCommentHint sets relatedId and replyId,
        // and sendComment sets content.
        commentParams.type = 1;
    }

    /**
     * loadStockData fills this with type 1, the entry id and a page size of 15. context holds the
     * paging cursor returned by the server and is cleared on refresh.
     */
    AcCommentListParams commentListParams = new AcCommentListParams();

    /**
     * hasMore flag from the last page; a refresh sets it back to true before requesting.
     */
    boolean hasMore = true;

    // 举报相关
    private ReportLogic reportApi;
    ReportDialog reportDialog;
    /**
     * One reused request. prepareReport fills the target fields and onReportSelected adds the
     * chosen reason before sending, so the two must run in that order.
     */
    ReportParams reportParams = new ReportParams();
    private NewThankDialog thankDialog;

    /**
     * Menu for the user's own comments; showOwnCommentOptions sets comment before the dialog can
     * fire. Position 0 replies, position 1 deletes, and any tap dismisses the dialog.
     */
    private CommentOptionsListener commentOptions = new CommentOptionsListener() {

        @Override
        public void onItemClick(String item, int position) {
            if (position == 0) {
                replyToComment(comment);
            } else if (position == 1) {
                deleteComment(comment);
            }
            optionsDialog.dismiss();
        }
    };

    /**
     * Menu for other users' comments. Position 0 starts a reply, 1 hides the keyboard and opens a
     * chat with the author, and 2 reports the comment with content type 2 after the login check.
     */
    private CommentOptionsListener replyOptions = new CommentOptionsListener() {
        @Override
        public void onItemClick(String item, int position) {
            if (position == 0) {
                replyToComment(comment);
            } else if (position == 1) {
                binding.editText.clearFocus();
                AppUtils.hideSoftInputView(activity, binding.editText);
                AppNavigator.getInstance().gotoChatWithoutContent(activity, 0L,
                        comment.uid, comment.nickName, comment.avatarUrl);
            } else if (position == 2) {
                if (redirectIfNotLogin()) {
                    return;
                }
                prepareReport(comment.uid, 2, comment.id, comment.content);
                showReportDialog();
            }
        }
    };

    private RankActions rankActions = new RankActions();

    /**
     * Package-visible because UserInfoCheckCallback calls showNewLineDialog through it once the
     * account check passes.
     */
    LineActions lineActions = new LineActions();

    /**
     * The binding and the service objects must exist before initViews and loadStockData use them.
     * An invalid entry id finishes the screen before any request is sent, and nothing after that
     * check runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = RefreshListBinding2.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        ButterKnife.bind(this);

        addLogic(stockApi = new AcStockService(this));
        addLogic(commentApi = new AcCommentService(this));
        addLogic(reportApi = LogicFactory.createReportLogic(this));
        addLogic(lifecycleHelper = new LifecycleHelper(this));
        addLogic(userApi = LogicFactory.createAccountLogic(this));

        islandId = getIntent().getLongExtra("ac_island_id", 0L);
        stockPriceId = getIntent().getLongExtra("ac_stock_price_id", 0L);
        if (stockPriceId <= 0) {
            finish();
            return;
        }

        initViews();

        loadStockData();

        handler = new Handler();

        // 排队消息提醒
        LiveEventBus.get("showAlarmDialog", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String waitInfo) {
                // Null or empty messages are ignored; any other text is shown with showTip.
                if (!TextUtils.isEmpty(waitInfo)) {
                    showTip(waitInfo);
                }
            }
        });
    }

    /**
     * Re-fetches so that isOwner, myRank and the header are recomputed for the newly signed-in
     * account.
     */
    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        loadStockData();
    }

    /**
     * Copies only the editable settings from the event onto the current record, so fields the
     * event does not carry, such as myRank, status and the counts, survive. updateCountdown(true)
     * discards the cached pattern because isAutoCall and sameTimeCount feed into it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StockPriceHolder event) {
        if (event == null || event.stockPrice == null) {
            return;
        }
        stockPrice.require = event.stockPrice.require;
        stockPrice.isAutoCall = event.stockPrice.isAutoCall;
        stockPrice.autoComplete = event.stockPrice.autoComplete;
        stockPrice.autoCompleteTime = event.stockPrice.autoCompleteTime;
        stockPrice.sameTimeCount = event.stockPrice.sameTimeCount;
        stockPrice.password = event.stockPrice.password;
        stockPrice.expireTime = event.stockPrice.expireTime;
        stockPrice.imageUrls = event.stockPrice.imageUrls;
        headerHolder.updateStockLink();
        headerHolder.updateCountdown(true);
        headerHolder.updateAutoCallInfo();
        headerHolder.loadImages();
    }

    /**
     * Closes the screen when an IdHolder carrying this entry id arrives; events for other ids are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdHolder event) {
        if (event == null || event.id != stockPriceId) {
            return;
        }
        finish();
    }

    /**
     * Replaces the reply list of the matching top-level comment. The adapter row is position + 1
     * because the header view set in initViews occupies the first row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentPage event) {
        final long dataId = event.id;
        int position = commentAdapter.findPositionById(dataId);
        if (position >= 0) {
            AcCommentEntity comment = commentAdapter.getItem(position);
            comment.updateReplyList(event.count, event.comments);
            commentAdapter.notifyItemChanged(position + 1);
        }
    }

    /**
     * The timer runs only while the screen is visible. onResume also runs right after onCreate,
     * before data arrives, which is why onTimerTick returns early while stockPrice is null.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        startTimer();
    }

    void initViews() {
        setTitle(R.string.ac_game_line);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        commentAdapter = new AcCommentAdapter(activity);
        binding.recyclerView.setAdapter(commentAdapter);

        // The holder must exist before setHeaderView; its views stay empty until bindHeader runs
        // on the first fetch.
        headerHolder = new HeaderViewHolder();
        commentAdapter.setHeaderView(headerHolder.headerBinding.getRoot());

        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMore());
        // Only these child ids reach onCommentChildClick. A new clickable view in the comment item
        // has to be added here as well.
        commentAdapter.addChildClickViewIds(R.id.img_avatar, R.id.tv_content, R.id.tv_expand, R.id.tv_grateful, R.id.iv_heart);
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> onCommentChildClick(adapter, view, position));

        binding.refreshLayout.setOnRefreshListener(refresh -> onRefreshRequested(refresh));

        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button shows whenever the box holds at least one character, whitespace
                // included; onClickSendCmt trims before sending.
                binding.confirmButton.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });

        binding.editText.setOnFocusChangeListener((view, hasFocus) -> onInputFocusChanged(view, hasFocus));

        initShareHelper();

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // -1 tests the upward direction. The value is sampled only when the scroll state
                // changes, not on every scrolled pixel.
                canScrollUp = recyclerView.canScrollVertically(-1);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        initCountDownManager();
    }

    /**
     * Re-fetches the record and, through refreshStockPrice(true), reloads the first comment page.
     * The spinner is stopped inside the fetch callbacks; for owners loadRankList stops it.
     */
    private void onRefreshRequested(RefreshLayout refresh) {
        refreshStockPrice(true);
        if (!isOwner) {
            refreshComments();
        }
    }

    /**
     * Gaining focus triggers the login redirect, but the result is not used to block focus.
     */
    private void onInputFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            redirectIfNotLogin();
        }
    }

    private void onLoadMore() {
        loadComments(false);
    }

    /**
     * Dispatches by the clicked child id. The heart opens the social card only when the comment
     * has one, and tv_grateful opens the leave confirmation.
     */
    private void onCommentChildClick(BaseQuickAdapter adapter, View view, int position) {
        final int id = view.getId();
        AcCommentEntity comment = commentAdapter.getItem(position);

        if (id == R.id.img_avatar) {
            AppNavigator.getInstance().gotoIsUserProfile(activity, stockPrice.islandId, comment.uid);
        } else if (id == R.id.tv_content) {
            onCommentClick(comment);
        } else if (id == R.id.tv_expand) {
            AppNavigator.getInstance().gotoAcCommentDetail(activity, comment.id, stockPriceId);
        } else if (id == R.id.tv_grateful) {
            showLeaveConfirm();
        } else if (id == R.id.iv_heart) {
            if (comment.isHasSocialCard()) {
                AppNavigator.getInstance().gotoFriendCardDetail(activity, islandId, comment.socialCardId);
            }
        }
    }

    void initShareHelper() {
        shareHelper = ImageWatcherHelper.with(this, WatcherConfig.defaults())
                .setLoadingRes(0);
    }

    boolean isLiving() {
        return roomStatus != null && roomStatus.onLiving;
    }

    /**
     * A null reply or a missing record counts as a cancelled queue: the screen finishes and shows
     * a toast. On success isOwner is decided before bindHeader, because the header layout depends
     * on it. Comment paging is then set up and the first page loaded, and the input hint targets
     * the owner with replyId 0.
     */
    void loadStockData() {
        stockApi.getStockPrice(stockPriceId, new ResultCallback<AcStockResultEntity>() {
            @Override
            public void onFinish(AcStockResultEntity entity) {
                if (entity == null || entity.stockPrice == null) {
                    finish();
                    ToastUtils2.show("排队已取消");
                    return;
                }
                stockPrice = entity.stockPrice;
                isOwner = stockPrice.uid == getUserUid();
                headerHolder.bindHeader();
                commentListParams.type = 1;
                commentListParams.relatedId = stockPrice.id;
                commentListParams.size = 15;

                loadComments(true);

                updateCommentHint(stockPrice.id, 0L, stockPrice.userInfo.nickName);

                if (!isOwner) {
                    refreshComments();
                }

                if (commentAdapter != null) {
                    commentAdapter.setIslandId(stockPrice.islandId);
                }
            }

            @Override
            public void onError(int errno, String error) {
                com.seldetia.app.component.log.Logger.d(tag, "[initData] fail: " +
                        error);
            }
        });
    }

    private void initCountDownManager() {
        countDownManager = GlobalCountDownManager.INSTANCE.getCountDownUtil(this);
    }

    /**
     * Runs once a second. For a visitor whose rank is inactive, the record is re-fetched at ticks
     * 30, 60 and so on, and refreshComments follows the same 30-tick rhythm. If the interval drops
     * to 10 when the count is 15, then 20 % 10 == 0 fires at tick 20 and the counter restarts from
     * 0.
     */
    private void onTimerTick(Long aLong) throws Throwable {
        if (stockPrice == null) {
            return;
        }
        // 倒计时更新
        headerHolder.updateCountdown(false);
        commentTickCount++;
        if (commentTickCount % getRefreshInterval() == 0) {
            commentTickCount = 0;
            refreshStockPrice(false);
        }
        if (!isOwner) {
            refreshTickCount++;
            if (refreshTickCount % 30 == 0) {
                refreshTickCount = 0;
                refreshComments();
            }
        }
    }

    void startTimer() {
        if (timerDisposable == null || timerDisposable.isDisposed()) {
            // DelayUtils.interval drives onTimerTick with a one-second period. The guard stops a
            // second call from starting a parallel timer.
            timerDisposable = DelayUtils.interval(1L, TimeUnit.SECONDS, aLong -> onTimerTick(aLong));
        }
    }

    void stopTimer() {
        // Returns at once when no timer exists. Clearing the field lets startTimer create a new
        // interval later.
        if (timerDisposable == null) {
            return;
        }
        DelayUtils.dispose(timerDisposable);
        timerDisposable = null;
    }

    /**
     * A refresh clears the cursor and the list and resets hasMore. A load-more call with hasMore
     * false ends paging without a request. For example, a first page of 15 with hasMore true
     * stores the cursor, appends 15 rows and updates nameText; the next call sends that cursor.
     */
    void loadComments(boolean refresh) {
        if (refresh) {
            hasMore = true;
            commentListParams.context = "";
            commentAdapter.setNewInstance(new ArrayList<>());
        } else {
            if (!hasMore) {
                commentAdapter.getLoadMoreModule().loadMoreEnd(true);
                return;
            }
        }
        commentApi.listComments(commentListParams, new ResultCallback<CommonListResultEntity<AcCommentEntity>>() {
            @Override
            public void onError(int errno, String error) {
                commentAdapter.getLoadMoreModule().loadMoreFail();
                ToastUtils2.show(error);
            }

            @Override
            public void onFinish(CommonListResultEntity<AcCommentEntity> entity) {
                hasMore = entity.hasMore;
                commentListParams.context = entity.context;
                // Rows are appended to the adapter's list directly and the whole list is redrawn.
                // An empty page changes only the paging state.
                if (entity.list != null && entity.list.size() > 0) {
                    commentAdapter.getData().addAll(entity.list);
                    commentAdapter.notifyDataSetChanged();
                }
                commentAdapter.getLoadMoreModule().loadMoreComplete();
                if (!hasMore) {
                    commentAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
                if (refresh) {
                    headerHolder.updateCommentCount(commentAdapter.getData().size());
                }
            }
        });
    }

    /**
     * 10 ticks for the owner or for a visitor whose rank reports active, 30 otherwise. Needs a
     * non-null stockPrice, which onTimerTick checks.
     */
    int getRefreshInterval() {
        boolean activeTime = isOwner || (stockPrice.myRank != null && stockPrice.myRank.isActive());
        return activeTime ? 10 : 30;
    }

    void refreshComments() {
    }

    /**
     * Replaces stockPrice with the fresh record but keeps isOwner. For owners the rank list is
     * reloaded and its reply stops the pull spinner; for visitors the spinner stops at once and
     * the action button is redrawn. loadComments(true) is sent immediately, alongside the fetch
     * rather than after it.
     */
    void refreshStockPrice(boolean refreshComments) {
        stockApi.getStockPrice(stockPriceId, new ResultCallback<AcStockResultEntity>() {
            @Override
            public void onError(int errno, String error) {
                binding.refreshLayout.finishRefresh();
                com.seldetia.app.component.log.Logger.d(tag, "[updateStockPrice] fail: " +
                        error);
            }

            @Override
            public void onFinish(AcStockResultEntity entity) {
                if (entity == null || entity.stockPrice == null) {
                    return;
                }

                stockPrice = entity.stockPrice;

                headerHolder.updateHeaderInfo();
                if (isOwner) {
                    headerHolder.loadRankList();
                } else {
                    binding.refreshLayout.finishRefresh();
                    headerHolder.refreshActionButtons();
                }
            }
        });

        if (refreshComments) {
            loadComments(true);
        }
    }

    /**
     * Countdown callback for a visitor at status 3. It shows the time since markDone stored the
     * view time, followed by the timeout hint when there is one, and returns null in place of
     * Unit. It requires a non-null myRank, and updateAutoCallInfo registers it only in that case.
     */
    private Unit updatePswHint(Long aLong) {
        Logger.INSTANCE.debugTagged("dev_ac", "--> mViewPsdRunnable:" + aLong);
        if (stockPrice == null) {
            return null;
        }
        long pswTime = MmkvStore.getLong(CacheKeys.pswTimeKey(islandId, stockPriceId), 0L);
        final boolean activeTime = stockPrice.myRank.status == 3 && pswTime > 0;
        if (activeTime) {
            final String pastHint = TimeUtils.formatElapsed(System.currentTimeMillis() - pswTime);
            final String hint = TextUtils.isEmpty(pswHint) ? "前查看密码" : "前查看密码，" + pswHint;
            headerHolder.headerBinding.countText.setText(pastHint + hint);
            headerHolder.headerBinding.countText.setVisibility(View.VISIBLE);
        }
        return null;
    }

    /**
     * Sets where the next sendComment goes. replyId 0 posts a top-level comment on id, and a
     * positive replyId replies to that comment. The hint string is chosen to match, with a null
     * nickname shown as empty.
     */
    void updateCommentHint(long id, long replyId, String nickname) {
        commentParams.relatedId = id;
        commentParams.replyId = replyId;
        String hint = "";
        if (replyId > 0) {
            hint = getString(R.string.ac_cmt_reply, StringUtils.nullToEmpty(nickname));
        } else {
            hint = getString(R.string.ac_cmt_hint, StringUtils.nullToEmpty(nickname));
        }

        binding.editText.setHint(hint);
    }

    @Override
    public void onLogout() {
        super.onLogout();

        loadStockData();
    }

    /**
     * After the login check, asks the server to delete. It then finds the row again with indexOf,
     * since rows may have shifted meanwhile; if the comment is no longer in the list, nothing
     * changes.
     */
    void deleteComment(AcCommentEntity comment) {
        if (redirectIfNotLogin()) {
            return;
        }

        commentApi.deleteComment(comment.id, new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onError(int errno, String error) {
            }

            @Override
            public void onFinish(EmptyDataEntity entity) {
                int position = commentAdapter.getData().indexOf(comment);
                if (position >= 0) {
                    commentAdapter.removeAt(position);
                }
            }
        });
    }

    /**
     * Points the next post at this comment, focuses the input and forces the soft keyboard visible
     * on every reply tap.
     */
    void replyToComment(AcCommentEntity comment) {
        if (redirectIfNotLogin()) {
            return;
        }

        updateCommentHint(stockPriceId, comment.id, comment.nickName);
        binding.editText.requestFocus();
        binding.editText.setFocusable(true);
        // 每次点击回复，弹出键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * The content types used here are 2 for a comment and 6 for the entry itself. The reason
     * fields are filled later, in onReportSelected.
     */
    void prepareReport(long uid, int contentType, long id, String content) {
        reportParams.reportedUid = uid;
        reportParams.contentType = contentType;
        reportParams.relatedId = id;
        reportParams.originalContent = content;
    }

    /**
     * Each URL gets a resize parameter for the screen width before it is parsed. The viewer also
     * receives the thumbnail views recorded by CommentImageAdapter, keyed in the order they were
     * first bound.
     */
    void showImagePreview(ImageView imageView, List<String> urls, int position) {
        List<Uri> uris = new ArrayList<Uri>();
        for (String url : urls) {
            url = ThumbnailUrlLoader.appendResizeParam(url, AppUtils.getScreenWidth(this));
            uris.add(Uri.parse(url));
        }
        shareHelper.show(imageView, headerHolder.imageAdapter.imageViews, uris);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the image viewer is showing; otherwise normal back handling runs.
        if (shareHelper.isShowing()) {
            // 不执行返回操作
        } else {
            super.onBackPressed();
        }
    }

    void openAppStoreDialog() {
        NewAppStoreDialog.Companion.newInstance().showIfNotShown(this);
    }

    /**
     * Builds a new dialog each time and first stores the comment on the shared replyOptions
     * listener, so its handler acts on this comment.
     */
    void showCommentOptions(AcCommentEntity comment) {
        replyOptions.comment = comment;
        BottomOptionsDialog.Builder.create()
                .setListener(replyOptions)
                .setItemArray(getResources().getStringArray(R.array.ac_comment_other))
                .show(activity);
    }

    /**
     * The own-comment dialog is built once and reused; the target comment and the listener are
     * reassigned on every show.
     */
    void showOwnCommentOptions(AcCommentEntity comment) {
        if (optionsDialog == null) {
            optionsDialog = BottomOptionsDialog.Builder.create()
                    .setItemArray(getResources().getStringArray(R.array.ac_comment_self));
        }
        optionsDialog.show(activity);
        commentOptions.comment = comment;
        optionsDialog.setListener(commentOptions);
    }

    /**
     * Built once, but its items are reset from isLiving on every show, and onCommentMenuAction
     * renumbers positions to match.
     */
    void showAvatarMenu() {
        if (commentMenuDialog == null) {
            commentMenuDialog = new BottomMenuDialog(activity);
            commentMenuDialog.setItemsArray(getResources().getStringArray(R.array.menu_manager_participant));
            commentMenuDialog.setActionListener((action, position) -> onCommentMenuAction(action, position));
        }
        if (isLiving()) {
            commentMenuDialog.setItemsArray(getResources().getStringArray(R.array.menu_manager_participant2));
        } else {
            commentMenuDialog.setItemsArray(getResources().getStringArray(R.array.menu_manager_participant));
        }
        commentMenuDialog.showDialog(activity);
    }

    void showSettingMenu() {
        if (rankMenuDialog == null) {
            rankMenuDialog = new BottomMenuDialog(activity);
            rankMenuDialog.setItemsArray(getResources().getStringArray(R.array.menu_manager_setting));
            rankMenuDialog.setActionListener((action, position) -> onRankMenuAction(action, position));
        }
        rankMenuDialog.showDialog(activity);
    }

    /**
     * Maps both menu variants onto one numbering, because when not living the index is shifted up
     * by one. For example, not living: index 0 becomes 1 and opens a chat with the owner, and
     * index 1 becomes 2 and asks to confirm followOwner. When living, index 0 only dismisses.
     */
    private void onCommentMenuAction(String action, int position) {
        if (!isLiving()) {
            position += 1;
        }
        if (position == 1) {
            if (stockPrice == null) {
                return;
            }
            AppNavigator.getInstance().gotoChatWithoutContent(activity, 0L,
                    stockPrice.uid, stockPrice.userInfo.nickName, stockPrice.userInfo.avatarUrl);
        } else if (position == 2) {
            if (redirectIfNotLogin()) {
                return;
            }

            SimpleDialogUtils.showDefaultConfirmDialog(activity, getString(R.string
                    .dialog_ac_follow), dialog -> onFollowConfirm(dialog));
        }
        commentMenuDialog.dismissDialog();
    }

    private Unit onFollowConfirm(MaterialDialog dialog) {
        followOwner();
        return Unit.INSTANCE;
    }

    /**
     * Sends the owner's uid to userApi.setUserBlack and toasts the generic success string when it
     * completes. Returns without a request before the record has loaded.
     */
    private void followOwner() {
        if (stockPrice == null) {
            return;
        }

        userApi.setUserBlack(stockPrice.uid, new ResultCallback<StatusResultEntity>() {
            @Override
            public void onError(int errno, String error) {
                ToastUtils2.show(error);
            }

            @Override
            public void onFinish(StatusResultEntity entity) {
                ToastUtils2.show(R.string.modify_success);
            }
        });
    }

    void showReportDialog() {
        if (reportDialog == null) {
            reportDialog = new ReportDialog(activity);
            reportDialog.setActionListener(reason -> onReportSelected(reason));
        }
        reportDialog.showDialog(activity);
    }

    /**
     * The dialog and its listener are created once. Each call fetches the visit log for visitorId
     * on this entry and configures the dialog with its id, isOwner and uid before showing it. A
     * message written in the dialog is posted as a top-level comment on the entry, and closing the
     * dialog opens the app store dialog 200 ms later.
     */
    void showThankDialog(long visitorId, long uid) {
        if (thankDialog == null) {
            thankDialog = NewThankDialog.Companion.create();
            thankDialog.setListener(new NewThankDialog.ThankListener() {
                @Override
                public void onLogAdded(AcVisitLogEntity log) {
                }

                @Override
                public void onMessageSent(AcVisitLogEntity log, String content) {
                    updateCommentHint(stockPrice.id, 0L, stockPrice.userInfo.nickName);
                    sendComment(content);
                }

                @Override
                public void onDismiss() {
                    handler.postDelayed(() -> openAppStore(), 200);
                }

                private void openAppStore() {
                    openAppStoreDialog();
                }
            });
        }
        stockApi.getVisitLog(visitorId, stockPriceId, new ResultCallback<AcVisitResultEntity>() {
            @Override
            public void onError(int errno, String error) {
                ToastUtils2.show(error);
            }

            @Override
            public void onFinish(AcVisitResultEntity entity) {
                if (entity == null || entity.visitLog == null) {
                    return;
                }
                thankDialog.configure(stockApi, entity.visitLog.id, isOwner, uid);
                thankDialog.show(AcMarketLineActivity.this);
            }
        });
    }

    /**
     * Completes the request prepared by prepareReport with the reason's code and description,
     * sends it, and closes the picker without waiting for the reply.
     */
    private void onReportSelected(ReportReasons.ReportReason item) {
        reportParams.offenceType = item.getCode();
        reportParams.reason = item.getDescription();
        reportApi.reportOffence(reportParams, new ReportCallback(this));
        reportDialog.dismissDialog();
    }

    /**
     * The no button and the yes button each run their own handler, and both dismiss the dialog and
     * finish the activity.
     */
    void showLeaveConfirm() {
        SimpleDialogUtils.showConfirmDialog(activity, getString(R.string.dialog_ac_title), activity.getString(R
                .string.dialog_ac_button_no), activity.getString(R.string.dialog_ac_button_yes), dialog -> onLeaveConfirmed(dialog), dialog -> onLeaveCancelled(dialog));
    }

    private Unit onLeaveConfirmed(MaterialDialog dialog) {
        dialog.dismiss();
        finish();
        return Unit.INSTANCE;
    }

    private Unit onLeaveCancelled(MaterialDialog dialog) {
        dialog.dismiss();
        finish();
        return Unit.INSTANCE;
    }

    /**
     * Own comments, matched by uid, get reply and delete; all other comments get reply, chat and
     * report.
     */
    void onCommentClick(final AcCommentEntity entity) {
        if (entity.uid == getUserUid()) {
            showOwnCommentOptions(entity);
        } else {
            showCommentOptions(entity);
        }
    }

    /**
     * Only position 0 has an action: it reports the entry itself with content type 6 and its
     * require text. Every tap closes the menu unless the login redirect returns first.
     */
    private void onRankMenuAction(String item, int position) {
        if (position == 0) {
            if (redirectIfNotLogin()) {
                return;
            }

            if (stockPrice != null) {
                prepareReport(stockPrice.uid, 6, stockPrice.id, stockPrice
                        .require);
                showReportDialog();
            }
        }
        rankMenuDialog.dismissDialog();
    }

    /**
     * Posts to the target set by updateCommentHint. A reply is added under its parent row and the
     * list redrawn, and if the parent is no longer listed the reply is not shown. A top-level
     * comment is inserted at the top. The input is then cleared and the keyboard hidden.
     */
    private void sendComment(String content) {
        commentParams.content = content;
        commentApi.postComment(commentParams, new ResultCallback<AcCommentResultEntity>() {
            @Override
            public void onError(int errno, String error) {
                ToastUtils2.show(error);
            }

            @Override
            public void onFinish(AcCommentResultEntity result) {
                if (result == null || result.comment == null) {
                    return;
                }
                if (commentParams.replyId > 0) {
                    int position = commentAdapter.findPositionById(commentParams.replyId);
                    if (position >= 0) {
                        AcCommentEntity replied = commentAdapter.getData().get(position);
                        replied.addSubComment(result.comment);
                        commentAdapter.notifyDataSetChanged();
                    }
                } else {
                    commentAdapter.addData(0, result.comment);
                }
                headerHolder.updateCommentCount(commentAdapter.getData().size());

                binding.editText.setText("");
                binding.editText.clearFocus();
                AppUtils.hideSoftInputView(activity, binding.editText);
                scrollToLatest();
            }
        });
    }

    private void scrollToLatest() {
        // The item count includes the header row, so two or more items means at least one comment.
        // The list is scrolled by 150 pixels only when it cannot scroll further up.
        if (commentAdapter.getItemCount() >= 2) {
            try {
                if (!canScrollUp) {
                    binding.recyclerView.smoothScrollBy(0,
                            150);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Carries the comment a menu was opened for; callers set comment before showing the menu.
     */
    abstract class CommentOptionsListener implements BottomOptionsDialog.OnOptionClickListener {

        public AcCommentEntity comment;

    }

    @OnClick
    void onClickSendCmt() {
        // Input is trimmed, so whitespace-only text is not sent.
        String input = binding.editText.getText().toString().trim();
        if (StringUtils.isEmpty(input)) {
            return;
        }
        sendComment(input);
    }

    /**
     * Owns the list header. The constructor only inflates the layout and binds clicks. bindHeader
     * must run after the record loads and before the other methods, which read stockPrice and the
     * adapters that bindHeader creates.
     */
    class HeaderViewHolder {

        BottomMenuDialog shareMenu;
        private IslandChannelChooseDialog channelDialog;

        /**
         * Cached countdown pattern ending in one %s slot for the remaining time; null makes
         * updateCountdown rebuild it.
         */
        String countdownFormat = null;

        private RankAdapter rankAdapter;
        private CommentImageAdapter imageAdapter;

        IslandDetailBinding headerBinding;

        public HeaderViewHolder() {
            headerBinding = IslandDetailBinding.inflate(LayoutInflater.from(activity));
            ButterKnife.bind(this, headerBinding.getRoot());
        }

        void refreshStatusButton() {
            // The label is chosen by status == 2 against any other status, the same test
            // onClickStopLine uses to flip the status.
            final String label = stockPrice.status == 2 ? "恢复排队" : "暂停排队";
            headerBinding.confirmButton.setText(label);
        }

        void updateHeaderInfo() {
            updateStockLink();
            updateRecentlyIn();
        }

        /**
         * autoCall needs both isAutoCall and autoComplete equal to 1, and the timeout shown falls
         * back to 15 when autoCompleteTime is 0 or less. Owners only toggle timeText. For an
         * unexpired visitor at status 3 with a stored view time, the password callback runs once
         * immediately and is registered once. Otherwise the stored time is deleted, the callback
         * is unregistered, and countText shows the timeout hint or hides.
         */
        public void updateAutoCallInfo() {
            boolean autoCall = stockPrice.isAutoCall == 1 && stockPrice.autoComplete == 1;
            int hint = stockPrice.autoCompleteTime > 0 ? stockPrice.autoCompleteTime : 15;
            String limitTime = getString(R.string.ac_auto_timeout_hint, hint);
            if (isOwner) {
                if (autoCall) {
                    headerBinding.timeText.setText(limitTime);
                }
                headerBinding.timeText.setVisibility(autoCall ? View.VISIBLE : View.GONE);
            } else {
                pswHint = autoCall ? limitTime : "";
                long pswTime = MmkvStore.getLong(CacheKeys.pswTimeKey(islandId, stockPriceId), 0L);
                final boolean activeTime = stockPrice.myRank != null && !stockPrice.isExpired() &&
                        stockPrice.myRank.status == 3 && pswTime > 0;
                if (activeTime) {
                    if (!countDownManager.hasListener(viewPswCallback)) {
                        viewPswCallback.invoke(0L);
                        countDownManager.addListener(viewPswCallback);
                    }
                } else {
                    MmkvStore.remove(CacheKeys.pswTimeKey(islandId, stockPriceId));
                    countDownManager.removeListener(viewPswCallback);

                    if (autoCall) {
                        headerBinding.countText.setText(limitTime);
                    }
                    headerBinding.countText.setVisibility(autoCall ? View.VISIBLE : View.GONE);
                }
            }
        }

        public void updateCommentCount(int size) {
            // nameText is shown only while the list holds at least one comment.
            headerBinding.nameText.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        }

        /**
         * Relative time since recentlyInLandTime, clamped at 0 so that a future timestamp reads as
         * just now. For example, 150000 ms gives 2 minutes by integer division and 7500000 ms
         * gives 2 hours; anything under a minute uses the fixed just-now text. A time of 0 or less
         * hides the line.
         */
        void updateRecentlyIn() {
            headerBinding.priceText.setText(getString(R.string.ac_cuoren_count, stockPrice
                    .rankListCount));
            headerBinding.footerText.setText(getString(R.string.ac_rank_count, stockPrice
                    .totalRankCount));
            if (stockPrice.recentlyInLandTime > 0) {
                headerBinding.descriptionText.setVisibility(View.VISIBLE);
                long delta = System.currentTimeMillis() - stockPrice.recentlyInLandTime;
                delta = Math.max(0, delta);
                String title = "";
                if (delta < 1000 * 60) {
                    title = "刚刚";
                } else if (delta < 1000 * 60 * 60) {
                    long min = delta / (1000 * 60);
                    title = min + "分钟前";
                } else {
                    long hour = delta / (1000 * 60 * 60);
                    title = hour + "小时前";
                }
                headerBinding.descriptionText.setText(getString(R.string.ac_last_cuoren,
                        title));
            } else {
                headerBinding.descriptionText.setVisibility(View.GONE);
            }
        }

        /**
         * imageUrls holds a JSON array of strings, which replaces the adapter contents. An empty
         * value or a parse failure leaves the current images in place.
         */
        public void loadImages() {
            if (StringUtils.isNotEmpty(stockPrice.imageUrls)) {
                try {
                    List<String> arr = JSON.parseArray(stockPrice.imageUrls, String.class);
                    ArrayList<String> images = new ArrayList<>(arr);
                    imageAdapter.getData().clear();
                    imageAdapter.getData().addAll(images);
                    imageAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }
        }

        /**
         * Fetches the first 10 ranks with no cursor and replaces the list. The pull spinner is
         * stopped only when a list arrives.
         */
        void loadRankList() {
            stockApi.listStockRanks(stockPriceId, 10, null, new ResultCallback<CommonListResultEntity<AcStockPriceRankEntity>>() {

                @Override
                public void onError(int errno, String error) {
                    ToastUtils2.show(error);
                }

                @Override
                public void onFinish(CommonListResultEntity<AcStockPriceRankEntity> entity) {
                    if (entity != null && entity.list != null) {
                        List<AcStockPriceRankEntity> list = rankAdapter.getData();
                        list.clear();
                        list.addAll(entity.list);
                        rankAdapter.notifyDataSetChanged();
                        updateRankCount();
                        binding.refreshLayout.finishRefresh();
                    }
                }
            });
        }

        /**
         * The entry's password wins when it is non-null; otherwise the rank's own password is
         * used, with null shown as empty. Returns without changes when there is no rank.
         */
        void showPassword() {
            AcStockPriceRankEntity current = stockPrice.myRank;
            if (current == null) {
                return;
            }
            String password = stockPrice.password == null ? StringUtils.nullToEmpty(current.password) : stockPrice.password;
            headerBinding.valueText.setText(getString(R.string.ac_send_psw_hint, password));
        }

        /**
         * For any island other than 10000 the join dialog opens directly. For 10000 the current
         * user's info is loaded first behind a loading dialog, and UserInfoCheckCallback opens the
         * join dialog only when the account has an acNo.
         */
        private void onLineDirect(Object action) throws Throwable {
            final long islandId = AcMarketLineActivity.this.islandId;
            if (islandId != 10000L) {
                lineActions.showNewLineDialog();
                return;
            }
            showLoadingDialog();
            userApi.getUserInfo(ConversationManager.getInstance().getCurrentUid(), new UserInfoCheckCallback(AcMarketLineActivity.this));
        }

        private void onCancelQueue(Object action) throws Throwable {
            lineActions.confirmQuit();
        }

        private void onAcceptPsw(Object action) throws Throwable {
            lineActions.confirmDone();
        }

        /**
         * Leads to confirmSkip; its yes button calls acceptLine, which sends status 4.
         */
        private void onCompleteTrade(Object action) throws Throwable {
            lineActions.confirmSkip();
        }

        /**
         * For example, 3 rows show the list, hide the footer and add (3) to the title. 0 rows hide
         * the list, show the footer and use the bare title.
         */
        void updateRankCount() {
            List<AcStockPriceRankEntity> list = rankAdapter.getData();
            final boolean empty = list.size() == 0;
            headerBinding.secondaryList.setVisibility(empty ? View.GONE : View.VISIBLE);
            headerBinding.footerLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
            String text = empty ? "排队列表" : String.format("排队列表（%d）", list.size());
            headerBinding.statusText.setText(text);
        }

        public void updateStockLink() {
            headerBinding.islandText.setTextLink(StockLinkBuilder.build(stockPrice));
        }

        /**
         * The remaining time is expireTime minus now; at 0 or below, the quit label replaces it
         * and the timer stops. Otherwise the pattern is built once. With isPrivate 1, isAutoCall 1
         * and sameTimeCount 2, it holds the private prefix, then the auto-call prefix containing
         * 2, then the %s slot filled with the formatted remaining time.
         */
        public void updateCountdown(boolean reset) {
            if (reset) {
                countdownFormat = null;
            }
            long currentTimeMillis = System.currentTimeMillis();
            long remaining = stockPrice.expireTime - currentTimeMillis;
            if (remaining <= 0) {
                headerBinding.remarkText.setText(R.string.ac_quit_label);
                stopTimer();
            } else {
                if (countdownFormat == null) {
                    StringBuilder builder = new StringBuilder();
                    if (stockPrice.isPrivate == 1) {
                        builder.append("群排队 | ");
                    }
                    if (stockPrice.isAutoCall == 1) {
                        builder.append("自动叫号（" + stockPrice.sameTimeCount + "人) | ");
                    }
                    countdownFormat = builder.append("%s过期").toString();
                }
                headerBinding.remarkText.setText(String.format(countdownFormat, TimeUtils.formatCountdown(remaining)));
            }
        }

        @OnClick
        void onClickAvatar() {
            // Visitors get the owner menu handled by onCommentMenuAction; the owner goes to their
            // own profile.
            if (!isOwner) {
                showAvatarMenu();
            } else {
                if (stockPrice == null) {
                    return;
                }
                AppNavigator.getInstance().gotoIsUserProfile(activity, stockPrice.islandId, stockPrice.uid);
            }
        }

        @OnClick
        void onClickSetting() {
            // Owners open the settings screen with the current record; visitors get the menu
            // handled by onRankMenuAction.
            if (isOwner) {
                AppNavigator.getInstance().gotoAcMarketLineSetting(activity, stockPrice);
            } else {
                showSettingMenu();
            }
        }

        /**
         * Toggles status 2 to 1 and any other status to 2. The local status changes only after the
         * server accepts; then the label is redrawn and the record is posted on EventBus.
         */
        @OnClick
        void onClickStopLine() {
            if (stockPrice == null) {
                ToastUtils2.show("数据有误！");
                return;
            }
            int status = stockPrice.status == 2 ? 1 : 2;
            stockApi.setStockPriceStatus(stockPrice.id, status, new ResultCallback<EmptyDataEntity>() {
                @Override
                public void onError(int errno, String error) {
                }

                @Override
                public void onFinish(EmptyDataEntity entity) {
                    stockPrice.status = status;
                    refreshStatusButton();

                    EventBus.getDefault().post(new StockPriceHolder(stockPrice));
                }
            });
        }

        @OnClick
        void onClickShare() {
            // The menu is built once; onShareMenuAction maps 0 to sharing and 1 to forwarding to a
            // channel.
            if (shareMenu == null) {
                shareMenu = new BottomMenuDialog(activity);
                shareMenu.setItemsArray(getResources().getStringArray(R.array.ac_share_menu));
                shareMenu.setActionListener((action, position) -> onShareMenuAction(action, position));
            }
            shareMenu.showDialog(activity);
        }

        private void onShareMenuAction(String action, int position) {
            if (position == 0) {
                shareStock();
            } else if (position == 1) {
                showForwardDialog();
            }
            shareMenu.dismissDialog();
        }

        private void shareStock() {
            if (stockPrice == null) {
                return;
            }
            // Shares with the first grid image, or null when there are none; the image type is
            // derived from that same value.
            String imageUrl = (imageAdapter.getData().size() > 0) ? imageAdapter.getItem(0) : null;
            ShareHelper.shareStockPriceWithUrl(activity, stockPrice, imageUrl, ShareHelper
                    .getImageType(imageUrl));
        }

        /**
         * The forward content is rebuilt from the current record each time. The channel dialog is
         * created once with that content as its arguments, and later calls only swap in the new
         * content. Choosing a channel just dismisses the dialog.
         */
        private void showForwardDialog() {
            if (stockPrice == null) {
                return;
            }
            ForwardContentVO contentVO = new ForwardContentVO();
            contentVO.relatedType = 3;
            contentVO.content = stockPrice.require;
            contentVO.imageUrl = stockPrice.getRelatedImageUrl();
            contentVO.jumpUrl = DeepLinkRouter.buildTradingUrl(stockPrice.id);
            if (channelDialog == null) {
                Bundle bundle = IslandChannelChooseDialog.createArguments(islandId,
                        getString(R.string.forward_random), "FORWARD_JUMP",
                        contentVO, false, 0L, 0L, false);
                channelDialog = new IslandChannelChooseDialog(AcMarketLineActivity.this, bundle);
                channelDialog.setChannelChooseListener((channel, dialog) -> {
                    dialog.dismiss();
                    return null;
                });
            } else {
                channelDialog.setForwardContent(contentVO);
            }
            channelDialog.show();
        }

        @OnClick
        void onClickThank() {
            showLeaveConfirm();
        }

        @OnClick
        void onClickUpdatePsw() {
            AppNavigator.getInstance().gotoAcMarketLineSetting(activity, stockPrice);
        }

        /**
         * Called after each loadStockData success. Fills the owner info, level and social card,
         * starts the countdown timer unless the entry has expired, rebuilds the image grid, and
         * switches between the owner and visitor layouts. Owners get a new rank adapter and a rank
         * list load; visitors get the action button.
         */
        public void bindHeader() {
            if (stockPrice == null) {
                return;
            }
            final UserSimpleInfoEntity userInfo = stockPrice.userInfo;
            if (userInfo != null) {
                ThumbnailUrlLoader.loadThumb80(userInfo.avatarUrl, headerBinding.avatarImage);
                headerBinding.dateText.setText(StringUtils.nullToEmpty(userInfo.nickName));

                headerBinding.avatarImage.setOnClickListener(view -> onAvatarClicked(userInfo,
                        view));

                String color = stockPrice.getColor();
                headerBinding.dateText.setTextColor(ColorUtils.ColorHelper.parseColorOrRes(color,
                        R.color.theme_text_primary_dark));
            }
            headerBinding.hintText.setText(String.valueOf(stockPrice.countGratitude));
            updateStockLink();

            final int level = stockPrice.level;
            final long updateStat = stockPrice
                    .islandId;
            ViewUtils.setGone(headerBinding.levelView, level <= 0);
            if (level > 0) {
                headerBinding.levelView.bindLevel(updateStat, level, userInfo.uid);
            }

            headerBinding.coverImage.setVisibility(stockPrice.isHasSocialCard() ? View.VISIBLE :
                    View.GONE);
            headerBinding.coverImage.setOnClickListener(view -> onOwnerAvatarClicked(view));

            updateCountdown(false);
            // An expired record still gets its quit label from updateCountdown but does not start
            // the timer.
            if (!stockPrice.isExpired()) {
                startTimer();
            }
            updateAutoCallInfo();

            final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
            headerBinding.contentList.setLayoutManager(gridLayoutManager);
            // A new image adapter replaces the previous one on every bind, and showImagePreview
            // reads imageViews from whichever adapter is current.
            imageAdapter = new CommentImageAdapter();
            headerBinding.contentList.setAdapter(imageAdapter);
            // The guard keeps repeated binds from stacking spacing decorations on the same
            // RecyclerView.
            if (headerBinding.contentList.getItemDecorationCount() == 0) {
                headerBinding.contentList.addItemDecoration(new GridSpacingItemDecoration(3, 8));
            }

            imageAdapter.addChildClickViewIds(R.id.img);
            imageAdapter.setOnItemChildClickListener((adapter, view, position) -> onImageClick(adapter, view, position));
            loadImages();

            headerBinding.badgeImage.setImageResource(isOwner ? R.drawable.ic_live_menu_setting :
                    R.drawable.ic_live_manager_participant);
            headerBinding.submitButton.setVisibility(isOwner ? View.VISIBLE : View.GONE);
            headerBinding.confirmButton.setVisibility(isOwner ? View.VISIBLE : View.GONE);

            refreshStatusButton();

            updateRecentlyIn();

            headerBinding.headerLayout.setVisibility(isOwner ? View.GONE : View.VISIBLE);
            headerBinding.bodyLayout.setVisibility(isOwner ? View.VISIBLE : View.GONE);

            if (isOwner) {
                headerBinding.secondaryList.setLayoutManager(new LinearLayoutManager(activity));
                rankAdapter = new RankAdapter();
                headerBinding.secondaryList.setAdapter(rankAdapter);
                rankAdapter.addChildClickViewIds(R.id.img_avatar, R.id.iv_delay, R.id.iv_remove_rank, R.id
                        .iv_kick_rank, R.id.tv_grateful, R.id.iv_heart);
                // updateStat is the record's islandId captured at bind time; onRankChildClick uses
                // it for social card navigation from a row.
                rankAdapter.setOnItemChildClickListener((adapter, view, position) -> onRankChildClick(updateStat, adapter,
                        view,
                        position));
                loadRankList();
            } else {
                refreshActionButtons();
            }
        }

        private void onImageClick(BaseQuickAdapter adapter, View view, int position) {
            final int id = view.getId();
            if (id == R.id.img) {
                showImagePreview((ImageView) view, imageAdapter.getData(), position);
            }
        }

        /**
         * Row actions for the owner. iv_delay opens the password popup that calls the user,
         * iv_remove_rank confirms removal (status -1), and iv_kick_rank confirms completion
         * (status 4) before the thank dialog.
         */
        private void onRankChildClick(long islandId, BaseQuickAdapter adapter, View view, int position) {
            final int id = view.getId();
            AcStockPriceRankEntity rank = rankAdapter.getItem(position);
            if (id == R.id.img_avatar) {
                AppNavigator.getInstance().gotoIsUserProfile(activity, stockPrice.islandId, rank.uid);
            } else if (id == R.id.iv_delay) {
                rankActions.showSendPswDialog(rank);
            } else if (id == R.id.iv_remove_rank) {
                rankActions.confirmRemove(rank);
            } else if (id == R.id.iv_kick_rank) {
                rankActions.confirmKick(rank);
            } else if (id == R.id.tv_grateful) {
                showLeaveConfirm();
            } else if (id == R.id.iv_heart) {
                if (rank.isHasSocialCard()) {
                    AppNavigator.getInstance().gotoFriendCardDetail(AcMarketLineActivity.this.activity, islandId, rank.socialCardId);
                }
            }
        }

        /**
         * Chooses the visitor's button from expiry and myRank. Expired: quit label and no button.
         * No rank: a join button, enabled only while the entry status is 1. Rank status 1, 2 or 3:
         * cancel, view password or complete trade, each debounced with a value of 2, plus the
         * position when rank is positive. Status 0 or below hides everything.
         */
        void refreshActionButtons() {
            AcStockPriceRankEntity item = stockPrice.myRank;
            updateAutoCallInfo();
            if (stockPrice.isExpired()) {
                headerBinding.valueText.setText(R.string.ac_quit_label);
                headerBinding.cancelButton.setVisibility(View.GONE);
                headerBinding.tagText.setVisibility(View.GONE);
            } else if (item == null) {
                headerBinding.valueText.setText(R.string.ac_new_label);
                headerBinding.cancelButton.setVisibility(View.VISIBLE);
                headerBinding.tagText.setVisibility(View.GONE);
                if (stockPrice.status == 1) {
                    headerBinding.cancelButton.setText("点击排队");
                    headerBinding.cancelButton.setTextColor(ContextCompat.getColor(activity, R.color
                            .white));
                    headerBinding.cancelButton.setEnabled(true);
                    ClickDebouncer.debounce(headerBinding.cancelButton, 2L, (view) -> onLineDirect(view));
                } else {
                    headerBinding.cancelButton.setText("暂停排队");
                    headerBinding.cancelButton.setTextColor(ContextCompat.getColor(activity, R.color
                            .theme_text_secondary_dark));
                    headerBinding.cancelButton.setEnabled(false);
                }
            } else if (item.status > 0) {
                headerBinding.cancelButton.setTextColor(ContextCompat.getColor(activity,
                        R.color.white));
                headerBinding.cancelButton.setEnabled(true);
                if (item.status == 1) {
                    headerBinding.cancelButton.setText("取消排队");
                    ClickDebouncer.debounce(headerBinding.cancelButton, 2L, (view) -> onCancelQueue(view));
                } else if (item.status == 2) {
                    headerBinding.cancelButton.setText("轮到你了，点击查看密码");
                    ClickDebouncer.debounce(headerBinding.cancelButton, 2L, (view) -> onAcceptPsw(view));
                } else if (item.status == 3) {
                    // At status 3 the password is written into valueText before the button
                    // switches to completing the trade.
                    showPassword();
                    headerBinding.cancelButton.setText("完成交易");
                    ClickDebouncer.debounce(headerBinding.cancelButton, 2L, (view) -> onCompleteTrade(view));
                }
                if (item.rank > 0) {
                    headerBinding.tagText.setVisibility(View.VISIBLE);
                    headerBinding.tagText.setText("我排在 " + item.rank);
                }
            } else {
                headerBinding.valueText.setVisibility(View.GONE);
                headerBinding.cancelButton.setVisibility(View.GONE);
                headerBinding.tagText.setVisibility(View.GONE);
            }
        }

        private void onOwnerAvatarClicked(View view) {
            AppNavigator.getInstance().gotoIsUserProfile(activity, stockPrice.islandId, stockPrice.uid);
        }

        private void onAvatarClicked(UserSimpleInfoEntity info, View view) {
            AppNavigator.getInstance().gotoIsUserProfile(activity, stockPrice.islandId, info.uid);
        }
    }

    public class RankAdapter extends BaseQuickAdapter<AcStockPriceRankEntity, BaseViewHolder> {

        public RankAdapter() {
            super(R.layout.view_ac_rank);
        }

        /**
         * Visibility depends on status: tv_hint only at 2 or 3, iv_delay only at 1, iv_remove_rank
         * at 1 or 2, and iv_kick_rank only at 3. For tv_area, times 3 with remark "x" gives
         * "3趟，x", an empty remark gives "3趟", and times 0 shows only the remark.
         */
        @Override
        protected void convert(BaseViewHolder helper, AcStockPriceRankEntity item) {
            helper.setGone(R.id.iv_heart, !item.isHasSocialCard());
            ThumbnailUrlLoader.loadThumb80(item.avatarUrl, (ImageView) helper.getView(R.id.img_avatar));
            helper.setText(R.id.tv_user_name, StringUtils.nullToEmpty(item.nickName))
                    .setText(R.id.tv_nickname, getString(R.string.ac_ingame_title,
                            StringUtils.nullToEmpty(item.gameNickName)))
                    .setText(R.id.tv_grateful, String.valueOf(item.countGratitude));

            String color = item.color;
            helper.setTextColor(R.id.tv_user_name, ColorUtils.ColorHelper.parseColorOrRes(color,
                    R.color.theme_text_primary_dark));

            final int level = item.level;
            final IslandLevelView levelView = helper.getView(R.id.iv_level);
            ViewUtils.setGone(levelView, level <= 0);
            if (level > 0) {
                levelView.bindLevel(stockPrice.islandId, level, item.uid);
            }

            String remark = StringUtils.nullToEmpty(item.remark);
            helper.setText(R.id.tv_area, item.times > 0 ? item.times + "趟" + (remark.length() > 0 ? "，" : "") + remark : remark);

            String mark = TimeUtils.formatLastUpdate(item.lastUpdateTime);
            // The last-update text gets a suffix for status 1, 2 or 3; any other status leaves it
            // bare.
            switch (item.status) {
                case 3:
                    mark += "上岛";
                    break;
                case 2:
                    mark += "被叫号";
                    break;
                case 1:
                    mark += "加入排队";
                    break;
            }
            helper.setText(R.id.tv_timestamp, mark);

            helper.setGone(R.id.tv_hint, item.status != 2 && item.status != 3)
                    .setGone(R.id.iv_delay, item.status != 1);
            helper.setGone(R.id.iv_remove_rank, item.status != 1 && item
                            .status != 2)
                    .setGone(R.id.iv_kick_rank, item.status != 3);

            // tv_hint is visible only at 2 or 3, so the second text applies to status 3.
            String hint = item.status == 2 ? "叫号中，等待对方响应" : "对方已响应，准备上岛";
            helper.setText(R.id.tv_hint, hint);
        }

    }

    public class CommentImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * Keys run 0, 1, 2 and so on, in the order views are first bound. indexOfValue stops a
         * rebound view from being added twice.
         */
        public SparseArray<ImageView> imageViews = new SparseArray<>();

        public CommentImageAdapter() {
            super(R.layout.view_grid_image, imageUrls);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

            ImageView imageView = (ImageView) helper.getView(R.id.img);
            if (StringUtils.isNotEmpty(item)) {
                ThumbnailUrlLoader.loadSafe(item, imageView);
                if (imageViews.indexOfValue(imageView) < 0) {
                    imageViews.put(imageViews.size(), imageView);
                }
            }
        }

    }

    /**
     * Initial data list handed to each new CommentImageAdapter.
     */
    public List<String> imageUrls = new ArrayList<>();

    /**
     * Owner operations on queue rows. Each server call passes a rank status code (-1 to remove, 2
     * for called, 4 for completed) and then adjusts the local list.
     */
    class RankActions {

        private SendPswDialog pswDialog;

        /**
         * Confirming leads to confirmTrade, which marks the row with status 4.
         */
        void confirmKick(AcStockPriceRankEntity rank) {
            SimpleDialogUtils.showDefaultConfirmDialog(activity, getString(R.string.dialog_accept_line_title), dialog -> onConfirmKick(rank, dialog));
        }

        /**
         * On success the row is removed, and the thank dialog opens with that rank's uid as both
         * the visitor id and the uid.
         */
        void confirmTrade(final AcStockPriceRankEntity rank) {
            stockApi.setStockPriceRankStatus(stockPriceId, 4, rank.id, rank.password, new ResultCallback<EmptyDataEntity>() {

                @Override
                public void onError(int errno, String error) {
                    ToastUtils2.show(error);
                }

                @Override
                public void onFinish(EmptyDataEntity entity) {
                    ToastUtils2.show(R.string.ac_send_psw_complete);
                    refreshRankList(rank);
                    showThankDialog(rank.uid, rank.uid);
                }
            });
        }

        void confirmRemove(AcStockPriceRankEntity rank) {
            SimpleDialogUtils.showConfirmDialog(activity, getString(R.string.dialog_remove_delete), activity.getString(R.string.dialog_ac_button_no), activity.getString(R
                    .string.dialog_ac_button_yes), dialog -> onConfirmRemove(rank, dialog), dialog -> onCancelDialog(dialog));
        }

        /**
         * Resends every current setting together with the new password, so only the password
         * changes. On success the rank is marked as called with that password.
         */
        void updatePassword(final AcStockPriceRankEntity rank, final String password) {
            AcStockPriceUpdateParams params = new AcStockPriceUpdateParams();
            params.require = stockPrice.require;
            params.isAutoCall = stockPrice.isAutoCall;
            params.autoComplete = stockPrice.autoComplete;
            params.sameTimeCount = stockPrice.sameTimeCount;
            params.expireTime = stockPrice.expireTime;
            params.imageUrls = stockPrice.imageUrls;
            params.autoCompleteTime = stockPrice.autoCompleteTime;

            params.stockPriceId = stockPriceId;
            params.password = password;
            stockApi.updateStockPrice(params, new ResultCallback<EmptyDataEntity>() {
                @Override
                public void onError(int errno, String error) {
                    ToastUtils2.show(error);
                }

                @Override
                public void onFinish(EmptyDataEntity entity) {
                    markCalled(rank, password);
                }
            });
        }

        /**
         * One popup is reused for all rows; show sets the target rank.
         */
        void showSendPswDialog(AcStockPriceRankEntity rank) {
            if (pswDialog == null) {
                pswDialog = new SendPswDialog(activity);
            }
            pswDialog.show(activity, rank);
        }

        void removeFromQueue(final AcStockPriceRankEntity rank) {
            stockApi.setStockPriceRankStatus(stockPriceId, -1, rank.id, rank.password, new ResultCallback<EmptyDataEntity>() {
                @Override
                public void onError(int errno, String error) {
                    ToastUtils2.show(error);
                }

                @Override
                public void onFinish(EmptyDataEntity entity) {
                    ToastUtils2.show(R.string.ac_cuoren_label_success);
                    refreshRankList(rank);
                }
            });
        }

        /**
         * Removes the row locally instead of reloading the list, then refreshes the title count.
         */
        private void refreshRankList(AcStockPriceRankEntity rank) {
            headerHolder.rankAdapter.remove(rank);
            headerHolder.updateRankCount();
        }

        /**
         * Only the rank's local status is set to 2 and the list redrawn; the record itself is not
         * re-fetched.
         */
        private void markCalled(final AcStockPriceRankEntity rank, final String psw) {
            stockApi.setStockPriceRankStatus(stockPriceId, 2, rank.id, psw, new ResultCallback<EmptyDataEntity>() {

                @Override
                public void onError(int errno, String error) {
                    ToastUtils2.show(error);
                }

                @Override
                public void onFinish(EmptyDataEntity entity) {
                    ToastUtils2.show(R.string.ac_call_success);
                    rank.status = 2;
                    headerHolder.rankAdapter.notifyDataSetChanged();
                }
            });
        }

        private Unit onConfirmKick(AcStockPriceRankEntity rank, MaterialDialog dialog) {
            confirmTrade(rank);
            return Unit.INSTANCE;
        }

        private Unit onConfirmRemove(AcStockPriceRankEntity rank, MaterialDialog dialog) {
            removeFromQueue(rank);
            return Unit.INSTANCE;
        }

        private static Unit onCancelDialog(MaterialDialog dialog) {
            dialog.dismiss();
            return Unit.INSTANCE;
        }
    }

    /**
     * The visitor's own queue steps, each acting on stockPrice.myRank. quitLine sends -2, markDone
     * sends 3, acceptLine sends 4, and joinLine creates the rank. quitLine, markDone and
     * acceptLine return without a request when there is no rank.
     */
    class LineActions {

        private NewLineDialog newLineDialog;

        void confirmQuit() {

            SimpleDialogUtils.showDefaultConfirmDialog(activity, getString(R.string.dialog_cancel_line), dialog -> onConfirmQuit(dialog));
        }

        /**
         * On success the rank is cleared both here and in ConversationManager, and the action
         * button is redrawn.
         */
        void quitLine() {
            AcStockPriceRankEntity currentRank = stockPrice.myRank;
            if (currentRank == null) {
                return;
            }
            stockApi.setStockPriceRankStatus(stockPriceId, -2, currentRank.id,
                    currentRank.password, new ResultCallback<EmptyDataEntity>() {
                        @Override
                        public void onError(int errno, String error) {
                            ToastUtils2.show(error);
                        }

                        @Override
                        public void onFinish(EmptyDataEntity entity) {
                            stockPrice.myRank = null;
                            headerHolder.refreshActionButtons();
                            headerHolder.showPassword();

                            ConversationManager.getInstance().setStockPriceRank(null);
                        }
                    });
        }

        void confirmDone() {
            SimpleDialogUtils.showDefaultConfirmDialog(activity, getString(R.string.dialog_accept_line), dialog -> onConfirmDone(dialog));
        }

        /**
         * Stores the current time under the MMKV key that updateAutoCallInfo and updatePswHint
         * read. The elapsed time since the password was viewed therefore survives reopening the
         * screen.
         */
        void markDone() {
            AcStockPriceRankEntity currentRank = stockPrice.myRank;
            if (currentRank == null) {
                return;
            }
            stockApi.setStockPriceRankStatus(stockPriceId, 3, currentRank.id,
                    currentRank.password, new ResultCallback<EmptyDataEntity>() {
                        @Override
                        public void onError(int errno, String error) {
                            ToastUtils2.show(error);
                        }

                        @Override
                        public void onFinish(EmptyDataEntity entity) {
                            MmkvStore.putLong(CacheKeys.pswTimeKey(islandId, stockPriceId),
                                    System.currentTimeMillis());

                            stockPrice.myRank.status = 3;
                            headerHolder.refreshActionButtons();
                            headerHolder.showPassword();
                        }
                    });
        }

        void confirmSkip() {
            SimpleDialogUtils.showConfirmDialog(activity, getString(R.string.dialog_accept_line_title), activity.getString(R
                    .string.dialog_ac_button_no), activity.getString(R.string.dialog_ac_button_yes), dialog -> onConfirmAccept(dialog), dialog -> onCancelDialog(dialog));
        }

        /**
         * The rank is read again before it is cleared, because the thank dialog needs its uid as
         * the visitor id together with the owner's uid.
         */
        void acceptLine() {
            AcStockPriceRankEntity currentRank = stockPrice.myRank;
            if (currentRank == null) {
                return;
            }
            stockApi.setStockPriceRankStatus(stockPriceId, 4, currentRank.id,
                    currentRank.password, new ResultCallback<EmptyDataEntity>() {
                        @Override
                        public void onError(int errno, String error) {
                            ToastUtils2.show(error);
                        }

                        @Override
                        public void onFinish(EmptyDataEntity entity) {
                            AcStockPriceRankEntity currentUser = stockPrice.myRank;
                            showThankDialog(currentUser.uid, stockPrice.uid);
                            stockPrice.myRank = null;
                            headerHolder.refreshActionButtons();

                            ConversationManager.getInstance().setStockPriceRank(null);
                        }
                    });
        }

        private Unit onConfirmQuit(MaterialDialog dialog) {
            quitLine();
            return Unit.INSTANCE;
        }

        private Unit onConfirmDone(MaterialDialog dialog) {
            markDone();
            return Unit.INSTANCE;
        }

        private Unit onConfirmAccept(MaterialDialog dialog) {
            acceptLine();
            return Unit.INSTANCE;
        }

        private static Unit onCancelDialog(MaterialDialog dialog) {
            dialog.dismiss();
            return Unit.INSTANCE;
        }

        /**
         * gameId, gameName and participants come from NewLineDialog. The new rank becomes myRank
         * and is also handed to ConversationManager.
         */
        void joinLine(String gameId, String gameName, int participants) {
            stockApi.createStockPriceRank(stockPriceId, gameId, gameName, participants, new ResultCallback<AcStockResultEntity>() {
                @Override
                public void onError(int errno, String error) {
                    ToastUtils2.show(error);
                }

                @Override
                public void onFinish(AcStockResultEntity entity) {
                    if (entity == null || entity.stockPriceRank == null) {
                        return;
                    }
                    ToastUtils2.show(R.string.ac_join_success);

                    stockPrice.myRank = entity.stockPriceRank;
                    headerHolder.refreshActionButtons();

                    ConversationManager.getInstance().setStockPriceRank(stockPrice.myRank);
                }
            });
        }

        /**
         * Requires login; the popup is created on first use.
         */
        void showNewLineDialog() {
            if (redirectIfNotLogin()) {
                return;
            }
            if (newLineDialog == null) {
                newLineDialog = new NewLineDialog(activity);
            }
            newLineDialog.show(activity);
        }
    }

    /**
     * Full-screen popup the owner uses to send a password to one rank.
     */
    class SendPswDialog {

        private FormBinding2 binding;
        private View rootView;
        private CompatPopupWindow popupWindow;

        private AcStockPriceRankEntity rank;

        public SendPswDialog(Activity activity) {
            binding = FormBinding2.inflate(LayoutInflater.from(activity));
            rootView = binding.getRoot();
            ButterKnife.bind(this, rootView);

            popupWindow = new CompatPopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setTouchMode(2);
        }

        /**
         * Fills in the target rank's game nickname and the entry's current password. With a null
         * rank, the fields keep their previous text.
         */
        private void show(Activity activity, AcStockPriceRankEntity rank) {
            this.rank = rank;
            if (rank != null) {
                binding.message.setText("游戏昵称：" + StringUtils.nullToEmpty(this.rank.gameNickName));
                binding.editText.setText(StringUtils.nullToEmpty(stockPrice.password));
            }
            popupWindow.showAtLocation(AppUtils.getContentView(activity), Gravity.BOTTOM, 0, 0);
        }

        @OnClick
        void doClose() {
            popupWindow.dismiss();
        }

        /**
         * An empty password is rejected with a toast. Otherwise updatePassword runs and the popup
         * closes without waiting for the reply.
         */
        @OnClick
        void onClickConfirm() {
            String password = binding.editText.getText().toString();
            if (StringUtils.isEmpty(password)) {
                ToastUtils2.show(R.string.ac_send_psw_cannot_null);
                return;
            }
            rankActions.updatePassword(rank, password);
            doClose();
        }

    }

    /**
     * Join popup that asks for a game name, an optional game id and, when the entry requires it, a
     * participant count.
     */
    class NewLineDialog {

        private NumberInputBinding binding;
        private View rootView;
        private CompatPopupWindow popupWindow;

        public NewLineDialog(Activity activity) {
            binding = NumberInputBinding.inflate(LayoutInflater.from(activity));
            rootView = binding.getRoot();
            ButterKnife.bind(this, rootView);

            popupWindow = new CompatPopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setTouchMode(2);

            binding.llLiveTitle.setMin(0);
            binding.llLiveTitle.setValue(0);
        }

        /**
         * Restores the last game name from prefs, resets the count to 0 and clears the id field.
         * The count section shows only when needCheckCountForParticipant is true.
         */
        private void show(Activity activity) {
            String hint = PrefsStore.getString2("ac_game_name", "");
            binding.firstInput.setText(hint);
            binding.contentFrame.setVisibility(stockPrice.needCheckCountForParticipant() ? View
                    .VISIBLE : View.GONE);
            binding.llLiveTitle.setValue(0);
            binding.secondInput.setText("");
            popupWindow.showAtLocation(AppUtils.getContentView(activity), Gravity.BOTTOM, 0, 0);
        }

        /**
         * The typed name is saved even when the popup is just closed.
         */
        @OnClick
        void doClose() {
            PrefsStore.putString2("ac_game_name",
                    binding.firstInput.getText().toString());
            popupWindow.dismiss();
        }

        /**
         * For example, with a name filled in, a count of 0 and an entry that requires a count, a
         * toast shows and the popup stays open. With a count of 2, joinLine runs with the id text
         * (possibly empty), the name and 2, and the popup closes.
         */
        @OnClick
        void onClickConfirm() {
            final String name = binding.firstInput.getText().toString();
            if (StringUtils.isEmpty(name)) {
                ToastUtils2.show(R.string.ac_game_input_hint);
                return;
            }
            PrefsStore.putString2("ac_game_name", name);
            int count = binding.llLiveTitle.getValue();
            if (count <= 0 && stockPrice.needCheckCountForParticipant()) {
                ToastUtils2.show(R.string.ac_count_hint);
                return;
            }
            String gameId = binding.secondInput.getText().toString();
            lineActions.joinLine(gameId, name, count);
            doClose();
        }

    }
}

/*
 * Shows the seven conditions an island must meet before it can apply for public listing, marks
 * which ones are met, and lets the user apply or close the listing. onCreate reads the island
 * entity or id from the intent, fills the list with the steps, and loadIsland fetches the island.
 * refreshUi then recomputes steps 0 to 5 from the entity, while loadActivityStat and
 * loadConventionRead fill steps 6 and 4 when their results arrive. All of these fold their results
 * into the shared allStepsDone flag, which recheckStepsDone rebuilds before an apply request.
 * Apply and close change the entity's open and rank flags, redraw, and post an IslandUpdateEvent,
 * which onEvent also takes in to redraw.
 */
package com.seldetia.app.island.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.island.IsConventionReadEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.entity.island.IslandStatEntity;
import com.seldetia.app.logic.AppConfigLogic;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.IslandActivity;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.analytics.AnalyticsFacade;
import app.ui.binding.DetailPageBinding;
import app.island.state.IslandUpdateEvent;
import app.nav.AppNavigator;
import app.prefs.MmkvStore;
import stream.ListStream;
import toast.ToastUtils2;
import ui.ViewUtils;

/**
 * 群助手申请公开群入口
 */
public class IsDiscoverApplyActivity extends IslandActivity {

    /**
     * 群ID
     */
    private long islandId2;
    /**
     * 群信息
     */
    private IslandEntity island;
    /**
     * 是否已开启rank
     */
    private boolean exploreRankEnabled = false;
    /**
     * 申请步骤
     */
    private List<ApplyItem> steps;
    /**
     * 是否达到申请条件标准
     */
    private boolean allStepsDone = true;
    /**
     * 为 true 时成员数与活跃天数两项直接视为达标
     */
    private boolean hasVipPrivilege = false;

    /**
     * 界面
     */
    private DetailPageBinding binding;
    /**
     * Created in initView, so it exists only after onCreate has run; every callback here reaches
     * rows through it by position.
     */
    private ApplyAdapter adapter;

    public IsDiscoverApplyActivity() {
        // Steps are built in the constructor so initView can pass them to the adapter before any
        // island data arrives; each starts with done == null.
        steps = buildSteps();
    }

    /**
     * Fetches whether the convention has been read for island.id, so island must already be set;
     * loadIsland calls this only after it assigns the entity.
     */
    private void loadConventionRead() {
        islandLogic.getConventionRead(island.id, new ResultCallback<IsConventionReadEntity>() {
            @Override
            public void onFinish(IsConventionReadEntity resultData) {
                // Position 4 is the convention step in the order set by buildSteps.
                ApplyItem item = adapter.getItem(4); // 公约阅读
                item.done = resultData.isRead();
                adapter.notifyItemChanged(4);

                // Folding with && can only clear the flag, never set it, so a step that failed
                // earlier in refreshUi stays counted as failed.
                allStepsDone = allStepsDone && item.isDone();
            }

            // Errors are ignored, so step 4 keeps its previous done value; if that is still null,
            // checkAllDone does not count it as failing.
            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Recomputes every step that can be judged from the island entity and redraws the list and tip
     * text; loadIsland, apply, close and onEvent all call it.
     */
    private void refreshUi() {

        // With no entity, exploreRankEnabled keeps its earlier value.
        if (null != island) {
            exploreRankEnabled = island.hasExploreRank();
        }
        // The author and date views are shown the opposite way round, so exactly one of them is
        // visible.
        ViewUtils.setVisible(binding.author, exploreRankEnabled);
        ViewUtils.setVisible(binding.date, !exploreRankEnabled);


        // Reset to true first, so a step that failed before but now passes stops blocking the
        // apply.
        allStepsDone = true;
        // Visits every step with its index; indexes 4 and 6 keep their current done values because
        // updateStepState has no rule for them.
        ListStream.of(steps)
                .forEachIndexed((index, apply) -> updateStepState(index, apply));

        adapter.notifyDataSetChanged();

        // The tip text depends only on whether the rank is enabled.
        binding.content.setTextHtml(getString(exploreRankEnabled ? R.string.is_tips_apply_supplement : R.string.is_tips_apply_suggestion));
    }

    /**
     * Fetches the active-day count and updates the last row, which is the active-days step.
     */
    private void loadActivityStat() {
        islandLogic.getIslandStatActiveDays(island.id, new ResultCallback<IslandStatEntity>() {
            @Override
            public void onFinish(IslandStatEntity resultData) {

                // Negative counts are clamped, e.g. -2 becomes 0, so the description never shows a
                // negative day count.
                int activityDay = Math.max(0, resultData.activityDays);

                // steps.size() - 1 is 6, the active-days step.
                ApplyItem item = adapter.getItem(steps.size() - 1);
                item.description = getString(R.string.is_tips_island_stat_active_days, activityDay);
                // For example, 2 days gives false and 3 days gives true; with hasVipPrivilege set
                // the step passes at any count.
                item.done = hasVipPrivilege || activityDay >= 3;
                adapter.notifyItemChanged(steps.size() - 1);

                allStepsDone = allStepsDone && item.isDone();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Rebuilds allStepsDone from the done values already in the list, without any new request; a
     * step whose done is still null does not block it.
     */
    private void recheckStepsDone() {
        allStepsDone = true;
        ListStream.of(steps)
                .forEachIndexed((index, entity) -> checkAllDone(index, entity));
    }

    /**
     * This order sets the positions used by updateStepState, onStepClick and every
     * adapter.getItem(index) call: 0 guide, 1 avatar and cover, 2 description, 3 theme, 4 convention, 5
     * members, 6 active days.
     */
    private List<ApplyItem> buildSteps() {
        List<ApplyItem> steps = new ArrayList<>();
        steps.add(ApplyItem.create("阅读《超级群成长指南》", "请仔细阅读，这是一个好的开始", "去阅读", R.drawable.ic_apply_step_read));
        steps.add(ApplyItem.create("上传群头像、群封面", "与主题相关的头像更能吸引新人加入", "去填写", R.drawable.ic_apply_step_avatar));
        steps.add(ApplyItem.create("填写群介绍", "精简且有趣的介绍会更加吸引目标", "去填写", R.drawable.ic_apply_step_intro));
        steps.add(ApplyItem.create("选择群主题", "有明确的主题，才能更好的吸引同类", "去填写", R.drawable.ic_apply_step_topic));
        steps.add(ApplyItem.create("阅读并同意《Harbor公开群公约》", "完善社群规则，承担管理责任", "去同意", R.drawable.ic_apply_step_read));
        steps.add(ApplyItem.create("群成员达到50人", "邀请Harbor好友，其他社交平台的同好加入", "去邀请", R.drawable.ic_apply_step_invite));
        // The description text set here is replaced by loadActivityStat with the fetched day
        // count.
        steps.add(ApplyItem.create("最近3天发言/语音人数连续达到10人", "达标0天", "去邀请", R.drawable.ic_apply_step_invite));
        return steps;
    }

    /**
     * Records on the server that the convention was agreed to; only on success is step 4 marked
     * done. Errors leave the row unchanged.
     */
    private void signAgreement() {
        islandLogic.recordConvention(island.id, new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity emptyData) {
                ApplyItem item = adapter.getItem(4); // 公约阅读
                item.done = Boolean.TRUE;
                adapter.notifyItemChanged(4);

                allStepsDone = allStepsDone && item.isDone();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Left empty, so this screen sets no task description of its own.
     */
    @Override
    protected void updateTaskDescription() {
    }

    /**
     * Uses light status-bar text and pads the toolbar below the status bar.
     */
    @Override
    protected void applyImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(getToolbar())
                .statusBarDarkFont(false)
                .init();
    }

    private void initView() {

        if (getToolbar() != null) {
            getToolbar().setCircuitImageViewColor(com.seldetia.app.data.R.color.white_trans_ten);
            getToolbar().reset();
            getToolbar().setNavigationIcon(R.drawable.ic_isd_nav_back);
            getToolbar().setBackgroundColor(Color.parseColor("#1A1C25"));
            // The toolbar background starts fully transparent and fades in as the page scrolls.
            getToolbar().getBackground().setAlpha(0);
            binding.scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    // The fade finishes after scrolling half the toolbar's height.
                    int fixedScrollY = getToolbar().getHeight() / 2;

                    // For example, with a 112px toolbar the threshold is 56; scrollY 28 gives
                    // 28*255/56 = 127, and any scrollY from 56 up gives 255.
                    int alpha = scrollY >= fixedScrollY ? 255 : scrollY * 255 / fixedScrollY;
                    // alpha 范围：0 ~ 255

                    getToolbar().getBackground().setAlpha(alpha);
                }
            });
        }

        binding.list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ApplyAdapter();
        binding.list.setAdapter(adapter);
        // Without an item animator, the notifyItemChanged calls redraw rows without the default
        // change animation.
        binding.list.setItemAnimator(null);

        adapter.setOnItemClickListener((adapter1, view, position) -> onStepClick(adapter1, view, position));

        // All done values are null at this point, so every row shows its action button until
        // loadIsland returns.
        adapter.addData(steps);
    }

    /**
     * Derives one step's done value from the island entity, which must be non-null. Step 0 counts
     * as done once the rank is enabled, and otherwise uses a flag stored per islandId2 when the
     * guide is read. Step 3 treats a negative type as no theme chosen.
     */
    private void updateStepState(int index, ApplyItem apply) {
        if (index == 0) {
            // 阅读群成长指南
            if (island.hasExploreRank()) {
                apply.done = Boolean.TRUE;
            } else {
                apply.done = MmkvStore.getBoolean(String.format("is_first_read_island_guide_url_%d", islandId2), false);
            }
        } else if (index == 1) {
            // 上传群头像、群封面
            apply.done = StringUtils.isNotEmpty(island.coverUrl) && StringUtils.isNotEmpty(island.bannerUrl);
        } else if (index == 2) {
            // 填写群介绍
            apply.done = StringUtils.isNotEmpty(island.getDescription());
        } else if (index == 3) {
            // 选择群主题
            apply.done = island.type < 0 ? false : true;
        } else if (index == 4) {
            // 阅读并同意《公开群公约》
        } else if (index == 5) {
            // 群成员达到50人
            apply.done = hasVipPrivilege || island.countMember >= 50;
        }
        // Only an explicit false clears the flag; null means the step has not been judged yet and
        // does not block the apply.
        if (apply.done != null && !apply.isDone()) {
            allStepsDone = false;
        }
    }

    /**
     * Same failure rule as updateStepState, applied without recomputing anything; the index is not
     * used.
     */
    private void checkAllDone(int index, ApplyItem apply) {
        if (apply.done != null && !apply.isDone()) {
            allStepsDone = false;
        }
    }

    /**
     * Routes a row tap by its position in the buildSteps order.
     */
    private void onStepClick(BaseQuickAdapter adapter, View view, int position) {
        ApplyItem step = this.adapter.getItem(position);
        // Both the members step and the active-days step open the invite screen.
        if (position == 5 || position == 6) {
            // 去邀请
            AppNavigator.getInstance().gotoIsIslandInvite(activity, island.id);
        } else if (position == 4) {
            // 阅读并同意《公开群公约》
            if (!step.isDone()) {
                // 阅读公约
                AppNavigator.getInstance().gotoWebPageForResult(activity, getString(R.string.is_title_doc_island_agreement),
                        "https://static.island.example/static_vue/animal_cross-island-owner-agreement.html", 1);
            } else {
                // Once the convention is agreed, it opens for reading only, with no result
                // expected back.
                AppNavigator.getInstance().gotoWebPageByUrl(activity, getString(R.string.is_title_doc_island_agreement),
                        "https://static.island.example/static_vue/animal_cross-island-owner-agreement.html");
            }
        } else if (position == 1 || position == 2 || position == 3) {
            // 去修改群资料
            AppNavigator.getInstance().gotoIsIslandEdit(activity, island.id, island);
        } else if (position == 0) {
            // 阅读群成长指南
            AppNavigator.getInstance().gotoWebPageForResult(activity,
                    getString(R.string.is_title_island_guide),
                    "https://static.island.example/static_vue/animal_cross-growth-guide.html", 2);
            // Only the guide row sends this analytics event.
            AnalyticsFacade.trackEvent(activity, "group_helper_click");
        }
    }

    /**
     * Reloads the island from the server; an id taken from an intent entity replaces the separate
     * id extra.
     */
    private void loadIsland() {

        if (island != null) {
            islandId2 = island.id;
        }
        islandLogic.getIslandInfo(islandId2, new ResultCallback<IslandResultEntity>() {
            @Override
            public void onFinish(IslandResultEntity resultEntity) {
                // The loading dialog shown in onCreate is dismissed on both success and error.
                dismissLoadingDialog();
                if (null != resultEntity && null != resultEntity.island) {
                    island = resultEntity.island;

                    // refreshUi runs before the two asynchronous loads, so their results fold into
                    // a freshly reset allStepsDone rather than a stale one.
                    refreshUi();

                    // 加载活跃统计与公约阅读状态
                    loadActivityStat();
                    loadConventionRead();
                } else {
                    // A response with no island leaves the steps as they were and shows a toast.
                    ToastUtils2.show("岛数据不存在！");
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                dismissLoadingDialog();
                ToastUtils2.show(errorMsg);
            }
        });
    }

    /**
     * Opens one fixed user profile page.
     */
    @OnClick
    void onClickTip() {
        AppNavigator.getInstance().gotoIsUserProfile(activity, 0L, 1757521L);
    }

    @OnClick
    void onClickApply() {
        // allStepsDone is rebuilt here because the asynchronous callbacks only ever clear it and
        // never restore it.
        recheckStepsDone();
        if (!allStepsDone) {
            ToastUtils2.show(R.string.is_tips_condition_not_fulfilled);
            return;
        }

        // The step check above runs first, so an unmet step shows the condition toast even when no
        // island is loaded.
        if (island == null) {
            return;
        }

        // 申请公开
        islandLogic.f0(island.id, new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity emptyData) {
                ToastUtils2.show(R.string.is_tips_apply_success);

                // The local entity is changed to match the server, so refreshUi switches to the
                // rank-enabled layout without a new fetch.
                island.setOpen(true);
                island.setExploreRank(true);

                refreshUi();

                // Other screens get the changed entity; this screen's onEvent matches it by id and
                // redraws again.
                EventBus.getDefault().post(new IslandUpdateEvent(island));
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils2.show(errorMsg);
            }
        });
    }

    @OnClick
    void onClickClose() {

        // Closing is possible only while the rank is enabled; otherwise the tap does nothing.
        if (!exploreRankEnabled) return;

        if (island == null) {
            return;
        }

        islandLogic.n0(island.id, new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity emptyData) {
                ToastUtils2.show(R.string.is_tips_close_success);

                island.setOpen(false);
                island.setExploreRank(false);

                refreshUi();

                EventBus.getDefault().post(new IslandUpdateEvent(island));
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils2.show(errorMsg);
            }
        });
    }

    /**
     * The binding has to be inflated before initView uses its views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DetailPageBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        island = (IslandEntity) getIntent().getSerializableExtra("is_island");
        islandId2 = getIntent().getLongExtra("is_island_id", 0L);

        // In debug mode, the members and active-days steps always count as met.
        hasVipPrivilege = AppConfigLogic.debugMode;

        initView();

        // With neither an id nor an entity there is nothing to load, so the screen closes before
        // showing the loading dialog.
        if (islandId2 == 0 && island == null) {
            finish();
            return;
        }
        showLoadingDialog();
        loadIsland();

        AnalyticsFacade.trackEvent(activity, "group_helper_show");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Handles results from the web pages. The url sent back decides whether the convention is
     * signed or the guide is marked as read.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2016 && resultCode == RESULT_OK) {
            String url = data != null ? data.getStringExtra("url") : null;

            // Compared by exact string, so any other url falls through with no effect.
            if ("https://static.island.example/static_vue/animal_cross-island-owner-agreement.html".equals(url)) {
                // 签《公开群公约》

                signAgreement();
            } else if ("https://static.island.example/static_vue/animal_cross-growth-guide.html".equals(url)) {
                // 读《成长指南》

                MmkvStore.putBoolean(String.format("is_first_read_island_guide_url_%d", islandId2), true);

                // Stores the flag first so that updateStepState's step 0 rule reads it as true on
                // later refreshes, then marks the row done at once.
                ApplyItem item = adapter.getItem(0); // 成长指南
                item.done = Boolean.TRUE;
                adapter.notifyItemChanged(0);

                allStepsDone = allStepsDone && item.isDone();
            }
        }
    }

    /**
     * A met step shows the done background with no text; an unmet one shows its action label.
     */
    private void setStepButton(TextView stateView, boolean done, String buttonText) {
        stateView.setBackgroundResource(done ? R.drawable.bg_apply_step_done : R.drawable.bg_apply_step_button);
        stateView.setText(done ? "" : buttonText);
    }

    /**
     * Runs on the main thread. It replaces the entity only when the ids match, and it reads
     * island.id, so the entity must already be loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IslandUpdateEvent event) {
        IslandEntity updatedIsland = event.island;
        if (null != updatedIsland && updatedIsland.id == island.id) {
            this.island = updatedIsland;
            refreshUi();
        }
    }

    /**
     * One row of the list. done has three states: null means not judged yet, and TRUE or FALSE is
     * the result.
     */
    static class ApplyItem implements com.chad.library.adapter.base.entity.MultiItemEntity {
        String title;
        String buttonText;
        String description;
        /**
         * Type 1 is a step row and type 2 is a header row; buildSteps creates only type 1.
         */
        int type = 1;
        // 是否完成
        Boolean done = null;

        public static ApplyItem create(String title, String description, String buttonText, int iconId) {
            ApplyItem item = new ApplyItem();
            item.title = title;
            item.buttonText = buttonText;
            item.description = description;
            return item;
        }

        /**
         * A step not yet judged shows as not done.
         */
        public boolean isDone() {
            return done == null ? false : done;
        }

        @Override
        public int getItemType() {
            return type;
        }
    }

    /**
     * Maps type 1 to the step layout and type 2 to the header layout.
     */
    class ApplyAdapter extends BaseMultiItemQuickAdapter<ApplyItem, BaseViewHolder> {

        public ApplyAdapter() {
            addItemType(1, R.layout.is_item_discover_apply);
            addItemType(2, R.layout.is_item_discover_apply_head);
        }

        @Override
        protected void convert(BaseViewHolder helper, ApplyItem item) {
            helper.setText(com.seldetia.app.data.R.id.tv_title, item.title)
                    .setText(R.id.tv_desc, item.description);
            // Only step rows get the action button and the done or undone title colours; header
            // rows show buttonText in the state view.
            if (item.type == 1) {
                setStepButton((TextView) helper.getView(R.id.state), item.isDone(), item.buttonText);

                TintTextView title = helper.getView(com.seldetia.app.data.R.id.tv_title);
                TintTextView desc = helper.getView(R.id.tv_desc);
                if (item.isDone()) {
                    title.setTextColorById(com.seldetia.app.data.R.color.become_public_island_done);
                    desc.setTextColorById(com.seldetia.app.data.R.color.become_public_island_done);
                } else {
                    title.setTextColorById(com.seldetia.app.data.R.color.become_public_island_title);
                    desc.setTextColorById(com.seldetia.app.data.R.color.become_public_island_sub_title);
                }
            } else {
                helper.setText(R.id.state, item.buttonText);
            }
        }
    }
}

/*
 * Shows one user's Switch game profile: a header card with game count, hours, total value and a
 * tier icon, above a paged two-column grid of that user's games. onCreate reads the uid and builds
 * the views, then loadAchievement fetches the career and chains into fetchGameList for the first
 * page. Later pages come through loadGamePage(false) from load-more. The career field is shared
 * with the holders and with the show/hide card callbacks, which flip career.display and post a
 * GameUpdateEvent. When an event carrying a game arrives, reloadAchievement fetches the career
 * again and restarts paging from the first page.
 */
package com.seldetia.app.island.ui.activity.game;

import app.island.config.IslandConstants;
import app.island.state.GameUpdateEvent;
import app.nav.AppNavigator;
import app.ui.binding.FrameLayoutBinding;
import app.ui.binding.HtmlContentBinding;
import app.ui.binding.ItemIslandInfoBinding;
import app.ui.binding.UserInfoBinding;
import app.analytics.AnalyticsFacade;
import image.ImageLoader;
import com.chad.library.adapter.base.module.LoadMoreModule;
import toast.ToastUtils2;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.IsSwitchAchievementEntity;
import com.seldetia.app.data.entity.island.IsSwitchGameCareerEntity;
import com.seldetia.app.data.entity.island.IslandGameEntity;
import com.seldetia.app.island.logic.IslandGameLogic;
import com.seldetia.app.island.util.GameTagIconHelper;
import com.seldetia.app.island.util.GridSpacingItemDecoration;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.ToolbarActivity;
import com.seldetia.app.ui.dialog.BottomMenuDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Package-visible fields career, shownGameCount, achievementLoaded and menuDialog are read and
 * written by HideCardCallback and ShowCardCallback as well as by this class.
 */
public class IsSwitchGameCareerActivity extends ToolbarActivity {
    private UserInfoBinding binding;

    private IslandGameLogic gameLogic;

    /**
     * Profile owner's id from the is_uid extra; it is 0 when the extra is absent, and uid 0 keeps
     * the menu icon hidden.
     */
    private long uid;
    /**
     * Not null once initViews has built SummaryHolder, which substitutes an empty career; each
     * career load then replaces it.
     */
    IsSwitchGameCareerEntity career;
    /**
     * Counts only the first page returned for the owner, not a full total; 0 switches the bottom
     * button to the mark-games prompt.
     */
    int shownGameCount;
    /**
     * Set by reloadAchievement; once it is true, fetchGameList stops adding its page, so only
     * loadGamePage(true) fills the grid.
     */
    boolean achievementLoaded;

    /**
     * pagingContext is the server cursor; an empty string asks for the first page, which is why a
     * refresh resets it to that.
     */
    private int pageSize = 10;
    private String pagingContext = "";
    /**
     * Taken from the last response; when false, a load-more request ends at once without calling
     * the server.
     */
    private boolean hasMore = true;
    private GameAdapter gameAdapter;
    private SummaryHolder summaryHolder;
    private FooterHolder footerHolder;
    private AchievementHolder achievementHolder;
    BottomMenuDialog menuDialog;

    /**
     * Weight 1 lets the list take the remaining height above the bottom bar, while weight 0 with
     * wrap_content lets it shrink to its content when nothing is shown; the label and the level
     * view follow the same count.
     */
    private void updateShareButton() {
        if (shownGameCount > 0) {
            LinearLayout.LayoutParams docParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            binding.recyclerView.setLayoutParams(docParam);
            binding.levelView.setVisibility(View.VISIBLE);
            binding.nameView.setText("分享档案");
        } else {
            // 没有展示的游戏
            LinearLayout.LayoutParams docParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0);
            binding.recyclerView.setLayoutParams(docParam);
            binding.nameView.setText("立即去标记游戏");
            binding.levelView.setVisibility(View.GONE);
        }
    }

    private void loadAchievement() {
        // The dialog stays up across both requests: fetchGameList dismisses it on either outcome,
        // and onError here dismisses it if the first request fails.
        showLoadingDialog();
        gameLogic.loadSwitchCareerInfo(uid, new ResultCallback<IsSwitchAchievementEntity>() {

            @Override
            public void onFinish(IsSwitchAchievementEntity data) {
                career = data.achievement;
                // A missing achievement is replaced by the empty instance so that bindCareer can
                // read its fields.
                if (career == null) {
                    career = IsSwitchGameCareerEntity.instOfEmpty();
                }
                // The header is bound before the first page is requested.
                bindCareer();
                fetchGameList();
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                ToastUtils2.show(msg);
            }
        });
    }

    private void fetchGameList() {
        gameLogic.loadSwitchCareerGames(uid, pageSize, pagingContext, new ResultCallback<CommonListResultEntity<IslandGameEntity>>() {

            @Override
            public void onFinish(CommonListResultEntity<IslandGameEntity> data) {
                dismissLoadingDialog();
                hasMore = data.hasMore;
                pagingContext = data.context;

                // Only the owner's view updates the share button and shows the footer bar.
                if (uid == getUserUid()) {
                    shownGameCount = data.list == null ? 0 : data.list.size();
                    updateShareButton();
                    binding.footerLayout.setVisibility(View.VISIBLE);
                }

                // Skipped once reloadAchievement has run, because that path refills the list
                // itself through loadGamePage(true).
                if (!achievementLoaded) {
                    if (data.list != null && data.list.size() > 0) {
                        // Appends to the adapter's backing list directly, so the
                        // notifyDataSetChanged below is what shows the new rows.
                        gameAdapter.getData().addAll(data.list);
                        // The mark-more footer is added only on the last page and only for the
                        // owner.
                        if (!hasMore && uid == getUserUid()) {
                            gameAdapter.setFooterView(footerHolder.binding.getRoot());
                        }
                    } else {
                        // An empty or null first page sets the summary card as the adapter's empty
                        // view.
                        gameAdapter.setEmptyView(summaryHolder.binding.getRoot());
                    }

                    gameAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils2.show(msg);
                dismissLoadingDialog();
            }
        });
    }

    private void bindCareer() {
        achievementHolder.binding.titleText.setText(String.valueOf(career.gameCount));
        achievementHolder.binding.countText.setText(career.gameDuration + "h");
        achievementHolder.binding.subtitleText.setText("¥" + career.gameValue);
        achievementHolder.binding.dateText.setText(StringUtils.orDefault(career.honor, "Switch萌新报道！"));
        // Tier by total value: 1 to 499 gives lv1, 500 to 1999 gives lv2, and 2000 or more gives
        // lv3; 0 or a negative value shows the none icon. For example, 750 falls in lv2.
        int totalValue = career.gameValue;
        if (totalValue >= 1 && totalValue < 500) {
            ImageLoader.loadResId(activity, R.drawable.ic_switch_lv1, achievementHolder.binding.actionIcon);
        } else if (totalValue >= 500 && totalValue < 2000) {
            ImageLoader.loadResId(activity, R.drawable.ic_switch_lv2, achievementHolder.binding.actionIcon);
        } else if (totalValue >= 2000) {
            ImageLoader.loadResId(activity, R.drawable.ic_switch_lv3, achievementHolder.binding.actionIcon);
        } else {
            achievementHolder.binding.actionIcon.setImageResource(R.drawable.ic_switch_none);
        }
        // The achievement card becomes the grid header; this runs on every career load.
        gameAdapter.setHeaderView(achievementHolder.binding.getRoot());
    }

    private void initViews() {
        setTitle("Switch游戏档案");

        toolbarHelper.setRightIcon(R.drawable.ic_switch_menu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickToolbarActionImage();
            }
        });
        // The menu icon shows only for the signed-in owner; uid 0 never shows it, even when
        // getUserUid also returns 0.
        if (uid == getUserUid() && uid != 0) {
            toolbarHelper.setRightIconVisible(true);
        } else {
            toolbarHelper.setRightIconVisible(false);
        }

        gameAdapter = new GameAdapter();
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The spacing values go through dpToPx, and the leading 2 matches the grid's span count.
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(16), dpToPx(6), dpToPx(12), true));
        gameAdapter.setOnItemClickListener((adapter, view, position) -> IsSwitchGameCareerActivity.this.onGameItemClick(adapter, view, position));
        binding.recyclerView.setAdapter(gameAdapter);
        // The holders are built after the adapter; SummaryHolder runs now, before any career has
        // been fetched.
        summaryHolder = new SummaryHolder();
        footerHolder = new FooterHolder();
        achievementHolder = new AchievementHolder();

        // Load-more calls onLoadMore, which requests the next page with the stored cursor.
        gameAdapter.getLoadMoreModule().setEnableLoadMore(true);
        gameAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> IsSwitchGameCareerActivity.this.onLoadMore());
    }

    private void onGameItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions outside the data list are ignored, so they never index it.
        if (position < gameAdapter.getData().size()) {
            IslandGameEntity entity = gameAdapter.getData().get(position);
            AppNavigator.getInstance().gotoIsGameDetail(activity, entity.id);
        }
    }

    private void onLoadMore() {
        loadGamePage(false);
    }

    /**
     * Index 0 opens the mark screen. Index 1 deletes the card when it is displayed and adds it
     * otherwise, and the callback flips career.display on success. Other indices do nothing.
     */
    private void onMenuAction(String actionText, int actionIndex) {
        if (actionIndex == 0) {
            AppNavigator.getInstance().gotoIsGameMark(activity);
        } else if (actionIndex == 1) {
            if (career.display) {
                gameLogic.deleteGameCard(career.gameCardId, new HideCardCallback(this));
            } else {
                gameLogic.addGameCard(career.gameCardId, new ShowCardCallback(this));
            }


        }
    }

    /**
     * With refresh true it restarts from the first page with an empty list and rebinds the owner's
     * share state; with refresh false it appends the next page and reports the outcome to the
     * load-more module.
     */
    private void loadGamePage(boolean refresh) {
        if (refresh) {
            pagingContext = "";
            hasMore = true;
            gameAdapter.setNewInstance(new ArrayList<>());
        } else if (!hasMore) {
            gameAdapter.getLoadMoreModule().loadMoreEnd(true);
            return;
        }

        gameLogic.loadSwitchCareerGames(uid, pageSize, pagingContext, new ResultCallback<CommonListResultEntity<IslandGameEntity>>() {

            @Override
            public void onFinish(CommonListResultEntity<IslandGameEntity> data) {
                hasMore = data.hasMore;
                pagingContext = data.context;

                // The share count follows only the first page of a refresh; later pages leave
                // shownGameCount unchanged.
                if (refresh && uid == getUserUid()) {
                    shownGameCount = data.list == null ? 0 : data.list.size();
                    updateShareButton();
                    binding.footerLayout.setVisibility(View.VISIBLE);
                }

                if (data.list != null && data.list.size() > 0) {
                    gameAdapter.addData(data.list);

                    if (!hasMore && uid == getUserUid()) {
                        gameAdapter.setFooterView(footerHolder.binding.getRoot());
                    }
                } else {
                    // Any empty or null page, including a later one, sets the summary card as the
                    // empty view.
                    gameAdapter.setEmptyView(summaryHolder.binding.getRoot());
                }

                // A refresh redraws the whole list; a later page completes the load-more state so
                // the next page can be requested.
                if (refresh) {
                    gameAdapter.notifyDataSetChanged();
                } else {
                    gameAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils2.show(msg);
                // A failed refresh only shows the message; a failed later page also puts load-more
                // into its failed state.
                if (!refresh) {
                    gameAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    /**
     * Runs on the main thread; events with a null game, such as those the card callbacks post, are
     * ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameUpdateEvent e) {
        if (e.game != null) {
            reloadAchievement();
        }
    }

    /**
     * Unlike loadAchievement, this shows no loading dialog and ignores errors. achievementLoaded
     * is set first so that a pending fetchGameList result is dropped, then the career is rebound
     * and the grid restarted with loadGamePage(true).
     */
    private void reloadAchievement() {
        gameLogic.loadSwitchCareerInfo(uid, new ResultCallback<IsSwitchAchievementEntity>() {

            @Override
            public void onFinish(IsSwitchAchievementEntity data) {
                achievementLoaded = true;

                career = data.achievement;
                if (career == null) {
                    career = IsSwitchGameCareerEntity.instOfEmpty();
                }
                bindCareer();
                // career info is loaded
                loadGamePage(true);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    private void onClickToolbarActionImage() {
        // The dialog is created once, and its initial items depend on career.display; after that,
        // the card callbacks switch the items.
        if (menuDialog == null) {
            menuDialog = new BottomMenuDialog(activity);
            menuDialog.setItemsArray(
                    career.display ?
                            getResources().getStringArray(R.array.pop_switch_info_set_hide)
                            : getResources().getStringArray(R.array.pop_switch_info_set_show)
            );
        }
        // The listener is set again on every open and routes choices to onMenuAction.
        menuDialog.setActionListener((tag, position) -> IsSwitchGameCareerActivity.this.onMenuAction(tag, position));
        menuDialog.showDialog(activity);
    }

    protected int dpToPx(float dp) {
        // Rounds to the nearest pixel: with density 2.75, 6 dp gives 16.5 + 0.5, which truncates
        // to 17 px.
        return (int) (getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    /**
     * Bound to bottom_layout by the view binding class. When games are shown, it logs a share
     * event and opens the share screen for this uid. Otherwise it stops if redirectIfNotLogin
     * returns true, and opens the mark screen if not.
     */
    @OnClick
    void onClickSure() {
        if (shownGameCount > 0) {
            AnalyticsFacade.trackEvent(activity, "switch_game_click_share");
            AppNavigator.getInstance().gotoIsSwitchGamePost(activity, uid);
        } else {
            if (redirectIfNotLogin()) return;
            AppNavigator.getInstance().gotoIsGameMark(activity);
        }
    }

    /**
     * Bound to pwd_set_lay; it logs the join event and opens the island for
     * IslandConstants.adminRoleId.
     */
    @OnClick
    void onClickSwitchGroup() {
        AnalyticsFacade.trackEvent(activity, "switch_game_click_join");
        AppNavigator.getInstance().fetchAndGotoIsland(activity, IslandConstants.adminRoleId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UserInfoBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        uid = getIntent().getLongExtra("is_uid", 0);

        gameLogic = new IslandGameLogic(this);
        addLogic(gameLogic);

        // Views and holders must exist before loadAchievement, because its callbacks write into
        // them.
        initViews();
        loadAchievement();
    }

    /**
     * Binds one game cell; the layout's ranking block is always hidden.
     */
    class GameAdapter extends BaseQuickAdapter<IslandGameEntity, BaseViewHolder> implements LoadMoreModule {

        public GameAdapter() {
            super(R.layout.item_switch_game_new_cell);
            new com.bumptech.glide.request.RequestOptions();
        }

        @Override
        protected void convert(BaseViewHolder helper, IslandGameEntity item) {
            helper.setGone(R.id.ll_game_ranking, true);
            helper.setText(com.seldetia.app.data.R.id.tv_title, item.titleCN);
            // Marks 1 and 2 show a status tag, with the hours appended when duration is non-zero,
            // so duration 12 gives the playing label followed by "  |  12h". Any other mark hides
            // the tag.
            if(item.mark == 1){
                if(item.duration!=0){
                    helper.setText(R.id.tv_use_tip, "正在玩  |  " + item.duration+"h");
                }else{
                    helper.setText(R.id.tv_use_tip, "正在玩");
                }
                helper.getView(R.id.tv_use_tip).setBackgroundResource(R.drawable.bg_tag_left_corner_use);
                ((TextView) helper.getView(R.id.tv_use_tip)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                helper.setGone(R.id.tv_use_tip,false);
            }else if(item.mark == 2){
                if(item.duration!=0){
                    helper.setText(R.id.tv_use_tip, "玩过  |  " + item.duration+"h");
                }else{
                    helper.setText(R.id.tv_use_tip, "玩过");
                }
                helper.getView(R.id.tv_use_tip).setBackgroundResource(R.drawable.bg_tag_left_corner_like);
                ((TextView) helper.getView(R.id.tv_use_tip)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                helper.setGone(R.id.tv_use_tip,false);
            }else{
                helper.setGone(R.id.tv_use_tip, true);
            }
            // The cover URL feeds both image views; without one, each view gets its own
            // placeholder.
            if(StringUtils.isNotEmpty(item.cover)) {
                ImageLoader.loadWithOptions(activity, item.cover, (RoundedImageView) helper.getView(R.id.riv_cover), GameTagIconHelper.defaultRequestOptions);
                ImageLoader.loadWithOptions(activity, item.cover, (RoundedImageView) helper.getView(R.id.riv_model_cover), GameTagIconHelper.defaultRequestOptions);
            } else {
                helper.setImageResource(R.id.riv_cover, R.drawable.game_list_cover);
                helper.setImageResource(R.id.riv_model_cover, R.drawable.ic_default_model);
            }
            // riv_cover is hidden whichever branch ran above.
            helper.setGone(R.id.riv_cover, true);
            LinearLayout ll_extra_desc = (LinearLayout) helper.getView(R.id.ll_extra_desc);
            // Emptied on every bind, so the cell never shows extra descriptions.
            ll_extra_desc.removeAllViews();
        }
    }

    /**
     * Summary card used as the grid's empty view. Its texts and tier icon are set once, at
     * construction, from career. When initViews builds it, career is still null, so the empty
     * instance is used. The tier rule matches bindCareer.
     */
    class SummaryHolder {
        ItemIslandInfoBinding binding;

        public SummaryHolder() {
            binding = ItemIslandInfoBinding.inflate(LayoutInflater.from(activity));

            if (career == null) {
                career = IsSwitchGameCareerEntity.instOfEmpty();
            }

            binding.titleText.setText(String.valueOf(career.gameCount));
            binding.timeText.setText(career.gameDuration + "h");
            binding.subtitleText.setText("¥" + career.gameValue);
            binding.countText.setText(StringUtils.orDefault(career.honor, "Switch萌新报道！"));
            int totalValue = career.gameValue;
            if (totalValue >= 1 && totalValue < 500) {
                ImageLoader.loadResId(activity, R.drawable.ic_switch_lv1, binding.rightIcon);
            } else if (totalValue >= 500 && totalValue < 2000) {
                ImageLoader.loadResId(activity, R.drawable.ic_switch_lv2, binding.rightIcon);
            } else if (totalValue >= 2000) {
                ImageLoader.loadResId(activity, R.drawable.ic_switch_lv3, binding.rightIcon);
            } else {
                binding.rightIcon.setImageResource(R.drawable.ic_switch_none);
            }
            binding.leftIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Footer shown after the owner's last page; tapping its text opens the mark screen.
     */
    class FooterHolder {
        HtmlContentBinding binding;

        public FooterHolder() {
            binding = HtmlContentBinding.inflate(LayoutInflater.from(activity));

            binding.contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppNavigator.getInstance().gotoIsGameMark(activity);
                }
            });
        }
    }

    /**
     * Holds the header card that bindCareer fills and attaches to the adapter.
     */
    class AchievementHolder {
        FrameLayoutBinding binding;

        public AchievementHolder() {
            binding = FrameLayoutBinding.inflate(LayoutInflater.from(activity));
        }
    }
}

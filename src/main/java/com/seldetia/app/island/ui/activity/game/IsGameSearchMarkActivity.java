/*
 * Searches games by keyword, pages the results with a server cursor and lets the user put one of
 * three marks on each game and record a played duration. A search submit calls loadGames(true) and
 * load-more calls loadGames(false); both go through presenter.searchGames and fill
 * GameMarkAdapter. Mark buttons in a row set selectedGame, selectedPosition and previousMark,
 * change the row's mark in memory, then call submitMark. Durations come from the TimeCreateDialog
 * presets or from typing into searchInput and confirming in onClickSureGameTime, and both routes
 * end in submitMark with type 0. Each success posts a GameUpdateEvent, which onEvent copies back
 * into the matching row.
 */
package com.seldetia.app.island.ui.activity.game;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.island.state.GameUpdateEvent;
import app.helper.AppUtils;
import app.helper.DigitsOnlyFilter;
import app.island.config.IslandConstants;
import app.nav.AppNavigator;
import app.ui.binding.FrameListBinding;
import app.ui.binding.PunishItemBinding;
import app.ui.binding.SearchPanelBinding4;

import display.density.DensityUtils;

import butterknife.OnClick;

import com.chad.library.adapter.base.module.LoadMoreModule;

import image.ImageLoader;

import toast.ToastUtils2;

import util.DelayUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.IsGameMarkEntity;
import com.seldetia.app.data.entity.island.IslandGameEntity;
import com.seldetia.app.island.logic.IslandGameLogic;
import com.seldetia.app.island.util.GameTagIconHelper;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.BasePopupWindow;
import com.seldetia.app.ui.base.ToolbarActivity;
import com.seldetia.app.ui.dialog.SimpleDialogUtils;
import com.seldetia.app.ui.listener.SoftKeyboardObserver;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IsGameSearchMarkActivity extends ToolbarActivity {
    /**
     * Created in onCreate and registered with addLogic; every search and mark request in this
     * screen goes through it.
     */
    private IslandGameLogic presenter;
    private GameMarkAdapter gameAdapter;

    /**
     * Paging state: each request asks for 10 games, cursor holds the context string returned by
     * the last page, and hasMore holds that page's flag, which is checked before any load-more
     * request.
     */
    private int pageSize = 10;
    private String cursor = null;
    private boolean hasMore = true;

    /**
     * Mark the touched row had before the latest toggle, so a failed mark request can put it back.
     */
    private int previousMark;

    private SearchPanelBinding4 binding;
    /**
     * Its root view becomes the adapter's empty view when the first page of a search returns no
     * games.
     */
    private EmptyStateView emptyView;

    /**
     * False while the search box has focus, true after it loses focus or when the duration input
     * is opened; onKeyboardShown shows emptyContainer only while it is true.
     */
    private boolean panelVisible;

    private SoftKeyboardObserver keyboardWatcher;

    /**
     * Trimmed keyword of the last submit, sent again with every load-more page so all pages belong
     * to the same search.
     */
    private String keyword;
    /**
     * selectedGame, selectedPosition and currentMark are set by the row handlers before the
     * duration dialog opens, and submitMark and the dialog read them. GameMarkAdapter.convert also
     * writes currentMark for each row it binds, so the handlers that open the dialog set it again
     * right before.
     */
    TimeCreateDialog timeDialog;
    IslandGameEntity selectedGame;
    int currentMark;
    /**
     * Reset in TimeCreateDialog.showDialog and set by DurationAdapter.convert when a preset
     * matches the selected game's duration; the last ("其他") item reads it to decide its own
     * highlight.
     */
    private boolean durationMatched;

    int selectedPosition;  // 当前操作的item位置

    /**
     * type 0 stores a duration through loadMarkGameDuration, and any other type sends mark through
     * markGameRecord. Example: picking "5-10" in the dialog calls submitMark(currentMark, 0, 10),
     * and tapping "想玩" on an unmarked row calls submitMark(3, 3, duration).
     */
    private void submitMark(int mark, int type, long duration) {

        if (type == 0){
            showLoadingDialog();
            presenter.loadMarkGameDuration(
                    selectedGame.id,
                    duration,
                    new ResultCallback<IsGameMarkEntity>() {
                        @Override
                        public void onFinish(IsGameMarkEntity result) {
                            // The server's marker status replaces currentMark, so a later duration
                            // submit sends the mark the server now holds.
                            currentMark = result.marker.status;
                            // The row's duration is changed only after the server accepts it; the
                            // redraw below then shows the new value in the t_time text.
                            selectedGame.duration = duration;
                            gameAdapter.notifyItemChanged(selectedPosition);

                            dismissLoadingDialog();
                            // Broadcasts the server's copy of the game so GameUpdateEvent
                            // subscribers, onEvent below among them, refresh duration and play
                            // counts.
                            EventBus.getDefault().post(new GameUpdateEvent(result.game));
                        }

                        @Override
                        public void onError(int errId, String errMsg) {
                            dismissLoadingDialog();
                            ToastUtils2.show(errMsg);
                        }
                    });
        }else{

            // On this branch duration is the row's existing value and is not stored again, so a
            // duration saved meanwhile is kept.
            showLoadingDialog();
            // The toggle handler has already changed selectedGame.mark in memory; this request
            // sends that new value, and the row is not redrawn until the reply arrives.
            presenter.markGameRecord(
                    selectedGame.id,
                   mark,
                    new ResultCallback<IsGameMarkEntity>() {
                        @Override
                        public void onFinish(IsGameMarkEntity result) {

                            currentMark = result.marker.status;

                            // Redraws the touched row so it shows the mark the toggle handler set.
                            gameAdapter.notifyItemChanged(selectedPosition);

                            dismissLoadingDialog();
                            EventBus.getDefault().post(new GameUpdateEvent(result.game));
                        }

                        @Override
                        public void onError(int errId, String errMsg) {
                            dismissLoadingDialog();
                            ToastUtils2.show(errMsg);
                            // On failure the in-memory mark goes back to the value saved before
                            // the toggle, and the row is redrawn so the buttons match it again.
                            selectedGame.mark = previousMark;
                            gameAdapter.notifyItemChanged(selectedPosition);
                        }
                    });

        }
    }

    /**
     * Replaces the adapter data with a new empty list; used when the submitted keyword is empty
     * after trimming.
     */
    private void clearGameList() {
        List<IslandGameEntity> emptyList = new ArrayList<>();
        gameAdapter.setNewInstance(emptyList);
    }

    /**
     *    监听键盘是否弹出回调
     */
    private void setupKeyboardWatcher() {
        // Reports keyboard hide and show; the listener uses panelVisible to decide whether
        // emptyContainer is shown.
        keyboardWatcher = new SoftKeyboardObserver(activity);
        keyboardWatcher.setListener(new SoftKeyboardObserver.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                // Hiding the keyboard hides emptyContainer whatever panelVisible holds.
                binding.emptyContainer.setVisibility(View.GONE);

            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                if (panelVisible) {
                    binding.emptyContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     *   初始化ui
     */
    private void initViews() {
        // Sets up the search box, the result list with its load-more hook, the keyboard watcher
        // and the reusable duration dialog; onCreate calls it only after binding exists.
        setTitle("搜索");
        binding.searchView.setHintText(R.string.page_search_input_hint);

        // Focus changes on the search text toggle panelVisible and emptyContainer through
        // onSearchFocusChanged.
        binding.searchView.getEtContent().setOnFocusChangeListener((v, hasFocus) -> onSearchFocusChanged(v, hasFocus));
        binding.searchView.setActionListener(keyword -> onSearchSubmit(keyword));

        //  列表
        binding.recyclerList.setLayoutManager(new LinearLayoutManager(activity));
        // One adapter instance serves every search; new results replace its data rather than the
        // adapter.
        gameAdapter = new GameMarkAdapter();
        binding.recyclerList.setAdapter(gameAdapter);

        emptyView = new EmptyStateView();

        new NoDataView();


        // 列表点击回调
        gameAdapter.setOnItemClickListener((adapter, view, position) -> onGameItemClick(adapter, view, position));
        // 加载更多回调
        gameAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Load-more requests go through loadGames(false), which continues from the saved cursor.
        gameAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMore());


        setupKeyboardWatcher();

        // One dialog is built here and reused; showDialog refreshes its highlight each time it
        // opens.
        timeDialog = new TimeCreateDialog(activity);

        //   游戏时长输入框  键盘过滤
        binding.searchInput.setFilters(new InputFilter[] { new DigitsOnlyFilter() });
    }

    // 输入搜索关键字的焦点变化
    private void onSearchFocusChanged(View v, boolean hasFocus) {
        // Focus gained hides emptyContainer and clears panelVisible; focus lost shows it and sets
        // panelVisible.
        if (hasFocus) {
            panelVisible = false;
            binding.emptyContainer.setVisibility(View.GONE);
        } else {
            panelVisible = true;
            binding.emptyContainer.setVisibility(View.VISIBLE);
        }
    }

    //搜索关键字
    private void onSearchSubmit(String keyword) {

        // Trimming turns input of only spaces into an empty string, so it reaches the empty check
        // below and clears the list instead of sending a search.
        this.keyword = keyword == null ? null : keyword.trim();

        if (StringUtils.isEmpty(this.keyword)) {
            clearGameList();
        } else {
            loadGames(true);
        }
    }

    //  点击跳转游戏详情
    private void onGameItemClick(BaseQuickAdapter adapter,
                                  View view,  int position) {

        // The search input gives up focus and the keyboard is hidden before the detail screen
        // opens.
        binding.searchInput.setFocusable(false);
        binding.searchInput.setFocusableInTouchMode(false);
        binding.searchInput.clearFocus();
        AppUtils.hideSoftInputView(activity, binding.searchInput);

        // position is an index into the adapter's data list, which holds only games, so it maps
        // straight to the tapped game.
        IslandGameEntity data = gameAdapter.getData().get(position);

        AppNavigator.getInstance().gotoIsGameDetail(this,data.id );
    }

    //  加载更多
   private void onLoadMore() {

        loadGames(false);
    }

    /**
     *      搜素游戏请求
     * @param isInit
     */
    private void loadGames(boolean isInit) {

        // A new search starts from the first page: hasMore is set back to true and cursor to "".
        if (isInit) {
            hasMore = true;
            cursor = "";
        } else {
            // When the last response said there is nothing more, load-more ends without a request,
            // and loadMoreEnd(true) marks the list as finished.
            if (!hasMore) {
                // 没有数据了
                gameAdapter.getLoadMoreModule().loadMoreEnd(true);
                return;
            }
        }

        // The reply handler stores the next cursor, fills or appends to the list, then reports the
        // load-more state back to the adapter.
        presenter.searchGames(keyword, pageSize, cursor, new ResultCallback<CommonListResultEntity<IslandGameEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<IslandGameEntity> result) {
                dismissLoadingDialog();
                // A null result leaves the list and the paging state as they were.
                if (result == null) {
                    return;
                }

                hasMore = result.hasMore;
                // The server's context string is the cursor for the next page request.
                cursor = result.context;

                if (result.list != null && result.list.size() > 0) {
                    // On the first page of a search the old results are replaced by an empty list,
                    // a blank footer is added and the list is scrolled to the top before the new
                    // games are appended.
                    if (isInit) {
                        gameAdapter.setNewInstance(new ArrayList<IslandGameEntity>());
                        gameAdapter.setFooterView(new View(activity));
                        binding.recyclerList.scrollToPosition(0);
                    }
                    // Games are appended to the adapter's backing list directly;
                    // notifyDataSetChanged below redraws them.
                    gameAdapter.getData().addAll(result.list);
                } else {
                    // An empty first page shows the empty view over an empty list; an empty later
                    // page leaves the games already shown in place.
                    if (isInit) {
                        gameAdapter.setEmptyView(emptyView.binding.getRoot());
                        gameAdapter.setNewInstance(new ArrayList<IslandGameEntity>());
                    }
                }

                binding.recyclerList.setEnabled(true);

                gameAdapter.notifyDataSetChanged();

                // Marks this page as done so the next scroll to the end can trigger load-more
                // again.
                gameAdapter.getLoadMoreModule().loadMoreComplete();

            }

            @Override
            public void onError(int errId, String errMsg) {
                dismissLoadingDialog();
                // loadMoreFail keeps the list as it is and lets the user retry from the load-more
                // footer.
                gameAdapter.getLoadMoreModule().loadMoreFail();
                binding.recyclerList.setEnabled(true);
                ToastUtils2.show(errMsg);
            }
        });
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view binding must exist before initViews, which reads binding throughout.
        binding = SearchPanelBinding4.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        // The presenter is created before initViews so it exists before any search or mark request
        // can be made.
        presenter = new IslandGameLogic(this);
        addLogic(presenter);

        initViews();

    }

    /**
     * Binds one row per game: cover, title, platform icons, and three mark buttons (1 "添加", 2
     * "玩过", 3 "想玩") plus a time area whose click action depends on the mark.
     */
    class GameMarkAdapter extends BaseQuickAdapter<IslandGameEntity, BaseViewHolder> implements LoadMoreModule {

        public GameMarkAdapter() {
            super(R.layout.is_game_archive_mark_panel);
        }

        /**
         * Each bind first sets all three mark blocks hidden and plainly styled, then mark 1, 2 or
         * 3 shows and highlights its own block. Any other mark, such as 0 after a removal, leaves
         * all three hidden with the t_no_time text.
         */
        @Override
        protected void convert(BaseViewHolder holder, IslandGameEntity itemData) {


            //   图片加载处理
            if (StringUtils.isNotEmpty(itemData.cover)) {
                // The same cover URL is loaded into both the cover and the background image with
                // the shared request options.
                ImageLoader.loadWithOptions(activity, itemData.cover, (RoundedImageView) holder.getView(R.id.iv_cover),
                        GameTagIconHelper.defaultRequestOptions);
                ImageLoader.loadWithOptions(activity, itemData.cover, (RoundedImageView) holder.getView(R.id.iv_bg),
                        GameTagIconHelper.defaultRequestOptions);
            } else {
                holder.setImageResource(R.id.iv_cover, R.drawable.ic_holder_cover_2nd);
                holder.setImageResource(R.id.iv_bg, R.drawable.ic_holder_post_square);
            }

            //  封面
            holder.setGone(R.id.iv_cover, true);

            // The arrow is hidden by default; only marks 1 and 2 show it, because only those rows
            // can open the duration dialog.
            holder.getView(R.id.iv_writer_arrows).setVisibility(View.GONE);


            // Default material text is the t_no_time string in 50% black; mark 1 and 2 replace it
            // with the duration.
            holder.setText(R.id.tv_material, getResources().getString(R.string.t_no_time))
                    .setText(com.seldetia.app.data.R.id.tv_title, StringUtils.nullToEmpty(itemData.titleCN));
            ((TextView) holder.getView(R.id.tv_material)).setTextColor(getResources().getColor(R.color.text_black_50, null));
            // 想玩
            holder.getView(R.id.rl_want_play).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tv_want_text)).setTextColor(getResources().getColor(R.color.text_black_70, null));
            holder.getView(R.id.tv_want_text).setBackgroundResource(R.drawable.shape_oval_cb);

            holder.getView(R.id.rl_add).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tv_add)).setTextColor(getResources().getColor(R.color.text_black_70, null));
            holder.getView(R.id.tv_add).setBackgroundResource(R.drawable.shape_oval_cb);

            //  玩过
            holder.getView(R.id.rl_play_end).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tv_play_end)).setTextColor(getResources().getColor(R.color.text_black_70, null));
            holder.getView(R.id.tv_play_end).setBackgroundResource(R.drawable.shape_oval_cb);
            // currentMark follows the row being bound; the handlers that open the dialog set it
            // again from their own row.
            currentMark = itemData.mark;

            //     标记类型一
            if (itemData.mark == 1){
                    holder.getView(R.id.rl_add).setVisibility(View.VISIBLE);
                    holder.getView(R.id.rl_play_end).setVisibility(View.GONE);
                    holder.getView(R.id.rl_want_play).setVisibility(View.GONE);

                    ((TextView) holder.getView(R.id.tv_add)).setTextColor(getResources().getColor(com.seldetia.app.data.R.color.white, null));
                    holder.getView(R.id.tv_add).setBackgroundResource(R.drawable.shape_oval_tag);
                    // 想玩
                    ((TextView) holder.getView(R.id.tv_want_text)).setTextColor(getResources().getColor(R.color.text_black_70, null));
                    holder.getView(R.id.tv_want_text).setBackgroundResource(R.drawable.shape_oval_cb);
                    // 已玩
                    ((TextView) holder.getView(R.id.tv_play_end)).setTextColor(getResources().getColor(R.color.text_black_70, null));
                    holder.getView(R.id.tv_play_end).setBackgroundResource(R.drawable.shape_oval_cb);

                    ((TextView) holder.getView(R.id.tv_material)).setTextColor(getResources().getColor(R.color.text_black_70, null));

                    holder.getView(R.id.iv_writer_arrows).setVisibility(View.VISIBLE);

                    // A duration of 0 shows dashes in the t_time format; a duration of 20 is
                    // passed in as "20".
                    holder.setText(R.id.tv_material, getString(R.string.t_time,
                            itemData.duration == 0 ? "— — " : itemData.duration+""));
                    //  再添加时间
                    holder.getView(R.id.v_time).setOnClickListener((v)-> onEditTimeClick(itemData, v));


            }
            //      标记类型二
            else if (itemData.mark == 2){
                // 玩过
                holder.getView(R.id.rl_play_end).setVisibility(View.VISIBLE);
                holder.getView(R.id.rl_add).setVisibility(View.GONE);
                holder.getView(R.id.rl_want_play).setVisibility(View.GONE);

                //已玩
                ((TextView) holder.getView(R.id.tv_play_end)).setTextColor(getResources().getColor(com.seldetia.app.data.R.color.white, null));
                holder.getView(R.id.tv_play_end).setBackgroundResource(R.drawable.shape_oval_tag);
                // 想玩
                ((TextView) holder.getView(R.id.tv_want_text)).setTextColor(getResources().getColor(R.color.text_black_70, null));
                holder.getView(R.id.tv_want_text).setBackgroundResource(R.drawable.shape_oval_cb);

                ((TextView) holder.getView(R.id.tv_add)).setTextColor(getResources().getColor(R.color.text_black_70, null));
                holder.getView(R.id.tv_add).setBackgroundResource(R.drawable.shape_oval_cb);

                ((TextView) holder.getView(R.id.tv_material)).setTextColor(getResources().getColor(R.color.text_black_70, null));

                holder.getView(R.id.iv_writer_arrows).setVisibility(View.VISIBLE);

                holder.setText(R.id.tv_material, getString(R.string.t_time,
                        itemData.duration == 0 ? "— — " : itemData.duration+""));

                // On a mark 2 row the time area opens the duration dialog through onAddTimeClick.
                holder.getView(R.id.v_time).setOnClickListener((v)-> onAddTimeClick(itemData, v));


            }
            else if (itemData.mark == 3){
                // 想玩
                holder.getView(R.id.rl_add).setVisibility(View.GONE);
                holder.getView(R.id.rl_play_end).setVisibility(View.GONE);
                holder.getView(R.id.rl_want_play).setVisibility(View.VISIBLE);

                //已玩
                ((TextView) holder.getView(R.id.tv_play_end)).setTextColor(getResources().getColor(R.color.text_black_70, null));
                holder.getView(R.id.tv_play_end).setBackgroundResource(R.drawable.shape_oval_cb);
                // 想玩
                ((TextView) holder.getView(R.id.tv_want_text)).setTextColor(getResources().getColor(com.seldetia.app.data.R.color.white, null));
                holder.getView(R.id.tv_want_text).setBackgroundResource(R.drawable.shape_oval_tag);

                ((TextView) holder.getView(R.id.tv_add)).setTextColor(getResources().getColor(R.color.text_black_70, null));
                holder.getView(R.id.tv_add).setBackgroundResource(R.drawable.shape_oval_cb);

                ((TextView) holder.getView(R.id.tv_material)).setTextColor(getResources().getColor(R.color.text_black_50, null));

                // Mark 3 shows fixed text and no arrow, since this row has no duration to edit.
                holder.setText(R.id.tv_material, "已想玩");
                holder.getView(R.id.iv_writer_arrows).setVisibility(View.GONE);

                holder.getView(R.id.v_time).setOnClickListener((v)-> onPlaceholderClickOne(v));
            }

            //   点击回调
            if (itemData.mark != 1 && itemData.mark != 2){
                // Rows are recycled, so any mark other than 1 or 2 gets a no-op time click
                // listener, replacing the dialog listener a recycled view may still carry from a
                // mark 1 or 2 row.
                holder.getView(R.id.v_time).setOnClickListener((v)-> onPlaceholderClickTwo(v));
            }


            // 想玩
            holder.getView(R.id.v_want_play).setOnClickListener((v)-> onToggleMark3Click(itemData, v));
            // Each mark button toggles its own mark on this game; the handlers below send the
            // change.
            holder.getView(R.id.v_add).setOnClickListener((v)-> onToggleMark1Click(itemData, v));
            //  玩过
            holder.getView(R.id.v_play_end).setOnClickListener((v)-> onToggleMark2Click(itemData, v));

            // 平台标签
            ((LinearLayout) holder.getView(R.id.ll_plateforms)).removeAllViews();
            // The icon strip is emptied and rebuilt on every bind because recycled rows keep the
            // icons of the game they showed before; each platform gets a 16 dp square icon loaded
            // from its pid.
            for (int i = 0; i < itemData.platforms.size(); i++) {
                ImageView plateform = new ImageView(IsGameSearchMarkActivity.this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(DensityUtils.dpToPx(16.0F), DensityUtils.dpToPx(16.0F)));
                plateform.setLayoutParams(params);
                ImageLoader.loadDefault(IsGameSearchMarkActivity.this, GameTagIconHelper.getGameTagIconUrl(itemData.platforms.get(i).pid), plateform);
                ((LinearLayout) holder.getView(R.id.ll_plateforms)).addView(plateform);
            }
        }

        // 空点击
        private void onPlaceholderClickOne(View v) {
        }
        private void onPlaceholderClickTwo(View v) {
        }

        // 再添加时间
        private void onEditTimeClick(IslandGameEntity itemData, View view) {
            // 记录选中item，并显示时长列表
            selectedPosition = gameAdapter.getItemPosition(itemData);
            // These fields are read by onDurationItemClick and onClickSureGameTime, so they must
            // be set before the dialog is shown; the search input also gives up focus and the
            // keyboard is hidden.
            selectedGame = itemData;
            currentMark = itemData.mark;
            binding.searchInput.setFocusable(false);
            binding.searchInput.setFocusableInTouchMode(false);
            binding.searchInput.clearFocus();
            AppUtils.hideSoftInputView(activity, binding.searchInput);

            timeDialog.showDialog(activity);
        }

        // 添加时间
        private void onAddTimeClick(IslandGameEntity itemData, View view) {
            // 记录选中item，并显示时长列表
            selectedPosition = gameAdapter.getItemPosition(itemData);
            // Same steps as onEditTimeClick: record the row, drop focus and hide the keyboard,
            // then open the dialog.
            selectedGame = itemData;
            currentMark = itemData.mark;
            binding.searchInput.setFocusable(false);
            binding.searchInput.setFocusableInTouchMode(false);
            binding.searchInput.clearFocus();
            AppUtils.hideSoftInputView(activity, binding.searchInput);

            timeDialog.showDialog(activity);
        }

        //  标记类型三 想玩
        private void onToggleMark3Click(IslandGameEntity itemData, View view) {

            // The old mark is saved first so submitMark's failure handler can restore it.
            previousMark = itemData.mark;

            // 标记游戏
            itemData.mark = (itemData.mark == 3) ? 0 : 3;

            // 记录选中item
            selectedPosition = gameAdapter.getItemPosition(itemData);
            // selectedGame and selectedPosition tell submitMark which game to send and which row
            // to redraw.
            selectedGame = itemData;

            // Tapping an existing mark 3 asks for confirmation. Confirming sends the
            // already-cleared mark, for example 3 becomes 0 and submitMark(0, 3, duration) runs;
            // cancelling puts 3 back in memory.
            if (previousMark == 3){

                SimpleDialogUtils.showConfirmDialog(activity, "确定要删除标记吗？", null, activity.getString(R.string.dialog_confirm), (md)->{
                    //   删除标记逻辑
                    //  请求接口
                    submitMark(itemData.mark, 3, itemData.duration);
                    // The dialog callbacks return Kotlin's Unit, so Java lambdas return
                    // Unit.INSTANCE.
                    return Unit.INSTANCE;
                },(md)->{
                    // The row was not redrawn after the toggle, so restoring the field is enough
                    // to undo it.
                    itemData.mark = 3;
                    md.dismiss();
                    return Unit.INSTANCE;
                });

            }else{

                // 键盘收起
                binding.searchInput.setFocusable(false);
                binding.searchInput.setFocusableInTouchMode(false);
                binding.searchInput.clearFocus();
                AppUtils.hideSoftInputView(activity, binding.searchInput);

                // A new mark 3 is sent directly without asking for a duration.
                submitMark(itemData.mark, 3, itemData.duration);
            }

        }

        //  标记类型一
        private void onToggleMark1Click(IslandGameEntity itemData, View view) {

            // 判断是否是删除标记
            previousMark = itemData.mark;

            // 标记游戏
            itemData.mark =  (itemData.mark == 1) ? 0 : 1;

            // 记录选中item
            selectedPosition = gameAdapter.getItemPosition(itemData);
            // Mark 1 follows the same save, toggle and record steps as mark 3 before confirming or
            // sending.
            selectedGame = itemData;

            // Removing mark 1 goes through the same confirm dialog; confirming sends mark 0 and
            // cancelling restores 1.
            if (previousMark == 1){

                SimpleDialogUtils.showConfirmDialog(activity, "确定要删除标记吗？", null, activity.getString(R.string.dialog_confirm), (md)->{
                    //   删除标记逻辑
                    //  请求接口

                    submitMark(itemData.mark, 1, itemData.duration);
                    return Unit.INSTANCE;
                },(md)->{
                    itemData.mark = 1;
                    md.dismiss();
                    return Unit.INSTANCE;
                });

            }else{
                // 键盘收起
                binding.searchInput.setFocusable(false);
                binding.searchInput.setFocusableInTouchMode(false);
                binding.searchInput.clearFocus();
                AppUtils.hideSoftInputView(activity, binding.searchInput);

                // 显示时长列表
                timeDialog.showDialog(activity);

                // For a new mark 1 the duration dialog opens and the mark request is sent at the
                // same time; picking a duration later sends a second, type 0 request using
                // currentMark.
                submitMark(itemData.mark, 1, itemData.duration);
            }
        }

        //  标记类型二 玩过
        private void onToggleMark2Click(IslandGameEntity itemData, View view) {
            // 判断是否是删除标记
            previousMark = itemData.mark;

            //  标记游戏
            itemData.mark = (itemData.mark == 2) ? 0 : 2;

            // 记录选中item
            selectedPosition = gameAdapter.getItemPosition(itemData);
            // Mark 2 records the same row state as the other toggles.
            selectedGame = itemData;

            // Removing mark 2 asks for confirmation; confirming sends 0 and cancelling restores 2.
            if (previousMark == 2){

                SimpleDialogUtils.showConfirmDialog(activity, "确定要删除标记吗？", null, activity.getString(R.string.dialog_confirm), (md)->{
                        //   删除标记逻辑
                        //  请求接口

                        submitMark(itemData.mark, 2, itemData.duration);
                        return Unit.INSTANCE;
                    },(md)->{
                    itemData.mark = 2;
                    md.dismiss();
                    return Unit.INSTANCE;
                });
            }else{
                // 键盘收起
                binding.searchInput.setFocusable(false);
                binding.searchInput.setFocusableInTouchMode(false);
                binding.searchInput.clearFocus();
                AppUtils.hideSoftInputView(activity, binding.searchInput);

                // A new mark 2 also opens the duration dialog, then sends the mark request as mark
                // 1 does.
                timeDialog.showDialog(activity);

                submitMark(itemData.mark, 2, itemData.duration);
            }

        }


    }

    //  没有搜索结果view
    class NoDataView {
        /**
         * Inflated in the constructor with the search-empty text and no icon; tapping its title
         * hides the keyboard and opens the channel screen with the two IslandConstants ids.
         */
        PunishItemBinding binding;

        public NoDataView() {
            binding = PunishItemBinding.inflate(LayoutInflater.from(activity));
            binding.tvPunishContent.setText(getString(R.string.page_search_empty));
            binding.ivPunishIcon.setVisibility(View.GONE);
            binding.tvPunishTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The outer class's binding is named explicitly because this class has its own
                    // field named binding.
                    IsGameSearchMarkActivity.this.binding.searchInput.setFocusable(false);
                    IsGameSearchMarkActivity.this.binding.searchInput.setFocusableInTouchMode(false);
                    IsGameSearchMarkActivity.this.binding.searchInput.clearFocus();
                    AppUtils.hideSoftInputView(activity, IsGameSearchMarkActivity.this.binding.searchInput);

                    AppNavigator.getInstance().gotoChannelActivity(IsGameSearchMarkActivity.this, IslandConstants.pointsRoleId, IslandConstants.muteRoleId);

                }
            });
        }
    }

    // 空view
    class EmptyStateView {
        /**
         * Same layout and title action as NoDataView but keeps the icon visible; this instance is
         * the one used as the list's empty view.
         */
        PunishItemBinding binding;

        public EmptyStateView() {
            binding = PunishItemBinding.inflate(LayoutInflater.from(activity));
            binding.tvPunishContent.setText(getString(R.string.page_search_empty));
            binding.tvPunishTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The search input gives up focus and the keyboard is hidden before the
                    // channel screen opens.
                    IsGameSearchMarkActivity.this.binding.searchInput.setFocusable(false);
                    IsGameSearchMarkActivity.this.binding.searchInput.setFocusableInTouchMode(false);
                    IsGameSearchMarkActivity.this.binding.searchInput.clearFocus();
                    AppUtils.hideSoftInputView(activity, IsGameSearchMarkActivity.this.binding.searchInput);

                    AppNavigator.getInstance().gotoChannelActivity(IsGameSearchMarkActivity.this, IslandConstants.pointsRoleId, IslandConstants.muteRoleId);

                }
            });
        }
    }

    // 游戏时长选择弹框
    class TimeCreateDialog extends BasePopupWindow {
        /**
         * Popup with a three-column grid of duration presets and a last "其他" item that opens
         * manual input.
         */
        private FrameListBinding binding;
        DurationAdapter durationAdapter;
        public TimeCreateDialog(Activity activity) {
            super(activity, false, false);

            binding = FrameListBinding.inflate(LayoutInflater.from(activity), this, false);
            setView(binding.getRoot());

            // Three columns lay the six entries out in two rows.
            binding.list.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));


            durationAdapter = new DurationAdapter();
            binding.list.setAdapter(durationAdapter);


            // Each preset is written as "low-high", and only the part after the dash is used as a
            // duration; the last entry has no dash and is handled by position.
            durationAdapter.getData().add("1-5");
            durationAdapter.getData().add("5-10");
            durationAdapter.getData().add("10-20");
            durationAdapter.getData().add("20-50");
            durationAdapter.getData().add("50-100");
            durationAdapter.getData().add("其他");
            durationAdapter.notifyDataSetChanged();

            durationAdapter.setOnItemClickListener((adapter, view, position) -> onDurationItemClick(adapter, view, position));


        }



        /**
         * The popup is dismissed first. On the last item the manual input opens 400 ms later,
         * filled with selectedGame.duration. Any other item submits its upper bound; for example
         * "20-50" split on "-" gives "50", so submitMark(currentMark, 0, 50) runs.
         */
        private void onDurationItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {


            if (position < durationAdapter.getItemCount()) {

                // 隐藏
                dismiss();


                if (position == durationAdapter.getItemCount() - 1) {
                    //  最后一个就是编辑

                    DelayUtils.delay(400L, TimeUnit.MILLISECONDS, (duration) -> fillDurationInput(selectedGame.duration));

                } else {
                    //  选择某个时间
                    submitMark(currentMark, 0, Integer.parseInt(durationAdapter.getItem(position).split("-")[1]));
                }
            }
        }

        /**
         * durationMatched is cleared and every item rebound so the highlight follows the currently
         * selected game.
         */
        private void showDialog(Activity activity) {
            show();
            durationMatched = false;
            durationAdapter.notifyDataSetChanged();
        }
    }

    // 时间列表
    class DurationAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {
        /**
         * Binds one preset per cell and marks the one matching selectedGame.duration.
         */
        public DurationAdapter() {
            super(R.layout.item_duration_text);
        }

        @Override
        protected void convert(BaseViewHolder holder, String itemData) {

            holder.setText(R.id.tv_item_list_mini, itemData);

            // A preset is highlighted when its upper bound equals the selected duration; a
            // duration of 10 highlights "5-10". The last item is left out because it has no dash
            // part to parse.
            if (getItemPosition(itemData) != getItemCount() - 1 && selectedGame != null && selectedGame.duration == Integer.parseInt(itemData.split("-")[1])) {

                holder.setBackgroundResource(R.id.rl_item_root, R.drawable.shape_oval_b);
                holder.setTextColor(R.id.tv_item_list_mini, getColor(R.color.is_theme));

                // Tells the last item that a preset already matched, so it stays plain.
                durationMatched = true;

            } else {

                holder.setBackgroundResource(R.id.rl_item_root, R.drawable.shape_oval_f4);
                holder.setTextColor(R.id.tv_item_list_mini, getColor(com.seldetia.app.data.R.color.text_black));
            }


            // The last item shows the edit icon. It is highlighted only when no preset matched and
            // the duration is non-zero, for example 37, which relies on the earlier items having
            // been bound before it in the same pass.
            if (getItemPosition(itemData) == getItemCount() - 1) { //  选择编辑 需要单独处理

                holder.setGone(R.id.iv_edit, false);

                //时长与列表项都不匹配时，选中编辑项
                if (!durationMatched && selectedGame.duration != 0) {

                    holder.setBackgroundResource(R.id.rl_item_root, R.drawable.shape_oval_b);
                    holder.setTextColor(R.id.tv_item_list_mini, getColor(R.color.is_theme));

                } else { //  否则 默认样式

                    holder.setBackgroundResource(R.id.rl_item_root, R.drawable.shape_oval_f4);
                    holder.setTextColor(R.id.tv_item_list_mini, getColor(com.seldetia.app.data.R.color.text_black));
                }
            } else {
                holder.setGone(R.id.iv_edit, true);
            }

        }
    }

    // 显示时长输入框并填入当前时长
    private void fillDurationInput(Long duration) {
        // searchInput doubles as the duration field here: focus is turned back on, the current
        // duration is filled in (0 gives an empty field), the caret goes to the end and the
        // keyboard opens.
        panelVisible = true;
        binding.searchInput.setFocusable(true);
        binding.searchInput.setFocusableInTouchMode(true);
        binding.searchInput.requestFocus();

        if (duration != 0) {
            binding.searchInput.setText(duration + "");
        } else {
            binding.searchInput.setText("");
        }

        Editable etext = binding.searchInput.getText();
        binding.searchInput.setSelection(etext.length());

        AppUtils.showSoftInput(activity, binding.searchInput);

    }

    /**
     * Accepts only whole numbers from 1 to 10000. parseDuration turns anything unparseable into
     * -1, so "abc" fails the lower bound, "0" and "10001" get the toast, and "250" is submitted as
     * submitMark(currentMark, 0, 250) after focus and keyboard are dropped.
     */
    @OnClick
    void onClickSureGameTime() {
        if (StringUtils.isEmpty(binding.searchInput.getText().toString()) || parseDuration(binding.searchInput.getText().toString()) <= 0 ||
                parseDuration(binding.searchInput.getText().toString()) > 10000) {
            ToastUtils2.show("可输入范围（1-10000）");
            return;
        }

        binding.searchInput.setFocusable(false);
        binding.searchInput.setFocusableInTouchMode(false);
        binding.searchInput.clearFocus();
        AppUtils.hideSoftInputView(activity, binding.searchInput);

        // 提交输入的时长
        submitMark(currentMark, 0, Integer.parseInt(binding.searchInput.getText().toString()));

    }

    /**
     * Returns -1 for any text Integer.parseInt rejects, including numbers too large for an int
     * such as "99999999999".
     */
    private int parseDuration(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Runs on the main thread because it changes adapter data; it finds the first row whose id
     * matches, copies duration and the three counts from the event, redraws only that row and
     * stops.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameUpdateEvent event) {
        for (int i = 0; i < gameAdapter.getData().size(); i++) {
            if (event.game.id != gameAdapter.getData().get(i).id) {
                continue;
            } else {
                gameAdapter.getData().get(i).duration = event.game.duration;
                gameAdapter.getData().get(i).countPlayed = event.game.countPlayed;
                gameAdapter.getData().get(i).countPlaying = event.game.countPlaying;
                gameAdapter.getData().get(i).islandCount = event.game.islandCount;
                gameAdapter.notifyItemChanged(i);
                break;
            }
        }
    }
}

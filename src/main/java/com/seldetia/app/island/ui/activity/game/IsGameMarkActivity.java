/*
 * Shows game types as tabs and a paged list of games of the selected type, where each row has
 * three mark toggles and, for marks 1 and 2, a play-time line. Tab selection, pull-to-refresh and
 * load-more all go through loadGames, which pages with the server's context cursor and hasMore
 * flag. A mark tap changes the row's entity at once and records it in selectedGame and
 * adapterPosition, and submitMark sends the request; a failed mark request restores the earlier
 * mark from lastMarkType. Play time is picked in the TimeCreateDialog popup from fixed ranges or
 * typed into the search input, which doubles as the duration field and is checked in
 * onClickSureGameTime. Each successful request posts a GameUpdateEvent, and onEvent copies counts
 * and duration from such events onto the matching row.
 */
package com.seldetia.app.island.ui.activity.game;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.module.LoadMoreModule;

import app.ui.binding.FrameListBinding;
import app.ui.binding.PunishItemBinding;
import app.ui.binding.SearchPageBinding;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.IsGameMarkEntity;
import com.seldetia.app.data.entity.island.IslandGameEntity;
import com.seldetia.app.data.entity.island.IslandGameTypeEntity;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.logic.IslandGameLogic;
import com.seldetia.app.island.util.GameTagIconHelper;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.BasePopupWindow;
import com.seldetia.app.ui.base.ToolbarActivity;
import com.seldetia.app.ui.dialog.SimpleDialogUtils;
import com.seldetia.app.ui.listener.SoftKeyboardObserver;
import com.seldetia.app.ui.view.layout.CustomTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import app.island.config.IslandConstants;

import display.density.DensityUtils;

import app.island.state.GameUpdateEvent;

import app.helper.AppUtils;
import app.helper.DigitsOnlyFilter;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import app.nav.AppNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import stream.ListStream;

import util.DelayUtils;

import toast.ToastUtils2;

/**
 * Holds the state that the list adapter, the duration popup and the request callbacks share.
 * selectedGame, adapterPosition, currentMark and lastMarkType describe the single row being acted
 * on, so a second tap before a response arrives overwrites them for the first request's callbacks
 * too.
 */
public class IsGameMarkActivity extends ToolbarActivity {
    private GameMarkAdapter gameAdapter;
    private IslandGameLogic gameLogic;
    /**
     * Mark a row had before its latest toggle; the mark request's error callback writes it back
     * into selectedGame.
     */
    private int lastMarkType;
    private SoftKeyboardObserver keyboardObserver;
    /**
     * Taken from each page's hasMore and reset to true on every refresh; while false, a load-more
     * ends without a request.
     */
    private boolean hasMore = true;
    TimeCreateDialog timeDialog;
    /**
     * Mark passed along with duration submissions. It is set from each row as it is bound, from a
     * row opened through the delete control, and from the server status after each successful
     * request; duration-only requests (markType 0) do not send it.
     */
    int currentMark;
    /**
     * Row entity that the pending request or the open duration popup applies to; the popup reads
     * its duration, so it must be set before the popup is shown.
     */
    IslandGameEntity selectedGame;
    private HeaderHolder headerHolder;
    private int pageSize = 10;
    /**
     * Paging cursor returned with each page and sent with the next request; a refresh resets it to
     * the empty string.
     */
    private String pageContext = null;
    private int gameTypeId;
    /**
     * Set by DurationAdapter when a fixed range matches the selected game's duration and cleared
     * each time the popup opens, so the last entry can tell whether any range matched.
     */
    private boolean durationMatched;
    private SearchPageBinding binding;
    /**
     * List position of selectedGame; that row is redrawn when its request finishes or fails.
     */
    int adapterPosition;

    /**
     * Binds the popup's duration labels; every label except the last is a range whose upper bound
     * is the duration value it stands for.
     */
    class DurationAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {
        public DurationAdapter() {
            super(R.layout.is_item_game_time_select);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, String range) {
            baseViewHolder.setText(R.id.countText7, range);
            // The last-item check comes first so the last label, which has no dash, is never split
            // and parsed. A range matches when its upper bound equals the stored duration: with
            // duration 20, "10-20" is highlighted, while a duration of 15 matches no range.
            if (getItemPosition(range) != getItemCount() - 1 && IsGameMarkActivity.this.selectedGame != null && IsGameMarkActivity.this.selectedGame.duration == Integer.parseInt(range.split("-")[1])) {
                baseViewHolder.setBackgroundResource(R.id.gm_duration_root, R.drawable.bg_duration_selected);
                baseViewHolder.setTextColor(R.id.countText7, IsGameMarkActivity.this.getColor(R.color.game_duration_selected));
                IsGameMarkActivity.this.durationMatched = true;
            } else {
                baseViewHolder.setBackgroundResource(R.id.gm_duration_root, R.drawable.bg_duration_unselected);
                baseViewHolder.setTextColor(R.id.countText7, IsGameMarkActivity.this.getColor(R.color.text_black));
            }
            // Only the last entry shows its extra image; every other entry hides it at the end of
            // this method.
            if (getItemPosition(range) == getItemCount() - 1) {
                baseViewHolder.setGone(R.id.img, false);
                // the custom entry is highlighted when the duration matches none of the ranges
                if (!IsGameMarkActivity.this.durationMatched && IsGameMarkActivity.this.selectedGame.duration != 0) {
                    baseViewHolder.setBackgroundResource(R.id.gm_duration_root, R.drawable.bg_duration_selected);
                    baseViewHolder.setTextColor(R.id.countText7, IsGameMarkActivity.this.getColor(R.color.game_duration_selected));
                    return;
                } else {
                    baseViewHolder.setBackgroundResource(R.id.gm_duration_root, R.drawable.bg_duration_unselected);
                    baseViewHolder.setTextColor(R.id.countText7, IsGameMarkActivity.this.getColor(R.color.text_black));
                    return;
                }
            }
            baseViewHolder.setGone(R.id.img, true);
        }
    }

    /**
     * Binds one game row: the cover, the title, the three mark labels, the play-time line and the
     * platform icons, and wires the mark taps to submitMark.
     */
    class GameMarkAdapter extends BaseQuickAdapter<IslandGameEntity, BaseViewHolder> implements LoadMoreModule {
        public GameMarkAdapter() {
            super(R.layout.is_item_game_mark);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final IslandGameEntity islandGameEntity) {
            // An empty cover falls back to separate placeholder drawables for the two image views.
            if (StringUtils.isNotEmpty(islandGameEntity.cover)) {
                ImageLoader.loadWithOptions(IsGameMarkActivity.this.activity, islandGameEntity.cover, (RoundedImageView) baseViewHolder.getView(R.id.gm_cover_image), GameTagIconHelper.defaultRequestOptions);
                ImageLoader.loadWithOptions(IsGameMarkActivity.this.activity, islandGameEntity.cover, (RoundedImageView) baseViewHolder.getView(R.id.avatar9), GameTagIconHelper.defaultRequestOptions);
            } else {
                baseViewHolder.setImageResource(R.id.gm_cover_image, R.drawable.image_placeholder);
                baseViewHolder.setImageResource(R.id.avatar9, R.drawable.ic_game_cover_default);
            }
            // gm_cover_image is hidden right after loading, so only avatar9 shows the cover.
            baseViewHolder.setGone(R.id.gm_cover_image, true);
            // Every label and the time line are reset first because rows are recycled; the
            // branches below then turn on only what the current mark needs.
            baseViewHolder.getView(R.id.gm_mark_time_layout).setVisibility(View.GONE);
            baseViewHolder.setText(R.id.gm_mark_time_text, IsGameMarkActivity.this.getResources().getString(R.string.is_game_play_time_uncheck)).setText(R.id.tv_title, StringUtils.nullToEmpty(islandGameEntity.titleCN));
            setMarkSelected((TextView) baseViewHolder.getView(R.id.gm_mark_want_text), (ImageView) baseViewHolder.getView(R.id.gm_mark_want_icon), false);
            setMarkSelected((TextView) baseViewHolder.getView(R.id.gm_mark_played_text), (ImageView) baseViewHolder.getView(R.id.gm_mark_played_icon), false);
            setMarkSelected((TextView) baseViewHolder.getView(R.id.gm_mark_playing_text), (ImageView) baseViewHolder.getView(R.id.gm_mark_playing_icon), false);
            // Each bound row overwrites currentMark, so after scrolling it holds the mark of
            // whichever row was bound last.
            IsGameMarkActivity.this.currentMark = islandGameEntity.mark;
            int mark = islandGameEntity.mark;
            // Mark 1 selects the gm_mark_played views and mark 2 the gm_mark_playing views, and
            // both show the play-time line. Mark 3 selects the gm_mark_want views without it, and
            // 0 or any other value leaves all three off.
            if (mark != 1) {
                if (mark != 2) {
                    if (mark == 3) {
                        setMarkSelected((TextView) baseViewHolder.getView(R.id.gm_mark_want_text), (ImageView) baseViewHolder.getView(R.id.gm_mark_want_icon), true);
                        baseViewHolder.getView(R.id.gm_mark_time_layout).setVisibility(View.GONE);
                    }
                } else {
                    setMarkSelected((TextView) baseViewHolder.getView(R.id.gm_mark_playing_text), (ImageView) baseViewHolder.getView(R.id.gm_mark_playing_icon), true);
                    baseViewHolder.getView(R.id.gm_mark_time_layout).setVisibility(View.VISIBLE);
                    // A duration of 0 is shown as a dash placeholder instead of a number.
                    baseViewHolder.setText(R.id.gm_mark_time_text, IsGameMarkActivity.this.getString(R.string.is_game_play_time_check, islandGameEntity.duration != 0 ? islandGameEntity.duration + "" : "— — "));
                }
            } else {
                setMarkSelected((TextView) baseViewHolder.getView(R.id.gm_mark_played_text), (ImageView) baseViewHolder.getView(R.id.gm_mark_played_icon), true);
                baseViewHolder.getView(R.id.gm_mark_time_layout).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.gm_mark_time_text, IsGameMarkActivity.this.getString(R.string.is_game_play_time_check, islandGameEntity.duration != 0 ? islandGameEntity.duration + "" : "— — "));
            }
            // tapping the mark that is already set asks to remove it, any other tap sets the new mark
            baseViewHolder.getView(R.id.gm_mark_time_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The old mark is saved first so that a failed request can restore it. The
                    // entity then changes at once: a row at 3 becomes 0, and a row at 1 becomes 3.
                    IsGameMarkActivity.this.lastMarkType = islandGameEntity.mark;
                    IslandGameEntity islandGameEntity2 = islandGameEntity;
                    islandGameEntity2.mark = islandGameEntity2.mark != 3 ? 3 : 0;
                    IsGameMarkActivity isGameMarkActivity = IsGameMarkActivity.this;
                    isGameMarkActivity.adapterPosition = isGameMarkActivity.gameAdapter.getItemPosition(islandGameEntity);
                    IsGameMarkActivity.this.selectedGame = islandGameEntity;
                    // Only removal, tapping the mark already set, asks for confirmation.
                    // Confirming sends the 0 mark, and cancelling writes the old mark back without
                    // any request.
                    if (IsGameMarkActivity.this.lastMarkType == 3) {
                        SimpleDialogUtils.showConfirmWithCallbacks(IsGameMarkActivity.this.activity, "确定要删除标记吗？", (MaterialDialog materialDialog) -> {
                            IsGameMarkActivity.this.submitMark(islandGameEntity.mark, 3, islandGameEntity.duration);
                            return Unit.INSTANCE;
                        }, (MaterialDialog materialDialog) -> {
                            islandGameEntity.mark = 3;
                            materialDialog.dismiss();
                            return Unit.INSTANCE;
                        });
                        return;
                    } else {
                        // The search input loses focus and the keyboard closes before the request.
                        // This class repeats the same steps before every popup or navigation, and
                        // fillDurationInput makes the input focusable again.
                        IsGameMarkActivity.this.binding.searchInput.setFocusable(false);
                        IsGameMarkActivity.this.binding.searchInput.setFocusableInTouchMode(false);
                        IsGameMarkActivity.this.binding.searchInput.clearFocus();
                        AppUtils.hideSoftInputView(IsGameMarkActivity.this.activity, IsGameMarkActivity.this.binding.searchInput);
                        IsGameMarkActivity isGameMarkActivity2 = IsGameMarkActivity.this;
                        isGameMarkActivity2.submitMark(islandGameEntity.mark, 3, islandGameEntity.duration);
                    }
                }
            });
            baseViewHolder.getView(R.id.gm_mark_want_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles mark 1: a row at 1 becomes 0, and a row at any other mark becomes 1.
                    IsGameMarkActivity.this.lastMarkType = islandGameEntity.mark;
                    IslandGameEntity islandGameEntity2 = islandGameEntity;
                    islandGameEntity2.mark = islandGameEntity2.mark != 1 ? 1 : 0;
                    IsGameMarkActivity isGameMarkActivity = IsGameMarkActivity.this;
                    isGameMarkActivity.adapterPosition = isGameMarkActivity.gameAdapter.getItemPosition(islandGameEntity);
                    IsGameMarkActivity.this.selectedGame = islandGameEntity;
                    if (IsGameMarkActivity.this.lastMarkType == 1) {
                        SimpleDialogUtils.showConfirmWithCallbacks(IsGameMarkActivity.this.activity, "确定要删除标记吗？", (MaterialDialog materialDialog) -> {
                            IsGameMarkActivity.this.submitMark(islandGameEntity.mark, 1, islandGameEntity.duration);
                            return Unit.INSTANCE;
                        }, (MaterialDialog materialDialog) -> {
                            islandGameEntity.mark = 1;
                            materialDialog.dismiss();
                            return Unit.INSTANCE;
                        });
                        return;
                    }
                    IsGameMarkActivity.this.binding.searchInput.setFocusable(false);
                    IsGameMarkActivity.this.binding.searchInput.setFocusableInTouchMode(false);
                    IsGameMarkActivity.this.binding.searchInput.clearFocus();
                    AppUtils.hideSoftInputView(IsGameMarkActivity.this.activity, IsGameMarkActivity.this.binding.searchInput);
                    // Setting this mark opens the duration popup and sends the mark request at the
                    // same time; the duration picked in the popup is sent later as a separate
                    // duration-only request.
                    IsGameMarkActivity.this.timeDialog.showDurationDialog(IsGameMarkActivity.this.activity);
                    IsGameMarkActivity isGameMarkActivity2 = IsGameMarkActivity.this;
                    isGameMarkActivity2.submitMark(islandGameEntity.mark, 1, islandGameEntity.duration);
                }
            });
            baseViewHolder.getView(R.id.gm_mark_played_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IsGameMarkActivity.this.lastMarkType = islandGameEntity.mark;
                    IslandGameEntity islandGameEntity2 = islandGameEntity;
                    // Toggles mark 2 in the same way: a row at 2 becomes 0, and a row at any other
                    // mark becomes 2, followed by the same popup and request order as mark 1.
                    islandGameEntity2.mark = islandGameEntity2.mark != 2 ? 2 : 0;
                    IsGameMarkActivity isGameMarkActivity = IsGameMarkActivity.this;
                    isGameMarkActivity.adapterPosition = isGameMarkActivity.gameAdapter.getItemPosition(islandGameEntity);
                    IsGameMarkActivity.this.selectedGame = islandGameEntity;
                    if (IsGameMarkActivity.this.lastMarkType == 2) {
                        SimpleDialogUtils.showConfirmWithCallbacks(IsGameMarkActivity.this.activity, "确定要删除标记吗？", (MaterialDialog materialDialog) -> {
                            IsGameMarkActivity.this.submitMark(islandGameEntity.mark, 2, islandGameEntity.duration);
                            return Unit.INSTANCE;
                        }, (MaterialDialog materialDialog) -> {
                            islandGameEntity.mark = 2;
                            materialDialog.dismiss();
                            return Unit.INSTANCE;
                        });
                        return;
                    }
                    IsGameMarkActivity.this.binding.searchInput.setFocusable(false);
                    IsGameMarkActivity.this.binding.searchInput.setFocusableInTouchMode(false);
                    IsGameMarkActivity.this.binding.searchInput.clearFocus();
                    AppUtils.hideSoftInputView(IsGameMarkActivity.this.activity, IsGameMarkActivity.this.binding.searchInput);
                    IsGameMarkActivity.this.timeDialog.showDurationDialog(IsGameMarkActivity.this.activity);
                    IsGameMarkActivity isGameMarkActivity2 = IsGameMarkActivity.this;
                    isGameMarkActivity2.submitMark(islandGameEntity.mark, 2, islandGameEntity.duration);
                }
            });
            // Platform icons are rebuilt on each bind: the layout is emptied, then one 16dp icon
            // per platform is added, its URL built from the platform's pid. platforms must not be
            // null.
            LinearLayout linearLayout = (LinearLayout) baseViewHolder.getView(R.id.gm_platform_layout);
            linearLayout.removeAllViews();
            for (int i = 0; i < islandGameEntity.platforms.size(); i++) {
                ImageView imageView = new ImageView(IsGameMarkActivity.this);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(DensityUtils.dpToPx(16.0f), DensityUtils.dpToPx(16.0f))));
                ImageLoader.loadWithThumbOptions(IsGameMarkActivity.this, GameTagIconHelper.getGameTagIconUrl(islandGameEntity.platforms.get(i).pid), imageView);
                ((LinearLayout) baseViewHolder.getView(R.id.gm_platform_layout)).addView(imageView);
            }
        }

        /**
         * A selected label shows its icon and the others hide it.
         */
        private void setMarkSelected(TextView textView, ImageView imageView, boolean selected) {
            textView.setSelected(selected);
            imageView.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Builds the list's empty view, a tip text plus a title whose tap closes the keyboard and
     * opens the channel screen with the two role ids from IslandConstants.
     */
    class HeaderHolder {
        PunishItemBinding binding = PunishItemBinding.inflate(LayoutInflater.from(IsGameMarkActivity.this.activity));

        public HeaderHolder() {
            this.binding.tvPunishContent.setText(IsGameMarkActivity.this.getString(R.string.is_empty_tips_game_search));
            this.binding.tvPunishTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IsGameMarkActivity.this.binding.searchInput.setFocusable(false);
                    IsGameMarkActivity.this.binding.searchInput.setFocusableInTouchMode(false);
                    IsGameMarkActivity.this.binding.searchInput.clearFocus();
                    AppUtils.hideSoftInputView(IsGameMarkActivity.this.activity, IsGameMarkActivity.this.binding.searchInput);
                    AppNavigator.getInstance().gotoChannelActivity(IsGameMarkActivity.this, IslandConstants.pointsRoleId, IslandConstants.muteRoleId);
                }
            });
        }
    }

    /**
     * Popup with a three-column grid of fixed duration ranges and a final custom entry. A range
     * submits its upper bound as the duration, while the custom entry moves input to the search
     * field.
     */
    class TimeCreateDialog extends BasePopupWindow {
        DurationAdapter durationAdapter;
        private FrameListBinding frameBinding;

        public TimeCreateDialog(Activity activity) {
            super(activity, false, false);
            this.frameBinding = FrameListBinding.inflate(LayoutInflater.from(activity), this, false);
            setView(this.frameBinding.getRoot());
            this.frameBinding.list.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            this.durationAdapter = new DurationAdapter();
            this.frameBinding.list.setAdapter(this.durationAdapter);
            // Order matters: the custom entry must stay last, because both the adapter and the
            // click handler treat the last position as the custom one.
            this.durationAdapter.getData().add("1-5");
            this.durationAdapter.getData().add("5-10");
            this.durationAdapter.getData().add("10-20");
            this.durationAdapter.getData().add("20-50");
            this.durationAdapter.getData().add("50-100");
            this.durationAdapter.getData().add("其他");
            this.durationAdapter.notifyDataSetChanged();
            this.durationAdapter.setOnItemClickListener((adapter, view, i) -> onDurationClick(adapter, view, i));
        }

        /**
         * The delay value passed in is not used; the field is prefilled with the selected game's
         * stored duration.
         */
        private void fillInputWithCurrentDuration(Long l) throws Throwable {
            IsGameMarkActivity.this.fillDurationInput(Long.valueOf(IsGameMarkActivity.this.selectedGame.duration));
        }

        // the last entry lets the user type a custom duration, the others submit the range's upper bound
        private void onDurationClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            // A position at or past the item count is ignored and leaves the popup open.
            if (position < this.durationAdapter.getItemCount()) {
                dismiss();
                if (position == this.durationAdapter.getItemCount() - 1) {
                    // For the custom entry, the input is filled, focused and given the keyboard
                    // 400 ms after the popup is dismissed.
                    DelayUtils.delay(400L, TimeUnit.MILLISECONDS, l -> fillInputWithCurrentDuration(l));
                } else {
                    // For example, tapping "5-10" sends a duration-only request of 10 for
                    // selectedGame; the currentMark argument is not used on that path.
                    IsGameMarkActivity.this.submitMark(IsGameMarkActivity.this.currentMark, 0, Integer.parseInt(this.durationAdapter.getItem(position).split("-")[1]));
                }
            }
        }

        /**
         * durationMatched is cleared before the rebind so the highlight is recomputed for the
         * current selectedGame; the activity argument is not used.
         */
        private void showDurationDialog(Activity activity) {
            show();
            IsGameMarkActivity.this.durationMatched = false;
            this.durationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The tab's id is the type's pid and its label the type's name, so a tab's id is what
     * loadGames sends as the game type.
     */
    private static CustomTabLayout.TabItem toTabItem(IslandGameTypeEntity islandGameTypeEntity) {
        return new CustomTabLayout.TabItem(islandGameTypeEntity.pid, islandGameTypeEntity.name);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = SearchPageBinding.inflate(LayoutInflater.from(this.activity));
        setContentView(this.binding.getRoot());
        this.gameLogic = new IslandGameLogic(this);
        addLogic(this.gameLogic);
        initViews();
        loadGameTypes();
    }

    /**
     * Shows the header while the soft keyboard is up and hides it again once the keyboard closes.
     */
    private void initKeyboardObserver() {
        this.keyboardObserver = new SoftKeyboardObserver(this.activity);
        this.keyboardObserver.setListener(new SoftKeyboardObserver.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                IsGameMarkActivity.this.binding.header.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                IsGameMarkActivity.this.binding.header.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * A null or empty list is returned as it is. Otherwise a new list holds only the non-null
     * types whose gameTag() is true, and it may be empty.
     */
    private List<IslandGameTypeEntity> filterTaggedGameTypes(List<IslandGameTypeEntity> list) {
        if (list != null && list.size() != 0) {
            ArrayList arrayList = new ArrayList();
            for (IslandGameTypeEntity islandGameTypeEntity : list) {
                if (islandGameTypeEntity != null && islandGameTypeEntity.gameTag()) {
                    arrayList.add(islandGameTypeEntity);
                }
            }
            return arrayList;
        }
        return list;
    }

    private void loadGameTypes() {
        // Tabs are built only from the types that pass filterTaggedGameTypes.
        IslandCacheManager.getInstance().getGameTypesAsync("0", new ResultCallback<List<IslandGameTypeEntity>>() {
            @Override
            public void onFinish(List<IslandGameTypeEntity> list) {
                setupTabs(filterTaggedGameTypes(list));
                // Games load for the first time only after the tabs have set gameTypeId. A failure
                // to load types shows its message, and neither tabs nor games appear.
                loadGames(true);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.show(message);
            }
        });
    }

    private void setupTabs(List<IslandGameTypeEntity> list) {
        List tabItems = ListStream.of(list).map(islandGameTypeEntity -> toTabItem(islandGameTypeEntity)).toList();
        // Only the first tab with id 1000 is removed; the loop stops after one removal.
        for (int i = 0; i < tabItems.size(); i++) {
            if (((CustomTabLayout.TabItem) tabItems.get(i)).id == 1000) {
                tabItems.remove(i);
                break;
            }
        }
        if (tabItems.size() > 0) {
            // gameTypeId comes from the first item after the id 1000 entry is removed. It stays
            // unchanged when the list is empty.
            this.gameTypeId = ((CustomTabLayout.TabItem) tabItems.get(0)).id;
        }
        this.binding.tabLayout.setData(tabItems);
        // Each tab tap goes to onTabSelected, which reloads the list for that tab's id.
        this.binding.tabLayout.setActionListener((position, tabItem) -> onTabSelected(position, tabItem));
    }

    /**
     * Sets up the list, its empty view, item and child clicks, load-more, the duration popup, the
     * scroll-driven refresh switch and the input filter.
     */
    private void initViews() {
        setTitle("标记游戏");
        initKeyboardObserver();
        this.binding.refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        this.binding.resultList.setLayoutManager(new LinearLayoutManager(this.activity));
        this.gameAdapter = new GameMarkAdapter();
        this.binding.resultList.setAdapter(this.gameAdapter);
        this.headerHolder = new HeaderHolder();
        // The header holder's view is the empty view, shown when a refresh returns no games.
        this.gameAdapter.setEmptyView(this.headerHolder.binding.getRoot());
        this.gameAdapter.setOnItemClickListener((adapter, view, position) -> onGameItemClick(adapter, view, position));
        // The delete control opens the duration popup only for rows marked 1 or 2, the marks that
        // show a play time; it ignores other rows.
        this.gameAdapter.addChildClickViewIds(R.id.gm_mark_delete);
        this.gameAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                IslandGameEntity islandGameEntity = IsGameMarkActivity.this.gameAdapter.getItem(position);
                if (view.getId() != R.id.gm_mark_delete) {
                    return;
                }
                if (islandGameEntity.mark == 1 || islandGameEntity.mark == 2) {
                    IsGameMarkActivity.this.adapterPosition = IsGameMarkActivity.this.gameAdapter.getItemPosition(islandGameEntity);
                    IsGameMarkActivity.this.selectedGame = islandGameEntity;
                    IsGameMarkActivity.this.currentMark = islandGameEntity.mark;
                    IsGameMarkActivity.this.binding.searchInput.setFocusable(false);
                    IsGameMarkActivity.this.binding.searchInput.setFocusableInTouchMode(false);
                    IsGameMarkActivity.this.binding.searchInput.clearFocus();
                    AppUtils.hideSoftInputView(IsGameMarkActivity.this.activity, IsGameMarkActivity.this.binding.searchInput);
                    IsGameMarkActivity.this.timeDialog.showDurationDialog(IsGameMarkActivity.this.activity);
                }
            }
        });
        this.gameAdapter.getLoadMoreModule().setEnableLoadMore(true);
        this.gameAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        // The popup must exist before any row handler or the delete control calls
        // showDurationDialog on it.
        this.timeDialog = new TimeCreateDialog(this.activity);
        this.binding.resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // pull-to-refresh only while the list is at its top
                if (recyclerView.canScrollVertically(-1)) {
                    IsGameMarkActivity.this.binding.refreshLayout.setEnableRefresh(false);
                } else if (recyclerView.canScrollVertically(1)) {
                    IsGameMarkActivity.this.binding.refreshLayout.setEnableRefresh(true);
                }
            }
        });
        // The search input only takes what DigitsOnlyFilter lets through, since it is used to
        // enter durations.
        this.binding.searchInput.setFilters(new InputFilter[]{new DigitsOnlyFilter()});
    }

    /**
     * Switching tabs replaces the list with the first page of the new type.
     */
    private void onTabSelected(int position, CustomTabLayout.TabItem tabItem) {
        this.gameTypeId = tabItem.id;
        loadGames(true);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadGames(true);
    }

    /**
     * Closes the keyboard, then opens the detail screen for the tapped game's id.
     */
    private void onGameItemClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
        this.binding.searchInput.setFocusable(false);
        this.binding.searchInput.setFocusableInTouchMode(false);
        this.binding.searchInput.clearFocus();
        AppUtils.hideSoftInputView(this.activity, this.binding.searchInput);
        AppNavigator.getInstance().gotoIsGameDetail(this, this.gameAdapter.getData().get(position).id);
    }

    private void loadMore() {
        loadGames(false);
    }

    /**
     * With refresh, paging restarts from an empty context. Without it, the stored context fetches
     * the next page, or load-more ends at once if the last page reported no more.
     */
    private void loadGames(final boolean refresh) {
        if (refresh) {
            this.hasMore = true;
            this.pageContext = "";
        } else if (!this.hasMore) {
            this.gameAdapter.getLoadMoreModule().loadMoreEnd(true);
            return;
        }
        this.gameLogic.loadGameList(this.gameTypeId, this.pageSize, this.pageContext, new ResultCallback<CommonListResultEntity<IslandGameEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<IslandGameEntity> commonListResultEntity) {
                if (refresh) {
                    IsGameMarkActivity.this.binding.refreshLayout.finishRefresh();
                }
                IsGameMarkActivity.this.dismissLoadingDialog();
                // A null result leaves the list and the paging state as they were.
                if (commonListResultEntity == null) {
                    return;
                }
                IsGameMarkActivity.this.hasMore = commonListResultEntity.hasMore;
                IsGameMarkActivity.this.pageContext = commonListResultEntity.context;
                // On a refresh with results, the list is replaced, a blank footer view is set and
                // the list scrolls to the top. Each page's games are then appended to the
                // adapter's data.
                if (commonListResultEntity.list != null && commonListResultEntity.list.size() > 0) {
                    if (refresh) {
                        IsGameMarkActivity.this.gameAdapter.setNewInstance(new ArrayList());
                        IsGameMarkActivity.this.gameAdapter.setFooterView(new View(IsGameMarkActivity.this.activity));
                        IsGameMarkActivity.this.binding.resultList.scrollToPosition(0);
                    }
                    IsGameMarkActivity.this.gameAdapter.getData().addAll(commonListResultEntity.list);
                } else if (refresh) {
                    IsGameMarkActivity.this.gameAdapter.setNewInstance(new ArrayList());
                }
                IsGameMarkActivity.this.binding.resultList.setEnabled(true);
                IsGameMarkActivity.this.gameAdapter.notifyDataSetChanged();
                // loadMoreComplete is called even on the last page; the next load-more trigger
                // then reaches the hasMore check and ends loading.
                IsGameMarkActivity.this.gameAdapter.getLoadMoreModule().loadMoreComplete();
            }

            @Override
            public void onError(int code, String message) {
                if (refresh) {
                    IsGameMarkActivity.this.binding.refreshLayout.finishRefresh();
                }
                IsGameMarkActivity.this.dismissLoadingDialog();
                // A failed page keeps hasMore and pageContext unchanged, so a retry asks for the
                // same page again.
                IsGameMarkActivity.this.gameAdapter.getLoadMoreModule().loadMoreFail();
                IsGameMarkActivity.this.binding.resultList.setEnabled(true);
                ToastUtils2.show(message);
            }
        });
    }

    /**
     * Turns the search input into the duration field: it becomes focusable again, takes focus and
     * shows the stored duration, or nothing for 0. The cursor goes to the end and the keyboard
     * opens. For example, a duration of 45 shows "45" with the cursor after the 5.
     */
    private void fillDurationInput(Long duration) {
        this.binding.searchInput.setFocusable(true);
        this.binding.searchInput.setFocusableInTouchMode(true);
        this.binding.searchInput.requestFocus();
        if (duration.longValue() != 0) {
            this.binding.searchInput.setText(duration + "");
        } else {
            this.binding.searchInput.setText("");
        }
        this.binding.searchInput.setSelection(this.binding.searchInput.getText().length());
        AppUtils.showSoftInput(this.activity, this.binding.searchInput);
    }

    /**
     * Closes the keyboard and opens the mark search screen.
     */
    @OnClick
    void onClickSearch() {
        this.binding.searchInput.setFocusable(false);
        this.binding.searchInput.setFocusableInTouchMode(false);
        this.binding.searchInput.clearFocus();
        AppUtils.hideSoftInputView(this.activity, this.binding.searchInput);
        AppNavigator.getInstance().gotoIsGameSearchMark(this);
    }

    @OnClick
    void onClickSureGameTime() {
        String input = this.binding.searchInput.getText().toString();
        if (!TextUtils.isEmpty(input) && input.contains("+")) {
            input = input.replace("+", "");
        }
        if (!StringUtils.isEmpty(this.binding.searchInput.getText().toString()) && parseDurationInput(input) > 0 && parseDurationInput(input) <= 10000) {
            this.binding.searchInput.setFocusable(false);
            this.binding.searchInput.setFocusableInTouchMode(false);
            this.binding.searchInput.clearFocus();
            AppUtils.hideSoftInputView(this.activity, this.binding.searchInput);
            submitMark(this.currentMark, 0, Integer.parseInt(this.binding.searchInput.getText().toString()));
            return;
        }
        ToastUtils2.show("可输入范围（1-10000）");
    }

    /**
     * Text that is not a number, or too large for an int, yields 0, which the caller's range check
     * rejects.
     */
    private static int parseDurationInput(String input) {
        try {
            return Integer.parseInt(input);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // markType 0 only updates the duration, any other value changes the mark itself
    private void submitMark(int mark, final int markType, final long duration) {
        if (markType != 0) {
            showLoadingDialog();
            // Sends selectedGame's id with the new mark. The tap already wrote that mark into
            // selectedGame, so success needs no local write to it.
            this.gameLogic.markGameRecord(this.selectedGame.id, mark, new ResultCallback<IsGameMarkEntity>() {
                @Override
                public void onFinish(IsGameMarkEntity isGameMarkEntity) {
                    // On success, currentMark takes the server's status. The duration is not
                    // stored again, so a duration saved meanwhile is kept. Then the row at
                    // adapterPosition is redrawn. Both selectedGame and adapterPosition must be
                    // set before this method is called.
                    IsGameMarkActivity.this.currentMark = isGameMarkEntity.marker.status;
                    IsGameMarkActivity.this.gameAdapter.notifyItemChanged(IsGameMarkActivity.this.adapterPosition);
                    IsGameMarkActivity.this.dismissLoadingDialog();
                    EventBus.getDefault().post(new GameUpdateEvent(isGameMarkEntity.game));
                }

                @Override
                public void onError(int code, String message) {
                    if (markType != 0) {
                        IsGameMarkActivity.this.dismissLoadingDialog();
                    }
                    // On failure the mark from before the tap is written back and the row redrawn,
                    // undoing the change the tap made.
                    IsGameMarkActivity.this.selectedGame.mark = IsGameMarkActivity.this.lastMarkType;
                    IsGameMarkActivity.this.gameAdapter.notifyItemChanged(IsGameMarkActivity.this.adapterPosition);
                    ToastUtils2.show(message);
                }
            });
        } else {
            showLoadingDialog();
            // Duration-only request; unlike the mark path, the entity's duration changes only
            // after success.
            this.gameLogic.loadMarkGameDuration(this.selectedGame.id, duration, new ResultCallback<IsGameMarkEntity>() {
                @Override
                public void onFinish(IsGameMarkEntity isGameMarkEntity) {
                    IsGameMarkActivity.this.currentMark = isGameMarkEntity.marker.status;
                    IsGameMarkActivity.this.selectedGame.duration = duration;
                    IsGameMarkActivity.this.gameAdapter.notifyItemChanged(IsGameMarkActivity.this.adapterPosition);
                    IsGameMarkActivity.this.dismissLoadingDialog();
                    EventBus.getDefault().post(new GameUpdateEvent(isGameMarkEntity.game));
                }

                @Override
                public void onError(int code, String message) {
                    // Nothing local changed before this request, so the error path only closes the
                    // loader and shows the message.
                    IsGameMarkActivity.this.dismissLoadingDialog();
                    ToastUtils2.show(message);
                }
            });
        }
    }

    /**
     * Copies the duration and three counts from an updated game onto the first row with the same
     * id and redraws only that row. The mark is not copied, and an event for a game not in the
     * list changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameUpdateEvent gameUpdateEvent) {
        for (int i = 0; i < this.gameAdapter.getData().size(); i++) {
            if (gameUpdateEvent.game.id != this.gameAdapter.getData().get(i).id) {
                continue;
            }
            this.gameAdapter.getData().get(i).duration = gameUpdateEvent.game.duration;
            this.gameAdapter.getData().get(i).countPlayed = gameUpdateEvent.game.countPlayed;
            this.gameAdapter.getData().get(i).countPlaying = gameUpdateEvent.game.countPlaying;
            this.gameAdapter.getData().get(i).islandCount = gameUpdateEvent.game.islandCount;
            this.gameAdapter.notifyItemChanged(i);
            return;
        }
    }
}

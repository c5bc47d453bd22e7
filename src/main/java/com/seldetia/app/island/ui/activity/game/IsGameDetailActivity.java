/*
 * Shows one game's detail page as a stack of sections in a single list, and lets a signed-in user
 * mark the game as playing, played or wanted and record hours played. Loading runs as a chain of
 * callbacks: game info, then islands, then, for non-theme games, the playing, played and wanted
 * user sections. Each section is appended to one DelegateAdapter when its request returns, so the
 * sections always appear in that order. Mark and duration changes go through submitMark, which
 * adjusts the locally held counts, rebinds every section and posts a GameUpdateEvent. The shared
 * fields gameInfo, lastMark, currentMark and the three counts tie the click handlers, the duration
 * popup and the section binders together.
 */
package com.seldetia.app.island.ui.activity.game;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.OnClick;

import app.island.state.GameUpdateEvent;

import toast.ToastUtils2;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.R;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.IsGameMarkEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandGameInFoEntity;
import com.seldetia.app.data.entity.island.IslandGameUserMarkEntity;
import com.seldetia.app.island.logic.IslandGameLogic;
import com.seldetia.app.island.ui.adapter.LayoutDelegateAdapter;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.island.ui.view.TitleBar;
import com.seldetia.app.island.util.GameTagIconHelper;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.ui.base.BasePopupWindow;
import com.seldetia.app.ui.dialog.SimpleDialogUtils;
import com.seldetia.app.ui.listener.SoftKeyboardObserver;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.helper.AppUtils;
import app.helper.DigitsOnlyFilter;
import app.helper.FastClickUtils;
import app.helper.ViewUtils;

import app.analytics.AnalyticsFacade;
import app.nav.AppNavigator;
import app.prefs.MmkvStore;
import app.image.ImageUtils;
import app.transform.RenderScriptBlurTransformation;
import com.bumptech.glide.request.transition.Transition;
import app.ui.binding.FrameListBinding;
import app.ui.binding.HtmlPreviewBinding;
import app.ui.binding.SearchPanelBinding2;

import image.ImageLoader;
import image.ThumbnailUrlLoader;
import share.ShareHelper;
import com.bumptech.glide.request.target.CustomTarget;
import util.DelayUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import display.density.DensityUtils;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import org.greenrobot.eventbus.EventBus;

/**
 * The loading dialog opened in loadGameInfo stays up across the whole section chain. It is
 * dismissed at the end of the chain, for theme games after the island section, or by the first
 * request that fails.
 */
public class IsGameDetailActivity extends IsToolbarSwipeBackActivity {
    /**
     * Root view binding for the page. Its editText and panelLayout hold the custom duration input,
     * recyclerView holds every section, imageView receives the blurred cover, and titleText closes
     * the keyboard when tapped.
     */
    private SearchPanelBinding2 binding;

    private IslandGameLogic gameLogic;
    /**
     * Outer adapter of binding.recyclerView. Each section is added once, in load order. Calling
     * notifyDataSetChanged on it rebinds every section, which re-runs their onBindViewHolder code,
     * including the network reloads of the user lists.
     */
    DelegateAdapter delegateAdapter;
    private LayoutDelegateAdapter gameInfoSection;
    private LayoutDelegateAdapter islandSection;

    private LayoutDelegateAdapter playingSection;
    private LayoutDelegateAdapter playedSection;
    private LayoutDelegateAdapter wantSection;
    /**
     * The three counts start from gameInfo.game's countPlaying, countPlayed and countWanted. After
     * that only submitMark changes them, locally. Section headers show them through
     * formatPlayerCount.
     */
    private int playingCount;
    private int playedCount;
    private int wantCount;
    private RecyclerView islandRecycler;
    /**
     * Replaced with a new instance on every bind of the island section, so it never holds rows
     * from an earlier bind.
     */
    private IslandAdapter islandAdapter;
    private RecyclerView playingRecycler;
    private RecyclerView playedRecycler;
    private RecyclerView wantRecycler;
    private PlayingUserAdapter playingAdapter;
    private PlayedUserAdapter playedAdapter;
    private WantUserAdapter wantAdapter;
    /**
     * One TitleBar for each user list. Section binds reach them through these fields to write
     * count titles and 全部 listeners.
     */
    private TitleBar playingHeader;
    private TitleBar playedHeader;
    private TitleBar wantHeader;
    /**
     * Null until loadGameInfo succeeds. Section binders, mark handlers, the duration popup and
     * DurationAdapter all read gameInfo.game.mark and duration, and several of them write those
     * values.
     */
    IslandGameInFoEntity gameInfo;
    /**
     * Popup with preset hour ranges. Created in initViews and reopened through showAgain, both
     * after a playing or played mark and from the info card's time row.
     */
    TimeCreateDialog durationDialog;
    /**
     * Set by DurationAdapter when a preset range matches the stored duration. Reset by showAgain.
     * The trailing 其他 cell reads it to decide whether to highlight itself.
     */
    private boolean durationSelected;
    private LoginFooter loginFooter;

    /**
     * The mark held before the latest tap. submitMark uses it to decide which counts move, and
     * writes it back into gameInfo.game.mark when the mark request fails.
     */
    private int lastMark;
    /**
     * 监听键盘弹出/隐藏
     */
    private SoftKeyboardObserver keyboardListener;

    /**
     * Mark sent with duration-only submissions. It is set from gameInfo.game.mark on each bind of
     * the info section and from the server's marker.status after each successful submit.
     */
    int currentMark;

    /**
     * initViews must run before loadGameInfo, because the section binders use the user adapters,
     * headers and durationDialog that it creates. Every request on this page goes through the
     * single gameLogic instance created here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchPanelBinding2.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());


        gameLogic = new IslandGameLogic(this);
        addLogic(gameLogic);
        initViews();
        bindClearClick();
        loadGameInfo();
    }

    /**
     * Last link of the load chain. It requests the first wanted users (type 3, five entries),
     * appends the wanted section, and closes the loading dialog opened in loadGameInfo. The
     * response is not read here; the section's bind fetches the list again through loadWantUsers.
     */
    private void loadWantSection() {
        gameLogic.loadMarkedGames(getIntent().getLongExtra("is_game_id", 0), 3, 5,
                "", new ResultCallback<CommonListResultEntity<IslandGameUserMarkEntity>>() {
                    @Override
                    public void onFinish(CommonListResultEntity<IslandGameUserMarkEntity> islandUserMarkEntityCommonListResultEntity) {
                        wantSection = new LayoutDelegateAdapter(IsGameDetailActivity.this, new LinearLayoutHelper(), R.layout.item_game_user_part, 1) {
                            @Override
                            public void onBindViewHolder(@NonNull ItemViewHolder holder, int i) {
                                holder.getView(R.id.layout_expand).setVisibility(View.GONE);
                                // Unlike the playing header, the wanted header's 全部 link depends
                                // on wantCount being above 5 rather than on a server hasMore flag.
                                // For example, a wantCount of 6 shows 6人想玩 with the link, and 5
                                // shows it without.
                                wantHeader.setTitles(formatPlayerCount(wantCount) + "人想玩", wantCount > 5 ? "全部" : "");
                                wantHeader.setListener(new TitleBar.OnRightClickListener() {
                                    @Override
                                    public void onClick() {
                                        openMarkList(3);

                                    }
                                });
                                // The nested list gets a fresh LinearLayoutManager on each bind
                                // but keeps the same wantAdapter, so the TitleBar header added in
                                // initViews stays attached.
                                wantRecycler = (RecyclerView) holder.getView(R.id.rv_user);
                                wantRecycler.setLayoutManager(new LinearLayoutManager(IsGameDetailActivity.this));
                                wantRecycler.setAdapter(wantAdapter);
                                // Because each bind requests the list again, every
                                // delegateAdapter.notifyDataSetChanged call refetches the wanted
                                // users and shows the loading dialog.
                                loadWantUsers();
                            }

                        };
                        // Added after the played section, which makes it the final section in the
                        // list.
                        delegateAdapter.addAdapter(wantSection);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils2.show(message);
                        dismissLoadingDialog();
                    }
                });
    }


    /**
     * Grid adapter for the island section with two row types. Type 0 renders an island card, and
     * type 1 renders the 'more' layout with no data bound to it.
     */
    class IslandAdapter extends BaseDelegateMultiAdapter<IslandEntity, BaseViewHolder> {
        public IslandAdapter() {
            setMultiTypeDelegate(new BaseMultiTypeDelegate<IslandEntity>() {
                @Override
                public int getItemType(List<? extends IslandEntity> data, int position) {
                    // The final position always uses the "more" layout, whatever entity sits
                    // there. A blank entity is always appended after the islands, so that blank
                    // entity becomes this "more" row.
                    if (position == data.size() - 1) {
                        return 1;
                    }
                    return 0;
                }
            });
            // These type numbers must match getItemType above and the item click handler in
            // loadIslands, which treats type 0 as an island and any other type as the 'more' row.
            getMultiTypeDelegate().addItemType(0, R.layout.item_home_island_detail)
                    .addItemType(1, R.layout.item_is_list_more);
        }

        @Override
        protected void convert(BaseViewHolder holder, IslandEntity entity) {
            switch (holder.getItemViewType()) {
                case 0:
                    // Cover, title and description use the per-user getShow* accessors with the
                    // current uid. An empty cover URL falls back to the loading drawable.
                    if (StringUtils.isNotEmpty(entity.getShowCoverUrl(getUserUid()))) {
                        ThumbnailUrlLoader.loadSafe(entity.getShowCoverUrl(getUserUid()), (ImageView) holder.getView(R.id.avatar7));
                    } else {
                        holder.setImageResource(R.id.avatar7, R.drawable.ic_image_loading);
                    }

                    // The verified badge is hidden unless isOfficialVerify is true. If the island
                    // is verified but verifiedIconUrl is empty, the image from the layout stays in
                    // place.
                    holder.setGone(R.id.iv_cart, !entity.isOfficialVerify());
                    if (entity.isOfficialVerify() && !TextUtils.isEmpty(entity.verifiedIconUrl)) {
                        ThumbnailUrlLoader.loadThumbWithPlaceholder(entity.verifiedIconUrl, (ImageView) holder.getView(R.id.iv_cart), R.drawable.ic_verified_default);
                    }
                    String bannerUrl = entity.getShowBannerUrl(getUserUid());
                    GameTagIconHelper.loadIconInto(IsGameDetailActivity.this,bannerUrl,(ImageView) holder.getView(R.id.iv_game_logo));

                    holder.setText(R.id.tv_title, StringUtils.nullToEmpty(entity.getShowTitle(getUserUid())))
                            .setText(R.id.tv_home, StringUtils.nullToEmpty(entity.typeName))
                            .setText(R.id.tv_subtitle, String.format(getString(R.string.is_follow_count), entity.countMember))
                            .setText(R.id.tv_description, StringUtils.defaultIfEmpty(entity.getShowDescription(getUserUid()), getString(R.string.is_intro_def)));
                    // The hot tag shows only when recommend is greater than 0. tv_subtitle is
                    // filled with the follow count above and then always hidden.
                    holder.setGone(R.id.tv_hot, !(entity.recommend > 0));
                    holder.setGone(R.id.tv_subtitle, true);
                    break;
                // The 'more' row needs no binding. Its click is handled by the item listener set
                // in loadIslands.
                case 1:
                default:
                    break;
            }

        }
    }

    /**
     * Callback for the removal confirmation; it clears gameInfo.game.mark to 0 before submitting.
     */
    private kotlin.Unit confirmRemoveMark(int type, MaterialDialog it){
        // type is the button that was tapped and goes to submitMark as showType, so submitMark
        // knows which count to lower. The mark actually submitted is 0.
        gameInfo.game.mark = 0;
        submitMark(gameInfo.game.mark, type, gameInfo.game.duration);
        return null;
    }

    /** 处理玩过/在玩/想玩选择 */
    private void onMarkSelected(int type) {
        // Signed-out users are redirected, and neither the mark nor any count changes.
        if (redirectIfNotLogin()) return;
        // Saved before any change, so that submitMark can compute count deltas and roll back on
        // failure.
        lastMark = gameInfo.game.mark;
        // Tapping the active button asks for confirmation, and the confirm callback clears the
        // mark to 0 before submitting it. Any other button sets the mark right away.
        if (lastMark == type) {
            SimpleDialogUtils.showDefaultConfirmDialog(
                    IsGameDetailActivity.this,
                    getString(R.string.is_sure_remove_mark),
                    (MaterialDialog it)-> confirmRemoveMark(type, it)
            );
        } else {
            // The mark is set before the request is made. If the request fails, submitMark's error
            // callback writes lastMark back.
            gameInfo.game.mark = type;
            hideKeyboard();
            // Every caller shown passes 1 or 2, so the duration popup always opens here, while the
            // mark request is still running. The wanted button has its own handler and never opens
            // the popup.
            if (3 != type) {
                durationDialog.showAgain(activity);
            }
            // Mark and showType are both type here. For example, tapping playing (1) while the
            // game is marked wanted (3) submits mark 1 with showType 1, and submitMark then moves
            // one from wantCount to playingCount.
            submitMark(gameInfo.game.mark, type, gameInfo.game.duration);
        }
    }

    /** 高亮显示标记（选中状态） */
    private void highlightMark(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.white, null));
        tv.setBackgroundResource(R.drawable.bg_common_green_round_8);
    }

    /** 重置标记样式（未选中状态） */
    private void resetMarkStyle(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.text_primary, null));
        tv.setBackgroundResource(R.drawable.bg_black_six_round_8);
    }

    /**
     * Reached from the 其他 cell of the duration popup. It makes editText focusable again, because
     * hideKeyboard turns focus off. It fills in the stored duration, or leaves the field empty
     * when the duration is 0, puts the cursor at the end, and opens the soft keyboard, which makes
     * the keyboard listener show panelLayout.
     */
    private void setDurationText(Long duration) {
        binding.editText.setFocusable(true);
        binding.editText.setFocusableInTouchMode(true);
        binding.editText.requestFocus();
        if (duration != 0) {
            binding.editText.setText(duration + "");
        } else {
            binding.editText.setText("");
        }
        binding.editText.setSelection(binding.editText.getText().length());
        AppUtils.showSoftInput(activity, binding.editText);
    }

    /**
     * Despite the name, it hides the keyboard and then opens the duration popup again. The info
     * card's label and time row call it while the mark is 1 or 2.
     */
    private void dismissDurationDialog() {
        hideKeyboard();
        durationDialog.showAgain(activity);
    }

    /**
     * Fetches the first five played users (type 2) and replaces the played list. setNewInstance
     * with an empty list clears the old rows before filling. A null or empty result becomes one
     * placeholder entry with status 0, which PlayedUserAdapter renders without details and with a
     * no-op click.
     */
    private void loadPlayedUsers() {
        showLoadingDialog();
        gameLogic.loadMarkedGames(getIntent().getLongExtra("is_game_id", 0), 2, 5,
                "", new ResultCallback<CommonListResultEntity<IslandGameUserMarkEntity>>() {
                    @Override
                    public void onFinish(CommonListResultEntity<IslandGameUserMarkEntity> islandUserMarkEntityCommonListResultEntity) {
                        // Rows go straight into the adapter's own list, and notifyDataSetChanged
                        // is called once after the list is filled.
                        playedAdapter.setNewInstance(new ArrayList<>());
                        if (islandUserMarkEntityCommonListResultEntity.list != null && islandUserMarkEntityCommonListResultEntity.list.size() > 0) {
                            playedAdapter.getData().addAll(islandUserMarkEntityCommonListResultEntity.list);
                        } else {
                            // The placeholder has an empty avatar URL, so the default avatar
                            // drawable is shown for it.
                            IslandGameUserMarkEntity entity = new IslandGameUserMarkEntity();
                            entity.nickName = "等待第一个玩过的人";
                            entity.avatarUrl = "";
                            entity.status =0;
                            playedAdapter.getData().add(entity);
                        }
                        playedAdapter.notifyDataSetChanged();
                        dismissLoadingDialog();

                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils2.show(message);
                        dismissLoadingDialog();

                    }
                });
    }

    /**
     * Same flow as loadPlayedUsers for users marked as playing (type 1), with its own placeholder
     * text. It is called from each bind of the playing section, so it shows and dismisses the
     * loading dialog on every rebind.
     */
    private void loadPlayingUsers() {
        showLoadingDialog();
        gameLogic.loadMarkedGames(getIntent().getLongExtra("is_game_id", 0), 1, 5,
                "", new ResultCallback<CommonListResultEntity<IslandGameUserMarkEntity>>() {
                    @Override
                    public void onFinish(CommonListResultEntity<IslandGameUserMarkEntity> islandUserMarkEntityCommonListResultEntity) {
                        playingAdapter.setNewInstance(new ArrayList<>());
                        if (islandUserMarkEntityCommonListResultEntity.list != null && islandUserMarkEntityCommonListResultEntity.list.size() > 0) {
                            playingAdapter.getData().addAll(islandUserMarkEntityCommonListResultEntity.list);
                        } else {
                            IslandGameUserMarkEntity entity = new IslandGameUserMarkEntity();
                            entity.nickName = "等待第一个在玩的人";
                            entity.avatarUrl = "";
                            entity.status = 0;
                            playingAdapter.getData().add(entity);
                        }
                        playingAdapter.notifyDataSetChanged();
                        dismissLoadingDialog();

                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils2.show(message);
                        dismissLoadingDialog();

                    }
                });
    }

    /**
     * Same flow as loadPlayedUsers for users who want the game (type 3). The placeholder is again
     * a status 0 entry with an empty avatar URL.
     */
    private void loadWantUsers() {
        showLoadingDialog();
        gameLogic.loadMarkedGames(getIntent().getLongExtra("is_game_id", 0), 3, 5,
                "", new ResultCallback<CommonListResultEntity<IslandGameUserMarkEntity>>() {
                    @Override
                    public void onFinish(CommonListResultEntity<IslandGameUserMarkEntity> islandUserMarkEntityCommonListResultEntity) {
                        wantAdapter.setNewInstance(new ArrayList<>());
                        if (islandUserMarkEntityCommonListResultEntity.list != null && islandUserMarkEntityCommonListResultEntity.list.size() > 0) {
                            wantAdapter.getData().addAll(islandUserMarkEntityCommonListResultEntity.list);
                        } else {
                            IslandGameUserMarkEntity entity = new IslandGameUserMarkEntity();
                            entity.nickName = "等待第一个想玩的人";
                            entity.avatarUrl = "";
                            entity.status = 0;
                            wantAdapter.getData().add(entity);
                        }
                        wantAdapter.notifyDataSetChanged();
                        dismissLoadingDialog();

                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils2.show(message);
                        dismissLoadingDialog();

                    }
                });
    }

    // showType 为 0 时只提交游戏时长，否则提交标记并更新各计数
    private void submitMark(int type, int showType, long duration) {


        // type is the mark to store. showType is the button that was tapped (1 playing, 2 played,
        // 3 wanted), or 0 for a duration-only update. In the duration-only case type is not sent;
        // only duration is.
        if (showType != 0) {
            showLoadingDialog();
            // Sends the new mark for the game id taken from the launching intent.
            gameLogic.markGameRecord(getIntent().getLongExtra("is_game_id", 0), type, new ResultCallback<IsGameMarkEntity>() {
                @Override
                public void onFinish(IsGameMarkEntity islandUserMarkEntityCommonListResultEntity) {
                    // Counts move according to the server's new status and lastMark. When the
                    // status is 0, the tapped button's count drops. When there was no earlier
                    // mark, that count rises. Otherwise one moves from lastMark's count to the
                    // tapped one. Example: want 4, playing 10, lastMark 3, tap playing gives
                    // wantCount 3 and playingCount 11.
                    if (showType == 1) {
                        if (islandUserMarkEntityCommonListResultEntity.marker.status == 0 || lastMark == 0) {
                            if (islandUserMarkEntityCommonListResultEntity.marker.status == 0) {
                                playingCount--;
                            } else {
                                playingCount++;
                            }
                        } else {
                            if (lastMark == 3) {
                                wantCount--;
                                playingCount++;
                            } else if (lastMark == 2) {
                                playingCount++;
                                playedCount--;
                            }
                        }
                    } else if (showType == 2) {
                        if (islandUserMarkEntityCommonListResultEntity.marker.status == 0 || lastMark == 0) {
                            if (islandUserMarkEntityCommonListResultEntity.marker.status == 0) {
                                playedCount--;
                            } else {
                                playedCount++;
                            }
                        } else {
                            if (lastMark == 3) {
                                wantCount--;
                                playedCount++;
                            } else if (lastMark == 1) {
                                playedCount++;
                                playingCount--;
                            }
                        }
                    } else if (showType == 3) {
                        if (islandUserMarkEntityCommonListResultEntity.marker.status == 0 || lastMark == 0) {
                            if (islandUserMarkEntityCommonListResultEntity.marker.status == 0) {
                                wantCount--;
                            } else {
                                wantCount++;
                            }
                        } else {
                            if (lastMark == 2) {
                                wantCount++;
                                playedCount--;
                            } else if (lastMark == 1) {
                                wantCount++;
                                playingCount--;
                            }
                        }
                    }

                    // currentMark changes only on success. The duration is not stored again, so a
                    // duration saved meanwhile is kept. Rebinding the outer adapter rebinds every
                    // section. Each section's bind issues its user-list request again, so the
                    // lists and header counts both refresh.
                    currentMark = islandUserMarkEntityCommonListResultEntity.marker.status;
                    delegateAdapter.notifyDataSetChanged();
                    if (showType != 0) {
                        dismissLoadingDialog();
                    }

                    // Publishes the game returned by the server on the default EventBus, only
                    // after the counts and currentMark are updated.
                    EventBus.getDefault().post(new GameUpdateEvent(islandUserMarkEntityCommonListResultEntity.game));
                }

                @Override
                public void onError(int code, String message) {
                    ToastUtils2.show(message);
                    // Reverts the mark set early by the click handler. The counts need no undo,
                    // because they change only on success. Nothing is rebound here, so the card
                    // keeps its last bound state until the next rebind.
                    gameInfo.game.mark = lastMark;

                    if (showType != 0) {
                        dismissLoadingDialog();
                    }
                }
            });
        } else {
            showLoadingDialog();
            // Duration-only path. It sends the hours for this game and stores them in
            // gameInfo.game.duration only after success. The info card and the popup highlight
            // then show the new value after the rebind.
            gameLogic.loadMarkGameDuration(getIntent().getLongExtra("is_game_id", 0), duration, new ResultCallback<IsGameMarkEntity>() {
                @Override
                public void onFinish(IsGameMarkEntity islandUserMarkEntityCommonListResultEntity) {
                    currentMark = islandUserMarkEntityCommonListResultEntity.marker.status;
                    gameInfo.game.duration = duration;
                    delegateAdapter.notifyDataSetChanged();
                    dismissLoadingDialog();
                    EventBus.getDefault().post(new GameUpdateEvent(islandUserMarkEntityCommonListResultEntity.game));
                }

                @Override
                public void onError(int code, String message) {
                    // On failure the previous duration stays in gameInfo, and nothing is rebound.
                    dismissLoadingDialog();
                    ToastUtils2.show(message);

                }
            });
        }
    }


    /**
     * Rows of the playing section. It shares the item_is_detail_game_user layout with the played
     * and wanted adapters and keeps the TitleBar header added in initViews.
     */
    class PlayingUserAdapter extends BaseQuickAdapter<IslandGameUserMarkEntity, BaseViewHolder> {

        public PlayingUserAdapter() {
            super(R.layout.item_is_detail_game_user);
        }

        /**
         * Records a click event, hides the keyboard, and opens the tapped user's profile by uid,
         * passing 0L as the first id.
         */
        private void onPlayingUserClick(IslandGameUserMarkEntity entity, View v) {
            AnalyticsFacade.trackEvent(IsGameDetailActivity.this, "game_page_click_user");
            hideKeyboard();
            AppNavigator.getInstance().gotoIsUserProfile(activity, 0L , entity.uid);
        }


        @Override
        protected void convert(BaseViewHolder holder, IslandGameUserMarkEntity entity) {
            if (StringUtils.isNotEmpty(entity.avatarUrl)) {
                ThumbnailUrlLoader.loadSafe(entity.avatarUrl, (ImageView) holder.getView(R.id.image_view));
            } else {
                holder.setImageResource(R.id.image_view, R.drawable.default_avatar);
            }
            // Status 0 marks the placeholder row made by loadPlayingUsers: no detail text and a
            // no-op click. Real rows show the label, the hours when present, and the last update
            // time. For example, a duration of 12 gives 在玩 / 12h / followed by the formatted time,
            // while 0 drops the hours part.
            if (entity.status == 0) {
                holder.setGone(R.id.tv_content, true);
                holder.getView(R.id.image_view).setOnClickListener(v -> ignoreClick(v));
            } else {
                // Listeners are set on every bind because a recycled holder may still carry the
                // listener of the row it showed before.
                holder.getView(R.id.image_view).setOnClickListener(v -> onPlayingUserClick(entity,  v));
                holder.setGone(R.id.tv_content, false);
                if (entity.duration == 0) {
                    holder.setText(R.id.tv_content, "在玩" + " / " + IslandLinkHelper.formatDateTime(entity.lastUpdateTime));
                } else {
                    holder.setText(R.id.tv_content, "在玩" + " / " + entity.duration + "h" + " / " + IslandLinkHelper.formatDateTime(entity.lastUpdateTime));
                }
            }

            holder.setText(R.id.tv_name, StringUtils.nullToEmpty(entity.nickName));
        }

        private void ignoreClick(View v) {
            // Intentionally empty: placeholder entries (status 0) do nothing on click
        }
    }

    /**
     * Same as PlayingUserAdapter, except that rows are labelled 玩过 and clicks go through
     * onPlayedUserClick.
     */
    class PlayedUserAdapter extends BaseQuickAdapter<IslandGameUserMarkEntity, BaseViewHolder> {

        public PlayedUserAdapter() {
            super(R.layout.item_is_detail_game_user);
        }

        private void onPlayedUserClick(IslandGameUserMarkEntity entity, View v) {
            AnalyticsFacade.trackEvent(IsGameDetailActivity.this, "game_page_click_user");
            hideKeyboard();
            AppNavigator.getInstance().gotoIsUserProfile(activity, 0L , entity.uid);
        }


        @Override
        protected void convert(BaseViewHolder holder, IslandGameUserMarkEntity entity) {
            if (StringUtils.isNotEmpty(entity.avatarUrl)) {
                ThumbnailUrlLoader.loadSafe(entity.avatarUrl, (ImageView) holder.getView(R.id.image_view));
            } else {
                holder.setImageResource(R.id.image_view, R.drawable.default_avatar);
            }
            // Placeholder rows from loadPlayedUsers have status 0. For real rows, a duration of 0
            // leaves out the hours part.
            if (entity.status == 0) {
                holder.setGone(R.id.tv_content, true);
                holder.getView(R.id.image_view).setOnClickListener(v -> ignoreClick(v));
            } else {
                holder.getView(R.id.image_view).setOnClickListener(v -> onPlayedUserClick(entity,  v));
                holder.setGone(R.id.tv_content, false);

                if (entity.duration == 0) {
                    holder.setText(R.id.tv_content, "玩过" + " / " + IslandLinkHelper.formatDateTime(entity.lastUpdateTime));
                } else {
                    holder.setText(R.id.tv_content, "玩过" + " / " + entity.duration + "h" + " / " + IslandLinkHelper.formatDateTime(entity.lastUpdateTime));
                }
            }
            holder.setText(R.id.tv_name, StringUtils.nullToEmpty(entity.nickName));

        }
        private void ignoreClick(View v) {
            // Intentionally empty: placeholder entries (status 0) do nothing on click
        }
    }

    /**
     * Same row layout as the other user adapters. Wanted users show only the 想玩 label and the last
     * update time, never hours.
     */
    class WantUserAdapter extends BaseQuickAdapter<IslandGameUserMarkEntity, BaseViewHolder> {

        public WantUserAdapter() {
            super(R.layout.item_is_detail_game_user);
        }

        private void onWantUserClick(IslandGameUserMarkEntity entity, View v) {
            AnalyticsFacade.trackEvent(IsGameDetailActivity.this, "game_page_click_user");
            hideKeyboard();
            AppNavigator.getInstance().gotoIsUserProfile(activity, 0L , entity.uid);
        }


        @Override
        protected void convert(BaseViewHolder holder, IslandGameUserMarkEntity entity) {
            if (StringUtils.isNotEmpty(entity.avatarUrl)) {
                ThumbnailUrlLoader.loadSafe(entity.avatarUrl, (ImageView) holder.getView(R.id.image_view));
            } else {
                holder.setImageResource(R.id.image_view, R.drawable.default_avatar);
            }
            if (entity.status == 0) {
                holder.setGone(R.id.tv_content, true);
                holder.getView(R.id.image_view).setOnClickListener(v -> ignoreClick(v));
            } else {
                holder.getView(R.id.image_view).setOnClickListener(v -> onWantUserClick(entity, v));
                holder.setGone(R.id.tv_content, false);
                // No duration branch here, unlike the playing and played adapters.
                holder.setText(R.id.tv_content, "想玩" + " / " + IslandLinkHelper.formatDateTime(entity.lastUpdateTime));
            }
            holder.setText(R.id.tv_name, StringUtils.nullToEmpty(entity.nickName));
        }
        // 忽略不关心的参数，作为无操作的点击处理
        private void ignoreClick(View v) {
            // Intentionally empty: placeholder entries (status 0) do nothing on click
        }
    }

    /**
     * Start of the load chain. It opens the loading dialog, fetches the game, seeds the three
     * counts, builds the single-row info section, and then continues with loadIslands. On failure
     * the chain stops and the dialog closes.
     */
    private void loadGameInfo() {
        showLoadingDialog();
        gameLogic.loadGameInfo(getIntent().getLongExtra("is_game_id", 0), new ResultCallback<IslandGameInFoEntity>() {
            @Override
            public void onFinish(IslandGameInFoEntity islandEntity) {
                gameInfo = islandEntity;

                playingCount = gameInfo.game.countPlaying;
                playedCount = gameInfo.game.countPlayed;
                wantCount = gameInfo.game.countWanted;
                // The info section reads the gameInfo field on each bind rather than a captured
                // copy. Later changes to gameInfo.game.mark or duration therefore show after any
                // rebind.
                gameInfoSection = new LayoutDelegateAdapter(IsGameDetailActivity.this, new LinearLayoutHelper(), R.layout.item_is_game_detail, 1) {
                    @Override
                    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
                        // The Anton typeface is created from assets on every bind and applied only
                        // to the hours text.
                        Typeface mTypeface = Typeface.createFromAsset(getAssets(), "font/Anton-Regular.ttf");
                        TextView gameTimeText = (TextView) holder.getView(R.id.tv_game_time);
                        gameTimeText.setTypeface(mTypeface);
                        // Theme-type games hide the mark toolbar. loadIslands also skips the user
                        // sections for them.
                        holder.getView(R.id.toolbar_panel).setVisibility(gameInfo.game.isThemeType() ? View.GONE : View.VISIBLE);
                        holder.setText2(R.id.tv_title, gameInfo.game.getShowTitle());
                        holder.setText2(R.id.tv_subtitle, StringUtils.nullToEmpty(gameInfo.game.title))
                                .setText2(R.id.tv_choice_type_time, getResources().getString(R.string.is_game_time));
                        // Defaults are applied before the mark switch: the hours text and time row
                        // are hidden, and the label goes back to the generic game-time string in
                        // the primary colour. The matching case then turns the needed parts back
                        // on.
                        holder.getView(R.id.tv_game_time).setVisibility(View.GONE);
                        ((TextView) holder.getView(R.id.tv_choice_type_time)).setTextColor(getResources().getColor(R.color.text_primary, null));
                        if (holder.getView(R.id.ll_time) != null) {
                            holder.getView(R.id.ll_time).setVisibility(View.GONE);
                        }
                        // A non-empty cover loads into the card with a default placeholder and
                        // error image, and Glide caches decoded resources on disk. Without a
                        // cover, a bundled image is shown and no blurred background is requested.
                        if (StringUtils.isNotEmpty(gameInfo.game.cover)) {
                            RequestOptions options = new RequestOptions();
                            options.placeholder(R.drawable.ic_game_cover_default).error(R.drawable.ic_game_cover_default)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                            ImageLoader.loadWithOptions(activity, gameInfo.game.cover, (ImageView) holder.getView(R.id.image_view_cover_in), options);
                            // A rapid rebind skips only the blurred background load; the mark
                            // listeners and platform icons below are still set up.
                            if (FastClickUtils.isFastClick()) {
                                ImageLoader.loadThumbnail(IsGameDetailActivity.this, binding.imageView, gameInfo.game.cover,
                                        new RenderScriptBlurTransformation(getApplicationContext(), 20, 7));
                            }
                        } else {
                            holder.setImageResource2(R.id.image_view_cover_in, R.mipmap.basicimages);
                        }
                        if (holder.getView(R.id.tv_content_played) != null) {
                            holder.getView(R.id.tv_content_played).setVisibility(View.GONE);
                        }
                        ((TextView) holder.getView(R.id.tv_title_played)).setTextColor(getResources().getColor(R.color.text_toolbar_white, null));
                        if (holder.getView(R.id.tv_content_playing) != null) {
                            holder.getView(R.id.tv_content_playing).setVisibility(View.GONE);
                        }
                        ((TextView) holder.getView(R.id.tv_title_playing)).setTextColor(getResources().getColor(R.color.text_toolbar_white, null));
                        if (holder.getView(R.id.tv_content_want) != null) {
                            holder.getView(R.id.tv_content_want).setVisibility(View.GONE);
                        }
                        ((TextView) holder.getView(R.id.tv_title_want)).setTextColor(getResources().getColor(R.color.text_toolbar_white, null));
                        // All three mark buttons are reset before the switch, which highlights at
                        // most one of them. Without this, a rebind after a mark change would leave
                        // the old highlight in place.
                        resetMarkStyle((TextView) holder.getView(R.id.tv_title_played));
                        resetMarkStyle((TextView) holder.getView(R.id.tv_title_playing));
                        resetMarkStyle((TextView) holder.getView(R.id.tv_title_want));

                        // currentMark is resynced from gameInfo.game.mark on every bind. After a
                        // submit it matches the mark set by the tap, or lastMark after a rollback.
                        currentMark = gameInfo.game.mark;
                        // Mark 0 and any unknown value take the default case. That case leaves
                        // every button unhighlighted and gives the label and time row no-op
                        // listeners.
                        switch (currentMark) {
                            case 1:
                                // 状态1：在玩
                                if (holder.getView(R.id.tv_content_playing) != null) {
                                    holder.getView(R.id.tv_content_playing).setVisibility(View.VISIBLE);
                                }
                                if (holder.getView(R.id.tv_content_want) != null) {
                                    holder.getView(R.id.tv_content_want).setVisibility(View.GONE);
                                }
                                if (holder.getView(R.id.tv_content_played) != null) {
                                    holder.getView(R.id.tv_content_played).setVisibility(View.GONE);
                                }
                                highlightMark((TextView) holder.getView(R.id.tv_title_playing));
                                resetMarkStyle((TextView) holder.getView(R.id.tv_title_played));
                                resetMarkStyle((TextView) holder.getView(R.id.tv_title_want));

                                ((TextView) holder.getView(R.id.tv_choice_type_time)).setTextColor(getResources().getColor(R.color.text_toolbar_white, null));
                                if (holder.getView(R.id.ll_time) != null) {
                                    holder.getView(R.id.ll_time).setVisibility(View.VISIBLE);
                                }
                                holder.setText2(R.id.tv_choice_type_time, getString(R.string.is_game_playing));
                                gameTimeText.setVisibility(View.VISIBLE);
                                // A duration of 0 shows a dash placeholder. Otherwise the hours
                                // fill the is_write_play_time string, for example 25 for 25 hours.
                                holder.setText2(R.id.tv_game_time, getString(R.string.is_write_play_time, gameInfo.game.duration == 0 ? "— — " : "" + gameInfo.game.duration));
                                // While the mark is 1 or 2, tapping the label or the time row
                                // reopens the duration popup through dismissDurationDialog. Case 2
                                // sets the same listeners.
                                holder.getView(R.id.tv_choice_type_time).setOnClickListener(v -> {
                                    dismissDurationDialog();
                                });
                                holder.getView(R.id.ll_time).setOnClickListener(v -> {
                                    dismissDurationDialog();
                                });
                                break;
                            case 2:
                                // 状态2：玩过
                                if (holder.getView(R.id.tv_content_playing) != null) {
                                    holder.getView(R.id.tv_content_playing).setVisibility(View.GONE);
                                }
                                if (holder.getView(R.id.tv_content_want) != null) {
                                    holder.getView(R.id.tv_content_want).setVisibility(View.VISIBLE);
                                }
                                if (holder.getView(R.id.tv_content_played) != null) {
                                    holder.getView(R.id.tv_content_played).setVisibility(View.GONE);
                                }
                                highlightMark((TextView) holder.getView(R.id.tv_title_want));
                                resetMarkStyle((TextView) holder.getView(R.id.tv_title_playing));
                                resetMarkStyle((TextView) holder.getView(R.id.tv_title_played));

                                ((TextView) holder.getView(R.id.tv_choice_type_time)).setTextColor(getResources().getColor(R.color.text_toolbar_white, null));
                                if (holder.getView(R.id.ll_time) != null) {
                                    holder.getView(R.id.ll_time).setVisibility(View.VISIBLE);
                                }
                                holder.setText2(R.id.tv_choice_type_time, "游戏时长");
                                gameTimeText.setVisibility(View.VISIBLE);
                                holder.setText2(R.id.tv_game_time, getString(R.string.is_write_play_time, gameInfo.game.duration == 0 ? "— — " : "" + gameInfo.game.duration));
                                holder.getView(R.id.tv_choice_type_time).setOnClickListener(v -> {
                                    dismissDurationDialog();
                                });
                                holder.getView(R.id.ll_time).setOnClickListener(v -> {
                                    dismissDurationDialog();
                                });
                                break;

                            case 3:
                                // 状态3：想玩
                                if (holder.getView(R.id.tv_content_playing) != null) {
                                    holder.getView(R.id.tv_content_playing).setVisibility(View.GONE);
                                }
                                if (holder.getView(R.id.tv_content_want) != null) {
                                    holder.getView(R.id.tv_content_want).setVisibility(View.GONE);
                                }
                                if (holder.getView(R.id.tv_content_played) != null) {
                                    holder.getView(R.id.tv_content_played).setVisibility(View.VISIBLE);
                                }
                                highlightMark((TextView) holder.getView(R.id.tv_title_played));
                                resetMarkStyle((TextView) holder.getView(R.id.tv_title_playing));
                                resetMarkStyle((TextView) holder.getView(R.id.tv_title_want));

                                holder.setText2(R.id.tv_choice_type_time, "已想玩");

                                ((TextView) holder.getView(R.id.tv_choice_type_time)).setTextColor(getResources().getColor(R.color.text_primary, null));
                                if (holder.getView(R.id.ll_time) != null) {
                                    holder.getView(R.id.ll_time).setVisibility(View.GONE);
                                }
                                // In the wanted state the time row stays hidden and its listeners
                                // become no-ops. The case then falls through to default, which
                                // sets no-ops again.
                                holder.getView(R.id.tv_choice_type_time).setOnClickListener(v -> {
                                });
                                holder.getView(R.id.ll_time).setOnClickListener(v -> {
                                });
                                // fall through
                            default:
                                holder.getView(R.id.tv_choice_type_time).setOnClickListener(v -> {
                                });
                                holder.getView(R.id.ll_time).setOnClickListener(v -> {
                                });
                                break;
                        }


                        // Playing and played share onMarkSelected. Wanted has its own handler
                        // below, because it never opens the duration popup and its confirm dialog
                        // has an explicit cancel.
                        holder.getView(R.id.item_playing_container).setOnClickListener(v -> onMarkSelected(1));
                        holder.getView(R.id.item_played_container).setOnClickListener(v -> onMarkSelected(2));
                        holder.getView(R.id.item_want_container).setOnClickListener(v -> {
                            if (redirectIfNotLogin()) return;
                            lastMark = gameInfo.game.mark;
                            // Tapping 想玩 while it is active asks for confirmation first, and only
                            // the confirm clears the mark to 0. Otherwise the mark is set to 3.
                            if (lastMark == 3) {
                                SimpleDialogUtils.showConfirmWithCallbacks(
                                        activity,
                                        "确定要删除标记吗？",
                                        (MaterialDialog it)-> {
                                            // Confirming submits mark 0 with showType 3. Once the
                                            // server returns status 0, wantCount drops by one.
                                            gameInfo.game.mark = 0;
                                            submitMark(gameInfo.game.mark, 3, gameInfo.game.duration);
                                            return kotlin.Unit.INSTANCE;
                                        },
                                        (MaterialDialog it)-> {
                                            //cancel
                                            it.dismiss();
                                            return kotlin.Unit.INSTANCE;                                        }
                                );
                            } else {
                                // Sets the mark to 3 before the request, hides the keyboard with
                                // the same steps as hideKeyboard, and submits with showType 3. Any
                                // earlier playing or played mark then moves one count into
                                // wantCount.
                                gameInfo.game.mark = 3;
                                binding.editText.setFocusable(false);
                                binding.editText.setFocusableInTouchMode(false);
                                binding.editText.clearFocus();
                                AppUtils.hideSoftInputView(activity, binding.editText);
                                submitMark(gameInfo.game.mark, 3, gameInfo.game.duration);
                            }
                        });
                        // Cleared first because the section is rebound after each submit. Without
                        // this, every rebind would append another row of platform icons.
                        LinearLayout platformLayout = (LinearLayout) holder.getView(R.id.layout_platform);
                        platformLayout.removeAllViews();

                        for (int i = 0; i < gameInfo.game.platforms.size(); i++) {
                            RoundedImageView imageView = new RoundedImageView(IsGameDetailActivity.this);
                            imageView.setCornerRadius(AppUtils.dp2px(4.0F));
                            // Each platform gets a 16dp square icon with 4dp rounded corners and a
                            // 2dp right margin. The icon loads from the URL that GameTagIconHelper
                            // builds from the platform pid.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(DensityUtils.dpToPx(16.0F), DensityUtils.dpToPx(16.0F)));
                            params.setMargins(0, 0, AppUtils.dp2px(2.0F), 0);
                            imageView.setLayoutParams(params);
                            ImageLoader.loadWithThumbOptions(IsGameDetailActivity.this, GameTagIconHelper.getGameTagIconUrl(gameInfo.game.platforms.get(i).pid), imageView);
                            platformLayout.addView(imageView);
                        }

                    }
                };
                // Added first, so the info card is always the top section.
                delegateAdapter.addAdapter(gameInfoSection);
                loadIslands();
            }

            @Override
            public void onError(int code, String message) {
                dismissLoadingDialog();
                ToastUtils2.show(message);
            }
        });
    }

    /**
     * Second link of the chain. It fetches the game's islands and adds the island section. It then
     * continues to the user sections or, for theme-type games, ends the chain by closing the
     * loading dialog. A failure shows the message and also closes it.
     */
    private void loadIslands() {
        gameLogic.loadGameGroup(getIntent().getLongExtra("is_game_id", 0), 4, "", new ResultCallback<CommonListResultEntity<IslandEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<IslandEntity> islandsResult) {
                // The response is captured by the section and rebuilt into a new IslandAdapter on
                // every bind. Rebinds after a mark change therefore redraw the islands without a
                // new request.
                islandSection = new LayoutDelegateAdapter(IsGameDetailActivity.this, new LinearLayoutHelper(), R.layout.item_is_feature_title, 1) {
                    @Override
                    public void onBindViewHolder(@NonNull ItemViewHolder holder, int i) {
                        if (holder != null && holder.getView(R.id.layout_more_btn) != null) {
                            holder.getView(R.id.layout_more_btn).setOnClickListener(view -> {
                                if (redirectIfNotLogin()) return;
                                hideKeyboard();
                                // Users in youth mode, per the youth_mode_open preference, go to
                                // the restrictions page instead of the island template list. The
                                // same routing appears in the 'more' row click and in LoginFooter.
                                if (MmkvStore.getBoolean("youth_mode_open", false)) {
                                    AppNavigator.getInstance().gotoYouthModeRestrictions(IsGameDetailActivity.this);
                                } else {
                                    AppNavigator.getInstance().gotoIslandMouldList(IsGameDetailActivity.this);
                                }
                            });
                        }
                        if (holder != null && holder.getView(R.id.tv_all) != null) {
                            // The 全部 link is shown only when the response's hasMore is true.
                            // Tapping it hides the keyboard and opens the full island list for
                            // this game id.
                            if (!islandsResult.hasMore){
                                holder.getView(R.id.tv_all).setVisibility(View.GONE);
                            }
                            else {
                                holder.getView(R.id.tv_all).setVisibility(View.VISIBLE);
                            }
                            holder.getView(R.id.tv_all).setOnClickListener(view -> {
                                binding.editText.setFocusable(false);
                                binding.editText.setFocusableInTouchMode(false);
                                binding.editText.clearFocus();
                                AppUtils.hideSoftInputView(activity, binding.editText);
                                AppNavigator.getInstance().gotoIsGameAllGroup(IsGameDetailActivity.this, getIntent().getLongExtra("is_game_id", 0));
                            });
                        }
                        islandRecycler = (RecyclerView) holder.getView(R.id.rv_islands);
                        // If the layout has no rv_islands, the bind stops here, after the header
                        // links are set.
                        if(null == islandRecycler){
                            return;
                        }
                        // Two-column staggered grid. The trailing 'more' entity takes one cell
                        // like any island.
                        islandRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                        islandAdapter = new IslandAdapter();
                        islandRecycler.setAdapter(islandAdapter);
                        loginFooter = new LoginFooter();
                        islandAdapter.setOnItemClickListener((adapter, view, position) -> {
                            IslandEntity entity = (IslandEntity) adapter.getItem(position);
                            // Type 0 rows open the island, and only positions inside the data list
                            // are used. Members go through ViewUtils.postIslandEvents; others open
                            // the island home, passing 4. The trailing blank entity is type 1 and
                            // routes like the 'more' button.
                            if (adapter.getItemViewType(position) == 0) {

                                AnalyticsFacade.trackEvent(IsGameDetailActivity.this, "game_page_click_group");
                                if (position < islandAdapter.getData().size()) {
                                    IslandEntity simpleIslandEntity = islandAdapter.getData().get(position);

                                    hideKeyboard();
                                    if (simpleIslandEntity.isMember) {
                                        ViewUtils.postIslandEvents(IsGameDetailActivity.this, simpleIslandEntity);
                                    } else {
                                        AppNavigator.getInstance().gotoIslandHomeWithEntityFromPage(activity, simpleIslandEntity, 4);
                                    }
                                }
                            } else {
                                if (redirectIfNotLogin()) return;
                                hideKeyboard();
                                if (MmkvStore.getBoolean("youth_mode_open", false)) {
                                    AppNavigator.getInstance().gotoYouthModeRestrictions(IsGameDetailActivity.this);
                                } else {
                                    AppNavigator.getInstance().gotoIslandMouldList(IsGameDetailActivity.this);
                                }
                            }
                        });
                        List<IslandEntity> list = islandsResult.list;
                        // A blank entity always follows the islands as the "more" entry, so it
                        // also appears when there are no islands.
                        if (list != null && list.size() > 0) {
                            // Example: three islands give four rows, with the fourth drawn as
                            // 'more'. No islands give only the 'more' row.
                            islandAdapter.getData().addAll(islandsResult.list);
                            islandAdapter.getData().add(new IslandEntity());
                        } else {
                            IslandEntity entity = new IslandEntity();
                            islandAdapter.getData().add(entity);
                        }
                        islandAdapter.notifyDataSetChanged();
                    }
                };
                delegateAdapter.addAdapter(islandSection);
                // Theme-type games stop here, so they never get the playing, played or wanted
                // sections.
                if (!gameInfo.game.isThemeType()){
                    loadPlayingSection();
                }
                else {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.show(message);
                dismissLoadingDialog();
            }
        });
    }

    /** 格式化玩家数量（1万及以上显示为"x.x万"） */
    private String formatPlayerCount(int count) {
        // Counts below 10000 are returned as plain numbers, including a negative count left by
        // local decrements.
        if (count < 10000) {
            return "" + count;
        }
        
        DecimalFormat df = new DecimalFormat("0.0");
        df.setRoundingMode(RoundingMode.FLOOR);
        // BigDecimal.valueOf(count, 4) divides exactly by 10^4, and FLOOR truncates to one decimal
        // place. So 12345 becomes 1.2万, 19999 becomes 1.9万 rather than 2.0万, and 10000 becomes
        // 1.0万.
        return df.format(BigDecimal.valueOf(count, 4)) + "万";
    }

    /** 打开标记用户列表页 */
    private void openMarkList(int navType) {
        hideKeyboard();
        // navType is the mark type (1 playing, 2 played, 3 wanted), as passed by the section
        // headers' 全部 links.
        AppNavigator.getInstance().gotoIsGameAllUserMark(this, getIntent().getLongExtra("is_game_id", 0L), navType);
    }

    /**
     * Tapping the title text closes the duration input keyboard.
     */
    private void bindClearClick() {
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });
    }

    /**
     * 设置键盘状态监听器
     * 用于监听键盘弹出/隐藏状态，动态显示/隐藏面板
     */
    private void setupKeyboardListener() {
        keyboardListener = new SoftKeyboardObserver(activity);
        keyboardListener.setListener(new SoftKeyboardObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                // panelLayout is shown only while the keyboard is up, so the duration input panel
                // disappears as soon as the keyboard closes.
                if (binding.panelLayout != null) {
                    binding.panelLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onKeyboardHidden(int height) {
                if (binding.panelLayout != null) {
                    binding.panelLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Making editText unfocusable keeps it closed until setDurationText makes it focusable
        // again for custom input.
        binding.editText.setFocusable(false);
        binding.editText.setFocusableInTouchMode(false);
        binding.editText.clearFocus();
        AppUtils.hideSoftInputView(activity, binding.editText);
    }



    /**
     * Third link of the chain. After the played-users request returns, it appends the played
     * section and moves on to loadWantSection. The response is not read; the section's bind
     * fetches the list through loadPlayedUsers.
     */
    private void loadPlayedSection() {
        gameLogic.loadMarkedGames(getIntent().getLongExtra("is_game_id", 0), 2, 5,
                "", new ResultCallback<CommonListResultEntity<IslandGameUserMarkEntity>>() {

                    @Override
                    public void onFinish(CommonListResultEntity<IslandGameUserMarkEntity> islandUserMarkEntityCommonListResultEntity) {
                        playedSection = new LayoutDelegateAdapter(IsGameDetailActivity.this, new LinearLayoutHelper(), R.layout.item_game_user_part, 1) {
                            @Override
                            public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
                                // The played section hides the small text, divider line and expand
                                // text that the playing section shows.
                                holder.getView(R.id.small_text).setVisibility(View.GONE);
                                holder.getView(R.id.item_line).setVisibility(View.GONE);
                                holder.getView(R.id.layout_expand).setVisibility(View.GONE);
                                // The header title uses playedCount; for example, 12345 gives
                                // 1.2万人玩过. The 全部 link appears only when playedCount is above 5.
                                playedHeader.setTitles(formatPlayerCount(playedCount) + "人玩过", playedCount > 5 ? "全部" : "");
                                playedHeader.setListener(new TitleBar.OnRightClickListener() {
                                    @Override
                                    public void onClick() {
                                        openMarkList(2);

                                    }
                                });
                                playedRecycler = (RecyclerView) holder.getView(R.id.rv_user);
                                playedRecycler.setLayoutManager(new LinearLayoutManager(IsGameDetailActivity.this));
                                playedRecycler.setAdapter(playedAdapter);
                                loadPlayedUsers();
                            }

                        };
                        delegateAdapter.addAdapter(playedSection);
                        //加载想玩的
                        loadWantSection();

                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils2.show(message);
                        dismissLoadingDialog();

                    }
                });
    }

    /**
     * Runs after the island section for non-theme games. This first playing-users request only
     * gates creation of the playing section. Its hasMore flag is captured and drives the header
     * link on each bind, and then the chain continues with loadPlayedSection.
     */
    private void loadPlayingSection() {
        gameLogic.loadMarkedGames(getIntent().getLongExtra("is_game_id", 0), 1, 5,
                "", new ResultCallback<CommonListResultEntity<IslandGameUserMarkEntity>>() {

                    @Override
                    public void onFinish(CommonListResultEntity<IslandGameUserMarkEntity> islandUserMarkEntityCommonListResultEntity) {
                        playingSection = new LayoutDelegateAdapter(IsGameDetailActivity.this, new LinearLayoutHelper(), R.layout.item_game_user_part, 1) {
                            @Override
                            public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
                                holder.getView(R.id.small_text).setVisibility(View.VISIBLE);
                                holder.getView(R.id.item_line).setVisibility(View.VISIBLE);

                                // layout_expand shows the formatted playing count next to the
                                // header title.
                                holder.setText2(R.id.layout_expand, formatPlayerCount(playingCount) + "人在玩");
                                // Only the playing header uses the server's hasMore for its 全部
                                // link. The played and wanted headers compare their counts with 5.
                                playingHeader.setTitles(formatPlayerCount(playingCount) + "人在玩", islandUserMarkEntityCommonListResultEntity.hasMore ? "全部" : "");
                                playingHeader.setListener(new TitleBar.OnRightClickListener() {
                                    @Override
                                    public void onClick() {
                                        openMarkList(1);

                                    }
                                });
                                playingRecycler = (RecyclerView) holder.getView(R.id.rv_user);
                                playingRecycler.setLayoutManager(new LinearLayoutManager(IsGameDetailActivity.this));
                                playingRecycler.setAdapter(playingAdapter);
                                loadPlayingUsers();
                            }

                        };
                        delegateAdapter.addAdapter(playingSection);
                        //加载玩过
                        loadPlayedSection();

                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils2.show(message);
                        dismissLoadingDialog();

                    }
                });
    }


    /**
     * Builds the shared pieces before any data arrives: the vlayout manager and outer
     * DelegateAdapter, the keyboard listener, the three user adapters with their headers, the
     * duration popup, and a digits filter on the duration input.
     */
    private void initViews() {
        setTitle(R.string.is_post_edit_game);
        showToolbarActionImage();
        setToolbarActionImageRes(R.drawable.ic_game_detail_action);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        binding.recyclerView.setAdapter(delegateAdapter);
        // 初始化键盘监听器
        setupKeyboardListener();

        // Headers are added once here. Section binds only set their titles and listeners, so
        // rebinds do not stack extra headers.
        playingAdapter = new PlayingUserAdapter();
        playingHeader = new TitleBar(this);
        playingAdapter.addHeaderView(playingHeader.getBinding().getRoot());

        playedAdapter = new PlayedUserAdapter();
        playedHeader = new TitleBar(this);
        playedAdapter.addHeaderView(playedHeader.getBinding().getRoot());

        wantAdapter = new WantUserAdapter();
        wantHeader = new TitleBar(this);
        wantAdapter.addHeaderView(wantHeader.getBinding().getRoot());
        durationDialog = new TimeCreateDialog(activity);
        binding.editText.setFilters(new InputFilter[]{new DigitsOnlyFilter()});

    }


    /**
     * Confirms a custom duration typed into editText. Input outside the allowed range shows the
     * same toast and sends nothing.
     */
    @OnClick
    void onClickSureGameTime() {
        // The length check runs first, so parseInt only ever sees at most five characters, which
        // always fit in an int. For example, 100000 is refused here, and 10001 is refused by the
        // range check below.
        if (StringUtils.isEmpty(binding.editText.getText().toString()) || binding.editText.getText().toString().length() > 5) {
            ToastUtils2.show("可输入范围（1-10000）");
            return;
        }

        // Values outside 1-10000 are refused.
        if(Integer.parseInt(binding.editText.getText().toString())<=0 || Integer.parseInt(binding.editText.getText().toString())>10000){
            ToastUtils2.show("可输入范围（1-10000）");
            return;
        }
        hideKeyboard();
        // Sends a duration-only update (showType 0) with the current mark. For example, typing 37
        // stores 37 hours and rebinds the info card.
        submitMark(currentMark, 0, Integer.parseInt(binding.editText.getText().toString()));
    }

    /**
     * Shares the game. If a specific messaging app package is not installed, it only shows a
     * toast. With a cover URL, the image loads as a Drawable, is converted to a Bitmap and is
     * shared with an image type derived from the URL. Without a cover, a bundled image is shared
     * with type 0. Nothing happens while gameInfo is still null.
     */
    @OnClick
    void onClickToolbarActionImage() {
        if (!AppUtils.isAppInstalled(IsGameDetailActivity.this, "com.tencent.mm")) {
            ToastUtils2.show("未安装微信!");
            return;
        }

        if (gameInfo != null && gameInfo.game != null && StringUtils.isNotEmpty(gameInfo.game.cover)) {
            ImageLoader.loadDrawableCallback(this, gameInfo.game.cover, new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
                    ShareHelper.shareIslandGame(IsGameDetailActivity.this, gameInfo.game, bitmap, ShareHelper.getImageType(gameInfo.game.cover));
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

            });
        } else if (gameInfo != null && gameInfo.game != null) {
            Bitmap icon = BitmapFactory.decodeResource(activity.getResources(),
                    R.mipmap.ic_moudule_yuanshen);
            ShareHelper.shareIslandGame(IsGameDetailActivity.this, gameInfo.game, icon, 0);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, so returning from a profile or island page records another page
        // view.
        AnalyticsFacade.trackEvent(this, "game_page_show");
    }

    /**
     * Holds an inflated HTML text view. Tapping it follows the same login check and youth-mode
     * routing as the island 'more' row.
     */
    class LoginFooter {
        HtmlPreviewBinding binding;

        public LoginFooter() {
            binding = HtmlPreviewBinding.inflate(LayoutInflater.from(activity));
            binding.htmlText.setTextHtml(getString(R.string.is_post_ftc));
            binding.htmlText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (redirectIfNotLogin()) return;
                    hideKeyboard();
                    if (MmkvStore.getBoolean("youth_mode_open", false)) {
                        AppNavigator.getInstance().gotoYouthModeRestrictions(IsGameDetailActivity.this);
                    } else {
                        AppNavigator.getInstance().gotoIslandMouldList(IsGameDetailActivity.this);
                    }
                }
            });

        }

    }

    /**
     * Popup offering preset hour ranges in a three-column grid, plus a trailing 其他 cell for custom
     * input. A tap on any cell closes the popup.
     */
    class TimeCreateDialog extends BasePopupWindow {
        private FrameListBinding binding;
        private DurationAdapter durationAdapter;

        public TimeCreateDialog(Activity context) {
            super(context, false, false);
            this.binding = FrameListBinding.inflate(LayoutInflater.from(context), this, false);
            setView(binding.getRoot());

            binding.list.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            durationAdapter = new DurationAdapter();
            binding.list.setAdapter(durationAdapter);

            // Order matters: the last entry is treated as the custom cell by both
            // onDurationItemClick and DurationAdapter. Every other entry must have the form
            // low-high, because its text is split on the dash.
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
         * Fills the input with the stored duration and opens the keyboard. The emitted delay value
         * is not read.
         */
        private void onCustomDurationConfirmed(Long aLong) throws Throwable {
            setDurationText(gameInfo.game.duration);
        }
        /**
         * The popup is dismissed first. The last cell opens the text input after a 400 ms delay.
         * Any other cell submits the upper bound of its range; for example, 10-20 sends 20 hours
         * as a duration-only update.
         */
        private void onDurationItemClick(BaseQuickAdapter adapter, View view, int position) {
            dismiss();
            if (position < durationAdapter.getItemCount()) {
                if (position == durationAdapter.getItemCount() - 1) {
                    DelayUtils.delay(400L,TimeUnit.MILLISECONDS,(aLong) -> onCustomDurationConfirmed(aLong));

                } else {
                    submitMark(currentMark, 0, Integer.parseInt(durationAdapter.getItem(position).split("-")[1]));
                }
            }
        }

        /**
         * durationSelected is cleared before the refresh, so the rebind can work out again which
         * cell to highlight.
         */
        private void showAgain(Activity context) {
            show();
            durationSelected = false;
            durationAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Cell adapter for the popup. Highlighting depends on cells binding in order, because the
     * preset cells set durationSelected before the last cell reads it.
     */
    class DurationAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {

        public DurationAdapter() {
            super(R.layout.item_is_game_time_define_row);
        }

        @Override
        protected void convert(BaseViewHolder holder, String time) {
            holder.setText(R.id.item_user_detail_game_des2, time);
            // The position check comes first, so the last cell's text, which has no dash, is never
            // split and parsed. A preset is highlighted when the stored duration equals its upper
            // bound; for example, 50 highlights 20-50.
            if (getItemPosition(time) != getItemCount() - 1 && gameInfo != null
                    && gameInfo.game.duration == Integer.parseInt(time.split("-")[1])) {
                holder.setBackgroundResource(R.id.item_root, R.drawable.bg_green_stroke_0dp);
                holder.setTextColor(R.id.item_user_detail_game_des2, getColor(R.color.text_white));
                durationSelected = true;
            } else {
                holder.setBackgroundResource(R.id.item_root, R.drawable.bg_stroke);
                holder.setTextColor(R.id.item_user_detail_game_des2, getColor(R.color.text_primary));
            }

            if (getItemPosition(time) == getItemCount() - 1) {
                // The custom separator line shows only on the last cell.
                holder.setGone(R.id.item_user_detail_custom_line, false);
                // The custom cell is highlighted only when no preset matched and a non-zero
                // duration is stored. For example, 37 highlights 其他, and 0 highlights nothing.
                if (!durationSelected && gameInfo.game.duration != 0) {
                    holder.setBackgroundResource(R.id.item_root, R.drawable.bg_green_stroke_0dp);
                    holder.setTextColor(R.id.item_user_detail_game_des2, getColor(R.color.text_white));
                } else {
                    holder.setBackgroundResource(R.id.item_root, R.drawable.bg_stroke);
                    holder.setTextColor(R.id.item_user_detail_game_des2, getColor(R.color.text_primary));

                }
            } else {
                holder.setGone(R.id.item_user_detail_custom_line, true);
            }
        }
    }

}

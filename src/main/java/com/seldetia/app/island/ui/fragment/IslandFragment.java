/*
 * Runs the island home screen: a sidebar of the user's joined islands beside a frame that shows
 * either the island home view or the console view. The nested SidebarController owns the list, its
 * drag-to-reorder, the header button and the footer slot, and moves the fragment's islandId
 * through doSelectIsland. EventBus events, login changes and a repeating timer reload the list
 * from IslandCacheManager; the timer runs only while the user is logged in and the fragment is
 * started or lazily visible. IslandAddedEvent can queue a channel entry, and enterPendingChannel
 * opens it once that island is current and the fragment is visible.
 */
package com.seldetia.app.island.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.island.config.IslandConstants;
import app.island.state.IslandAddedEvent;
import app.island.state.IslandCreatedEvent;
import event.IslandInfoChangedEvent;
import app.island.state.IslandListChangedEvent;
import event.IslandSelectedEvent;
import app.island.state.IslandUpdateEvent;
import app.island.state.UserIslandChangedEvent;
import appevent.LoginEvent;
import app.model2.LogoutEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.RefreshResultEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.entity.island.IslandSimpleInfoEntity;
import com.seldetia.app.island.action.ChannelEnterAction;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.island.ui.controller.IsIslandConsoleVC;
import com.seldetia.app.island.ui.controller.IsIslandHomeVC;
import com.seldetia.app.island.ui.helper.IslandEntryListHelper;
import com.seldetia.app.logic.AppConfigLogic;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.message.island.IslandBaseMsg;
import com.seldetia.app.message.island.IslandCreateMsg;
import com.seldetia.app.message.island.IslandJoinAuditMsg;
import com.seldetia.app.message.island.IslandUpdateMsg;
import com.seldetia.app.ui.activity.HomeActivity;
import com.seldetia.app.ui.activity.HomeDialogShowManager;
import com.seldetia.app.ui.base.ToolbarFragment;
import com.seldetia.app.ui.view.custom.IslandAvatarView;
import com.seldetia.app.ui.view.divline.GridBottomSpacingDecoration;

import app.analytics.AnalyticsFacade;
import bootstrap.Bootstrap;
import app.ui.binding.IslandListBinding;
import image.ImageLoader;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import app.nav.AppNavigator;
import app.prefs.MmkvStore;
import stream.ListStream;
import theme.NightModeManager;
import timer.RxTimer;
import app.island2.IslandExposureTracker;
import app.helper.AppUtils;
import views.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the home controller's listener, so onIslandLoaded and onGroupSwitched come back from
 * IsIslandHomeVC.
 */
public class IslandFragment extends ToolbarFragment implements IsIslandHomeVC.IslandHomeListener {

    /**
     * Argument key read once in onCreateView to seed islandId; a missing argument bundle gives 0.
     */
    private static final String EXTRA_ISLAND_ID = "is_island_id";
    /**
     * Tag given to the sidebar refresh timer.
     */
    private static final String NAME_FOREGROUND = "IsIslandFragment";
    /**
     * Minimum gap in milliseconds between two island switches for doSelectIsland to pass true to
     * switchIslandTo.
     */
    private static final long HOME_MARK_READ_DELAY = 500L;

    private IslandListBinding binding;
    /**
     * Created in initViews and used by most handlers without a null check, so handlers must not
     * run before onCreateView has finished.
     */
    private SidebarController sidebar;

    private FragmentActivity activity5;
    /**
     * Created in onCreateView; posted work runs after the current callback returns rather than
     * inside it.
     */
    private Handler handler;

    /**
     * Lets onLazyLoad skip the channel check on its first call only.
     */
    private boolean firstResume = true;
    /**
     * Id of the island now shown; doSelectIsland is the only code after onCreateView that changes
     * it, and sidebar rows compare against it to draw their selected state.
     */
    private long islandId;
    private IslandLogic islandLogic;

    private IsIslandHomeVC homeController;
    private IsIslandConsoleVC consoleController;
    private HomeActivity.TouchEventListener backPressListener;
    /**
     * Cleared by onLazyDestroy and set again by onLazyLoad; enterPendingChannel does nothing while
     * it is false.
     */
    private boolean visible = true;
    /**
     * Channel entry queued by IslandAddedEvent; it is used at most once, because
     * enterPendingChannel clears it before posting the navigation.
     */
    private ChannelEnterAction pendingEnterAction;
    /**
     * Filled by initData and used by applyYouthMode and reloadList to keep only these ids in the
     * sidebar.
     */
    private List<Long> youthModeIds = new ArrayList<>();

    public IslandFragment() {
        Bootstrap.ensureInit();
    }

    /**
     * If refreshIfStale returns true, the queued channel is not entered here; it stays queued for
     * onIslandLoaded or onStart.
     */
    private void checkChannelEnter() {
        if (!homeController.refreshIfStale(0L)) {
            enterPendingChannel();
        }
    }

    /**
     * With showBack true the console view takes the frame and the home view is hidden; with false
     * only the console is hidden and the home header buttons are hidden, and the caller shows the
     * home view itself.
     */
    private void switchView(boolean showBack) {
        if (showBack) {
            if (consoleController != null) {
                consoleController.showView();
            }
            if (homeController != null) {
                homeController.hideView();
            }
        } else {
            if (consoleController != null) {
                consoleController.hideView();
            }
            homeController.hideHeaderButtons();
        }
    }

    /**
     * On the home side it writes 0 to the last-selected key, and it keeps the header buttons when
     * the same island is chosen again.
     */
    private void updateSelection(boolean showBack, boolean keepSelected) {
        if (showBack) {
            if (consoleController != null) {
                consoleController.showView();
            }
        } else {
            if (consoleController != null) {
                consoleController.hideView();
            }
            MmkvStore.putLong("home_page_last_selected_island_id", 0L);
            if (!keepSelected) {
                homeController.hideHeaderButtons();
            }
        }
    }

    /**
     * The image view's tag holds the last URL loaded, so repeated calls with the same URL do no
     * work; a null URL matches a null tag.
     */
    private void updateBanner(String bannerUrl) {
        if (Objects.equals(bannerUrl, binding.secondImage.getTag())) {
            return;
        }

        // An empty or null URL loads the default banner drawable as the placeholder.
        if (TextUtils.isEmpty(bannerUrl)) {
            ImageLoader.loadWithViewPlaceholder(activity5.getApplicationContext(), bannerUrl, binding.secondImage, R.drawable.bg_isd_island_banner_default);
        } else {
            ImageLoader.loadWithViewContext(activity5.getApplicationContext(), bannerUrl, binding.secondImage);
        }
        binding.secondImage.setTag(bannerUrl);
    }

    /**
     * Needs initViews to have run, since it uses sidebar and homeController. A logged-in user gets
     * a refresh that re-selects an island and keeps the current selection; a logged-out user gets
     * the none selection.
     */
    private void initData() {
        if (isLogin()) {
            sidebar.refreshInternal(true, false, true);
            sidebar.startRefresh();
        } else {
            sidebar.selectIslandById(IslandConstants.noneId);
        }

        // islands that stay listed in youth mode
        youthModeIds.add(10000L);
        youthModeIds.add(113063L);
        youthModeIds.add(102473L);

        homeController.onRecycle();
    }

    /**
     * Any listener left from an earlier call is removed before the new one is added, so listeners
     * do not pile up on HomeActivity.
     */
    private void initListener() {
        if (getActivity() instanceof HomeActivity && backPressListener != null) {
            ((HomeActivity) getActivity()).removeTouchListener(backPressListener);
        }
        backPressListener = ev -> dispatchTouch(ev);
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).addTouchListener(backPressListener);
        }
    }

    /**
     * Each touch passed on by HomeActivity closes the home controller's verified popup; false is
     * returned for every event.
     */
    private boolean dispatchTouch(MotionEvent ev) {
        homeController.dismissVerifiedPopup();
        return false;
    }

    /**
     * Synchronized because onStart, onIslandLoaded and posted lambdas all call it. All three
     * conditions must hold: visible, an entry queued, and that entry's island equal to islandId.
     */
    private synchronized void enterPendingChannel() {
        if (!visible) {
            return;
        }

        if (pendingEnterAction == null) {
            return;
        }
        if (pendingEnterAction.islandId != islandId) {
            return;
        }

        // The id is copied and the field cleared before posting, so a second call before the post
        // runs cannot enter the channel twice.
        final long channelId = pendingEnterAction.channelId;
        pendingEnterAction = null;
        handler.post(() -> enterChannel(channelId));
    }

    private void enterChannel(long channelId) {
        AppNavigator.getInstance().gotoIsChannel(activity5, channelId);
    }

    /**
     * Order matters: the home view is added to secondFrame before the console view, and sidebar
     * must exist before initData runs.
     */
    private void initViews() {
        AppUtils.setConstraintHeightToStatusBar(activity5, binding.divider);
        homeController = new IsIslandHomeVC(activity5, true);
        homeController.initViews();
        homeController.setListener(this);
        binding.secondFrame.addView(homeController.getView());
        sidebar = new SidebarController();
        sidebar.initSidebar();
        sidebar.showSidebar();
        consoleController = new IsIslandConsoleVC(activity5);
        binding.secondFrame.addView(consoleController.getView());
    }

    @Override
    public void onLazyLoad() {
        // On every call after the first, checkChannelEnter is posted, so a channel queued while
        // the fragment was hidden is entered once it is shown again.
        visible = true;
        if (firstResume) {
            firstResume = false;
        } else {
            handler.post(() -> {
                checkChannelEnter();
            });
        }

        // Restarts the refresh timer that onLazyDestroy paused.
        if (sidebar != null) {
            sidebar.startRefresh();
        }
    }

    @Override
    public boolean isLoadingEnabled() {
        // Reports whatever the home controller's swipe state is.
        if (homeController.isSwipeEnabled()) {
            return true;
        }
        return false;
    }

    public long getIslandId() {
        return islandId;
    }

    /**
     * Ids of zero or below are ignored, and any exception thrown during selection is caught and
     * dropped.
     */
    public void selectIsland(long id) {
        if (id <= 0) {
            return;
        }
        try {
            if (sidebar != null) {
                sidebar.selectIslandById(id);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns a new list holding, in their original order, only the items whose id is in ids; the
     * input list is not changed. For items 5, 7, 9 and ids [9, 5], the result is 5, 9.
     */
    public List<IslandSimpleInfoEntity> filterByIds(List<IslandSimpleInfoEntity> originalList, List<Long> ids) {
        List<IslandSimpleInfoEntity> filteredList = new ArrayList<>();
        for (IslandSimpleInfoEntity item : originalList) {
            if (ids.contains(item.id)) {
                filteredList.add(item);
            }
        }
        return filteredList;
    }

    /**
     * Called from onResume. In youth mode the sidebar data is cut down to youthModeIds and a click
     * on the header button selects no island; otherwise reloadList restores the full joined list
     * from the cache.
     */
    private void applyYouthMode() {
        boolean youthModeEnabled = MmkvStore.getBoolean("youth_mode_open", false);
        if (youthModeEnabled) {
            if (sidebar != null && sidebar.adapter != null) {
                List<IslandSimpleInfoEntity> originalList = sidebar.adapter.getData();
                if (originalList.size() > 0) {
                    List<IslandSimpleInfoEntity> filteredList = filterByIds(originalList, youthModeIds);
                    sidebar.adapter.setNewData(filteredList);
                }
            }
            binding.firstImage.performClick();
        } else {
            sidebar.reloadList(true);
        }
    }

    @Override
    public void onIslandLoaded() {
        // The home controller calls this through its listener, which gives a queued channel
        // another chance once island data is present.
        enterPendingChannel();
    }

    @Override
    public void onGroupSwitched(long channelId, long channelType) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding root is returned as the fragment view, and ButterKnife binds against that
        // same root.
        binding = IslandListBinding.inflate(inflater);
        ConstraintLayout root = binding.getRoot();
        ButterKnife.bind(this, root);

        // activity5 and islandLogic are set before initViews, because the controllers built there
        // take activity5.
        activity5 = getActivity();
        islandLogic = new IslandLogic(activity5);
        addLogic(islandLogic);

        // Falls back to 0 when no arguments were supplied.
        islandId = getArguments() != null ? getArguments().getLong(EXTRA_ISLAND_ID) : 0L;

        handler = new Handler();
        initViews();
        initData();
        initListener();

        // The isRegistered guard stops a second onCreateView from registering twice, which
        // EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return root;
    }

    @Override
    public void onDestroy() {
        if (getActivity() instanceof HomeActivity && backPressListener != null) {
            ((HomeActivity) getActivity()).removeTouchListener(backPressListener);
        }
        // Cancels the timer, unlike the stop used on pause.
        sidebar.releaseRefresh();

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent e) {
        // startRefresh itself checks login, so a login creates or restarts the timer.
        sidebar.startRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLogout(LogoutEvent e) {
        // Stops the timer on logout; it is kept so a later login can restart it.
        sidebar.pauseRefresh();
    }

    /**
     * A newly added island may be the one shown in the footer slot, so that slot is cleared first.
     * A channel entry is queued only when the island has a positive default channel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IslandAddedEvent event) {
        IslandEntity eventIsland = event.island;
        if (eventIsland == null) {
            return;
        }

        long id = eventIsland.id;
        sidebar.clearSelected(id);

        long channelId = event.island.defaultChannelId;
        if (channelId <= 0) {
            return;
        }

        // Not entered here; enterPendingChannel opens it once islandId becomes this island while
        // the fragment is visible.
        pendingEnterAction = ChannelEnterAction.createSimple(id, channelId);
    }

    /**
     * Ids of zero or below are ignored; otherwise the footer slot is cleared if it shows this
     * island.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IslandJoinAuditMsg msg) {
        long id = msg.id;
        if (id <= 0) {
            return;
        }

        sidebar.clearSelected(id);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Youth-mode filtering is applied before super.onResume on every resume, so switching the
     * setting is picked up when the user comes back.
     */
    @Override
    public void onResume() {
        applyYouthMode();
        super.onResume();
        // The visit event is tracked only when some island id is set.
        if (islandId != 0) {
            AnalyticsFacade.trackEvent(getActivity(), "group_page_visit");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (sidebar != null) {
            sidebar.startRefresh();
        }

        // Also gives a queued channel a chance to open once the fragment is started.
        enterPendingChannel();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (sidebar != null) {
            sidebar.pauseRefresh();
        }

        // Reports exposure for the current island with false here, whereas the sidebar click path
        // reports with true.
        IslandExposureTracker.Companion.getInstance(activity5).report(islandId, false);
    }

    @Override
    public void onLoginChanged() {
        super.onLoginChanged();
        // Reloads the joined list without forcing, then starts or stops the timer to match the new
        // login state.
        sidebar.refresh(true, false);
        sidebar.startRefresh();
    }

    @Override
    public void onLazyDestroy() {
        // Blocks queued channel entry and pauses the timer until onLazyLoad runs.
        visible = false;

        if (sidebar != null) {
            sidebar.pauseRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IslandListChangedEvent event) {
        sidebar.reloadList(true);
        long id = event.islandId;
        if (id > 0) {
            sidebar.selectIslandById(id);
        } else {
            sidebar.selectFallback();
        }
    }

    /**
     * An id of zero or below falls back to selectDefault. Otherwise the given info is passed on so
     * a non-joined island can appear in the footer slot, and the banner follows the info's URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IslandSelectedEvent event) {
        long id = event.islandId;
        if (id <= 0) {
            sidebar.selectDefault();
            return;
        }

        sidebar.selectIslandWithEntity(id, event.info);
        IslandSimpleInfoEntity entity = event.info;
        updateBanner(entity != null ? entity.bannerUrl : null);
    }

    /**
     * Applied only when the update is for the island now shown and that island is joined.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IslandUpdateEvent event) {
        IslandEntity data = event.island;
        if (data == null) {
            return;
        }

        long id = data.id;
        if (id != islandId || !IslandCacheManager.getInstance().isJoinedIsland(id)) {
            return;
        }

        sidebar.onIslandUpdated(event.island);
    }

    /**
     * Only joined islands are patched in the sidebar; the banner is updated from the event in the
     * same step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IslandInfoChangedEvent event) {
        if (IslandCacheManager.getInstance().isJoinedIsland(event.islandId)) {
            sidebar.onIslandInfoChanged(event);
            updateBanner(event.bannerUrl);
        }
    }

    /**
     * A change on a joined island triggers a non-forced reload of the joined list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserIslandChangedEvent event) {
        if (IslandCacheManager.getInstance().isJoinedIsland(event.islandId)) {
            sidebar.refresh(true, false);
        }
    }

    /**
     * Creation messages are turned into an IslandCreatedEvent after a fetch; update messages patch
     * the sidebar row for joined islands. Other subtypes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IslandBaseMsg msg) {
        if (msg instanceof IslandCreateMsg) {
            IslandCreateMsg msg2 = (IslandCreateMsg) msg;
            postIslandCreated(msg2.id);
            return;
        }

        if (msg instanceof IslandUpdateMsg) {
            IslandUpdateMsg updateMsg = (IslandUpdateMsg) msg;
            // Reads updateMsg.island without a null check, so an update message must carry an
            // island.
            long updateId = updateMsg.island.id;
            if (IslandCacheManager.getInstance().isJoinedIsland(updateId)) {
                sidebar.onIslandUpdated(updateMsg.island);
            }
        }
    }

    /**
     * Fetches full island data for the new id and reposts it as an IslandCreatedEvent. Nothing is
     * posted when the id is not positive, when the result has no island, or on error.
     */
    private void postIslandCreated(long id) {
        if (id <= 0) {
            return;
        }

        islandLogic.getIslandInfo(id, new ResultCallback<IslandResultEntity>() {
            @Override
            public void onFinish(IslandResultEntity entity) {
                if (entity == null || entity.island == null) {
                    return;
                }
                EventBus.getDefault().post(new IslandCreatedEvent(entity.island));
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Inner class, so it reads and writes the fragment's islandId, binding and controllers
     * directly. selectedEntity is the non-joined island shown in the footer slot, and
     * lastSwitchTime times successive switches.
     */
    class SidebarController {
        private SidebarAdapter adapter;

        private RxTimer refreshTimer;
        private LinearLayoutManager layoutManager;
        private IslandSimpleInfoEntity selectedEntity;
        private ItemTouchHelper touchHelper;
        private long lastSwitchTime;

        /**
         * Does nothing until the console controller exists. Selected gives a white icon on a green
         * oval; unselected gives a green icon on the normal background.
         */
        private void setHeaderSelected(boolean selected) {
            if (consoleController == null) {
                return;
            }

            binding.firstImage.setImageTintList(NightModeManager.getColorStateList(activity5, selected ? R.color.white : R.color.common_green));
            binding.firstImage.setBackgroundResource(selected ? R.drawable.bg_common_green_oval : R.drawable.bg_isd_island_header_normal);
            setItemBackground(binding.firstFrame, selected);
        }

        /**
         * Every row's look depends on islandId, so the whole adapter is rebound instead of single
         * rows. Selecting the header also resets the banner to the default image.
         */
        private void refreshSelection(boolean headerSelected, boolean consoleSelected) {
            setHeaderSelected(headerSelected);
            refreshFooter(consoleSelected);
            adapter.notifyDataSetChanged();
            if (headerSelected) {
                updateBanner(null);
            }
        }

        /**
         * Without a footer entity the method stops after setting visibility; with one it draws the
         * entity's avatar and shows or hides thirdFrame by the selected flag.
         */
        private void refreshFooter(boolean selected) {
            ViewUtils.setVisible(binding.thirdFrame, selectedEntity == null);

            if (selectedEntity == null) {
                return;
            }

            bindAvatars(selectedEntity, binding.firstAvatar, binding.secondAvatar, selected);
            if (selected) {
                binding.thirdFrame.setVisibility(View.VISIBLE);
            } else {
                binding.thirdFrame.setVisibility(View.GONE);
            }

            setItemBackground(binding.thirdFrame, selected);
        }

        /**
         * Leaves things unchanged when the footer holds a different island; otherwise it empties
         * the slot and redraws it unselected.
         */
        void clearSelected(long id) {
            if (selectedEntity == null) {
                ViewUtils.setVisible(binding.thirdFrame, true);
            }
            if (selectedEntity != null && selectedEntity.id != id) {
                return;
            }
            selectedEntity = null;
            refreshFooter(false);
        }

        private void setItemCheckedBackground(View constraint, boolean isSelected) {
            if (isSelected) {
                constraint.setBackgroundResource(R.drawable.bg_isd_sidebar_checked);
            } else {
                constraint.setBackground(null);
            }
        }

        private void setItemBackground(View view, boolean isSelected) {
            if (isSelected) {
                view.setBackgroundResource(R.drawable.bg_isd_sidebar_selected);
            } else {
                view.setBackground(null);
            }
        }

        /**
         * Shows v1 when unselected and v2 when selected, then loads the cover and title into one
         * of the two views passed the same flag.
         */
        private void bindAvatars(IslandSimpleInfoEntity entity, IslandAvatarView v1, IslandAvatarView v2, boolean isSelected) {
            ViewUtils.setVisible(v1, !isSelected);
            ViewUtils.setVisible(v2, isSelected);

            IslandAvatarView view = isSelected ? v1 : v2;
            view.loadAvatar(entity.coverUrl, entity.getTitle(), isSelected);
        }

        /**
         * Timer callback; the tick value is not used.
         */
        private void refreshTask(Long i) throws Throwable {
            fetchList();
        }

        /**
         * Clears the unread flag in memory first, then writes the entry to the cache stamped with
         * the current time. It runs on a background thread through markReadAsync.
         */
        private static void markRead(IslandSimpleInfoEntity target) {
            target.unread = false;
            IslandCacheManager.getInstance().updateIslandFromEntry(target, System.currentTimeMillis());
        }

        /**
         * Logged out: any existing timer is stopped and no new one is made. Logged in: one timer
         * is created on first use, with 2 and 10 in seconds, retry enabled with a count of 3, and
         * the same instance is restarted on each later call.
         */
        void startRefresh() {
            if (!isLogin()) {
                RxTimer r = refreshTimer;
                if (r != null) {
                    r.stop();
                }
                return;
            }

            RxTimer refresh = refreshTimer;
            if (refresh == null) {
                refresh =
                        RxTimer.create(2L, 10L, TimeUnit.SECONDS, (Long i) -> refreshTask(i), null)
                                .setTag(NAME_FOREGROUND)
                                .setRetry(true, 3);
                refreshTimer = refresh;
            }

            refresh.start();
        }

        /**
         * Cancels the timer, where pauseRefresh only stops it; used from onDestroy.
         */
        void releaseRefresh() {
            RxTimer r = refreshTimer;
            if (r != null) {
                r.cancel();
            }
        }

        void pauseRefresh() {
            RxTimer r = refreshTimer;
            if (r != null) {
                r.stop();
            }
        }

        void selectDefault() {
            selectIslandWithEntity(IslandConstants.noneId, null);
        }

        void selectIslandById(long id) {
            doSelectIsland(id, null, false);
        }

        void selectIslandWithEntity(long id, @Nullable IslandSimpleInfoEntity entity) {
            doSelectIsland(id, entity, false);
        }

        /**
         * The central selection path. An id of zero or below shows the console with the header
         * highlighted and empties the footer. A positive id shows the home view and then redraws
         * the footer: the same footer island stays selected, a joined island empties the footer,
         * and a non-joined island with matching entity becomes the footer. If none of these hold,
         * no redraw happens here.
         */
        void doSelectIsland(long id, @Nullable IslandSimpleInfoEntity entity, boolean forceRefresh) {
            HomeDialogShowManager.Companion.getInstance().showIslandDialogs(id, entity);

            long oldId = IslandFragment.this.islandId;
            boolean isFinish = false;
            // Any non-positive id is stored as IslandConstants.noneId, not the value passed in.
            if (id <= 0) {
                IslandFragment.this.islandId = IslandConstants.noneId;
                IslandFragment.this.switchView(true);
                selectedEntity = null;
                refreshSelection(true, false);
            } else {
                IslandFragment.this.homeController.showView();
                IslandFragment.this.islandId = id;
                // Passing oldId == id keeps the home header buttons when the same island is picked
                // again.
                IslandFragment.this.updateSelection(false, oldId == id);

                boolean isJoined = IslandCacheManager.getInstance().isJoinedIsland(id);
                if (selectedEntity != null && selectedEntity.id == id) {
                    refreshSelection(false, true);
                } else if (isJoined) {
                    selectedEntity = null;
                    refreshSelection(false, false);
                } else if (entity != null && entity.id == id) {
                    selectedEntity = entity;
                    refreshSelection(false, true);
                }
                
                // isFinish is true only when more than 500 ms passed since the previous
                // positive-id switch. Switches at 1000 and 1300 ms give 300, so false; another at
                // 1900 ms gives 600, so true. lastSwitchTime starts at 0, so the first switch
                // always gives true.
                long curTime = System.currentTimeMillis();
                isFinish = (curTime - lastSwitchTime) > HOME_MARK_READ_DELAY;
                lastSwitchTime = curTime;
            }

            // Runs for both branches; the chosen id is also saved as the preferred island that
            // selectAfterRefresh falls back to.
            IslandFragment.this.homeController.switchIslandTo(IslandFragment.this.islandId, isFinish, forceRefresh);
            IslandCacheManager.getInstance().setPrefIslandId(IslandFragment.this.islandId);
        }

        /**
         * Patches title and cover in the existing row and redraws that row only; ids not in the
         * list are ignored.
         */
        void onIslandInfoChanged(IslandInfoChangedEvent event) {
            if (event == null || event.islandId <= 0) {
                return;
            }

            int pos = adapter.indexOfId(event.islandId);
            if (pos < 0) {
                return;
            }

            IslandSimpleInfoEntity entity = adapter.getItem(pos);
            entity.title = event.title;
            entity.coverUrl = event.coverUrl;
            adapter.notifyItemChanged(pos);
        }

        /**
         * Title and cover come from the island's show values for the current user's uid, so they
         * can differ per viewer.
         */
        void onIslandUpdated(IslandEntity data) {
            if (data == null || data.id <= 0) {
                return;
            }

            int pos = adapter.indexOfId(data.id);
            if (pos < 0) {
                return;
            }

            IslandSimpleInfoEntity entity = adapter.getItem(pos);
            entity.title = data.getShowTitle(getUserUid());
            entity.coverUrl = data.getShowCoverUrl(getUserUid());
            adapter.notifyItemChanged(pos);
        }

        /**
         * Refills the adapter's own data list in place from the cache's joined list, then
         * optionally scrolls to the current island. In youth mode the data is then replaced by the
         * filtered list, and if none of the joined islands are allowed, no island is selected.
         */
        synchronized void reloadList(boolean ensureVisible) {
            List<IslandSimpleInfoEntity> list = IslandCacheManager.getInstance().getJoinedIslandList();
            adapter.getData().clear();
            adapter.getData().addAll(list);
            adapter.notifyDataSetChanged();

            if (ensureVisible) {
                int index = adapter.indexOfId(islandId);
                if (index >= 0) {
                    scrollToPosition(index);
                }
            }
            boolean youthModeEnabled = MmkvStore.getBoolean("youth_mode_open", false);
            if (youthModeEnabled) {
                if (sidebar != null && sidebar.adapter != null) {
                    List<IslandSimpleInfoEntity> originalList = sidebar.adapter.getData();
                    if (originalList.size() > 0) {
                        List<IslandSimpleInfoEntity> filteredList = filterByIds(originalList, youthModeIds);
                        sidebar.adapter.setNewData(filteredList);
                        if (filteredList.size() == 0) {
                            if (sidebar != null) {
                                sidebar.selectIslandById(IslandConstants.noneId);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Runs on each timer tick; the sidebar is rebuilt only when the unread refresh reports a
         * change, so quiet ticks do not rebind rows.
         */
        void fetchList() {
            IslandCacheManager.getInstance().refreshUnreadState(false, new ResultCallback<RefreshResultEntity>() {
                @Override
                public void onFinish(RefreshResultEntity result) {
                    if (result == null || !result.isUpdated) {
                        return;
                    }

                    reloadList(false);
                }

                @Override
                public void onError(int code, String msg) {
                }
            });
        }

        /**
         * Same as refreshInternal but without keeping the current selection.
         */
        void refresh(boolean ensureVisible, boolean forceRefresh) {
            refreshInternal(ensureVisible, forceRefresh, false);
        }

        /**
         * Skipped when the user uid is zero or less. After the joined islands load, the selection
         * is optionally fixed first and the list is then rebuilt without scrolling; load errors
         * are ignored.
         */
        void refreshInternal(boolean ensureVisible, boolean forceRefresh, boolean keepSelected) {
            if (getUserUid() <= 0) {
                return;
            }

            IslandCacheManager.getInstance().loadJoinedIslands(false, forceRefresh, new ResultCallback<RefreshResultEntity>() {
                @Override
                public void onFinish(RefreshResultEntity param) {
                    if (ensureVisible) {
                        selectAfterRefresh(keepSelected);
                    }
                    reloadList(false);
                }

                @Override
                public void onError(int code, String msg) {
                }
            });
        }

        /**
         * Looks the island up in the adapter's data, so ids not in the sidebar are silently
         * skipped.
         */
        void markReadById(long id) {
            if (id <= 0) {
                return;
            }

            IslandSimpleInfoEntity target = adapter.findById(id);
            markReadAsync(target);
        }

        void markReadAsync(IslandSimpleInfoEntity target) {
            if (target == null) {
                return;
            }

            AsyncTask.execute(() -> markRead(target));
        }

        void selectFallback() {
            selectAfterRefresh(false);
        }

        /**
         * With no joined islands it selects no island. If the current island is no longer joined,
         * it picks the preferred island if that is joined, or else the first list entry and
         * scrolls to the top. If the current island is still joined, it re-selects with a forced
         * refresh only when keepSelected is true.
         */
        void selectAfterRefresh(boolean keepSelected) {
            IslandCacheManager cache = IslandCacheManager.getInstance();
            List<IslandSimpleInfoEntity> list = cache.getJoinedIslandList();
            if (list.isEmpty()) {
                sidebar.selectDefault();
                return;
            }

            if (!cache.isJoinedIsland(islandId)) {
                long prefId = cache.getPrefIslandId();
                if (cache.isJoinedIsland(prefId)) {
                    sidebar.selectIslandById(prefId);
                } else {
                    sidebar.selectIslandById(list.get(0).id);
                    sidebar.scrollToPosition(0);
                }
            } else if (keepSelected) {
                sidebar.doSelectIsland(islandId, null, true);
            }
        }

        /**
         * Sets up the list, the click and long-press handlers, vertical drag reordering, and the
         * header button that selects no island.
         */
        void initSidebar() {
            layoutManager = new LinearLayoutManager(activity5);
            binding.list.setLayoutManager(layoutManager);
            adapter = new SidebarAdapter();
            binding.list.setAdapter(adapter);

            binding.list.setHasFixedSize(true);
            binding.list.setItemAnimator(null);
            binding.list.addItemDecoration(new GridBottomSpacingDecoration(activity5.getResources().getDimension(R.dimen.isd_sidebar_item_space)));

            adapter.setOnItemClickListener((adapter5, view, position) -> onItemClick(adapter5, view, position));
            adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    AppUtils.vibrate(activity5);
                    RecyclerView.ViewHolder holder = binding.list.getChildViewHolder(view);
                    touchHelper.startDrag(holder);
                    return false;
                }
            });

            touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
                // Rows can be dragged up or down only; swiping is disabled.
                @Override
                public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                    int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    int swipeFlags = 0;
                    return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
                }

                @Override
                public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                    int fromPosition = viewHolder.getAbsoluteAdapterPosition();
                    int toPosition = target.getAbsoluteAdapterPosition();

                    if (fromPosition < toPosition) {
                        for (int i = fromPosition; i < toPosition; i++) {
                            List<IslandSimpleInfoEntity> items = adapter.getData();
                            Collections.swap(items, i, i + 1);
                        }
                    } else {
                        for (int i = fromPosition; i > toPosition; i--) {
                            List<IslandSimpleInfoEntity> items = adapter.getData();
                            Collections.swap(items, i, i - 1);
                        }
                    }
                    adapter.notifyItemMoved(fromPosition, toPosition);
                    return true;
                }

                @Override
                public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                }

                @Override
                public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                }

                // Called when a drag ends. The new order is written into the sort config and
                // pushed to the cache as the joined list, so reloads keep it.
                @Override
                public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                    List<IslandSimpleInfoEntity> items = adapter.getData();
                    IslandEntryListHelper.buildFolderSortConfig(items);
                    IslandCacheManager.getInstance().replaceJoinedIslands(items);
                }
            });
            touchHelper.attachToRecyclerView(binding.list);

            // Does nothing until the console controller exists; otherwise it selects no island,
            // which shows the console view.
            binding.firstImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (consoleController == null) {
                        return;
                    }
                    sidebar.selectIslandById(IslandConstants.noneId);
                }
            });
        }

        void scrollToPosition(int position) {
            binding.list.smoothScrollToPosition(position);
        }

        void showSidebar() {
            binding.linearLayout.setVisibility(View.VISIBLE);
        }

        /**
         * Exposure is reported for the island being left. Clicking the island already shown
         * reselects nothing; clicking another marks the old one read and then switches.
         */
        private void onItemClick(BaseQuickAdapter adapter5, View view, int position) {
            IslandExposureTracker.Companion.getInstance(activity5).report(islandId, true);

            IslandSimpleInfoEntity newSelected = adapter.getItem(position);
            if (newSelected.id != islandId) {
                markReadById(islandId);
                selectIslandById(newSelected.id);
            }

            setHeaderSelected(false);
            AnalyticsFacade.trackEvent(activity5, "sidebar_click_group");
            AppConfigLogic.getInstance().testBaseLine();
        }

        /**
         * Rows compare each item's id with the fragment's islandId, so any change of islandId
         * needs a rebind to show.
         */
        class SidebarAdapter extends BaseQuickAdapter<IslandSimpleInfoEntity, BaseViewHolder> {

            /**
             * Chooses between the compact row layout (0) and the larger one with a check box (any
             * other value).
             */
            private int layoutMode = 0;

            public SidebarAdapter() {
                super(R.layout.is_item_island_switch_2);
            }

            /**
             * Returns the first item with the id, or null for ids of zero or below or ids not in
             * the data.
             */
            public IslandSimpleInfoEntity findById(long targetId) {
                if (targetId <= 0) {
                    return null;
                }

                return ListStream.of(getData()).filter(item -> item.id == targetId).findFirst().orElse(null);
            }

            /**
             * Returns -1 for ids of zero or below and for ids not present.
             */
            public int indexOfId(long targetId) {
                if (targetId <= 0) {
                    return -1;
                }

                return getData().indexOf(findById(targetId));
            }

            @Override
            protected void convert(BaseViewHolder helper, IslandSimpleInfoEntity item) {
                boolean isSelected = item.id == islandId;
                FrameLayout frame = (FrameLayout) helper.getView(R.id.frame);
                ConstraintLayout.LayoutParams frameLayoutParams = (ConstraintLayout.LayoutParams) frame.getLayoutParams();

                ConstraintLayout constraint = (ConstraintLayout) helper.getView(R.id.constraintD);
                // Compact rows are 46dp with left padding only and no check box; the other layout
                // is 54dp with vertical padding, a checked background and a visible check box.
                if (layoutMode == 0) {
                    constraint.setPadding(AppUtils.dp2px(activity5, 8.0F), AppUtils.dp2px(activity5, 0.0F), AppUtils.dp2px(activity5, 0.0F), AppUtils.dp2px(activity5, 0.0F));
                    frameLayoutParams.width = AppUtils.dp2px(activity5, 46.0F);
                    frameLayoutParams.height = AppUtils.dp2px(activity5, 46.0F);

                    setItemBackground(helper.getView(R.id.frame), isSelected);
                    setItemCheckedBackground(constraint, false);

                    helper.setVisible(R.id.checkBoxE, false);
                } else {
                    constraint.setPadding(AppUtils.dp2px(activity5, 8.0F), AppUtils.dp2px(activity5, 8.0F), AppUtils.dp2px(activity5, 0.0F), AppUtils.dp2px(activity5, 8.0F));
                    frameLayoutParams.width = AppUtils.dp2px(activity5, 54.0F);
                    frameLayoutParams.height = AppUtils.dp2px(activity5, 54.0F);

                    setItemBackground(helper.getView(R.id.frame), isSelected);
                    setItemCheckedBackground(constraint, isSelected);

                    helper.setVisible(R.id.checkBoxE, true);
                    helper.getView(R.id.checkBoxE).setSelected(isSelected);
                }

                frame.setLayoutParams(frameLayoutParams);
                bindAvatars(item, helper.getView(R.id.avatarD), helper.getView(R.id.avatarE), isSelected);

                // The unread badge shows only on unselected unread rows. A selected row that is
                // still unread is marked read in the background, which clears the flag before the
                // next rebind.
                helper.setVisible(R.id.frameB, !isSelected && item.unread);
                if (isSelected && item.unread) {
                    markReadAsync(item);
                }
            }
        }
    }
}

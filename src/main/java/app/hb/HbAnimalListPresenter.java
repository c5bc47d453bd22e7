/*
 * Shows a paged, searchable list of animal entries in a RecyclerView, with a search header above
 * it. initView must run first, because it creates the search view, the adapter and the two like
 * drawables that loading, clicks and row binding all use. loadPage reads the query from the search
 * view, adds the server cursor and page size, and appends each returned page to the adapter; a
 * refresh clears the list and the cursor first. Follow, check-in and like require login, call the
 * repository, then write the returned status into the same entity object and redraw its row.
 * handleEvent applies flag changes from elsewhere in the same way, matching the entity by id.
 */
package app.hb;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import toast.ToastUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.ac.ui.view.hb.HbTopSearchView;
import com.seldetia.app.ac.ui.view.hb.HbTopSearchViewTwo;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.StatusResultEntity;
import com.seldetia.app.data.entity.ac.hb.HbAnimalEntity;
import com.seldetia.app.island.util.DodoUrlBuilder;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.BaseActivity;

import com.chad.library.adapter.base.module.LoadMoreModule;
import app.model.FlagState;
import app.model.IdCount;
import app.model.StatusFlags;
import app.nav.AppNavigator;
import app.service.HbService;
import app.ui.binding.RecyclerBinding;
import image.ThumbnailUrlLoader;
import stream.ListStream;

import java.util.ArrayList;
import java.util.Map;

/**
 * 动物列表：搜索、分页加载以及关注/入住/点赞
 */
public class HbAnimalListPresenter implements HbListContract {
    /**
     * Evaluates to "[HbAnimalListPresenter] " and prefixes the debug log written when the query
     * changes.
     */
    public static final String LOG_TAG = "[" + HbAnimalListPresenter.class.getSimpleName() + "] ";

    /**
     * Passed to the search view in initView.
     */
    private int searchType;
    /**
     * Stays null until initView runs, and loadPage reads the query from it, so loadPage must not
     * be called before initView.
     */
    HbTopSearchView searchView = null;

    private BaseActivity activity;
    private RecyclerBinding binding;
    private HbService repository;
    private AnimalAdapter adapter;

    /**
     * Sent as the "size" parameter on every list request.
     */
    private int pageSize = 30;
    /**
     * Given to the load-more module as its preload number, so the next page is requested before
     * the user reaches the last row.
     */
    private int preloadCount = 5;

    /**
     * Cursor returned by the server and sent back as "context"; a refresh resets it to empty to
     * start from the first page.
     */
    private String pageContext = "";
    /**
     * Copied from each response; once it is false, a load-more call ends the list without making a
     * request.
     */
    private boolean hasMore = true;
    /**
     * Both drawables are loaded at the end of initView and picked by setLikeIndicator.
     */
    private Drawable unlikedDrawable = null;
    private Drawable likedDrawable = null;

    public HbAnimalListPresenter(BaseActivity activity, RecyclerBinding binding, int searchType, HbService repository) {
        this.activity = activity;
        this.binding = binding;
        this.searchType = searchType;
        this.repository = repository;
    }

    /**
     * Does nothing when redirectIfNotLogin returns true; otherwise it sets followed from the
     * server's status instead of flipping it locally.
     */
    private void followAnimal(HbAnimalEntity entity) {
        if (activity.redirectIfNotLogin()) {
            return;
        }

        repository.setAnimalFollow(entity.id, new ResultCallback<StatusResultEntity>() {
            @Override
            public void onFinish(StatusResultEntity result) {
                // The entity is the object held in the adapter's data, so refreshItem can find its
                // row and redraw it.
                entity.followed = result.status;
                adapter.refreshItem(entity);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ToastUtils2.show(errMsg);
            }
        });
    }

    /**
     * Same pattern as followAnimal, but it writes the returned status into had.
     */
    private void checkInAnimal(HbAnimalEntity entity) {
        if (activity.redirectIfNotLogin()) {
            return;
        }

        repository.setAnimalHave(entity.id, new ResultCallback<StatusResultEntity>() {
            @Override
            public void onFinish(StatusResultEntity result) {
                entity.had = result.status;
                adapter.refreshItem(entity);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ToastUtils2.show(errMsg);
            }
        });
    }

    /**
     * Same login check and callback pattern; the likes count is also moved toward the new state.
     */
    private void likeAnimal(HbAnimalEntity entity) {
        if (activity.redirectIfNotLogin()) {
            return;
        }

        repository.likeAnimal(entity.id, new ResultCallback<StatusResultEntity>() {
            @Override
            public void onFinish(StatusResultEntity result) {
                entity.liked = result.status;
                // With likes at 10, a true status gives 11 and a false status gives 9; each
                // response applies the change once.
                entity.likes += result.status ? 1 : -1;
                adapter.refreshItem(entity);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ToastUtils2.show(errMsg);
            }
        });
    }


    /**
     * Used by handleEvent to pick the list entry that an event refers to.
     */
    private static boolean matchesId(FlagState e, HbAnimalEntity u) {
        return u.id == e.id;
    }

    /**
     * Target of the load-more listener; passing false keeps the cursor and appends the next page.
     */
    private void loadNextPage() {
        loadPage(false);
    }

    /**
     * The adapter parameter is ignored, and the row's entity comes from the presenter's adapter,
     * then its detail page opens by id.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
        HbAnimalEntity item = this.adapter.getItem(pos);
        AppNavigator.getInstance().gotoAcHbItemAnimal(this.activity, item.id);
    }

    /**
     * Only the four child view ids registered in initView are routed here; each branch acts on the
     * row's entity.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
        int viewId = view.getId();
        HbAnimalEntity item = this.adapter.getItem(pos);
        if (viewId == R.id.btn_export_code) {    // 导出
            // The export URL is built from the entity's id, icon URL and name, then opened in the
            // web gadget page.
            String url = DodoUrlBuilder.buildVillagersMoveUrl(item.id, item.iconUrl, item.name);
            AppNavigator.getInstance().gotoIsWebGadget(this.activity, url);
        } else if (viewId == R.id.btn_checkIn) { // 入住
            checkInAnimal(item);
        } else if (viewId == R.id.btn_follow) {  // 关注
            followAnimal(item);
        } else if (viewId == R.id.btn_like) {    // 点赞
            likeAnimal(item);
        }
    }

    /**
     * Sets the left drawable from the liked state, then styles the view, so a liked button gets
     * the same style as a followed or checked-in one.
     */
    public void setLikeIndicator(TextView textView, boolean liked) {
        textView.setCompoundDrawablesWithIntrinsicBounds(
                liked ? likedDrawable : unlikedDrawable,
                null, null, null
        );

        setButtonStyle(textView, liked);
    }

    @Override
    public void onRefresh() {
        loadPage(true);
    }

    @Override
    public void loadPage(boolean refresh) {
        // The pagination keys are put into this same map just below.
        Map<String, String> params = searchView.getQueryParams();

        // A refresh shows the loading dialog, resets hasMore and the cursor, and empties the
        // adapter before the request, so the response becomes the first page.
        if (refresh) {
            activity.showLoadingDialog();
            this.hasMore = true;
            this.pageContext = "";

            adapter.setNewInstance(new ArrayList<>());
        } else if (!hasMore) { // 没有更多数据时，终止加载
            // With no more pages, the load-more view is ended and no request is sent.
            adapter.getLoadMoreModule().loadMoreEnd(true);
            return;
        }

        // 设置分页参数
        params.put("context", pageContext);
        params.put("size", String.valueOf(pageSize));

        // For a refresh the cursor is empty here; for a load-more call it holds the value from the
        // previous response.
        repository.listAnimals(params, new ResultCallback<CommonListResultEntity<HbAnimalEntity>>() {
            /**
             * 请求结果的回调
             */
            @Override
            public void onFinish(CommonListResultEntity<HbAnimalEntity> controlResult) {
                // Runs on every response, including load-more responses that never showed the
                // dialog.
                activity.dismissLoadingDialog();

                // 请求结果为空时，直接返回
                if (controlResult == null) {
                    return;
                }

                // Saved before the rows are appended, so the next load-more call continues from
                // this page's cursor.
                hasMore = controlResult.hasMore;
                pageContext = controlResult.context;

                // 请求成功时，加载列表内容
                if (controlResult.list != null && controlResult.list.size() > 0) {
                    // Appends to the existing data and redraws the whole list; after a refresh
                    // that data was emptied, so it then holds just this page.
                    adapter.getData().addAll(controlResult.list);
                    adapter.notifyDataSetChanged();
                }

                // 正常加载完成
                adapter.getLoadMoreModule().loadMoreComplete();

                // 当没有更多数据时，停止加载
                if (!hasMore) {
                    // Ends load-more right after marking this load complete when the server
                    // reports that no pages remain.
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // On failure, closes the dialog and marks load-more as failed, leaving the rows
                // already loaded in place.
                activity.dismissLoadingDialog();

                // 停止当前的加载
                adapter.getLoadMoreModule().loadMoreFail();
                // 显示错误信息
                ToastUtils2.show(errMsg);
            }
        });
    }

    /**
     * 处理各种事件时的回调
     *
     * @param state 事件传递过来的参数
     */
    @Override
    public void handleEvent(FlagState state) {
        // Takes the first row whose id matches the event; when no row matches, nothing changes.
        HbAnimalEntity update = ListStream.of(adapter.getData())
                .filter(u -> matchesId(state, u))
                .findFirst()
                .orElse(null);

        if (update != null) {
            // Each flag is applied only when non-null, so null means that state did not change.
            if (state.flagB != null) {
                update.had = state.flagB;
            }

            if (state.flagC != null) {
                update.liked = state.flagC;
                // Changes likes in the same way as likeAnimal, so flagC true on 10 likes gives 11.
                update.likes += (state.flagC ? 1 : -1);
            }

            if (state.flagD != null) {
                update.followed = state.flagD;
            }

            // 更新对应项
            adapter.refreshItem(update);
        }
    }

    @Override
    public void onReload() {
        // A reload is a full refresh from the first page.
        loadPage(true);
    }

    @Override
    public void onItemCountChanged(IdCount state) {

    }

    @Override
    public void onItemUpdated(StatusFlags flags) {

    }

    /**
     * 初始化Hb宝贝列表
     */
    @Override
    public void initView() {
        // The cast lets the new search view be added to the content frame as a view, while the
        // field keeps the HbTopSearchView type.
        searchView = new HbTopSearchViewTwo(activity);
        binding.contentFrame.addView((HbTopSearchViewTwo) searchView);
        this.searchView.setSearchType(searchType);
        // onQueryChanged ignores the map it receives and reloads from the first page, because
        // loadPage reads the query from the search view itself.
        this.searchView.setActionListener(new HbTopSearchView.OnTopSearchListener() {
            @Override
            public void onQueryChanged(Map<String, String> param) {
                Logger.d(LOG_TAG, "[handleQueryChanged] params=" + param);
                loadPage(true);
            }

            @Override
            public boolean isFilterEnabled() {
                // Returns the result of redirectIfNotLogin as the filter answer.
                return activity.redirectIfNotLogin();
            }

            @Override
            public void onParamChanged(String key, Object value) {


            }

            @Override
            public void onFilterClick() {
                // A filter click closes the activity.
                activity.finish();
            }
        });

        // 列表的布局信息
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // 列表适配器
        adapter = new AnimalAdapter();
        // The adapter must exist before any loadPage call or click, since every one of them uses
        // it.
        binding.recyclerView.setAdapter(adapter);
        // 空列表信息
        adapter.setEmptyView(R.layout.common_list_empty);
        // 加载更多配置
        adapter.getLoadMoreModule().setPreLoadNumber(preloadCount);
        // When the user scrolls near the end, the load-more module calls loadNextPage.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        // 绑定项目点击事件
        adapter.setOnItemClickListener(this::onItemClick);
        // 绑定项目按钮的点击事件
        adapter.addChildClickViewIds(R.id.btn_export_code, R.id.btn_checkIn, R.id.btn_like, R.id.btn_follow);
        // Clicks on the four registered button ids are sent to onItemChildClick.
        adapter.setOnItemChildClickListener(this::onItemChildClick);

        // Loaded from the activity's resources and held for setLikeIndicator.
        unlikedDrawable = activity.getResources().getDrawable(R.drawable.ic_icon_follow, null);
        likedDrawable = activity.getResources().getDrawable(R.drawable.ic_icon_like, null);
    }

    /**
     * A true value selects the d3dfd4 card with c_828282 text, and a false value selects the
     * 8bc23e card with white text.
     */
    public void setButtonStyle(TextView button, boolean enabled) {
        button.setBackgroundResource(enabled ? R.drawable.card_12_15_d3dfd4 :
                R.drawable.card_12_15_8bc23e);
        button.setTextColor(androidx.core.content.ContextCompat.getColor(activity, enabled ? R.color.c_828282 : R.color.white));
    }

    /**
     * Shows "已关注" when followed and "关注" otherwise, then styles the button from the same flag.
     */
    public void setFollowText(TextView button, boolean followed) {
        button.setText(followed ? "已关注" : "关注");

        setButtonStyle(button, followed);
    }

    /**
     * The row passes its had value here, and it sets "已入住" or "入住" with the matching style.
     */
    public void setCheckInText(TextView button, boolean followed) {
        button.setText(followed ? "已入住" : "入住");

        setButtonStyle(button, followed);
    }

    /**
     * An inner class, so it binds rows with the presenter's helpers; implementing LoadMoreModule
     * enables getLoadMoreModule in this adapter library.
     */
    class AnimalAdapter extends BaseQuickAdapter<HbAnimalEntity, BaseViewHolder> implements LoadMoreModule {
        public AnimalAdapter() {
            super(R.layout.item_animal);
        }

        @Override
        protected void convert(BaseViewHolder holder, HbAnimalEntity data) {
            ThumbnailUrlLoader.loadSafe(data.iconUrl, holder.getView(R.id.iv_avatar));
            // A gender of 1 selects the activity-code icon, and any other value selects the emoji
            // icon.
            holder.setImageResource(R.id.iv_native, data.gender == 1 ? R.drawable.icon_im_activity_code : R.drawable.icon_im_emoji);
            // Likes are shown after a fixed prefix, so 12 likes become "人气 12".
            holder.setText(R.id.tv_nickname, StringUtils.formatName(data.name))
                    .setText(R.id.tv_likes, "人气 " + data.likes)
                    .setText(R.id.tv_tips, data.getTipsDesc());
            setCheckInText(holder.getView(R.id.btn_checkIn), data.had);
            setFollowText(holder.getView(R.id.btn_follow), data.followed);
            setLikeIndicator(holder.getView(R.id.btn_like), data.liked);
        }

        /**
         * getItemPosition gives a negative index when the entity is no longer in the data, such as
         * after a refresh replaced the list while a request was pending; then nothing is redrawn.
         */
        public void refreshItem(HbAnimalEntity e) {
            int index = getItemPosition(e);
            if (index >= 0) {
                this.notifyItemChanged(index);
            }
        }
    }
}

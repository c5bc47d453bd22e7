/*
 * Shows, page by page, the users linked to one item: those who have it when listType is 1, those
 * who want it when it is 2. setArgs must supply the type and item before the view is built, since
 * initViews reads listType for the empty-view title and loadData does nothing while hbItem is
 * null. Pages are chained by the context string each reply returns, and hasMore decides whether
 * the load-more module keeps asking. Row buttons open the exchange screen for that user or the
 * user's profile.
 */
package com.seldetia.app.ac.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.common.util.TimeUtils;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.ac.hb.HbItemEntity;
import com.seldetia.app.data.entity.ac.hb.HbItemUserEntity;
import com.seldetia.app.logic.ResultCallback;

import device.DeviceInfo;

import com.chad.library.adapter.base.module.LoadMoreModule;

import image.ThumbnailUrlLoader;

import java.util.ArrayList;

import app.nav.AppNavigator;

import app.pager.BaseFragment;

import app.service.HbService;

import toast.ToastUtils2;

public class AcHbDetailListFragment extends BaseFragment {

    @BindView(R.id.rv_item_list)
    public RecyclerView rvItemList;
    private HbDetailAdapter hbAdapter;
    private HbService hbApi;

    /**
     * Rows asked for per request.
     */
    private int pageSize = 30;
    /**
     * Given to setPreLoadNumber, so the next page is requested while this many rows are still
     * unshown.
     */
    private int loadMoreThreshold = 5;

    private int listType;
    private HbItemEntity hbItem;
    /**
     * Paging cursor: empty for the first page, then replaced by each reply's context.
     */
    private String pageContext = "";
    private boolean hasMore = true;

    private View headerView;

    @Override
    protected void initData() {
        loadData(true);
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        hbApi = new HbService(getContext());
        rvItemList.setLayoutManager(new LinearLayoutManager(getContext()));
        hbAdapter = new HbDetailAdapter();
        rvItemList.setAdapter(hbAdapter);

        headerView = LayoutInflater.from(getContext()).inflate(R.layout.ac_empty_hb_detail_list, null);
        hbAdapter.setEmptyView(headerView);
        TextView tvListTitle = headerView.findViewById(R.id.tv_list_title);
        tvListTitle.setText(listType == 1 ? getString(R.string.ac_hb_item_detail_tips_have) : getString(R.string.ac_hb_item_detail_tips_want));

        hbAdapter.getLoadMoreModule().setPreLoadNumber(loadMoreThreshold);

        hbAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);

        // Only these two child ids reach onChildClick; a tap elsewhere on a row does nothing.
        hbAdapter.addChildClickViewIds(R.id.tv_hb_exchange, R.id.iv_head);
        hbAdapter.setOnItemChildClickListener(this::onChildClick);

        // Posted so the measure runs after the empty view has been laid out and has a place on
        // screen.
        headerView.post(this::adjustHeight);
    }

    private void openHbDetail(HbItemUserEntity user_) {
        // Uses the item's type with the tapped user's uid; hbItem comes from setArgs, before any
        // row exists.
        AppNavigator.getInstance().gotoAcHbExchange(getContext(), hbItem.type, user_.uid);
    }

    private void loadMore() {
        loadData(false);
    }

    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        HbItemUserEntity itemUser = hbAdapter.getItem(position);
        if (id == R.id.tv_hb_exchange) {
            openHbDetail(itemUser);
        } else if (id == R.id.iv_head) {
            AppNavigator.getInstance().gotoAcUserPage(getContext(), itemUser.uid);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.ac_frag_hb_detail_list;
    }

    // Stretch the header so it fills the screen below its current position
    private void adjustHeight() {
        int listHeight = DeviceInfo.getScreenHeight(getContext());
        int[] xy = new int[2];
        headerView.getLocationInWindow(xy);
        // Worked example: screen height 2000 and header top at 600 give a height of 1400. A top of
        // 0 or less means no position yet, so the size is left alone.
        if (xy[1] > 0) {
            int height = listHeight - xy[1];
            ViewGroup.LayoutParams lp = headerView.getLayoutParams();
            lp.height = height;
            headerView.setLayoutParams(lp);
        }
    }

    /**
     * listType values other than 1 and 2 send no request, so the callback never runs.
     */
    private void requestPage(ResultCallback<CommonListResultEntity<HbItemUserEntity>> callback) {
        if (listType == 1) {
            hbApi.listHaveUsers(hbItem.id, pageSize, pageContext, callback);
        } else if (listType == 2) {
            hbApi.listWantUsers(hbItem.id, pageSize, pageContext, callback);
        }
    }

    /**
     * clear=true starts over from the first page with an empty list; clear=false fetches the next
     * page unless the last reply said there is none, in which case the module is told loading has
     * ended and nothing is requested.
     */
    public void loadData(boolean clear) {
        if (hbItem == null) {
            return;
        }
        if (clear) {
            hasMore = true;
            pageContext = "";
            hbAdapter.setNewInstance(new ArrayList<>());
        } else if (!hasMore) {
            hbAdapter.getLoadMoreModule().loadMoreEnd(true);
            return;
        }

        requestPage(new ResultCallback<CommonListResultEntity<HbItemUserEntity>>() {

            @Override
            public void onFinish(CommonListResultEntity<HbItemUserEntity> result) {
                // A null result leaves hasMore, the cursor and the list as they were.
                if (result == null) {
                    return;
                }
                hasMore = result.hasMore;
                pageContext = result.context;

                if (result.list != null && result.list.size() > 0) {
                    // Rows are appended, so pages stack in the order they arrive.
                    hbAdapter.getData().addAll(result.list);
                    hbAdapter.notifyDataSetChanged();
                }

                // Completion is reported on every successful reply, then the end is marked when
                // the reply says no more pages follow.
                hbAdapter.getLoadMoreModule().loadMoreComplete();
                if (!hasMore) {
                    hbAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // On failure the cursor and hasMore stay as they were, so a retry asks for the
                // same page.
                hbAdapter.getLoadMoreModule().loadMoreFail();
                ToastUtils2.show(errMsg);
            }
        });
    }

    /**
     * Call before the fragment's view is created.
     */
    public void setArgs(int listType, @NonNull HbItemEntity hbItem) {
        this.listType = listType;
        this.hbItem = hbItem;
    }

    /**
     * Implementing LoadMoreModule is what makes getLoadMoreModule() usable on this adapter.
     */
    class HbDetailAdapter extends BaseQuickAdapter<HbItemUserEntity, BaseViewHolder> implements LoadMoreModule {

        public HbDetailAdapter() {
            super(R.layout.ac_item_hb_detail_list);
        }

        @Override
        protected void convert(BaseViewHolder holder, HbItemUserEntity item) {
            // Loads the avatar thumbnail, then fills in the display name and the formatted
            // addTime.
            ImageView imageView = (ImageView)holder.getView(R.id.iv_head);
            ThumbnailUrlLoader.loadThumb300(item.avatarUrl, imageView);
            holder.setText(R.id.tv_username, StringUtils.toDisplayText(item.nickName))
                    .setText(R.id.tv_time, TimeUtils.formatTime(Long.valueOf(item.addTime)));
        }
    }
}

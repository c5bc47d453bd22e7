/*
 * Lists one user's items page by page, with an optional filter that checks them against the
 * current user's. The argument constructor stores position, product type and both uids in a
 * Bundle; onCreate rebuilds the request params and the service from it, initViews picks an adapter
 * for the product type, and initData loads the first page. reload drives paging through
 * params.context and hasMore, and shows the host's loading dialog around each request. Changing
 * the filter or the subtype restarts from the first page.
 */
package com.seldetia.app.ac.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.hb.adapter.HbItemAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.ac.hb.HbItemEntity;
import com.seldetia.app.data.entity.ac.req.HbUserItemListParams;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.BaseActivity;

import factory.HbItemFactory;

import java.util.ArrayList;

import app.pager.BaseFragment;

import app.service.HbService;

import toast.ToastUtils2;

public class AcUserItemListFragment extends BaseFragment {

    @BindView(R.id.rv_item_list)
    public RecyclerView rvItemList;
    /**
     * Null when HbItemFactory has no adapter for the type; then reload does nothing and the list
     * stays empty.
     */
    private HbItemAdapter itemAdapter;

    private long uid;
    private HbUserItemListParams params;

    private HbService api;

    /**
     * Replaced by the position argument in onCreate; only 1 and 2 choose a filtered request.
     */
    private int mode = 1;
    private boolean filterEnabled = false;
    private boolean hasMore = true;

    /**
     * The host activity, used as context, as the adapter's owner and for the loading dialog.
     */
    private BaseActivity loadingView;

    /**
     * For the system, which recreates the fragment (device turned, process restored) with no
     * arguments to the constructor; onCreate reads them back from the arguments.
     */
    public AcUserItemListFragment() {
    }

    public AcUserItemListFragment(int position, int productType, long uid, long curUid) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("productType", productType);
        args.putLong("uid", uid);
        args.putLong("curUid", curUid);
        setArguments(args);
    }

    /**
     * uid fills the exchange and want fields, and curUid fills the have and don't-have fields.
     * Position 1 uses filterStore 4; any other position uses 3. The hosting screen shows the
     * loading dialog and unsubscribes the service with its own.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        int position = args.getInt("position");
        int productType = args.getInt("productType");
        long uid = args.getLong("uid");
        long curUid = args.getLong("curUid");
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        BaseActivity loadingView = (BaseActivity) requireActivity();
        HbService api = new HbService(loadingView);
        loadingView.addLogic(api);
        params = new HbUserItemListParams();
        this.mode = position;
        this.uid = uid;
        this.params.type = productType;
        this.params.subType = 0;
        this.params.filterStore = (position == 1 ? 4 : 3);
        this.params.canExchangeUid = uid;
        this.params.donHaveUid = curUid;
        this.params.wantUid = uid;
        this.params.haveUid = curUid;
        this.params.size = 30;
        // Null until the first reload, which sets it to empty before asking for page one.
        this.params.context = null;

        this.api = api;
        this.loadingView = loadingView;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.ac_frag_hb_user_item_list;
    }

    @Override
    protected void initData() {

        reload(true);
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        rvItemList.setLayoutManager(new LinearLayoutManager(loadingView));

        // Created for the product type by HbItemFactory, with the same host and service this
        // fragment uses.
        itemAdapter = HbItemFactory.createAdapter(params.type, loadingView, api);
        if (itemAdapter != null) {
            rvItemList.setAdapter(itemAdapter);
            itemAdapter.setEmptyView(R.layout.ac_empty_handbook);
            itemAdapter.getLoadMoreModule().setPreLoadNumber(5);
            itemAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
            itemAdapter.bindClickListeners();
        }
    }

    private void loadMore() {
        reload(false);
    }

    /**
     * clear=true empties the list and asks for the first page; clear=false asks for the next page,
     * or marks the end without a request once hasMore is false.
     */
    public void reload(boolean clear) {

        if (itemAdapter == null) {
            return;
        }

        loadingView.showLoadingDialog();

        if (clear) {
            hasMore = true;
            params.context = "";
            itemAdapter.setNewInstance(new ArrayList<>());
        } else if (!hasMore) {
            itemAdapter.getLoadMoreModule().loadMoreEnd(true);
            return;
        }

        requestPage(new ResultCallback<CommonListResultEntity<HbItemEntity>>() {

            @Override
            public void onFinish(CommonListResultEntity<HbItemEntity> result) {
                // The loading dialog is dismissed first in both callbacks, before any early
                // return.
                loadingView.dismissLoadingDialog();
                if (result == null) {
                    return;
                }
                hasMore = result.hasMore;
                // The reply's cursor goes into params so the next request continues after this
                // page.
                params.context = result.context;
                if (result.list != null && result.list.size() > 0) {
                    itemAdapter.getData().addAll(result.list);
                    itemAdapter.notifyDataSetChanged();
                }
                itemAdapter.getLoadMoreModule().loadMoreComplete();
                if (!hasMore) {
                    itemAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                loadingView.dismissLoadingDialog();
                // The cursor is kept on failure, so the next load-more retries the same page.
                itemAdapter.getLoadMoreModule().loadMoreFail();
                ToastUtils2.show(errMsg);
            }
        });
    }

    /**
     * With the filter on, mode 1 calls listUserHaveExceptMine and mode 2 calls listUserWantInMine,
     * and any other mode sends no request; with it off, listUserItems is asked for uid.
     */
    public void requestPage(ResultCallback<CommonListResultEntity<HbItemEntity>> callback) {
        if (filterEnabled) {
            if (mode == 1) {
                api.listUserHaveExceptMine(params, callback);
            } else if (mode == 2) {
                api.listUserWantInMine(params, callback);
            }
        } else {
            api.listUserItems(uid, params, callback);
        }
    }

    /**
     * Repeating the current value does nothing; a change reloads from the first page with the new
     * kind of request.
     */
    public void setFilterEnabled(boolean filterEnabled) {
        if (this.filterEnabled == filterEnabled) {
            return;
        }
        this.filterEnabled = filterEnabled;
        reload(true);
    }

    /**
     * Same rule as setFilterEnabled: only a new subtype reloads, and it stays in params for every
     * later page.
     */
    public void setSubType(int subType) {
        if (this.params.subType == subType) {
            return;
        }
        this.params.subType = subType;
        reload(true);
    }

    public int getSubType() {
        return params.subType;
    }
}

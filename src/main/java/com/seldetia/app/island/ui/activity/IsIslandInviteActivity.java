/*
 * Shows ways to invite people to an island, plus a paged list of the user's past interactions from
 * AccountLogic. The island entity comes from the "is_island" extra or is fetched by id. It
 * supplies the invite text, the short share link, forwarding, the WeChat share and the QR dialog.
 * The list is paged with a cursor: loadInvitees(true) resets it, and the adapter's load-more hook
 * calls loadInvitees(false) until the server reports no more. Row taps invite that user or open
 * their profile, and IsIslandInviteActivity_ViewBinding wires the annotated click handlers.
 */
package com.seldetia.app.island.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import toast.ToastUtils2;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.entity.user.UserActedLogEntity;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.ui.adapter.UserActedLogAdapter;
import com.seldetia.app.island.ui.dialog.IslandQrcodeDialog;
import com.seldetia.app.island.util.DodoUrlBuilder;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.IslandActivity;

import java.util.ArrayList;
import java.util.List;

import app.nav.AppNavigator;
import app.helper.ImageSaveUtils;
import app.analytics.AnalyticsFacade;
import share.ShareHelper;

import app.ui.binding.RoomPanelBinding;

import annotation.BindingAnnotation;

/**
 * 邀请页面
 */
@BindingAnnotation
public class IsIslandInviteActivity extends IslandActivity {
    // 邀请
    private AccountLogic inviteHelper;
    /**
     * Row data are UserActedLogEntity records; each row's other party is found with getOtherUid
     * against the current user's uid.
     */
    private UserActedLogAdapter inviteAdapter;
    private RoomPanelBinding binding;

    // 岛屿分享链接地址
    private String shareLink = null;
    // 岛屿实体
    private IslandEntity island;

    // 操作记录的加载参数
    private int pageSize = 15;
    /**
     * Cursor returned by the previous page and sent with the next request; reset to "" for the
     * first page.
     */
    private String pageContext = null;
    /**
     * Set from each response; once false, load-more requests end without calling the server.
     */
    private boolean hasMore = true;

    /**
     * Created on the first QR tap and reused afterwards.
     */
    private IslandQrcodeDialog qrcodeDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RoomPanelBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        // A non-positive island id closes the screen before any logic or view is set up.
        if (islandId <= 0) {
            finish();
            return;
        }

        inviteHelper = LogicFactory.createAccountLogic(activity);
        addLogic(inviteHelper);

        initView();

        // loadIsland also starts loading the first page of the list.
        loadIsland();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsFacade.trackEvent(this, "invite_page_visit");
    }

    /**
     * 加载岛屿属性
     **/
    private void loadIsland() {
        // 检查是否传递了岛屿实体，如果传递了，则直接使用
        island = (IslandEntity) getIntent().getSerializableExtra("is_island");
        // When the extra is absent the island is fetched. If that fetch fails, island stays null,
        // and showIslandInfo, the WeChat share and the QR dialog then do nothing.
        if (island == null) {
            // 加载岛屿实体
            islandLogic.getIslandInfo(islandId, new ResultCallback<IslandResultEntity>() {
                @Override
                public void onFinish(IslandResultEntity result) {
                    // 成员变量赋值
                    island = result.island;

                    showIslandInfo();
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils2.show(msg);
                }
            });
        } else {
            showIslandInfo();
        }

        // 加载邀请列表
        loadInvitees(true);
    }

    /**
     * 初始化页面控件
     **/
    private void initView() {
        setTitle(R.string.img_space_invite_friend);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        inviteAdapter = new UserActedLogAdapter();
        binding.recyclerView.setAdapter(inviteAdapter);

        // 加载更多
        inviteAdapter.setEmptyView(R.layout.template_no_more_data_bottom_hint);
        // Load-more fires when the list scrolls within 5 items of its end.
        inviteAdapter.getLoadMoreModule().setPreLoadNumber(5);
        inviteAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());

        // 设置子控件的点击事件
        inviteAdapter.addChildClickViewIds(R.id.icon, R.id.action);
        inviteAdapter.setOnItemChildClickListener((adapter, view, position) -> onInviteChildClick(adapter, view, position));
    }

    /**
     * 加载更多
     **/
    private void loadMore() {
        loadInvitees(false);
    }

    /**
     * 列表子控件点击
     **/
    private void onInviteChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        UserActedLogEntity entity = inviteAdapter.getItem(position);

        if (id == R.id.action) {
            // 邀请
            inviteUser(entity);
        } else if (id == R.id.icon) {
            // 打开个人志
            AppNavigator.getInstance().gotoIsUserProfile(activity, islandId, entity.getOtherUid(getUserUid()));
        }
    }

    /**
     * 加载已邀请的人
     **/
    private void loadInvitees(boolean isFirst) {
        showLoadingDialog();

        // 判断是否有更多
        if (isFirst) {
            // A first load resets the cursor and paging flag and swaps in a new empty list, so old
            // rows are dropped.
            hasMore = true;
            pageContext = "";

            inviteAdapter.setNewInstance(new ArrayList<>());
        } else if (!hasMore) {
            // With no more pages, the load-more footer is set to its end state and no request is
            // sent.
            inviteAdapter.getLoadMoreModule().loadMoreEnd(true);

            return;
        }

        inviteHelper.getUserActedLogList(pageSize, pageContext, new ResultCallback<CommonListResultEntity<UserActedLogEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<UserActedLogEntity> result) {
                dismissLoadingDialog();

                if (result == null) return;

                // 状态
                hasMore = result.hasMore;
                pageContext = result.context;

                // New entries are appended, so earlier pages are never replaced.
                if (result.list != null && result.list.size() > 0) {
                    inviteAdapter.getData().addAll(result.list);
                    inviteAdapter.notifyDataSetChanged();
                }

                inviteAdapter.getLoadMoreModule().loadMoreComplete();

                // loadMoreComplete closes the current load, and when the last page has arrived
                // loadMoreEnd marks the list finished.
                if (!hasMore) {
                    inviteAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                // loadMoreFail puts the footer in its failed state so the page can be requested
                // again.
                inviteAdapter.getLoadMoreModule().loadMoreFail();
                ToastUtils2.show(msg);
            }
        });
    }

    /**
     * 显示岛屿信息
     **/
    private void showIslandInfo() {
        if (island == null) return;

        // safeString guards the island title passed into the invite description.
        binding.searchInput.setText(getString(R.string.com_text_invite_friend_desc, StringUtils.safeString(island.getShowTitle(getUserUid()))));

        // The link is kept in shareLink for onClickLinkCopy.
        shareLink = DodoUrlBuilder.buildShortShareUrl(island.id);
        binding.searchTagRefresh.setText(shareLink);
    }

    /**
     * 一键邀请
     */
    @OnClick
    void onClickInviteBatch() {
        // Sends one request for the whole island; on success only a toast is shown, and the list
        // is not changed.
        islandLogic.batchInvite(islandId, new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity result) {

                ToastUtils2.show(R.string.message_send_success);

            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils2.show(msg);
            }
        });
    }

    /**
     * 邀请用户
     **/
    private void inviteUser(UserActedLogEntity entity) {
        // The server takes the uids as a JSON array string, here with a single entry such as [42].
        List<Long> userUids = new ArrayList<>();
        userUids.add(entity.getOtherUid(getUserUid()));
        islandLogic.inviteToIsland(islandId, JSON.toJSONString(userUids), new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity result) {
                ToastUtils2.show(R.string.message_send_success);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils2.show(msg);
            }
        });
    }

    /**
     * 拷贝链接
     **/
    @OnClick
    void onClickLinkCopy() {
        // The copied text is "点击链接" followed by the short link, which stays null until the island
        // info is shown.
        ImageSaveUtils.copyToClipboard(activity, "点击链接" + StringUtils.safeString(shareLink));
    }

    /**
     * 点击岛屿信息
     **/
    @OnClick
    void onClickMenuIsland() {
        // The island is cached in IslandCacheManager, then channel choice opens with the
        // FORWARD_ISLAND type and the send button label.
        IslandCacheManager.getInstance().cacheIslandEntity(island);
        AppNavigator.getInstance().gotoChannelChoice(activity, islandId, getString(R.string.button_send), "FORWARD_ISLAND");
    }

    /**
     * 点击 微信 好友邀请导航资源 打开微信的分享组件，分享岛屿。
     */
    @OnClick
    void onClickMenuWechat() {
        // 岛屿信息尚未加载
        if (island == null) return;
        // The cover URL is passed both as the image and to getImageType to pick its type.
        ShareHelper.shareIslandWithUrl(
                activity, island, island.coverUrl,
                ShareHelper.getImageType(island.coverUrl));
    }

    /**
     * 点击岛屿二维码邀请好友
     **/
    @OnClick
    void onClickMenuQrcode() {
        if (qrcodeDialog == null) {
            qrcodeDialog = new IslandQrcodeDialog(activity);
        }
        // The dialog is created even when the island is not loaded yet, but it is shown only once
        // the island is available.
        if (island != null) {
            qrcodeDialog.show(activity, island);
        }
    }
}

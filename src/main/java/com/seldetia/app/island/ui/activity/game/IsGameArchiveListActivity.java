/*
 * Shows the game cards for the user id passed as "is_uid". The cards are fetched through
 * IslandGameLogic.loadGameCards with up to 100 per request and shown in GameCardAdapter. Tapping a
 * row's action view claims the card, while tapping the row opens a screen chosen by card id. Card
 * id 4 goes through the wallet-link check in either case. The list reloads from scratch on
 * GameUpdateEvent and AccountRefreshEvent, and the activity is pushed onto ActivityStack in
 * onCreate and removed in onDestroy.
 */
package com.seldetia.app.island.ui.activity.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.island.state.GameUpdateEvent;
import app.nav.AppNavigator;
import app.ui.binding.RecyclerViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldetia.app.MyApplication;
import com.seldetia.app.common.ApplyHelper;
import com.seldetia.app.common.util.ActivityStack;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.island.game.IsGameCardEntity;
import com.seldetia.app.data.entity.nft.NftLinkAddressesEntity;
import com.seldetia.app.island.logic.IslandGameLogic;
import com.seldetia.app.island.ui.adapter.GameCardAdapter;
import com.seldetia.app.island.util.AppReportEventUtil;
import com.seldetia.app.island.util.WebUrlBuilder;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.ToolbarActivity;

import toast.ToastUtils2;

import events.AccountRefreshEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IsGameArchiveListActivity extends ToolbarActivity {

    private RecyclerViewBinding binding;
    private IslandGameLogic logic;
    /**
     * Used only to ask for the linked wallet addresses in checkNftLink.
     */
    private AccountLogic nftLogic;
    private GameCardAdapter cardAdapter;
    private String nextContext = null;
    private boolean hasMore = true;
    /**
     * Written by checkNftLink from the latest wallet-address response.
     */
    private boolean hasNftLink;

    /**
     * Read from the intent; onCreate finishes the activity when it is not positive.
     */
    private long uid;

    /**
     * With retry the adapter is emptied at once, before the request returns, and paging restarts
     * with an empty cursor.
     */
    private void loadData(boolean retry) {
        if (retry) {
            hasMore = true;
            nextContext = "";
            cardAdapter.setNewInstance(new ArrayList<>());
        } else {
            if (!hasMore) {
                cardAdapter.getLoadMoreModule().loadMoreEnd(true);
                return;
            }
        }

        showLoadingDialog();
        logic.loadGameCards(uid, 100, nextContext, new ResultCallback<CommonListResultEntity<IsGameCardEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<IsGameCardEntity> result) {
                dismissLoadingDialog();
                // A null result keeps the current rows and footer state.
                if (result == null) return;
                hasMore = result.hasMore;
                nextContext = result.context;
                List<IsGameCardEntity> list = result.list;
                // A non-empty page replaces the adapter's rows (clear, then add) instead of
                // appending. An empty page leaves the rows as they are.
                if (list != null && !list.isEmpty()) {
                    cardAdapter.getData().clear();
                    cardAdapter.addData(result.list);
                }
                // Runs after every successful load, so the hidden card cannot come back with new
                // data.
                removeSpecialCard();
                cardAdapter.getLoadMoreModule().loadMoreComplete();
                // Once the server reports no more data, the footer is ended so no further
                // load-more is triggered.
                if (!hasMore) {
                    cardAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }

            @Override
            public void onError(int code, String message) {
                dismissLoadingDialog();
                cardAdapter.getLoadMoreModule().loadMoreFail();
                ToastUtils2.show(message);
            }
        });
    }

    /**
     * 获取NFT关联钱包列表
     */
    private void checkNftLink() {
        nftLogic.requestLinkAddresses(new ResultCallback<CommonListResultEntity<NftLinkAddressesEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<NftLinkAddressesEntity> result) {
                // Counts as linked only when the result and its list are non-null and the list has
                // at least one address. That value picks between the wallet-card screen and the
                // connect-wallet screen.
                hasNftLink = result != null && result.list != null && result.list.size() > 0;
                if (hasNftLink) {
                    // 已绑定则直接进入钱包卡界面
                    AppNavigator.getInstance().gotoNftWall(IsGameArchiveListActivity.this, new ArrayList<>());
                } else {
                    // 未绑定则进入绑定钱包界面
                    AppNavigator.getInstance().gotoNftConnectWallet(IsGameArchiveListActivity.this);
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    private void claimCard(final IsGameCardEntity entity, final int position) {
        // A card the user already owns is not claimed again. Card id 4 is sent to the wallet check
        // instead of addGameCard.
        if (entity.hasOwn) return;
        if (4L == entity.id) {
            checkNftLink();
            return;
        }
        logic.addGameCard(entity.id, new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity result) {
                ToastUtils2.show(R.string.is_tips_add_success);
                // On success the entity is marked owned and only its row is re-bound, without
                // reloading the list.
                entity.hasOwn = true;
                cardAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.show(message);
            }
        });
    }

    // 审核中屏蔽本卡
    private void removeSpecialCard() {
        // Only while ApplyHelper reports an application in progress: the first card with gadgetId
        // 50 is removed from the adapter data, and the list is redrawn.
        if (ApplyHelper.Companion.isApplying()) {
            IsGameCardEntity specialEntity = null;
            for (int i = 0; i < cardAdapter.getData().size(); i++) {
                IsGameCardEntity entity = cardAdapter.getData().get(i);
                if (entity.gadgetId == 50L) {
                    specialEntity = entity;
                    break;
                }
            }
            if (specialEntity != null) {
                cardAdapter.getData().remove(specialEntity);
                cardAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initView() {
        setTitle(R.string.is_title_game_archive_list);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        cardAdapter = new GameCardAdapter(false);
        binding.recyclerView.setAdapter(cardAdapter);
        binding.recyclerView.setItemAnimator(null); // 仅关闭这一处的动画

        // The action view must be registered here for onChildClick to receive its taps.
        cardAdapter.addChildClickViewIds(R.id.tv_game_right_action_text);
        cardAdapter.setOnItemChildClickListener(this::onChildClick);
        cardAdapter.setOnItemClickListener(this::onItemClick);
    }

    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        IsGameCardEntity entity = cardAdapter.getItem(position);
        // Only the action text claims a card; other child views are ignored.
        if (id == R.id.tv_game_right_action_text) {
            claimCard(entity, position);
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        IsGameCardEntity item = cardAdapter.getItem(position);
        // The card's id decides the target: 1 opens the user page, 2 opens a web gadget URL built
        // from uid, 3 opens career switching for the signed-in user, and 4 runs the wallet check.
        // Any other id does nothing.
        long gadgetId = item.id;
        if (gadgetId == 1L) {
            AppNavigator.getInstance().gotoAcUserPage(activity, uid);
        } else if (gadgetId == 2L) {
            String url = WebUrlBuilder.buildGadgetUrl(uid);
            AppNavigator.getInstance().gotoIsWebGadget(activity, url);
        } else if (gadgetId == 3L) {
            AppNavigator.getInstance().gotoIsSwitchGameCareer(activity, getUserUid());
        } else if (gadgetId == 4L) {
            checkNftLink();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page-view event is reported, and the activity is pushed onto ActivityStack before
        // the layout is built.
        AppReportEventUtil.reportEvent(MyApplication.getAppContext(), "personalPage_card_add", null);
        ActivityStack.INSTANCE.push(this);
        binding = RecyclerViewBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        addLogic(logic = new IslandGameLogic(this));
        addLogic(nftLogic = LogicFactory.createAccountLogic(this));

        uid = getIntent().getLongExtra("is_uid", 0);
        // A missing or invalid uid shows a toast and closes the page. The return keeps initView
        // and loadData from running.
        if (uid <= 0) {
            ToastUtils2.show(R.string.is_tips_user_not_exist);
            finish();
            return;
        }

        initView();
        loadData(true);
    }

    @Override
    protected void onDestroy() {
        // Removed from ActivityStack before the base class tears down.
        ActivityStack.INSTANCE.remove(this);
        super.onDestroy();
    }

    /**
     * Both events run on the main thread and reload the cards from scratch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameUpdateEvent event) {
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountRefreshEvent event) {
        loadData(true);
    }

}

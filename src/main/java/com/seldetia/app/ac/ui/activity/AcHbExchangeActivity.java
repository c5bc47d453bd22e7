/*
 * Shows an exchange page for one handbook category against one other user. Two grids list what the
 * server returns, and a dialog sends that user a private message prefilled from both grids.
 * onCreate reads the category and user id from the intent and registers three logic objects. It
 * then builds the grids, loads the exchange lists and loads the user's profile, saving a local
 * User record when none exists. The top, want and have buttons set needsRefresh before navigating
 * away, so onResume reloads the lists on return. The chat dialog reads the adapters' current data,
 * so its text follows the last successful load.
 */
package com.seldetia.app.ac.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import annotation.BindingAnnotation;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.db.po.User;
import com.seldetia.app.data.entity.ac.hb.HbExchangeResultEntity;
import com.seldetia.app.data.entity.ac.hb.HbItemEntity;
import com.seldetia.app.data.entity.live.MessageResultEntity;
import com.seldetia.app.data.entity.user.UserInfoEntity;
import com.seldetia.app.data.entity.user.UserInfoResultEntity;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.MessageLogic;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.BaseDialog;
import com.seldetia.app.ui.base.BaseToolbarSwipeBackActivity;

import app.ui.binding.ListPanelBinding;

import decoration.GridSpacingItemDecoration;

import app.helper.AppUtils;

import java.util.List;

import app.nav.AppNavigator;

import handbook.HandbookUtil;

import app.service.HbService;

import stream.ListStream;
import stream.StreamCollectors;

import toast.ToastUtils2;

/**
 * 来自动物之森的交换页
 */
@BindingAnnotation
public class AcHbExchangeActivity extends BaseToolbarSwipeBackActivity {

    /** 图鉴分类 */
    private int handbookType;
    /** 交换对象的用户id */
    private long userId;
    /**
     * Profile of the other user; stays null until loadUserInfo succeeds.
     */
    private UserInfoEntity userInfo;


    /**
     * Holds the cover icon, title and both recycler views used by initViews and the list setup
     * methods.
     */
    private ListPanelBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated and set before ButterKnife.bind, so the click targets it looks up
        // already exist.
        binding = ListPanelBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        ButterKnife.bind(this);

        // All three logic objects are created here, before initViews, loadData and loadUserInfo
        // use them.
        exchangeRepository = new HbService(this);
        addLogic(exchangeRepository);
        chatManager = LogicFactory.createMessageLogic(this);
        addLogic(chatManager);
        userService = LogicFactory.createAccountLogic(this);
        addLogic(userService);

        // Both extras default to 0, so a missing one fails the check below and the page closes
        // before any view or request is set up; for example type 3 with user 0 finishes at once.
        handbookType = getIntent().getIntExtra("ac_handbook_type", 0);
        userId = getIntent().getLongExtra("ac_handbook_user_id", 0L);
        if (handbookType <= 0 || userId <= 0) {
            finish();
            return;
        }
        // Views come first because loadData's callback writes into the adapters created in
        // initViews.
        initViews();
        loadData();
        loadUserInfo();
    }

    /**
     * Fetches the other user's profile and keeps it in userInfo. A null result or null user is
     * ignored, and errors are dropped silently.
     */
    void loadUserInfo() {

        userService.getUserInfo(userId, new ResultCallback<UserInfoResultEntity>() {

            @Override
            public void onFinish(UserInfoResultEntity resultEntity) {
                if (resultEntity == null || resultEntity.user == null) {
                    return;
                }
                userInfo = resultEntity.user;
                // A record is only added when chatManager has none for this id; an existing record
                // keeps its old name and avatar.
                if (chatManager.findUser(userId) == null) {
                    // 没有记录则新建
                    User user = new User();
                    user.setId(userId);
                    user.setName(userInfo.nickName);
                    user.setAvatarUrl(userInfo.avatarUrl);
                    chatManager.saveUser(user);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the navigation click handlers set needsRefresh, so the first resume after onCreate
        // does not load a second time. The flag is cleared only on a successful load, so a failed
        // reload is retried on the next resume.
        if (needsRefresh) {
            loadData();
        }
    }

    void initViews() {
        setTitle(R.string.ac_page_hb_exchange);
        // Icon and title both derive from handbookType; the title fills the category name into a
        // string template.
        binding.iconCover.setImageResource(HandbookUtil.getTypeIcon(handbookType));
        binding.titletv.setText(getString(R.string.ac_page_exchange_hb_template,
                HandbookUtil.getTypeName(handbookType)));

        // Eight dp converted to pixels once; it must be set before the two list setups, which pass
        // it to their spacing decorations.
        itemSpacing = AppUtils.dp2pxTyped(activity, 8.0F);
        initTaHaveList();
        initTaWantList();
    }

    private View taHaveEmptyView;

    /**
     * Turns binding.recyclerview into a grid fed by taHaveAdapter, with an empty-state view shown
     * while it has no items. SPAN_COUNT goes to both the layout manager and the decoration, so the
     * spacing matches the column count.
     */
    void initTaHaveList() {
        GridLayoutManager layoutManager = new GridLayoutManager(activity, HbItemAdapter.SPAN_COUNT);
        binding.recyclerview.setLayoutManager(layoutManager);

        taHaveAdapter = new HbItemAdapter();
        binding.recyclerview.setAdapter(taHaveAdapter);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(HbItemAdapter.SPAN_COUNT, itemSpacing);
        binding.recyclerview.addItemDecoration(decoration);

        taHaveEmptyView = LayoutInflater.from(activity).inflate(R.layout.ac_ui_empty_recycler, null);
        taHaveAdapter.setEmptyView(taHaveEmptyView);
    }

    private View taWantEmptyView;

    /**
     * Same setup as initTaHaveList, applied to binding.recyclerviewList and taWantAdapter.
     */
    void initTaWantList() {
        GridLayoutManager layoutManager = new GridLayoutManager(activity, HbItemAdapter.SPAN_COUNT);
        binding.recyclerviewList.setLayoutManager(layoutManager);

        taWantAdapter = new HbItemAdapter();
        binding.recyclerviewList.setAdapter(taWantAdapter);

        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(HbItemAdapter.SPAN_COUNT, itemSpacing);
        binding.recyclerviewList.addItemDecoration(decoration);

        // Each adapter gets its own inflated empty view, since one Android View cannot sit in two
        // parents.
        taWantEmptyView = LayoutInflater.from(activity).inflate(R.layout.ac_ui_empty_recycler, null);
        taWantAdapter.setEmptyView(taWantEmptyView);
    }

    /**
     * Requests the exchange lists for this category and user. iHaveOtherWantList fills
     * taHaveAdapter and otherHaveIWantList fills taWantAdapter. A null list leaves that adapter's
     * earlier items in place. On error the message is toasted and needsRefresh stays as it was.
     */
    void loadData() {
        exchangeRepository.getExchangeInfo(handbookType, userId, new ResultCallback<HbExchangeResultEntity>() {

            @Override
            public void onFinish(HbExchangeResultEntity resultEntity) {
                if (resultEntity.iHaveOtherWantList != null) {
                    // Clearing first makes a reload replace the grid contents instead of appending
                    // to them.
                    taHaveAdapter.getData().clear();
                    taHaveAdapter.addData(resultEntity.iHaveOtherWantList);
                }
                if (resultEntity.otherHaveIWantList != null) {
                    taWantAdapter.getData().clear();
                    taWantAdapter.addData(resultEntity.otherHaveIWantList);
                }
                needsRefresh = false;
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtils2.show(errorMessage);
            }
        });
    }

    /**
     * Flags a refresh, then opens the item list for this category, so edits made there show here
     * on return.
     */
    @OnClick
    void onClickTop() {
        needsRefresh = true;
        AppNavigator.getInstance().gotoAcHbItemList(activity, handbookType);
    }

    /**
     * Opens the user exchange page with 2 as the last argument, where onClickTaHave passes 1; also
     * flags a refresh.
     */
    @OnClick
    void onClickTaWant() {
        needsRefresh = true;
        AppNavigator.getInstance().gotoAcUserExchange(activity,
                handbookType, userId, 2);
    }

    @OnClick
    void onClickTaHave() {
        needsRefresh = true;
        AppNavigator.getInstance().gotoAcUserExchange(activity,
                handbookType, userId, 1);
    }

    /**
     * Created on first use and then reused; show rewrites the input text on every open.
     */
    ChatDialog chatDialog;

    @OnClick
    void onClickChat() {
        if (chatDialog == null) {
            chatDialog = new ChatDialog(activity);
        }
        chatDialog.show();
    }

    /**
     * 发送私聊消息的对话框
     */
    class ChatDialog extends BaseDialog {

        /**
         * Assigned in createContentView and read by show and canConfirm.
         */
        private EditText messageInput;

        public ChatDialog(@NonNull Activity context) {
            super(context);
        }

        @Override
        public String getTitleText() {
            return "发送私聊";
        }

        @Override
        public View createContentView(Activity activity) {
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.hb_exchange_chat_dialog, null);
            messageInput = view.findViewById(R.id.et_hb_exchange_chat);
            return view;
        }

        @Override
        public String getConfirmText() {
            return "确认发送";
        }

        /**
         * Trims the input. If it is empty, shows a hint toast and returns false without sending.
         * Otherwise it starts the send and returns true before the request completes.
         */
        @Override
        public boolean canConfirm() {
            String message = messageInput.getText().toString().trim();
            if (StringUtils.isEmpty(message)) {
                ToastUtils2.show(R.string.hb_user_input_exchange_chat_text);
                return false;
            }
            sendPrivateMessage(message);
            return true;
        }

        /**
         * When both grids are empty, shows a toast and returns without opening the dialog.
         * Otherwise it overwrites the input with a message naming up to six items from each grid,
         * discarding any earlier edits.
         */
        @Override
        public void show() {
            List<HbItemEntity> iHaveHbs = taHaveAdapter.getData();
            List<HbItemEntity> iWantHbs = taWantAdapter.getData();
            if (iHaveHbs.isEmpty() && iWantHbs.isEmpty()) {
                ToastUtils2.show(R.string.ac_exchange_no_items);
                return;
            }
            String haveNames = buildItemNames(iHaveHbs);
            String wantNames = buildItemNames(iWantHbs);
            // For haves A and B with no wants, this yields "我可以给：\nA B\n\n我想要：\n" followed by an
            // empty want line.
            String message = "我可以给：\n" + haveNames + "\n\n" + "我想要：\n" + wantNames;
            messageInput.setText(message);
            super.show();
        }

        /**
         * Returns "" for an empty list. Otherwise joins the first min(6, count) names with spaces,
         * and adds a suffix with the total when there are more than six. For example, eight items
         * give six names followed by "...等8件".
         */
        private String buildItemNames(List<HbItemEntity> items) {
            String resultText = "";
            int count = items.size();
            if (count == 0) {
                return resultText;
            }
            int SHOW_COUNT = 6;
            // 只取前6个物品的名称
            List<String> previewNameList = ListStream.of(items.subList(0, Math.min(SHOW_COUNT, count)))
                    .map(AcHbExchangeActivity.ChatDialog::getItemName)
                    .collect(StreamCollectors.toList());
            String nameText = StringUtils.join(previewNameList, " ");
            if (count <= SHOW_COUNT) {
                resultText = nameText;
            } else {
                resultText = nameText + String.format("...等%d件", count);
            }
            return resultText;
        }

        private static String getItemName(HbItemEntity entity) {
            return entity.name;
        }
    }

    /**
     * Sends content to userId with the fixed arguments 1, null, null and 0L. Success needs no
     * action, and errors are toasted.
     */
    private void sendPrivateMessage(@NonNull String content) {
        chatManager.sendMessage(userId, content, 1,
                null, null, 0L,
                new ResultCallback<MessageResultEntity>() {

                    @Override
                    public void onFinish(MessageResultEntity resultEntity) {

                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        ToastUtils2.show(errorMessage);
                    }
                });
    }

    /**
     * Used both to send messages and as the local store of User records.
     */
    private MessageLogic chatManager;
    private HbService exchangeRepository;
    private AccountLogic userService;
    /**
     * Pixel spacing computed in initViews and shared by both grid decorations.
     */
    private int itemSpacing;

    /**
     * Grid adapter that shows each item's name in tv_ac_name, with a null name shown as empty.
     * SPAN_COUNT sets the column count for both grids.
     */
    public class HbItemAdapter extends BaseQuickAdapter<HbItemEntity, BaseViewHolder> {
        /** 图鉴排列的列数 */
        public static final int SPAN_COUNT = 2;

        public HbItemAdapter() {
            super(R.layout.ac_ui_item_hb_grid);
        }

        @Override
        protected void convert(BaseViewHolder helper,
                                  HbItemEntity item) {
            helper.setText(R.id.tv_ac_name,
                    StringUtils.nullToEmpty(item.name));
        }
    }

    /**
     * Set by the navigation click handlers, read in onResume and cleared after a successful
     * loadData.
     */
    private boolean needsRefresh;
    private HbItemAdapter taHaveAdapter;
    private HbItemAdapter taWantAdapter;
}

/*
 * Edits one channel's permission overwrite. onCreate reads the overwrite entity, channel id and
 * channel type from the intent and closes the page if the entity is missing; otherwise it builds
 * the list and fetches the channel. loadChannelPermissions turns the overwrite into
 * PermissionItems through IslandChannelUtil and drops items according to the channel's flags
 * before handing them to the adapter. Each tap on a ban, default or allow button writes -1, 0 or 1
 * into that item's AccessState and redraws the row. On save, all states are folded into allow and
 * deny values sent as hex strings, and the overwrite's id picks one of three server calls.
 */
package com.seldetia.app.island.ui.activity;

import app.island.config.IslandConstants;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.island.state.ChannelOverwriteEvent;
import app.island.state.ChannelUpdateEvent;

import toast.ToastUtils2;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.R;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity;
import com.seldetia.app.data.entity.island.req.IslandChannelUpdateParams;
import com.seldetia.app.data.entity.permission.DoChannelOverwriteEntity;
import com.seldetia.app.island.util.IslandChannelUtil;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.permission.AccessState;
import com.seldetia.app.permission.PermissionItem;
import com.seldetia.app.ui.base.IslandActivity;
import com.seldetia.app.ui.view.divline.GridBottomSpacingDecoration;

import app.helper.FastClickUtils;
import app.nav.AppNavigator;
import app.ui.binding.IslandPermissionBinding2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import stream.ListStream;

/**
 * 频道权限覆盖编辑页。
 *
 * <p>该 Activity 用于设置指定频道中的权限覆盖（allow/deny）。
 * 用户在每个权限项上选择允许、采用默认或禁止。保存时会把 UI 状态转换为 allow / deny 位图，
 * 再提交到服务端。</p>
 *
 * <p>主要职责：</p>
 * <ul>
 *   <li>根据频道 id 拉取频道信息。</li>
 *   <li>根据频道特性裁剪不适用的权限项。</li>
 *   <li>把页面上的三态选择保存为服务端需要的 allow / deny 位图。</li>
 * </ul>
 */
public class IsIslandPermissionOverwriteActivity extends IslandActivity {

    /** 当前编辑的频道覆盖实体，包含覆盖记录 id、allow 和 deny 位图。 */
    private DoChannelOverwriteEntity channelOverwrite;

    /** 当前正在设置权限覆盖的频道 id。 */
    long channelId;

    /** 当前页面视图绑定对象。 */
    private IslandPermissionBinding2 binding;

    /** 频道权限项列表适配器。 */
    private PermissionOverwriteAdapter adapter;

    /** 当前页面所服务的岛屿频道类型。 */
    int channelType;

    /**
     * 加载频道并根据频道特性裁剪权限项。
     *
     * <p>页面会结合频道是否语音、是否订阅、是否新自由发言等特性，
     * 过滤掉对应的权限项后再交给适配器展示。</p>
     */
    private void loadChannelPermissions() {
        // The request starts from onCreate only after initViews has built the adapter and
        // channelOverwrite has been checked for null, so both are usable when the callback runs.
        islandLogic.getChannelInfo(channelId, new ResultCallback<IslandChannelResultEntity>() {
            @Override
            public void onFinish(IslandChannelResultEntity resultEntity) {
                // A missing response or channel leaves the list empty with no message to the user.
                if (resultEntity == null || resultEntity.channel == null)
                    return;
                // Items are first built from the whole overwrite and the channel type. Each check
                // below replaces list with a newly filtered copy, so several filters can stack on
                // one channel.
                List<PermissionItem> list = IslandChannelUtil.applyOverwriteToItems(channelOverwrite, channelType);
                if (resultEntity.channel.isVoicePatternSort()) {
                    // Voice-pattern channels lose the item whose channelId is 131072.
                    list = ListStream.of(list).filter(item -> item.channelId != 131072L).toList();
                }
                // Subscription channels always lose 64; voice-type subscription channels also lose
                // 65536.
                if (resultEntity.channel.isSubscriptionPattern()) {
                    if (resultEntity.channel.isVoiceType()) {
                        list = ListStream.of(list).filter(item -> item.channelId != 64L && item.channelId != 65536L).toList();
                    } else {
                        list = ListStream.of(list).filter(item -> item.channelId != 64L).toList();
                    }
                }
                if (resultEntity.channel.isNewFreeTextChannel()) {
                    list = ListStream.of(list).filter(item -> item.channelId != 1024L).toList();
                }
                // This check and the one above can both apply; 1024 is removed by either one, and
                // this one also removes 4096.
                if (resultEntity.channel.isSendSubscriptionTextChannel()) {
                    list = ListStream.of(list).filter(item -> item.channelId != 1024L && item.channelId != 4096L).toList();
                }
                // addData appends rather than replaces, so the rows shown are exactly the filtered
                // list, provided this runs once, as it does from onCreate.
                adapter.addData(list);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils2.show(msg);
            }
        });
    }

    /**
     * 初始化权限列表、顶部操作、帮助入口等视图组件。
     *
     * <p>权限列表需要处理三个三态按钮的点击事件；两个帮助入口都跳转到帖子详情页。</p>
     */
    private void initViews() {
        setTitle(R.string.is_island_permission_overwrite_title);
        setRightText(getString(R.string.str_menu_complete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickToolbarAction();
            }
        });
        binding.AlPermission.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new PermissionOverwriteAdapter();
        binding.AlPermission.setAdapter(adapter);
        binding.AlPermission.addItemDecoration(new GridBottomSpacingDecoration(40.0F));
        // Only these three child ids reach onPermissionChildClick; taps elsewhere in a row do
        // nothing.
        adapter.addChildClickViewIds(R.id.btnBan, R.id.btnDefault, R.id.btnAllow);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onPermissionChildClick(adapter, view, position));

        binding.AlTxtTv.setOnClickListener(view -> onHeaderHelpClick(view));
        binding.AlIvImage.setOnClickListener(view -> onFooterHelpClick(view));

    }

    /**
     * 处理权限项上三态按钮的点击：禁止、默认或允许，并刷新该项。
     *
     * @param adapter 触发回调的适配器。
     * @param mView 被点击的按钮。
     * @param position 权限项在列表中的位置。
     */

    private void onPermissionChildClick(BaseQuickAdapter adapter, View mView, int position) {
        int viewId = mView.getId();
        // The field is reached through this. because the parameter of the same name shadows it.
        PermissionItem item = this.adapter.getItem(position);
        AccessState abcPermissionState = item.state;
        // The status written here is read back by updateIconStates as status + 1, giving button
        // index 0 for ban, 1 for default and 2 for allow. A view id matching none of the three
        // leaves the state as it was, but the row is still refreshed.
        if (viewId == R.id.btnBan) {
            abcPermissionState.status = -1;
        } else if (viewId == R.id.btnAllow) {
            abcPermissionState.status = 1;
        } else if (viewId == R.id.btnDefault) {
            abcPermissionState.status = 0;
        }
        // notifyItemChanged makes the adapter run convert for this row again, which redraws the
        // three icons from the new status.
        this.adapter.notifyItemChanged(position);
    }

    /**
     * 点击头部帮助入口，打开帖子详情页。
     *
     * @param v 被点击的视图。
     */
    private void onHeaderHelpClick(View v) {
        // The header and footer help entries open the same post detail page with identical
        // arguments.
        AppNavigator.getInstance().gotoIsPostDetail(activity, IslandConstants.levelCodeA, true, false, false);
    }

    /**
     * 点击底部帮助入口，打开帖子详情页。
     *
     * @param v 被点击的视图。
     */
    private void onFooterHelpClick(View v) {
        AppNavigator.getInstance().gotoIsPostDetail(activity, IslandConstants.levelCodeA, true, false, false);
    }

    /**
     * 点击保存按钮的处理入口。
     *
     * <p>从每个权限项的状态计算 allow / deny 位图后提交：覆盖记录 id 为 0 时新建覆盖记录，
     * 为 -1 时直接更新频道自身的权限，否则更新已有的覆盖记录。</p>
     */
    void onClickToolbarAction() {
        // The save runs only when FastClickUtils.isFastClick() returns true; otherwise the tap is
        // dropped.
        if (!FastClickUtils.isFastClick())
            return;
        // Collects every row's state object in list order, whatever its item type; an empty list
        // gives an empty states list.
        List<AccessState> states = new ArrayList<>();
        List<PermissionItem> data = adapter.getData();
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                states.add(data.get(i).state);
            }
        }
        long deny = IslandChannelUtil.sumDeniedFlags(states);
        long allow = IslandChannelUtil.sumGrantedFlags(states);
        // Both values are stored as lowercase hex without a prefix; for example an allow of 1024
        // becomes "400". They are written into channelOverwrite before the branch, so the create
        // and update-record paths send them from the entity itself.
        channelOverwrite.allow = Long.toHexString(allow);
        channelOverwrite.deny = Long.toHexString(deny);
        // An id of 0 means no overwrite record exists yet: the entity is wrapped in a one-element
        // list, serialized with fastjson and sent for creation.
        if (channelOverwrite.id == 0) {
            List<DoChannelOverwriteEntity> overwriteEntities = new ArrayList<>();
            overwriteEntities.add(channelOverwrite);
            String json = JSON.toJSONString(overwriteEntities);
            islandLogic.createPermChannel(islandId, channelId, json, new ResultCallback<CommonListResultEntity<DoChannelOverwriteEntity>>() {
                @Override
                public void onFinish(CommonListResultEntity<DoChannelOverwriteEntity> resultEntity) {
                    // The list returned by the server is posted to subscribers and the page
                    // closes; unlike the two update paths, no success toast is shown here.
                    postEvent(new ChannelOverwriteEvent(resultEntity.list));
                    finish();
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils2.show(msg);
                }
            });
        } else if (channelOverwrite.id == -1) {
            // An id of -1 updates the channel itself, so allow and deny travel in channel update
            // params instead of an overwrite record.
            IslandChannelUpdateParams params = new IslandChannelUpdateParams(islandId, channelId);
            params.allow = Long.toHexString(allow);
            params.deny = Long.toHexString(deny);
            islandLogic.updateChannel(channelId, params, new ResultCallback<IslandChannelResultEntity>() {
                @Override
                public void onFinish(IslandChannelResultEntity resultEntity) {
                    // Only a response that carries a channel posts the update event, shows the
                    // toast and closes the page; otherwise the page stays open without a message.
                    if (null != resultEntity.channel) {
                        EventBus.getDefault().post(new ChannelUpdateEvent(islandId, resultEntity.channel));
                        ToastUtils2.show("保存成功");
                        finish();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils2.show(msg);
                }
            });
        } else {
            // Any other id is treated as an existing overwrite record and updated in place with
            // the hex strings already stored on the entity.
            islandLogic.updatePermChannel(islandId, channelId, channelOverwrite.id, channelOverwrite.allow, channelOverwrite.deny, new ResultCallback<CommonListResultEntity<DoChannelOverwriteEntity>>() {
                @Override
                public void onFinish(CommonListResultEntity<DoChannelOverwriteEntity> resultEntity) {
                    postEvent(new ChannelOverwriteEvent(resultEntity.list));
                    ToastUtils2.show("保存成功");
                    finish();
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils2.show(msg);
                }
            });
        }
    }

    /**
     * 读取页面参数并初始化视图；缺少覆盖实体时提示并关闭页面。
     *
     * @param savedInstanceState 系统恢复页面时传入的上一次保存状态。
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = IslandPermissionBinding2.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        // The overwrite entity is the only extra that is checked; a missing channel id or channel
        // type falls back to 0.
        channelOverwrite = getIntent().getParcelableExtra("is_channel_permission_overwrite");
        channelId = getIntent().getLongExtra("is_channel_id", 0);
        channelType = getIntent().getIntExtra("is_channel_type", 0);

        // This check must come before initViews and loadChannelPermissions, since both use
        // channelOverwrite; finish() alone does not stop onCreate, hence the return.
        if (channelOverwrite == null) {
            ToastUtils2.show(R.string.is_channel_not_found);
            finish();
            return;
        }
        initViews();
        loadChannelPermissions();
    }

    /**
     * Category title rows show only the display name; convert calls this for item type 1.
     */
    protected void bindItemName(BaseViewHolder baseViewHolder, PermissionItem item) {
        baseViewHolder.setText(R.id.title, item.getDisplayName());
    }

    /**
     * 频道权限覆盖列表适配器。
     *
     * <p>权限项用三个按钮展示禁止、默认和允许三种状态；分类项只显示标题。
     * 按钮状态使用预置的 id 和图标资源映射。</p>
     */
    public class PermissionOverwriteAdapter extends BaseMultiItemQuickAdapter<PermissionItem, BaseViewHolder> {
        /**
         * The three arrays are parallel and ordered ban, default, allow, so one index picks a
         * button id together with its selected and unselected drawables.
         */
        private int[] ids = new int[]{R.id.btnBan, R.id.btnDefault, R.id.btnAllow};
        private int[] resSelect = new int[]{R.drawable.is_no_check_red, R.drawable.is_no_check_primary, R.drawable.is_check_primary};
        private int[] resNotSelect = new int[]{R.drawable.is_no_normal_red, R.drawable.is_no_normal_primary, R.drawable.is_normal_primary};

        public PermissionOverwriteAdapter() {
            // Type 1 rows use the category title layout and type 0 rows the three-button
            // permission layout; each PermissionItem's item type chooses between them.
            addItemType(1, R.layout.item_is_category_title);
            addItemType(0, R.layout.item_is_channel_permission_overwrite);
        }

        private void updateIconStates(BaseViewHolder holder, AccessState permissionState) {
            // Example: status 1 gives position 2, so btnAllow gets is_check_primary while btnBan
            // and btnDefault get their unselected drawables. A status outside -1..1 matches no
            // index and leaves all three buttons unselected.
            int position = permissionState.status + 1;
            for (int i = 0; i < ids.length; i++) {
                holder.setImageResource(ids[i], i == position ? resSelect[i] : resNotSelect[i]);
            }
        }

        @Override
        protected void convert(BaseViewHolder holder, PermissionItem item) {
            switch (item.getItemType()) {
                case 1: {
                    bindItemName(holder, item);
                    break;
                }
                case 0: {
                    // The row's place in the data list decides whether it closes a group of
                    // permission rows.
                    int pos = getItemPosition(item);
                    boolean foot = false;
                    // Example: for data [title, A, B, title, C], B is a foot because a title
                    // follows it, and C is a foot because it is last; A is not.
                    if (pos + 1 < getData().size() && getData().get(pos + 1).itemType == 1) {
                        foot = true;
                    }
                    if (pos == getData().size() - 1) {
                        foot = true;
                    }
                    // Foot rows get the is_card_none_bottom drawable, every other permission row
                    // the plain home_top_bg color.
                    holder.itemView.setBackgroundResource(foot ? R.drawable.is_card_none_bottom : com.seldetia.app.data.R.color.home_top_bg);
                    holder.setText(R.id.title, item.getDisplayName())
                            .setText(R.id.description, item.description);
                    updateIconStates(holder, item.state);
                    break;
                }
            }
        }
    }
}

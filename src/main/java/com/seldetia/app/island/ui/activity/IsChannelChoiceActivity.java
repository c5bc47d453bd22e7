/*
 * Lets the user pick a channel and then, depending on the action string read from the launching
 * intent, either returns it to the caller under the "is_channel" extra, forwards prepared content
 * to it, or sends an island invite card to it. onCreate reads the extras, builds the list in
 * initViews and then loads either the current island's channels or a list of islands with their
 * channels. Both load paths rebuild groupEntries, the list the adapter renders, and expandGroups
 * then inserts the channels of each expanded group directly after that group. A click on a channel
 * comes back through the adapter listener into onChannelClick, which dispatches on the action.
 */
package com.seldetia.app.island.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.island.state.PostReportEvent;

import app.ui.binding.HintBinding;
import app.ui.binding.RecyclerBinding2;

import app.nav.AppNavigator;

import toast.ToastUtils2;

import com.afollestad.materialdialogs.MaterialDialog;
import com.seldetia.app.R;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.data.entity.island.IslandChoiceListEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandGadgetEntity;
import com.seldetia.app.data.entity.island.IslandGroupEntity;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.entity.island.IslandSimpleInfoEntity;
import com.seldetia.app.data.entity.island.channel.IsChannelListResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelSimpleInfoEntity;
import com.seldetia.app.data.entity.island.sort.IsSortConfig;
import com.seldetia.app.data.entity.post.PostReportEntity;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.logic.IsPostLogic;
import com.seldetia.app.island.ui.adapter.IslandEntryAdapter;
import com.seldetia.app.island.ui.helper.IslandEntryListHelper;
import com.seldetia.app.island.util.IslandChannelUtil;
import com.seldetia.app.island.vo.ForwardContentVO;
import com.seldetia.app.island.vo.IslandEntryGroupVO;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.IslandActivity;
import com.seldetia.app.ui.dialog.SimpleDialogUtils;

import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;

import stream.ListStream;

import org.greenrobot.eventbus.EventBus;

public class IsChannelChoiceActivity extends IslandActivity implements IslandEntryAdapter.IslandEntryListener {
    private RecyclerBinding2 binding;
    private IslandEntryAdapter adapter;
    /**
     * Owned here but handed to the adapter in initViews, so it is changed in place (cleared,
     * filled, expanded), and each change must be followed by notifyDataSetChanged before it shows.
     */
    private List<IslandEntryGroupVO> groupEntries = new LinkedList<IslandEntryGroupVO>();
    private IsPostLogic postLogic;
    private String title;
    private String action;
    private ForwardContentVO forwardContent;
    private boolean showClear;
    private long channelId;
    private long articleId;
    private boolean isPunish;
    /**
     * Sent unchanged to listChoices whenever the island-wide choice list is loaded instead of one
     * island's channels.
     */
    private int[] pageTypes = new int[]{1, 2};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = RecyclerBinding2.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        addLogic(postLogic = new IsPostLogic(activity));

        title = getIntent().getStringExtra("is_extra_title");
        action = getIntent().getStringExtra("is_extra_action");
        forwardContent = getIntent().getParcelableExtra("is_forward_content");
        showClear = getIntent().getBooleanExtra("is_extra_show_clear", false);
        // Defaults to 0 when absent, in which case isNotCurrentChannel hides only a channel whose
        // id is 0.
        channelId = getIntent().getLongExtra("is_extra_channelID", 0);
        articleId = getIntent().getLongExtra("is_extra_articleId", 0);
        isPunish = getIntent().getBooleanExtra("is_extra_is_punish", false);

        // initViews must run first, because both load callbacks call adapter.notifyDataSetChanged
        // and the adapter is created there.
        initViews();
        loadChannelChoices();
    }

    private void forwardToChannel(IslandChannelEntity selectedChannel) {
        // Without prepared content there is nothing to forward, so the user gets an error toast
        // and the screen stays open for another choice.
        if (forwardContent == null) {
            ToastUtils2.show(R.string.is_error_data);
            return;
        }
        // The forwardContent object read from the intent is changed in place with the target
        // channel and island before it is handed to the navigator.
        forwardContent.targetChannelId = selectedChannel.id;
        forwardContent.islandId = islandId;
        AppNavigator.getInstance().gotoIsForwardIsland(activity, forwardContent);
        finish();
    }

    /**
     * 转发群名片
     *
     * @param selectedChannel 频道信息
     */
    private void forwardToIsland(IslandChannelEntity selectedChannel) {
        // A cached island skips the network call. Otherwise the island info is fetched, and if the
        // response has no island nothing happens and the screen stays open.
        IslandEntity entity = IslandCacheManager.getInstance().getIslandEntity(islandId);
        if (entity != null) {
            sendIslandInvite(entity, selectedChannel);
        } else {
            islandLogic.getIslandInfo(islandId, new ResultCallback<IslandResultEntity>() {
                @Override
                public void onFinish(IslandResultEntity entity) {
                    if (entity.island != null) {
                        sendIslandInvite(entity.island, selectedChannel);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    ToastUtils2.show(errorMsg);
                }
            });
        }
    }

    /**
     * 发送群名片
     *
     * @param island          群聊信息
     * @param selectedChannel 目标频道
     */
    private void sendIslandInvite(IslandEntity island, IslandChannelEntity selectedChannel) {
        // Builds a new ForwardContentVO instead of reusing forwardContent, so a card is sent even
        // when the intent carried no content.
        ForwardContentVO cardContent = new ForwardContentVO();
        cardContent.islandId = islandId;
        cardContent.targetChannelId = selectedChannel.id;
        cardContent.relatedType = 6;
        cardContent.imageUrl = island.coverUrl;
        String theInviteCode = IslandCacheManager.getInstance().getCachedString(islandId);
        // With a cached invite code the card text names the island and the code, e.g. title Foo
        // and code AB12 give 邀请你加入「Foo」，邀请码：AB12. Without a code, only the island title is
        // included.
        if (StringUtils.isNotEmpty(theInviteCode)) {
            cardContent.content = String.format("邀请你加入「%s」，邀请码：%s",
                    StringUtils.safeString(island.getShowTitle(getUserUid())), theInviteCode);
        } else {
            cardContent.content = "邀请你加入群: " +
                    StringUtils.safeString(island.getShowTitle(getUserUid()));
        }
        cardContent.jumpUrl = DeepLinkRouter.buildIslandUrl(islandId);
        cardContent.syncUserPage = 1;
        AppNavigator.getInstance().gotoIsForwardIsland(activity, cardContent);

        finish();
    }

    private void loadChannelChoices() {
        // The single-island channel list is used only when an island id is set and the action is
        // one of the five CHOICE_ISLAND variants. Every other case, including CHOICE and the
        // forward actions, loads the island-wide choice list.
        if (islandId > 0 && ("CHOICE_ISLAND".equals(action) || "CHOICE_ISLAND_TEXT".equals(action)
                || "CHOICE_ISLAND_POST".equals(action) || "CHOICE_ISLAND_TEXT_AND_POST".equals(action)
                || "CHOICE_ISLAND_TEXT_PUNISH".equals(action))) {
            islandLogic.listChannels(islandId, new ResultCallback<IsChannelListResultEntity>() {
                @Override
                public void onFinish(IsChannelListResultEntity entity) {
                    // A null entity or a null channel list leaves groupEntries empty and the
                    // adapter untouched.
                    if (entity != null && entity.getListRealUser() != null) {
                        showChannelList(entity);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    // 错误的情况不在这里提示
                }
            });
        } else {
            islandLogic.listChoices(pageTypes, new ResultCallback<IslandChoiceListEntity>() {
                @Override
                public void onFinish(IslandChoiceListEntity entity) {
                    if (entity != null && entity.list != null) {
                        showIslandList(entity.list);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    ToastUtils2.show(errorMsg);
                }
            });
        }
    }

    private void initViews() {
        setTitle(title == null ? getString(R.string.is_select_channel) : title);
        // The clear button reports a null choice, which onChannelPicked turns into RESULT_OK with
        // no is_channel extra. This holds even for CHOICE_ISLAND_POST, since its confirm path
        // needs a non-null channel.
        if (showClear) {
            setRightText(getString(R.string.is_clear), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChannelPicked(null);
                }
            });
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new IslandEntryAdapter(activity, groupEntries);
        adapter.setCompactMode(true);
        binding.recyclerView.setAdapter(adapter);
        adapter.setEditMode(false);
        adapter.setListener(this);

        // For a punishment pick, a header row is added that returns a new channel with id -1 as
        // the result, bypassing the channel list entirely.
        if (isPunish) {
            HintBinding headerBinding = HintBinding.inflate(LayoutInflater.from(this));
            headerBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent resultIntent = new Intent();
                    Bundle bundle = new Bundle();
                    IslandChannelEntity islandChannelEntity = new IslandChannelEntity();
                    islandChannelEntity.id = -1;
                    bundle.putSerializable("is_channel", islandChannelEntity);
                    resultIntent.putExtras(bundle);
                    setResult(RESULT_OK, resultIntent);
                    finish();

                }
            });

            adapter.addHeaderView(headerBinding.getRoot());
        }
    }

    private void showChannelList(IsChannelListResultEntity theResult) {
        List<IslandChannelEntity> allChannelList = theResult.getListRealUser();
        // An empty result only refreshes the adapter; groupEntries is not cleared, so anything
        // already shown stays.
        if (theResult.isEmpty()) {
            adapter.notifyDataSetChanged();
        } else {
            groupEntries.clear();
            // These flags drive isChannelSelectable. CHOICE_ISLAND_TEXT_AND_POST sets both the
            // text and post flags, so a channel of either type passes, while
            // CHOICE_ISLAND_TEXT_PUNISH passes text channels only.
            boolean onlyTextChannel = "CHOICE_ISLAND_TEXT".equals(action) || "CHOICE_ISLAND_TEXT_AND_POST".equals(action) || "CHOICE_ISLAND_TEXT_PUNISH".equals(action);
            boolean onlyPostChannel = "CHOICE_ISLAND_POST".equals(action) || "CHOICE_ISLAND_TEXT_AND_POST".equals(action);
            boolean allChannel = "CHOICE_ISLAND".equals(action);
            // Counted from the raw group list before any filtering, and it alone decides whether
            // every group is forced open below.
            int groupCount = theResult.groupList != null ? theResult.groupList.size() : 0;
            // Each channel must pass all three filters: its type must suit the action, it must not
            // be the channel the picker was opened from (channelId), and
            // IslandChannelUtil.isPermissionBit64 must accept it.
            List<IslandChannelEntity> channelList = ListStream.of(allChannelList)
                    .filter(channel -> isChannelSelectable(onlyTextChannel, onlyPostChannel, allChannel, channel))
                    .filter(this::isNotCurrentChannel)
                    .filter(IslandChannelUtil::isPermissionBit64)
                    .toList();
            List<IslandGroupEntity> groupList = theResult.groupList;
            // 加载频道分区
            IslandCacheManager.getInstance().getSortConfigAsync(islandId, new ResultCallback<IsSortConfig>() {
                @Override
                public void onFinish(IsSortConfig sortConfig) {
                    if (sortConfig == null) {
                        return;
                    }
                    IslandEntryListHelper.fillEntryList(groupEntries, sortConfig, groupList, channelList, null, true);
                    // 分组数量小于5个或为处罚选择频道时，默认展开全部分组
                    if (groupCount < 5 || "CHOICE_ISLAND_TEXT_PUNISH".equals(action)) {
                        // Example: 3 groups are all opened. With 7 groups, only entries already
                        // marked isExpand stay open, unless the action is
                        // CHOICE_ISLAND_TEXT_PUNISH.
                        for (IslandEntryGroupVO group : groupEntries) {
                            if (group.isGroup()) {
                                group.isExpand = true;
                            }
                        }
                    }
                    // Must run after isExpand is final and before the refresh, since it inserts
                    // the channel rows the adapter will draw.
                    expandGroups();
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {

                }
            });
        }
    }

    /**
     * 群名字可选择
     */
    private void showIslandList(List<IslandSimpleInfoEntity> groupList) {
        groupEntries.clear();
        List<IslandSimpleInfoEntity> infoList = IslandEntryListHelper.sortSimpleInfos(groupList);
        boolean onlyTextChannel = "CHOICE_ISLAND_TEXT".equals(action);
        // 不超过5个群时直接全部展开
        boolean groupExpand = infoList.size() <= 5;
        for (IslandSimpleInfoEntity info : infoList) {
            IslandGroupEntity group = info.toGroup();
            List<IslandChannelEntity> channelList = null;
            // A null channelList leaves the group with no channels, and expandGroups then inserts
            // nothing under it.
            if (info.channelList != null) {
                // Only CHOICE_ISLAND_TEXT filters by type here; for every other action, all
                // channels of each island are kept.
                channelList = ListStream.of(info.channelList)
                        .filter(channel -> isSelectableText(onlyTextChannel, channel))
                        .map(IslandChannelSimpleInfoEntity::toChannel)
                        .toList();
            }
            IslandEntryGroupVO entryVO = IslandEntryGroupVO.instOfGroup(group, channelList);
            entryVO.isExpand = groupExpand;
            groupEntries.add(entryVO);
        }
        // groupExpand is the same for every entry, so expandGroups is needed only when it is true.
        if (groupExpand) {
            expandGroups();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Inserts each expanded group's channels right after that group, e.g. [A expanded with c1 and
     * c2, B] becomes [A, c1, c2, B]. The loop rereads size(), so it also walks over the inserted
     * entries. It does not check what is already present, so it must run only once per rebuild of
     * groupEntries, or the channels would appear twice.
     */
    private void expandGroups() {
        for (int i = 0; i < groupEntries.size(); ++i) {
            IslandEntryGroupVO entry = groupEntries.get(i);
            if (entry.isGroup() && entry.isExpand) {
                if (entry.groupChannels != null && entry.groupChannels.size() > 0) {
                    // Both branches give the same result for the last entry, since inserting at
                    // the end of the list appends.
                    if (i < groupEntries.size() - 1) {
                        groupEntries.addAll(i + 1, entry.groupChannels);
                    } else {
                        // 最后一项，追加
                        groupEntries.addAll(entry.groupChannels);
                    }
                }
            }
        }
    }

    /**
     * The picker takes no action when a group is toggled.
     */
    @Override
    public void onGroupExpandChanged(IslandEntryGroupVO group, boolean expand) {
    }

    @Override
    public void onChannelClick(IslandChannelEntity channel) {
        // An action not matched below makes a channel click do nothing.
        if ("FORWARD_ISLAND".equals(action)) {
            forwardToIsland(channel);
        } else if ("FORWARD_JUMP".equals(action)) {
            // 转发帖子时上报内部转发，只有 relatedType 为 0 时才上报
            if (forwardContent != null && forwardContent.relatedType == 0) {
                // A missing or non-numeric id query parameter makes parseLong throw
                // NumberFormatException, so the user sees a toast and nothing is forwarded.
                Uri uri = Uri.parse(forwardContent.jumpUrl);
                String host = uri.getHost();
                long id = 0;
                try {
                    id = Long.parseLong(uri.getQueryParameter("id"));
                } catch (NumberFormatException e) {
                    ToastUtils2.show("参数异常");
                    return;
                }
                Logger.debug("forward article jumpUrl:" + forwardContent.jumpUrl + " host:" + host + " id:" + id);
                // Only article links with a positive id are reported. The report status request
                // runs asynchronously, and forwardToChannel below does not wait for it.
                if ("articleDetail".equals(host) && id > 0) {
                    // id is assigned twice, so it is not effectively final and must be copied
                    // before the anonymous callback can capture it.
                    long finalId = id;
                    IsPostLogic.getInstance().getPostReportStatus(id, new ResultCallback<PostReportEntity>() {
                        @Override
                        public void onFinish(PostReportEntity entity) {
                            EventBus.getDefault().post(new PostReportEvent(finalId, entity.count));
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                        }
                    });
                }
            }
            forwardToChannel(channel);
        } else if ("CHOICE".equals(action) || "CHOICE_ISLAND".equals(action)
                || ("CHOICE_ISLAND_TEXT".equals(action)) || ("CHOICE_ISLAND_POST".equals(action))
                || "CHOICE_ISLAND_TEXT_PUNISH".equals(action) || "FORWARD_FILE".equals(action)
                || "CHOICE_ISLAND_TEXT_AND_POST".equals(action)) {
            onChannelPicked(channel);
        }
    }

    private void onChannelPicked(@Nullable IslandChannelEntity theChannel) {
        // Moving a post needs a non-null channel, a confirmation, and a successful reportPost with
        // articleId before the result is set. On error the toast shows and the screen stays open.
        if ("CHOICE_ISLAND_POST".equals(action) && theChannel != null) {
            // 移动帖子到所选频道前先确认
            SimpleDialogUtils.showConfirmDialog(activity, "确定要移动到这个频道吗？", activity.getString(R.string.is_cancel), activity.getString(R.string.is_confirm), (MaterialDialog dialog) -> {
                postLogic.reportPost(theChannel.id, articleId, new ResultCallback<PostReportEntity>() {
                    @Override
                    public void onFinish(PostReportEntity entity) {
                        Intent resultIntent = new Intent();
                        if (theChannel != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("is_channel", theChannel);
                            resultIntent.putExtras(bundle);
                        }
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        ToastUtils2.show(errorMsg);
                    }
                });

                // The dialog callbacks are Kotlin functions, so each lambda returns Unit.INSTANCE.
                return Unit.INSTANCE;
            }, (MaterialDialog dialog) -> {
                dialog.dismiss();
                return Unit.INSTANCE;
            });
        } else {
            // All other actions, and a null choice, return RESULT_OK at once, and the extra is
            // attached only for a real channel.
            Intent resultIntent = new Intent();
            if (theChannel != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("is_channel", theChannel);
                resultIntent.putExtras(bundle);
            }
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    public void onCreateGuideClick() {
        // The listener interface's own (empty) default: the picker has no create guide to open.
    }

    @Override
    public void onPluginClick(IslandGadgetEntity plugin) {
        // 暂不支持插件点击
    }

    @Override
    public void onGroupMore(IslandGroupEntity group) {
        // 暂不支持分组更多操作
    }

    @Override
    public void onGroupSelect(IslandGroupEntity group) {
        // 暂不支持分组选择
    }

    @Override
    public void onGroupLongClick(IslandEntryGroupVO group) {
        // 暂不支持长按分组
    }

    @Override
    public void onChannelLongClick(IslandChannelEntity channel) {
        // 暂不支持长按频道
    }

    @Override
    public void onPluginLongClick(IslandGadgetEntity plugin) {
        // 暂不支持长按插件
    }

    /**
     * Example: the text-only flag with a post channel gives false, while the all flag makes every
     * channel pass regardless of its type.
     */
    private static boolean isChannelSelectable(boolean isSelectedText,
                                               boolean isSelectedPost,
                                               boolean isSelectedALl,
                                               IslandChannelEntity channel) {
        return (channel.isTextType() && isSelectedText) || (channel.isPostType() && isSelectedPost) || isSelectedALl;
    }

    /**
     * With onlyTextChannel false every channel passes; with it true, only text channels do.
     */
    private static boolean isSelectableText(boolean onlyTextChannel, IslandChannelSimpleInfoEntity channel) {
        return !onlyTextChannel || channel.isTextType();
    }

    /**
     * Compares ids by value, and channelId is 0 when the intent did not supply one.
     */
    private boolean isNotCurrentChannel(IslandChannelEntity channel) {
        return channelId != channel.id;
    }
}

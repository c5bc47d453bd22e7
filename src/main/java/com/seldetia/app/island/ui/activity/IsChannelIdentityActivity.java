/*
 * Shows a channel's permission overwrites in two sections, roles and members, and edits them in
 * one of four modes held in identityType. onCreate reads the channel and the mode from the intent.
 * initView then builds a DelegateAdapter with two section headers, and binding the member header
 * fetches the overwrites. setOverwrites splits them by type and, in modes 1–3, keeps only those
 * whose allow holds the mode's flag, before loadData turns them into role and user rows. Deleting,
 * trimming and toggling the channel's deny flag go through IslandLogic, and the replies come back
 * through event handlers that rebuild both lists.
 */
package com.seldetia.app.island.ui.activity;

import app.island.config.IslandConstants;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import toast.ToastUtils2;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.R;
import com.seldetia.app.common.util.Logger;
import com.seldetia.app.common.util.PermissionUtils;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.IsSimpleUserInfoEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity;
import com.seldetia.app.data.entity.island.req.IslandChannelUpdateParams;
import com.seldetia.app.data.entity.permission.DoChannelOverwriteEntity;
import com.seldetia.app.data.entity.permission.DoRoleEntity;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.island.ui.adapter.LayoutDelegateAdapter;
import com.seldetia.app.island.util.ColorUtils;
import com.seldetia.app.island.util.IslandChannelUtil;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.permission.PermissionBits;
import com.seldetia.app.ui.base.IslandActivity;
import com.seldetia.app.ui.view.custom.SwipeMenuLayout;

import app.island.state.ChannelOverwriteEvent;
import app.island.state.ChannelUpdateEvent;
import app.island.state.MemberAddedEvent;
import app.nav.AppNavigator;
import app.ui.binding.ListHeaderBinding;
import image.ThumbnailUrlLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import stream.ListStream;

/**
 * Fields such as islandId, islandLogic, activity and toolbarHelper, and calls such as postEvent,
 * showLoadingDialog and getUserUid, are not declared here and come from IslandActivity or its
 * ancestors. islandId is set in onCreate from the channel before any request reads it.
 */
public class IsChannelIdentityActivity extends IslandActivity {
    private ListHeaderBinding binding;
    private IslandChannelEntity channel;
    private LayoutDelegateAdapter memberSectionAdapter;
    private RoleAdapter roleAdapter;
    private LayoutDelegateAdapter roleSectionAdapter;
    private DelegateAdapter delegateAdapter;
    /**
     * Static, so it is shared by every instance and outlives this one. setOverwrites replaces it
     * with the unfiltered list. deleteOverwrite and the MemberAddedEvent handler search it by id
     * to read an overwrite's stored allow string, so it must have been set before either runs.
     */
    public static List<DoChannelOverwriteEntity> overwriteEntities;
    /**
     * Mode taken from the "is_type" extra. 0 lists every overwrite. 1, 2 and 3 narrow both lists
     * to overwrites whose allow holds the channel type's default, type or extra flag, and every
     * action then works on that one flag.
     */
    private int identityType = 0;
    /**
     * refreshHintText recomputes it from the channel in modes 1–3, and mode 0 leaves it as is. It
     * picks the toggle icon, shows or hides the whole list, and decides whether onClickPermission
     * adds the mode's flag to deny or removes it.
     */
    private boolean permissionGranted = false;
    private ChannelUserAdapter memberAdapter;
    /**
     * Role overwrites (type 1) after mode filtering. Here relatedId is a role id, and row lookup,
     * deletion and loadData ordering all key on it.
     */
    private List<DoChannelOverwriteEntity> roleOverwrites = new ArrayList<>();
    /**
     * Overwrites of every other type. Here relatedId is a user uid, compared against
     * IsSimpleUserInfoEntity.uid.
     */
    private List<DoChannelOverwriteEntity> memberOverwrites = new ArrayList<>();
    private RecyclerView roleRecyclerView;
    private RecyclerView memberRecyclerView;
    /**
     * Scratch reference left by the id searches in deleteOverwrite and the MemberAddedEvent
     * handler. Its allow string is rewritten in place before it is sent to the server.
     */
    DoChannelOverwriteEntity currentOverwrite;
    /**
     * Read from "is_uid" with 0 as the fallback. ChannelUserAdapter locks the row whose uid equals
     * it, and it is passed on to the add-member screen.
     */
    private long islandOwnerUid;

    /**
     * Runs only in modes 1–3, at the end of setOverwrites. For every role whose parsed permission
     * passes PermissionBits.hasBit8, the first role overwrite with that relatedId is dropped and a
     * fresh entity carrying only the role id is inserted at index 0. Such roles therefore lead the
     * list even without a stored overwrite. It then hands off to addOwnerOverwrite. On error only
     * the toast runs, so both sections stay empty as setOverwrites left them.
     */
    private void fetchRolePermissions() {
        islandLogic.listRoles(islandId, new ResultCallback<CommonListResultEntity<DoRoleEntity>>() {
            @Override
            public void onError(int code, String message) {
                ToastUtils2.show(message);
            }

            @Override
            public void onFinish(CommonListResultEntity<DoRoleEntity> commonListResultEntity) {
                if (commonListResultEntity.list != null) {
                    for (int i = 0; i < commonListResultEntity.list.size(); i++) {
                        // Example: roles A then B both pass, so A is moved to index 0 and then B
                        // is, giving [B, A, ...]. These roles end up in the reverse of the
                        // server's order.
                        if (PermissionBits.fromBits(PermissionUtils.parsePermission(commonListResultEntity.list.get(i).permission)).hasBit8()) {
                            for (int k = 0; k < IsChannelIdentityActivity.this.roleOverwrites.size(); k++) {
                                if (IsChannelIdentityActivity.this.roleOverwrites.get(k).relatedId == commonListResultEntity.list.get(i).id) {
                                    IsChannelIdentityActivity.this.roleOverwrites.remove(k);
                                    break;
                                }
                            }
                            // The placeholder has only relatedId set, so a later delete or arrow
                            // tap on it works with whatever id and allow the entity holds by
                            // default.
                            DoChannelOverwriteEntity doChannelOverwriteEntity = new DoChannelOverwriteEntity();
                            doChannelOverwriteEntity.relatedId = commonListResultEntity.list.get(i).id;
                            IsChannelIdentityActivity.this.roleOverwrites.add(0, doChannelOverwriteEntity);
                        }
                    }
                }
                IsChannelIdentityActivity.this.addOwnerOverwrite();
            }
        });
    }

    /**
     * Applies the same move-to-front step to the member list for the island owner's uid, taken
     * from the cached or fetched IslandEntity. The owner's uid then heads the id list that
     * loadData sends. Only a non-null island continues to loadData; a null island or an error
     * leaves both sections empty.
     */
    private void addOwnerOverwrite() {
        IslandCacheManager.getInstance().getIslandAsync(this.islandId, new ResultCallback<IslandEntity>() {
            @Override
            public void onError(int code, String message) {
                ToastUtils2.show(message);
            }

            @Override
            public void onFinish(IslandEntity islandEntity) {
                if (islandEntity != null) {
                    for (int i = 0; i < IsChannelIdentityActivity.this.memberOverwrites.size(); i++) {
                        if (IsChannelIdentityActivity.this.memberOverwrites.get(i).relatedId == islandEntity.uid) {
                            IsChannelIdentityActivity.this.memberOverwrites.remove(i);
                            break;
                        }
                    }
                    DoChannelOverwriteEntity doChannelOverwriteEntity = new DoChannelOverwriteEntity();
                    doChannelOverwriteEntity.relatedId = islandEntity.uid;
                    IsChannelIdentityActivity.this.memberOverwrites.add(0, doChannelOverwriteEntity);
                    // In modes 1–3 this is the only call to loadData, so rows appear only after
                    // both the role and the owner prepends have run.
                    IsChannelIdentityActivity.this.loadData();
                }
            }
        });
    }

    /**
     * Chooses the header text for the current mode and, in modes 1–3, refreshes permissionGranted
     * from the matching IslandChannelUtil check: isDenyBit64, isTypeDenied or isDenyBit1024. Any
     * identityType other than 1, 2 and 3 takes the all-members branch with a fixed non-empty text.
     * Example: mode 2 on a channel of type 3 matches none of 1, 2, 4 or 5, so hint stays empty and
     * the channel_permission_all_hint resource is shown.
     */
    private void refreshHintText() {
        String hint;
        int mode = this.identityType;
        if (mode == 1) {
            String viewHint = "";
            IslandChannelEntity islandChannelEntity = this.channel;
            int channelType = islandChannelEntity.type;
            // Only these channel types get a visibility hint; others leave hint empty and fall
            // through to orDefault with the resource string.
            if (channelType == 1 || channelType == 2 || channelType == 4 || channelType == 5 || channelType == 6) {
                viewHint = "只允许特定成员查看频道";
            }
            this.permissionGranted = IslandChannelUtil.isDenyBit64(islandChannelEntity);
            hint = viewHint;
        } else if (mode == 2) {
            IslandChannelEntity islandChannelEntity2 = this.channel;
            int channelType = islandChannelEntity2.type;
            if (channelType == 1) {
                hint = "只允许特定成员发送消息";
            } else if (channelType == 2) {
                hint = "只允许特定成员说话";
            } else if (channelType != 4) {
                hint = "";
                if (channelType == 5) {
                    hint = "只允许特定成员编辑";
                }
            } else {
                hint = "只允许特定成员发布帖子";
            }
            this.permissionGranted = IslandChannelUtil.isTypeDenied(islandChannelEntity2);
        } else if (mode != 3) {
            hint = "全体成员在此频道的权限";
        } else {
            IslandChannelEntity islandChannelEntity3 = this.channel;
            // Only channel type 2 has a mode-3 text; every other type falls back to the resource
            // string.
            if (islandChannelEntity3.type == 2) {
                hint = "只允许特定成员可文字聊天";
            } else {
                hint = "";
            }
            this.permissionGranted = IslandChannelUtil.isDenyBit1024(islandChannelEntity3);
        }
        this.binding.titleText.setText(StringUtils.orDefault(hint, getString(R.string.channel_permission_all_hint)));
    }

    /**
     * Decides between trimming and deleting an overwrite. It is true when allow holds both the
     * default and type flags, or any bit besides those two; in mode 3 it is false when allow holds
     * nothing besides the extra flag. For example, allow with only the default flag gives false,
     * so the whole overwrite is deleted. Default plus type gives true, so only the current mode's
     * flag is stripped.
     */
    private boolean keepsOverwrite(String allow) {
        long parsePermission = PermissionUtils.parsePermission(allow);
        // This is allow with both the default and the type flag cleared. A non-zero value means
        // the overwrite still grants something besides this screen's two flags.
        long removeFlag = PermissionUtils.removeFlag(PermissionUtils.removeFlag(parsePermission, IslandChannelUtil.getDefaultFlag(this.channel.type)), IslandChannelUtil.getTypeFlag(this.channel.type));
        return ((PermissionUtils.hasFlag(parsePermission, IslandChannelUtil.getDefaultFlag(this.channel.type)) && PermissionUtils.hasFlag(parsePermission, IslandChannelUtil.getTypeFlag(this.channel.type))) || removeFlag != 0L)
                && (this.identityType != 3 || PermissionUtils.removeFlag(parsePermission, IslandChannelUtil.getExtraFlag(this.channel.type)) != 0L);
    }

    /**
     * The trash handlers call this before they drop the row locally. In modes 1–3, an overwrite
     * that keepsOverwrite approves is trimmed, not deleted: only this mode's flag is removed from
     * its allow, the result goes out through updatePermChannel, and the returned list is re-posted
     * as a ChannelOverwriteEvent. Every other case deletes the overwrite on the server. The
     * delete's onFinish does nothing, so the screen relies on the caller's local removal. An id
     * absent from overwriteEntities takes the delete path.
     */
    private void deleteOverwrite(long overwriteId) {
        long newAllow;
        boolean keep;
        int i = 0;
        while (true) {
            if (i < overwriteEntities.size()) {
                DoChannelOverwriteEntity doChannelOverwriteEntity = overwriteEntities.get(i);
                // currentOverwrite is left on the last entry inspected, and the update branch
                // below reads it. When nothing matches, keep is false, so that entry is never used.
                this.currentOverwrite = doChannelOverwriteEntity;
                if (doChannelOverwriteEntity.id == overwriteId) {
                    keep = keepsOverwrite(doChannelOverwriteEntity.allow);
                    break;
                } else {
                    i++;
                }
            } else {
                keep = false;
                break;
            }
        }
        // Mode 0 always deletes, even when keepsOverwrite would keep the entry.
        if (this.identityType != 0 && keep) {
            long allow = PermissionUtils.parsePermission(this.currentOverwrite.allow);
            int mode = this.identityType;
            if (mode == 1) {
                newAllow = PermissionUtils.removeFlag(allow, IslandChannelUtil.getDefaultFlag(this.channel.type));
            } else if (mode == 2) {
                newAllow = PermissionUtils.removeFlag(allow, IslandChannelUtil.getTypeFlag(this.channel.type));
            } else {
                // With identityType neither 1 nor 2, mode 3 strips the extra flag and any other
                // value leaves allow unchanged.
                newAllow = mode == 3 ? PermissionUtils.removeFlag(allow, IslandChannelUtil.getExtraFlag(this.channel.type)) : allow;
            }
            // The entity is shared with overwriteEntities and the filtered lists, so they all see
            // the trimmed allow as soon as this line runs, before the server replies.
            this.currentOverwrite.allow = PermissionUtils.formatPermission(newAllow);
            IslandLogic islandLogic = this.islandLogic;
            long islandId = this.islandId;
            long channelId = this.channel.id;
            DoChannelOverwriteEntity doChannelOverwriteEntity2 = this.currentOverwrite;
            islandLogic.updatePermChannel(islandId, channelId, doChannelOverwriteEntity2.id, doChannelOverwriteEntity2.allow, doChannelOverwriteEntity2.deny, new ResultCallback<CommonListResultEntity<DoChannelOverwriteEntity>>() {
                @Override
                public void onError(int code, String message) {
                    ToastUtils2.show(message);
                }

                @Override
                public void onFinish(CommonListResultEntity<DoChannelOverwriteEntity> commonListResultEntity) {
                    IsChannelIdentityActivity.this.postEvent(new ChannelOverwriteEvent(commonListResultEntity.list));
                }
            });
            return;
        }
        this.islandLogic.deletePermChannel(this.islandId, this.channel.id, overwriteId, new ResultCallback<CommonListResultEntity<DoChannelOverwriteEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<DoChannelOverwriteEntity> commonListResultEntity) {
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.show(message);
            }
        });
    }

    /**
     * Fetches every overwrite of the channel and passes them to setOverwrites. It runs each time
     * the member section header is bound, which is what first fills both sections after initView.
     */
    private void loadMemberOverwrites() {
        this.islandLogic.listPermChannels(this.islandId, this.channel.id, new ResultCallback<CommonListResultEntity<DoChannelOverwriteEntity>>() {
            @Override
            public void onError(int code, String message) {
                ToastUtils2.show(message);
            }

            @Override
            public void onFinish(CommonListResultEntity<DoChannelOverwriteEntity> commonListResultEntity) {
                IsChannelIdentityActivity.this.setOverwrites(commonListResultEntity.list);
            }
        });
    }

    /**
     * Builds the role section: a one-item LayoutDelegateAdapter whose single header hosts a nested
     * RecyclerView backed by roleAdapter. It needs delegateAdapter to exist already, and because
     * it is added before the member section, roles are shown above members.
     */
    private void setupRoleSection() {
        this.roleAdapter = new RoleAdapter();
        // BaseQuickAdapter forwards child clicks only for registered ids, so these three are the
        // only views that reach onRoleItemChildClick.
        this.roleAdapter.addChildClickViewIds(R.id.rl_item_channel_edit, R.id.tv_channel_identify_trash, R.id.iv_channel_right);
        this.roleAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> IsChannelIdentityActivity.this.onRoleItemChildClick(baseQuickAdapter, view, i));
        LayoutDelegateAdapter roleSectionAdapter0 = new LayoutDelegateAdapter(this, new LinearLayoutHelper(), R.layout.layout_section, 1) {
            @Override
            public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
                // Mode 0 shows the section title; modes 1–3 hide it and show tv_more instead.
                if (IsChannelIdentityActivity.this.identityType == 0) {
                    holder.setText2(com.seldetia.app.data.R.id.tv_title, "特定身份组在此频道的权限");
                    holder.getView(com.seldetia.app.data.R.id.tv_title).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_more).setVisibility(View.GONE);
                } else {
                    holder.getView(com.seldetia.app.data.R.id.tv_title).setVisibility(View.GONE);
                    holder.getView(R.id.tv_more).setVisibility(View.VISIBLE);
                }
                holder.setText2(R.id.tv_channel_identify_name, "添加身份组");
                holder.getView(R.id.tv_channel_identify_name).setOnClickListener(this::onAddRoleClick);
                // The nested list is the view with id right_arrow in layout_section. Every bind
                // attaches a new LinearLayoutManager and the same roleAdapter, and the field
                // points at whichever view was bound last.
                IsChannelIdentityActivity.this.roleRecyclerView = (RecyclerView) holder.getView(R.id.right_arrow);
                IsChannelIdentityActivity.this.roleRecyclerView.setLayoutManager(new LinearLayoutManager(IsChannelIdentityActivity.this.activity));
                IsChannelIdentityActivity.this.roleRecyclerView.setAdapter(IsChannelIdentityActivity.this.roleAdapter);
            }

            // Saves the role ids in roleOverwrites, including any placeholders from
            // fetchRolePermissions, in IslandCacheManager keyed by channel id, then opens the
            // identity screen with the mode and false. If the adapter has no rows yet, an empty
            // list is saved even if roleOverwrites already holds entries.
            void onAddRoleClick(View v) {
                if (IsChannelIdentityActivity.this.roleAdapter.getData().size() == 0) {
                    IslandCacheManager.getInstance().setAdminUserIds(IsChannelIdentityActivity.this.channel.id, new ArrayList<>());
                } else {
                    List<Long> saveRoleIds = ListStream.of(IsChannelIdentityActivity.this.roleOverwrites)
                            .map(entity -> entity.relatedId)
                            .toList();
                    IslandCacheManager.getInstance().setAdminUserIds(IsChannelIdentityActivity.this.channel.id, saveRoleIds);
                }
                AppNavigator.getInstance().gotoIsIslandChannelIdentity(IsChannelIdentityActivity.this.activity, IsChannelIdentityActivity.this.islandId, IsChannelIdentityActivity.this.channel, IsChannelIdentityActivity.this.identityType, false);
            }
        };
        this.roleSectionAdapter = roleSectionAdapter0;
        this.delegateAdapter.addAdapter(roleSectionAdapter0);
    }

    /**
     * Mirrors setupRoleSection for members with ChannelUserAdapter, with one difference: binding
     * this header also calls loadMemberOverwrites. Every rebind of the section therefore refetches
     * the overwrites, and setOverwrites clears and refills both sections.
     */
    private void setupMemberSection() {
        this.memberAdapter = new ChannelUserAdapter();
        this.memberAdapter.addChildClickViewIds(R.id.rl_item_channel_edit, R.id.tv_channel_identify_trash, R.id.iv_channel_right);
        this.memberAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> IsChannelIdentityActivity.this.onMemberItemChildClick(baseQuickAdapter, view, i));
        LayoutDelegateAdapter memberSectionAdapter0 = new LayoutDelegateAdapter(this, new LinearLayoutHelper(), R.layout.layout_section, 1) {
            @Override
            public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
                if (IsChannelIdentityActivity.this.identityType == 0) {
                    holder.setText2(com.seldetia.app.data.R.id.tv_title, "特定成员在此频道的权限");
                    holder.getView(com.seldetia.app.data.R.id.tv_title).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_more).setVisibility(View.GONE);
                } else {
                    holder.getView(com.seldetia.app.data.R.id.tv_title).setVisibility(View.GONE);
                    holder.getView(R.id.tv_more).setVisibility(View.VISIBLE);
                }
                holder.setText2(R.id.tv_channel_identify_name, IsChannelIdentityActivity.this.getString(R.string.channel_permission_muted_add_hint));
                holder.getView(R.id.tv_channel_identify_name).setOnClickListener(this::onAddMemberClick);
                IsChannelIdentityActivity.this.memberRecyclerView = (RecyclerView) holder.getView(R.id.right_arrow);
                IsChannelIdentityActivity.this.memberRecyclerView.setLayoutManager(new LinearLayoutManager(IsChannelIdentityActivity.this.activity));
                IsChannelIdentityActivity.this.memberRecyclerView.setAdapter(IsChannelIdentityActivity.this.memberAdapter);
                IsChannelIdentityActivity.this.loadMemberOverwrites();
            }

            // Same as onAddRoleClick, but saves user uids through setMutedUserIds; in modes 1–3
            // these include the owner uid prepended by addOwnerOverwrite. The two -1L arguments,
            // the channel, the owner uid and the mode go to the add-user screen.
            void onAddMemberClick(View v) {
                if (IsChannelIdentityActivity.this.memberAdapter.getData().size() == 0) {
                    IslandCacheManager.getInstance().setMutedUserIds(IsChannelIdentityActivity.this.channel.id, new ArrayList<>());
                } else {
                    List<Long> saveUserIds = ListStream.of(IsChannelIdentityActivity.this.memberOverwrites)
                            .map(entity -> entity.relatedId)
                            .toList();
                    IslandCacheManager.getInstance().setMutedUserIds(IsChannelIdentityActivity.this.channel.id, saveUserIds);
                }
                AppNavigator.getInstance().gotoIslandIdentityUserAdd(
                        IsChannelIdentityActivity.this.activity,
                        IsChannelIdentityActivity.this.islandId,
                        -1L,
                        -1L,
                        IsChannelIdentityActivity.this.channel,
                        IsChannelIdentityActivity.this.islandOwnerUid,
                        IsChannelIdentityActivity.this.identityType);
            }
        };
        this.memberSectionAdapter = memberSectionAdapter0;
        this.delegateAdapter.addAdapter(memberSectionAdapter0);
    }

    /**
     * Mode 0 shows the left toolbar icon, gives it an add action and uses the full title; other
     * modes hide it and use another title. delegateAdapter must be created before setupRoleSection
     * and setupMemberSection, because both add their section to it.
     */
    private void initView() {
        if (this.identityType == 0) {
            this.toolbarHelper.setLeftIconVisible(true);
            setNavigationIcon2(R.drawable.top_add_icon, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppNavigator.getInstance().gotoIsPostDetail(IsChannelIdentityActivity.this.activity, IslandConstants.levelCodeA, true, false, false);
                }
            });
            setTitle(R.string.title_channel_permission_other);
        } else {
            this.toolbarHelper.setLeftIconVisible(false);
            setTitle(R.string.title_demo_only);
        }
        refreshControls();
        VirtualLayoutManager virtualLayoutManager0 = new VirtualLayoutManager(this);
        this.binding.recyclerView.setLayoutManager(virtualLayoutManager0);
        DelegateAdapter delegateAdapter0 = new DelegateAdapter(virtualLayoutManager0, true);
        this.delegateAdapter = delegateAdapter0;
        this.binding.recyclerView.setAdapter(delegateAdapter0);
        setupRoleSection();
        setupMemberSection();
        this.binding.secondIcon.setOnClickListener(this::onPermissionButtonClick);
    }

    /**
     * Handles the three registered child ids of a role row. Tapping the row body closes its swipe
     * menu. The trash button finds the role's overwrite by relatedId, passes it to
     * deleteOverwrite, then removes it from roleOverwrites and removes the row from the adapter.
     * The arrow opens the overwrite editor, but only in mode 0. A role with no matching overwrite
     * is left as it is.
     */
    private void onRoleItemChildClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
        int v_id = v.getId();
        if (v_id == R.id.rl_item_channel_edit) {
            ((SwipeMenuLayout) this.roleAdapter.getViewByPosition(position, R.id.swipe_menu_layout)).close();
        } else if (v_id == R.id.tv_channel_identify_trash) {
            for (int i = 0; i < this.roleOverwrites.size(); i++) {
                // position indexes roleAdapter's data, whose order differs from roleOverwrites, so
                // the match has to go through relatedId instead of reusing the position.
                if (this.roleAdapter.getData().get(position).id == this.roleOverwrites.get(i).relatedId) {
                    deleteOverwrite(this.roleOverwrites.get(i).id);
                    this.roleOverwrites.remove(i);
                    this.roleAdapter.remove(position);
                    this.roleAdapter.notifyItemRemoved(position);
                    return;
                }
            }
        } else if (v_id == R.id.iv_channel_right) {
            // In modes 1–3 the arrow does nothing; the size check also skips the search when no
            // overwrites are loaded.
            if (this.identityType == 0 && this.roleOverwrites.size() > 0) {
                DoRoleEntity roleEntity = (DoRoleEntity) baseQuickAdapter.getItem(position);
                for (int i = 0; i < this.roleOverwrites.size(); i++) {
                    if (this.roleOverwrites.get(i).relatedId == roleEntity.id) {
                        DoChannelOverwriteEntity doChannelOverwriteEntity = this.roleOverwrites.get(i);
                        AppNavigator appNavigator = AppNavigator.getInstance();
                        AppCompatActivity appCompatActivity = this.activity;
                        long islandId = this.islandId;
                        IslandChannelEntity islandChannelEntity = this.channel;
                        appNavigator.gotoIsIslandPermissionOverwrite(appCompatActivity, doChannelOverwriteEntity, islandId, islandChannelEntity.id, islandChannelEntity.type);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Handles member rows the same way, matching by user uid against relatedId. The arrow opens
     * the editor only in mode 0 and only when a matching overwrite exists; the trash button
     * removes the overwrite and the row the same way as for roles.
     */
    private void onMemberItemChildClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
        int v_id = v.getId();
        if (v_id == R.id.iv_channel_right) {
            if (this.identityType == 0 && this.memberOverwrites.size() > 0) {
                AppNavigator appNavigator = AppNavigator.getInstance();
                AppCompatActivity appCompatActivity = this.activity;
                // The overwrite is matched to the row by user uid against relatedId.
                long uid = this.memberAdapter.getData().get(position).uid;
                DoChannelOverwriteEntity doChannelOverwriteEntity = null;
                for (int i = 0; i < this.memberOverwrites.size(); i++) {
                    if (this.memberOverwrites.get(i).relatedId == uid) {
                        doChannelOverwriteEntity = this.memberOverwrites.get(i);
                        break;
                    }
                }
                long islandId = this.islandId;
                IslandChannelEntity islandChannelEntity = this.channel;
                if (doChannelOverwriteEntity != null) {
                    appNavigator.gotoIsIslandPermissionOverwrite(appCompatActivity, doChannelOverwriteEntity, islandId, islandChannelEntity.id, islandChannelEntity.type);
                }
            }
        } else if (v_id == R.id.rl_item_channel_edit) {
            ((SwipeMenuLayout) this.memberAdapter.getViewByPosition(position, R.id.swipe_menu_layout)).close();
        } else if (v_id == R.id.tv_channel_identify_trash) {
            for (int i = 0; i < this.memberOverwrites.size(); i++) {
                if (this.memberAdapter.getData().get(position).uid == this.memberOverwrites.get(i).relatedId) {
                    deleteOverwrite(this.memberOverwrites.get(i).id);
                    this.memberOverwrites.remove(i);
                    this.memberAdapter.remove(position);
                    this.memberAdapter.notifyItemRemoved(position);
                    return;
                }
            }
        }
    }

    /**
     * Bound to secondIcon, which refreshControls shows only when identityType is not 0, so
     * onClickPermission is reached from the UI only outside mode 0.
     */
    private void onPermissionButtonClick(View v) {
        onClickPermission();
    }

    /**
     * refreshControls wires this to the footer in mode 0. It opens the overwrite editor with a new
     * entity whose id is -1 and whose allow and deny strings are copied from the channel.
     */
    private void onAddOverwriteClick(View v) {
        DoChannelOverwriteEntity channelOverwriteEntity = new DoChannelOverwriteEntity();
        channelOverwriteEntity.id = -1L;
        channelOverwriteEntity.allow = this.channel.allow;
        channelOverwriteEntity.deny = this.channel.deny;

        AppNavigator.getInstance().gotoIsIslandPermissionOverwrite(
                this.activity, channelOverwriteEntity, this.islandId, this.channel.id, this.channel.type);
    }

    /**
     * 更新权限切换
     */
    private void refreshControls() {
        // refreshHintText must run first, because it recomputes permissionGranted, which the icon
        // and list visibility below read.
        refreshHintText();
        if (this.identityType == 0) {
            this.binding.secondIcon.setVisibility(View.GONE);
            this.binding.firstIcon.setVisibility(View.VISIBLE);
            // Mode 0 never changes recyclerView visibility here, so the list keeps whatever
            // visibility it already had.
            this.binding.footer.setOnClickListener(this::onAddOverwriteClick);
        } else {
            this.binding.secondIcon.setVisibility(View.VISIBLE);
            this.binding.firstIcon.setVisibility(View.GONE);
            this.binding.secondIcon.setImageResource(this.permissionGranted ? R.drawable.pemr_down_icon : R.drawable.pemr_right_icon);
            // Example: in mode 2, when isTypeDenied returns true, permissionGranted is true, so
            // the down icon shows and both sections are visible; otherwise the right icon shows
            // and the whole list is hidden.
            this.binding.recyclerView.setVisibility(this.permissionGranted ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Turns the overwrite lists into rows. Roles are fetched once with listRoles and matched to
     * roleOverwrites by relatedId, and users are requested with a JSON array of the member
     * relatedIds. Rows are appended to the adapters' existing data, which setOverwrites empties
     * just before, so calling loadData without that reset would duplicate rows. An empty list
     * skips its request.
     */
    private void loadData() {
        if (this.roleOverwrites.size() > 0) {
            List<DoRoleEntity> orderedRoles = new ArrayList<>();
            this.islandLogic.listRoles(this.islandId, new ResultCallback<CommonListResultEntity<DoRoleEntity>>() {
                int compareByOrder(List<DoRoleEntity> list, DoRoleEntity role1, DoRoleEntity role2) {
                    int index1 = IsChannelIdentityActivity.this.roleOverwrites.indexOf(role1.id);
                    int index2 = IsChannelIdentityActivity.this.roleOverwrites.indexOf(role2.id);
                    int size1 = index1 != -1 ? list.size() - index1 : index1;
                    int size2 = index2 != -1 ? list.size() - index2 : index2;
                    return size2 - size1;
                }

                @Override
                public void onFinish(CommonListResultEntity<DoRoleEntity> result) {
                    if (result == null) return;
                    List<DoRoleEntity> allRoles = result.list;
                    // The outer loop runs over roleOverwrites, so the roles come out in that
                    // list's order, and in modes 1–3 the roles prepended by fetchRolePermissions
                    // come first.
                    for (int i = 0; i < IsChannelIdentityActivity.this.roleOverwrites.size(); i++) {
                        for (int j = 0; j < allRoles.size(); j++) {
                            if (IsChannelIdentityActivity.this.roleOverwrites.get(i).relatedId == allRoles.get(j).id) {
                                orderedRoles.add(allRoles.get(j));
                            }
                        }
                    }
                    List<DoRoleEntity> list = orderedRoles;
                    Collections.sort(list, (role1, role2) -> compareByOrder(list, role1, role2));
                    IsChannelIdentityActivity.this.roleAdapter.getData().addAll(orderedRoles);
                    IsChannelIdentityActivity.this.roleAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(int code, String message) {
                    ToastUtils2.show(message);
                }
            });
        }
        if (this.memberOverwrites.size() > 0) {
            // fastjson serialises the uid list as a JSON array; for example, uids 12 and 34 give
            // the string [12,34], and in modes 1–3 the owner uid is first.
            String idList = JSON.toJSONString(ListStream.of(this.memberOverwrites)
                    .map(entity -> entity.relatedId)
                    .toList());
            this.islandLogic.listIslandUsers(this.islandId, idList, new ResultCallback<CommonListResultEntity<IsSimpleUserInfoEntity>>() {
                @Override
                public void onFinish(CommonListResultEntity<IsSimpleUserInfoEntity> listResult) {
                    // Users are appended in the order the service returns them, not in the order
                    // of memberOverwrites.
                    IsChannelIdentityActivity.this.memberAdapter.getData().addAll(listResult.list);
                    IsChannelIdentityActivity.this.memberAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(int code, String message) {
                    ToastUtils2.show(message);
                }
            });
        }
    }

    /**
     * The central rebuild step, reached from loadMemberOverwrites, onActivityResult and the
     * ChannelOverwriteEvent and MemberAddedEvent handlers. It publishes the raw list in
     * overwriteEntities and empties both adapters and both lists. It then sorts overwrites by
     * type: type 1 goes to roleOverwrites and any other type to memberOverwrites. In modes 1–3
     * each is kept only if its allow holds that mode's flag; for example, in mode 1 an overwrite
     * whose allow lacks the default flag is dropped. It ends with fetchRolePermissions when
     * identityType is not 0, or with loadData in mode 0.
     */
    private void setOverwrites(List<DoChannelOverwriteEntity> overwrites) {
        overwriteEntities = overwrites;
        // The adapters get fresh empty lists so that the addAll calls in loadData start from no
        // rows.
        this.roleAdapter.setNewData(new ArrayList<>());
        this.memberAdapter.setNewData(new ArrayList<>());
        this.roleOverwrites.clear();
        this.memberOverwrites.clear();
        for (int i = 0; i < overwrites.size(); i++) {
            if (overwrites.get(i).type == 1) {
                int mode = this.identityType;
                if (mode == 1) {
                    long defaultFlag = IslandChannelUtil.getDefaultFlag(this.channel.type);
                    if (PermissionUtils.hasFlag(PermissionUtils.parsePermission(overwrites.get(i).allow), defaultFlag)) {
                        this.roleOverwrites.add(overwrites.get(i));
                    }
                } else if (mode == 2) {
                    long typeFlag = IslandChannelUtil.getTypeFlag(this.channel.type);
                    if (PermissionUtils.hasFlag(PermissionUtils.parsePermission(overwrites.get(i).allow), typeFlag)) {
                        this.roleOverwrites.add(overwrites.get(i));
                    }
                } else if (mode == 3) {
                    long extraFlag = IslandChannelUtil.getExtraFlag(this.channel.type);
                    if (PermissionUtils.hasFlag(PermissionUtils.parsePermission(overwrites.get(i).allow), extraFlag)) {
                        this.roleOverwrites.add(overwrites.get(i));
                    }
                } else {
                    this.roleOverwrites.add(overwrites.get(i));
                }
            } else {
                int mode = this.identityType;
                if (mode == 1) {
                    long defaultFlag2 = IslandChannelUtil.getDefaultFlag(this.channel.type);
                    if (PermissionUtils.hasFlag(PermissionUtils.parsePermission(overwrites.get(i).allow), defaultFlag2)) {
                        this.memberOverwrites.add(overwrites.get(i));
                    }
                } else if (mode == 2) {
                    long typeFlag2 = IslandChannelUtil.getTypeFlag(this.channel.type);
                    if (PermissionUtils.hasFlag(PermissionUtils.parsePermission(overwrites.get(i).allow), typeFlag2)) {
                        this.memberOverwrites.add(overwrites.get(i));
                    }
                } else if (mode == 3) {
                    long extraFlag2 = IslandChannelUtil.getExtraFlag(this.channel.type);
                    if (PermissionUtils.hasFlag(PermissionUtils.parsePermission(overwrites.get(i).allow), extraFlag2)) {
                        this.memberOverwrites.add(overwrites.get(i));
                    }
                } else {
                    this.memberOverwrites.add(overwrites.get(i));
                }
            }
        }
        if (this.identityType != 0) {
            fetchRolePermissions();
        } else {
            loadData();
        }
    }

    /**
     * Acts only when resultCode is -1, the value of Activity.RESULT_OK, and the request code is
     * 2014. A missing intent, a missing extra or an empty list leaves the screen as it is;
     * otherwise the returned overwrite list replaces the current one through setOverwrites.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (-1 == resultCode && requestCode == 2014) {
            ArrayList<DoChannelOverwriteEntity> parcelableArrayListExtra = null;
            if (intent != null) {
                parcelableArrayListExtra = intent.getParcelableArrayListExtra("overwriteEntityList");
            }
            if (parcelableArrayListExtra != null && !parcelableArrayListExtra.isEmpty()) {
                setOverwrites(parcelableArrayListExtra);
            }
        }
    }

    /**
     * Toggles the channel-level deny for this mode's flag. When permissionGranted is false the
     * flag is added to deny, otherwise it is removed, and in both cases it is cleared from allow.
     * Example: mode 2 with permissionGranted false sends deny with the type flag added and allow
     * without it. When identityType is outside 1–3, flag stays 0. Nothing on screen changes until
     * the server answers.
     */
    void onClickPermission() {
        long flag = 0;
        boolean addDeny = !this.permissionGranted;
        int mode = this.identityType;
        if (mode != 1) {
            if (mode != 2) {
                if (mode == 3) {
                    flag = IslandChannelUtil.getExtraFlag(this.channel.type);
                }
            } else {
                flag = IslandChannelUtil.getTypeFlag(this.channel.type);
            }
        } else {
            flag = IslandChannelUtil.getDefaultFlag(this.channel.type);
        }

        long deny = this.channel.getParsedDeny();
        long allow = this.channel.getParsedAllow();
        long newDeny = addDeny ? PermissionUtils.addFlag(deny, flag) : PermissionUtils.removeFlag(deny, flag);
        long newAllow = PermissionUtils.removeFlag(allow, flag);
        IslandChannelUpdateParams params = new IslandChannelUpdateParams(this.islandId, this.channel.id);
        params.deny = PermissionUtils.formatPermission(newDeny);
        params.allow = PermissionUtils.formatPermission(newAllow);
        // Both callbacks dismiss the loading dialog, so success and failure both end the modal
        // state.
        showLoadingDialog();
        this.islandLogic.updateChannel(this.channel.id, params, new ResultCallback<IslandChannelResultEntity>() {
            @Override
            public void onError(int code, String message) {
                IsChannelIdentityActivity.this.dismissLoadingDialog();
                ToastUtils2.show(message);
            }

            @Override
            public void onFinish(IslandChannelResultEntity islandChannelResultEntity) {
                IsChannelIdentityActivity.this.dismissLoadingDialog();
                // A reply without a channel changes nothing besides closing the dialog.
                if (islandChannelResultEntity.channel != null) {
                    EventBus.getDefault().post(new ChannelUpdateEvent(IsChannelIdentityActivity.this.islandId, islandChannelResultEntity.channel));
                    IsChannelIdentityActivity isChannelIdentityActivity0 = IsChannelIdentityActivity.this;
                    // In modes 1–3, refreshControls below re-derives permissionGranted from the
                    // new channel through refreshHintText, so the toggle shown follows the channel
                    // the server returned.
                    isChannelIdentityActivity0.permissionGranted = !isChannelIdentityActivity0.permissionGranted;
                    IsChannelIdentityActivity.this.channel = islandChannelResultEntity.channel;
                    IsChannelIdentityActivity.this.refreshControls();
                }
            }
        });
    }

    /**
     * The binding is inflated and set as content first, so that initView can reach its views. A
     * missing "is_channel" extra finishes the activity before islandId or the mode is read.
     * Otherwise islandId comes from the channel itself, not from the intent, and identityType
     * defaults to 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ListHeaderBinding.inflate(LayoutInflater.from(this));
        setContentView(this.binding.getRoot());
        this.channel = (IslandChannelEntity) getIntent().getSerializableExtra("is_channel");
        this.islandOwnerUid = getIntent().getLongExtra("is_uid", 0);
        Logger.INSTANCE.debugTagged("IsChannelIdentityActivity", "islandOwnerUid:" + this.islandOwnerUid);
        IslandChannelEntity islandChannelEntity = this.channel;
        if (islandChannelEntity == null) {
            finish();
        } else {
            this.islandId = islandChannelEntity.islandId;
            this.identityType = getIntent().getIntExtra("is_type", 0);
            initView();
        }
    }

    /**
     * Runs on the main thread and replaces both lists with the event's overwrites; deleteOverwrite
     * and the MemberAddedEvent handler post this event after a trim.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChannelOverwriteEvent event) {
        setOverwrites(event.list);
    }

    /**
     * Runs for each member overwrite whose relatedId is the added user. It looks up the stored
     * copy in overwriteEntities by id and splits the cases the same way deleteOverwrite does. In
     * mode 0, or when keepsOverwrite rejects the entry, the overwrite is deleted, and unlike
     * deleteOverwrite the returned list is fed straight into setOverwrites. Otherwise only this
     * mode's flag is removed from allow and the update result is posted as a
     * ChannelOverwriteEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MemberAddedEvent event) {
        for (int i = 0; i < this.memberOverwrites.size(); i++) {
            if (this.memberOverwrites.get(i).relatedId == event.userId) {
                int index = 0;
                boolean keep = false;
                while (true) {
                    if (index < overwriteEntities.size()) {
                        this.currentOverwrite = overwriteEntities.get(index);
                        if (this.currentOverwrite.id == this.memberOverwrites.get(i).id) {
                            keep = keepsOverwrite(this.currentOverwrite.allow);
                            break;
                        } else {
                            index++;
                        }
                    } else {
                        keep = false;
                        break;
                    }
                }
                if (this.identityType == 0 || !keep) {
                    this.islandLogic.deletePermChannel(this.islandId, this.channel.id, this.memberOverwrites.get(i).id, new ResultCallback<CommonListResultEntity<DoChannelOverwriteEntity>>() {
                        @Override
                        public void onFinish(CommonListResultEntity<DoChannelOverwriteEntity> commonListResultEntity) {
                            IsChannelIdentityActivity.this.setOverwrites(commonListResultEntity.list);
                        }

                        @Override
                        public void onError(int code, String message) {
                            ToastUtils2.show(message);
                        }
                    });
                } else {
                    // keep is true only when the search above found a match, so currentOverwrite
                    // here is that match and not an entry left from another search.
                    long allow = PermissionUtils.parsePermission(this.currentOverwrite.allow);
                    int mode = this.identityType;
                    if (mode == 1) {
                        allow = PermissionUtils.removeFlag(allow, IslandChannelUtil.getDefaultFlag(this.channel.type));
                    } else if (mode == 2) {
                        allow = PermissionUtils.removeFlag(allow, IslandChannelUtil.getTypeFlag(this.channel.type));
                    } else if (mode == 3) {
                        allow = PermissionUtils.removeFlag(allow, IslandChannelUtil.getExtraFlag(this.channel.type));
                    }
                    this.currentOverwrite.allow = PermissionUtils.formatPermission(allow);
                    IslandLogic islandLogic = this.islandLogic;
                    long islandId = this.islandId;
                    long channelId = this.channel.id;
                    DoChannelOverwriteEntity doChannelOverwriteEntity = this.currentOverwrite;
                    islandLogic.updatePermChannel(islandId, channelId, doChannelOverwriteEntity.id, doChannelOverwriteEntity.allow, doChannelOverwriteEntity.deny, new ResultCallback<CommonListResultEntity<DoChannelOverwriteEntity>>() {
                        @Override
                        public void onError(int code, String message) {
                            ToastUtils2.show(message);
                        }

                        @Override
                        public void onFinish(CommonListResultEntity<DoChannelOverwriteEntity> commonListResultEntity) {
                            IsChannelIdentityActivity.this.postEvent(new ChannelOverwriteEvent(commonListResultEntity.list));
                        }
                    });
                }
            }
        }
    }

    /**
     * Ignores null channels and updates for other channels. For this channel it swaps in the new
     * entity and re-runs refreshControls, so the hint, toggle icon and list visibility follow
     * changes made elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChannelUpdateEvent event) {
        IslandChannelEntity channel = event.channel;
        if (channel != null && channel.id == this.channel.id) {
            this.channel = channel;
            refreshControls();
        }
    }

    /**
     * Binds user rows. The owner's row, matched by islandOwnerUid, loses the edit area and swipe
     * menu and shows right_text_tv instead; in modes 1–3 it also shows the tag. Mode 0 hides the
     * tag on every row and shows content_comment_tv. setGone(id, true) hides a view.
     */
    class ChannelUserAdapter extends BaseQuickAdapter<IsSimpleUserInfoEntity, BaseViewHolder> {
        public ChannelUserAdapter() {
            super(R.layout.item_channel_identity_edit);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, IsSimpleUserInfoEntity isUserEntity) {
            boolean isResident;
            if (isUserEntity.uid == IsChannelIdentityActivity.this.islandOwnerUid) {
                isResident = true;
            } else {
                isResident = false;
            }
            if (IsChannelIdentityActivity.this.identityType == 0) {
                baseViewHolder.setGone(R.id.content_comment_tv, false);
                baseViewHolder.setGone(R.id.tv_channel_identify_tag, true);
            } else {
                baseViewHolder.setGone(R.id.content_comment_tv, true);
                baseViewHolder.setGone(R.id.tv_channel_identify_tag, !isResident);
            }
            if (isResident) {
                baseViewHolder.setGone(R.id.rl_item_channel_edit, true);
                baseViewHolder.setGone(R.id.right_text_tv, false);
                ((SwipeMenuLayout) baseViewHolder.getView(R.id.swipe_menu_layout)).setSwipeEnable(false);
            } else {
                baseViewHolder.setGone(R.id.rl_item_channel_edit, false);
                baseViewHolder.setGone(R.id.right_text_tv, true);
                ((SwipeMenuLayout) baseViewHolder.getView(R.id.swipe_menu_layout)).setSwipeEnable(true);
            }
            // Each bind loads the avatar thumbnail into iv_identity_avatar, so recycled rows never
            // keep the previous user's image once loading finishes.
            ThumbnailUrlLoader.loadThumb300(isUserEntity.getAvatarUrl(), (ImageView) baseViewHolder.getView(R.id.iv_identity_avatar));
            baseViewHolder.setText(R.id.tv_channel_identify_name, StringUtils.nullToEmpty(isUserEntity.getNickName(IsChannelIdentityActivity.this.getUserUid())));
            int i = R.id.tv_channel_identify_name;
            int textPrimary = com.seldetia.app.data.R.color.text_primary;
            // The name uses the fancy color when applyFancyColor accepts it; otherwise it uses the
            // parsed color string, with text_primary as the fallback resource.
            if (!ColorUtils.ColorHelper.applyFancyColor(baseViewHolder.getView(i), isUserEntity.fancyColor)) {
                baseViewHolder.setTextColor(i, ColorUtils.ColorHelper.parseColorOrRes(isUserEntity.color, textPrimary));
            }
        }
    }

    /**
     * Follows the same row rules as ChannelUserAdapter, but the locked case is a role whose parsed
     * permission holds flag 8. Such roles are locked only in modes 1–3; in mode 0 every role row
     * stays editable and swipeable.
     */
    class RoleAdapter extends BaseQuickAdapter<DoRoleEntity, BaseViewHolder> {
        public RoleAdapter() {
            super(R.layout.item_channel_identity_role);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, DoRoleEntity roleEntity) {
            long parsePermission = roleEntity.getParsedPermission();
            boolean isAdmin = PermissionUtils.hasFlag(parsePermission, 8L);
            if (IsChannelIdentityActivity.this.identityType == 0) {
                baseViewHolder.setGone(R.id.content_comment_tv, false);
                baseViewHolder.setGone(R.id.tv_channel_identify_tag, true);
            } else {
                baseViewHolder.setGone(R.id.content_comment_tv, true);
                baseViewHolder.setGone(R.id.tv_channel_identify_tag, !isAdmin);
            }
            if (IsChannelIdentityActivity.this.identityType == 0 || !isAdmin) {
                baseViewHolder.setGone(R.id.rl_item_channel_edit, false);
                baseViewHolder.setGone(R.id.right_text_tv, true);
                ((SwipeMenuLayout) baseViewHolder.getView(R.id.swipe_menu_layout)).setSwipeEnable(true);
            } else {
                baseViewHolder.setGone(R.id.rl_item_channel_edit, true);
                baseViewHolder.setGone(R.id.right_text_tv, false);
                ((SwipeMenuLayout) baseViewHolder.getView(R.id.swipe_menu_layout)).setSwipeEnable(false);
            }
            // A role without a title shows an empty name instead of failing on null.
            baseViewHolder.setText(R.id.tv_channel_identify_name, StringUtils.nullToEmpty(roleEntity.title));
            int i = R.id.tv_channel_identify_name;
            int textPrimary = com.seldetia.app.data.R.color.text_primary;
            if (!ColorUtils.ColorHelper.applyFancyColor(baseViewHolder.getView(i), roleEntity.fancyColor)) {
                baseViewHolder.setTextColor(i, ColorUtils.ColorHelper.parseColorOrRes(roleEntity.color, textPrimary));
            }
        }
    }
}

/*
 * Shows a popup with the current account's avatar and nickname above a wrapping grid of color
 * roles, where the member picks the name color they use on an island. Callers pass the island and
 * member to setIslandData, which stores them, marks the member's current role as selected, fills
 * the header and then loads the roles. The popup is shown only when that load returns a non-null
 * list. Tapping a role sends the change; on success the member entity is updated in place, a
 * change event is posted, and the selection, caption preview and optional listener are refreshed.
 */
package com.seldetia.app.island.ui.dialog;

import app.helper.AppUtils;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.conversation.ConversationManager;

import app.island.state.IslandMemberChangedEvent;

import app.ui.binding.AvatarListBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.R;
import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandMemberEntity;
import com.seldetia.app.data.entity.permission.DoRoleEntity;
import com.seldetia.app.data.entity.permission.DoUserRolesEntity;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.island.ui.adapter.IslandRoleAdapter;
import com.seldetia.app.island.util.ColorUtils;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.BasePopupWindow;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import views.ViewUtils;

import image.ThumbnailUrlLoader;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import toast.ToastUtils2;

public class IslandMemberColorDialog extends BasePopupWindow {
    /**
     * Receives the plain color parsed with a fallback of #333333, plus the fancy color string
     * exactly as the role holds it.
     */
    interface ColorChangeListener {
        void onColorChanged(@ColorInt int color, String fancyColor);
    }
    private  Context context;
    private IslandLogic islandLogic;
    private AvatarListBinding binding;
    private IslandRoleAdapter adapter;
    public ColorChangeListener listener;
    private IslandMemberEntity member;
    private IslandEntity island;

    public IslandMemberColorDialog(@NonNull Context context) {
        super(context,true);
        new HashMap<>();
        this.context = context;
        // The binding is inflated before setupView runs because setupView reads binding.list;
        // setView attaches the root to the popup.
        binding = AvatarListBinding.inflate(LayoutInflater.from(getContext()), bottomPopupContainer, false);
        islandLogic = new IslandLogic(context);
        setView(binding.getRoot());
        setupView();
    }

    private void showSelfInfo() {
        Account account = ConversationManager.getInstance().getAccount();
        ThumbnailUrlLoader.loadThumb300(
                StringUtils.emptyIfNull(account.getShowAvatarUrl()),
                binding.avatar
        );
        binding.caption.setText(StringUtils.toDisplayText(account.getShowNickName()));
    }


    private int radius = 0;
    private void applyBackground(){
        // Converts 8dp to pixels for the list's rounded background, so the corners scale with
        // screen density.
        radius = AppUtils.dp2px(context, 8.0F);
        binding.list.setBackground(ViewUtils.createRoundedDrawable(radius,ContextCompat.getColor(context, R.color.black_reverse_trans_six)));
    }


    private void setupView() {
        applyBackground();

        // Roles flow left to right and wrap onto new rows, so any number of roles fits the popup
        // width.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        // 水平排列
        manager.setFlexDirection(FlexDirection.ROW);
        // 允许换行
        manager.setFlexWrap(FlexWrap.WRAP);
        // 左对齐
        manager.setJustifyContent(JustifyContent.FLEX_START);

        binding.list.setLayoutManager(manager);

        adapter = new IslandRoleAdapter();
        adapter.setCountVisible(false);
        binding.list.setAdapter(adapter);

        // A tap applies the role at once, with no confirmation step.
        adapter.setOnItemClickListener((adapter1, view1, position) -> onRoleClick(adapter1, view1, position));
    }

    private void onRoleClick(BaseQuickAdapter adapter1, View view1, int position) {
        DoRoleEntity cell = adapter.getItem(position);
        applyRole(cell);
    }

    /**
     * Reads island, so it needs setIslandData to have stored one first.
     */
    private void loadRoles() {
        long islandId = island.id;
        long myUid = ConversationManager.getInstance().getCurrentUid();
        islandLogic.grantRoleChain(islandId, myUid, new ResultCallback<DoUserRolesEntity>() {
            @Override
            public void onFinish(DoUserRolesEntity data) {
                // A null result returns without showing the popup, so the user sees nothing.
                if (data == null || data.list == null) {
                    return;
                }
                // Clearing first keeps repeated loads from duplicating rows; the default-color
                // entry is then placed at position zero.
                adapter.getData().clear();

                // default-color entry first
                adapter.getData().add(DoRoleEntity.instOfDefaultColor(islandId));

                if (data.list != null) {
                    adapter.getData().addAll(data.list);
                    for (DoRoleEntity item : data.list) {
                        // Only the role matching the preselected id tints the caption; if none of
                        // the fetched roles match, the caption keeps its current color.
                        if (adapter.getSelectedId() != item.id) {
                            continue;
                        }

                        // When no fancy color is applied, the plain color is used, falling back to
                        // #333333 if it cannot be parsed.
                        if(!ColorUtils.HELPER.applyFancyColor(binding.caption,item.fancyColor)) {
                            int color = ColorUtils.HELPER.parseColorOrString(item.color, "#333333");
                            binding.caption.setTextColor(color);
                        }
                        break;
                    }

                }

                adapter.notifyDataSetChanged();
                // This is the only place the popup is shown, after the list is filled.
                show();
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.show(message);
            }
        });
    }

    public void applyRole(DoRoleEntity role) {
        showLoading();
        islandLogic.updateMemberColor(island.id, role.id, new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity data) {
                dismissLoading();
                // The member object passed in is changed in place, so any other code holding it
                // sees the new color before the event is posted.
                member.color = role.color;
                member.fancyColor = role.fancyColor;
                member.customColorRoleId = role.id;
                EventBus.getDefault().post(new IslandMemberChangedEvent(island.id, member));
                adapter.setSelectedId(role.id);
                adapter.notifyDataSetChanged();
                if(!ColorUtils.HELPER.applyFancyColor(binding.caption,role.fancyColor)) {
                    int color = ColorUtils.HELPER.parseColorOrString(role.color, "#333333");
                    binding.caption.setTextColor(color);
                }
                // Forces a redraw of the caption after its text styling changes.
                binding.caption.invalidate();
                if(listener != null){
                    // The listener gets the parsed plain color even when a fancy color was the one
                    // applied.
                    listener.onColorChanged(ColorUtils.HELPER.parseColorOrString(role.color, "#333333"),role.fancyColor);
                }
            }

            @Override
            public void onError(int code, String message) {
                dismissLoading();
                ToastUtils2.show(message);
            }
        });
    }

    public void setIslandData(IslandEntity island, @NonNull IslandMemberEntity myMember) {
        // A null argument leaves the popup empty and unshown.
        if (island == null || myMember == null) {
            return;
        }
        this.island = island;
        this.member = myMember;
        // The selected id must be set before loadRoles, which compares it against each fetched
        // role.
        adapter.setSelectedId(myMember.customColorRoleId);
        showSelfInfo();
        loadRoles();
    }

}

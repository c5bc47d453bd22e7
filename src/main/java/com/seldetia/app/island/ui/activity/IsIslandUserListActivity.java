/*
 * Lists an island's members with a strip of role filters and a search box, and opens a per-member
 * management menu. The menu's entries depend on permission flags read from the launching intent.
 * onCreate reads those extras, builds the views, then loads the points system, the roles and the
 * first page of members. Paging uses a cursor: params.context holds the server cursor and hasMore
 * says whether another page exists, and each search or role change starts again from an empty
 * cursor. Tapping a member's more button stores selectedMember, selectedUid and selectedNickName,
 * which MemberActions and MemberActionCallback read later. Subscriber methods remove kicked
 * members or update nicknames when matching events arrive.
 */
package com.seldetia.app.island.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.chad.library.adapter.base.module.LoadMoreModule;
import app.conversation.ConversationManager;
import app.helper.AppUtils;
import app.helper.TextLengthFilter;
import app.helper.FastClickUtils;
import app.helper.ViewUtils;
import app.island.config.IslandConstants;
import app.island.state.IslandMemberChangedEvent;
import app.island.state.UserIslandChangedEvent;
import app.nav.AppNavigator;
import app.ui.binding.SearchPanelBinding5;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.MyApplication;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.IslandMemberEntity;
import com.seldetia.app.data.entity.island.IslandMemberResultEntity;
import com.seldetia.app.data.entity.island.IslandPointsSysEntity;
import com.seldetia.app.data.entity.island.req.IslandMemberListParams;
import com.seldetia.app.data.entity.permission.DoRoleEntity;
import com.seldetia.app.island.ui.adapter.IslandRoleAdapter;
import com.seldetia.app.island.ui.dialog.CommonBottomTextInputDialog;
import com.seldetia.app.island.ui.view.IslandLevelView;
import com.seldetia.app.island.ui.view.StatusHintBuilder;
import com.seldetia.app.island.util.AppReportEventUtil;
import com.seldetia.app.island.util.ColorUtils;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.IslandActivity;
import com.seldetia.app.ui.dialog.SimpleDialogUtils;
import com.seldetia.app.ui.dialog.UserInfoBottomMenuDialog;
import com.seldetia.app.ui.vo.StringKeyValueVO;

import image.ImageLoader;
import image.ThumbnailUrlLoader;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import toast.ToastUtils2;

public class IsIslandUserListActivity extends IslandActivity {

  private SearchPanelBinding5 binding;
  private IslandRoleAdapter roleAdapter;
  private MemberAdapter memberAdapter;

  // intents

  private int islandMemberCount;
  /**
   * Instance fields, so each screen keeps its own. onCreate sets them from its own intent.
   */
  private boolean isOwnersIsland, isSuperAdmin, canManageMembers, canManageRoles, canModifyNickNames;

  /**
   * Stays null until loadPointsSys succeeds; while it is null, updateMenuItems leaves out the
   * points entries.
   */
  private IslandPointsSysEntity pointsSys;

  private void loadInitialData() {
    loadPointsSys();
    loadRoles();
    // true resets the cursor and the list, so this first load starts from an empty context.
    loadMembers(true);
  }

  private void loadPointsSys() {
    islandLogic.loadIslandPoints(islandId, new ResultCallback<IslandPointsSysEntity>() {
      @Override
      public void onFinish(IslandPointsSysEntity data) {
        pointsSys = data;
      }

      @Override
      public void onError(int code, String msg) {
        // On failure, pointsSys stays null and only a toast is shown.
        ToastUtils2.show(msg);
      }
    });
  }

  private void initViews() {
    setTitle(R.string.DodoIS_Users);
    ViewUtils.setLayoutParamsSize(binding.divider, -1, AppUtils.getStatusBarHeight(this));

    // set hint

    binding.inputViewLayout.setHintText("搜索");

    // Each action from the search box starts the member list again from page one.
    binding.inputViewLayout.setActionListener(text -> onSearchTextChanged(text));

    // roles

    binding.historyPanelView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
    roleAdapter = new IslandRoleAdapter();
    // initViews runs after onCreate has read the extras, so isSuperAdmin already holds the intent
    // value here.
    roleAdapter.setCountVisible(isSuperAdmin);
    binding.historyPanelView.setAdapter(roleAdapter);
    roleAdapter.setOnItemClickListener(this::onRoleClick);

    // users

    binding.listLayout.setLayoutManager(new LinearLayoutManager(activity));
    memberAdapter = new MemberAdapter();
    // Asks for the next page once the list is within 5 items of its end.
    memberAdapter.getLoadMoreModule().setPreLoadNumber(5);
    binding.listLayout.setAdapter(memberAdapter);
    memberAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);

    // empty view

    StatusHintBuilder builder = new StatusHintBuilder(this)
            .setTitleRes(R.string.no_member)
            .setIconRes(R.drawable.default_nodata2);
    memberAdapter.setEmptyView(builder.getRootView());

    // Only these four child views send taps to onMemberChildClick.
    memberAdapter.addChildClickViewIds(
            R.id.iv_moreBtn, R.id.iv_avatar, R.id.iv_poapLevel, R.id.ivSocialCard);
    memberAdapter.setOnItemChildClickListener(this::onMemberChildClick);
  }

  private void onSearchTextChanged(String s) {
    // Trims the text and keeps null as null; for example, "  amy " becomes "amy" before the
    // reload.
    searchKeyword = s != null ? s.trim() : null;
    loadMembers(true);
  }

  private void onRoleClick(BaseQuickAdapter<?, ?> ad, View view, int pos) {
    DoRoleEntity role = roleAdapter.getItem(pos);
    // Stores the role for later pages, highlights it in the strip, then reloads members from the
    // first page with that role as the filter.
    long id = selectedRoleId = role.id;
    roleAdapter.setSelectedId(id);
    roleAdapter.notifyDataSetChanged();
    loadMembers(true);
  }

  private void onLoadMore() {
    loadMembers(false);
  }

  private void onMenuItemClick(int memberPos, StringKeyValueVO vo, int pos) {
    // Each menu id maps to one action: warn, temporary_mute and permanent_ban pass 1, 2 and 3 to
    // setMuteOrBan. The dialog is dismissed after any item, including an id that matches none of
    // these.
    if (vo.getId().equals("mgr_identity")) {
      actions.manageIdentity();
    } else if (vo.getId().equals("change_group_name")) {
      actions.showNicknameInput();
    } else if (vo.getId().equals("warn")) {
      actions.setMuteOrBan(1);
    } else if (vo.getId().equals("temporary_mute")) {
      actions.setMuteOrBan(2);
    } else if (vo.getId().equals("permanent_ban")) {
      actions.setMuteOrBan(3);
    } else if (vo.getId().equals("remove_this_group")) {
      actions.confirmRemoveMember(memberPos);
    } else if (vo.getId().equals("mgr_points_manager")) {
      actions.openPointsManager();
    }
    menuDialog.dismissMenu();
  }

  private void onMemberChildClick(BaseQuickAdapter<?, ?> ad, View view, int pos) {
    int id = view.getId();
    // selectedMember changes on every child tap, including avatar, level and card taps, not only
    // the more button.
    IslandMemberEntity member = selectedMember = memberAdapter.getItem(pos);

    if (id == R.id.iv_moreBtn) {
      // The menu opens only when FastClickUtils.isFastClick() returns true; otherwise the tap is
      // ignored.
      if (!FastClickUtils.isFastClick()) {
        return;
      }
      selectedUid = selectedMember.uid;
      selectedNickName = selectedMember.getNickName();

      // One MemberActions is reused; its methods read the selected fields when they run, not when
      // it is created.
      if (actions == null) actions = new MemberActions();

      // A new dialog is built for each opening, so the menu reflects the current flags and
      // pointsSys.
      menuDialog = new UserInfoBottomMenuDialog(activity);
      updateMenuItems();
      menuDialog.setActionListener((vo, i) -> onMenuItemClick(pos, vo, i));
      AppUtils.hideSoftInputView(activity, binding.inputViewLayout);
      menuDialog.showMenuDefault(activity);
    } else if (id == R.id.iv_avatar) {
      AppNavigator.getInstance().gotoIsUserProfile(activity, islandId, selectedMember.uid);
    } else if (id == R.id.iv_poapLevel) {
      // The level and social-card taps do nothing when the member has no such data.
      if (member.inUsePoapInfo != null) {
        AppNavigator.getInstance().gotoPoapDetails(activity, selectedMember.inUsePoapInfo.getPoapId());
      }
    } else if (id == R.id.ivSocialCard) {
      if (member.isHasSocialCard()) {
        AppNavigator.getInstance().gotoFriendCardDetail(activity, islandId, selectedMember.socialCardId);
      }
    }
  }

  private void focusSearch() {
    binding.inputViewLayout.requestSearchFocus();
    AppUtils.showSoftInput(activity, binding.inputViewLayout.getEtContent());
  }

  private void loadRoles() {
    // The role strip stays hidden until roles arrive; on error it stays hidden.
    binding.historyPanelView.setVisibility(View.GONE);
    islandLogic.listRoles(islandId, new ResultCallback<CommonListResultEntity<DoRoleEntity>>() {
      @Override
      public void onFinish(CommonListResultEntity<DoRoleEntity> data) {
        binding.historyPanelView.setVisibility(View.VISIBLE);
        roleAdapter.getData().clear();
        // A synthetic "all" entry is always placed first. When the server returns a list, that
        // entry's count is the intent's islandMemberCount if positive, otherwise
        // DoRoleEntity.getMemberCount of the list. For example, an extra of 120 shows 120.
        roleAdapter.getData().add(DoRoleEntity.instOfGroupAll(islandId));
        if (data.list != null) {
          roleAdapter.getData().get(0).countMember = islandMemberCount > 0 ? islandMemberCount : DoRoleEntity.getMemberCount(data.list);
          roleAdapter.getData().addAll(data.list);
        }
        roleAdapter.notifyDataSetChanged();
      }

      @Override
      public void onError(int code, String msg) {
      }
    });
  }

  private void loadMembers(boolean init) {
    // The loading dialog is shown on every call, including the early return below, which closes it
    // again.
    showLoadingDialog();
    if (init) {
      // A fresh load resets hasMore, empties the cursor and replaces the list with a new empty
      // one.
      hasMore = true;
      params.context = "";
      memberAdapter.setNewInstance(new ArrayList<>());
    } else if (!hasMore) {
      dismissLoadingDialog();
      memberAdapter.getLoadMoreModule().loadMoreEnd(true);
      return;
    }

    // The current query and role are set on every page, so later pages match the first.
    params.query = searchKeyword;
    params.roleId = selectedRoleId;
    islandLogic.searchMemberList(islandId, params, new ResultCallback<CommonListResultEntity<IslandMemberEntity>>() {
      @Override
      public void onFinish(CommonListResultEntity<IslandMemberEntity> data) {
        dismissLoadingDialog();
        if (data == null) return;
        hasMore = data.hasMore;
        // The server's cursor is saved for the next loadMembers(false).
        params.context = data.context;
        if (data.list != null && data.list.size() > 0) {
          memberAdapter.addData(data.list);
        }
        memberAdapter.getLoadMoreModule().loadMoreComplete();
        // Passing true to loadMoreEnd hides the end-of-list footer.
        if (!hasMore) {
          memberAdapter.getLoadMoreModule().loadMoreEnd(true);
        }
      }

      @Override
      public void onError(int code, String msg) {
        dismissLoadingDialog();
        // Marks the load as failed, so the list can ask for the same page again.
        memberAdapter.getLoadMoreModule().loadMoreFail();
        ToastUtils2.show(msg);
      }
    });
  }

  // Adapters

  class MemberAdapter extends BaseQuickAdapter<IslandMemberEntity, BaseViewHolder> implements LoadMoreModule {

    public MemberAdapter() {
      super(R.layout.island_member_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, IslandMemberEntity item) {
      boolean hasSC = item.isHasSocialCard();
      // The social-card icon is hidden when the member has no card; the POAP icon is shown and
      // loaded only when inUsePoapInfo is present.
      helper.setGone(R.id.ivSocialCard, !hasSC);
      if (item.inUsePoapInfo != null) {
        helper.setGone(R.id.iv_poapLevel, false);
        ImageLoader.loadWithCenterOptions(IsIslandUserListActivity.this, item.inUsePoapInfo.getPoapImageUrl(),
                (ImageView) helper.getView(R.id.iv_poapLevel));
      } else {
        helper.setGone(R.id.iv_poapLevel, true);
      }
      helper.setText(R.id.tv_nickName, StringUtils.safeString(item.getNickName()));
      // When applyFancyColor returns false, the nickname falls back to item.color, or to the
      // gray_5c5c5c resource.
      if (!ColorUtils.HELPER.applyFancyColor(helper.getView(R.id.tv_nickName), item.fancyColor)) {
        helper.setTextColor(R.id.tv_nickName, ColorUtils.HELPER.parseColorOrRes(item.color, R.color.gray_5c5c5c));
      }
      // The badge reads bot on a blue background when bot == 1, otherwise owner on orange. It is
      // visible only for owners or bots; for example, bot=0 and isOwner=0 hides it.
      helper.setBackgroundResource(R.id.tv_role, item.bot == 1 ? R.drawable.shape_round_12_controlblue
              : R.drawable.shape_round_12_orange);
      helper.setText(R.id.tv_role, item.bot == 1 ? "机器人" : "群主");
      ThumbnailUrlLoader.loadMultiImageTyped(item.getAvatarUrl(), helper.getView(R.id.iv_avatar), item.isNft(), true);
      helper.setVisible(R.id.tv_role, item.isOwner == 1 || item.bot == 1);
      // The more button is hidden when the viewer owns nothing and has none of the three manage
      // permissions.
      helper.setGone(R.id.iv_moreBtn, !isOwnersIsland && !canManageMembers && !canManageRoles && !canModifyNickNames);

      // level
      int poapId = item.level;
      TextView tvName = helper.getView(R.id.tv_nickName);
      // A positive level narrows the nickname to 7 ems to leave room for the level view; otherwise
      // 20 ems and the level view is gone.
      if (poapId > 0) {
        tvName.setMaxEms(7);
      } else {
        tvName.setMaxEms(20);
      }
      helper.setGone(R.id.cv_poapLevel, poapId > 0 ? false : true);
      if (poapId > 0) {
        IslandLevelView levelView = helper.getView(R.id.cv_poapLevel);
        levelView.bindLevel(islandId, poapId, item.uid);
      }
    }
  }

  /**
   * Selection state shared by onMemberChildClick, MemberActions and MemberActionCallback.
   */
  IsIslandUserListActivity.MemberActions actions;
  IslandMemberEntity selectedMember;
  long selectedUid;
  String selectedNickName;

  UserInfoBottomMenuDialog menuDialog;
  /**
   * Reused across openings and cleared on each rebuild.
   */
  private List<StringKeyValueVO> menuItems = null;

  /**
   * Builds the groups in a fixed order: identity, nickname, points, then punishments. Points
   * appear only for an owner or super admin when pointsSys is loaded and open. Without a dialog,
   * nothing happens.
   */
  void updateMenuItems() {
    if (menuDialog == null) {
      return;
    }

    if (menuItems == null) {
      menuItems = new ArrayList<>();
    }
    menuItems.clear();

    if (isOwnersIsland || canManageRoles) {
      menuItems.addAll(IslandConstants.mgrIdentityItems);
    }

    if (isOwnersIsland || canModifyNickNames) {
      menuItems.addAll(IslandConstants.groupEditItems);
    }

    if ((isOwnersIsland || isSuperAdmin) && pointsSys != null && pointsSys.isPostsSysOpen()) {
      menuItems.addAll(IslandConstants.pointsItems);
    }

    if (isOwnersIsland || canManageMembers) {
      menuItems.addAll(IslandConstants.punishItems);
    }

    menuDialog.setItems(menuItems);
  }
    
  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      // Request code 2003 returns the new nickname under "is_name", which is applied to the
      // selected member.
      if (requestCode == 2003) {
        // 设置群组昵称
        String nickName = data.getStringExtra("is_name");
        actions.updateNickname(nickName);
      }
    }
  }

  class MemberActions {

    /**
     * The dialog is built once and reused, then shown filled with the current selectedNickName.
     * When offline, confirm returns true without an update; text with a space shows a toast and
     * returns false.
     */
    void showNicknameInput() {
      if (inputDialog == null) {
        inputDialog = new CommonBottomTextInputDialog.Builder()
                .setTitle(getString(R.string.DodoIS_edit_group_name))
                .setHint("请输入昵称（16个字以内）")
                .setInputFilter(new TextLengthFilter(16 * 2, new String[]{" "}, true, false, ""))
                .setOnConfirm((text, dialog) -> {
                  if (ConversationManager.getInstance().isOfflineWithToast(R.string.pls_check_network)) {
                    return true;
                  } else if (text.contains(" ")) {
                    ToastUtils2.show("昵称不能包含空格");
                    return false;
                  } else {
                    updateNickname(text);
                    return true;
                  }
                })
                .build(IsIslandUserListActivity.this);
      }

      inputDialog.showWithText(selectedNickName);
    }

    void updateNickname(String nickName) {
      // selectedUid is read at call time, so the update targets whichever member was last
      // selected.
      islandLogic.updateNickName(islandId, selectedUid, StringUtils.safeString(nickName), new ResultCallback<IslandMemberResultEntity>() {
        @Override
        public void onFinish(IslandMemberResultEntity result) {
          // Uses the nickname the server sends back when one is present, otherwise the submitted
          // text, then redraws the whole list.
          if (result != null && result.member != null) {
            selectedMember.nickName = StringUtils.safeString(result.member.nickName);
          } else {
            selectedMember.nickName = StringUtils.safeString(nickName);
          }
          memberAdapter.notifyDataSetChanged();
          ToastUtils2.show(R.string.DodoIS_group_name_edited);
        }

        @Override
        public void onError(int code, String msg) {
          ToastUtils2.show(R.string.group_name_edit_failure);
        }
      });
    }

    void manageIdentity() {
      // Opens the identity list only when both ids are positive.
      if (islandId > 0 && selectedUid > 0) {
        AppNavigator navigator = AppNavigator.getInstance();
        navigator.gotoIsIslandIdentityList(activity, islandId, selectedUid);
      }
    }

    void openPointsManager() {
      String url = IslandConstants.currencyDetailUrl(islandId, selectedUid);
      AppNavigator.getInstance().gotoIsWebGadget(IsIslandUserListActivity.this, url);
    }

    void confirmRemoveMember(int pos) {
      // The confirm button calls removeMember and the cancel button only closes the dialog. Both
      // handlers return Unit because the listeners are Kotlin functions.
      SimpleDialogUtils.showConfirmDialog(activity, "确定要将TA移出本群吗？",
              activity.getString(R.string.cancel), activity.getString(R.string.leave_group),
              dialog -> removeMember(dialog),
              dialog -> dismissDialog(dialog));
    }

    private Unit removeMember(MaterialDialog dialog) {
      // On success, MemberActionCallback posts UserIslandChangedEvent, which onEvent below uses to
      // drop the row.
      islandLogic.kickUser(islandId, selectedUid, new MemberActionCallback(IsIslandUserListActivity.this));
      return Unit.INSTANCE;
    }

    private Unit dismissDialog(MaterialDialog dialog) {
      dialog.dismiss();
      return Unit.INSTANCE;
    }

    void setMuteOrBan(int type) {
      AppNavigator navigator = AppNavigator.getInstance();
      // type is 1, 2 or 3 from the menu, passed along with whether the viewer owns the island.
      navigator.gotoIslandPunish(activity, type, islandId, selectedUid, isOwnersIsland);
    }
  }

  private long selectedRoleId = 0;
  private String searchKeyword;
  /**
   * Starts true so the first page is always requested.
   */
  private boolean hasMore = true;
  /**
   * One params object is shared across pages and carries the cursor, query and role between calls.
   */
  private IslandMemberListParams params = new IslandMemberListParams();
  private CommonBottomTextInputDialog inputDialog;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = SearchPanelBinding5.inflate(LayoutInflater.from(activity));
    setContentView(binding.getRoot());

    AppReportEventUtil.reportPageView(MyApplication.getAppContext(), "group_imformation_memberList", null);

    // process extras

    Intent intent = getIntent();
    // Missing extras default to 0 or false, so without flags the management menu stays hidden.
    islandId = intent.getLongExtra("is_island_id", 0L);
    isOwnersIsland = intent.getBooleanExtra("extra_isowners_island", false);
    isSuperAdmin = intent.getBooleanExtra("extra_super_admin", false);
    canManageMembers = intent.getBooleanExtra("allowManageMembers", false);
    canManageRoles = intent.getBooleanExtra("allowManageRoles", false);
    canModifyNickNames = intent.getBooleanExtra("allowModifyChannelNickNames", false);
    islandMemberCount = intent.getIntExtra("islandMemberCount", 0);

    initViews();
    loadInitialData();
  }

  @OnClick
  void onClickCancel() {
    // Taps the close icon to clear the search first, then restores the normal layout and toolbar.
    binding.inputViewLayout.getIvClose().performClick();
    AppUtils.hideSoftInputView(activity, binding.inputViewLayout);
    binding.inputViewLayout.setVisibility(View.GONE);
    binding.inputViewLayout.clearFocus();
    binding.bottomPanelLayout.setVisibility(View.VISIBLE);
    binding.divider.setVisibility(View.GONE);
    toolbarHelper.setToolbarHidden(false);
    binding.cancelView.setVisibility(View.GONE);
  }

  @OnClick
  void onClickSearch() {
    binding.inputViewLayout.setVisibility(View.VISIBLE);
    binding.bottomPanelLayout.setVisibility(View.GONE);

    toolbarHelper.setToolbarHidden(true);
    binding.divider.setVisibility(View.VISIBLE);
    binding.cancelView.setVisibility(View.VISIBLE);

    // Focus and the keyboard are requested 300 ms after the visibility changes above.
    binding.inputViewLayout.postDelayed(() -> focusSearch(), 300);
  }

  @Override
  protected void onDestroy() {
    // The keyboard is hidden before super.onDestroy runs.
    AppUtils.hideSoftInputView(activity, binding.inputViewLayout);
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(UserIslandChangedEvent event) {
    // Only events with a positive id for this island remove rows, matched by uid.
    if (event.islandId > 0) {
      if (islandId == event.islandId) { // in same island
        for (int i = 0; i < memberAdapter.getData().size(); i++) {
          if (event.uid == memberAdapter.getData().get(i).uid) {
            memberAdapter.removeAt(i);
            memberAdapter.notifyDataSetChanged();
          }
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(IslandMemberChangedEvent event) {
    // Updates the nickname of every row with a matching uid, then redraws once after the loop.
    if (event.member != null && event.member.uid > 0) {
      for (int i = 0; i < memberAdapter.getData().size(); i++) {
        if (event.member.uid == memberAdapter.getData().get(i).uid) {
          memberAdapter.getData().get(i).nickName = event.member.nickName;
        }
      }
      memberAdapter.notifyDataSetChanged();
    }
  }
}

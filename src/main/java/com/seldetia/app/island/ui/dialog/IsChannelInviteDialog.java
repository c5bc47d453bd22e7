/*
 * Bottom popup for sharing an invitation to one channel of an island. onCreate calls loadIsland,
 * which takes the island from IslandCacheManager or else fetches it through IslandLogic.
 * shareInvite runs only once an island is present. If the invite info is not loaded yet,
 * shareInvite first fetches it and caches its code under the island id. It then builds the link,
 * choosing the island-id form for post-type channels and the gNo form for the rest. channel,
 * channelId, islandId and logic are read without null checks, so they must be set before onCreate.
 */
package com.seldetia.app.island.ui.dialog;

import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.entity.island.UserInviteInfo;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.island.util.DodoUrlBuilder;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.xpopup.core.BottomPopupView;

import app.ui.binding.EmptyBinding;

import toast.ToastUtils2;

public class IsChannelInviteDialog extends BottomPopupView
{
  private EmptyBinding binding;
  private IslandChannelEntity channel;
  private long channelId;
  private long islandId;
  private IslandEntity island;
  private UserInviteInfo inviteInfo;
  private IslandLogic logic;

  /**
   * Returns an empty code rather than null while the invite info is still unloaded.
   */
  private String getInvCode()
  {
    UserInviteInfo info = this.inviteInfo;
    if (info != null)
      return info.getInviteCode();
    return "";
  }

  /**
   * Applies the same post-type branch as shareInvite, but reads the code through getInvCode, so it
   * can build a link before the invite info arrives.
   */
  private String getShareLink() {
    StringUtils.toDisplayText(this.channel.title);
    if (this.channel.isPostType())
      return DodoUrlBuilder.buildIslandShareUrl(this.island.id, this.channelId, getInvCode());
    return DodoUrlBuilder.buildInviteUrl(this.island.gNo, this.channelId, getInvCode());
  }

  /**
   * The display form of the channel title is the one format argument of the is_channel_invite_link
   * resource.
   */
  private String getShareTitle()
  {
    return com.blankj.utilcode.util.StringUtils.getString(R.string.is_channel_invite_link, new Object[] { StringUtils.toDisplayText(this.channel.title) });
  }

  private void loadIsland() {
    // A cache hit skips the request, and shareInvite then runs synchronously inside onCreate.
    this.island = IslandCacheManager.getInstance().getIslandEntity(this.islandId);
    if (this.island != null) {
      shareInvite();
      return;
    }
    // On error only a toast is shown and shareInvite never runs. A result whose island is null is
    // dropped with no message.
    this.logic.getIslandInfo(this.islandId, new ResultCallback<IslandResultEntity>() {
      @Override
      public void onError(int code, String message) {
        ToastUtils2.show(message);
      }

      @Override
      public void onFinish(IslandResultEntity result) {
        IslandEntity islandEntity = result.island;
        if (islandEntity != null) {
          IsChannelInviteDialog.this.island = islandEntity;
          IsChannelInviteDialog.this.shareInvite();
        }
      }
    });
  }

  private void shareInvite() {
    String title = StringUtils.toDisplayText(this.channel.title);

    // Invite info is requested once per dialog; after it is stored, later calls take the direct
    // path below.
    if (this.inviteInfo == null) {
      this.logic.getUserInviteInfo(this.islandId, new ResultCallback<UserInviteInfo>() {
        @Override
        public void onError(int code, String message) {
          ToastUtils2.show(message);
        }

        @Override
        public void onFinish(UserInviteInfo inviteInfo) {
          // The code is cached by island id before it is kept in the field.
          IslandCacheManager.getInstance().cacheString(IsChannelInviteDialog.this.islandId, inviteInfo.getInviteCode());
          IsChannelInviteDialog.this.inviteInfo = inviteInfo;
          if (IsChannelInviteDialog.this.channel.isPostType()) {
            DodoUrlBuilder.buildIslandShareUrl(IsChannelInviteDialog.this.island.id, IsChannelInviteDialog.this.channelId, IsChannelInviteDialog.this.inviteInfo.getInviteCode());
          } else {
            DodoUrlBuilder.buildInviteUrl(IsChannelInviteDialog.this.island.gNo, IsChannelInviteDialog.this.channelId, IsChannelInviteDialog.this
              .inviteInfo.getInviteCode());
          }
          EmptyBinding shareBinding = IsChannelInviteDialog.this.binding;
          throw null;
        }
      });
      return;
    }

    // island is non-null here because shareInvite is reached only after loadIsland has set it.
    if (this.channel.isPostType()) {
      DodoUrlBuilder.buildIslandShareUrl(this.island.id, this.channelId, this.inviteInfo.getInviteCode());
    } else
      DodoUrlBuilder.buildInviteUrl(this.island.gNo, this.channelId, this.inviteInfo.getInviteCode());
    throw null;
  }

  @Override
  protected void onCreate()
  {
    super.onCreate();
    loadIsland();
  }

  protected IsChannelInviteDialog()
  {
    super(null);
  }
}

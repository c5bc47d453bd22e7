/*
 * Shows and shares an invite link for one channel of an island. onCreate requires a positive
 * inherited islandId and a serialized channel under "is_channel". loadIsland then takes the island
 * from IslandCacheManager or fetches it, and only after that does loadInviteLink fetch the user's
 * invite info once, cache its code and display the formatted link text. Post-type channels use
 * buildIslandShareUrl with the island id, and all others use buildInviteUrl with gNo. Copying
 * reuses the same text, while sharing hands a ForwardContentVO to the channel picker and closes
 * this screen.
 */
package com.seldetia.app.island.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import butterknife.OnClick;

import com.seldetia.app.R;
import toast.ToastUtils2;

import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.entity.island.UserInviteInfo;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.island.util.DodoUrlBuilder;
import com.seldetia.app.island.vo.ForwardContentVO;
import com.seldetia.app.logic.ResultCallback;

import app.helper.ImageSaveUtils;

import app.nav.AppNavigator;

import app.ui.binding.TitleRowBinding;

public class IsChannelInviteActivity extends IsToolbarSwipeBackActivity {
  private TitleRowBinding binding;
  
  /**
   * Stays null until getUserInviteInfo succeeds; until then both link builders get an empty invite
   * code.
   */
  private UserInviteInfo inviteInfo;
  
  private IslandEntity island;
  
  private IslandChannelEntity channel;
  
  /**
   * Copied from channel.id at creation and passed to every URL builder.
   */
  private long channelId;
  
  private void setupTitle() {
    setTitle(R.string.is_title_channel_invite);
  }
  
  @OnClick
  void onClickLinkCopy() {
    // Nothing is copied before the island is known, because both URL forms read an island field.
    if (this.island == null) {
      return;
    }
    // Copying before the invite info arrives still works, with an empty code in the URL.
    String inviteCode = (this.inviteInfo != null) ? this.inviteInfo.getInviteCode() : "";
    String channelTitle = StringUtils.safeString(this.channel.title);
    String inviteUrl = this.channel.isPostType() ? DodoUrlBuilder.buildIslandShareUrl(this.island.id, this.channelId, inviteCode) : DodoUrlBuilder.buildInviteUrl(this.island.gNo, this.channelId, inviteCode);
    String description = getString(R.string.is_channel_invite_link, channelTitle, inviteUrl);
    ImageSaveUtils.copyToClipboard(this.activity, description);
  }
  
  @OnClick
  void onClickMenuIsland() {
    if (this.island != null) {
      shareToIsland(this.island);
    } else {
      // Fetched on demand when no island is stored yet. The result is kept, so a later tap skips
      // the request.
      this.presenter.getIslandInfo(this.islandId, new ResultCallback<IslandResultEntity>() {
            @Override
            public void onFinish(IslandResultEntity island) {
              if (island.island != null) {
                IsChannelInviteActivity.this.island = island.island;
                IsChannelInviteActivity.this.shareToIsland(island.island);
              } 
            }
            
            @Override
            public void onError(int code, String message) {
              ToastUtils2.show(message);
            }
          });
    } 
  }
  
  private void shareToIsland(IslandEntity island) {
    ForwardContentVO vo = new ForwardContentVO();
    vo.islandId = this.islandId;
    // relatedType 6 and syncUserPage 1 are passed as given to the forward target.
    vo.relatedType = 6;
    // A fixed Chinese prefix followed by the channel title run through safeString.
    vo.content = "邀请你加入频道: " + StringUtils.safeString(this.channel.title);
    vo.imageUrl = island.coverUrl;
    String inviteCode = (this.inviteInfo != null) ? this.inviteInfo.getInviteCode() : "";
    // Unlike the copy path, the jump link always uses buildInviteUrl with gNo, whatever the
    // channel type.
    vo.jumpUrl = DodoUrlBuilder.buildInviteUrl(island.gNo, this.channelId, inviteCode);
    vo.syncUserPage = 1;
    AppNavigator.getInstance().gotoChannelChoiceWithForward(this.activity, this.islandId, getString(R.string.is_title_forward_channel), "FORWARD_JUMP", vo);
    // The invite screen closes as soon as the picker is launched.
    finish();
  }
  
  private void loadIsland() {
    // Cache first, falling back to getIslandInfo on a miss. loadInviteLink runs only once an
    // island is held, since it reads island.id or island.gNo.
    this.island = IslandCacheManager.getInstance().getIslandEntity(this.islandId);
    if (this.island != null) {
      loadInviteLink();
    } else {
      this.presenter.getIslandInfo(this.islandId, new ResultCallback<IslandResultEntity>() {
            @Override
            public void onFinish(IslandResultEntity data) {
              IslandEntity islandEntity = data.island;
              if (islandEntity != null) {
                IsChannelInviteActivity.this.island = islandEntity;
                IsChannelInviteActivity.this.loadInviteLink();
              } 
            }
            
            @Override
            public void onError(int code, String message) {
              ToastUtils2.show(message);
            }
          });
    } 
  }
  
  private void loadInviteLink() {
    if (this.inviteInfo == null) {
      this.presenter.getUserInviteInfo(this.islandId, new ResultCallback<UserInviteInfo>() {
            @Override
            public void onFinish(UserInviteInfo data) {
              // The invite code is cached under the island id before the text is built.
              IslandCacheManager.getInstance().cacheString(IsChannelInviteActivity.this.islandId, data.getInviteCode());
              IsChannelInviteActivity.this.inviteInfo = data;
              String channelTitle = StringUtils.safeString(IsChannelInviteActivity.this.channel.title);
              String inviteUrl = IsChannelInviteActivity.this.channel.isPostType() ? DodoUrlBuilder.buildIslandShareUrl(IsChannelInviteActivity.this.island.id, IsChannelInviteActivity.this.channelId, IsChannelInviteActivity.this.inviteInfo.getInviteCode()) : DodoUrlBuilder.buildInviteUrl(IsChannelInviteActivity.this.island.gNo, IsChannelInviteActivity.this.channelId, IsChannelInviteActivity.this.inviteInfo.getInviteCode());
              IsChannelInviteActivity.this.binding.titleText.setText(IsChannelInviteActivity.this.getString(R.string.is_channel_invite_link, channelTitle, inviteUrl));
            }
            
            @Override
            public void onError(int code, String message) {
              ToastUtils2.show(message);
            }
          });
    } else {
      // Invite info is already loaded, so the text is rebuilt without a request.
      String channelTitle = StringUtils.safeString(this.channel.title);
      String inviteUrl = this.channel.isPostType() ? DodoUrlBuilder.buildIslandShareUrl(this.island.id, this.channelId, this.inviteInfo.getInviteCode()) : DodoUrlBuilder.buildInviteUrl(this.island.gNo, this.channelId, this.inviteInfo.getInviteCode());
      this.binding.titleText.setText(getString(R.string.is_channel_invite_link, channelTitle, inviteUrl));
    } 
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.binding = TitleRowBinding.inflate(LayoutInflater.from(this.activity));
    setContentView(this.binding.getRoot());
    // islandId is inherited and filled outside this class; a non-positive value ends the screen
    // before any request.
    if (this.islandId <= 0L) {
      finish();
      return;
    } 
    this.channel = (IslandChannelEntity)getIntent().getSerializableExtra("is_channel");
    if (this.channel == null) {
      finish();
      return;
    } 
    this.channelId = this.channel.id;
    setupTitle();
    loadIsland();
  }
}

/*
 * Binds the views of the is_activity_channel_edit layout to typed final fields so callers can
 * reach them without repeated lookups. Callers get an instance either from inflate, which inflates
 * that layout and then passes the root to bind, or from bind directly on a view tree they already
 * hold. bind looks up each required child by resource ID in a fixed order and throws as soon as
 * one is absent, so an instance exists only when every lookup succeeded. The fields are set once
 * in the private constructor and, being final, are never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.island.ui.view.IsChannelItemSettingView;
import com.seldetia.app.ui.view.custom.CommonMenuGroup;
import com.seldetia.app.ui.view.custom.CommonMenuItem;

/**
 * 频道设置页面视图绑定类。
 */
public final class ChannelSettingsBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the view it receives to this type, so
   * a root of any other class fails with a ClassCastException once all lookups have passed.
   */
  @NonNull private final TintLinearLayout rootView;

  /**
   * Found under R.id.operationChannel; field names in this class do not follow the resource ID
   * names, so check the mapping in bind before renaming or moving an ID in the layout.
   */
  @NonNull public final CommonMenuItem cmtAutoMic;

  @NonNull public final CommonMenuItem cmtPrice;

  @NonNull public final CommonMenuItem cmtUserChat;

  /**
   * The five IsChannelItemSettingView fields map to R.id.isChannel1 through isChannel5 out of
   * numeric order: itemCover is 1, itemCommentSort is 2, itemDisplayStyle is 3, itemLinkAddress is
   * 4 and itemSort is 5.
   */
  @NonNull public final IsChannelItemSettingView itemCommentSort;

  @NonNull public final IsChannelItemSettingView itemCover;

  @NonNull public final IsChannelItemSettingView itemDisplayStyle;

  @NonNull public final IsChannelItemSettingView itemLinkAddress;

  @NonNull public final IsChannelItemSettingView itemSort;

  /**
   * llArticleSetting and llDatabase come from R.id.allFiveMode and R.id.boxAllFiveMode, and
   * llInvite comes from R.id.allFourMode.
   */
  @NonNull public final LinearLayout llArticleSetting;

  @NonNull public final TintLinearLayout llDatabase;

  @NonNull public final LinearLayout llIntroduce;

  @NonNull public final LinearLayout llInvite;

  @NonNull public final TintLinearLayout llNonPostSetting;

  @NonNull public final LinearLayout llNonTextSetting;

  /**
   * tvGroup reads R.id.allFourText and tvHostCount reads R.id.allManagerText.
   */
  @NonNull public final TintTextView tvGroup;

  @NonNull public final TintTextView tvHostCount;

  /**
   * Bound to R.id.myModifyArrow, even though the field is a text view.
   */
  @NonNull public final TintTextView tvNotice;

  /**
   * Bound to R.id.settingsModifyPrivateTxt, whose name differs only in its last letters from
   * R.id.settingsModifyPrivateText, which bind also looks up; keep the two apart when editing IDs.
   */
  @NonNull public final TintTextView tvPassword;

  /**
   * The four permission text fields come from textAllFiveDesc, textAllFiveTitle, textAllFourDesc
   * and textAllFourTitle, in the order Pub desc, Pub state, Read desc, Read state.
   */
  @NonNull public final TintTextView tvPermPubDesc;

  @NonNull public final TintTextView tvPermPubState;

  @NonNull public final TintTextView tvPermReadDesc;

  @NonNull public final TintTextView tvPermReadState;

  /**
   * Bound to R.id.tv_title, the only snake_case ID among this binding's lookups.
   */
  @NonNull public final TintTextView tvTitle;

  @NonNull public final TintTextView tvSpeakLimit;

  @NonNull public final TintTextView tvVoiceLimit;

  /**
   * vgManage comes from R.id.followerMode, vgNonSubscription from R.id.leftContainerLayout,
   * vgNotice from R.id.tabLayoutPublic, vgOwner from R.id.settingAllManager and vgPermPub from
   * R.id.publicSetting.
   */
  @NonNull public final LinearLayout vgManage;

  @NonNull public final TintLinearLayout vgNonSubscription;

  @NonNull public final TintRelativeLayout vgNotice;

  @NonNull public final LinearLayout vgOwner;

  @NonNull public final LinearLayout vgPermPub;

  /**
   * vgSpeakLimit comes from R.id.settingBlackList, vgSubscription from R.id.operationGroup, vgType
   * from R.id.settingsGiftPanel, vgVoiceLimit from R.id.settingStandardMode and vgVoicePassword
   * from R.id.settingMore.
   */
  @NonNull public final LinearLayout vgSpeakLimit;

  @NonNull public final CommonMenuGroup vgSubscription;

  @NonNull public final CommonMenuItem vgType;

  @NonNull public final LinearLayout vgVoiceLimit;

  @NonNull public final LinearLayout vgVoicePassword;

  /**
   * Takes the views in exactly bind's lookup order; many neighbouring parameters share a type, so
   * a swapped argument in bind would still compile and bind the wrong view. It does no null checks
   * of its own, so the non-null guarantee of the fields rests entirely on bind.
   */
  private ChannelSettingsBinding(@NonNull TintLinearLayout rootView,
      @NonNull CommonMenuItem cmtAutoMic, @NonNull CommonMenuItem cmtPrice,
      @NonNull CommonMenuItem cmtUserChat, @NonNull IsChannelItemSettingView itemCommentSort,
      @NonNull IsChannelItemSettingView itemCover, @NonNull IsChannelItemSettingView itemDisplayStyle,
      @NonNull IsChannelItemSettingView itemLinkAddress, @NonNull IsChannelItemSettingView itemSort,
      @NonNull TintImageView firstImage, @NonNull TintImageView secondImage,
      @NonNull LinearLayout llArticleSetting, @NonNull TintLinearLayout llDatabase,
      @NonNull LinearLayout llIntroduce, @NonNull LinearLayout llInvite,
      @NonNull TintLinearLayout llNonPostSetting, @NonNull LinearLayout llNonTextSetting,
      @NonNull TintTextView allFiveText, @NonNull TintTextView tvGroup,
      @NonNull TintTextView tvHostCount, @NonNull TintTextView followerText,
      @NonNull TintTextView tvNotice, @NonNull TintTextView settingsModifyChannelBtn,
      @NonNull TintTextView settingsModifyPrivateBtn,
      @NonNull TintTextView settingsModifyPrivateText,
      @NonNull TintTextView tvPassword, @NonNull TintTextView tvPermPubDesc,
      @NonNull TintTextView tvPermPubState, @NonNull TintTextView tvPermReadDesc,
      @NonNull TintTextView tvPermReadState, @NonNull TintTextView textAllManager,
      @NonNull TintTextView textFollowerDesc, @NonNull TintTextView tvTitle,
      @NonNull TintTextView textFollowerTitle, @NonNull TintTextView tvSpeakLimit,
      @NonNull TintTextView tvVoiceLimit, @NonNull LinearLayout vgManage,
      @NonNull LinearLayout mySetting, @NonNull TintLinearLayout vgNonSubscription,
      @NonNull LinearLayout operationOverview, @NonNull LinearLayout publicArrow,
      @NonNull TintRelativeLayout vgNotice, @NonNull LinearLayout vgOwner,
      @NonNull LinearLayout vgPermPub, @NonNull LinearLayout vgSpeakLimit,
      @NonNull CommonMenuGroup vgSubscription, @NonNull LinearLayout settingManager,
      @NonNull CommonMenuItem vgType, @NonNull LinearLayout vgVoiceLimit,
      @NonNull LinearLayout vgVoicePassword) {
    this.rootView = rootView;
    this.cmtAutoMic = cmtAutoMic;
    this.cmtPrice = cmtPrice;
    this.cmtUserChat = cmtUserChat;
    this.itemCommentSort = itemCommentSort;
    this.itemCover = itemCover;
    this.itemDisplayStyle = itemDisplayStyle;
    this.itemLinkAddress = itemLinkAddress;
    this.itemSort = itemSort;
    this.llArticleSetting = llArticleSetting;
    this.llDatabase = llDatabase;
    this.llIntroduce = llIntroduce;
    this.llInvite = llInvite;
    this.llNonPostSetting = llNonPostSetting;
    this.llNonTextSetting = llNonTextSetting;
    this.tvGroup = tvGroup;
    this.tvHostCount = tvHostCount;
    this.tvNotice = tvNotice;
    this.tvPassword = tvPassword;
    this.tvPermPubDesc = tvPermPubDesc;
    this.tvPermPubState = tvPermPubState;
    this.tvPermReadDesc = tvPermReadDesc;
    this.tvPermReadState = tvPermReadState;
    this.tvTitle = tvTitle;
    this.tvSpeakLimit = tvSpeakLimit;
    this.tvVoiceLimit = tvVoiceLimit;
    this.vgManage = vgManage;
    this.vgNonSubscription = vgNonSubscription;
    this.vgNotice = vgNotice;
    this.vgOwner = vgOwner;
    this.vgPermPub = vgPermPub;
    this.vgSpeakLimit = vgSpeakLimit;
    this.vgSubscription = vgSubscription;
    this.vgType = vgType;
    this.vgVoiceLimit = vgVoiceLimit;
    this.vgVoicePassword = vgVoicePassword;
  }

  /**
   * Satisfies ViewBinding with the concrete TintLinearLayout type, so callers need no cast to use
   * the root.
   */
  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Does not inflate anything; it only resolves IDs inside the given tree, so that tree must
   * contain every ID listed below or this throws.
   */
  @NonNull
  public static ChannelSettingsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup currently being attempted, so after a break it names the view
    // that was not found.
    int id;
    // Labelled block: any failed lookup breaks out to the error path after it, while a full pass
    // returns from inside it, so the code after the block runs only on failure.
    missingId: {
      // Each step assigns id before the lookup; ViewBindings.findChildViewById searches the
      // children of rootView and gives null when no view with that ID is found.
      id = R.id.operationChannel;
      CommonMenuItem cmtAutoMic = ViewBindings.findChildViewById(rootView, id);
      if (cmtAutoMic == null) {
        break missingId;
      }

      id = R.id.host;
      CommonMenuItem cmtPrice = ViewBindings.findChildViewById(rootView, id);
      if (cmtPrice == null) {
        break missingId;
      }

      id = R.id.commonMenuItem2;
      CommonMenuItem cmtUserChat = ViewBindings.findChildViewById(rootView, id);
      if (cmtUserChat == null) {
        break missingId;
      }

      id = R.id.isChannel2;
      IsChannelItemSettingView itemCommentSort = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentSort == null) {
        break missingId;
      }

      id = R.id.isChannel1;
      IsChannelItemSettingView itemCover = ViewBindings.findChildViewById(rootView, id);
      if (itemCover == null) {
        break missingId;
      }

      id = R.id.isChannel3;
      IsChannelItemSettingView itemDisplayStyle = ViewBindings.findChildViewById(rootView, id);
      if (itemDisplayStyle == null) {
        break missingId;
      }

      id = R.id.isChannel4;
      IsChannelItemSettingView itemLinkAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemLinkAddress == null) {
        break missingId;
      }

      id = R.id.isChannel5;
      IsChannelItemSettingView itemSort = ViewBindings.findChildViewById(rootView, id);
      if (itemSort == null) {
        break missingId;
      }

      // The same assign, look up, break-on-null pattern continues through to R.id.settingMore;
      // because the first null ends the block, the order of the steps decides which ID the error
      // names when several are missing.
      id = R.id.firstImage2;
      TintImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage3;
      TintImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.allFiveMode;
      LinearLayout llArticleSetting = ViewBindings.findChildViewById(rootView, id);
      if (llArticleSetting == null) {
        break missingId;
      }

      id = R.id.boxAllFiveMode;
      TintLinearLayout llDatabase = ViewBindings.findChildViewById(rootView, id);
      if (llDatabase == null) {
        break missingId;
      }

      id = R.id.llIntroduce;
      LinearLayout llIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (llIntroduce == null) {
        break missingId;
      }

      id = R.id.allFourMode;
      LinearLayout llInvite = ViewBindings.findChildViewById(rootView, id);
      if (llInvite == null) {
        break missingId;
      }

      id = R.id.channelAllowMode;
      TintLinearLayout llNonPostSetting = ViewBindings.findChildViewById(rootView, id);
      if (llNonPostSetting == null) {
        break missingId;
      }

      id = R.id.channelModify;
      LinearLayout llNonTextSetting = ViewBindings.findChildViewById(rootView, id);
      if (llNonTextSetting == null) {
        break missingId;
      }

      id = R.id.allFiveText;
      TintTextView allFiveText = ViewBindings.findChildViewById(rootView, id);
      if (allFiveText == null) {
        break missingId;
      }

      id = R.id.allFourText;
      TintTextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.allManagerText;
      TintTextView tvHostCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHostCount == null) {
        break missingId;
      }

      id = R.id.followerText;
      TintTextView followerText = ViewBindings.findChildViewById(rootView, id);
      if (followerText == null) {
        break missingId;
      }

      id = R.id.myModifyArrow;
      TintTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.settingsModifyChannelBtn;
      TintTextView settingsModifyChannelBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsModifyChannelBtn == null) {
        break missingId;
      }

      id = R.id.settingsModifyPrivateBtn;
      TintTextView settingsModifyPrivateBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsModifyPrivateBtn == null) {
        break missingId;
      }

      id = R.id.settingsModifyPrivateText;
      TintTextView settingsModifyPrivateText = ViewBindings.findChildViewById(rootView, id);
      if (settingsModifyPrivateText == null) {
        break missingId;
      }

      id = R.id.settingsModifyPrivateTxt;
      TintTextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.textAllFiveDesc;
      TintTextView tvPermPubDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPermPubDesc == null) {
        break missingId;
      }

      id = R.id.textAllFiveTitle;
      TintTextView tvPermPubState = ViewBindings.findChildViewById(rootView, id);
      if (tvPermPubState == null) {
        break missingId;
      }

      id = R.id.textAllFourDesc;
      TintTextView tvPermReadDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPermReadDesc == null) {
        break missingId;
      }

      id = R.id.textAllFourTitle;
      TintTextView tvPermReadState = ViewBindings.findChildViewById(rootView, id);
      if (tvPermReadState == null) {
        break missingId;
      }

      id = R.id.textAllManager;
      TintTextView textAllManager = ViewBindings.findChildViewById(rootView, id);
      if (textAllManager == null) {
        break missingId;
      }

      id = R.id.textFollowerDesc;
      TintTextView textFollowerDesc = ViewBindings.findChildViewById(rootView, id);
      if (textFollowerDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TintTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.extraText10;
      TintTextView textFollowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFollowerTitle == null) {
        break missingId;
      }

      id = R.id.tvAddCenterTitle;
      TintTextView tvSpeakLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakLimit == null) {
        break missingId;
      }

      id = R.id.tvAddOperation;
      TintTextView tvVoiceLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceLimit == null) {
        break missingId;
      }

      id = R.id.followerMode;
      LinearLayout vgManage = ViewBindings.findChildViewById(rootView, id);
      if (vgManage == null) {
        break missingId;
      }

      id = R.id.mySetting;
      LinearLayout mySetting = ViewBindings.findChildViewById(rootView, id);
      if (mySetting == null) {
        break missingId;
      }

      id = R.id.leftContainerLayout;
      TintLinearLayout vgNonSubscription = ViewBindings.findChildViewById(rootView, id);
      if (vgNonSubscription == null) {
        break missingId;
      }

      id = R.id.groupSecond3;
      LinearLayout operationOverview = ViewBindings.findChildViewById(rootView, id);
      if (operationOverview == null) {
        break missingId;
      }

      id = R.id.publicArrow;
      LinearLayout publicArrow = ViewBindings.findChildViewById(rootView, id);
      if (publicArrow == null) {
        break missingId;
      }

      id = R.id.tabLayoutPublic;
      TintRelativeLayout vgNotice = ViewBindings.findChildViewById(rootView, id);
      if (vgNotice == null) {
        break missingId;
      }

      id = R.id.settingAllManager;
      LinearLayout vgOwner = ViewBindings.findChildViewById(rootView, id);
      if (vgOwner == null) {
        break missingId;
      }

      id = R.id.publicSetting;
      LinearLayout vgPermPub = ViewBindings.findChildViewById(rootView, id);
      if (vgPermPub == null) {
        break missingId;
      }

      id = R.id.settingBlackList;
      LinearLayout vgSpeakLimit = ViewBindings.findChildViewById(rootView, id);
      if (vgSpeakLimit == null) {
        break missingId;
      }

      id = R.id.operationGroup;
      CommonMenuGroup vgSubscription = ViewBindings.findChildViewById(rootView, id);
      if (vgSubscription == null) {
        break missingId;
      }

      id = R.id.feedback;
      LinearLayout settingManager = ViewBindings.findChildViewById(rootView, id);
      if (settingManager == null) {
        break missingId;
      }

      id = R.id.settingsGiftPanel;
      CommonMenuItem vgType = ViewBindings.findChildViewById(rootView, id);
      if (vgType == null) {
        break missingId;
      }

      id = R.id.settingStandardMode;
      LinearLayout vgVoiceLimit = ViewBindings.findChildViewById(rootView, id);
      if (vgVoiceLimit == null) {
        break missingId;
      }

      id = R.id.settingMore;
      LinearLayout vgVoicePassword = ViewBindings.findChildViewById(rootView, id);
      if (vgVoicePassword == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the arguments follow the
      // constructor's parameter order one for one.
      return new ChannelSettingsBinding((TintLinearLayout) rootView, cmtAutoMic,
          cmtPrice, cmtUserChat, itemCommentSort, itemCover, itemDisplayStyle, itemLinkAddress,
          itemSort, firstImage, secondImage, llArticleSetting, llDatabase, llIntroduce,
          llInvite, llNonPostSetting, llNonTextSetting, allFiveText, tvGroup, tvHostCount,
          followerText, tvNotice, settingsModifyChannelBtn, settingsModifyPrivateBtn,
          settingsModifyPrivateText, tvPassword, tvPermPubDesc, tvPermPubState,
          tvPermReadDesc, tvPermReadState, textAllManager, textFollowerDesc, tvTitle,
          textFollowerTitle, tvSpeakLimit, tvVoiceLimit, vgManage, mySetting,
          vgNonSubscription, operationOverview, publicArrow, vgNotice, vgOwner,
          vgPermPub, vgSpeakLimit, vgSubscription, settingManager, vgType,
          vgVoiceLimit, vgVoicePassword);
    }
    // Example: if R.id.host is absent, id still holds that value here, getResourceName turns it
    // into a name of the form package:id/host, and the exception message is the fixed prefix
    // followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in this class catches this, so a layout that lacks a required ID surfaces to the
    // caller of bind or inflate as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root element are not turned
   * into LayoutParams until the caller adds the root to a container.
   */
  @NonNull
  public static ChannelSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, supplies LayoutParams for the inflated root; it must be non-null whenever
   * attachToParent is true, because the root is then added to it directly.
   */
  @NonNull
  public static ChannelSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot so the inflater returns the layout root itself rather
    // than parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.is_activity_channel_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a lookup fails the root is already inside parent when
    // the exception is thrown.
    return bind(root);
  }
}

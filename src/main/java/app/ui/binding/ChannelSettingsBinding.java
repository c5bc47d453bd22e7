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
   * The layout root, reachable only through getRoot(). bind() casts the given view to this type,
   * so the layout's top element must be a TintLinearLayout.
   */
  @NonNull private final TintLinearLayout rootView;

  /**
   * Every public field is non-null once construction finishes. bind() throws before it reaches the
   * constructor if any required view is absent.
   */
  @NonNull public final CommonMenuItem operationChannel;

  @NonNull public final CommonMenuItem operationFansClub;

  @NonNull public final CommonMenuItem operationSendGift;

  @NonNull public final IsChannelItemSettingView isChannel1;

  @NonNull public final IsChannelItemSettingView isChannel2;

  @NonNull public final IsChannelItemSettingView isChannel3;

  @NonNull public final IsChannelItemSettingView isChannel4;

  @NonNull public final IsChannelItemSettingView isChannel5;

  @NonNull public final LinearLayout allFiveMode;

  @NonNull public final TintLinearLayout boxAllFiveMode;

  @NonNull public final LinearLayout allFourMode;

  @NonNull public final LinearLayout channelGrid;

  @NonNull public final TintLinearLayout channelAllowMode;

  @NonNull public final LinearLayout channelModify;

  @NonNull public final TintTextView allFourText;

  @NonNull public final TintTextView allManagerText;

  @NonNull public final TintTextView myModifyArrow;

  @NonNull public final TintTextView settingsModifyPrivateTxt;

  @NonNull public final TintTextView textAllFiveDesc;

  @NonNull public final TintTextView textAllFiveTitle;

  @NonNull public final TintTextView textAllFourDesc;

  @NonNull public final TintTextView textAllFourTitle;

  @NonNull public final TintTextView tvTitle;

  @NonNull public final TintTextView tvAddCenterTitle;

  @NonNull public final TintTextView tvAddOperation;

  @NonNull public final LinearLayout followerMode;

  @NonNull public final TintLinearLayout settingContainer;

  @NonNull public final TintRelativeLayout tabLayoutPublic;

  @NonNull public final LinearLayout publicSetting;

  @NonNull public final LinearLayout settingAllManager;

  @NonNull public final CommonMenuGroup operationGroup;

  @NonNull public final LinearLayout settingBlackList;

  @NonNull public final CommonMenuItem settingsGiftPanel;

  @NonNull public final LinearLayout settingStandardMode;

  @NonNull public final LinearLayout settingMore;

  /**
   * Only bind() calls this, after every lookup has returned a view, so no argument is null.
   * Arguments must keep the order used in the call in bind(). Many neighbours share a type, so
   * swapping two of them still compiles but binds the wrong view.
   */
  private ChannelSettingsBinding(@NonNull TintLinearLayout rootView,
      @NonNull CommonMenuItem operationChannel, @NonNull CommonMenuItem operationFansClub,
      @NonNull CommonMenuItem operationSendGift, @NonNull IsChannelItemSettingView isChannel1,
      @NonNull IsChannelItemSettingView isChannel2, @NonNull IsChannelItemSettingView isChannel3,
      @NonNull IsChannelItemSettingView isChannel4, @NonNull IsChannelItemSettingView isChannel5,
      @NonNull TintImageView firstImage, @NonNull TintImageView secondImage,
      @NonNull LinearLayout allFiveMode, @NonNull TintLinearLayout boxAllFiveMode,
      @NonNull LinearLayout allFourMode, @NonNull LinearLayout channelGrid,
      @NonNull TintLinearLayout channelAllowMode, @NonNull LinearLayout channelModify,
      @NonNull TintTextView allFiveText, @NonNull TintTextView allFourText,
      @NonNull TintTextView allManagerText, @NonNull TintTextView followerText,
      @NonNull TintTextView myModifyArrow, @NonNull TintTextView settingsModifyChannelBtn,
      @NonNull TintTextView settingsModifyPrivateBtn,
      @NonNull TintTextView settingsModifyPrivateText,
      @NonNull TintTextView settingsModifyPrivateTxt, @NonNull TintTextView textAllFiveDesc,
      @NonNull TintTextView textAllFiveTitle, @NonNull TintTextView textAllFourDesc,
      @NonNull TintTextView textAllFourTitle, @NonNull TintTextView textAllManager,
      @NonNull TintTextView textFollowerDesc, @NonNull TintTextView tvTitle,
      @NonNull TintTextView textFollowerTitle, @NonNull TintTextView tvAddCenterTitle,
      @NonNull TintTextView tvAddOperation, @NonNull LinearLayout followerMode,
      @NonNull LinearLayout mySetting, @NonNull TintLinearLayout settingContainer,
      @NonNull LinearLayout operationOverview, @NonNull LinearLayout publicArrow,
      @NonNull TintRelativeLayout tabLayoutPublic, @NonNull LinearLayout publicSetting,
      @NonNull LinearLayout settingAllManager, @NonNull CommonMenuGroup operationGroup,
      @NonNull LinearLayout settingBlackList, @NonNull LinearLayout settingManager,
      @NonNull CommonMenuItem settingsGiftPanel, @NonNull LinearLayout settingStandardMode,
      @NonNull LinearLayout settingMore) {
    this.rootView = rootView;
    this.operationChannel = operationChannel;
    this.operationFansClub = operationFansClub;
    this.operationSendGift = operationSendGift;
    this.isChannel1 = isChannel1;
    this.isChannel2 = isChannel2;
    this.isChannel3 = isChannel3;
    this.isChannel4 = isChannel4;
    this.isChannel5 = isChannel5;
    this.allFiveMode = allFiveMode;
    this.boxAllFiveMode = boxAllFiveMode;
    this.allFourMode = allFourMode;
    this.channelGrid = channelGrid;
    this.channelAllowMode = channelAllowMode;
    this.channelModify = channelModify;
    this.allFourText = allFourText;
    this.allManagerText = allManagerText;
    this.myModifyArrow = myModifyArrow;
    this.settingsModifyPrivateTxt = settingsModifyPrivateTxt;
    this.textAllFiveDesc = textAllFiveDesc;
    this.textAllFiveTitle = textAllFiveTitle;
    this.textAllFourDesc = textAllFourDesc;
    this.textAllFourTitle = textAllFourTitle;
    this.tvTitle = tvTitle;
    this.tvAddCenterTitle = tvAddCenterTitle;
    this.tvAddOperation = tvAddOperation;
    this.followerMode = followerMode;
    this.settingContainer = settingContainer;
    this.tabLayoutPublic = tabLayoutPublic;
    this.publicSetting = publicSetting;
    this.settingAllManager = settingAllManager;
    this.operationGroup = operationGroup;
    this.settingBlackList = settingBlackList;
    this.settingsGiftPanel = settingsGiftPanel;
    this.settingStandardMode = settingStandardMode;
    this.settingMore = settingMore;
  }

  /**
   * Returns the same view that bind() received, typed as the root layout class.
   */
  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each required view below rootView and builds the binding. If any view is not found,
   * it throws NullPointerException naming the first missing one, in the order checked below.
   */
  @NonNull
  public static ChannelSettingsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the view that was not
    // found, and the error message after the block relies on that.
    int id;
    // Leaving this labeled block early skips the return, so control reaches the throw only when a
    // lookup failed.
    missingId: {
      // Each ID is assigned before its lookup so that a failure reports the right view. If an
      // assignment moved below its lookup, a failure would report the previous view instead.
      id = 2131362137;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when rootView is not a ViewGroup. The result type comes from the variable, so a view
      // of another class with this ID fails with ClassCastException, not null.
      CommonMenuItem operationChannel = ViewBindings.findChildViewById(rootView, id);
      if (operationChannel == null) {
        break missingId;
      }

      id = 2131362138;
      CommonMenuItem operationFansClub = ViewBindings.findChildViewById(rootView, id);
      if (operationFansClub == null) {
        break missingId;
      }

      id = 2131362139;
      CommonMenuItem operationSendGift = ViewBindings.findChildViewById(rootView, id);
      if (operationSendGift == null) {
        break missingId;
      }

      id = 2131362580;
      IsChannelItemSettingView isChannel1 = ViewBindings.findChildViewById(rootView, id);
      if (isChannel1 == null) {
        break missingId;
      }

      id = 2131362581;
      IsChannelItemSettingView isChannel2 = ViewBindings.findChildViewById(rootView, id);
      if (isChannel2 == null) {
        break missingId;
      }

      id = 2131362582;
      IsChannelItemSettingView isChannel3 = ViewBindings.findChildViewById(rootView, id);
      if (isChannel3 == null) {
        break missingId;
      }

      id = 2131362585;
      IsChannelItemSettingView isChannel4 = ViewBindings.findChildViewById(rootView, id);
      if (isChannel4 == null) {
        break missingId;
      }

      id = 2131362583;
      IsChannelItemSettingView isChannel5 = ViewBindings.findChildViewById(rootView, id);
      if (isChannel5 == null) {
        break missingId;
      }

      id = 2131362636;
      TintImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362852;
      TintImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131363155;
      LinearLayout allFiveMode = ViewBindings.findChildViewById(rootView, id);
      if (allFiveMode == null) {
        break missingId;
      }

      id = 2131363061;
      TintLinearLayout boxAllFiveMode = ViewBindings.findChildViewById(rootView, id);
      if (boxAllFiveMode == null) {
        break missingId;
      }

      id = 2131363163;
      LinearLayout allFourMode = ViewBindings.findChildViewById(rootView, id);
      if (allFourMode == null) {
        break missingId;
      }

      id = 2131363175;
      LinearLayout channelGrid = ViewBindings.findChildViewById(rootView, id);
      if (channelGrid == null) {
        break missingId;
      }

      id = 2131363117;
      TintLinearLayout channelAllowMode = ViewBindings.findChildViewById(rootView, id);
      if (channelAllowMode == null) {
        break missingId;
      }

      id = 2131363189;
      LinearLayout channelModify = ViewBindings.findChildViewById(rootView, id);
      if (channelModify == null) {
        break missingId;
      }

      id = 2131364186;
      TintTextView allFiveText = ViewBindings.findChildViewById(rootView, id);
      if (allFiveText == null) {
        break missingId;
      }

      id = 2131363856;
      TintTextView allFourText = ViewBindings.findChildViewById(rootView, id);
      if (allFourText == null) {
        break missingId;
      }

      id = 2131364223;
      TintTextView allManagerText = ViewBindings.findChildViewById(rootView, id);
      if (allManagerText == null) {
        break missingId;
      }

      id = 2131364252;
      TintTextView followerText = ViewBindings.findChildViewById(rootView, id);
      if (followerText == null) {
        break missingId;
      }

      id = 2131364315;
      TintTextView myModifyArrow = ViewBindings.findChildViewById(rootView, id);
      if (myModifyArrow == null) {
        break missingId;
      }

      id = 2131363942;
      TintTextView settingsModifyChannelBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsModifyChannelBtn == null) {
        break missingId;
      }

      id = 2131364443;
      TintTextView settingsModifyPrivateBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsModifyPrivateBtn == null) {
        break missingId;
      }

      id = 2131364447;
      TintTextView settingsModifyPrivateText = ViewBindings.findChildViewById(rootView, id);
      if (settingsModifyPrivateText == null) {
        break missingId;
      }

      id = 2131364463;
      TintTextView settingsModifyPrivateTxt = ViewBindings.findChildViewById(rootView, id);
      if (settingsModifyPrivateTxt == null) {
        break missingId;
      }

      id = 2131364464;
      TintTextView textAllFiveDesc = ViewBindings.findChildViewById(rootView, id);
      if (textAllFiveDesc == null) {
        break missingId;
      }

      id = 2131364465;
      TintTextView textAllFiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAllFiveTitle == null) {
        break missingId;
      }

      id = 2131364466;
      TintTextView textAllFourDesc = ViewBindings.findChildViewById(rootView, id);
      if (textAllFourDesc == null) {
        break missingId;
      }

      id = 2131364547;
      TintTextView textAllFourTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAllFourTitle == null) {
        break missingId;
      }

      id = 2131364548;
      TintTextView textAllManager = ViewBindings.findChildViewById(rootView, id);
      if (textAllManager == null) {
        break missingId;
      }

      id = 2131364549;
      TintTextView textFollowerDesc = ViewBindings.findChildViewById(rootView, id);
      if (textFollowerDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TintTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131364606;
      TintTextView textFollowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFollowerTitle == null) {
        break missingId;
      }

      id = 2131364637;
      TintTextView tvAddCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCenterTitle == null) {
        break missingId;
      }

      id = 2131364638;
      TintTextView tvAddOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvAddOperation == null) {
        break missingId;
      }

      id = 2131364763;
      LinearLayout followerMode = ViewBindings.findChildViewById(rootView, id);
      if (followerMode == null) {
        break missingId;
      }

      id = 2131364791;
      LinearLayout mySetting = ViewBindings.findChildViewById(rootView, id);
      if (mySetting == null) {
        break missingId;
      }

      id = 2131364807;
      TintLinearLayout settingContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingContainer == null) {
        break missingId;
      }

      id = 2131364834;
      LinearLayout operationOverview = ViewBindings.findChildViewById(rootView, id);
      if (operationOverview == null) {
        break missingId;
      }

      id = 2131364701;
      LinearLayout publicArrow = ViewBindings.findChildViewById(rootView, id);
      if (publicArrow == null) {
        break missingId;
      }

      id = 2131364722;
      TintRelativeLayout tabLayoutPublic = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutPublic == null) {
        break missingId;
      }

      id = 2131364911;
      LinearLayout publicSetting = ViewBindings.findChildViewById(rootView, id);
      if (publicSetting == null) {
        break missingId;
      }

      id = 2131364724;
      LinearLayout settingAllManager = ViewBindings.findChildViewById(rootView, id);
      if (settingAllManager == null) {
        break missingId;
      }

      id = 2131364921;
      CommonMenuGroup operationGroup = ViewBindings.findChildViewById(rootView, id);
      if (operationGroup == null) {
        break missingId;
      }

      id = 2131364744;
      LinearLayout settingBlackList = ViewBindings.findChildViewById(rootView, id);
      if (settingBlackList == null) {
        break missingId;
      }

      id = 2131364968;
      LinearLayout settingManager = ViewBindings.findChildViewById(rootView, id);
      if (settingManager == null) {
        break missingId;
      }

      id = 2131364754;
      CommonMenuItem settingsGiftPanel = ViewBindings.findChildViewById(rootView, id);
      if (settingsGiftPanel == null) {
        break missingId;
      }

      id = 2131364760;
      LinearLayout settingStandardMode = ViewBindings.findChildViewById(rootView, id);
      if (settingStandardMode == null) {
        break missingId;
      }

      id = 2131364992;
      LinearLayout settingMore = ViewBindings.findChildViewById(rootView, id);
      if (settingMore == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a TintLinearLayout, even when
      // every child view was found.
      return new ChannelSettingsBinding((TintLinearLayout) rootView, operationChannel,
          operationFansClub, operationSendGift, isChannel1, isChannel2, isChannel3, isChannel4,
          isChannel5, firstImage, secondImage, allFiveMode, boxAllFiveMode, allFourMode,
          channelGrid, channelAllowMode, channelModify, allFiveText, allFourText, allManagerText,
          followerText, myModifyArrow, settingsModifyChannelBtn, settingsModifyPrivateBtn,
          settingsModifyPrivateText, settingsModifyPrivateTxt, textAllFiveDesc, textAllFiveTitle,
          textAllFourDesc, textAllFourTitle, textAllManager, textFollowerDesc, tvTitle,
          textFollowerTitle, tvAddCenterTitle, tvAddOperation, followerMode, mySetting,
          settingContainer, operationOverview, publicArrow, tabLayoutPublic, publicSetting,
          settingAllManager, operationGroup, settingBlackList, settingManager, settingsGiftPanel,
          settingStandardMode, settingMore);
    }
    // Reached only after a break, so id is the ID of the failed lookup. getResourceName throws
    // Resources.NotFoundException if these resources do not know that ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name in package:type/entry form, for example "Missing
    // required view with ID: com.example:id/name".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the XML root's layout attributes are not turned into LayoutParams.
   * A later addView supplies default params instead.
   */
  @NonNull
  public static ChannelSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. Passing true for attachToParent requires a non-null parent.
   */
  @NonNull
  public static ChannelSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that this call returns the layout root rather than parent. A
    // non-null parent still supplies LayoutParams built from the root's XML attributes.
    View root = inflater.inflate(2131558815, parent, false);
    if (attachToParent) {
      // The root is added before bind() runs, so if a view is missing, the exception is thrown
      // with the root already attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }
}

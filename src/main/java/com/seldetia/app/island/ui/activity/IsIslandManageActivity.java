/*
 * Shows the island management screen as a grid of cards and opens the matching feature when one is
 * tapped. onCreate takes any island passed in the intent, and loadIsland fetches it otherwise and
 * works out whether the current user owns it. loadPermissions then reads the user's permission
 * bits into boolean flags. applyPermissionViews turns those flags into visible cards and labels,
 * sizes each card, and requests yesterday's stats when the stats card is showing. The dismiss card
 * opens a typed-confirmation dialog, and EventBus events keep the cached island and its gift
 * setting current.
 */
package com.seldetia.app.island.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.ui.binding.SettingCardsBinding;
import app.island.config.IslandConstants;
import app.conversation.ConversationManager;
import app.island.state.IslandLeftEvent;
import app.island.state.IslandUpdateEvent;
import app.helper.AppUtils;
import app.nav.AppNavigator;

import butterknife.OnClick;

import toast.ToastUtils2;

import com.seldetia.app.MyApplication;
import com.seldetia.app.R;
import com.seldetia.app.common.ApplyHelper;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.entity.island.IslandStatEntity;
import com.seldetia.app.island.ui.dialog.CommonBottomTextInputDialog;
import com.seldetia.app.island.util.AppReportEventUtil;
import com.seldetia.app.island.util.DodoUrlBuilder;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.message.island.ReceiveGiftChangeMsg;
import com.seldetia.app.permission.PermissionBits;
import com.seldetia.app.permission.PermissionManager;
import com.seldetia.app.ui.base.IslandActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IsIslandManageActivity extends IslandActivity {
    private SettingCardsBinding binding;
    private IslandEntity island;
    /**
     * Set from a uid comparison in loadIsland; owners get every card, including the dismiss
     * section.
     */
    private boolean isOwner;
    /**
     * Permission flags stay false until loadPermissions decodes the fetched bits.
     */
    private boolean canManageMembers;
    private boolean canManageAdmins;
    private boolean canManageJoin;
    private boolean canManageGift;
    private boolean isMember;
    private boolean canManagePermissions;
    /**
     * Created on the first dismiss tap and reused afterwards.
     */
    private CommonBottomTextInputDialog inputDialog;
    /**
     * Cached card width in pixels; 0 means it has not been computed yet.
     */
    private int cardWidth;

    public IsIslandManageActivity() {
        this.isOwner = false;
        this.canManageMembers = false;
        this.canManageAdmins = false;
        this.canManageJoin = false;
        this.canManageGift = false;
        this.isMember = false;
        this.canManagePermissions = false;
    }

    /**
     * Gives every shown card the shared half-width, except the section view, which keeps its own
     * layout width.
     */
    private void adjustItemWidth(View v) {
        if (v.getId() != R.id.section) {
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.width = this.getCardWidth();
        }
    }

    private void loadPermissions() {
        PermissionManager.getInstance().fetchIslandPermission(this.islandId, new ResultCallback<Long>() {
            @Override
            public void onFinish(Long bits) {
                // Each flag mirrors a single bit of the fetched value, and the view update runs
                // only after all of them are set.
                PermissionBits permBits = PermissionBits.fromBits(bits);
                IsIslandManageActivity.this.canManageMembers = permBits.hasBit4();
                IsIslandManageActivity.this.canManageAdmins = permBits.hasBit1();
                IsIslandManageActivity.this.canManageJoin = permBits.hasBit128();
                IsIslandManageActivity.this.canManagePermissions = permBits.hasBit256();
                IsIslandManageActivity.this.isMember = permBits.hasBit8();
                IsIslandManageActivity.this.canManageGift=permBits.hasBit16777216();
                IsIslandManageActivity.this.applyPermissionViews();
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.show(message);
            }
        });
    }

    private int getCardWidth() {
        if (this.cardWidth == 0) {
            // Two cards per row: 50dp of margins is taken from the screen width and the rest is
            // halved. Example: on a 1080 px screen where dp2px(50) gives 150, the width is (1080 -
            // 150) / 2 = 465 px.
            this.cardWidth = (AppUtils.getScreenWidth(this) - AppUtils.dp2px(50.0F)) / 2;
        }

        return this.cardWidth;
    }

    private void loadDailyStats() {
        this.islandLogic.getIslandStatYesterday(this.islandId, new ResultCallback<IslandStatEntity>() {
            @Override
            public void onFinish(IslandStatEntity stat) {
                if (stat != null) {
                    // Formats yesterday's visit count into the stats card tip; a null stat leaves
                    // the tip as it is.
                    String tipText = IsIslandManageActivity.this.getString(R.string.stat_daily_visit_desc, stat.yesterdayVisited);
                    IsIslandManageActivity.this.binding.fifthCard.setTipText(tipText);
                }

            }

            @Override
            public void onError(int code, String message) {
                // Error codes -61 and -15023 replace the tip with a fixed text instead of a toast;
                // any other error shows the server message.
                if (code != -61 && code != -15023) {
                    ToastUtils2.show(message);
                } else {
                    IsIslandManageActivity.this.binding.fifthCard.setTipText("100人后解锁");
                }

            }
        });
    }

    private void loadIsland() {
        // An island from the intent skips the network fetch; either way, ownership is decided
        // before permissions load, since applyPermissionViews reads isOwner.
        if (this.island == null) {
            this.islandLogic.getIslandInfo(this.islandId, new ResultCallback<IslandResultEntity>() {
                @Override
                public void onFinish(IslandResultEntity result) {
                    IsIslandManageActivity.this.island = result.island;
                    // Ownership is a plain uid match between the current user and the island.
                    IsIslandManageActivity.this.isOwner = IsIslandManageActivity.this.getUserUid() == IsIslandManageActivity.this.island.uid;
                    IsIslandManageActivity.this.loadPermissions();
                }

                @Override
                public void onError(int code, String message) {
                    ToastUtils2.show(message);
                }
            });
        } else {
            this.isOwner = this.getUserUid() == this.island.uid;
            this.loadPermissions();
        }

    }

    @OnClick({R.id.sixteenthCard})
    void onClickEdit() {
        AppNavigator.getInstance().gotoIsIslandEdit(this.activity, this.islandId, null);
    }

    @OnClick({R.id.sixthCard})
    void onClickPermission() {
        AppNavigator.getInstance().gotoIsIslandPermission(this.activity, this.islandId);
    }

    @OnClick({R.id.eighthCard})
    void onClickJoinSetting() {
        AppNavigator.getInstance().gotoIsIslandJoinAuth(this.activity, this.islandId);
    }

    @OnClick({R.id.seventhCard})
    void onClickExpr() {
        AppNavigator.getInstance().gotoIsExprMgr(this.activity, 1, this.islandId);
    }

    @OnClick({R.id.fourthCard})
    void onClickBatchRemoveUser() {
        AppNavigator.getInstance().gotoFunctionNotice(this, 0);
    }

    @OnClick({R.id.seventeenthCard})
    void onClickSpeakRestrict() {
        AppNavigator.getInstance().gotoFunctionNotice(this, 2);
    }

    @OnClick({R.id.thirdCard})
    void onClickManageLog() {
        // The log opens only once an island is known, whether it came from the intent or the
        // fetch.
        if (this.island != null) {
            AppNavigator.getInstance().gotoIsManageLog(this.activity, this.islandId);
        }
    }

    @OnClick({R.id.menuItemSeventh})
    void onClickUserBlock() {
        AppNavigator.getInstance().gotoIslandBanManagement(this, this.islandId);
    }

    @OnClick({R.id.eleventhCard})
    void onClickInviteManager() {
        AppNavigator.getInstance().gotoIsInviteManager(this.activity, this.islandId);
    }

    @OnClick({R.id.firstCard})
    void onClickGroupAccount() {
        AppNavigator.getInstance().gotoGroupAccount(this, this.islandId, this.isOwner);
    }

    @OnClick({R.id.secondCard})
    void onClickSendGiftService(){
        // Passes the cached gift setting, which the ReceiveGiftChangeMsg handler keeps in step
        // with changes reported for this island.
        AppNavigator.getInstance().gotoFunctionGiftsMgr(this, this.islandId, island.isGiftsOpen);
    }

    @OnClick({R.id.fifthCard})
    void onClickDataStat() {
        AppNavigator.getInstance().gotoIslandStatistics(this.activity, this.island.id);
    }

    @OnClick({R.id.thirteenthCard})
    void onClickHealthScore() {
        AppNavigator.getInstance().gotoIsHealthScore(this.activity, this.islandId);
    }

    @OnClick({R.id.section})
    void onClickDismiss() {
        if (this.inputDialog == null) {
            // The neutral button prefills the required word and the confirm callback checks it;
            // the dialog and both callbacks are built only once.
            this.inputDialog = (new CommonBottomTextInputDialog.Builder()).setTitle(this.getString(R.string.please_enter_word)).setHint(this.getString(R.string.please_input_island_dismiss)).setCancelable(true).setNeutral(this.getString(R.string.i_know), this::prefillInput).setOnConfirm((content, dialog) -> validateInput(content, dialog)).build(this);
        }

        this.inputDialog.show();
    }

    /**
     * Puts the confirmation word into the field with the caret at its end; the Unit return type
     * lets this method serve as the dialog's Kotlin callback, and it returns null in place of a
     * Unit value.
     */
    private Unit prefillInput(EditText editText) {
        editText.setText(this.getString(R.string.island_dismiss));
        editText.setSelection(this.getString(R.string.island_dismiss).length());
        return null;
    }

    /**
     * Dismissal starts only when the text equals the island_dismiss string exactly; any other
     * input shows a toast and returns false.
     */
    private Boolean validateInput(String content, CommonBottomTextInputDialog dialog) {
        if (this.getString(R.string.island_dismiss).equals(content)) {
            this.dismissIsland();
            return true;
        } else {
            ToastUtils2.show("验证失败");
            return false;
        }
    }
    @OnClick({R.id.fourteenthCard})
    void onClickIdentityManage() {
        // Skipped when ConversationManager reports a restriction for this permission message.
        if (!ConversationManager.getInstance().isRestricted(R.string.no_island_manage_permission)) {
            AppNavigator.getInstance().gotoIsIslandPermissionsIdentity(this.activity, this.islandId, this.island);
        }
    }
    @OnClick({R.id.tenthCard})
    void onClickIslandLevel(){
        // A non-positive id opens nothing.
        if(islandId<=0){
            return;
        }else{
            String url= DodoUrlBuilder.buildLevelUrl(islandId);
            AppNavigator.getInstance().gotoIsWebGadget(activity,url);
            // Only the level page reports a page-view event; the points page does not.
            AppReportEventUtil.reportPageView(MyApplication.getAppContext(), "group_management_grade", null);
        }
    }
    @OnClick({R.id.ninthCard})
    void onClickIslandPoints(){
        if(islandId<=0){
            return;
        }else{
            String url= IslandConstants.currencySettingUrl(islandId);
            AppNavigator.getInstance().gotoIsWebGadget(activity,url);
        }
    }

    void dismissIsland() {
        this.islandLogic.dismissIsland(this.islandId, new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity result) {
                // Other subscribers learn through this event that the island is gone before the
                // screen closes.
                EventBus.getDefault().post(new IslandLeftEvent(IsIslandManageActivity.this.islandId));
                IsIslandManageActivity.this.finish();
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.show(message);
            }
        });
    }

    private void bindClickListeners() {
        // This card is wired here, not in the view binding class; isOwner and isMember are read at
        // click time, so the latest permission result is used.
        this.binding.fifteenthCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.getInstance().gotoPoapManage(activity,islandId,isOwner||isMember);
            }
        });
    }

    private void initTitle() {
        this.setTitle(R.string.message_menu_manage);
    }

    private void applyPermissionViews() {
        // Views are only ever made visible here; cards that are not added keep whatever visibility
        // they already had.
        List<View> visibleViews = new ArrayList();
        // Full access shows every card; otherwise only the cards the permission bits allow
        if (this.isOwner || this.isMember) {
            visibleViews.add(this.binding.sixteenthCard);
            visibleViews.add(this.binding.twelfthCard);
            visibleViews.add(this.binding.fourteenthCard);
            visibleViews.add(this.binding.sixthCard);
            visibleViews.add(this.binding.eighthCard);
            visibleViews.add(this.binding.sixthCard);
            visibleViews.add(this.binding.eleventhCard);
            visibleViews.add(this.binding.tenthCard);
            visibleViews.add(this.binding.ninthCard);
            visibleViews.add(this.binding.seventeenthCard);
            visibleViews.add(this.binding.thirteenthCard);
            visibleViews.add(this.binding.seventhCard);
            visibleViews.add(this.binding.fifteenthCard);
            visibleViews.add(this.binding.fifthCard);
            // The dismiss section is added only for the owner, not for members.
            if (this.isOwner) {
                visibleViews.add(this.binding.section);
            }
            visibleViews.add(this.binding.thirdCard);
            visibleViews.add(this.binding.firstCard);
            visibleViews.add(this.binding.fourthCard);
            visibleViews.add(this.binding.secondCard);
            this.binding.firstLabel.setVisibility(View.VISIBLE);
            this.binding.fourthLabel.setVisibility(View.VISIBLE);
            this.binding.thirdLabel.setVisibility(View.VISIBLE);
            this.binding.secondLabel.setVisibility(View.VISIBLE);
            this.binding.fifthLabel.setVisibility(View.VISIBLE);
        } else {
            // All labels are hidden first, then each flag that grants a card shows the label above
            // it again; canManageMembers and canManageJoin both reveal firstLabel.
            this.binding.firstLabel.setVisibility(View.GONE);
            this.binding.fourthLabel.setVisibility(View.GONE);
            this.binding.thirdLabel.setVisibility(View.GONE);
            this.binding.secondLabel.setVisibility(View.GONE);
            this.binding.fifthLabel.setVisibility(View.GONE);
            if (this.canManageMembers) {
                this.binding.firstLabel.setVisibility(View.VISIBLE);
                visibleViews.add(this.binding.twelfthCard);
            }

            if (this.canManagePermissions) {
                this.binding.fourthLabel.setVisibility(View.VISIBLE);
                visibleViews.add(this.binding.sixthCard);
            }

            if (this.canManageJoin) {
                this.binding.firstLabel.setVisibility(View.VISIBLE);
                visibleViews.add(this.binding.eighthCard);
            }

            if (this.canManageMembers) {
                this.binding.thirdLabel.setVisibility(View.VISIBLE);
                visibleViews.add(this.binding.seventeenthCard);
            }

            if (this.canManageGift) {
                this.binding.secondLabel.setVisibility(View.VISIBLE);
                visibleViews.add(this.binding.secondCard);
            }
        }

        for (View view : visibleViews) {
            view.setVisibility(View.VISIBLE);
            // Width is applied after the view becomes visible; adjustItemWidth leaves the section
            // view untouched.
            this.adjustItemWidth(view);
        }

        // Daily stats are requested only when the stats card is shown.
        if (this.binding.fifthCard.getVisibility() == View.VISIBLE) {
            this.loadDailyStats();
        }

        // This runs after the loop, so isApplying decides fifteenthCard's visibility whatever the
        // permission branch added.
        boolean applying = ApplyHelper.Companion.isApplying();
        if (applying) {
            this.binding.fifteenthCard.setVisibility(View.GONE);
        } else {
            this.binding.fifteenthCard.setVisibility(View.VISIBLE);
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(IslandUpdateEvent event) {
        IslandEntity returnedIsland = event.island;
        // Only updates for this island replace the cache; ownership and permissions are not
        // recomputed here.
        if (returnedIsland != null && returnedIsland.id == this.islandId) {
            this.island = returnedIsland;
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(ReceiveGiftChangeMsg msg) {
        // Ignored for other islands and until an island is cached.
        if(islandId==msg.islandId && this.island != null){
            this.island.isGiftsOpen=msg.isGiftsOpen();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = SettingCardsBinding.inflate(LayoutInflater.from(this.activity));
        this.setContentView(this.binding.getRoot());
        AppReportEventUtil.reportPageView(MyApplication.getAppContext(), "group_management", null);
        // An island passed in the intent lets loadIsland skip the fetch.
        this.island = (IslandEntity)this.getIntent().getSerializableExtra("is_island");
        this.initTitle();
        this.loadIsland();
        this.bindClickListeners();
    }
}

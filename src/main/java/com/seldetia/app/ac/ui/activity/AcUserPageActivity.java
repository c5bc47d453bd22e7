/*
 * Shows a user's profile: a header with avatar, name, game details and follow state, a row of
 * social counts, and a list with one progress row per handbook type. onCreate takes the user id
 * from the intent or the signed-in user, opening login and finishing when neither is positive. It
 * then sets isSelf, builds the views and starts two independent requests. The user-info reply
 * fills the header and counts through bindUserInfo, and the statistics reply fills the list
 * through setStatistics. isSelf decides the options menu, linearLayout's visibility and where each
 * row's action leads.
 */
package com.seldetia.app.ac.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.MyApplication;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.StatusResultEntity;
import com.seldetia.app.data.entity.ac.hb.HbUserStatEntity;
import com.seldetia.app.data.entity.ac.hb.HbUserStatResultEntity;
import com.seldetia.app.data.entity.user.UserExtInfoEntity;
import com.seldetia.app.data.entity.user.UserFollowResultEntity;
import com.seldetia.app.data.entity.user.UserInfoEntity;
import com.seldetia.app.data.entity.user.UserInfoResultEntity;
import com.seldetia.app.data.net.req.ReportParams;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.ReportLogic;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.dialog.ReportDialog;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import app.clientconfig.ReportReasons;
import app.image.ImageUtils;
import app.nav.AppNavigator;
import app.service.HbService;
import app.ui.binding.ProfileHeaderBinding3;

import image.ThumbnailUrlLoader;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils2;

import androidx.recyclerview.widget.DividerItemDecoration;

import handbook.AcFormatUtil;
import handbook.HandbookUtil;

public class AcUserPageActivity extends IsToolbarSwipeBackActivity {
    private ProfileHeaderBinding3 binding;

    private long userId;
    private HbService handbookApi;
    private AccountLogic userApi;
    private ReportLogic reportApi;
    /**
     * Built on first use and reused; reportParams keeps the target fields set then, while each
     * submission overwrites the reason fields.
     */
    ReportDialog reportDialog;
    ReportParams reportParams = new ReportParams();
    private HandbookStatAdapter statAdapter;
    private StatsAdapter statsAdapter;
    private UserInfoEntity userInfo;
    /**
     * True when the shown user is the signed-in user; set once in onCreate.
     */
    private boolean isSelf = false;
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ProfileHeaderBinding3.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        ButterKnife.bind(this);

        userId = getIntent().getLongExtra("extra_user_id", 0);
        // A missing extra reads as 0, in which case the signed-in user's own page is shown.
        if (userId <= 0) {
            userId = getUserUid();
            if (userId <= 0) {
                //发生了重大问题！
                AppNavigator.getInstance().gotoLogin(MyApplication.getAppContext());
                finish();
                return;
            }
        }

        handbookApi = new HbService(this);
        addLogic(handbookApi);
        userApi = LogicFactory.createAccountLogic(this);
        addLogic(userApi);

        reportApi = LogicFactory.createReportLogic(this);
        addLogic(reportApi);

        // Set after the id fallback, so a page opened without an id counts as the user's own.
        isSelf = userId == getUserUid();

        initViews();
        loadData();
    }

    /**
     * Background bitmap fitted to relativeLayout, rebuilt when the layout's height changes.
     */
    private Bitmap blurBackground;

    void initViews() {
        setTitle(R.string.title_activity_ac_user_page);

        // Same test as isSelf: the edit action is shown only on the user's own page.
        if (userId == getUserUid()) {
            showToolbarAction();
            setToolbarActionTextRes(R.string.title_activity_ac_user_page_edit);
        }
        if (isSelf) {
            // The own profile hides linearLayout.
            binding.linearLayout.setVisibility(View.GONE);
        } else {
            binding.linearLayout.setVisibility(View.VISIBLE);
        }
        binding.relativeLayout.addOnLayoutChangeListener(
                new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {

                        // Only a height change triggers a rebuild; a change in width alone keeps
                        // the current bitmap.
                        if (blurBackground == null || blurBackground.getHeight() != v.getHeight()) {
                            try {
                                Bitmap originBg = blurBackground;
                                blurBackground = ImageUtils.fitBitmapToSize
                                        (BitmapFactory.decodeResource(getResources(), R.drawable.night_sky),
                                                v.getWidth(), v.getHeight());
                                // The old bitmap is recycled only after its replacement is
                                // assigned; if decoding or fitting throws, the old bitmap stays
                                // cached and is not recycled.
                                if (originBg != null) {
                                    originBg.recycle();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (blurBackground != null) {
                                binding.relativeLayout.setBackground(new BitmapDrawable(getResources(), blurBackground));
                            }

                        }

                    }
                });

        // A single unwrapped row with space between items spreads the five counts across the
        // width.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.NOWRAP);
        layoutManager.setJustifyContent(JustifyContent.SPACE_BETWEEN);
        binding.secondRecyclerView.setLayoutManager(layoutManager);
        statsAdapter = new StatsAdapter();
        binding.secondRecyclerView.setAdapter(statsAdapter);
        // Orientation 0 is DividerItemDecoration.HORIZONTAL, which draws dividers between
        // side-by-side items.
        binding.secondRecyclerView.addItemDecoration(new DividerItemDecoration(activity, 0));

        binding.firstRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        statAdapter = new HandbookStatAdapter();
        binding.firstRecyclerView.setAdapter(statAdapter);
        // Only taps on action_view reach the listener below.
        statAdapter.addChildClickViewIds(R.id.action_view);
        statAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int viewId = view.getId();
            HbUserStatEntity entity = statAdapter.getItem(position);
            if (viewId == R.id.action_view) {
                // On the user's own page a row opens the item list for that type; on another
                // user's page it opens the exchange view for that type and userId.
                if (isSelf) {
                    AppNavigator.getInstance().gotoAcHbItemList(activity, entity.type);
                } else {
                    AppNavigator.getInstance().gotoAcHbExchange(activity, entity.type, userId);
                }
            }

        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        if (!isSelf) {
            // The nudge and report items exist only on other users' pages.
            getMenuInflater().inflate(R.menu.menu_user_page, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_nudge:
                sendNudge();
                break;
            case R.id.action_report:
                showReportDialog();
                break;
        }

        return false;
    }

    private void sendNudge() {
        if (isSelf) {
            return;
        }

        // Calls setUserBlack for the shown user and toasts msg_send_block_success on success or
        // the error text on failure; nothing is sent from the user's own page.
        userApi.setUserBlack(userId, new ResultCallback<StatusResultEntity>() {
            @Override
            public void onFinish(StatusResultEntity data) {
                ToastUtils2.show(R.string.msg_send_block_success);
            }

            @Override
            public void onError(int resultCode, String error) {
                ToastUtils2.show(error);
            }
        });
    }

    private void showReportDialog() {
        if (reportDialog == null) {
            reportDialog = new ReportDialog(activity);
            reportDialog.setActionListener(reason -> submitReport(reason));
            reportParams.reportedUid = userId;
            // Target fields are set once, so contentType 7 and relatedId 0 stay the same for every
            // report from this page.
            reportParams.contentType = 7;
            reportParams.relatedId = 0;
            reportParams.originalContent = null;
        }
        reportDialog.showDialog(activity);
    }

    private void submitReport(ReportReasons.ReportReason reportReason) {
        // Reason code and description come from the chosen ReportReason and overwrite the previous
        // submission's values.
        reportParams.offenceType = reportReason.getCode();
        reportParams.reason = reportReason.getDescription();
        reportApi.reportOffence(reportParams, new ReportCallback(this));
        // The dialog closes as soon as the request starts; ReportCallback handles the reply.
        reportDialog.dismissDialog();
    }

    void loadData() {
        // The two requests may finish in either order, since each fills only its own views.
        userApi.getUserInfo(userId, new ResultCallback<UserInfoResultEntity>() {
            @Override
            public void onFinish(UserInfoResultEntity data) {
                // A null reply or user is reported with a toast and leaves the header unfilled.
                if (data == null || data.user == null) {
                    ToastUtils2.show("没有该用户！");
                } else {
                    bindUserInfo(data.user, data.extInfo);
                }
            }

            @Override
            public void onError(int resultCode, String error) {
                ToastUtils2.show(error);
            }
        });

        handbookApi.getUserItemStat(userId, new ResultCallback<HbUserStatResultEntity>() {
            @Override
            public void onFinish(HbUserStatResultEntity data) {
                // A null or empty statistics list leaves the current rows unchanged.
                if (data != null && data.statistic != null && data.statistic.size() != 0) {
                    setStatistics(data);
                }
            }

            @Override
            public void onError(int resultCode, String error) {
                ToastUtils2.show(error);
            }
        });
    }

    void bindUserInfo(UserInfoEntity user, UserExtInfoEntity info) {
        // Kept for onClickChat, which does nothing until this is set.
        userInfo = user;
        ThumbnailUrlLoader.loadThumb300(user.getAvatarUrl(), binding.roundedImage);
        binding.fourthAcText.setText(StringUtils.nullToEmpty(user.getNickName()));
        binding.firstAcText.setText(AcFormatUtil.formatAcNo(user.acNo));
        // A missing fruit or island shows unknownLabel; the fruit icon is chosen from the same
        // value.
        binding.secondAcText.setText(StringUtils.defaultIfEmpty(user.acFruit, unknownLabel));
        binding.secondAcText.setCompoundDrawablesWithIntrinsicBounds(getDrawable(AcFormatUtil.getFruitIcon(user.acFruit)), null, null, null);
        binding.thirdAcText.setText(StringUtils.defaultIfEmpty(user.acIsland, unknownLabel));
        binding.signText.setText(StringUtils.nullToEmpty(user.sign));
        // sex 1 shows the male icon; any other value shows the female icon.
        binding.imageView.setImageResource(user.sex == 1 ? R.drawable.ic_sex_male : R.drawable.ic_sex_female);
        // The register text fills hemisphere and register days into a string resource and is
        // parsed with Html.fromHtml, so the resource may carry markup.
        String regisDate = getString(R.string.msg_user_register_date,
                StringUtils.nullToEmpty(user.acHemisphere), AcFormatUtil.getRegisterDays(user.acRegisterDate));
        binding.fifthAcText.setText(Html.fromHtml(regisDate));

        if (info != null) {
            List<StatItem> items = new ArrayList<>();
            items.add(new StatItem(info.totalLikes, "获赞"));
            items.add(new StatItem(info.totalGratitude, "获感谢"));
            items.add(new StatItem(info.totalListCollected, "获收藏"));
            items.add(new StatItem(info.followerCount, "获关注"));
            items.add(new StatItem(info.followCount, "关注了"));
            // Clearing before adding replaces the counts, so a second load does not duplicate
            // them.
            statsAdapter.getData().clear();
            statsAdapter.addData(items);
            // Any relationship above 0 counts as following; without extInfo, the follow state and
            // counts stay as they were.
            isFollowing = info.relationship > 0;
            updateFollowButton();
        }
    }

    // when click following or follow button
    @OnClick
    public void onClickFollow() {

        // The state flips only in the success callbacks; on error the button keeps its state and
        // no message is shown.
        if (isFollowing) {
            userApi.unfollowUser(userId, new ResultCallback<UserFollowResultEntity>() {
                @Override
                public void onFinish(UserFollowResultEntity data) {
                    isFollowing = false;
                    updateFollowButton();
                }

                @Override
                public void onError(int resultCode, String error) {

                }
            });
        } else {
            userApi.followUser(userId, new ResultCallback<UserFollowResultEntity>() {
                @Override
                public void onFinish(UserFollowResultEntity data) {
                    isFollowing = true;
                    updateFollowButton();
                }

                @Override
                public void onError(int resultCode, String error) {

                }
            });
        }

    }

    // when click chat button
    @OnClick
    public void onClickChat() {
        // Chat needs a signed-in user and a loaded profile; uid, nickname and avatar are taken
        // from userInfo, not from userId.
        if (redirectIfNotLogin()) {
            return;
        }

        if (userInfo == null) {
            return;
        }

        AppNavigator.getInstance().gotoChatWithoutContent(activity, 0L, userInfo.uid, userInfo.getNickName(), userInfo.getAvatarUrl());
    }

    // when click toolbar action button
    @OnClick
    public void onClickToolbarAction() {
        // Navigates through gotoPrimaryWebGadget; initViews shows the toolbar action only on the
        // user's own page.
        AppNavigator.getInstance().gotoPrimaryWebGadget(activity);
    }

    /**
     * Field initialisers run at construction, so both fields are set before onCreate, even though
     * they are declared below their uses.
     */
    private boolean isFollowing = false;

    private String unknownLabel = "未知";

    void updateFollowButton() {
        // When following, the cancel text shows on handbook_button_frame in gray; otherwise the
        // follow text shows on gerbera_button_frame in white.
        binding.textView.setText(isFollowing ? R.string.button_cancel_follow : R.string.button_follow);
        binding.textView.setBackgroundResource(isFollowing ? R.drawable.handbook_button_frame: R.drawable.gerbera_button_frame);
        binding.textView.setTextColor(isFollowing ? ContextCompat.getColor(activity, R.color.gray) : ContextCompat.getColor(activity, com.seldetia.app.data.R.color.white));
    }

    void setStatistics(HbUserStatResultEntity data) {

        // Raw statistics pass through HandbookUtil.prepareStats before replacing the list
        // contents.
        List<HbUserStatEntity> entities = HandbookUtil.prepareStats(data.statistic);
              statAdapter.getData().clear();
        statAdapter.addData(entities);
    }

  /**
   * One row per handbook type: an icon, the name with owned and total counts, a percentage bar and
   * an action label.
   */
  public   class HandbookStatAdapter extends BaseQuickAdapter<HbUserStatEntity, BaseViewHolder> {

      public HandbookStatAdapter() {
            super(R.layout.ac_user_page_statistic_item);
        }

       @Override
       protected void convert(BaseViewHolder helper, HbUserStatEntity item) {
          helper.setImageResource(R.id.item_icon, HandbookUtil.getTypeIcon(item.type));
            String category = StringUtils.nullToEmpty(item.name);
            String count = getString(R.string.template_handbook_user_exchange_item_count, item.myCount, item.totalCount);
            String detail = category + " " + count;
            helper.setText(R.id.item_category, detail);
            // Integer percentage rounded down; for example, myCount 3 of totalCount 12 gives 300 /
            // 12 = 25.
            int progress = (item.myCount * 100) / item.totalCount;
            ProgressBar progressBar = helper.getView(R.id.item_count_bar);
            progressBar.setProgress(progress);
            String action;
            if (isSelf) {
                action = "更新 >";
            } else {
                // On other users' pages a row gets the compare label only for types
                // HandbookUtil.isComparable accepts; other types get an empty label.
                action = HandbookUtil.isComparable(item.type) ? "一键对比可交换 >" : "";
            }
            helper.setText(R.id.action_view, action);
       }
   }


    /**
     * Shows each StatItem as its number and its label.
     */
    public class StatsAdapter extends BaseQuickAdapter<StatItem, BaseViewHolder> {

        public StatsAdapter() {
            super(R.layout.ac_picture_dialog_info_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, StatItem item) {
            helper.setText(R.id.item_value, String.valueOf(item.value));
            helper.setText(R.id.item_name, StringUtils.nullToEmpty(item.label));
        }
    }

    /**
     * One social count: the number from UserExtInfoEntity and its fixed label.
     */
    class StatItem {
        int value;
        String label;

        public StatItem(int value, String label) {
            this.value = value;
            this.label = label;
        }
    }
}

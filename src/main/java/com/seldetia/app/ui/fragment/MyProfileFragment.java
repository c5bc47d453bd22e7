/*
 * Shows the signed-in user's profile card (avatar, name, sex icon, region, account number, follow
 * counts and app version) plus rows that open follow lists, settings, sharing and an island page.
 * Each refresh binds the locally stored Account first, without counts. It then requests the user
 * info from the server, saves it through AccountLogic and binds again with follower and following
 * counts. Account events and login changes repeat this refresh or do a local-only rebind, and a
 * follow-count event adjusts the shown following count in place. onCreateView must run first to
 * create the binding and logic.
 */
package com.seldetia.app.ui.fragment;

import app.island.config.IslandConstants;

import share.ShareHelper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsFacade;
import com.seldetia.app.data.utils.VersionUtils;
import app.nav.AppNavigator;
import app.ui.binding.ProfileCardBinding;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldetia.app.R;
import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.data.entity.AccountDataEntity;
import com.seldetia.app.data.entity.user.UserExtInfoEntity;
import com.seldetia.app.data.entity.user.UserInfoResultEntity;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.ToolbarFragment;
import com.seldetia.app.ui.dialog.ShareDialog;

import image.ThumbnailUrlLoader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import toast.ToastUtils2;

import events.AccountChangedEvent;
import events.AccountRefreshEvent;
import events.FollowCountEvent;

public class MyProfileFragment extends ToolbarFragment {
    /**
     * Share image decoded from a drawable on the first share and reused afterwards.
     */
    private Bitmap shareBitmap = null;
    private ProfileCardBinding binding;
    /**
     * Last account bound to the card; null means logged out, and it gates the server fetch and the
     * island row.
     */
    private Account account;
    private AccountLogic profileLogic;
    private ShareDialog shareDialog;
    private FragmentActivity fragmentActivity;

    /**
     * The dialog is built once and reused; its callback forwards the chosen platform to the share
     * method.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(fragmentActivity, type -> shareWithPlatform(type));
        }
        shareDialog.showWithTypes(getActivity());
    }

    private void shareWithPlatform(int sharePlatform) {
        shareProfileCard(sharePlatform);
    }

    /**
     * Skipped when no local account exists. On success, the returned user is wrapped in an
     * AccountDataEntity and saved, and the saved Account replaces the field before binding with
     * the extra info. On failure, the server message is shown as a toast.
     */
    private void loadProfileFromServer() {
        if (account == null) {
            return;
        }
        long uid = account.getUid();
        profileLogic.getUserInfo(uid, new ResultCallback<UserInfoResultEntity>() {
            @Override
            public void onFinish(UserInfoResultEntity content) {
                AccountDataEntity accountData = new AccountDataEntity();
                accountData.accountInfo = content.user;
                account = profileLogic.saveAccountFromEntity(accountData);
                bindProfile(account, content.extInfo);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.show(message);
            }
        });
    }

    /**
     * Shares a fixed title, text and link, together with the cached card image, to the platform
     * picked in the dialog.
     */
    private void shareProfileCard(int sharePlatform) {
        if (shareBitmap == null) {
            shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_share_card);
        }
        String shareImage = "https://share.example/";
        String shareTitle = getString(R.string.app_name);
        String shareText = getString(R.string.share_content);
        ShareHelper.shareWebpage(shareTitle, shareText, shareImage, shareBitmap, sharePlatform, ShareHelper.getImageType(shareImage));
    }

    /**
     * A null account shows the logged-out state with "- -" counts, the placeholder that the
     * follow-count handler checks for. Sex 1 shows the male icon and any other value the female
     * one. Counts change only when extra info is passed, so a local-only bind keeps the previous
     * numbers.
     */
    private void bindProfile(Account account, UserExtInfoEntity userExtInfoEntity) {
        boolean isLogin = account != null;
        binding.time.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        binding.nameLayout.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        if (isLogin) {
            ThumbnailUrlLoader.loadThumb300(com.seldetia.app.common.util.StringUtils.nullToEmpty(account.getShowAvatarUrl()), binding.avatarImage);
            binding.name.setText(com.seldetia.app.common.util.StringUtils.nullToEmpty(account.getShowNickName()));
            Drawable drawable = getResources().getDrawable(account.getSex() == 1 ? R.drawable.ic_sex_male : R.drawable.ic_sex_female, null);
            binding.name.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            binding.introduction.setText(String.format("地区: %s %s", com.seldetia.app.common.util.StringUtils.nullToEmpty(account.getProvince()), com.seldetia.app.common.util.StringUtils.nullToEmpty(account.getCity())));
            binding.introductionContent.setText(String.format("Acme号: %d", account.getDNo()));
            if (userExtInfoEntity != null) {
                binding.levelContent.setText(String.valueOf(userExtInfoEntity.followerCount));
                binding.level.setText(String.valueOf(userExtInfoEntity.followCount));
            }
        } else {
            binding.avatarImage.setImageResource(R.drawable.ic_account_default);
            binding.name.setText(getString(R.string.login_now));
            binding.name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            binding.levelContent.setText("- -");
            binding.level.setText("- -");
        }
    }

    /**
     * Binds local data at once, then starts the server fetch that rebinds with counts.
     */
    private void refreshProfile() {
        account = profileLogic.getLocalAccount();
        bindProfile(account, null);
        loadProfileFromServer();
    }

    private void initViews() {
        refreshProfile();
        binding.timeContent.setText("版本号: " + VersionUtils.getAppVersionName());
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
    }

    @OnClick({R.id.ll_avatar, R.id.ll_user_page})
    void onClickAvatar() {
        // Only runs the login check; nothing follows it.
        if (checkLogin()) return;
    }

    @OnClick(R.id.ll_edit)
    void onClickEdit() {
        AppNavigator.getInstance().gotoSecondaryWebGadget(fragmentActivity);
    }

    @OnClick(R.id.ll_follow)
    void onClickFollow() {
        if (checkLogin()) return;
        AppNavigator.getInstance().gotoFollowList(fragmentActivity, getUserUid(), true);
    }

    @OnClick(R.id.ll_followed)
    void onClickFollowed() {
        if (checkLogin()) return;
        AppNavigator.getInstance().gotoFollowList(fragmentActivity, getUserUid(), false);
    }

    @OnClick(R.id.ll_service)
    void onClickService() {
        if (checkLogin()) return;
        // Besides passing the login check, a bound account is required before the island page
        // opens.
        if (account == null) {
            return;
        }

        AppNavigator.getInstance().fetchAndGotoIsland(fragmentActivity, IslandConstants.pointsRoleId);
    }

    @OnClick(R.id.ll_setting)
    void onClickSetting() {
        AppNavigator.getInstance().gotoSetting(fragmentActivity);
    }

    @OnClick(R.id.ll_share)
    void onClickShare() {
        showShareDialog();
    }

    @OnClick(R.id.avatar_image)
    void onClickUserPage() {
        if (checkLogin()) return;
        AppNavigator.getInstance().gotoIsUserProfile(fragmentActivity, 0L, getUserUid());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ProfileCardBinding.inflate(inflater);
        View content = binding.getRoot();
        ButterKnife.bind(this, content);
        fragmentActivity = getActivity();
        profileLogic = LogicFactory.createAccountLogic(fragmentActivity);
        addLogic(profileLogic);
        applyTint(fragmentActivity, binding.ptTixm);
        initViews();
        return content;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountRefreshEvent event) {
        refreshProfile();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsFacade.trackEvent(getActivity(), "me_page_visit");
    }

    @Override
    public void onLoginChanged() {
        super.onLoginChanged();
        refreshProfile();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountChangedEvent event) {
        // Rebinds from local data only, without the server request that AccountRefreshEvent
        // triggers.
        account = profileLogic.getLocalAccount();
        bindProfile(account, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowCountEvent event) {
        // Placeholder text means no counts are shown, so nothing is adjusted. Otherwise the shown
        // number is parsed and shifted by delta; for example, "12" with delta -1 becomes "11".
        if (binding.level.getText().toString().equals("- -")) return;
        binding.level.setText(String.valueOf(Integer.parseInt(binding.level.getText().toString()) + event.delta));
    }
}

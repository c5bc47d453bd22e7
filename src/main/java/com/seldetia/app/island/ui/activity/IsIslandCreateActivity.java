/*
 * Lets the user create an island from a typed name, an optional uploaded cover and a game title,
 * behind an agreement checkbox. onCreate inflates the layout and registers the upload logic before
 * initView reads the game title from the intent and builds the agreement link. The picker result,
 * the upload callback and the game-title result or event write coverUrl and gameTitleId.
 * createIsland reads both when the toolbar action passes the restriction, agreement and click
 * checks.
 */
package com.seldetia.app.island.ui.activity;

import app.annotation.Names;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import app.island.state.IslandCreatedEvent;
import com.seldetia.app.R;
import event.GameTitleEvent;

import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.logic.FileUploadLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.ResultCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import engine.GlideEngine;
import convert.LocalMediaConverter;

import app.nav.AppNavigator;
import app.analytics.AnalyticsFacade;
import app.helper.FastClickUtils;
import app.helper.MaxBytesInputFilter;
import app.ui.binding.ProfileEditBinding4;
import app.conversation.ConversationManager;
import toast.ToastUtils2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IsIslandCreateActivity extends IsToolbarSwipeBackActivity {
    private ProfileEditBinding4 viewBinding;
    private FileUploadLogic uploader;

    /**
     * Stays 0 until an id arrives from the launch intent, a result with request code 2008 or a
     * GameTitleEvent; whichever arrives last wins.
     */
    private long gameTitleId = 0;
    /**
     * Starts true, so the agreement counts as accepted until the user taps the checkbox; each tap
     * flips it.
     */
    boolean agreed = true;
    /**
     * Stays null until an upload succeeds, and createIsland passes it as it is, so an island can
     * be created without a cover.
     */
    private String coverUrl = null;

    private void createIsland() {
        String name = viewBinding.inputText.getText().toString();
        // When StringUtils.isEmpty reports the name empty, a toast is shown and no request is
        // sent.
        if (StringUtils.isEmpty(name)) {
            ToastUtils2.show(R.string.is_tips_island_create_no_title);
            return;
        }

        // The second argument is always null here; the cover is whatever URL the last successful
        // upload left.
        presenter.createIsland(name, null, coverUrl, gameTitleId, new ResultCallback<IslandResultEntity>() {
            @Override
            public void onFinish(IslandResultEntity data) {
                // On success the app goes home and posts the new island on the default EventBus
                // when the response carries one, then closes this screen; a response without an
                // island still navigates and finishes.
                AppNavigator.getInstance().gotoHome(IsIslandCreateActivity.this);
                if (data.island != null) {
                    EventBus.getDefault().post(new IslandCreatedEvent(data.island));
                }
                finish();
            }

            @Override
            public void onError(int errno, String errmsg) {
                ToastUtils2.show(errmsg);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ProfileEditBinding4.inflate(LayoutInflater.from(activity));
        setContentView(viewBinding.getRoot());

        // The upload logic must exist before any cover upload, since uploadCover calls this field.
        uploader = LogicFactory.createFileUploadLogic(activity);
        addLogic(uploader);
        initView();
    }

    private void initView() {
        setTitle(R.string.is_title_island_create);
        showToolbarAction();
        setToolbarActionTextRes(R.string.is_action_create);
        setAgreementSpan();
        viewBinding.subtitleText.setText(getIntent().getStringExtra("is_game_title"));
        // A missing extra leaves the id at 0.
        gameTitleId = getIntent().getLongExtra("is_game_title_id",0);
        // Replaces any existing filters on the field with a single filter built with a limit of
        // 32.
        viewBinding.inputText.setFilters(new InputFilter[]{new MaxBytesInputFilter(32)});
    }

    private void setAgreementSpan() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getResources().getString(R.string.is_group_description));
        // The span starts at the first occurrence of the keyword string inside the description and
        // runs for the keyword's length, so the description resource must contain the keyword text
        // exactly.
        int keyWordIndex = getResources().getString(R.string.is_group_description).indexOf(getResources().getString(R.string.is_supergroup_description));
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AppNavigator.getInstance().gotoWebPageByUrl(activity, "超级群协议", "https://static.app.example/static_vue/animal_cross-island-owner-agreement.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the keyword in the link colour without the default underline.
                ds.setColor(getResources().getColor(R.color.is_link_text));
                ds.setUnderlineText(false);
            }
        }, keyWordIndex, keyWordIndex + getResources().getString(R.string.is_supergroup_description).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置部分文字点击事件

        viewBinding.titleText.setText(spannableStringBuilder);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the text is
        // inert.
        viewBinding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick
    void onClickIvChoice() {
        // Only the flag and the icon change; nothing is sent until the toolbar action is pressed.
        agreed = !agreed;
        if (agreed) {
            viewBinding.iconImage.setImageResource(R.drawable.ic_agree_checked);
        } else {
            viewBinding.iconImage.setImageResource(R.drawable.ic_agree_unchecked);
        }
    }


    @OnClick
    void onClickUploadImg() {
        showImgPicker();
    }

    @OnClick
    void onClickVgGame() {
        // A chosen title is applied either by the 2008 branch of onActivityResult or by onEvent;
        // both write the subtitle and gameTitleId.
        AppNavigator.getInstance().gotoIsGameChoice(this, true);
    }

    @OnClick
    void onClickToolbarAction() {
        // When isRestricted returns true, nothing is submitted, whatever the agreement state.
        if (ConversationManager.getInstance().isRestricted(R.string.sys_msg_account_ban_retry_tips)) {
            return;
        }
        if (agreed) {
            // createIsland runs only when FastClickUtils.isFastClick returns true.
            if (!FastClickUtils.isFastClick()) return;
            createIsland();
        } else {
            ToastUtils2.show("未勾选已阅读并同意《超级群协议》");
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // tool function
    ///////////////////////////////////////////////////////////////////////////

    // 唤起图片挑选器
    @Names({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showImgPicker() {
        // Single selection; the request code must match the case handled in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void uploadCover(LocalMedia media) {
        String filename = LocalMediaConverter.toPath(media);
        showLoadingWithProgress("正在上传", 5);
        // The loading dialog opened above is dismissed in both callbacks.
        uploader.upload(filename, new ResultCallback<String>() {
            @Override
            public void onFinish(String url) {
                dismissLoadingDialog();
                // Storing the URL here is what lets createIsland send the cover; the thumbnail
                // preview takes its place and the badge is hidden.
                coverUrl = url;
                image.ThumbnailUrlLoader.loadSafe(url, viewBinding.avatarImage);
                viewBinding.badgeImage.setVisibility(View.GONE);
            }
            @Override
            public void onError(int errno, String errmsg) {
                dismissLoadingDialog();
                ToastUtils2.show(errmsg);
            }
        });
    }


    ///////////////////////////////////////////////////////////////////////////
    // callback function
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so a cancelled pick keeps the previous cover
        // and game title.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // Only the first picked item is used, matching the single-selection picker; an
                // empty or null list uploads nothing.
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                if (medias != null && medias.size() > 0) {
                    LocalMedia localMedia = medias.get(0);
                    uploadCover(localMedia);
                }
                break;
            case 2008:
                viewBinding.subtitleText.setText(data.getStringExtra("is_game_title"));
                gameTitleId = data.getLongExtra("is_game_title_id",0);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameTitleEvent event) {
        // Runs on the main thread and sets the same two values as the 2008 result branch.
        viewBinding.subtitleText.setText(event.title);
        gameTitleId = event.titleId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsFacade.trackEvent(this, "create_group_page_show");
    }
}

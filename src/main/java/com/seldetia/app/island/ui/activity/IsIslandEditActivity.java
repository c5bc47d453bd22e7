/*
 * Screen for editing an existing island's title, description, cover, banner, type, welcome text,
 * notify setting and its two channels. The island comes from the intent or a fetch; bindIsland
 * fills the rows, then copies the island into updateParams, the one request object all edits
 * change. Each edit registers a restore closure under islandId, updates the row and updateParams,
 * and calls updateIsland, which sends the whole object. On success the closures are removed; on
 * error they run and roll back. Images pass a permission check, a cropping picker and an upload
 * before joining that path.
 */
package com.seldetia.app.island.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.annotation.Names;
import com.seldetia.app.R;
import org.aspectj.runtime.reflect.Factory;
import app.ui.binding.MenuPanelBinding4;
import app.conversation.ConversationManager;
import app.helper.TextLengthFilter;
import app.nav.AppNavigator;

import butterknife.OnClick;

import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.db.po.IsChannel;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.entity.island.IslandTypeEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.req.IslandUpdateParams;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.ui.dialog.CommonBottomTextInputDialog;
import com.seldetia.app.island.ui.dialog.IslandChannelChooseDialog;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.island.util.PendingTaskHandler;
import com.seldetia.app.logic.FileUploadLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.IslandActivity;
import com.seldetia.app.ui.dialog.BottomMenuDialog;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import engine.GlideEngine;

import kotlin.jvm.functions.Function2;

import image.ImageLoader;

import java.lang.annotation.Annotation;
import java.util.List;

import kotlin.Unit;

import convert.LocalMediaConverter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;

import aspect.PermissionChecker;

import toast.ToastUtils2;

public class IsIslandEditActivity extends IslandActivity {

    /**
     * Null until the intent extra or the fetch in loadIsland supplies it; click handlers that need
     * it return early while it is null.
     */
    @Nullable
    private IslandEntity island;
    @Nullable
    private IslandUpdateParams updateParams = null;

    private MenuPanelBinding4 binding;

    /**
     * Channel ids shown in the two channel rows; 0 means none set, as written by loadChannelNames
     * and the change handlers.
     */
    private long defaultChannelId;
    private long systemChannelId;

    /**
     * Last URLs passed to loadCover and loadBanner, for display only; the values that are sent
     * live in updateParams.
     */
    private String coverUrl = null;
    private String bannerUrl = null;

    @Nullable
    private CommonBottomTextInputDialog titleInputDialog;

    @Nullable
    private CommonBottomTextInputDialog descInputDialog;

    @Nullable
    private IslandChannelChooseDialog defaultChannelDialog;

    @Nullable
    private IslandChannelChooseDialog systemChannelDialog;

    @Nullable
    private IslandTypeEntity islandType;

    @Nullable
    private BottomMenuDialog notifySettingDialog;

    private FileUploadLogic uploader;

    /**
     * Holds the restore closures keyed by islandId until updateIsland learns whether the save
     * succeeded.
     */
    private PendingTaskHandler pendingTaskHandler;

    /**
     * Titles kept beside the channel ids so the restore closures can put the previous text back
     * without another lookup.
     */
    @Nullable
    private String defaultChannelTitle;
    @Nullable
    private String systemChannelTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MenuPanelBinding4.inflate(LayoutInflater.from(activity));

        setContentView(binding.getRoot());

        addLogic(uploader = LogicFactory.createFileUploadLogic(activity));

        // An id of 0 or below means there is no island to edit, so the screen closes before any
        // lookup.
        if (islandId <= 0) {
            finish();
            return;
        }

        // Must exist before any click handler runs, since every edit registers its restore closure
        // here.
        pendingTaskHandler = new PendingTaskHandler(this);

        loadIsland();
    }

    private void bindIsland() {
        // binding.title holds the description text, as onClickDesc and restoreDescription also use
        // it. The shown values depend on the current user's uid from getUserUid.
        binding.title.setText(StringUtils.nullToEmpty(island.getShowDescription(getUserUid())));
        String welcomeHashtagJson = island.welcomeHashtagJson;
        // setIslandTitle also writes the shown title back into island.title, so buildUpdateParams
        // below copies the shown title. Cover and banner in updateParams keep the raw island
        // fields.
        setIslandTitle(island.getShowTitle(getUserUid()));
        loadCover(island.getShowCoverUrl(getUserUid()));
        loadBanner(island.getShowBannerUrl(getUserUid()));

        // The type row is built from the island's own name and id; the 2008 result in
        // onActivityResult later replaces it.
        IslandTypeEntity type = new IslandTypeEntity();
        type.name = island.typeName;
        type.type = island.type;
        setIslandType(type);

        loadChannelNames();

        refreshNotifySetting();

        // Must run last. Every handler's null check reads updateParams, and it must see
        // island.title after setIslandTitle rewrote it.
        buildUpdateParams();
    }

    private void buildUpdateParams() {
        updateParams = new IslandUpdateParams();

        updateParams.islandId = this.islandId;
        updateParams.title = this.island.title;
        updateParams.coverUrl = this.island.coverUrl;
        updateParams.bannerUrl = this.island.bannerUrl;
        updateParams.description = this.island.description;
        updateParams.welcomeContent = this.island.welcomeContent;
        updateParams.welcomeHashtagJson = this.island.welcomeHashtagJson;
        // The cast widens island.type to the long the request carries, matching the getLongExtra
        // read in the 2008 branch.
        updateParams.type = (long) this.island.type;
        updateParams.defaultChannelId = this.island.defaultChannelId;
        updateParams.systemChannelId = this.island.systemChannelId;
        // notifySetting is 1-based: onNotifySettingPicked stores the menu position + 1 here.
        updateParams.notifySetting = island.notifySetting;
    }

    private void loadIsland() {
        setTitle(R.string.is_title_edit);

        // Passing the island in the intent skips the network fetch; without it island stays null
        // until getIslandInfo answers.
        IslandEntity intentIsland = (IslandEntity) getIntent().getSerializableExtra(
                "is_island"
        );
        this.island = intentIsland;

        if (intentIsland == null) {
            // On error only a toast is shown. island and updateParams stay null, so the handlers
            // that check them do nothing.
            islandLogic.getIslandInfo(islandId, new ResultCallback<IslandResultEntity>() {
                @Override
                public void onFinish(IslandResultEntity resultEntity) {
                    IsIslandEditActivity.this.island = resultEntity.island;
                    bindIsland();
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    ToastUtils2.show(errorMessage);
                }
            });
        } else {
            bindIsland();
        }
    }

    private void loadChannelNames() {
        if (island == null) {
            return;
        }

        this.defaultChannelId = island.defaultChannelId;
        // Only positive ids are looked up through IslandCacheManager; 0 shows the not-set hint
        // straight away.
        if (this.defaultChannelId > 0) {
            IslandCacheManager.getInstance().getChannelAsync(
                    this.defaultChannelId,
                    new ResultCallback<IsChannel>() {
                        @Override
                        public void onFinish(IsChannel resultEntity) {
                            // A null result leaves the row text as it was; only an error sets the
                            // not-set hint.
                            if (resultEntity != null) {
                                defaultChannelTitle = resultEntity.title;
                                setChannelText(
                                        binding.vipManage.getMenuTextView(),
                                        defaultChannelTitle
                                );
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            setChannelText(binding.vipManage.getMenuTextView(), null);
                        }
                    }
            );
        } else {
            setChannelText(binding.vipManage.getMenuTextView(), null);
        }

        // Same pattern as the default channel, writing to the timer row instead of vipManage.
        this.systemChannelId = island.systemChannelId;
        if (this.systemChannelId > 0) {
            IslandCacheManager.getInstance().getChannelAsync(
                    this.systemChannelId,
                    new ResultCallback<IsChannel>() {
                        @Override
                        public void onFinish(IsChannel resultEntity) {
                            if (resultEntity != null) {
                                systemChannelTitle = resultEntity.title;
                                setChannelText(
                                        binding.timer.getMenuTextView(),
                                        systemChannelTitle
                                );
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            setChannelText(binding.timer.getMenuTextView(), null);
                        }
                    }
            );
        } else {
            setChannelText(binding.timer.getMenuTextView(), null);
        }

    }

    private void setChannelText(@Nullable TextView textView, String channelTitle) {
        if (textView != null) {
            // A null or empty title falls back to is_hint_not_set, e.g. after choosing no channel,
            // where the title is null.
            textView.setText(StringUtils.isNotEmpty(channelTitle) ? channelTitle : getString(R.string.is_hint_not_set));
        }
    }

    private void setIslandTitle(String title) {
        binding.feedback.setMenuTextValue(StringUtils.nullToEmpty(title));

        // Keeps island.title in step with the row text, including during bindIsland and
        // restoreTitle.
        if (island != null) {
            island.title = title;
        }
    }

    private void setIslandType(@NonNull IslandTypeEntity type) {
        // islandType is remembered so the 2008 branch can capture it as the value to restore.
        islandType = type;
        binding.about.setMenuTextValue(StringUtils.nullToEmpty(type.name));
    }

    private void loadCover(String url) {
        // The field is set even for an empty URL, but the image view is only reloaded for a
        // non-empty one, so an empty value keeps the old picture on screen.
        coverUrl = url;
        if (StringUtils.isNotEmpty(url)) {
            ImageLoader.loadWithViewPlaceholder(
                    this,
                    coverUrl,
                    binding.accountManage.getMenuImageView(),
                    R.drawable.ic_image_loading
            );
        }
    }

    private void loadBanner(String url) {
        // Same as loadCover, for the banner image in the settings row.
        bannerUrl = url;
        if (StringUtils.isNotEmpty(url)) {
            ImageLoader.loadWithViewPlaceholder(
                    this,
                    bannerUrl,
                    binding.settings.getMenuImageView(),
                    R.drawable.ic_image_loading
            );
        }
    }

    @OnClick
    void onClickTitle() {
        if (island == null) {
            return;
        }

        // The dialog is built once and reused; later clicks only reset its text.
        if (titleInputDialog == null) {
            titleInputDialog =
                    new CommonBottomTextInputDialog.Builder()
                            .setTitle("超级群名称（必填）")
                            .setHint("请输入超级群名称（16个字以内）")
                            .setInputFilter(new TextLengthFilter(
                                    32,
                                    new String[]{"\n"},
                                    true,
                                    false,
                                    ""
                            ))
                            .setOnConfirm((text, dialog) -> {
                                // The Boolean from onTitleInput is handed back to the dialog as
                                // the confirm result.
                                return onTitleInput(text);
                            })
                            .build(this);
        }

        // Prefilled with the title as shown for the current user, not the raw stored title.
        titleInputDialog.showWithText(StringUtils.nullToEmpty(island.getShowTitle(getUserUid())));
    }

    private Boolean onTitleInput(String text) {
        // Empty input is rejected with a toast and false, and nothing is queued or sent.
        if (StringUtils.isNotEmpty(text)) {
            // The old title is read from updateParams, not the row, so a failed save restores what
            // the request held before this edit.
            String oldTitle = updateParams.title;
            pendingTaskHandler.addTask(
                    islandId,
                    (() -> restoreTitle(oldTitle))
            );

            setIslandTitle(text);
            updateParams.title = text;
            updateIsland();

            return true;
        } else {
            ToastUtils2.show("请输入超级群名称");
            return false;
        }
    }

    @OnClick
    public void onClickNotifySetting() {
        // updateParams is only set after bindIsland, so the dialog waits for the island to load.
        if (updateParams == null) {
            return;
        }

        if (notifySettingDialog == null) {
            notifySettingDialog = new BottomMenuDialog(activity);
            notifySettingDialog.setItemsArray(getResources().getStringArray(2130903041));
            notifySettingDialog.setCheckStyle(true);
            notifySettingDialog.setActionListener(
                    (menu, position) -> onNotifySettingPicked(menu, position)
            );
        }

        // The stored value is 1-based. For example, notifySetting 2 gives index 1 and checks the
        // second entry, while 0 or anything above 2 gives null, so no entry is checked.
        int menuIndex = updateParams.notifySetting - 1;
        String checkedMenu = (menuIndex >= 0 && menuIndex < 2)
                ? getResources().getStringArray(2130903041)[updateParams.notifySetting - 1] : null;
        notifySettingDialog.showWithChecked(activity, checkedMenu);
    }

    @OnClick
    void onClickUploadCover() {
        // Y0 runs the permission check before showImgPickerBody opens the picker with this code;
        // 3001 means cover, a square crop and the cover branch of uploadImage.
        Y0(3001);
    }

    @OnClick
    void onClickUploadBanner() {
        // 3002 means banner, a 375:180 crop and the banner branch of uploadImage.
        Y0(3002);
    }

    @OnClick
    void onClickDesc() {
        // Restricted accounts are stopped here, before the dialog is built or shown.
        if (ConversationManager.getInstance().isRestricted(R.string.sys_msg_account_ban_retry_tips)) {
            return;
        }

        if (island != null) {
            if (descInputDialog == null) {
                // Unlike the title, no newline is filtered and onDescriptionInput accepts empty
                // text, so the description can be cleared.
                descInputDialog = new CommonBottomTextInputDialog.Builder()
                        .setTitle("超级群简介")
                        .setHint("请输入简介（最多128个字）")
                        .setInputFilter(new TextLengthFilter(256, new String[0], true, false, ""))
                        .setOnConfirm(
                                (text, dialog) -> {
                                    return onDescriptionInput(text, dialog);
                                }
                        )
                        .build(this);
            }

            // Prefilled from the description row, which already reflects the last edit or restore.
            descInputDialog.showWithText(binding.title.getText().toString());
        }
    }

    private Boolean onDescriptionInput(String text, CommonBottomTextInputDialog dialog) {
        // The restore closure captures the pre-edit description so a failed save puts both params
        // and row back.
        String oldText = updateParams.description;
        pendingTaskHandler.addTask(
                islandId,
                (() -> restoreDescription(oldText))
        );

        updateParams.description = text;
        binding.title.setText(text);
        updateIsland();

        return true;
    }

    @OnClick
    void onClickDefaultChannel() {
        if (defaultChannelDialog == null) {
            // These arguments differ from the system channel dialog only in the mode string and
            // the two boolean arguments. This dialog also offers a no-channel entry via
            // setNullChannelText.
            Bundle bundle = IslandChannelChooseDialog.createArguments(
                    islandId,
                    null,
                    "CHOICE_ISLAND",
                    null,
                    false,
                    0,
                    0,
                    true
            );

            defaultChannelDialog = new IslandChannelChooseDialog(this, bundle);
            defaultChannelDialog.setNullChannelText("不进入频道");
            defaultChannelDialog.setChannelChooseListener(
                    new Function2<IslandChannelEntity, IslandChannelChooseDialog, Unit>() {
                        @Override
                        public Unit invoke(IslandChannelEntity channel, IslandChannelChooseDialog dialog) {
                            // The listener applies the choice, then closes the dialog itself.
                            onDefaultChannelChanged(channel);
                            dialog.dismiss();
                            return null;
                        }
                    }
            );
        }

        defaultChannelDialog.show();
    }

    @OnClick
    void onClickSystemChannel() {
        if (systemChannelDialog == null) {
            Bundle bundle = IslandChannelChooseDialog.createArguments(
                    islandId,
                    null,
                    "CHOICE_ISLAND_TEXT",
                    null,
                    true,
                    0,
                    0,
                    false
            );

            systemChannelDialog = new IslandChannelChooseDialog(this, bundle);
            systemChannelDialog.setChannelChooseListener(
                    new Function2<IslandChannelEntity, IslandChannelChooseDialog, Unit>() {
                        @Override
                        public Unit invoke(IslandChannelEntity channel, IslandChannelChooseDialog dialog) {
                            onSystemChannelChanged(channel);
                            dialog.dismiss();
                            return null;
                        }
                    }
            );
        }

        systemChannelDialog.show();
    }

    @OnClick
    void onClickType() {
        // A chosen type is applied in the 2008 branch of onActivityResult, read from the
        // is_game_title extras.
        AppNavigator.getInstance().gotoIsGameChoice(activity, true);
    }

    /**
     * Opens the welcome editor on the text in updateParams; its result comes back as 2009.
     */
    @OnClick
    void onClickWelcome() {
        if (island == null) {
            return;
        }
        Intent intent = new Intent(activity, IslandWelcomeEditActivity.class);
        intent.putExtra("is_island_id", islandId);
        intent.putExtra("is_island_welcome", updateParams.welcomeContent);
        intent.putExtra("is_island_welcome_hashtagJson", updateParams.welcomeHashtagJson);
        intent.putExtra("is_island_welcome_avatarUrl", island.avatarUrl);
        intent.putExtra("is_island_welcome_nickName", island.nickName);
        startActivityForResult(intent, 2009);
    }

    private void onNotifySettingPicked(String menu, int position) {
        // Captured before overwriting so a failed save can restore the previous value.
        int oldValue = updateParams.notifySetting;
        pendingTaskHandler.addTask(
                islandId,
                (() -> restoreNotifySetting(oldValue))
        );

        // Menu positions are 0-based and the stored value 1-based: position 0 becomes 1, position
        // 1 becomes 2.
        updateParams.notifySetting = position + 1;
        updateIsland();

        // island.notifySetting is updated too because refreshNotifySetting reads island, not
        // updateParams. updateIsland is asynchronous, so this runs before any reply.
        island.notifySetting = updateParams.notifySetting;
        refreshNotifySetting();

        notifySettingDialog.dismissDialog();
    }

    /**
     * Undo for a failed save: rolls back both copies and the row, and sends nothing.
     */
    private Unit restoreNotifySetting(int oldValue) {
        updateParams.notifySetting = oldValue;
        island.notifySetting = oldValue;
        refreshNotifySetting();
        return null;
    }

    private void onDefaultChannelChanged(IslandChannelEntity channel) {
        if (updateParams == null) {
            return;
        }

        // Both id and title are saved so restoreDefaultChannel can put the row text back without a
        // lookup.
        long oldId = defaultChannelId;
        String oldTitle = defaultChannelTitle;
        pendingTaskHandler.addTask(
                islandId,
                (() -> restoreDefaultChannel(oldId, oldTitle))
        );

        // A null channel and the dialog's null-channel entry both give id 0; the title is still
        // read from any non-null entry.
        defaultChannelId = (channel == null || channel.isNullChannel()) ? 0 : channel.id;
        defaultChannelTitle = channel == null ? null : channel.title;
        setChannelText(
                binding.vipManage.getMenuTextView(),
                defaultChannelTitle
        );

        updateParams.defaultChannelId = defaultChannelId;
        updateIsland();
    }

    /**
     * Restore helpers like this one only reset local state and the row; they never call
     * updateIsland.
     */
    private Unit restoreDefaultChannel(long oldChannelId, String oldChannelTitle) {
        defaultChannelId = oldChannelId;
        defaultChannelTitle = oldChannelTitle;
        setChannelText(
                binding.vipManage.getMenuTextView(),
                defaultChannelTitle
        );

        updateParams.defaultChannelId = defaultChannelId;
        return null;
    }

    private void onSystemChannelChanged(IslandChannelEntity channel) {
        if (updateParams == null) {
            return;
        }

        long oldId = systemChannelId;
        String oldTitle = systemChannelTitle;
        pendingTaskHandler.addTask(
                islandId,
                (() -> restoreSystemChannel(oldId, oldTitle))
        );

        // Unlike the default channel, only null maps to 0 here; any returned entity keeps its own
        // id.
        systemChannelId = channel == null ? 0 : channel.id;
        systemChannelTitle = channel == null ? null : channel.title;
        setChannelText(
                binding.timer.getMenuTextView(),
                systemChannelTitle
        );

        updateParams.systemChannelId = systemChannelId;
        updateIsland();
    }

    private Unit restoreSystemChannel(long oldChannelId, String oldChannelTitle) {
        systemChannelId = oldChannelId;
        systemChannelTitle = oldChannelTitle;
        setChannelText(
                binding.timer.getMenuTextView(),
                systemChannelTitle
        );

        updateParams.systemChannelId = systemChannelId;
        return null;
    }

    // Woven entry point: the permission aspect runs showImgPickerBody once the permissions are granted.
    @Names(
            {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            }
    )
    private void Y0(int reqCode) {
        try {
            // Builds the join point for this call from the static part set up in initJoinPoints,
            // with reqCode boxed as its argument.
            JoinPoint joinPoint = Factory.makeJP(
                    methodStaticPart,
                    this,
                    this,
                    Conversions.intObject(reqCode)
            );
            PermissionChecker checker = PermissionChecker.aspectOf();
            Object[] closureArgs = {this, Conversions.intObject(reqCode), joinPoint};
            // The closure carries this activity, the boxed code and the join point, so proceeding
            // can run showImgPickerBody with them.
            ProceedingJoinPoint proceedingJoinPoint =
                    new IslandEditAspectClosure(closureArgs).linkClosureAndJoinPoint(69648);
            // The Names annotation on Y0 is read by reflection once and cached in a static field
            // shared by all instances; two racing calls only repeat the lookup.
            Annotation annotation = cachedAnnotation;
            if (annotation == null) {
                annotation = IsIslandEditActivity.class.getDeclaredMethod("Y0", int.class)
                        .getAnnotation(Names.class);
                cachedAnnotation = annotation;
            }
            // checkPermission decides whether to proceed; the picker opens only through
            // proceedingJoinPoint.
            checker.checkPermission(proceedingJoinPoint, (Names) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, is rethrown unchanged via sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Runs once Y0's permission check proceeds. It opens a single-image gallery with GIFs allowed
     * and a size cap of 1024 * 5 = 5120 in the library's unit, returning directly on pick.
     */
    static final void showImgPickerBody(IsIslandEditActivity activity, int reqCode, JoinPoint joinPoint) {
        PictureSelectionModel pm = PictureSelector
                .create(activity)
                .openGallery(PictureMimeType.ofImage())
                .isGif(true)
                .filterMaxFileSize(1024 * 5)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .imageEngine(GlideEngine.createGlideEngine());
        // 3002 crops to 375:180 for the banner and 3001 to a square for the cover; any other code
        // gets no crop.
        if (reqCode == 3002) {
            //通过调用PictureSelectionModel的Option各种API方法来自定义所需功能
            pm
                    .isEnableCrop(true)// 是否裁剪
                    .withAspectRatio(375, 180)
                    .freeStyleCropEnabled(false)
                    .hideBottomControls(false)
                    .showCropFrame(true)
                    .showCropGrid(true);
        } else if (reqCode == 3001) {
            pm
                    .isEnableCrop(true)// 是否裁剪
                    .withAspectRatio(375, 375)
                    .freeStyleCropEnabled(false)
                    .hideBottomControls(false)
                    .showCropFrame(true)
                    .showCropGrid(true);
        }

        // The picker answers through onActivityResult with this same code, which selects the cover
        // or banner branch.
        pm.forResult(reqCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, leaving params and UI as they were.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> resultList;
            switch (requestCode) {
                case 2008:
                    // 2008 is the type choice; without updateParams the result is dropped.
                    if (updateParams == null) {
                        break;
                    }
                    IslandTypeEntity oldType = islandType;
                    pendingTaskHandler.addTask(
                            islandId,
                            (() -> restoreIslandType(oldType))
                    );

                    IslandTypeEntity newType = new IslandTypeEntity();
                    newType.name = data.getStringExtra("is_game_title");
                    // A missing id extra gives type 0.
                    newType.type = data.getLongExtra("is_game_title_id", 0);

                    setIslandType(newType);
                    updateParams.type = newType.type;
                    updateIsland();
                    break;
                case 2009:
                    // 2009 is the welcome editor's result; no welcome row is shown here, so only
                    // updateParams changes.
                    String oldWelcome = updateParams.welcomeContent;
                    String oldHashtagJson = updateParams.welcomeHashtagJson;
                    pendingTaskHandler.addTask(
                            islandId,
                            (() -> restoreWelcome(oldWelcome, oldHashtagJson))
                    );

                    updateParams.welcomeContent = data.getStringExtra("is_island_welcome");
                    updateParams.welcomeHashtagJson = data.getStringExtra("is_island_welcome_hashtagJson");
                    updateIsland();
                    break;
                case 3001:
                    // Only the first item is uploaded; a null or empty list does nothing.
                    resultList = PictureSelector.obtainMultipleResult(data);
                    if (resultList != null && resultList.size() > 0) {
                        uploadImage(3001, resultList.get(0));
                    }
                    break;
                case 3002:
                    resultList = PictureSelector.obtainMultipleResult(data);
                    if (resultList != null && resultList.size() > 0) {
                        uploadImage(3002, resultList.get(0));
                    }
                    break;
            }
        }
    }

    private void uploadImage(int reqCode, LocalMedia localMedia) {
        if (updateParams == null) {
            return;
        }

        String filePath = LocalMediaConverter.toPath(localMedia);

        // The progress loader is dismissed in both callbacks.
        showLoadingWithProgress("正在上传", 5);
        uploader.uploadFile(filePath, new ResultCallback<String>() {
            @Override
            public void onFinish(String resultEntity) {
                dismissLoadingDialog();
                if (reqCode == 3002) {
                    // The restore closure is registered only after the upload succeeds, so a
                    // failed upload leaves params untouched and nothing to roll back.
                    String oldUrl = updateParams.bannerUrl;
                    pendingTaskHandler.addTask(
                            islandId,
                            (() -> restoreBanner(oldUrl))
                    );

                    loadBanner(resultEntity);
                    updateParams.bannerUrl = resultEntity;
                } else {
                    String oldUrl = updateParams.coverUrl;
                    pendingTaskHandler.addTask(
                            islandId,
                            (() -> restoreCover(oldUrl))
                    );

                    loadCover(resultEntity);
                    updateParams.coverUrl = resultEntity;
                }

                // One updateIsland call covers both branches, since the new URL is already in
                // updateParams.
                updateIsland();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                dismissLoadingDialog();
                ToastUtils2.show(errorMessage);
            }
        });
    }

    private Unit restoreIslandType(IslandTypeEntity type) {
        setIslandType(type);
        updateParams.type = type.type;
        return null;
    }

    private Unit restoreWelcome(String content, String hashtagJson) {
        updateParams.welcomeContent = content;
        updateParams.welcomeHashtagJson = hashtagJson;
        return null;
    }

    private Unit restoreTitle(String title) {
        setIslandTitle(title);
        updateParams.title = title;
        return null;
    }

    private Unit restoreCover(String url) {
        loadCover(url);
        updateParams.coverUrl = url;
        return null;
    }

    private Unit restoreBanner(String url) {
        loadBanner(url);
        updateParams.bannerUrl = url;
        return null;
    }

    private Unit restoreDescription(String description) {
        updateParams.description = description;
        binding.title.setText(description);
        return null;
    }

    private void updateIsland() {
        // Sends the whole updateParams every time, so one changed field also resends all the
        // others as currently held.
        showLoadingDialog();
        islandLogic.updateIsland(
                updateParams,
                new ResultCallback<IslandResultEntity>() {
                    @Override
                    public void onFinish(IslandResultEntity entity) {
                        dismissLoadingDialog();

                        // The success toast needs a non-null island in the reply; the queued
                        // restore closures are removed either way.
                        if (entity.island != null) {
                            ToastUtils2.show(R.string.is_tips_save_success);
                        }

                        pendingTaskHandler.removeTasks(islandId);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // On failure, runTasks is called for the closures queued under islandId,
                        // rolling UI and updateParams back; the next save then starts from the
                        // restored values.
                        pendingTaskHandler.runTasks(islandId);
                        dismissLoadingDialog();
                        ToastUtils2.show(errorMessage);
                    }
                }
        );
    }

    private void refreshNotifySetting() {
        // Reads island, not updateParams, so callers must update island.notifySetting first, and
        // island must be non-null.
        int value = island.notifySetting;
        binding.reward.setMenuTextValue(IslandLinkHelper.getNotifyText(value));
    }

    // Static join point used by the permission aspect around showImgPicker.
    private static void initJoinPoints() {
        // The factory records the source file name and class for the join points it makes.
        Factory factory = new Factory(
                "IsIslandEditActivity.java",
                IsIslandEditActivity.class
        );
        // Describes a method-execution join point for showImgPicker taking int reqCode and
        // returning void. Y0 wraps each call in it.
        methodStaticPart =
                factory.makeSJP(
                        "method-execution",
                        factory.makeMethodSig(
                                "2",
                                "showImgPicker",
                                "com.seldetia.app.island.ui.activity.IsIslandEditActivity",
                                "int",
                                "reqCode",
                                "",
                                "void"
                        ),
                        510
                );
    }

    /**
     * T is erased, so the cast never fails and a checked Throwable escapes without a throws
     * clause. The RuntimeException return type only lets callers write throw sneakyThrow(...); it
     * never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Static initializers run in text order, so this = null runs before the static block below
     * sets the value. Moving the block above it would leave methodStaticPart null.
     */
    private static JoinPoint.StaticPart methodStaticPart = null;
    private static Annotation cachedAnnotation;

    static {
        // Runs once at class load, before any Y0 call can use methodStaticPart.
        initJoinPoints();
    }
}

package com.seldetia.app.island.ui.activity.post;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.module.LoadMoreModule;
import app.conversation.ConversationManager;
import app.ui.binding.IconBarBinding;
import app.ui.binding.IconBarBinding2;
import app.ui.binding.PostEditorBinding;
import com.seldetia.app.R;
import download.DownloadListenerAdapter;
import app.island.state.UploadImagesEvent;
import app.helper.AppUtils;
import app.helper.MimeUtils;
import engine.GlideEngine;
import convert.LocalMediaConverter;
import app.nav.AppNavigator;
import app.prefs.MmkvStore;
import app.prefs.PrefsStore;
import io.reactivex.rxjava3.core.ObservableEmitter;
import util.DelayUtils;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.common.util.Logger;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.data.entity.BiliUrlParserEntity;
import com.seldetia.app.data.entity.island.IsPostDetailEntity;
import com.seldetia.app.data.entity.island.IsPostPublicEntity;
import com.seldetia.app.data.entity.island.IsResourceInfoEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.req.IsPostPublicParams;
import com.seldetia.app.data.entity.island.req.IsPostTempCopyrightParam;
import com.seldetia.app.data.entity.post.PostTexEntity;
import com.seldetia.app.data.entity.post.PostTextStatusEntity;
import com.seldetia.app.island.logic.IsPostLogic;
import com.seldetia.app.island.ui.dialog.EditLinkDialogs;
import com.seldetia.app.island.ui.view.PostEditorAddLinkView;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.island.vo.MentionUserVO;
import com.seldetia.app.island.webapi.IsPostEditJsApi;
import com.seldetia.app.logic.AppConfigLogic;
import com.seldetia.app.logic.FileUploadLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.permission.PermissionBits;
import com.seldetia.app.permission.PermissionManager;
import com.seldetia.app.ui.base.IslandActivity;
import com.seldetia.app.ui.dialog.SimpleDialogUtils;
import com.seldetia.app.ui.listener.SoftKeyboardObserver;
import com.seldetia.app.ui.view.custom.bubble.BubblePopupWindow;
import com.seldetia.app.ui.view.divline.LinearVerticalDecoration;
import com.seldetia.app.ui.vo.KeyValueVO;
import com.seldetia.app.upgradge.IsPostEditorUpgradeHelper;
import com.seldetia.app.util.ext.ViewExtKt;
import com.seldetia.app.web.entity.MediaInfoEntity;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectionModelFork;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileInputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import toast.ToastUtils2;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.FullscreenHolder;

public class IsPostEditArticleActivity extends IslandActivity {

    private PostEditorBinding viewBinding;
    /**
     * Bridge to the editor page. It is built in onCreate before initWebView registers it on the
     * WebView, and every editing command and content request goes through it.
     */
    private IsPostEditJsApi jsApi;
    private AppConfigLogic lifecycleLogic;
    private FileUploadLogic imageUploader;
    private IsPostLogic postPresenter;

    private EditorTextDialog editorTextDialog;
    private EditorAddDialog editorAddDialog;
    /**
     * Reassigned by each EditorTextDialog constructor, so it always points at the most recently
     * built text popup; it stays null until the text panel first opens, which
     * updateTextStyleButtons checks.
     */
    IconBarBinding2 textToolbarBinding;
    /**
     * Reassigned by each EditorAddDialog constructor; the add popup's view tree.
     */
    IconBarBinding addToolbarBinding;
    /**
     * Only read in onPause, which dismisses whichever of these two dialogs is showing, checking
     * linkDialog first.
     */
    EditLinkDialogs linkDialog;
    EditLinkDialogs videoLinkDialog;

    /**
     * Non-zero only when the intent carries is_post_article_id; loadInitialContent then fills the
     * editor from the passed article, and publishing puts it in the params only when non-zero.
     */
    private long articleId;
    private String webUrl;
    private long channelId;
    /**
     * Counts finished attempts in the current image batch, successes and failures alike, while
     * uploadedImageUrls only gains successful results. When it equals totalImageCount the list
     * goes to the page. Example: three images with the second failing end at count 3 with two URLs
     * sent.
     */
    private int uploadedCount = 0;
    private List<String> uploadedImageUrls = new ArrayList<>();
    private ResourceQueue resourceQueue;
    private int totalImageCount;
    String currentImageUrl;

    /**
     * Draft JSON read from the preference key article_draft; an empty string means there is no
     * draft.
     */
    String draftJson;
    /**
     * Auto-save period: 60000 ms, so the page is asked for its draft once a minute.
     */
    private static long draftIntervalMs = 60000;
    /**
     * Message code of the auto-save tick; startDraftTimer posts it and stopDraftTimer removes it
     * by this value.
     */
    private static int draftMessageWhat = 0;
    /**
     * Set by handleBackPressed just before it requests the draft, so the next non-send
     * PostTexEntity event shows the save prompt instead of saving silently; that handler clears it
     * again.
     */
    boolean pendingExitConfirm;
    /**
     * Becomes true after a successful publish. From then on the timer skips getDraft and the
     * silent-save branch returns early, so the draft cleared on publish is not written back.
     */
    boolean published;
    private IsPostEditorUpgradeHelper upgradeHelper;

    private Account account;

    /**
     * Fullscreen video state for the WebChromeClient: the view now shown full screen, the holder
     * it sits in on the window decor, and the callback to notify when it is hidden. customView
     * being non-null means fullscreen is active.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Panel flags, one per toolbar panel plus settingsShown below. Each toolbar click handler
     * toggles its own flag and clears the other four, so after any toolbar click at most one is
     * true.
     */
    boolean textPanelShown = false;
    boolean addPanelShown = false;
    boolean linkPanelShown = false;
    boolean videoPanelShown = false;
    /**
     * Style flags for the text at the caret. PostTextStatusEntity events set them, the text popup
     * buttons flip them locally, and updateTextStyleButtons paints them.
     */
    boolean boldActive = false;
    boolean italicActive = false;
    boolean headingActive = false;
    boolean quoteActive = false;
    boolean listActive = false;
    int creationType = 0;
    private final IsPostTempCopyrightParam copyrightParam = new IsPostTempCopyrightParam();
    /**
     * Success callback of upgradeHelper.loadEditor. It receives the editor page URL, closes the
     * loading dialog shown in onCreate, stores the URL and starts loading the page and content.
     */
    private final Function1<String, Unit> draftSuccessCallback = new Function1<String, Unit>() {
        @Override
        public Unit invoke(String webUrl) {
            dismissLoadingDialog();
            IsPostEditArticleActivity.this.webUrl = webUrl;
            loadInitialContent();
            return null;
        }
    };
    /**
     * Failure callback of loadEditor; the dialog it shows retries loadEditor with these same two
     * callbacks on confirm.
     */
    private final Function1<String, Unit> draftFailedCallback = new Function1<String, Unit>() {
        @Override
        public Unit invoke(String errorMsg) {
            dismissLoadingDialog();
            showEditorLoadFailed(errorMsg);
            return null;
        }
    };
    private int editScene = 0;
    /**
     * Bound to the looper of the thread that constructs the activity. Each tick re-queues itself,
     * so one startDraftTimer call keeps a 60 s cycle running until stopDraftTimer or onDestroy
     * removes the message. After publishing it keeps ticking but skips getDraft. It also carries
     * the delayed panel hide from downloadVideoCover.
     */
    private Handler draftHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == draftMessageWhat) {
                if (!published) {
                    jsApi.getDraft();
                }
                sendEmptyMessageDelayed(draftMessageWhat, draftIntervalMs);
            }
        }
    };

    /**
     * Filled by initCopyrightOptions with ids 0 and 1 at positions 0 and 1. selectedCopyrightIndex
     * stores the chosen id and secondTab uses it as a list index, which works because ids equal
     * positions.
     */
    private List<KeyValueVO> copyrightOptions = new ArrayList<>();
    private int selectedCopyrightIndex = 0;
    /**
     * Images still waiting in the current batch. Only one is in progress at a time: each finished
     * attempt polls the next, so uploads run one after another in selection order.
     */
    private Queue<IsResourceInfoEntity> pendingResources = new LinkedList<>();
    /**
     * Entities built from the latest picker result; onActivityResult clears and refills it.
     */
    List<IsResourceInfoEntity> selectedResources = new ArrayList<>();

    class ResourceQueue {

        /**
         * Starts a new batch. Anything left from an earlier batch is dropped, the new entities are
         * queued, and only the first is started; the upload and watermark callbacks start the
         * rest. An empty list starts nothing.
         */
        private void replacePending(@NonNull List<IsResourceInfoEntity> selected) {
            pendingResources.clear();
            pendingResources.addAll(selected);
            if (pendingResources.size() > 0) {
                processResource(pendingResources.poll());
            }
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Opens the gallery for up to 9 images, GIFs included, with compression from 512 and an
     * original-image option, wrapped by PictureSelectionModelFork.isWatermarkControl with true.
     * Each image's isWaterMark flag is read later through the same class. The result arrives in
     * onActivityResult under CHOOSE_REQUEST.
     */
    private void openImagePicker() {
        PictureSelectionModelFork.isWatermarkControl(PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isGif(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(9)
                .isSingleDirectReturn(false)
                .isWeChatStyle(true)
                .isCompress(true)
                .minimumCompressSize(512)
                .isOriginalImageControl(true), true)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Runs after loadEditor has supplied webUrl. It loads the page (onPageFinished closes this
     * loading dialog) and then chooses the initial content in this order: rich text from the
     * intent in the rich-text scene; otherwise the article being edited, then a saved draft, then
     * an empty document. Only the non-rich-text path focuses the editor and starts auto-save.
     */
    private void loadInitialContent() {
        if (StringUtils.isNotEmpty(webUrl)) {
            showLoadingDialog();
            viewBinding.webView.loadUrl(webUrl);
        }
        // Rich-text scene: the content extra goes in as is, with null turned into an empty string.
        // No title is set, and there are no drafts and no timer.
        if (isRichTextScene()) {
            Logger.INSTANCE.debugTagged("editor_", "startLoadWeb 拿到传入的富文本，填充到编辑器");
            String content = getIntent().getStringExtra("extra_ispost_rich_text_content");
            Map<String, Object> params = new HashMap<>();
            params.put("content", StringUtils.nullToEmpty(content));
            jsApi.setContent(params);
        } else {
            // Read before the branch, so draftJson holds the stored draft even when an article
            // being edited takes precedence over it.
            draftJson = PrefsStore.getString2("article_draft", "");
            articleId = getIntent().getLongExtra("is_post_article_id", 0);
            // An article being edited wins over any saved draft. When the id is non-zero the
            // intent must also carry the article entity under is_post_article_entity, since its
            // fields are read without a null check.
            if (articleId != 0) {
                IsPostPublicEntity draft = (IsPostPublicEntity) getIntent().getSerializableExtra("is_post_article_entity");
                Map<String, Object> params = new HashMap<>();
                params.put("title", draft.articleTitle);
                params.put("content", draft.getContent());
                jsApi.setContent(params);
                // Restores the creation tabs. The switch has no default, so any value other than
                // 0, 1 or 2 leaves the tab layout untouched.
                creationType = draft.creationType;
                if (StringUtils.isNotEmpty(draft.originalLink)) {
                    viewBinding.includedBinding.searchInput.setText(draft.originalLink);
                }
                if (StringUtils.isNotEmpty(draft.copyright)) {
                }
                switch (creationType) {
                    case 0:
                        showCreationNone();
                        break;
                    case 1:
                        showCreationOriginal();
                        break;
                    case 2:
                        showCreationReprint();
                        break;
                }
            } else if (StringUtils.isNotEmpty(draftJson)) {
                // The draft was written with Gson in saveDraft and is read back here with fastjson
                // into the same PostTexEntity class.
                PostTexEntity draft = JSON.parseObject(draftJson, PostTexEntity.class);
                Map<String, Object> params = new HashMap<>();
                params.put("title", draft.title);
                params.put("content", draft.richContent);
                jsApi.setContent(params);
                creationType = draft.creationType;
                if (StringUtils.isNotEmpty(draft.originalLink)) {
                    viewBinding.includedBinding.searchInput.setText(draft.originalLink);
                }
                if (StringUtils.isNotEmpty(draft.copyright)) {
                }
                switch (creationType) {
                    case 0:
                        showCreationNone();
                        break;
                    case 1:
                        showCreationOriginal();
                        break;
                    case 2:
                        showCreationReprint();
                        break;
                }
            } else {
                Map<String, Object> params = new HashMap<>();
                params.put("title", "");
                params.put("content", "");
                jsApi.setContent(params);
            }
            // Focus and the 60 s auto-save start only in the article path; the rich-text scene
            // never saves drafts.
            jsApi.setTextFocus();
            startDraftTimer();
        }
    }

    /**
     * Images flagged isWaterMark go through DelayUtils.runAsync with addWatermark, then
     * onWatermarkReady uploads the result; on an error onWatermarkFailed counts the image as done
     * and moves the queue on. Unflagged images upload directly from their selected path.
     */
    private void processResource(IsResourceInfoEntity entity) {
        if (entity.isWaterMark) {
            DelayUtils.<IsResourceInfoEntity>runAsync(
                    emitter -> addWatermark(entity, emitter),
                    response -> onWatermarkReady(response),
                    error -> onWatermarkFailed(error)
            );
        } else {
            uploadResource(entity);
        }
    }

    /**
     * Active buttons get the green tint and the active background; inactive ones get the primary
     * text tint, and background resource 0 clears the background.
     */
    private void setToolButtonState(boolean active, TintImageView tintImageView) {
        ViewExtKt.setImageTint(tintImageView, active ? com.seldetia.app.data.R.color.common_green : com.seldetia.app.data.R.color.text_primary);
        tintImageView.setBackgroundResource(active ? R.drawable.bg_editor_tool_active : 0);
    }

    /**
     * Downloads the video cover into the cache dir under a millisecond-timestamp name over one
     * connection, uploads that file, then inserts a video card into the page. Every exit path
     * re-enables the confirm button that onConfirm disabled; only the success path hides the
     * add-link view, one second later.
     */
    private void downloadVideoCover(String downloadUrl, BiliUrlParserEntity urlData) {
        String fileName = String.valueOf(System.currentTimeMillis());
        new DownloadTask.Builder(downloadUrl, getCacheDir())
                .setFilename(fileName)
                .setConnectionCount(1)
                .setPassIfAlreadyCompleted(true)
                .setMinIntervalMillisCallbackProcess(30)
                .setPriority(0)
                .build()
                .enqueue(new DownloadListenerAdapter() {
                    @Override
                    protected void completed(@NonNull DownloadTask task) {
                        // A completed task without a usable file path is handled like a failed
                        // upload: the button is restored and a toast is shown.
                        File file = task.getFile();
                        if (file != null && !TextUtils.isEmpty(file.getAbsolutePath())) {
                            try {
                                imageUploader.uploadImage(file.getAbsolutePath(), new ResultCallback<String>() {
                                    @Override
                                    public void onFinish(String data) {
                                        dismissLoadingDialog();
                                        if (TextUtils.isEmpty(data)) {
                                            ToastUtils2.show("封面上传失败");
                                            return;
                                        }
                                        Map<String, Object> params = new HashMap<>();
                                        params.put("src", urlData.getBiliUrl());
                                        params.put("ownerName", urlData.getOwnerName());
                                        params.put("viewerCount", urlData.getViewerCount());
                                        params.put("videoCoverUrl", StringUtils.nullToEmpty(data));
                                        // The og title is preferred; the plain title is used only
                                        // when the og title is empty.
                                        params.put("title", TextUtils.isEmpty(urlData.getOgTitle()) ? urlData.getTitle() : urlData.getOgTitle());
                                        jsApi.addVideoLink(params);
                                        // Posted on draftHandler, so if the activity is destroyed
                                        // within the second, onDestroy's
                                        // removeCallbacksAndMessages drops this runnable too.
                                        draftHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                viewBinding.addLinkView.setSureButtonEnable(true);
                                                viewBinding.addLinkView.setVisibility(View.GONE);
                                            }
                                        }, 1000);
                                    }

                                    @Override
                                    public void onError(int code, String error) {
                                        dismissLoadingDialog();
                                        viewBinding.addLinkView.setSureButtonEnable(true);
                                        viewBinding.addLinkView.setVisibility(View.GONE);
                                        ToastUtils2.show(error);
                                    }
                                });
                            } catch (Exception e) {
                                // An exception while starting the upload restores the button and
                                // dialog but leaves the add-link view on screen.
                                dismissLoadingDialog();
                                viewBinding.addLinkView.setSureButtonEnable(true);
                                e.printStackTrace();
                            }
                        } else {
                            viewBinding.addLinkView.setSureButtonEnable(true);
                            dismissLoadingDialog();
                            ToastUtils2.show("封面上传失败");
                        }
                    }

                    @Override
                    protected void error(@NonNull DownloadTask task, @NonNull Exception e) {
                        ToastUtils2.show("封面上传失败");
                        dismissLoadingDialog();
                        viewBinding.addLinkView.setSureButtonEnable(true);
                    }

                    // Cancel and warn only restore the dialog and button, without a toast, unlike
                    // error.
                    @Override
                    protected void canceled(@NonNull DownloadTask task) {
                        dismissLoadingDialog();
                        viewBinding.addLinkView.setSureButtonEnable(true);
                    }

                    @Override
                    protected void started(@NonNull DownloadTask task) {
                    }

                    @Override
                    protected void warn(@NonNull DownloadTask task) {
                        dismissLoadingDialog();
                        viewBinding.addLinkView.setSureButtonEnable(true);
                    }

                    @Override
                    public void connected(@NonNull DownloadTask task, int blockIndex, long increaseBytes, long totalBytes) {
                    }

                    @Override
                    public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                    }

                    @Override
                    public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause failedCause) {
                    }
                });
    }

    /**
     * Back handling shared by onBackPressed and onKeyDown. With no page URL yet, or in the
     * rich-text scene, it closes at once. Otherwise it first steps back through WebView history;
     * with none left it sets pendingExitConfirm and requests the draft, and the PostTexEntity
     * handler then decides whether to prompt.
     */
    private void handleBackPressed() {
        if (StringUtils.isEmpty(viewBinding.webView.getUrl()) || isRichTextScene()) {
            finish();
        } else {
            if (viewBinding.webView.canGoBack()) {
                viewBinding.webView.goBack();
            } else {
                pendingExitConfirm = true;
                jsApi.getDraft();
            }
        }
    }

    private SoftKeyboardObserver keyboardListener;

    /**
     * Both keyboard show and hide close the two popups; the reported heights are not used.
     */
    private void setupKeyboardListener() {
        keyboardListener = new SoftKeyboardObserver(activity);
        keyboardListener.setListener(new SoftKeyboardObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                dismissPopups();
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                dismissPopups();
            }
        });
    }

    private void setupListeners() {
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        viewBinding.addLinkView.setActionListener(new PostEditorAddLinkView.ActionListener() {
            @Override
            public void onConfirm(@Nullable String inputValue, @Nullable String labelValue) {
                // Video mode disables confirm and shows loading until the URL check and cover
                // upload end; each failure path below re-enables the button.
                if (viewBinding.addLinkView.isVideoType()) {
                    if (StringUtils.isNotEmpty(inputValue)) {
                        showLoadingDialog();
                        viewBinding.addLinkView.setSureButtonEnable(false);
                        if (!inputValue.startsWith("https:")) {
                            int index = inputValue.indexOf("https:");
                            if (index != -1) {
                                inputValue = inputValue.substring(index);
                            }
                        }
                        postPresenter.checkBiliUrl(inputValue, new ResultCallback<BiliUrlParserEntity>() {
                            @Override
                            public void onFinish(BiliUrlParserEntity data) {
                                // A recognised video URL clears the inputs and resets the video
                                // button now; the panel itself is hidden later by
                                // downloadVideoCover.
                                if (data.isBiliUrl()) {
                                    viewBinding.addLinkView.clearInputs();
                                    downloadVideoCover(data.getVideoCoverUrl(), data);
                                    videoPanelShown = false;
                                    setToolButtonState(videoPanelShown, viewBinding.fifthImage);
                                } else {
                                    dismissLoadingDialog();
                                    viewBinding.addLinkView.setSureButtonEnable(true);
                                    ToastUtils2.show("该链接不是B站视频链接！");
                                }
                            }

                            @Override
                            public void onError(int code, String error) {
                                dismissLoadingDialog();
                                viewBinding.addLinkView.setSureButtonEnable(true);
                                ToastUtils2.show("链接错误：" + error);
                            }
                        });
                    } else {
                        ToastUtils2.show("请输入视频链接");
                    }
                } else {
                    if (StringUtils.isNotEmpty(inputValue)) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("href", inputValue);
                        String param_label = !StringUtils.isEmpty(labelValue) ? labelValue : inputValue;
                        params.put("label", param_label);
                        jsApi.addLink(params);
                        linkPanelShown = false;
                        setToolButtonState(linkPanelShown, viewBinding.thirdImage);
                        viewBinding.addLinkView.clearInputs();
                        viewBinding.addLinkView.setVisibility(View.GONE);
                    } else {
                        ToastUtils2.show("请输入链接");
                    }
                }
            }

            @Override
            public void onCancel() {
                // The same add-link view serves both link and video modes, so cancel resets both
                // flags and both buttons.
                linkPanelShown = false;
                linkPanelShown = false;
                setToolButtonState(linkPanelShown, viewBinding.thirdImage);
                videoPanelShown = false;
                setToolButtonState(videoPanelShown, viewBinding.fifthImage);
                viewBinding.addLinkView.setVisibility(View.GONE);
            }
        });
        viewBinding.includedBinding.firstTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBinding.includedBinding.container.setVisibility(View.GONE);
                settingsShown = false;
                setToolButtonState(settingsShown, viewBinding.fourthImage);
            }
        });
        viewBinding.includedBinding.secondTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBinding.includedBinding.container.setVisibility(View.GONE);
                settingsShown = false;
                setToolButtonState(settingsShown, viewBinding.fourthImage);
                if (creationType != 0) {
                    copyrightParam.setCreationType(creationType);
                    if (creationType == 2) {
                        copyrightParam.setOriginalLink(viewBinding.includedBinding.searchInput.getText().toString());
                    } else {
                        copyrightParam.setCopyright(copyrightOptions.get(selectedCopyrightIndex).getValue());
                    }
                }
            }
        });

    }

    /**
     * Each creation layout selects one of the three tabs and shows its section: type 0 hides both
     * menuGroup and footer, type 1 shows menuGroup, and type 2 shows footer.
     */
    private void showCreationNone() {
        viewBinding.includedBinding.menuGroup.setVisibility(View.GONE);
        viewBinding.includedBinding.footer.setVisibility(View.GONE);
        setTabSelected(viewBinding.includedBinding.thirdTab, true);
        setTabSelected(viewBinding.includedBinding.fifthTab, false);
        setTabSelected(viewBinding.includedBinding.fourthTab, false);
    }

    private void showCreationOriginal() {
        viewBinding.includedBinding.menuGroup.setVisibility(View.VISIBLE);
        viewBinding.includedBinding.footer.setVisibility(View.GONE);
        setTabSelected(viewBinding.includedBinding.thirdTab, false);
        setTabSelected(viewBinding.includedBinding.fifthTab, false);
        setTabSelected(viewBinding.includedBinding.fourthTab, true);
        boolean isEdit = getIntent().getBooleanExtra("is_post_article_edit", false);
    }

    private void showCreationReprint() {
        viewBinding.includedBinding.menuGroup.setVisibility(View.GONE);
        viewBinding.includedBinding.footer.setVisibility(View.VISIBLE);
        setTabSelected(viewBinding.includedBinding.thirdTab, false);
        setTabSelected(viewBinding.includedBinding.fifthTab, true);
        setTabSelected(viewBinding.includedBinding.fourthTab, false);
    }

    private void initCopyrightOptions() {
        copyrightOptions.add(new KeyValueVO(0, "未经授权禁止转载"));
        copyrightOptions.add(new KeyValueVO(1, "转载请注明作者及出处"));
        viewBinding.includedBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        CopyrightAdapter adapter = new CopyrightAdapter();
        viewBinding.includedBinding.recyclerView.setAdapter(adapter);
        viewBinding.includedBinding.recyclerView.addItemDecoration(new LinearVerticalDecoration(AppUtils.dp2px(this, 1f),
                ContextCompat.getColor(this, com.seldetia.app.data.R.color.black_reverse_trans_five),
                AppUtils.dp2px(this, 16f), AppUtils.dp2px(this, 16f), 0, 0));
        adapter.addData(copyrightOptions);
        // A click stores the item's id as the selection and redraws every row, so only the
        // matching row shows the checked icon.
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            onCopyrightSelected(adapter, adapter1, view, i);
        });
    }

    @SuppressLint("StringFormatInvalid")
    private void initWebView() {
        long islandId = getIntent().getLongExtra("is_island_id", 0);
        channelId = getIntent().getLongExtra("is_channel_id", 0);
        setTitle(isRichTextScene() ? R.string.edit_activity_description : R.string.is_title_article_publish);
        setRightText(getString(isRichTextScene() ? R.string.is_action_confirm : R.string.is_action_publish), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickToolbarAction();
            }
        });
        if (isRichTextScene()) {
            viewBinding.fourthImage.setVisibility(View.GONE);
        } else {
            initCopyrightOptions();
        }
        // Remote debugging of WebView contents is turned off for the whole process.
        DWebView.setWebContentsDebuggingEnabled(false);
        viewBinding.webView.addJavascriptObject(jsApi, "editor");
        viewBinding.webView.setBackgroundColor(Color.TRANSPARENT);
        viewBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                jsApi.setTheme(IsPostEditArticleActivity.this);
                dismissLoadingDialog();
                viewBinding.webView.setFocusable(true);
                viewBinding.webView.setFocusableInTouchMode(true);
                viewBinding.webView.requestFocus();
                AppUtils.showSoftInput(activity, viewBinding.webView);
                jsApi.setTextFocus();
                jsApi.setShowTitle(isDefaultScene());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // local files are served to the editor through the dodofile:// scheme
                if (StringUtils.isNotEmpty(url) && url.startsWith("dodofile://")) {
                    String decodeUrl = url.substring(11);
                    try {
                        decodeUrl = URLDecoder.decode(decodeUrl, "UTF-8");
                        File file = new File(decodeUrl);
                        // 只提供外部存储中的文件（选图所得），不读应用私有目录
                        String root = Environment.getExternalStorageDirectory().getCanonicalPath() + File.separator;
                        // The root ends with a separator and both paths are canonical, so a
                        // sibling directory such as /storage/emulated/0x, or a path whose ..
                        // segments lead out of the root, fails the prefix test. A file that does
                        // not exist is refused the same way.
                        if (!file.exists() || !file.getCanonicalPath().startsWith(root)) {
                            // Returning null hands the request back to the WebView's own loading.
                            return null;
                        }
                        String contentType = MimeUtils.getMimeType(decodeUrl);
                        FileInputStream stream = new FileInputStream(file);
                        return new WebResourceResponse(contentType, "utf-8", stream);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }
        });
        viewBinding.webView.setWebChromeClient(new WebChromeClient() {

            // Leaving fullscreen detaches and hides the custom view, notifies its callback and
            // shows the WebView again; nothing happens when no custom view is shown.
            @Override
            public void onHideCustomView() {
                if (customView == null) {
                    return;
                }
                customView.setVisibility(View.GONE);
                if (fullscreenContainer != null) {
                    fullscreenContainer.removeView(customView);
                    fullscreenContainer.setVisibility(View.GONE);
                }
                customView = null;
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                }
                viewBinding.webView.setVisibility(View.VISIBLE);
            }

            // Entering fullscreen hides the WebView; if a custom view is already shown, the new
            // one is refused through its callback. The FullscreenHolder is created once, added to
            // the window decor, and reused for later videos.
            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                viewBinding.webView.setVisibility(View.INVISIBLE);
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                if (fullscreenContainer == null) {
                    fullscreenContainer = new FullscreenHolder(IsPostEditArticleActivity.this);
                    ((FrameLayout) getWindow().getDecorView()).addView(fullscreenContainer);
                }
                fullscreenContainer.addView(view);
                customView = view;
                customViewCallback = callback;
                fullscreenContainer.setVisibility(View.VISIBLE);
            }
        });
        setupKeyboardListener();
    }

    private boolean isDefaultScene() {
        return editScene == 0;
    }

    private boolean isRichTextScene() {
        return editScene == 1;
    }

    /**
     * Stores the item's id, not position i; the two match for the list built in
     * initCopyrightOptions.
     */
    private void onCopyrightSelected(CopyrightAdapter adapter, BaseQuickAdapter<?, ?> adapter2, View view, int i) {
        selectedCopyrightIndex = adapter.getItem(i).getId();
        adapter.notifyDataSetChanged();
    }

    /**
     * First choice of the save prompt: clears the stored draft, then closes.
     */
    private Unit onDiscardChosen(MaterialDialog dialog) {
        saveDraft(null);
        finish();
        return Unit.INSTANCE;
    }

    private Unit onSaveDraftChosen(PostTexEntity event, MaterialDialog dialog) {
        saveDraft(event);
        finish();
        return Unit.INSTANCE;
    }

    /**
     * Third choice only closes the dialog, and the editor stays open.
     */
    private static Unit dismissDialog(MaterialDialog dialog) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    private void uploadResource(IsResourceInfoEntity entity) {
        if (entity.resourceUrlWaterMark.startsWith("dodofile://")) {
            currentImageUrl = entity.resourceUrlWaterMark.substring(11);
        } else {
            currentImageUrl = entity.resourceUrlWaterMark;
        }
        imageUploader.uploadImage(currentImageUrl, new ResultCallback<String>() {
            @Override
            public void onFinish(String data) {
                uploadedCount++;
                // 上传成功，继续上传
                if (pendingResources.size() > 0) {
                    processResource(pendingResources.poll());
                }
                uploadedImageUrls.add(data);
                // Example: with totalImageCount 2, the first finish leaves the count at 1 and
                // sends nothing; the second makes it 2 and sends both URLs.
                if (totalImageCount == uploadedCount) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("imgs", uploadedImageUrls);
                    jsApi.replaceImage(params);
                }
            }

            @Override
            public void onError(int code, String error) {
                uploadedCount++;
                dismissLoadingDialog();
                ToastUtils2.show(error);
                if (pendingResources.size() > 0) {
                    processResource(pendingResources.poll());
                }
                if (totalImageCount == uploadedCount) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("imgs", uploadedImageUrls);
                    jsApi.replaceImage(params);
                }
            }
        });
    }

    /**
     * Retry from the load-failed dialog: runs loadEditor again with the same two callbacks.
     */
    private Unit checkEditorUpgrade(MaterialDialog dialog) {
        upgradeHelper.loadEditor(draftSuccessCallback, draftFailedCallback);
        return Unit.INSTANCE;
    }

    private void addWatermark(IsResourceInfoEntity entity, ObservableEmitter<IsResourceInfoEntity> emitter) throws Throwable {
        if (entity.getResourceUrl().startsWith("dodofile://")) {
            entity.setResourceUrl(entity.getResourceUrl().substring(11));
        }
        String url = entity.getResourceUrl();
        if (StringUtils.isEmpty(url)) {
            emitter.onNext(entity);
            return;
        }
        String targetNickName = account != null ? StringUtils.nullToEmpty(account.getNickName()) : "";
        targetNickName = "myapp@" + targetNickName;
        String imagePath = IslandLinkHelper.compressImageToFile(activity, url, targetNickName);
        if (StringUtils.isNotEmpty(imagePath)) {
            entity.resourceUrlWaterMark = MediaInfoEntity.getFilePathWithSchema(imagePath);
        }
        emitter.onNext(entity);
    }

    /**
     * Uploads the emitted entity when it is non-null.
     */
    private void onWatermarkReady(IsResourceInfoEntity entity) throws Throwable {
        if (entity != null) {
            uploadResource(entity);
        }
    }

    /**
     * A failure here counts as a finished attempt with no URL, so the batch still reaches
     * totalImageCount and the queue moves on to the next image.
     */
    private void onWatermarkFailed(Throwable error) throws Throwable {
        error.printStackTrace();
        uploadedCount++;
        if (pendingResources.size() > 0) {
            processResource(pendingResources.poll());
        }
        if (totalImageCount == uploadedCount) {
            Map<String, Object> params = new HashMap<>();
            params.put("imgs", uploadedImageUrls);
            jsApi.replaceImage(params);
        }
    }

    private synchronized void saveDraft(PostTexEntity event) {
        if (event == null) {
            PrefsStore.putString2("article_draft", "");
        } else {
            if (copyrightParam.getCreationType() != 0) {
                event.creationType = copyrightParam.getCreationType();
                if (creationType == 2) {
                    event.originalLink = copyrightParam.getOriginalLink();
                } else {
                    event.copyright = copyrightParam.getCopyright();
                }
            }
            Gson gson = new Gson();
            String draft = gson.toJson(event);
            PrefsStore.putString2("article_draft", draft);
        }
    }

    /**
     * Repaints the five text popup buttons from the style flags, and is skipped until a text popup
     * has been built. The list button's negated test gives the same result as the others.
     */
    private void updateTextStyleButtons() {
        if (textToolbarBinding != null) {
            ViewExtKt.setImageTint(textToolbarBinding.firstImage, boldActive ? com.seldetia.app.data.R.color.common_green : com.seldetia.app.data.R.color.text_primary);
            textToolbarBinding.firstImage.setBackgroundResource(boldActive ? R.drawable.bg_editor_tool_active : 0);
            ViewExtKt.setImageTint(textToolbarBinding.secondImage, italicActive ? com.seldetia.app.data.R.color.common_green : com.seldetia.app.data.R.color.text_primary);
            textToolbarBinding.secondImage.setBackgroundResource(italicActive ? R.drawable.bg_editor_tool_active : 0);
            ViewExtKt.setImageTint(textToolbarBinding.fifthImage, headingActive ? com.seldetia.app.data.R.color.common_green : com.seldetia.app.data.R.color.text_primary);
            textToolbarBinding.fifthImage.setBackgroundResource(headingActive ? R.drawable.bg_editor_tool_active : 0);
            ViewExtKt.setImageTint(textToolbarBinding.fourthImage, quoteActive ? com.seldetia.app.data.R.color.common_green : com.seldetia.app.data.R.color.text_primary);
            textToolbarBinding.fourthImage.setBackgroundResource(quoteActive ? R.drawable.bg_editor_tool_active : 0);
            ViewExtKt.setImageTint(textToolbarBinding.thirdImage, !listActive ? com.seldetia.app.data.R.color.text_primary : com.seldetia.app.data.R.color.common_green);
            textToolbarBinding.thirdImage.setBackgroundResource(!listActive ? 0 : R.drawable.bg_editor_tool_active);
        }
    }

    private void setTabSelected(TextView textView, boolean isSelected) {
        textView.setSelected(isSelected);
    }

    /**
     * An empty error falls back to the network-retry string, and confirming the dialog runs
     * loadEditor again.
     */
    public void showEditorLoadFailed(String errorMsg) {
        String msg = StringUtils.isEmpty(errorMsg) ? getString(R.string.is_dialog_confirm_network_error_retry_tips) : errorMsg;
        SimpleDialogUtils.showDefaultConfirmDialog(activity, msg, (dialog) -> {
            return checkEditorUpgrade(dialog);
        });
    }

    /**
     * Queues the first auto-save tick 60 s out; handleMessage queues each following one.
     */
    public void startDraftTimer() {
        draftHandler.sendEmptyMessageDelayed(draftMessageWhat, draftIntervalMs);
    }

    /**
     * Removes the queued auto-save tick, which ends the cycle.
     */
    public void stopDraftTimer() {
        draftHandler.removeMessages(draftMessageWhat);
    }

    /**
     * Bubble popup above firstImage with channel, mention and divider actions. A fresh instance is
     * built every time the add panel opens; the constructor inflates IconBarBinding into
     * addToolbarBinding and wires its clicks through the generated ViewBinding class.
     */
    public class EditorAddDialog {
        BubblePopupWindow popupWindow;

        public EditorAddDialog(Activity ctx) {
            ButterKnife.bind(this, (addToolbarBinding = IconBarBinding.inflate(LayoutInflater.from(ctx))).getRoot());
            popupWindow = new BubblePopupWindow(activity);
            popupWindow.setPlainContent(addToolbarBinding.getRoot());
            popupWindow.setAnimationStyle(R.style.DialogFadeInOut);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // An outside touch clears addPanelShown, repaints firstImage and dismisses the
                    // popup; the touch is consumed either way.
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            addPanelShown = false;
                            setToolButtonState(addPanelShown, viewBinding.firstImage);
                            popupWindow.dismiss();
                        }
                        return true;
                    }
                    return false;
                }
            });
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // On dismiss firstImage is repainted from addPanelShown, so a dismiss
                    // triggered by another panel's click shows the flag value that click left.
                    ViewExtKt.setImageTint(viewBinding.firstImage, addPanelShown ? com.seldetia.app.data.R.color.common_green : com.seldetia.app.data.R.color.text_primary);
                    viewBinding.firstImage.setBackgroundResource(addPanelShown ? R.drawable.bg_editor_tool_active : 0);
                }
            });
        }

        private void showAboveAnchor() {
            popupWindow.showBubbleAt(viewBinding.firstImage, Gravity.TOP, 30.0F);
        }

        /**
         * Hides the keyboard and opens channel choice in CHOICE_ISLAND mode; a result carrying
         * is_channel is handled by onActivityResult under request 2004.
         */
        @OnClick
        void onClickChannel() {
            AppUtils.hideSoftInputView(activity, viewBinding.webView);
            AppNavigator.getInstance().gotoChannelChoice(activity, islandId, null, "CHOICE_ISLAND");
        }

        @OnClick
        void onClickDivision() {
            jsApi.horizontalRule();
        }

        /**
         * Hides the keyboard and opens the user picker for this channel; a result carrying
         * is_mention_target is handled under request 2001.
         */
        @OnClick
        void onClickMention() {
            AppUtils.hideSoftInputView(activity, viewBinding.webView);
            AppNavigator.getInstance().gotoIsChannelUser(activity, islandId, channelId);
        }


        public void hide() {
            popupWindow.dismiss();
        }

        /**
         * The non-focusable popup leaves input focus with the WebView; it is shown 100 ms later
         * via firstImage's message queue.
         */
        public void show() {
            popupWindow.setFocusable(false);
            viewBinding.firstImage.postDelayed(() -> {
                showAboveAnchor();
            }, 100);
        }
    }

    /**
     * Bubble popup above sixthImage with bold, italic, list, quote and heading buttons. It is
     * rebuilt each time the text panel opens, and each build reassigns textToolbarBinding.
     */
    public class EditorTextDialog {
        BubblePopupWindow popupWindow;

        public EditorTextDialog(Activity ctx) {
            ButterKnife.bind(this, (textToolbarBinding = IconBarBinding2.inflate(LayoutInflater.from(ctx))).getRoot());
            popupWindow = new BubblePopupWindow(activity);
            popupWindow.setPlainContent(textToolbarBinding.getRoot());
            popupWindow.setAnimationStyle(R.style.DialogFadeInOut);
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // An outside touch dismisses the popup but leaves textPanelShown as it is; the
                    // dismiss listener repaints sixthImage from that flag.
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        return true;
                    }
                    return false;
                }
            });
            popupWindow.setOnDismissListener(() -> refreshTextButton());
        }

        private void refreshTextButton() {
            ViewExtKt.setImageTint(viewBinding.sixthImage, textPanelShown ? com.seldetia.app.data.R.color.common_green : com.seldetia.app.data.R.color.text_primary);
            viewBinding.sixthImage.setBackgroundResource(textPanelShown ? R.drawable.bg_editor_tool_active : 0);
        }

        private void showAboveAnchor() {
            popupWindow.showBubbleAt(viewBinding.sixthImage, Gravity.TOP, 30.0F);
        }

        /**
         * Flips the flag locally and swaps the icon and background before the page reports its
         * state. A later PostTextStatusEntity overwrites the flag and repaints with the tint
         * style.
         */
        @OnClick
        void onClickBold() {
            boldActive = !boldActive;
            textToolbarBinding.firstImage.setImageResource(boldActive ? R.drawable.ic_editor_bold_checked : R.drawable.ic_editor_bold_normal);
            textToolbarBinding.firstImage.setBackgroundResource(boldActive ? R.color.editor_tool_active : com.seldetia.app.data.R.color.white);
            jsApi.bold();
        }

        /**
         * Same local flip as bold, for italic.
         */
        @OnClick
        void onClickItalic() {
            italicActive = !italicActive;
            textToolbarBinding.secondImage.setImageResource(italicActive ? R.drawable.ic_editor_italic_checked : R.drawable.ic_editor_italic_normal);
            textToolbarBinding.secondImage.setBackgroundResource(italicActive ? R.color.editor_tool_active : com.seldetia.app.data.R.color.white);
            jsApi.italic();
        }

        /**
         * Flips listActive, the flag that status events fill from bullet_list, then sends
         * jsApi.option.
         */
        @OnClick
        void onClickOption() {
            listActive = !listActive;
            textToolbarBinding.thirdImage.setImageResource(listActive ? R.drawable.ic_editor_list_checked : R.drawable.ic_editor_list_normal);
            textToolbarBinding.thirdImage.setBackgroundResource(listActive ? R.color.editor_tool_active : com.seldetia.app.data.R.color.white);
            jsApi.option();
        }

        /**
         * Uses the shared tint style instead of swapping icons.
         */
        @OnClick
        void onClickQuote() {
            quoteActive = !quoteActive;
            setToolButtonState(quoteActive, textToolbarBinding.fourthImage);
            jsApi.quote();
        }

        /**
         * Heading toggles at level 3, and the same level is sent whether it is turning on or off.
         */
        @OnClick
        void onClickSize() {
            headingActive = !headingActive;
            ViewExtKt.setImageTint(textToolbarBinding.fifthImage, headingActive ? com.seldetia.app.data.R.color.common_green : com.seldetia.app.data.R.color.text_primary);
            textToolbarBinding.fifthImage.setBackgroundResource(headingActive ? R.drawable.bg_editor_tool_active : 0);
            Map<String, Object> params = new HashMap<>();
            params.put("level", 3);
            jsApi.size(params);
        }

        public void hide() {
            popupWindow.dismiss();
        }

        /**
         * Style buttons are repainted at once with the current flags, before the delayed show.
         */
        public void show() {
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
            viewBinding.sixthImage.postDelayed(() -> {
                showAboveAnchor();
            }, 100);
            updateTextStyleButtons();
        }
    }

    /**
     * The null checks cover the time before either popup was first built.
     */
    public void dismissPopups() {
        if (editorTextDialog != null) {
            editorTextDialog.hide();
        }
        if (editorAddDialog != null) {
            editorAddDialog.hide();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                uploadedCount = 0;
                uploadedImageUrls.clear();
                selectedResources.clear();
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < selectList.size(); i++) {
                    IsResourceInfoEntity entity = new IsResourceInfoEntity();
                    entity.setResourceUrl(MediaInfoEntity.getFilePathWithSchema(LocalMediaConverter.toPath(selectList.get(i))));
                    entity.isOriginalPhoto = selectList.get(i).isOriginal() ? 1 : 0;
                    entity.size = selectList.get(i).getSize();
                    entity.isWaterMark = PictureSelectionModelFork.isWaterMark(selectList.get(i));
                    entity.resourceUrlWaterMark = MediaInfoEntity.getFilePathWithSchema(LocalMediaConverter.toPath(selectList.get(i)));
                    selectedResources.add(entity);
                }
                if (selectList.size() > 0) {
                    // totalImageCount is set before the batch starts, so the completion check in
                    // the callbacks compares against this batch.
                    totalImageCount = selectList.size();
                    resourceQueue.replacePending(selectedResources);
                }
            } else if (requestCode == 2004 && data != null) {
                IslandChannelEntity channel = (IslandChannelEntity) data.getSerializableExtra("is_channel");
                if (channel != null) {
                    Map<String, Object> params = new HashMap<>();
                    // The channel id is "islandId,id", e.g. island 7 and channel 42 give "7,42".
                    params.put("id", channel.islandId + "," + channel.id);
                    params.put("label", channel.title);
                    jsApi.channel(params);
                }
            } else if (requestCode == 2001 && data != null) {
                MentionUserVO mention = (MentionUserVO) data.getParcelableExtra("is_mention_target");
                if (mention != null) {
                    Map<String, Object> params = new HashMap<>();
                    // The mention id joins type, target id and island, e.g. type 1, target 99 and
                    // island 7 give "1,99,7".
                    params.put("id", mention.mentionTargetType + "," + mention.mentionTargetId + "," + islandId);
                    params.put("label", mention.name);
                    jsApi.mention(params);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    @OnClick
    void onClickBack() {
        jsApi.undo();
    }

    @OnClick
    void onClickClose() {
        AppUtils.hideSoftInputView(activity, viewBinding.secondImage);
    }

    @OnClick
    void onClickForward() {
        jsApi.redo();
    }

    @OnClick
    void onClickImage() {
        AppUtils.hideSoftInputView(activity, viewBinding.webView);
        openImagePicker();
    }

    /**
     * Toggles the add popup and clears every other panel and its button. Opening builds a fresh
     * EditorAddDialog; closing hides the current one.
     */
    @OnClick
    void onClickIvAdd() {
        if (editorTextDialog != null) {
            editorTextDialog.hide();
        }
        addPanelShown = !addPanelShown;
        setToolButtonState(addPanelShown, viewBinding.firstImage);
        textPanelShown = false;
        setToolButtonState(textPanelShown, viewBinding.sixthImage);
        settingsShown = false;
        setToolButtonState(settingsShown, viewBinding.fourthImage);
        linkPanelShown = false;
        setToolButtonState(linkPanelShown, viewBinding.thirdImage);
        videoPanelShown = false;
        setToolButtonState(videoPanelShown, viewBinding.fifthImage);
        viewBinding.includedBinding.container.setVisibility(View.GONE);
        // linkPanelShown was just set to false, so this always hides the add-link view.
        viewBinding.addLinkView.setVisibility(linkPanelShown ? View.VISIBLE : View.GONE);
        viewBinding.addLinkView.clearInputs();
        if (addPanelShown) {
            editorAddDialog = new EditorAddDialog(activity);
            editorAddDialog.show();
        } else {
            editorAddDialog.hide();
        }
    }

    /**
     * Toggles the text popup the same way as the add popup, hiding the add popup first and
     * clearing the other panels.
     */
    @OnClick
    void onClickIvText() {
        if (editorAddDialog != null) {
            editorAddDialog.hide();
        }
        textPanelShown = !textPanelShown;
        setToolButtonState(textPanelShown, viewBinding.sixthImage);
        settingsShown = false;
        setToolButtonState(settingsShown, viewBinding.fourthImage);
        addPanelShown = false;
        setToolButtonState(addPanelShown, viewBinding.firstImage);
        linkPanelShown = false;
        setToolButtonState(linkPanelShown, viewBinding.thirdImage);
        videoPanelShown = false;
        setToolButtonState(videoPanelShown, viewBinding.fifthImage);
        viewBinding.includedBinding.container.setVisibility(View.GONE);
        viewBinding.addLinkView.setVisibility(View.GONE);
        viewBinding.addLinkView.clearInputs();
        if (textPanelShown) {
            editorTextDialog = new EditorTextDialog(activity);
            editorTextDialog.show();
        } else {
            editorTextDialog.hide();
        }
    }

    /**
     * Shows the shared add-link view in link mode with setupInput(1, true, false); the video
     * button uses mode 2 on the same view.
     */
    @OnClick
    void onClickLink() {
        linkPanelShown = !linkPanelShown;
        setToolButtonState(linkPanelShown, viewBinding.thirdImage);
        settingsShown = false;
        setToolButtonState(settingsShown, viewBinding.fourthImage);
        textPanelShown = false;
        setToolButtonState(textPanelShown, viewBinding.sixthImage);
        addPanelShown = false;
        setToolButtonState(addPanelShown, viewBinding.firstImage);
        videoPanelShown = false;
        setToolButtonState(videoPanelShown, viewBinding.fifthImage);
        viewBinding.includedBinding.container.setVisibility(View.GONE);
        viewBinding.addLinkView.setVisibility(linkPanelShown ? View.VISIBLE : View.GONE);
        viewBinding.addLinkView.setupInput(1, true, false);
    }

    @OnClick
    void onClickNothing() {
        boolean isEdit = getIntent().getBooleanExtra("is_post_article_edit", false);
        if (isEdit) {
            return;
        }
        creationType = 0;
        showCreationNone();
    }

    @OnClick
    void onClickOriginal() {
        boolean isEdit = getIntent().getBooleanExtra("is_post_article_edit", false);
        if (isEdit) {
            return;
        }
        creationType = 1;
        showCreationOriginal();
    }

    @OnClick
    void onClickReprint() {
        boolean isEdit = getIntent().getBooleanExtra("is_post_article_edit", false);
        if (isEdit) {
            return;
        }
        creationType = 2;
        showCreationReprint();
    }

    /**
     * Toggles the settings container and clears the other panels, hiding the add-link view.
     */
    @OnClick
    void onClickSetting() {
        settingsShown = !settingsShown;
        setToolButtonState(settingsShown, viewBinding.fourthImage);
        textPanelShown = false;
        setToolButtonState(textPanelShown, viewBinding.sixthImage);
        addPanelShown = false;
        setToolButtonState(addPanelShown, viewBinding.firstImage);
        linkPanelShown = false;
        setToolButtonState(linkPanelShown, viewBinding.thirdImage);
        videoPanelShown = false;
        setToolButtonState(videoPanelShown, viewBinding.fifthImage);
        viewBinding.addLinkView.setVisibility(View.GONE);
        viewBinding.addLinkView.clearInputs();
        if (settingsShown) {
            viewBinding.includedBinding.container.setVisibility(View.VISIBLE);
        } else {
            viewBinding.includedBinding.container.setVisibility(View.GONE);
        }
    }

    /**
     * Fifth panel flag, tied to the settings container and fourthImage, handled like the other
     * four.
     */
    boolean settingsShown;

    /**
     * In the rich-text scene content is requested right away. Otherwise channel permissions are
     * fetched first. With hasBit32768 true, the action button is disabled (publishing re-enables
     * it) and content is requested. Without it, the button is re-enabled, secondImage is clicked,
     * the keyboard is hidden and a toast is shown.
     */
    public void onClickToolbarAction() {
        if (isRichTextScene()) {
            jsApi.getContent();
        } else {
            showLoadingDialog();
            PermissionManager.getInstance().fetchChannelPermission(channelId, new ResultCallback<Long>() {
                @Override
                public void onFinish(Long data) {
                    PermissionBits permissionBits = new PermissionBits();
                    permissionBits.setBits(data);
                    boolean canPublish = permissionBits.hasBit32768();
                    if (canPublish) {
                        dismissLoadingDialog();
                        toolbarHelper.setRightIconEnabled(false);
                        jsApi.getContent();
                    } else {
                        viewBinding.secondImage.post(new Runnable() {
                            @Override
                            public void run() {
                                toolbarHelper.setRightIconEnabled(true);
                                dismissLoadingDialog();
                                viewBinding.secondImage.performClick();
                                AppUtils.hideSoftInputView(activity, viewBinding.secondImage);
                            }
                        });
                        ToastUtils2.show("没有权限！");
                    }
                }

                @Override
                public void onError(int code, String error) {
                    toolbarHelper.setRightIconEnabled(true);
                    dismissLoadingDialog();
                    ToastUtils2.show(error);
                }
            });
        }
    }

    @OnClick
    void onClickVideoLink() {
        videoPanelShown = !videoPanelShown;
        setToolButtonState(videoPanelShown, viewBinding.fifthImage);
        linkPanelShown = false;
        setToolButtonState(linkPanelShown, viewBinding.thirdImage);
        settingsShown = false;
        setToolButtonState(settingsShown, viewBinding.fourthImage);
        textPanelShown = false;
        setToolButtonState(textPanelShown, viewBinding.sixthImage);
        addPanelShown = false;
        setToolButtonState(addPanelShown, viewBinding.firstImage);
        viewBinding.addLinkView.clearInputs();
        viewBinding.includedBinding.container.setVisibility(View.GONE);
        viewBinding.addLinkView.setVisibility(videoPanelShown ? View.VISIBLE : View.GONE);
        viewBinding.addLinkView.setupInput(2, false, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeEnabled(false);
        viewBinding = PostEditorBinding.inflate(LayoutInflater.from(activity));
        setContentView(viewBinding.getRoot());
        addLogic(imageUploader = LogicFactory.createFileUploadLogic(activity));
        addLogic(postPresenter = new IsPostLogic(this));
        addLogic(lifecycleLogic = new AppConfigLogic(this));
        // jsApi must exist before initWebView registers it on the WebView.
        jsApi = new IsPostEditJsApi(this, viewBinding.webView);
        resourceQueue = new ResourceQueue();
        account = ConversationManager.getInstance().getAccount();
        editScene = getIntent().getIntExtra("extra_ispost_edit_scene", 0);
        initWebView();
        upgradeHelper = new IsPostEditorUpgradeHelper(this);
        getLifecycle().addObserver(upgradeHelper);
        // Both loadEditor callbacks close this loading dialog.
        showLoadingDialog();
        upgradeHelper.loadEditor(draftSuccessCallback, draftFailedCallback);
        setupListeners();
    }

    /**
     * Tears down the WebView, stops auto-save and removes every message and runnable on
     * draftHandler, including the delayed panel hide from the video upload, before calling super.
     */
    @Override
    protected void onDestroy() {
        viewBinding.webView.clearHistory();
        viewBinding.webView.destroy();
        AppUtils.hideSoftInputView(activity, viewBinding.webView);
        stopDraftTimer();
        if (draftHandler != null) {
            draftHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Starts a batch from the event's resources with the same counter reset as the picker path;
     * selectedResources is left untouched. An empty list is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadImagesEvent event) {
        if (event != null && event.resources.size() > 0) {
            uploadedCount = 0;
            uploadedImageUrls.clear();
            totalImageCount = event.resources.size();
            resourceQueue.replacePending(event.resources);
        }
    }

    /**
     * The back key is always consumed and routed to the shared back handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * pauseTimers pauses JavaScript timers for every WebView in the process until onResume resumes
     * them. Only the first showing link dialog found is dismissed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        viewBinding.webView.onPause();
        viewBinding.webView.pauseTimers();
        if ((linkDialog != null && linkDialog.isShow())) {
            linkDialog.dismiss();
        } else if ((videoLinkDialog != null && videoLinkDialog.isShow())) {
            videoLinkDialog.dismiss();
        }
    }

    /**
     * Clipboard checking restarts only while the add-link view is visible in link mode, not in
     * video mode.
     */
    @Override
    protected void onResume() {
        super.onResume();
        viewBinding.webView.onResume();
        viewBinding.webView.resumeTimers();
        if (!viewBinding.addLinkView.isVideoType()) {
            if (viewBinding.addLinkView.getVisibility() == View.VISIBLE) {
                viewBinding.addLinkView.startClipboardCheck();
            }
        }
    }

    /**
     * Theme changes are pushed to the editor page.
     */
    @Override
    protected void updateTaskDescription() {
        super.updateTaskDescription();
        jsApi.setTheme(this);
    }

    /**
     * Single entry point for content events. In the rich-text scene it posts richContent to
     * method_change_rich_text_event and closes. With isSend set it publishes, unless error is set.
     * Otherwise, without pendingExitConfirm it is a silent auto-save that is skipped after
     * publishing; with it, the exit prompt runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostTexEntity event) {
        if (event != null) {
            if (isRichTextScene()) {
                LiveEventBus.get("method_change_rich_text_event").post(event.richContent);
                finish();
                return;
            }
            if (event.isSend) {
                if (event.error) {
                    dismissLoadingDialog();
                    toolbarHelper.setRightIconEnabled(true);
                    return;
                }
                // type is always 1 on this path, and articleId is set only when editing.
                IsPostPublicParams params = new IsPostPublicParams();
                params.channelId = channelId;
                params.type = 1;
                if (articleId != 0) {
                    params.articleId = articleId;
                }
                params.articleTitle = event.title;
                params.content = event.textContent;
                params.checkContent = event.checkContent;
                params.richText = event.richContent;
                Gson gson = new Gson();
                // The image list is serialized with Gson into a JSON string.
                params.imageListJson = gson.toJson(event.imageListJson);
                if (StringUtils.isNotEmpty(event.mentionTargetsJson)) {
                    params.mentionTargetsJson = event.mentionTargetsJson;
                }
                if (copyrightParam.getCreationType() != 0) {
                    params.creationType = copyrightParam.getCreationType();
                    if (creationType == 2) {
                        params.originalLink = copyrightParam.getOriginalLink();
                    } else {
                        params.copyright = copyrightParam.getCopyright();
                    }
                }
                // The editor version comes from the MMKV key, with "0.1" as the default.
                params.editorVer = MmkvStore.getString("dodo_editor_local_version", "0.1");
                LogUtils.i("onClickToolbarAction onEvent 33 ");
                postPresenter.publishPostV2(params, new ResultCallback<IsPostDetailEntity>() {
                    @Override
                    public void onFinish(IsPostDetailEntity data) {
                        // Setting published stops later auto-saves. The stored draft is then
                        // cleared and the screen closes; the toast differs when the article is
                        // under audit.
                        published = true;
                        dismissLoadingDialog();
                        toolbarHelper.setRightIconEnabled(true);
                        postEvent(data);
                        if (data.article.isAuditing()) {
                            ToastUtils2.show("发布成功，待通过审核后即可正常展示");
                        } else {
                            ToastUtils2.show("发布成功");
                        }
                        saveDraft(null);
                        finish();
                    }

                    @Override
                    public void onError(int code, String error) {
                        dismissLoadingDialog();
                        toolbarHelper.setRightIconEnabled(true);
                        ToastUtils2.show(error);
                        published = false;
                    }
                });
            } else {
                if (!pendingExitConfirm) {
                    if (published) {
                        return;
                    }
                    saveDraft(event);
                } else {
                    pendingExitConfirm = false;
                    // Content counts as present when the title is non-empty, the rich content is
                    // non-empty and not just "<p></p>", or the image list is non-empty. With none
                    // of these the draft is cleared and the screen closes without a prompt.
                    // imageListJson must be non-null here.
                    if (!StringUtils.isEmpty(event.title) || (!StringUtils.isEmpty(event.richContent) && !"<p></p>".equals(event.richContent)) || event.imageListJson.size() != 0) {
                        SimpleDialogUtils.showThreeChoiceDialog(activity, "是否保存为草稿？", "不保存", "保存", (dialog) -> {
                            return onDiscardChosen(dialog);
                        }, (dialog) -> {
                            return onSaveDraftChosen(event, dialog);
                        }, (dialog) -> {
                            return dismissDialog(dialog);
                        });
                    } else {
                        saveDraft(null);
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Caret style status from the page replaces all five style flags and repaints the popup
     * buttons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostTextStatusEntity event) {
        if (event instanceof PostTextStatusEntity) {
            boldActive = event.bold;
            italicActive = event.italic;
            headingActive = event.heading;
            quoteActive = event.blockquote;
            listActive = event.bullet_list;
            updateTextStyleButtons();
        }
    }

    /**
     * Each row shows the option text and the checked icon when its id equals
     * selectedCopyrightIndex; selection changes redraw all rows.
     */
    class CopyrightAdapter extends BaseQuickAdapter<KeyValueVO, BaseViewHolder> implements LoadMoreModule {
        public CopyrightAdapter() {
            super(R.layout.is_item_island_msg_setting);
        }

        @Override
        protected void convert(BaseViewHolder holder, KeyValueVO item) {
            holder.setText(com.seldetia.app.R.id.tvName, item.getValue())
                    .setImageResource(com.seldetia.app.R.id.checkIcon, item.getId() == selectedCopyrightIndex ? R.drawable.vector_icon_checked : com.seldetia.app.data.R.drawable.vector_icon_uncheck);
        }
    }

}

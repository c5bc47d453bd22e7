/*
 * Lets a user publish a link post to a channel in two stages. In the input stage a URL is typed,
 * or pasted from the clipboard, and sent to a link-identification request. The preview stage then
 * shows either a video card or an image-and-title row above a description field that takes
 * mentions and hashtags. Network callbacks run off the main thread and hand their result to
 * handleMessage as integer codes sent through handler, with linkEntity carrying the parsed reply.
 * Leaving the preview stage offers to save a draft to preferences; a saved draft is restored
 * straight into the preview stage on the next launch, and publishing after a permission check
 * clears it.
 */
package com.seldetia.app.island.ui.activity.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.text.MentionTarget;
import com.seldetia.app.data.entity.island.IsPostDetailEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.req.IsPostPublicParams;
import com.seldetia.app.data.entity.post.PostLinkEntity;
import com.seldetia.app.data.entity.post.PostLinkJsonEntity;
import com.seldetia.app.data.entity.post.PostLinkSaveEntity;
import com.seldetia.app.island.logic.IsPostLogic;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.island.util.UrlUtil;
import com.seldetia.app.island.vo.MentionUserVO;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.permission.PermissionBits;
import com.seldetia.app.permission.PermissionManager;
import com.seldetia.app.ui.dialog.SimpleDialogUtils;
import com.seldetia.app.ui.view.custom.bubble.BubblePopupWindow;
import com.google.gson.Gson;

import app.ui.binding.ArrowItemBinding;
import app.ui.binding.MentionCardBinding;

import app.helper.AppUtils;
import app.helper.HttpUtils;

import image.ThumbnailUrlLoader;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import handler.IslandShareHelper;

import app.nav.AppNavigator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.prefs.MmkvStore;
import app.prefs.PrefsStore;

import util.DelayUtils;

import toast.ToastUtils2;

/**
 * The stage is read from view visibility rather than kept in a field. layoutTwo visible means the
 * input stage and layoutThree visible means the preview stage; inside the preview, card (video) or
 * layoutOne (image) tells which kind of link is shown. confirmExit, onClickToolbarAction,
 * checkClipboardLink and publishLink all branch on these views.
 */
public class IsPostEditLinkActivity extends IsToolbarSwipeBackActivity implements Handler.Callback {

    /**
     * Registered in initViews as the title editor's mention-input listener; its body is empty, so
     * the reported text is ignored.
     */
    private static void onMentionInput(String text) {
    }

    /**
     * Bubble popup offering the current clipboard text as the link; checkClipboardLink creates it
     * on first need and reuses it on later resumes.
     */
    public class LinkPastePopup {
        BubblePopupWindow mBubbleInviteLoginContainer;

        /**
         * Assigns the activity's popupBinding field, and ButterKnife binds against this inner
         * object rather than the activity.
         */
        public LinkPastePopup(Activity activity) {
            popupBinding = ArrowItemBinding.inflate(LayoutInflater.from(activity));
            ButterKnife.bind(this, popupBinding.getRoot());
            mBubbleInviteLoginContainer = new BubblePopupWindow(IsPostEditLinkActivity.this.activity);
            mBubbleInviteLoginContainer.setBubbleContent(popupBinding.getRoot());
            mBubbleInviteLoginContainer.setAnimationStyle(R.style.PreviewPopWindowStyle);
        }

        public void dismiss() {
            mBubbleInviteLoginContainer.dismiss();
        }

        public void show() {
            mBubbleInviteLoginContainer.setFocusable(false);
            mBubbleInviteLoginContainer.setOutsideTouchable(false);
            mBubbleInviteLoginContainer.setTouchable(true);
            // Click listeners are attached again on every show, replacing the ones set by the
            // previous show.
            mBubbleInviteLoginContainer.showBubbleAt(binding.relativeLayout, 80, getWindowManager().getDefaultDisplay().getWidth() / 2);
            // The clipboard is read here at show time, so the text offered and the value stored
            // under "copy" below are the same.
            popupBinding.tvTitle.setText("点击快捷填入链接：" + AppUtils.getClipboardContent(activity));
            popupBinding.ivRightArrow.setOnClickListener((view) -> {
                onCloseClick(view);
            });
            popupBinding.tvTitle.setOnClickListener((view) -> {
                onPasteLinkClick(view);
            });
            // 记录已提示过的剪切板内容
            MmkvStore.putString("copy", AppUtils.getClipboardContent(activity));
        }

        private void onCloseClick(View view) {
            dismiss();
        }

        /**
         * Fills the link field and starts identification at once, skipping the toolbar button;
         * fetchLinkPreview still rejects text without "http".
         */
        private void onPasteLinkClick(View view) {
            dismiss();
            binding.contentEdit.setText(AppUtils.getClipboardContent(activity));
            AppUtils.hideSoftInputView(activity, binding.contentEdit);
            fetchLinkPreview();
        }
    }

    /**
     * Preferences key for the draft. An empty string stored under it means there is no draft, and
     * both discardDraft and a successful publish write that empty string.
     */
    private static final String JSON_DRAFT = "link_draft";
    @BindView(R.id.toolbar_action)
    protected TextView toolbarAction;
    private IsPostLogic presenter5;
    private MentionCardBinding binding;
    private long channelId;
    /**
     * Raw draft JSON, read once in initViews. When it is non-empty, publishLink and confirmExit
     * take the link fields from the draft instead of from linkEntity.
     */
    String draftJson;
    PostLinkSaveEntity savedEntity;
    /**
     * Last identification reply. It is set on an OkHttp worker thread before a message code is
     * sent, and handleMessage reads it when that code arrives.
     */
    PostLinkEntity linkEntity;
    /**
     * Hashtag JSON array text. It is seeded from a draft and merged with the editor's hashtags in
     * confirmExit and publishLink.
     */
    private String hashtagJson;
    private String mentionTargetsJson;
    IslandShareHelper handler;
    LinkPastePopup linkPastePopup;
    ArrowItemBinding popupBinding;

    /**
     * Writes the draft with Gson, while the readers parse the stored text with fastjson into the
     * same PostLinkSaveEntity class; returning Unit satisfies the Kotlin dialog callback type.
     */
    private Unit saveDraftAndExit(PostLinkSaveEntity param, MaterialDialog dialog) {// 保存草稿
        PrefsStore.putString2(JSON_DRAFT, new Gson().toJson(param));
        finish();
        return Unit.INSTANCE;
    }

    private void focusLinkInput() {
        showKeyboard(binding.contentEdit);
    }

    /**
     * Bound to the clear icon imageTwo; hiding the icon here matches what afterTextChanged does
     * for empty text.
     */
    private void clearLinkInput(View view) {
        binding.contentEdit.setText("");
        binding.imageTwo.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @OnClick
    void onClickToolbarAction() {
        // Disabled first so a second tap cannot start a parallel request; the error callbacks
        // below, and those in fetchLinkPreview and publishLink, enable it again.
        toolbarAction.setEnabled(false);
        // In the preview stage the button publishes, but only when the channel permission lookup
        // returns bits for which hasBit8192 is true. In the input stage it identifies the typed
        // link instead.
        if (binding.layoutThree.isShown()) {
            showLoadingDialog();
            PermissionManager.getInstance().fetchChannelPermission(channelId, new ResultCallback<Long>() {
                @Override
                public void onError(int code, String msg) {
                    dismissLoadingDialog();
                    toolbarAction.setEnabled(true);
                    ToastUtils2.show(msg);
                }

                @Override
                public void onFinish(Long entity) {
                    PermissionBits bits = new PermissionBits();
                    bits.setBits(entity);// 查询出权限列表
                    if (bits.hasBit8192()) {
                        dismissLoadingDialog();
                        publishLink();
                    } else {
                        dismissLoadingDialog();
                        ToastUtils2.show("没有权限！");
                        toolbarAction.setEnabled(true);
                    }
                }
            });
        } else {
            // Any open paste popup is closed so it does not stay over the screen while the link is
            // identified.
            AppUtils.hideSoftInputView(activity, binding.contentEdit);

            if (null != linkPastePopup) {
                linkPastePopup.dismiss();
            }
            fetchLinkPreview();//识别链接
        }
    }

    @OnClick
    void onClickVideo() {// 点击播放
        // Plays the reply from this session directly when it has a video URL. Otherwise, as after
        // a draft restore where linkEntity is still null, the draft's link is identified again and
        // the video plays only if the new reply has a video URL (message 4).
        if (null != linkEntity && null != linkEntity.data && StringUtils.isNotEmpty(linkEntity.data.videoUrl)) {// 如果本地有链接则直接播放
            AppNavigator.getInstance().gotoVideoPlayWithUrl(activity, binding.imageOne, linkEntity.data.videoUrl, StringUtils.isNotEmpty(linkEntity.data.ogTitle) ? linkEntity.data.ogTitle : linkEntity.data.title);
        } else {
            PostLinkSaveEntity entity = JSON.parseObject(draftJson, PostLinkSaveEntity.class);// 草稿数据转实体
            // The callback runs on an OkHttp worker thread, so UI changes go through handler
            // codes. An empty body does nothing, and a reply without video only updates
            // linkEntity.
            HttpUtils.requestIdenLink(entity.link,
                    new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                            handler.sendEmptyMessage(0);
                            ToastUtils2.show("发布链接，识别失败提示：链接识别失败，请确认是否正确");
                        }

                        @Override
                        public void onResponse(Call call, okhttp3.Response response) throws IOException {
                            String jsonStr = response.body().string();
                            if (StringUtils.isNotEmpty(jsonStr)) {
                                linkEntity = JSON.parseObject(jsonStr, PostLinkEntity.class);
                                if (StringUtils.isEmpty(linkEntity.data.ogTitle) && StringUtils.isEmpty(linkEntity.data.title)
                                        && StringUtils.isEmpty(linkEntity.data.ogImage) && StringUtils.isEmpty(linkEntity.data.videoCoverUrl)
                                        && StringUtils.isEmpty(linkEntity.data.videoUrl)) {
                                    handler.sendEmptyMessage(0);
                                    ToastUtils2.show("发布链接，识别失败提示：链接识别失败，请确认是否正确");
                                } else {
                                    if (StringUtils.isNotEmpty(linkEntity.data.videoUrl)) {
                                        handler.sendEmptyMessage(4);// 播放视频
                                    }
                                }
                            }
                        }
                    });
        }
    }

    public void showKeyboard(EditText editText) {
        // Making the field focusable in touch mode before requestFocus lets the soft keyboard
        // attach to it; flag 0 passes no extra show options.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, 0);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 0:// 识别链接失败，更改按钮的显示
                toolbarAction.setEnabled(true);
                binding.layoutTwo.setVisibility(View.VISIBLE);
                binding.layoutThree.setVisibility(View.GONE);
                setToolbarActionText("下一步");
                break;
            case 1:// 图文
                setToolbarActionText("发布");
                toolbarAction.setEnabled(true);
                binding.layoutTwo.setVisibility(View.GONE);
                binding.layoutThree.setVisibility(View.VISIBLE);
                binding.card.setVisibility(View.GONE);
                binding.layoutOne.setVisibility(View.VISIBLE);
                binding.textOne.setText(StringUtils.isNotEmpty(linkEntity.data.ogTitle) ? linkEntity.data.ogTitle : linkEntity.data.title);
                if (StringUtils.isNotEmpty(linkEntity.data.ogImage)) {
                    ThumbnailUrlLoader.loadSafe(linkEntity.data.ogImage, binding.avatar);
                } else {
                    binding.avatar.setImageResource(R.mipmap.ic_default_link_logo);
                }
                break;
            case 2:// 视频
                setToolbarActionText("发布");
                toolbarAction.setEnabled(true);
                binding.layoutTwo.setVisibility(View.GONE);
                binding.layoutThree.setVisibility(View.VISIBLE);
                binding.card.setVisibility(View.VISIBLE);
                binding.layoutOne.setVisibility(View.GONE);
                binding.textTwo.setText(StringUtils.isNotEmpty(linkEntity.data.ogTitle) ? linkEntity.data.ogTitle : linkEntity.data.title);
                if (StringUtils.isNotEmpty(linkEntity.data.videoCoverUrl)) {
                    ThumbnailUrlLoader.loadSafe(linkEntity.data.videoCoverUrl, binding.imageOne);
                } else {
                    binding.imageOne.setImageResource(R.mipmap.ic_default_link_logo);
                }
                break;
            case 3:// 草稿箱有数据，处理数据
                setToolbarActionText("发布");
                // savedEntity stays set until the draft is dropped, so publishLink takes link fields
                // from the draft.
                savedEntity = JSON.parseObject(draftJson, PostLinkSaveEntity.class);

                binding.titleEdit.setText(savedEntity.text);// 封装内容

                // Copied from the draft because publishLink skips the editor merge when a draft
                // exists, so it sends exactly these saved values.
                hashtagJson = savedEntity.hashtagJson;
                mentionTargetsJson = savedEntity.mentionTargetsJson;

                // A non-empty videoUrl in the draft selects the video card, as message 2 does;
                // otherwise the image row is shown, as message 1 does. Either way the draft's
                // stored title is used instead of the ogTitle/title choice.
                if (StringUtils.isNotEmpty(savedEntity.videoUrl)) {
                    binding.layoutTwo.setVisibility(View.GONE);
                    binding.layoutThree.setVisibility(View.VISIBLE);
                    binding.card.setVisibility(View.VISIBLE);
                    binding.layoutOne.setVisibility(View.GONE);
                    binding.textTwo.setText(savedEntity.title);// 标题

                    if (StringUtils.isNotEmpty(savedEntity.videoCoverUrl)) {
                        ThumbnailUrlLoader.loadSafe(savedEntity.videoCoverUrl, binding.imageOne);
                    } else {
                        binding.imageOne.setImageResource(R.mipmap.ic_default_link_logo);
                    }
                } else {
                    binding.layoutTwo.setVisibility(View.GONE);
                    binding.layoutThree.setVisibility(View.VISIBLE);
                    binding.card.setVisibility(View.GONE);
                    binding.layoutOne.setVisibility(View.VISIBLE);
                    binding.textOne.setText(savedEntity.title);// 标题

                    if (StringUtils.isNotEmpty(savedEntity.image)) {
                        ThumbnailUrlLoader.loadSafe(savedEntity.image, binding.avatar);
                    } else {
                        binding.avatar.setImageResource(R.mipmap.ic_default_link_logo);
                    }
                }
                break;
            case 4:
                AppNavigator.getInstance().gotoVideoPlayWithUrl(activity, binding.imageOne, linkEntity.data.videoUrl, StringUtils.isNotEmpty(linkEntity.data.ogTitle) ? linkEntity.data.ogTitle : linkEntity.data.title);
                break;
            default:
                break;
        }
        return true;
    }

    private void confirmExit() {
        // Only the preview stage has anything to save; from the input stage the screen just hides
        // the keyboard and closes.
        if (binding.layoutThree.isShown()) {
            if (StringUtils.isNotEmpty(binding.titleEdit.getText().toString()) || binding.layoutThree.isShown()) {

                String json1 = binding.titleEdit.getHashTargetListJson();
                if (StringUtils.isEmpty(hashtagJson)) {// 空的话取页面的
                    hashtagJson = json1;
                } else {
                    if (StringUtils.isNotEmpty(json1)) {
                        // Merges two arrays as text. With hashtagJson "[a]" and editor json1
                        // "[b]", "]" becomes "," and "[" is dropped, giving "[a," + "b]" =
                        // "[a,b]". The result is written back into the field.
                        hashtagJson = hashtagJson.replace("]", ",") + json1.replace("[", "");// 合成数据
                    }
                }
                // Mentions are taken from the editor only when none came from a draft.
                if (StringUtils.isEmpty(mentionTargetsJson)) {
                    mentionTargetsJson = binding.titleEdit.getMentionTargetsJson(1);
                }

                PostLinkSaveEntity param = new PostLinkSaveEntity();
                param.text = binding.titleEdit.getText().toString();
                param.hashtagJson = hashtagJson;// 话题
                param.mentionTargetsJson = mentionTargetsJson;// 提及的人和频道数据

                // A restored draft supplies the link fields unchanged. Otherwise they come from
                // linkEntity, which stores either the video URL with its cover or the og image,
                // not both, and the link is the raw text of the input field.
                if (StringUtils.isNotEmpty(draftJson)) {// 草稿如果有数据
                    PostLinkSaveEntity savedEntity = JSON.parseObject(draftJson, PostLinkSaveEntity.class);
                    param.title = savedEntity.title;
                    param.videoUrl = savedEntity.videoUrl;
                    param.videoCoverUrl = savedEntity.videoCoverUrl;
                    param.image = savedEntity.image;
                    param.link = savedEntity.link;
                } else {
                    param.title = StringUtils.isNotEmpty(linkEntity.data.ogTitle) ? linkEntity.data.ogTitle : linkEntity.data.title;
                    if (StringUtils.isNotEmpty(linkEntity.data.videoUrl)) {
                        param.videoUrl = linkEntity.data.videoUrl;
                        param.videoCoverUrl = StringUtils.isNotEmpty(linkEntity.data.videoCoverUrl) ? linkEntity.data.videoCoverUrl : "";
                    } else {// 没视频，直接封装图片数据即可
                        param.image = linkEntity.data.ogImage;
                    }
                    param.link = binding.contentEdit.getText().toString();// 链接网址
                }
                // Both callbacks return Unit for the Kotlin dialog helper; saving closes the
                // screen, while discarding keeps it open in the input stage.
                SimpleDialogUtils.showConfirmDialog(activity, "是否保存为草稿？", "不保存", "保存", (dialog) -> {
                    return saveDraftAndExit(param, dialog);// 保存草稿
                }, (dialog) -> {
                    return discardDraft(dialog);// 不保存草稿
                });

            } else {
                setToolbarActionText("下一步");
                binding.layoutTwo.setVisibility(View.VISIBLE);
                binding.layoutThree.setVisibility(View.GONE);
            }
        } else {
            AppUtils.hideSoftInputView(activity, binding.contentEdit);
            finish();
        }
    }

    /**
     * Stays on the screen; only the draft (stored and restored) and the stage change.
     */
    private Unit discardDraft(MaterialDialog dialog) {
        PrefsStore.putString2(JSON_DRAFT, "");// 把草稿箱清空
        draftJson = "";
        // Clearing draftJson and savedEntity makes a later publish use linkEntity and the input
        // field again.
        savedEntity = null;
        setToolbarActionText("下一步");
        binding.layoutTwo.setVisibility(View.VISIBLE);
        binding.layoutThree.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }

    private void initViews() {
        // Defaults to 0 when the extra is missing; the value is passed to the permission lookup
        // and to publishPost.
        channelId = getIntent().getLongExtra("is_channel_id", 0L);
        draftJson = PrefsStore.getString2(JSON_DRAFT, "");
        setTitle(R.string.menu_title_publish_link);
        showToolbarAction();
        setBackNavigation();// 显示返回

        if (StringUtils.isNotEmpty(draftJson)) {// 本地草稿有数据
            // A stored draft skips the input stage by going through message 3.
            handler.sendEmptyMessage(3);
        } else {// 本地草稿没数据
            binding.contentEdit.requestFocus();
            setToolbarActionText("下一步");
            // requestFocus alone does not open the keyboard; focusLinkInput opens it 300 ms later.
            new Handler().postDelayed(this::focusLinkInput, 300);
        }
        binding.titleEdit.setOnMentionInputListener(IsPostEditLinkActivity::onMentionInput);
        binding.contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon only while the link field has text.
                if (s.length() == 0) {
                    binding.imageTwo.setVisibility(View.GONE);
                } else {
                    binding.imageTwo.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.imageTwo.setOnClickListener((view) -> clearLinkInput(view));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed here and routed to the same save-or-close logic as
                // onBackPressed.
                confirmExit();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must exist before initViews and before any LinkPastePopup, since both read it.
        // handler must be created before initViews because a draft sends message 3 from there.
        binding = MentionCardBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        addLogic(presenter5 = new IsPostLogic(this));
        setSwipeEnabled(false);
        handler = new IslandShareHelper(this);

        initViews();
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard before the activity is torn down.
        AppUtils.hideSoftInputView(activity, binding.contentEdit);
        super.onDestroy();
    }

    private void onUserMentionFocus(Long l) throws Throwable {
        AppUtils.showSoftInput(activity, binding.titleEdit);
    }

    /**
     * Takes focus after the inserted mention has been posted to the editor, then shows the
     * keyboard 100 ms later through DelayUtils.
     */
    private void onUserMentionInserted() {
        binding.titleEdit.requestFocus();
        DelayUtils.delay(100L, TimeUnit.MILLISECONDS, (l) -> {
            onUserMentionFocus(l);
        });
    }

    private void onChannelMentionFocus(Long l) throws Throwable {
        AppUtils.showSoftInput(activity, binding.titleEdit);
    }

    /**
     * Same focus-then-keyboard sequence as onUserMentionInserted, used after a channel is
     * inserted.
     */
    private void onChannelMentionInserted() {
        binding.titleEdit.requestFocus();
        DelayUtils.delay(100L, TimeUnit.MILLISECONDS, (l) -> {
            onChannelMentionFocus(l);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2001 returns a user under "is_mention_target" and 2004 returns a channel
        // under "is_channel"; each is inserted at the title cursor. Results that are not OK, and
        // missing extras, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2001: {// 提及
                    if (data != null) {
                        MentionUserVO userVO = data.getParcelableExtra("is_mention_target");
                        if (userVO != null) {
                            binding.titleEdit.insertMentionAtCursor(MentionTarget.instOfUserVO(userVO));
                            binding.titleEdit.post(this::onUserMentionInserted);
                        }
                    }
                    break;
                }
                case 2004: {// 频道
                    if (data != null) {
                        IslandChannelEntity channelEntity = (IslandChannelEntity) data.getSerializableExtra("is_channel");
                        if (channelEntity != null) {
                            binding.titleEdit.insertMentionAtCursor(MentionTarget.instOfChannel(channelEntity));
                            binding.titleEdit.post(this::onChannelMentionInserted);
                        }
                    }
                    break;
                }
            }
        }
    }

    private void checkClipboardLink(Long l) throws Throwable {
        // Offers the popup only when all three conditions hold: the clipboard contains "https:",
        // it differs from the text last offered (stored under "copy" by LinkPastePopup.show), and
        // the input stage is visible. For example, copying the same URL twice prompts only once.
        if (AppUtils.getClipboardContent(activity).contains("https:") && !MmkvStore.getString("copy", "").equals(AppUtils.getClipboardContent(activity)) && binding.layoutTwo.isShown()) {
            if (null == linkPastePopup) {
                linkPastePopup = new LinkPastePopup(activity);
            }
            linkPastePopup.show();
        }
    }

    /**
     * Runs the clipboard check 1 s after every resume, so returning with a newly copied link
     * prompts again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 检查剪切板中是否有可快捷填入的新链接
        DelayUtils.delay(1000L, TimeUnit.MILLISECONDS, (l) -> {
            checkClipboardLink(l);
        });
    }

    private void publishLink() {// 发布链接
        IsPostPublicParams params = new IsPostPublicParams();

        String json1;
        // Editor hashtags and mentions are merged, as in confirmExit, only when there is no draft;
        // with a draft, the values restored by message 3 are sent as they are.
        if (StringUtils.isEmpty(draftJson)) {// 直接填的，没有草稿，取页面数据
            json1 = binding.titleEdit.getHashTargetListJson();
            if (StringUtils.isEmpty(hashtagJson)) {// 空的话取页面的
                hashtagJson = json1;
            } else {
                if (StringUtils.isNotEmpty(json1)) {
                    hashtagJson = hashtagJson.replace("]", ",") + json1.replace("[", "");// 合成数据
                }
            }
            if (StringUtils.isEmpty(mentionTargetsJson)) {
                mentionTargetsJson = binding.titleEdit.getMentionTargetsJson(1);
            }
        }
        params.type = 3;
        params.content = binding.titleEdit.getText().toString();// 文章描述
        // Uses the draft's link when savedEntity is set, and the input field's text otherwise;
        // UrlUtil.extractHttpUrl is applied in both cases.
        params.linkUrl = null == savedEntity ? UrlUtil.extractHttpUrl(binding.contentEdit.getText().toString()) : UrlUtil.extractHttpUrl(savedEntity.link);// 页面显示的大链接（包含http）

        // 封装链接json
        PostLinkJsonEntity entity = new PostLinkJsonEntity();
        // The preview kind is read from which view is showing: the card for video, the image row
        // otherwise. Titles are taken from the text views the user saw.
        if (binding.card.isShown()) {// 视频
            entity.title = binding.textTwo.getText().toString();
            entity.videoUrl = null == savedEntity ? linkEntity.data.videoUrl : savedEntity.videoUrl;
            // A missing cover becomes an empty string on both the draft path and the live path,
            // never null.
            entity.videoCoverUrl = null == savedEntity ? StringUtils.isNotEmpty(linkEntity.data.videoCoverUrl) ? linkEntity.data.videoCoverUrl : "" : StringUtils.isNotEmpty(savedEntity.videoCoverUrl) ? savedEntity.videoCoverUrl : "";
        } else {// 图文
            entity.title = binding.textOne.getText().toString();
            entity.image = null == savedEntity ? linkEntity.data.ogImage : savedEntity.image;
        }
        params.linkOgJson = new Gson().toJson(entity);// 链接json数据

        params.mentionTargetsJson = mentionTargetsJson;// 提及数据
        params.hashtagJson = hashtagJson;// 话题数据

        // On success the new post is passed to postEvent, an auditing article gets a
        // pending-review toast, the draft key is cleared and the screen closes.
        presenter5.publishPost(channelId, params, new ResultCallback<IsPostDetailEntity>() {
            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                ToastUtils2.show(msg);
                toolbarAction.setEnabled(true);
            }

            @Override
            public void onFinish(IsPostDetailEntity entity) {
                dismissLoadingDialog();
                postEvent(entity);
                if (entity.article.isAuditing()) {
                    ToastUtils2.show("发布成功，待通过审核后即可正常展示");
                } else {
                    ToastUtils2.show("发布成功");
                }
                PrefsStore.putString2(JSON_DRAFT, "");// 把草稿箱清空
                finish();
                toolbarAction.setEnabled(true);
            }
        });
    }

    private void fetchLinkPreview() {// 识别链接
        // The text must be non-empty and contain "http"; only what UrlUtil.extractHttpUrl returns
        // from it is sent to the identification request.
        if (StringUtils.isEmpty(binding.contentEdit.getText().toString()) || !binding.contentEdit.getText().toString().contains("http")) {
            ToastUtils2.show("请输入链接");
            toolbarAction.setEnabled(true);
        } else {
            showLoadingDialog();
            HttpUtils.requestIdenLink(UrlUtil.extractHttpUrl(binding.contentEdit.getText().toString()),
                    new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {

                            handler.post(() -> dismissLoadingDialog());// 回到主线程关闭加载框
                            // A non-200 reply shows the unsupported-type toast and sends message 0,
                            // so the view stays on the input stage with the button enabled again.
                            if (response.code() == 200) {
                                // body().string() reads the whole reply; an empty body sends no
                                // code.
                                String jsonStr = response.body().string();
                                if (StringUtils.isNotEmpty(jsonStr)) {
                                    linkEntity = JSON.parseObject(jsonStr, PostLinkEntity.class);
                                    // A reply with no titles, images or video counts as a failure.
                                    // A video URL selects the video preview (2), and anything else
                                    // selects the image preview (1).
                                    if (StringUtils.isEmpty(linkEntity.data.ogTitle) && StringUtils.isEmpty(linkEntity.data.title)
                                            && StringUtils.isEmpty(linkEntity.data.ogImage) && StringUtils.isEmpty(linkEntity.data.videoCoverUrl)
                                            && StringUtils.isEmpty(linkEntity.data.videoUrl)) {
                                        handler.sendEmptyMessage(0);
                                        // ToastUtils2 posts the toast to the main thread, so this
                                        // worker thread returns.
                                        ToastUtils2.show("发布链接，识别失败提示：链接识别失败，请确认是否正确");
                                    } else {
                                        if (StringUtils.isNotEmpty(linkEntity.data.videoUrl)) {
                                            handler.sendEmptyMessage(2);
                                        } else {
                                            handler.sendEmptyMessage(1);
                                        }
                                    }
                                }
                            } else {
                                handler.sendEmptyMessage(0);
                                ToastUtils2.show("暂不支持此链接类型解析");// 发布链接，识别失败提示：暂不支持此链接类型解析
                            }
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            // A network failure dismisses the loader and returns to the input
                            // stage, the same as a non-200 reply.
                            handler.post(() -> dismissLoadingDialog());
                            handler.sendEmptyMessage(0);
                            ToastUtils2.show("发布链接，识别失败提示：链接识别失败，请确认是否正确");
                        }
                    });
        }
    }
}

/*
 * Shows a RecyclerView list of channel messages, picking one row layout per item type, with a
 * separate set of voice-styled layouts when the adapter is built in preview mode. convert sends
 * each ChannelCmtVO to bind helpers for the sender header, text, images and video, files,
 * forwarded links, cards, red packets, gift counts and reaction tags. Upload and download events
 * come in through the public update and mark methods. Each one finds the row by task key (tk) or
 * comment id, changes the VO's uploadStatus, progress and description, then calls
 * notifyItemChanged so convert redraws the row from the VO. Local send methods append placeholder
 * VOs whose tk later lets replaceUploadingCmt or replaceResourceCmt swap in the server's comment.
 * Notify calls turn a data index into an adapter position by adding getHeaderLayoutCount.
 */
package com.seldetia.app.island.ui.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.annotation.Names;
import com.seldetia.app.island.ui.helper.ValueCallback;
import app.conversation.ConversationManager;
import app.download.FileDownloadManager;
import emoji.EmojiTextUtils;
import com.zhy.view.flowlayout.FlowLayout;
import app.helper.AppUtils;
import app.helper.CacheUtils;
import app.image.ImageUtils;
import image.ImageLoader;
import image.ThumbnailUrlLoader;
import toast.ToastUtils2;
import share.MessageSender;
import selection.MessageSelectHelper;
import app.target.FileLoadTarget;
import cards.CardRenderer;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.common.util.Logger;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.common.util.TimeUtils;
import com.seldetia.app.component.text.MdTextHandler;
import com.seldetia.app.component.text.span.CustomClickSpan;
import com.seldetia.app.data.R;
import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.data.entity.channel.CardMessageEntity;
import com.seldetia.app.data.entity.html.HtmlSnsQuote;
import com.seldetia.app.data.entity.island.IsResourceInfoEntity;
import com.seldetia.app.data.entity.island.IslandSimpleReactionEntity;
import com.seldetia.app.data.entity.island.RedPacketEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.req.IslandChannelCmtParams;
import com.seldetia.app.data.entity.reward.GiftCountEntity;
import com.seldetia.app.island.live.service.IsLiveManager;
import com.seldetia.app.island.ui.activity.channel.text.MediaCommentCallback;
import com.seldetia.app.island.ui.helper.GradientColors;
import com.seldetia.app.island.ui.helper.LocalFile;
import com.seldetia.app.island.ui.view.IslandLevelView;
import com.seldetia.app.island.util.ColorUtils;
import com.seldetia.app.island.util.FileUtils;
import com.seldetia.app.island.util.IslandChannelUtil;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.island.vo.ChannelCmtVO;
import com.seldetia.app.logic.upload.MediaFile;
import com.seldetia.app.nft.widget.MultiImageView;
import com.seldetia.app.ui.activity.PreFileActivity;
import com.seldetia.app.ui.common.custom.CircleProgressBar;
import com.seldetia.app.ui.common.tagflowlayout.TagFlowAdapter;
import com.seldetia.app.ui.common.tagflowlayout.TagFlowLayout;
import com.seldetia.app.ui.view.custom.IslandTextView;
import com.seldetia.app.util.ext.ExtensionsKt;
import com.seldetia.app.util.ext.TextViewExtKt;
import com.seldetia.app.util.ext.ViewAnimationsKt;
import com.seldetia.app.util.ext.ViewExtKt;
import com.belletor.silhouette.widget.button.SleTextButton;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxItemDecoration;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Multi-type adapter: each ChannelCmtVO reports an item type, the constructor maps types to
 * layouts, and convert fills the inflated row. Upload and download state is stored on the VOs, not
 * in the views, so every bind rebuilds a row's look from its VO.
 */
public class IsChannelCmtListAdapter extends BaseMultiItemQuickAdapter<ChannelCmtVO, BaseViewHolder> {

    /**
     * Concatenating the Class object uses its toString, so the tag reads "[class " followed by the
     * full class name and "] ".
     */
    private static final String TAG = "[" + IsChannelCmtListAdapter.class + "] ";

    /**
     * Glide target for images whose size is unknown. It takes the decoded drawable and scales it
     * to the 240dp by 160dp box itself, rather than letting Glide size it to the view. It is an
     * inner class so it can read maxImageWidth and maxImageHeight.
     */
    class ResourceImageTarget extends CustomTarget<Drawable> {
        /**
         * Holds the request URL passed in as imageUrl; onResourceReady hands it to
         * decodeScaledBitmap.
         */
        String overlayText = "";
        private ImageView imageView;

        public ResourceImageTarget(ImageView iv, TextView tv, String imageUrl, int width, int height) {
            super(width, height);
            this.overlayText = imageUrl;
            this.imageView = iv;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            // Clears the placeholder background before the bitmap is set, as the GIF and
            // download-to-file paths also do.
            imageView.setBackgroundResource(0);
            Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
            // The drawable is turned into a bitmap and rescaled within maxImageWidth by
            // maxImageHeight in pixels before it is shown.
            Bitmap adjustedBitmap = ImageUtils.decodeScaledBitmap(bitmap, overlayText, maxImageWidth, maxImageHeight);
            imageView.setImageBitmap(adjustedBitmap);
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }
    }

    /**
     * Original height of the image most recently passed to loadImage. It is recorded before
     * loadImage overwrites its height argument, and later compared with sizeLimit to decide
     * whether the resize query suffix is added.
     */
    private int lastImageHeight = 0;

    /**
     * Per-row update used by updateRedPacket2; it changes the comment entity in place, and
     * updateCmtById then redraws the row.
     */
    private static void applyRedPacket(RedPacketEntity redPacketEntity, ChannelCmtVO vo1) {
        vo1.getCmt().updateRedPacket(redPacketEntity);
    }

    /**
     * Bounding box for inline images and GIFs, 240dp by 160dp in pixels; at a density of 3 these
     * are 720 and 480.
     */
    private final int maxImageWidth = AppUtils.dp2px(240f);
    private final int maxImageHeight = AppUtils.dp2px(160f);
    /**
     * Source heights of 30000 or more skip the resize query suffix, so the URL is requested
     * unchanged.
     */
    private int sizeLimit = 30000;

    /**
     * Set from the constructor's initWithTextView; when true, bindCmtContent attaches
     * MessageSelectHelper to the text view of each text row.
     */
    public boolean enableSpanClick = false;
    /**
     * Chooses the voice layouts in the constructor and the preview switch in convert. It also
     * turns off gift and reaction rows, leaves image layout params alone, and hides the
     * system-message link.
     */
    public boolean isPreviewMode = false;

    private final Activity activity;
    /**
     * Used only to post the deep-link parse for a link preview that has no cached quote, so the
     * parse runs after the bind returns.
     */
    private final Handler handler;
    /**
     * Passed to file preview, level views and new upload placeholders.
     */
    private final long roomId;
    /**
     * Used for the guest-number lookup in preview rows, for deep-link parsing and for new upload
     * placeholders.
     */
    private final long channelId;
    /**
     * One Markdown handler shared by every IslandTextView, card rendering and quoted-message
     * previews.
     */
    private final MdTextHandler textHandler;
    /**
     * When true, a trailing menu tag is added to reaction rows, and tapping the last tag calls
     * onMoreClick instead of toggling a reaction.
     */
    private boolean reactionMenuEnabled;

    /**
     * Receives gift, reaction, more-menu and text-selection callbacks from the bound rows.
     */
    private @Nullable
    OnCmtActionListener actionListener;
    /**
     * Called with the comment entity when the nickname span in a preview row is tapped.
     */
    private @Nullable
    ValueCallback<IslandChannelCmtEntity> clickListener;
    /**
     * Called with the comment when any of its reaction tags is long-pressed.
     */
    private @Nullable
    OnCmtLongClickListener reactionLongClickListener;

    /**
     * Resubmits a failed file upload from the retry link in bindFileCmt; when it is null, tapping
     * retry on a failed upload only hides the error layout.
     */
    public MediaCommentCallback uploadRetryListener;

    /**
     * Reaction text last tapped. The next time a tag with that text is drawn, it animates its
     * state change and resets this to empty, so the animation plays once.
     */
    private String selectedReaction = "";

    /**
     * Matched with contains on the lower-cased URL, so "x.GIF?v=1" also counts as a GIF.
     */
    private static final String GIF_SUFFIX = ".gif";
    /**
     * Fallback width and height for local media whose size is missing or zero; 360 pixels at a
     * density of 3.
     */
    private final int defaultMediaSize = AppUtils.dp2px(120f);

    /**
     * Layouts are registered only here, so preview mode must be decided at construction. The
     * preview set sends file, card, red packet, notice, unknown and 9999 types to one
     * unknown-voice layout, which bindUnsupportedCmt fills.
     */
    public IsChannelCmtListAdapter(
            Activity activity, Handler handler, long roomId,
            long channelId, MdTextHandler newTextHandler, boolean initWithTextView, boolean isPreviewMode) {

        this.activity = activity;
        this.handler = handler;
        this.roomId = roomId;
        this.channelId = channelId;
        this.textHandler = newTextHandler;
        this.enableSpanClick = initWithTextView;
        this.isPreviewMode = isPreviewMode;

        // Type -3 uses the new-message separator layout in both modes. convert binds nothing for
        // it, and removeLoadingItem drops one left at the end of the list.
        addItemType(-3, R.layout.is_item_channel_new_msg_sep);
        if (isPreviewMode) {
            addItemType(1, R.layout.is_item_channel_text_voice);
            addItemType(2, R.layout.is_item_channel_img_voice);
            addItemType(3, R.layout.is_item_channel_video_voice);
            addItemType(1000, R.layout.is_item_channel_sys_msg_voice);
            addItemType(4, R.layout.is_item_channel_forward_voice);
            addItemType(-1, R.layout.is_item_channel_unknow_voice);
            addItemType(-2, R.layout.is_item_channel_unknow_voice);
            addItemType(5, R.layout.is_item_channel_unknow_voice);
            addItemType(6, R.layout.is_item_channel_unknow_voice);
            addItemType(7, R.layout.is_item_channel_unknow_voice);
            addItemType(9999, R.layout.is_item_channel_unknow_voice);
        } else {
            addItemType(-1, R.layout.is_item_channel_unknown);
            addItemType(-2, R.layout.is_item_channel_notice);
            addItemType(1, R.layout.is_item_channel_text);
            addItemType(2, R.layout.is_item_channel_img);
            addItemType(3, R.layout.is_item_channel_video);
            addItemType(4, R.layout.is_item_channel_forward);
            addItemType(5, R.layout.is_item_channel_file);
            addItemType(6, R.layout.is_item_channel_card);
            addItemType(7, R.layout.is_item_channel_red_packet);
            addItemType(1000, R.layout.is_item_channel_sys_msg);
            addItemType(9999, R.layout.is_item_channel_unknown);
        }
    }

    /**
     * Dispatches on item type. Text, media, forward, file, card, red packet and 9999 rows start
     * with bindUserInfo, so the sender header is set before the body. Notice, system (1000) and
     * separator rows have no header. In normal mode unregistered cases such as -1 fall to the
     * empty default, so only the static layout shows.
     */
    @Override
    protected void convert(BaseViewHolder helper, final ChannelCmtVO vo) {

        if (isPreviewMode) {
            switch (vo.getItemType()) {
                case -3:
                    break;
                case 1000:
                    bindTextCmt(helper, vo);
                    break;
                case 1:
                    if (vo.getCmt() != null) {
                        // Trims the entity's content and puts the nickname in front of it before
                        // binding. This lets applyFancyNickSpan below find the nickname at the
                        // start of the text and style its first nickName.length()+1 characters.
                        vo.getCmt().trimEndContent();
                        vo.getCmt().appendNickNameWithContent();
                    }
                    bindUserInfo(helper, vo);
                    bindCmtContent(helper, vo);
                    // Runs after bindCmtContent so the nickname span is added on top of the text
                    // IslandTextView has just set.
                    applyFancyNickSpan(helper.getView(R.id.tv_content), vo.getCmt());
                    break;
                case 2:
                    bindUserInfo(helper, vo);
                    bindImageCmt(helper, vo, false);
                    break;
                case 3:
                    bindUserInfo(helper, vo);
                    bindImageCmt(helper, vo, true);
                    break;
                case 4:
                    bindUserInfo(helper, vo);
                    // Preview forward rows show nickname-prefixed related content, in which the
                    // nickname and the jump text are separate click spans.
                    bindContentWithNickName(helper, vo.getCmt());
                    break;
                default:
                    bindUnsupportedCmt(helper, vo);
            }
        } else {
            switch (vo.getItemType()) {
                case -2:
                    bindChannelNotice(helper, vo);
                    break;
                case 1000:
                    bindTextCmt(helper, vo);
                    break;
                // Type 9999 gets only the header; the rest of its unknown layout is static.
                case 9999:
                    bindUserInfo(helper, vo);
                    break;
                case 1:
                    bindUserInfo(helper, vo);
                    bindCmtContent(helper, vo);
                    break;
                case 2:
                    bindUserInfo(helper, vo);
                    bindImageCmt(helper, vo, false);
                    break;
                case 3:
                    bindUserInfo(helper, vo);
                    bindImageCmt(helper, vo, true);
                    break;
                case 4:
                    bindUserInfo(helper, vo);
                    bindRelatedCmt(helper, vo.getCmt());
                    break;
                case 5:
                    bindUserInfo(helper, vo);
                    bindFileCmt(helper, vo);
                    break;
                case 6:
                    bindUserInfo(helper, vo);
                    // Card parsing or rendering errors are caught and printed, so a bad card
                    // leaves the row partly filled and gifts and reactions below are still bound.
                    try {
                        bindCardMessage(helper, vo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    bindReactionTags(helper, vo.getCmt());
                    bindGiftList(helper, vo.getCmt());
                    break;
                case 7:
                    bindUserInfo(helper, vo);
                    bindRedPacket(helper, vo.getCmt());
                    bindGiftList(helper, vo.getCmt());
                    bindReactionTags(helper, vo.getCmt());
                    break;
                default:
                    break;
            }
        }

    }

    /** Runs the download body for ChannelCmtBindInvoker once the permission advice proceeds. */
    static void performDownload(IsChannelCmtListAdapter adapter, ChannelCmtVO vo, ImageView imageView, org.aspectj.lang.JoinPoint joinPoint) {
        adapter.handleDownloadFile(vo, imageView);
    }

    /**
     * Starts a download for a file row, or, when the file is already on disk, records it in the
     * download history and reports it. The resource entity's size, name and URL are copied onto
     * the VO first, so bindFileCmt's downloading branch has a name and size to show.
     */
    @Names("android.permission.WRITE_EXTERNAL_STORAGE")
    private void handleDownloadFile(ChannelCmtVO channelCmtVO, ImageView imageView) {
        // Without both a comment and resource info there is nothing to download, and the VO is
        // left unchanged.
        if (channelCmtVO.getCmt() == null || channelCmtVO.getCmtResourceInfoEntity() == null) {
            return;
        }

        IsResourceInfoEntity channelCmtResourceEntity = channelCmtVO.getCmt().getResourceInfoEntity();
        // The same value updateDownloadProgress writes for rows with a running download; it is set
        // before the download is started.
        channelCmtVO.uploadStatus = 6;
        channelCmtVO.localFileSize = channelCmtResourceEntity.size;
        channelCmtVO.localFileName = channelCmtResourceEntity.fileName;
        channelCmtVO.resourceUrl = channelCmtResourceEntity.getResourceUrl();
        if (!FileDownloadManager.isFileDownloaded(channelCmtResourceEntity.fileName)) {
            // The download is keyed by the comment's tk; updateDownloadProgress later matches its
            // taskKeys against that tk to find this row.
            FileDownloadManager.startDownload(channelCmtResourceEntity.getResourceUrl(), channelCmtResourceEntity.fileName, channelCmtVO.getCmt().tk);
            channelCmtVO.uploadStatus = 6;
            // Rebinds the row so the progress group appears; the adapter position is the data
            // index plus the header count.
            notifyItemChanged(getItemPosition(channelCmtVO) + getHeaderLayoutCount());
        } else {
            // File already present: only the icon is hidden directly, the history entry is
            // refreshed with the current download path, a toast says the file exists, and status 0
            // makes the next bind show the idle state.
            imageView.setVisibility(View.GONE);
            FileDownloadManager.addHistory(channelCmtResourceEntity.fileName, FileDownloadManager.getDownloadPath(channelCmtResourceEntity.fileName));
            ToastUtils2.show("文件已存在");
            channelCmtVO.uploadStatus = 0;
        }
    }


    /**
     * 绑定文件消息数据
     */
    protected void bindFileCmt(BaseViewHolder helper, ChannelCmtVO vo) {
        // The file icon is reset to the default each bind because the violation branch swaps it.
        ImageView fileIconImageView = helper.getView(R.id.avatar7);
        fileIconImageView.setImageResource(R.drawable.ic_file_default);

        TextView fileNameTextView = helper.getView(R.id.tv_file_name);
        TextView fileStatusTextView = helper.getView(R.id.tv_file_status);
        ImageView downloadImageView = helper.getView(R.id.iv_file_download);
        TextView fileSizeTextView = helper.getView(R.id.tv_file_size);
        Group downloadGroup = helper.getView(R.id.group_file_progress);
        TextView fileSize2TextView = helper.getView(R.id.tv_file_progress_size);
        ProgressBar progressBar = helper.getView(R.id.pb);
        // The tint is reset to green each bind because the error branch turns it grey and the view
        // may be reused.
        progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#3CCFB6")));
        TextView errorTextView = helper.getView(R.id.tv_file_error);
        View filePathTextView = helper.getView(R.id.layout_file_error);
        filePathTextView.setVisibility(View.GONE);
        fileSizeTextView.setVisibility(View.GONE);
        fileNameTextView.setVisibility(View.VISIBLE);
        downloadImageView.setVisibility(View.GONE);
        fileStatusTextView.setVisibility(View.GONE);
        // Gifts and reactions are bound before the state branches because the idle branch can
        // return early.
        bindGiftList(helper, vo.getCmt());
        bindReactionTags(helper, vo.getCmt());
        View containerView = helper.getView(R.id.avatarWrapper);
        containerView.setOnClickListener(v -> {
            // 上传中、下载中、异常、已经违规的状态下，点击不响应
            if (vo.isUploading() || vo.isDownloading() || vo.isViolation() || vo.isError()) {
                return;
            }
            String localFilePath = "";
            long fileSize = 0L;

            // Prefers the VO's own name and size, which the upload and download paths fill.
            // Otherwise the resource entity's values are used, each falling back to the VO field
            // when the entity's is empty or zero. Example: an entity with an empty fileName and
            // size 2048, and vo.localFileName "a.pdf", give "a.pdf" and 2048.
            if (!TextUtils.isEmpty(vo.localFileName) && vo.localFileSize != 0) {
                localFilePath = vo.localFileName;
                fileSize = vo.localFileSize;
            } else if (vo.getCmt() != null && vo.getCmt().getResourceInfoEntity() != null) {
                IsResourceInfoEntity resourceInfoEntity = vo.getCmt().getResourceInfoEntity();
                localFilePath = !TextUtils.isEmpty(resourceInfoEntity.fileName) ? resourceInfoEntity.fileName : vo.localFileName;
                fileSize = resourceInfoEntity.size == 0 ? vo.localFileSize : resourceInfoEntity.size;
            }
            // A file found in the download manager's folder opens at once with its download path,
            // after its history entry is rewritten to that path.
            if (FileDownloadManager.isFileDownloaded(localFilePath)) {
                if (downloadImageView.getVisibility() == View.VISIBLE) {
                    downloadImageView.setVisibility(View.GONE);
                }
                FileDownloadManager.addHistory(localFilePath, FileDownloadManager.getDownloadPath(localFilePath));
                PreFileActivity.startWithFile(activity, localFilePath, fileSize, FileDownloadManager.getDownloadPath(localFilePath));
                return;
            }
            // Otherwise a saved history entry may hold a URI or a plain path: strings with a URI
            // prefix are checked through the URI helper, others as a File.
            String uriStr = FileDownloadManager.getHistoryEntry(localFilePath);
            if (!TextUtils.isEmpty(uriStr)) {
                boolean exists;
                FileUtils fileUtils = FileUtils.INSTANCE;
                if (fileUtils.hasUriPrefix(uriStr)) {
                    exists = fileUtils.isUriExists(Uri.parse(uriStr));
                } else {
                    exists = fileUtils.fileExists(new File(uriStr));
                }
                if (exists) {
                    if (downloadImageView.getVisibility() == View.VISIBLE) {
                        downloadImageView.setVisibility(View.GONE);
                    }
                    // When a resource entity exists, it again supplies the preview name and size
                    // with the same fallbacks and is passed to the preview; otherwise the values
                    // chosen above are used with no entity.
                    if (vo.getCmt() != null && vo.getCmt().getResourceInfoEntity() != null) {
                        IsResourceInfoEntity resourceInfoEntity = vo.getCmt().getResourceInfoEntity();
                        String previewName = !TextUtils.isEmpty(resourceInfoEntity.fileName) ? resourceInfoEntity.fileName : vo.localFileName;
                        long previewSize = resourceInfoEntity.size == 0 ? vo.localFileSize : resourceInfoEntity.size;
                        PreFileActivity.startWithResource(activity, previewName, previewSize, uriStr, roomId, resourceInfoEntity);
                    } else {
                        PreFileActivity.startWithResource(activity, localFilePath, fileSize, uriStr, roomId, null);
                    }
                    return;
                }
            }
            // Neither location has the file, so the stale history entry is removed and the
            // download icon comes back. The toast shows only while the icon was hidden, so a
            // second tap after it reappears stays silent.
            FileDownloadManager.removeHistory(localFilePath);
            if (downloadImageView.getVisibility() == View.GONE) {
                ToastUtils2.show("找不到该文件");
                downloadImageView.setVisibility(View.VISIBLE);
            }
        });

        // Tapping the download icon calls handleDownloadFile on this row's VO directly.
        downloadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDownloadFile(vo, downloadImageView);
            }
        });

        // Downloading: shows the progress group with name and size. At full progress the group and
        // icon are hidden and the size line is shown, so the row looks finished before its status
        // changes.
        if (vo.isDownloading()) {
            downloadGroup.setVisibility(View.VISIBLE);
            fileNameTextView.setText(vo.localFileName);
            fileSize2TextView.setText(CacheUtils.formatFileSize(vo.localFileSize));
            progressBar.setProgress(vo.progress);
            if (vo.isFullProgress()) {
                downloadGroup.setVisibility(View.GONE);
                downloadImageView.setVisibility(View.GONE);
                fileSizeTextView.setVisibility(View.VISIBLE);
                fileSizeTextView.setText(CacheUtils.formatFileSize(vo.localFileSize));
            }
        } else if (vo.isUploading()) {
            downloadGroup.setVisibility(View.VISIBLE);
            fileNameTextView.setText(vo.localFileName);
            fileSize2TextView.setText(CacheUtils.formatFileSize(vo.localFileSize));
            progressBar.setProgress(vo.progress);
            if (vo.isFullProgress() && StringUtils.isNotEmpty(vo.resourceUrl)) {
                downloadGroup.setVisibility(View.GONE);
                fileSizeTextView.setVisibility(View.VISIBLE);
                fileSizeTextView.setText(CacheUtils.formatFileSize(vo.localFileSize));
            }
        } else if (vo.isError()) {
            // Status 4 is what updateUploadProgress and markUploadRetry set after a failed upload,
            // so it selects the upload-failure wording and a resend action; any other error state
            // is shown as a failed download.
            vo.statusDescription = vo.uploadStatus == 4 ? "上传文件失败 | " : "下载文件失败 | ";
            progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#B0B0B0")));

            downloadGroup.setVisibility(View.VISIBLE);
            fileNameTextView.setText(vo.localFileName);
            fileSize2TextView.setText(CacheUtils.formatFileSize(vo.localFileSize));
            filePathTextView.setVisibility(View.VISIBLE);

            String tagTips = vo.uploadStatus == 4 ? "重新发送" : "重新下载";
            // The visible text is the description followed by the action word, for example "上传文件失败
            // | " plus "重新发送". The click span covers only the trailing action word, characters 9
            // to 13 in that example.
            SpannableString spannable = SpannableString.valueOf(vo.statusDescription + tagTips);
            CustomClickSpan clickSpan = new CustomClickSpan(true, "", new CustomClickSpan.ClickSpanListener() {
                // Restarts the download with the same resource URL, file name and comment tk as
                // the first attempt.
                private void retryDownload(ChannelCmtVO vo) {
                    FileDownloadManager.startDownload(vo.getCmtResourceInfoEntity().getResourceUrl(), vo.getCmtResourceInfoEntity().fileName, vo.getCmt().tk);
                }

                // Rebuilds a MediaFile from the VO's saved local URI, path, name and size, and
                // submits it again with the original comment params.
                private void retryUpload(ChannelCmtVO vo) {
                    uploadRetryListener.onCommentSubmit(MediaFile.instOfFile(vo.localResUri, vo.localResPath, vo.localFileName, vo.localFileSize), vo.cmtParams);
                }

                @Override
                public void onClick(View view) {
                    // Before a retry, the status goes back to uploading (3) or downloading (6) and
                    // the row is rebound so the error layout disappears. The retry itself runs 600
                    // ms later, posted on the row's view.
                    if (vo.uploadStatus == 4) {
                        if (uploadRetryListener != null) {
                            vo.uploadStatus = 3;
                            notifyItemChanged(getItemPosition(vo) + getHeaderLayoutCount());
                            helper.itemView.postDelayed(() -> retryUpload(vo), 600);
                        }
                    } else {
                        if (vo.getCmtResourceInfoEntity() != null) {
                            vo.uploadStatus = 6;
                            notifyItemChanged(getItemPosition(vo) + getHeaderLayoutCount());
                            helper.itemView.postDelayed(() -> retryDownload(vo), 600);
                        }
                    }
                    // Runs in every case, including when no retry was started because the upload
                    // listener is null or the row has no resource entity.
                    helper.getView(R.id.layout_file_error).setVisibility(View.GONE);
                }
            });
            // The span starts at the text length minus the action word length, so any description
            // length still leaves exactly the action word clickable.
            spannable.setSpan(clickSpan, spannable.length() - tagTips.length(), spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            errorTextView.setMovementMethod(LinkMovementMethod.getInstance());
            errorTextView.setText(spannable);
        } else if (vo.isViolation()) {
            // Violation: name, size and progress are hidden, the status text is shown, and the
            // icon becomes the violation icon.
            fileNameTextView.setVisibility(View.GONE);
            fileSizeTextView.setVisibility(View.GONE);
            downloadGroup.setVisibility(View.GONE);
            fileStatusTextView.setVisibility(View.VISIBLE);
            fileIconImageView.setImageResource(R.drawable.ic_file_violation);
        } else {
            // Idle with no resource entity: only the progress group is hidden, and the return
            // skips the size and download-icon setup.
            if (vo.getCmt() == null || vo.getCmt().getResourceInfoEntity() == null) {
                downloadGroup.setVisibility(View.GONE);
                return;
            }
            IsResourceInfoEntity channelCmtResourceEntity = vo.getCmt().getResourceInfoEntity();
            fileNameTextView.setText(channelCmtResourceEntity.fileName);
            fileSizeTextView.setVisibility(View.VISIBLE);
            fileSizeTextView.setText(CacheUtils.formatFileSize(channelCmtResourceEntity.size));

            // With no history entry for the file name, the download icon is offered; with one,
            // only the size line is shown.
            if (!FileDownloadManager.hasHistory(channelCmtResourceEntity.fileName)) {
                downloadGroup.setVisibility(View.GONE);
                downloadImageView.setVisibility(View.VISIBLE);
            } else {
                downloadGroup.setVisibility(View.GONE);
                fileSizeTextView.setVisibility(View.VISIBLE);
                fileSizeTextView.setText(CacheUtils.formatFileSize(channelCmtResourceEntity.size));
            }
        }
    }

    /**
     * 超链消息
     */
    protected void bindRelatedCmt(BaseViewHolder helper, IslandChannelCmtEntity vo) {
        // Normal-mode forward row: shows the related content text, gifts and reactions, and loads
        // the related image as a thumbnail with a placeholder.
        helper.setText(R.id.tv_related_content, StringUtils.nullToEmpty(vo.relatedContent));
        String imageUrl = vo.relatedImageUrl;

        bindGiftList(helper, vo);
        bindReactionTags(helper, vo);

        ImageView imageView = helper.getView(R.id.iv_related_image);
        ThumbnailUrlLoader.loadThumbWithPlaceholder(imageUrl, imageView, R.drawable.image_placeholder);
    }

    /**
     * Sizes and loads an image or video cover into iv. Work is skipped when iv's tag already holds
     * the same URL, so rebinding the same row does not reload. GIFs are fitted to the 240dp by
     * 160dp box by aspect ratio. Other images are shrunk by a whole-number factor and then capped,
     * and very tall ones get a fixed 120dp by 160dp frame with tv shown. The computed size then
     * picks an animated-GIF load, a download-to-file load, or ResourceImageTarget when the size is
     * unknown.
     */
    private void loadImage(ImageView iv, TextView tv,
                           String imageUrl, int width, int height, boolean isOpaque, boolean isFileUploading) {

        // Stores the source height before the non-GIF branch replaces height with the layout
        // height.
        lastImageHeight = height;
        String previousUrl = null;

        // The tag is written before loading starts, so a second bind with the same URL returns
        // here even while the first load is still running.
        if (iv.getTag() != null) {
            previousUrl = iv.getTag().toString();
        }
        if (StringUtils.isNotEmpty(imageUrl)) {
            if (imageUrl.equals(previousUrl)) {
                return;
            }
            iv.setTag(imageUrl);
            if (imageUrl.toLowerCase().contains(GIF_SUFFIX)) {
                int newWidth;
                int newHeight;
                // Ratio is width over height, or 1.5 when either side is unknown. At a density of
                // 3, a 400x200 GIF (ratio 2) becomes 720 by 360, and a 200x400 GIF (ratio 0.5)
                // becomes 240 by 480.
                float ratio = width > 0 && height > 0 ? (float) width / (float) height : (float) maxImageWidth / (float) maxImageHeight;

                if (ratio >= 1.5f) {
                    newWidth = maxImageWidth;
                    newHeight = (int) (newWidth / ratio);
                } else {
                    newHeight = maxImageHeight;
                    newWidth = (int) (newHeight * ratio);
                }

                // Layout params are only changed outside preview mode; preview rows keep the size
                // from their layout.
                if (!isPreviewMode) {
                    ViewGroup.LayoutParams params = iv.getLayoutParams();
                    params.width = newWidth;
                    params.height = newHeight;
                    iv.setLayoutParams(params);
                }
            } else {

                int newWidth;
                int newHeight;
                if (width > 0 && height > 0) {
                    // Images more than three times taller than wide get a fixed 120dp by 160dp
                    // frame with MATRIX scaling and tv shown over them; for example 300x1200 takes
                    // this branch.
                    if (height > 3 * width) {
                        newWidth = AppUtils.dp2px(120f);
                        newHeight = AppUtils.dp2px(160f);
                        iv.setScaleType(ImageView.ScaleType.MATRIX);
                        tv.setVisibility(View.VISIBLE);
                    } else {
                        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        tv.setVisibility(View.GONE);
                        // The factor is the longer side divided by its bound in whole numbers, at
                        // least 1. At a density of 3, a 1000x2000 image gives 2000/480 = 4, so 250
                        // by 500. Since 500 exceeds 480 and the ratio 0.5 is below 1.5, the final
                        // size is 240 by 480.
                        int scaleFactor = width > height ? width / maxImageWidth : height / maxImageHeight;
                        scaleFactor = Math.max(scaleFactor, 1);
                        newWidth = width / scaleFactor;
                        newHeight = height / scaleFactor;
                        if (newWidth > maxImageWidth || newHeight > maxImageHeight) {
                            float ratio = (float) newWidth / (float) newHeight;
                            if (ratio >= 1.5f) {
                                newHeight = (int) (maxImageWidth / ratio);
                                newWidth = maxImageWidth;
                            } else {
                                newHeight = maxImageHeight;
                                newWidth = (int) (newHeight * ratio);
                            }
                        }
                    }
                } else {
                    // With an unknown size, both sides become Integer.MIN_VALUE, the value Glide
                    // uses as Target.SIZE_ORIGINAL. Because width is then below 1, the load goes
                    // to ResourceImageTarget below.
                    iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    tv.setVisibility(View.GONE);
                    newWidth = Integer.MIN_VALUE;
                    newHeight = Integer.MIN_VALUE;
                }
                // The computed size is also the size requested from the loader below
                width = newWidth;
                height = newHeight;
                if (!isPreviewMode) {
                    ViewGroup.LayoutParams params = iv.getLayoutParams();
                    params.width = newWidth;
                    params.height = newHeight;
                    iv.setLayoutParams(params);
                }
            }
            // Preview thumbnails fill their frame with CENTER_CROP instead of CENTER_INSIDE; the
            // MATRIX scaling of tall images is kept.
            if (isPreviewMode && iv.getScaleType() == ImageView.ScaleType.CENTER_INSIDE) {
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            File file = null;
            Object requestQuery = null;
            // isOpaque means imageUrl is a local path, so the request model becomes a File for
            // that path instead of the string.
            if (isOpaque) {
                file = new File(imageUrl);
                requestQuery = file;
            }

            // Non-GIF remote images below the size limit are resized on the OSS side
            String requestUrl = !imageUrl.toLowerCase().contains(GIF_SUFFIX) && !isFileUploading && lastImageHeight < sizeLimit
                    ? imageUrl + "?x-oss-process=image/resize,w_" + AppUtils.dp2px(240f) + ",m_lfit" : imageUrl;
            // The query suffix never contains ".gif", so this test matches the same cases as a
            // test on imageUrl. GIFs load with asGif straight into iv; the listener only clears
            // the placeholder background and returns false, so Glide still shows the frames.
            if (requestUrl.toLowerCase().contains(GIF_SUFFIX)) {
                Glide.with(activity).asGif()
                        .load(!isOpaque ? requestUrl : requestQuery)
                        .listener(new RequestListener<GifDrawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                    iv.setBackgroundResource(0);
                                    return false;
                                }
                            }).into(iv);
            } else if (width >= 1 && height >= 1) {
                loadImageWithDownloadFallback(requestUrl, iv, isOpaque, file);
            } else {
                Glide.with(activity)
                        .load(!isOpaque ? requestUrl : requestQuery)
                        .into(new ResourceImageTarget(iv, tv, requestUrl, width, height));
            }
        } else {
            // An empty URL clears the image but leaves the previous tag on iv.
            iv.setImageDrawable(null);
        }

    }

    /**
     * Downloads the image to a File through Glide, then shows it with ImageLoader. Both listener
     * methods return true, which in Glide means the listener has handled the result and the
     * FileLoadTarget below is not notified. When Glide fails, the same URL is fetched again with
     * OkDownload into the app cache directory.
     */
    private void loadImageWithDownloadFallback(String url, ImageView imageView,
                                               boolean isOpaque, File file) {
        Glide.with(activity).downloadOnly()
                .load(isOpaque ? file : url)
                .addListener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        // The current time in milliseconds is the file name, so each fallback
                        // download writes a new cache file. The task uses one connection, reports
                        // progress at most every 30 ms, and completes at once if the file is
                        // already done.
                        String path = String.valueOf(System.currentTimeMillis());
                        DownloadTask.Builder builder = new DownloadTask.Builder(url, activity.getCacheDir());
                        DownloadTask task = builder.setFilename(path)
                                .setConnectionCount(1)
                                .setPassIfAlreadyCompleted(true)
                                .setMinIntervalMillisCallbackProcess(30)
                                .setPriority(0)
                                .build();
                        // Only completed and error act; the other DownloadListener3 callbacks are
                        // empty.
                        task.enqueue(new DownloadListener3() {
                            @Override
                            protected void completed(@NonNull DownloadTask downloadTask) {
                                // An empty path is passed when the task has no file.
                                String diskPath = downloadTask.getFile() != null ? downloadTask.getFile().getAbsolutePath() : "";
                                ImageLoader.loadPlain(activity, diskPath, imageView);
                                imageView.setBackgroundResource(0);
                            }

                            @Override
                            protected void error(@NonNull DownloadTask downloadTask, @NonNull Exception e) {
                                // On a failed fallback download the placeholder drawable is shown.
                                ImageLoader.loadResId(activity, R.drawable.image_placeholder, imageView);
                            }

                            @Override
                            public void retry(@NonNull DownloadTask downloadTask, @NonNull ResumeFailedCause cause) {

                            }

                            @Override
                            protected void warn(@NonNull DownloadTask downloadTask) {

                            }

                            @Override
                            protected void canceled(@NonNull DownloadTask downloadTask) {

                            }

                            @Override
                            public void connected(@NonNull DownloadTask downloadTask, int blockIndex, long contentLength, long totalLength) {

                            }

                            @Override
                            protected void started(@NonNull DownloadTask downloadTask) {
                            }

                            @Override
                            public void progress(@NonNull DownloadTask downloadTask, long currentOffset, long totalLength) {
                            }
                        });
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        // The downloaded file is shown from its absolute path; an error while
                        // loading it is printed, and the result is still reported as handled.
                        String localGifPath = resource.getAbsolutePath();
                        Logger.INSTANCE.debugTagged("", localGifPath);
                        try {
                            ImageLoader.loadPlain(activity, localGifPath, imageView);
                            imageView.setBackgroundResource(0);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        return true;
                    }
                })
                .into(new FileLoadTarget() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }
                });
    }

    /**
     * Preview forward row. The nickname at the start of the related content gets a gradient or
     * colored span that reports the tap to clickListener; the rest gets a span that opens the
     * related jump URL. Example: "Ann：link" has nickname length 3, so the nickname span covers 0
     * to 4 and the jump span covers 4 to 9.
     */
    protected void bindContentWithNickName(BaseViewHolder helper, IslandChannelCmtEntity vo) {
        TextView tvOther = (TintTextView) helper.getView(R.id.tv_related_content);
        String content = StringUtils.nullToEmpty(vo.getAppendedNickNameRelatedContent());
        Spannable spannableStringBuilder = Spannable.Factory.getInstance().newSpannable(content);
        int mContentLength = content.length();
        // The nickname span covers the nickname plus the one character after it. Spans are added
        // only when more text follows; otherwise the plain text is shown.
        int mNickNamePosition = vo.getNickName().length() + 1;
        if (mContentLength > mNickNamePosition) {
            URLSpan urlspan_nickname = new URLSpan("") {
                private final Rect rect = new Rect();
                private String nickName;
                private int[] colors;

                {
                    colors = GradientColors.Companion.getValue().getColors(vo.fancyColor);
                    nickName = vo.getNickName();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);

                    if (colors != null) {
                        ds.getTextBounds(nickName, 0, nickName.length(), rect);
                        // The gradient runs diagonally across the nickname's own text bounds, and
                        // CLAMP holds the end colors beyond them.
                        LinearGradient shader = new LinearGradient(0, 0, rect.width(), rect.height(), colors, null, Shader.TileMode.CLAMP);
                        ds.setShader(shader);
                    } else {
                        // Falls back to the comment's color string, or the primary text color when
                        // it cannot be parsed.
                        ds.setColor(ColorUtils.HELPER.parseColorOrRes(vo.color, R.color.text_primary));
                    }
                }

                @Override
                public void onClick(View widget) {
                    if (clickListener != null) {
                        clickListener.accept(vo);
                    }
                }
            };
            spannableStringBuilder.setSpan(urlspan_nickname, 0, mNickNamePosition, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Everything after the nickname opens the comment's related jump URL.
            CustomClickSpan clickSpan = new CustomClickSpan(true, "", view -> {
                openRelatedJump(vo, view);
            });
            spannableStringBuilder.setSpan(clickSpan, mNickNamePosition, mContentLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_related_content, spannableStringBuilder);
        // The movement method lets both spans receive taps.
        tvOther.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Opens the related jump URL with the default link handling when it is not empty, after
     * logging it.
     */
    private void openRelatedJump(IslandChannelCmtEntity vo, View view) {

        String jumpUrl = vo.relatedJumpUrl;
        Logger.INSTANCE.debugTagged("baize_", "jumpUrl:" + jumpUrl);
        if (StringUtils.isNotEmpty(jumpUrl)) {
            IslandLinkHelper.handleLinkDefault(activity, jumpUrl);
        }

    }

    /**
     * Hands the URL, with this channel and the comment id, to parseDeepLink; bindCmtContent posts
     * this when a link has no cached quote.
     */
    private void trackCmtAction(IslandChannelCmtEntity cmt, String url) {
        IslandLinkHelper.parseDeepLink(channelId, cmt.id, url);
    }

    /**
     * Opens url with the default link handling for the activity.
     */
    private void openUrl(String url, View view) {
        IslandLinkHelper.handleLinkDefault(activity, url);
    }

    /**
     * Shared by images (type 2) and videos (type 3). While uploading, the local file, or the local
     * cover for video, is shown with a circular progress. Afterwards the remote resource from the
     * comment's resource entity is loaded. The play icon shows only for videos that are not
     * uploading.
     */
    protected void bindImageCmt(BaseViewHolder helper, ChannelCmtVO vo, boolean isVideo) {
        ImageView iv = helper.getView(R.id.avatar9);
        TextView tv = helper.getView(R.id.tv_long_image);

        // getViewOrNull because not every layout using this method has a play icon.
        ImageView ivPlayButton = helper.getViewOrNull(R.id.iv_play);

        bindGiftList(helper, vo.getCmt());
        bindReactionTags(helper, vo.getCmt());

        CircleProgressBar cp = helper.getView(R.id.pb);
        if (vo.isUploading()) {
            // 上传中，进度条显示并加载本地图片
            helper.setGone(R.id.tv_resend, true);
            // The circular progress hides once progress is full, even before the upload is
            // confirmed.
            cp.setVisibility(vo.isFullProgress() ? View.GONE : View.VISIBLE);
            cp.setProgress(vo.progress);
            if (ivPlayButton != null) {
                ivPlayButton.setVisibility(View.GONE);
            }

            // The local file is drawn at once with ImageLoader. loadImage below then sizes the
            // view and loads the file again, unless the upload is already full and has a server
            // URL.
            if (!TextUtils.isEmpty(vo.localResPath)) {
                ImageLoader.loadPlain(activity, vo.localResPath, iv);
            } else {
                ImageLoader.loadResId(activity, R.drawable.image_placeholder, iv);
            }

            if (!vo.isFullProgress() || !StringUtils.isNotEmpty(vo.resourceUrl)) {
                if (vo.getCmt() != null) {
                    IsResourceInfoEntity islandResourceEntity = vo.getCmt().getResourceInfoEntity();
                    if (islandResourceEntity != null) {
                        // Size comes from the resource entity (its values cut to int) when
                        // present, otherwise from the picked MediaFile with the 120dp default.
                        int width = (int) islandResourceEntity.width;
                        int height = (int) islandResourceEntity.height;
                        loadImage(iv, tv, isVideo ? vo.localCoverPath : vo.localResPath, width, height, true, isVideo);
                    } else {
                        int width = getMediaSize(vo.mf, true);
                        int height = getMediaSize(vo.mf, false);
                        loadImage(iv, tv, isVideo ? vo.localCoverPath : vo.localResPath, width, height, true, isVideo);
                    }
                } else {
                    int width = getMediaSize(vo.mf, true);
                    int height = getMediaSize(vo.mf, false);
                    loadImage(iv, tv, isVideo ? vo.localCoverPath : vo.localResPath, width, height, true, isVideo);
                }
            }
        } else {
            cp.setVisibility(View.GONE);
            if (ivPlayButton != null) {
                ivPlayButton.setVisibility(isVideo ? View.VISIBLE : View.GONE);
            }
            // -1 is set by markUploadFailed, markUploadCancelled and markUploadStopped, and shows
            // the resend marker.
            if (vo.uploadStatus == -1) {
                helper.setGone(R.id.tv_resend, false);
            } else {
                helper.setGone(R.id.tv_resend, true);
            }

            // 上传完成，从cmt中获取远程图片进行加载
            if (vo.getCmt() != null) {
                IsResourceInfoEntity islandResourceEntity = vo.getCmt().getResourceInfoEntity();
                if (islandResourceEntity == null) {
                    // With no resource entity, the image view keeps whatever the recycled row last
                    // showed.
                    return;
                }
                // isOpaque is false here, so the string is loaded as a remote URL. isVideo is
                // passed as isFileUploading, so video covers skip the resize query suffix.
                loadImage(iv, tv, islandResourceEntity.getResourceUrl(), (int) islandResourceEntity.width,
                        (int) islandResourceEntity.height, false, isVideo);
            }
        }
    }

    /**
     * Returns the file's width or height when positive, else defaultMediaSize. Example: a
     * MediaFile with width 0 and height 900 gives 360 and 900 at a density of 3.
     */
    private int getMediaSize(MediaFile mf, boolean isWidth) {
        if (mf != null) {
            if (isWidth) {
                return mf.getWidth() > 0 ? mf.getWidth() : defaultMediaSize;
            } else {
                return mf.getHeight() > 0 ? mf.getHeight() : defaultMediaSize;
            }
        }
        return defaultMediaSize;
    }

    /**
     * Fills the channel notice row only when channelInfo is set: the last update time and the
     * notice text in a string resource, with a null notice treated as empty.
     */
    protected void bindChannelNotice(BaseViewHolder helper, ChannelCmtVO vo) {
        IslandChannelEntity entity = vo.channelInfo;
        if (entity != null) {
            ((TextView) helper.getView(R.id.countText7))
                    .setText(IslandLinkHelper.formatDateTime(entity.lastUpdateTime));
            helper.setText(R.id.settingsModifyPrivateBtn, activity.getString(R.string.is_channel_notice, StringUtils.nullToEmpty(entity.notice)));
        }
    }

    /**
     * Used for system-message rows (type 1000) in both modes; it expects the VO to have a comment.
     */
    protected void bindTextCmt(BaseViewHolder helper, ChannelCmtVO vo) {
        IslandChannelCmtEntity cmtVO = vo.getCmt();
        IslandTextView islandTextView = helper.getView(R.id.tv_content);
        islandTextView.setCommentEntity(cmtVO, textHandler);
        // A jump URL adds a " 点击查看" link after the text, except in preview mode.
        if (StringUtils.isNotEmpty(cmtVO.jumpUrl) && !isPreviewMode) {
            islandTextView.appendLink(" 点击查看", cmtVO.jumpUrl);
        }

        bindGiftList(helper, vo.getCmt());
        bindReactionTags(helper, vo.getCmt());

        // Only some layouts have a time view, so it is looked up with getViewOrNull.
        TextView tvTime = helper.getViewOrNull(R.id.countText7);
        if (tvTime != null) {
            tvTime.setText(IslandLinkHelper.formatDateTime(cmtVO.createTime));
        }
    }

    /**
     * Binds a text message: the content, optional text selection, gifts and reactions, a
     * link-preview card for the first http URL, a quoted-message preview, and an uploading spinner
     * or resend marker.
     */
    protected void bindCmtContent(BaseViewHolder helper, final ChannelCmtVO vo) {
        IslandTextView islandTextView = helper.getView(R.id.tv_content);
        ImageView ivRevoking = helper.getView(R.id.nextView);

        IslandChannelCmtEntity cmtVO = vo.getCmt();
        islandTextView.setCommentEntity(cmtVO, textHandler);

        if (enableSpanClick) {
            // The selection helper calls back with a code. For code 0 the row's current data index
            // is looked up, because the row may have moved since binding, and passed to
            // onImageClick; -1 means the VO is no longer in the list.
            MessageSelectHelper.INSTANCE.bind(islandTextView, new Function2<Integer, MessageSelectHelper, Unit>() {
                @Override
                public Unit invoke(Integer integer, MessageSelectHelper messageSelectHelper) {
                    if (integer == 0) {
                        int selectedPosition = getItemPosition(vo);
                        if (selectedPosition == -1) {
                            Logger.error("initWithTextView invoke index is -1");
                            return null;
                        }
                        actionListener.onImageClick(helper.getView(R.id.tv_content), selectedPosition);
                    }
                    return null;
                }
            });
        }

        bindGiftList(helper, cmtVO);
        bindReactionTags(helper, cmtVO);

        // Only the first http URL in the rendered text gets a preview card.
        String mlUrl = islandTextView.getFirstHttpUrl();
        if (StringUtils.isNotEmpty(mlUrl)) {
            HtmlSnsQuote quote = cmtVO.snsQuote;
            if (quote == null) {
                // Falls back to a quote cached by MessageSender for the same URL when the comment
                // carries none.
                quote = MessageSender.getInstance().getCachedQuote(mlUrl);
            }
            if (quote != null && StringUtils.isNotEmpty(quote.title)) {
                TintImageView ivQuoteImg;
                View ivPlay;
                // Two card styles with their own image and play views: jump-type quotes use
                // coverImage6 and iv_play with primary title color; others use iv_quote_image and
                // iv_quote_play with a secondary color.
                if (quote.isJumpType()) {
                    helper.setGone(R.id.coverImage6, false);
                    helper.setGone(R.id.iv_quote_image, true);
                    ivQuoteImg = helper.getView(R.id.coverImage6);
                    helper.setGone(R.id.iv_play, false);
                    helper.setGone(R.id.iv_quote_play, true);
                    ivPlay = helper.getView(R.id.iv_play);
                    ((TintTextView) helper.getView(R.id.statusText5))
                            .setTextColorById(R.color.text_primary);
                } else {
                    helper.setGone(R.id.coverImage6, true);
                    helper.setGone(R.id.iv_quote_image, false);
                    ivQuoteImg = helper.getView(R.id.iv_quote_image);
                    helper.setGone(R.id.iv_play, true);
                    helper.setGone(R.id.iv_quote_play, false);
                    ivPlay = helper.getView(R.id.iv_quote_play);
                    ((TintTextView) helper.getView(R.id.statusText5))
                            .setTextColorById(R.color.text_second_primary_2);
                }
                // The play icon shows only for video quotes.
                ivPlay.setVisibility(quote.isVideoType() ? View.VISIBLE : View.GONE);
                // A remote image is shown without padding. A resource icon gets 12dp padding and a
                // background. With neither, the image view is hidden.
                if (StringUtils.isNotEmpty(quote.imageUrl)) {
                    ivQuoteImg.setPadding(0, 0, 0, 0);
                    ImageLoader.loadDefault(activity, quote.imageUrl, ivQuoteImg);
                } else if (quote.imageResId != 0) {
                    int padding = AppUtils.dp2px(activity, 12f);
                    ivQuoteImg.setPadding(padding, padding, padding, padding);
                    ivQuoteImg.setImageResource(quote.imageResId);
                    ivQuoteImg.setBackgroundResource(R.drawable.bg_quote_image);
                } else {
                    ivQuoteImg.setVisibility(View.GONE);
                }
                helper.setVisible(R.id.actionLayout2, true);
                helper.setText(R.id.statusText5, StringUtils.nullToEmpty(quote.title));
            } else {
                // A quote with no title hides the card. Only when no quote exists at all is a
                // deep-link parse posted.
                helper.setGone(R.id.actionLayout2, true);
                if (quote == null) {
                    // Posted with zero delay so parseDeepLink runs after this bind returns, not
                    // during it.
                    handler.postDelayed(() -> trackCmtAction(cmtVO, mlUrl), 0);
                }
            }
            // The click listener is set even when the card is hidden, so it always opens this
            // row's URL.
            helper.getView(R.id.actionLayout2).setOnClickListener(v -> openUrl(mlUrl, v));
        } else {
            helper.setGone(R.id.actionLayout2, true);
        }

        // A referenced message id above 0 shows a one-line preview of the referenced message; 0 or
        // below hides it.
        if (cmtVO.referencedMessageId <= 0) {
            helper.setGone(R.id.iv_jump_react, true);
        } else {
            helper.setGone(R.id.iv_jump_react, false);
            helper.setText(R.id.iv_jump_react,
                    IslandChannelUtil.buildMessagePreview(
                            activity, cmtVO.referencedMessage, textHandler
                    ));
        }

        // While uploading, the resend marker is hidden and nextView spins.
        if (vo.isUploading()) {
            helper.setGone(R.id.tv_resend, true);
            helper.setGone(R.id.nextView, false);

            // Rotates 0 to 359 degrees every 500 ms with linear timing. A repeat count of 20 gives
            // 21 turns, about 10.5 seconds, after which the rotation stops even if the upload goes
            // on.
            ObjectAnimator anim = ObjectAnimator.ofFloat(ivRevoking, "rotation", new float[]{0, 359});
            anim.setDuration(500);
            anim.setRepeatMode(ValueAnimator.RESTART);
            anim.setInterpolator(new LinearInterpolator());
            anim.setRepeatCount(20);
            anim.start();

        } else {
            if (ivRevoking.animate() != null) {
                ivRevoking.animate().cancel();
            }

            // After upload the spinner is hidden, and the resend marker shows only for status -1.
            helper.setGone(R.id.nextView, true);

            if (vo.uploadStatus == -1) {
                helper.setGone(R.id.tv_resend, false);
            } else {
                helper.setGone(R.id.tv_resend, true);
            }
        }

    }

    /**
     * Preview mode: fills a guest-number tag, the avatar, a private-message tip and a "nickname："
     * caption, then returns. Normal mode: when vo.showUser is true, shows badge, POAP icon,
     * avatar, nickname, time, level and bot badge; when false, it hides the avatar, caption and
     * bottom layout.
     */
    protected void bindUserInfo(BaseViewHolder helper, ChannelCmtVO vo) {
        if (isPreviewMode) {

            // Guest numbers are looked up per channel and user id; a null result hides the tag.
            String guestNumber = IsLiveManager.getInstance().getGuestNumber(channelId, vo.uid);

            TextView tvGuestNumber = helper.getViewOrNull(R.id.tvTags);
            if (guestNumber != null) {
                if (tvGuestNumber != null) {
                    tvGuestNumber.setText(guestNumber);
                }
                ViewExtKt.showView(tvGuestNumber);
            } else {
                ViewExtKt.hideView(tvGuestNumber);
            }

            MultiImageView miv = helper.getView(R.id.avatar5);

            // In preview mode this expects the VO to have a comment, since the NFT flag is read
            // from it.
            ThumbnailUrlLoader.loadMultiImageTyped(vo.avatarUrl, miv, vo.getCmt().isNft(), false);

            // findView may return null when the layout has no private tip. The remove button drops
            // this comment from the list through removeCmt.
            View privateTip = helper.findView(R.id.layout_private_tip);
            if (privateTip != null && vo.getCmt() != null) {
                if (vo.getCmt().getPrivateMessage()) {
                    privateTip.setVisibility(View.VISIBLE);
                    View tvRemove = helper.getView(R.id.tv_private_remove);
                    tvRemove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            long id = vo.getCmt().id;
                            removeCmt(id);
                        }
                    });
                } else {
                    privateTip.setVisibility(View.GONE);
                }
            }
            if (helper.getViewOrNull(R.id.caption) != null) {
                // The caption gets the nickname followed by a full-width colon.
                String nickName = vo.nickName + "：";
                helper.setText(R.id.caption, nickName);
                String colorString = null;
                if (vo.getCmt() != null) {
                    colorString = vo.getCmt().getColor();
                }
                // A fancy-color treatment is tried first. If none is applied, or there is no
                // comment, the caption uses the comment's color string with "#333333" as the
                // default.
                if (vo.getCmt() == null || !ColorUtils.HELPER.applyFancyColor(helper.getView(R.id.caption), vo.getCmt().fancyColor)) {
                    helper.setTextColor(R.id.caption, ColorUtils.HELPER.parseColorOrString(colorString, "#333333"));
                }
            }
            return;
        } else {
            if (vo.showUser) {
                // The badge image shows only for comments with a social card.
                if (!vo.getCmt().isHasSocialCard()) {
                    helper.setGone(R.id.badgeImage, true);
                } else {
                    helper.setGone(R.id.badgeImage, false);
                }
                // A POAP image is loaded into iconImage when the comment has one in use; otherwise
                // the icon is hidden.
                if (vo.getCmt().inUsePoapInfo != null) {
                    helper.setGone(R.id.iconImage, false);
                    ImageLoader.loadDefault(activity, vo.getCmt().inUsePoapInfo.getPoapImageUrl(), (ImageView) helper.getView(R.id.iconImage));
                } else {
                    helper.setGone(R.id.iconImage, true);
                }

                helper.setGone(R.id.avatar5, false);
                helper.setGone(R.id.caption, false);
                helper.setGone(R.id.bottomLayout6, false);
                helper.setText(R.id.caption, vo.nickName).setText(
                        R.id.countText7, IslandLinkHelper.formatDateTime(vo.getCmt().createTime));
                MultiImageView miv = helper.getView(R.id.avatar5);

                ThumbnailUrlLoader.loadMultiImageTyped(vo.avatarUrl, miv, vo.getCmt().isNft(), false);
                String colorString = null;
                if (vo.getCmt() != null) {
                    colorString = vo.getCmt().getColor();
                }
                if (vo.getCmt() == null || !ColorUtils.HELPER.applyFancyColor(helper.getView(R.id.caption), vo.getCmt().fancyColor)) {
                    helper.setTextColor(R.id.caption, ColorUtils.HELPER.parseColorOrString(colorString, "#333333"));
                }

                int level = 0;
                if (vo.getCmt() != null) {
                    level = vo.getCmt().level;
                }
                // The level view is hidden for level 0 or below and bound with room, level and uid
                // otherwise.
                helper.setGone(R.id.levelView, level <= 0);
                if (level > 0) {
                    ((IslandLevelView) helper.getView(R.id.levelView)).bindLevel(roomId, level, vo.getCmt().uid);
                }

                // isGiver is true when there is no comment or bot is 0, and it hides imageBadge;
                // the badge therefore shows only for comments with a non-zero bot value.
                boolean isGiver = vo.getCmt() == null || vo.getCmt().bot == 0;
                helper.setGone(R.id.imageBadge, isGiver);

                View privateTip = helper.findView(R.id.layout_private_tip);
                if (privateTip != null && vo.getCmt() != null) {
                    if (vo.getCmt().getPrivateMessage()) {
                        privateTip.setVisibility(View.VISIBLE);
                        View tvRemove = helper.getView(R.id.tv_private_remove);
                        tvRemove.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                long id = vo.getCmt().id;
                                removeCmt(id);
                            }
                        });
                    } else {
                        privateTip.setVisibility(View.GONE);
                    }
                }

            } else {
                // With showUser false, the avatar, nickname and bottom layout are hidden for this
                // row.
                helper.setGone(R.id.avatar5, true);
                helper.setGone(R.id.caption, true);
                helper.setGone(R.id.bottomLayout6, true);
            }
        }
    }

    /**
     * Gift row. It is skipped in preview mode and hidden when the comment has no gifts. Otherwise
     * it shows the gift counts plus an optional add button in a wrapping flexbox list, and routes
     * taps to onAddGiftClick or onGiftClick.
     */
    protected void bindGiftList(BaseViewHolder helper, IslandChannelCmtEntity vo) {
        if (isPreviewMode) {
            return;
        }

        RecyclerView giftListView = helper.getView(R.id.rv_gift_list);
        if (!vo.hasGifts()) {
            giftListView.setVisibility(View.GONE);
            return;
        }
        // Copied so that adding the add-button entry does not change the comment's own
        // giftCountList.
        List<GiftCountEntity> giftList = new ArrayList<>(vo.giftCountList);
        // The add button is shown only when gifts are allowed and the comment is not from the
        // current user.
        boolean shouldShowAddButton = vo.canGifts && vo.uid != ConversationManager.getInstance().getCurrentUid();
        if (shouldShowAddButton) {
            giftList.add(GiftCountEntity.Companion.createAddGift());
        }

        GiftCountAdapter giftCountAdapter;
        giftListView.setVisibility(View.VISIBLE);
        // First bind of this RecyclerView: creates the flexbox manager, adapter and divider once.
        // The divider is added only here, so reused rows do not stack decorations.
        if (giftListView.getAdapter() == null || giftListView.getLayoutManager() == null) {
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

            giftCountAdapter = new GiftCountAdapter(flexboxLayoutManager);
            giftListView.setLayoutManager(flexboxLayoutManager);
            giftListView.setAdapter(giftCountAdapter);
            giftListView.setNestedScrollingEnabled(false);
            FlexboxItemDecoration decoration = new FlexboxItemDecoration(getContext());
            decoration.setDrawable(getContext().getDrawable(R.drawable.divider_gift_list));
            decoration.setOrientation(FlexboxItemDecoration.HORIZONTAL);
            giftListView.addItemDecoration(decoration);

            giftCountAdapter.addData(giftList);
        } else {
            // Reused rows keep their adapter; markBgApplied(false) is called, then setNewInstance
            // replaces the items with this comment's list.
            giftCountAdapter = (GiftCountAdapter) giftListView.getAdapter();
            giftCountAdapter.markBgApplied(false);
            giftCountAdapter.setNewInstance(giftList);
        }

        GiftCountAdapter finalAdapter = giftCountAdapter;
        // Set on every bind so taps report the comment currently bound to the row, not one from an
        // earlier bind.
        giftCountAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Entries of item type 1 go to onAddGiftClick; all other entries go to
                // onGiftClick.
                if (finalAdapter.getItem(position).getItemType() == 1) {
                    if (actionListener != null) {
                        actionListener.onAddGiftClick(vo);
                    }
                } else {
                    if (actionListener != null) {
                        actionListener.onGiftClick(vo);
                    }
                }
            }
        });
    }

    protected void bindRedPacket(BaseViewHolder helper, IslandChannelCmtEntity vo) {
        // The festival image is chosen at bind time from TimeUtils.isFestivalTime.
        helper.setImageResource(R.id.iv_red_packet, TimeUtils.isFestivalTime() ? R.drawable.ic_red_packet_festival : R.drawable.ic_red_packet);
        if (vo.redPacket != null) {
            helper.setText(R.id.nameText3, vo.redPacket.getBlessing());
            helper.setText(R.id.labelThree, vo.redPacket.getDesc());

            // Packet type 1 gets the first label, every other type the second; a packet that is
            // not clickable is drawn at half opacity.
            helper.setText(R.id.tv_red_packet_type, vo.redPacket.getType() == 1 ? "拼手气红包" : "普通红包");
            helper.getView(R.id.avatarWrapper).setAlpha(vo.redPacket.isClickable() ? 1f : 0.5f);
        }
    }

    /**
     * Card row: runs only when the VO has card JSON. The optional text above the card is filled
     * and hidden when empty. The parsed card's title, theme color and components are then drawn
     * into the card body.
     */
    protected void bindCardMessage(BaseViewHolder helper, ChannelCmtVO vo) {
        if (!TextUtils.isEmpty(vo.cardJson)) {
            IslandTextView islandTextView = helper.getView(R.id.tv_card_content);
            helper.setText(R.id.tv_card_content, StringUtils.nullToEmpty(vo.content));
            islandTextView.setCommentEntity(vo.getCmt(), textHandler);
            if (StringUtils.isNotEmpty(vo.content)) {
                islandTextView.setVisibility(View.VISIBLE);
            } else {
                islandTextView.setVisibility(View.GONE);
            }
            // A null parse result skips the card body and leaves the text part alone.
            CardMessageEntity card = GsonUtils.fromJson(vo.cardJson, CardMessageEntity.class);
            if (card != null) {
                SleTextButton title = helper.getView(R.id.btn_card_title);
                TintLinearLayout layout = helper.getView(R.id.layout_card_body);
                TintView line = helper.getView(R.id.view_card_line);
                title.setText(StringUtils.toDisplayText(card.getTitle()));
                // The title button is hidden when the card title is empty; the title and divider
                // line share the card theme color.
                ViewExtKt.setHiddenByFlag(title, TextUtils.isEmpty(card.getTitle()));
                title.setColor(com.blankj.utilcode.util.ColorUtils.getColor(TextViewExtKt.getThemeColor(card.getTheme())));
                line.setBackgroundColor(com.blankj.utilcode.util.ColorUtils.getColor(TextViewExtKt.getThemeColor(card.getTheme())));
                // Old components are removed first because the row may be reused from another
                // card.
                layout.removeAllViews();
                CardRenderer.renderComponents(helper.itemView, layout, card, getContext(), textHandler, vo);
            }
        }
    }

    /**
     * Reaction tags. Skipped in preview mode and hidden when the comment has none. A tap toggles a
     * reaction through actionListener or opens the more menu, and a long press reports the whole
     * comment. A new TagFlowAdapter is built on each bind over the comment's own reaction list.
     */
    protected void bindReactionTags(BaseViewHolder helper, final IslandChannelCmtEntity vo) {
        if (isPreviewMode) {
            return;
        }

        TagFlowLayout mTagFlowLayout = helper.getView(R.id.layout_reaction);

        if (!vo.hasReaction()) {
            mTagFlowLayout.setVisibility(View.GONE);
            return;
        }

        // more icon
        final List<IslandSimpleReactionEntity> reactionList = vo.cmtReaction.reactionList;
        // Reads the last entry, so the list must hold at least one reaction here. The menu entry
        // is appended to the comment's own list, not a copy.
        if (reactionMenuEnabled && reactionList.get(reactionList.size() - 1).count > 0) {
            reactionList.add(IslandSimpleReactionEntity.instOfMenu());
        }

        mTagFlowLayout.setVisibility(View.VISIBLE);
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
                // When requireLogin returns true, the tap is ignored and false is returned.
                if (ExtensionsKt.requireLogin(activity)) {
                    return false;
                }

                // The position is clamped into the list: -1 becomes 0, and 7 with 5 entries
                // becomes 4.
                int lastIndex = reactionList.size() - 1;
                int pos = Math.max(0, position);
                final int finalPos = Math.min(reactionList.size() - 1, pos);
                // With the menu on, the last tag opens the more menu, anchored to the tag layout.
                if (reactionMenuEnabled && finalPos == lastIndex) {
                    if (actionListener != null) {
                        actionListener.onMoreClick(vo, mTagFlowLayout);
                    }
                } else {
                    final IslandSimpleReactionEntity reactionVO = reactionList.get(finalPos);
                    // Recorded before the callback, so the tag animates its state change the next
                    // time this row is bound.
                    selectedReaction = reactionVO.reaction;
                    // A reaction with hasClick set calls onReactionClick, otherwise
                    // onReactionCancel, each with the comment id from cmtReaction.
                    if (reactionVO.hasClick) {
                        if (actionListener != null) {
                            actionListener.onReactionClick(vo.cmtReaction.channelCmtId, reactionVO.reaction);
                        }
                    } else {
                        if (actionListener != null) {
                            actionListener.onReactionCancel(vo.cmtReaction.channelCmtId, reactionVO.reaction);
                        }
                    }
                }
                return true;
            }

        });
        mTagFlowLayout.setOnTagLongClickListener(new TagFlowLayout.OnTagLongClickListener() {
            @Override
            public boolean onTagLongClick(View view, int position, FlowLayout flowLayout) {
                if (reactionLongClickListener != null) {
                    reactionLongClickListener.onCmtLongClick(vo);
                }
                return true;
            }
        });

        TagFlowAdapter<IslandSimpleReactionEntity> flowLayoutAdapter = new TagFlowAdapter<IslandSimpleReactionEntity>(reactionList) {
            @Override
            public View getView(FlowLayout parent, int position, IslandSimpleReactionEntity tab) {

                // A fresh view is inflated for every tag, so no tag view carries state from
                // another one.
                View contentView = LayoutInflater.from(activity).inflate(R.layout.reaction_hotflowlayout_tv, mTagFlowLayout, false);

                LinearLayout cl = (LinearLayout) contentView.findViewById(R.id.cl);
                TextView tvEmoji = (TextView) contentView.findViewById(R.id.tv_reaction_emoji);
                TintTextView tvCount = (TintTextView) contentView.findViewById(R.id.tv_reaction_count);
                // The menu tag has no padding and no text, only the more icon at its end.
                if (reactionMenuEnabled && position == reactionList.size() - 1) {
                    tvEmoji.setPadding(0, 0, 0, 0);
                    tvEmoji.setText("");
                    TextViewExtKt.setDrawableEnd(tvEmoji, R.drawable.ic_reaction_more);
                } else {
                    tvEmoji.setCompoundDrawables(null, null, null, null);

                    // A tag with hasClick gets the green background, others the translucent one.
                    // The tag matching selectedReaction instead animates from the other color and
                    // slides its count with a 24dp offset, positive for hasClick and negative
                    // otherwise. selectedReaction is then cleared so only one tag animates.
                    if (tab.hasClick) {
                        if (!TextUtils.isEmpty(tab.reaction)) {
                            if (selectedReaction.equals(tab.reaction)) {
                                ViewAnimationsKt.animateBackgroundColor(
                                        cl, R.color.black_reverse_trans_six, R.color.common_green);
                                ViewAnimationsKt.animateTranslationY(tvCount,
                                        AppUtils.dp2px(24f), 0f);
                                selectedReaction = "";
                            } else {
                                cl.setBackgroundResource(R.color.common_green);
                            }
                        } else {
                            cl.setBackgroundResource(R.color.common_green);
                        }
                    } else {
                        if (!TextUtils.isEmpty(tab.reaction)) {
                            if (selectedReaction.equals(tab.reaction)) {
                                ViewAnimationsKt.animateBackgroundColor(
                                        cl, R.color.common_green, R.color.black_reverse_trans_six);
                                ViewAnimationsKt.animateTranslationY(tvCount,
                                        -AppUtils.dp2px(24f), 0f);
                                selectedReaction = "";
                            } else {
                                cl.setBackgroundResource(R.color.black_reverse_trans_six);
                            }
                        } else {
                            cl.setBackgroundResource(R.color.black_reverse_trans_six);
                        }
                    }
                    // The reaction is drawn through EmojiTextUtils; the count is white on selected
                    // tags and primary elsewhere.
                    tvEmoji.setText(EmojiTextUtils.toDisplayText(tab.reaction));
                    tvCount.setTextColorById(tab.hasClick ? R.color.white : R.color.text_primary);
                    tvCount.setText(String.valueOf(tab.count));
                }
                return contentView;
            }
        };
        mTagFlowLayout.setAdapter(flowLayoutAdapter);
    }

    /**
     * Preview fallback for types the preview layouts cannot show. After the header is bound, it
     * writes "nickname：" followed by a type-specific label and a hint to view on PC/Web, or a
     * not-supported text for other types, then styles the nickname.
     */
    protected void bindUnsupportedCmt(BaseViewHolder helper, ChannelCmtVO vo) {
        bindUserInfo(helper, vo);
        String startTip = vo.getCmt().getNickName() + "：";
        String content;
        switch (vo.getItemType()) {
            case 5:
                content = startTip + activity.getString(R.string.is_channel_quote_file) + "请到PC/Web端查看";
                break;
            case 6:
                content = startTip + activity.getString(R.string.is_channel_quote_card) + "请到PC/Web端查看";
                break;
            case 7:
                content = startTip + activity.getString(R.string.is_channel_quote_red_packet) + "请到PC/Web端查看";
                break;
            default:
                content = startTip + "当前版本不支持此消息类型";
                break;
        }
        // In the unknown-voice layout avatarWrapper is a TintTextView, so it takes the message
        // text.
        helper.setText(R.id.avatarWrapper, content);
        applyFancyNickSpan(helper.getView(R.id.avatarWrapper), vo.getCmt());
        TintTextView tui = helper.getView(R.id.avatarWrapper);
        tui.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Scans from the last item to the first and returns the data index of the first match, without
     * the header offset, or -1 when no comment has that id.
     */
    public int indexOfCmt(long cmtId) {
        for (int i = getData().size() - 1; i >= 0; i--) {
            ChannelCmtVO childChannelCmtVO = getItem(i);
            if (childChannelCmtVO.getCmt() != null && childChannelCmtVO.getCmt().id == cmtId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adapter position for notify calls: with one header, data index 5 becomes 6; a missing id
     * gives the header count minus one.
     */
    public int positionOfCmt(long cmtId) {
        return indexOfCmt(cmtId) + getHeaderLayoutCount();
    }

    /**
     * Returns the first positive comment id from the start. If none is positive, it returns the id
     * of the last comment seen, which is 0 or below, or 0 when no item has a comment.
     */
    public long firstCmtId() {
        long cmtId = 0;
        for (int i = 0; i < getData().size(); i++) {
            ChannelCmtVO vo = getItem(i);
            if (vo.getCmt() != null) {
                cmtId = vo.getCmt().id;
                if (cmtId > 0) {
                    return cmtId;
                }
            }
        }

        return cmtId;
    }

    /**
     * Same as firstCmtId but scans from the end, so it finds the last positive id.
     */
    public long lastCmtId() {
        long cmtId = 0;
        for (int i = getData().size() - 1; i >= 0; i--) {
            final ChannelCmtVO vo = getItem(i);
            if (vo.getCmt() != null) {
                cmtId = vo.getCmt().id;
                if (cmtId > 0) {
                    return cmtId;
                }
            }
        }

        return cmtId;
    }

    /**
     * Removes a comment by id. If the removed row showed the sender header and a next row exists,
     * that row recomputes showUser against the row before the removed one, so it can take over the
     * header. Quotes of the removed message are then cleared, and a trailing separator item is
     * dropped.
     */
    public void removeCmt(long cmtId) {
        int index = indexOfCmt(cmtId);
        if (index < 0 || index >= getData().size()) {
            return;
        }
        ChannelCmtVO vo = getItem(index);
        if (vo == null) {
            return;
        }

        boolean shouldNotify = false;
        if (vo.showUser) {
            if (getData().size() > index + 1) {
                ChannelCmtVO preVO = null;
                if (index > 0) {
                    preVO = getItem(index - 1);
                }
                // Computed before removeAt while index - 1 and index + 1 still point at the
                // neighbors.
                getItem(index + 1).decideIfShowUser(preVO);
                shouldNotify = true;
            }
        }

        removeAt(index);

        if (shouldNotify) {
            // After removal the next row sits at index, so this redraws the row whose header
            // changed.
            notifyItemChanged(index + getHeaderLayoutCount());
        }

        // 清除引用了被删除消息的内容
        int refCount = 0;
        // Every comment quoting the removed one loses its referencedMessage; a full refresh
        // follows only when at least one was changed.
        for (int i = getData().size() - 1; i >= 0; i--) {
            final ChannelCmtVO item = getItem(i);
            if (item.getCmt() != null && item.getCmt().referencedMessageId == cmtId) {
                refCount++;
                item.getCmt().referencedMessage = null;
            }
        }

        if (refCount > 0) {
            notifyDataSetChanged();
        }

        removeLoadingItem();
    }

    /**
     * Removes the last item only when it is a type -3 separator.
     */
    private void removeLoadingItem() {
        if (!getData().isEmpty()) {
            ChannelCmtVO vo = getData().get(getData().size() - 1);
            if (vo.getType() == -3) {
                remove(vo);
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Releases the text-selection binding that bindCmtContent may have attached to this
        // holder.
        MessageSelectHelper.INSTANCE.unbind(holder);
    }

    public void setActionListener(@Nullable OnCmtActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Read at bind and tap time, so it applies to rows as they are next bound.
     */
    public void setReactionMenuEnabled(boolean reactionMenuEnabled) {
        this.reactionMenuEnabled = reactionMenuEnabled;
    }

    /**
     * Applies a download progress event to every matching row. Rows with a comment match when any
     * task key equals the comment's tk; rows without one match on resourceUrl. Each matched row is
     * set to status 6 with the file name. Then finished gives status 0, an error gives status 5
     * with a failure description, and otherwise progress is updated only on a change of more than
     * 3 points.
     */
    public void updateDownloadProgress(@NonNull String fileName, String resourceUrl, int progress, boolean finished, String
            errorReason, List<String> taskKeys) {
        final int dataCount = getData().size();
        if (dataCount <= 0 || taskKeys == null || taskKeys.isEmpty()) {
            return;
        }

        boolean found;
        // Counts task keys still to be matched; only tk matches reduce it, and the scan ends once
        // it reaches 0.
        int remainingKeys = taskKeys.size();

        for (int i = dataCount - 1; i >= 0; i--) {
            final ChannelCmtVO vo = getItem(i);

            found = false;

            for (int k = taskKeys.size() - 1; k >= 0; k--) {
                if (vo.getCmt() != null) {
                    if (taskKeys.get(k).equals(vo.getCmt().tk)) {
                        found = true;
                        remainingKeys--;
                        break;
                    }
                } else {
                    if (resourceUrl.equals(vo.resourceUrl)) {
                        found = true;
                        break;
                    }
                }
            }

            if (!found) {
                continue;
            }

            vo.uploadStatus = 6;
            vo.localFileName = fileName;
            if (TextUtils.isEmpty(errorReason)) {
                if (finished) {
                    vo.uploadStatus = 0;
                    vo.statusDescription = "下载文件完成";
                    notifyItemChanged(getHeaderLayoutCount() + i);
                } else if (Math.abs(progress - vo.progress) > 3) {
                    vo.statusDescription = "正在下载文件";
                    vo.progress = progress;
                    notifyItemChanged(getHeaderLayoutCount() + i);
                }
            } else {
                // Status 5 makes the file row show the download-failure text with a re-download
                // link, since only status 4 selects the upload wording.
                vo.uploadStatus = 5;
                vo.statusDescription = "下载文件失败 | ";
                notifyItemChanged(getHeaderLayoutCount() + i);
            }

            if (remainingKeys <= 0) {
                break;
            }
        }
    }

    /**
     * Replaces the local URI stored as localResPath with a resolved path on the last row that
     * holds it; no redraw is done.
     */
    public void updateLocalResPath(@NonNull String localResUri, @NonNull String localResPath) {
        final int dataCount = getData().size();
        if (dataCount <= 0) {
            return;
        }

        for (int i = dataCount - 1; i >= 0; i--) {
            final ChannelCmtVO vo = getItem(i);

            if (localResUri.equals(vo.localResPath)) {
                vo.localResPath = localResPath;
                break;
            }
        }
    }

    public void setClickListener(@Nullable ValueCallback<IslandChannelCmtEntity> clickListener) {
        this.clickListener = clickListener;
    }

    public void setReactionLongClickListener(@Nullable OnCmtLongClickListener reactionLongClickListener) {
        this.reactionLongClickListener = reactionLongClickListener;
    }

    /**
     * Sets status -1 on the last row whose params tk matches and redraws it; image and text rows
     * then show their resend marker.
     */
    public void markUploadFailed(IslandChannelCmtParams cmtParams) {
        final int dataCount = getData().size();
        if (dataCount <= 0) {
            return;
        }

        for (int i = dataCount - 1; i >= 0; i--) {
            final ChannelCmtVO vo = getItem(i);
            if (vo.cmtParams != null && cmtParams.tk.equals(vo.cmtParams.tk)) {
                vo.uploadStatus = -1;
                notifyItemChanged(i + getHeaderLayoutCount());
                return;
            }
        }
    }

    /**
     * Sets status 4 on the last matching row, which bindFileCmt shows as a failed upload with a
     * resend link.
     */
    public void markUploadRetry(IslandChannelCmtParams cmtParams) {
        final int dataCount = getData().size();
        if (dataCount <= 0) {
            return;
        }

        for (int i = dataCount - 1; i >= 0; i--) {
            final ChannelCmtVO vo = getItem(i);
            if (vo.cmtParams != null && cmtParams.tk.equals(vo.cmtParams.tk)) {
                vo.uploadStatus = 4;
                notifyItemChanged(i + getHeaderLayoutCount());
                return;
            }
        }

    }

    /**
     * Like markUploadFailed but also tolerates null params; the row gets status -1.
     */
    public void markUploadCancelled(IslandChannelCmtParams cmtParams) {
        final int dataCount = getData().size();
        if (dataCount <= 0) {
            return;
        }

        for (int i = dataCount - 1; i >= 0; i--) {
            final ChannelCmtVO vo = getItem(i);
            if (vo.cmtParams != null && cmtParams != null && vo.cmtParams.tk.equals(cmtParams.tk)) {
                vo.uploadStatus = -1;
                notifyItemChanged(i + getHeaderLayoutCount());
                return;
            }
        }
    }

    /**
     * Applies an upload progress event to the last row whose params tk matches. Progress of 100 or
     * more sets status 0. Smaller steps update progress and resourceUrl only when they change by
     * more than 3. An error reason equal to "文件违规" sets status 7; any other error sets status 4
     * with the upload-failure text.
     */
    public void updateUploadProgress(@NonNull Uri fileUri, String resourceUrl, int progress, String
            errorReason, @NonNull IslandChannelCmtParams cmtParams) {
        final int dataCount = getData().size();
        if (dataCount <= 0) {
            return;
        }

        for (int i = dataCount - 1; i >= 0; i--) {
            final ChannelCmtVO vo = getItem(i);
            if (vo.cmtParams != null && cmtParams.getTk().equals(vo.cmtParams.getTk())) {
                // Status 3 is written first, so a throttled step still leaves the row marked as
                // uploading.
                vo.uploadStatus = 3;
                if (TextUtils.isEmpty(errorReason)) {
                    if (progress >= 100) {
                        vo.uploadStatus = 0;
                        vo.statusDescription = "上传文件完成";
                        notifyItemChanged(i + getHeaderLayoutCount());
                    } else if (Math.abs(progress - vo.progress) > 3) {
                        vo.resourceUrl = resourceUrl;
                        vo.progress = progress;
                        notifyItemChanged(i + getHeaderLayoutCount());
                    }
                } else {
                    if ("文件违规".equals(errorReason)) {
                        vo.uploadStatus = 7;
                    } else {
                        vo.uploadStatus = 4;
                        vo.statusDescription = "上传文件失败 | ";
                    }
                    notifyItemChanged(i + getHeaderLayoutCount());
                }
                return;
            }
        }
    }

    /**
     * Updates progress on the last row whose params tk matches, when it moves by more than 3 or
     * reaches 100; the file name is stored in resourceUrl.
     */
    public void updateDownloadProgressByParams(String fileName, int progress, IslandChannelCmtParams cmtParams) {
        final int dataCount = getData().size();
        if (dataCount <= 0) {
            return;
        }

        for (int i = dataCount - 1; i >= 0; i--) {
            final ChannelCmtVO vo = getItem(i);
            if (vo.cmtParams != null && cmtParams != null && vo.cmtParams.tk.equals(cmtParams.tk)) {
                if (Math.abs(progress - vo.progress) > 3 || progress >= 100) {
                    vo.resourceUrl = fileName;
                    vo.progress = progress;
                    notifyItemChanged(i + getHeaderLayoutCount());
                }
                return;
            }
        }
    }

    /**
     * Sets status -1 on the last row whose params tk matches and redraws it.
     */
    public void markUploadStopped(IslandChannelCmtParams cmtParams) {
        final int dataCount = getData().size();
        if (dataCount <= 0) {
            return;
        }

        for (int i = dataCount - 1; i >= 0; i--) {
            final ChannelCmtVO vo = getItem(i);
            if (vo.cmtParams != null && cmtParams.tk.equals(vo.cmtParams.tk)) {
                vo.uploadStatus = -1;
                notifyItemChanged(i + getHeaderLayoutCount());
                return;
            }
        }
    }

    /**
     * Adds the nickname span to text already set on textView. It expects the text to start with
     * the comment's nickname followed by one separator character. Example: "Ann：hello" with
     * nickname "Ann" gets the span on characters 0 to 4.
     */
    public void applyFancyNickSpan(TextView textView, IslandChannelCmtEntity vo) {
        if (textView == null || vo == null) {
            return;
        }

        Spannable spannable;
        String content;
        CharSequence text = textView.getText();
        // Existing Spannable text is reused so spans set earlier by IslandTextView stay; plain
        // text is wrapped in a new Spannable.
        if (text instanceof Spannable) {
            spannable = (Spannable) text;
        } else {
            spannable = Spannable.Factory.getInstance().newSpannable(text);
        }

        content = text.toString();
        int mContentLength = content.length();
        int mNickNamePosition = vo.getNickName().length() + 1;
        if (mContentLength > mNickNamePosition) {
            URLSpan urlspan_nickname = new URLSpan("") {
                private final Rect rect = new Rect();
                private int[] colors;
                private String nickName;
                {
                    colors = GradientColors.Companion.getValue().getColors(vo.fancyColor);
                    nickName = vo.getNickName();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);

                    if (colors != null) {
                        ds.getTextBounds(nickName, 0, nickName.length(), rect);
                        LinearGradient shader = new LinearGradient(0, 0, rect.width(), rect.height(), colors, null, Shader.TileMode.CLAMP);
                        ds.setShader(shader);
                    } else {
                        ds.setColor(ColorUtils.HELPER.parseColorOrRes(vo.color, R.color.text_primary));
                    }
                }

                @Override
                public void onClick(View widget) {
                    if (clickListener != null) {
                        clickListener.accept(vo);
                    }
                }
            };
            // The text is set again at the end so the view shows the span, including when a new
            // Spannable was created.
            spannable.setSpan(urlspan_nickname, 0, mNickNamePosition, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }

    /**
     * Adds a gift event to the last row with this comment id. A gift with the same id has its
     * count increased, for example 2 plus 3 gives 5; otherwise the gift is appended. A null list
     * is created first.
     */
    public void addGiftCount(long cmtId, GiftCountEntity vo) {
        boolean isFound = false;
        int dataCount = getData().size();
        if (dataCount <= 0) {
            return;
        }

        for (int i = dataCount - 1; i >= 0; i--) {
            final ChannelCmtVO channelCmtVO = getItem(i);
            if (channelCmtVO.getCmt() != null) {
                if (channelCmtVO.getCmtId() == cmtId) {
                    if (channelCmtVO.getCmt().giftCountList == null) {
                        channelCmtVO.getCmt().giftCountList = new ArrayList<>();
                    }
                    for (int k = 0; k < channelCmtVO.getCmt().giftCountList.size(); k++) {
                        GiftCountEntity deltaVO = channelCmtVO.getCmt().giftCountList.get(k);
                        if (deltaVO.getGiftId().equals(vo.getGiftId())) {
                            deltaVO.setGiftCount(deltaVO.getGiftCount() + vo.getGiftCount());
                            isFound = true;
                            break;
                        }
                    }

                    if (!isFound) {
                        channelCmtVO.getCmt().giftCountList.add(vo);
                    }

                    notifyItemChanged(i + getHeaderLayoutCount());
                    break;
                }
            }
        }
    }

    /**
     * Appends an image placeholder whose server URL is already known, with progress 100 and status
     * 3. The params tk is copied to the comment so replaceUploadingCmt can later swap in the
     * server comment.
     */
    public void addUploadedResourceCmt(String resourceUrl, @NonNull Account me, IslandChannelCmtParams cmtParams) {
        if (me == null) {
            return;
        }

        ChannelCmtVO vo = ChannelCmtVO.instOfUpload(2, roomId, channelId, me);
        vo.uploadStatus = 3;
        vo.resourceUrl = resourceUrl;
        vo.progress = 100;
        vo.cmtParams = cmtParams;
        vo.getCmt().tk = cmtParams.tk;

        // showUser is decided against the current last item before this one is appended.
        vo.decideIfShowUser(getData().size() > 0 ? getItem(getData().size() - 1) : null);
        addData(vo);
    }

    /**
     * Replaces the comment content of the row with the same id and redraws it; unknown ids are
     * ignored.
     */
    public void updateCmt2(@NonNull IslandChannelCmtEntity cmt) {
        int index = indexOfCmt(cmt.id);
        if (index < 0) {
            return;
        }

        ChannelCmtVO vo = getItem(index);
        vo.updateCmt(cmt);

        notifyItemChanged(index + getHeaderLayoutCount());
    }

    /**
     * Appends a file placeholder (type 5) with the local URI, path, name and size, progress 0 and
     * status 3, so bindFileCmt shows it as uploading.
     */
    public void addLocalFileCmt(LocalFile result, @NonNull Account me, IslandChannelCmtParams cmtParams) {
        ChannelCmtVO vo = ChannelCmtVO.instOfUpload(5, roomId, channelId, me);
        vo.uploadStatus = 3;
        vo.localResUri = result.getUri();
        vo.localResPath = result.getPath();
        vo.localFileName = result.getFileName();
        vo.localFileSize = result.getSize();
        vo.progress = 0;
        vo.statusDescription = "正在上传文件";
        vo.cmtParams = cmtParams;
        vo.getCmt().tk = cmtParams.tk;

        vo.decideIfShowUser(getData().size() > 0 ? getItem(getData().size() - 1) : null);
        addData(vo);
    }

    /**
     * Changes the top status of the row with this comment id and redraws it; unknown ids are
     * ignored.
     */
    public void setCmtTopStatus(long cmtId, int topStatus) {
        int index = indexOfCmt(cmtId);
        if (index < 0) {
            return;
        }

        ChannelCmtVO vo = getItem(index);
        if (vo.getCmt() != null) {
            vo.getCmt().setTopStatus(topStatus);
        }

        notifyItemChanged(index + getHeaderLayoutCount());
    }

    /**
     * Swaps the server comment into the last placeholder of the same type whose params tk equals
     * the comment's tk, and sets status 200. Returns 1 when replaced, 0 when no row matched, and
     * -1 when the list is empty or the comment has no resource JSON.
     */
    public int replaceResourceCmt(@NonNull IslandChannelCmtEntity cmt) {
        int dataCount = getData().size();
        if (dataCount <= 0 || StringUtils.isEmpty(cmt.resourceJson)) {
            return -1;
        }

        for (int i = dataCount - 1; i >= 0; i--) {
            ChannelCmtVO vo = getItem(i);
            if (vo.getType() == cmt.type && cmt.tk != null && vo.cmtParams != null
                    && vo.cmtParams.tk != null && cmt.tk.equals(vo.cmtParams.tk)) {
                vo.setCmt(cmt);
                vo.uploadStatus = 200;
                notifyItemChanged(i + getHeaderLayoutCount());
                return 1;
            }
        }
        return 0;
    }

    /**
     * Appends a text placeholder (type 1) in uploading state with the given content and the params
     * tk, so the server copy can replace it later.
     */
    public void addTextCmt(String content, Account me, IslandChannelCmtParams cmtParams) {
        if (me == null) {
            return;
        }

        ChannelCmtVO vo = ChannelCmtVO.instOfUpload(1, roomId, channelId, me);
        vo.setType(1);
        vo.uploadStatus = 3;
        vo.resourceUrl = null;
        vo.progress = 0;
        LogUtils.i("onClickSendText addUploadText content: " + content);
        vo.getCmt().tk = cmtParams.tk;
        vo.getCmt().content = content;

        vo.decideIfShowUser(getData().size() > 0 ? getItem(getData().size() - 1) : null);
        vo.cmtParams = cmtParams;
        addData(vo);

    }

    /**
     * Image placeholder (type 2) with no cover.
     */
    public void addResourceCmt(String localResUri, @NonNull Account me, MediaFile mf, IslandChannelCmtParams cmtParams) {
        addLocalUploadItem(localResUri, null, 2, me, mf, cmtParams);
    }

    /**
     * Video placeholder (type 3); the local cover is what bindImageCmt shows while uploading.
     */
    public void addVideoCmt(String localResUri, String localCoverUri,
                            @NonNull Account me, MediaFile mf, IslandChannelCmtParams cmtParams) {
        addLocalUploadItem(localResUri, localCoverUri, 3, me, mf, cmtParams);
    }

    /**
     * Builds an uploading media placeholder: local path and cover, progress 0, status 3, params tk
     * on the comment. The MediaFile is kept so getMediaSize can size the preview before the server
     * reports dimensions.
     */
    private void addLocalUploadItem(String localResUri, String localCoverUri, int type,
                                    @NonNull Account me, MediaFile mf, IslandChannelCmtParams cmtParams) {
        if (me == null) {
            return;
        }
        ChannelCmtVO vo = ChannelCmtVO.instOfUpload(type, roomId, channelId, me);
        vo.setType(type);
        vo.uploadStatus = 3;
        vo.localResPath = localResUri;
        vo.localCoverPath = localCoverUri;
        vo.resourceUrl = null;
        vo.progress = 0;
        vo.getCmt().tk = cmtParams.tk;

        vo.decideIfShowUser(getData().size() > 0 ? getItem(getData().size() - 1) : null);
        vo.mf = mf;
        vo.cmtParams = cmtParams;
        addData(vo);
    }

    /**
     * Swaps the server comment into the last row whose comment tk matches, with progress 100 and
     * status 200, and returns 1; returns 0 when nothing matches. Each scanned row must have a
     * comment.
     */
    public int replaceUploadingCmt(IslandChannelCmtEntity cmt) {
        List<ChannelCmtVO> data = this.getData();
        if (!data.isEmpty()) {
            for (int i = data.size() - 1; i >= 0; i--) {
                ChannelCmtVO vo = this.getItem(i);
                if (cmt != null && cmt.tk != null && cmt.tk.equals(vo.getCmt().tk)) {
                    vo.setCmt(cmt);
                    vo.progress = 100;
                    vo.uploadStatus = 200;
                    this.notifyItemChanged(i + getHeaderLayoutCount());
                    return 1;
                }
            }
        }
        return 0;
    }

    /**
     * Puts the new red packet on the comment with this id and redraws its row.
     */
    public void updateRedPacket2(long cmtId, RedPacketEntity ypbRedPacketVO) {
        updateCmtById(cmtId, vo1 -> applyRedPacket(ypbRedPacketVO, vo1));
    }

    /**
     * Applies consumer to the last row with the given comment id, then redraws only that row; rows
     * without a comment are skipped.
     */
    private void updateCmtById(long cmtId, @NonNull ValueCallback<ChannelCmtVO> consumer) {
        int dataCount = getData().size();
        if (dataCount <= 0) {
            return;
        }

        for (int i = dataCount - 1; i >= 0; i--) {
            final ChannelCmtVO vo = getItem(i);
            if (vo.getCmt() != null && vo.getCmtId() == cmtId) {
                consumer.accept(vo);
                notifyItemChanged(i + getHeaderLayoutCount());
                return;
            }
        }
    }

    /**
     * Row actions forwarded to the screen: gift taps, reaction toggles, the reaction more menu and
     * text-selection taps.
     */
    public interface OnCmtActionListener {
        void onAddGiftClick(IslandChannelCmtEntity cmtVo);

        void onGiftClick(IslandChannelCmtEntity cmtVo);

        void onReactionClick(long cmtId, String reaction);

        void onReactionCancel(long cmtId, String reaction);

        void onMoreClick(IslandChannelCmtEntity cmtVo, View view);

        void onImageClick(View view, int index);
    }

    /**
     * Receives the whole comment when one of its reaction tags is long-pressed.
     */
    public interface OnCmtLongClickListener {
        void onCmtLongClick(IslandChannelCmtEntity cmtVO);
    }

}

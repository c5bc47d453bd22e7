/*
 * Handles the share dialog's actions for a post on two screens: the channel list (activity and
 * post) and the post detail (detailActivity and detailPost). Each constructor sets one pair and
 * nulls the other, and every entry point checks detailActivity first and hands off to an onDetail
 * method. Share types 1 to 4 forward into the island, load a cover through a Glide target that
 * then shares, or share to QQ directly. The cover is the first listed image, else the link's video
 * cover or image, else the author's avatar, with .gif covers requested as jpg. Copy link and a
 * completed QQ share refresh the share count through callbacks that post a PostReportEvent.
 */
package com.seldetia.app.island.ui.activity.post;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import toast.ToastUtils2;

import com.alibaba.fastjson.JSON;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.island.IsPostListEntity;
import app.nav.AppNavigator;
import com.seldetia.app.data.entity.island.IsPostPublicEntity;
import com.seldetia.app.data.entity.island.IsResourceInfoEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.post.PostLinkJsonEntity;
import com.seldetia.app.island.R;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.logic.IsPostLogic;
import com.seldetia.app.island.ui.dialog.IslandChannelChooseDialog;
import com.seldetia.app.island.util.DodoUrlBuilder;
import com.seldetia.app.island.vo.ForwardContentVO;
import com.seldetia.app.ui.dialog.SharePostDialog;
import com.google.gson.reflect.TypeToken;

import app.helper.AppUtils;
import image.ImageLoader;
import share.ShareHelper;
import com.bumptech.glide.request.target.CustomTarget;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

class SharePostListener implements SharePostDialog.SharePostActionListener {
    /**
     * The list-screen pair; both fields are null when the listener serves the detail screen.
     */
    final IsPostActivity activity;
    final IsPostListEntity post;
    // Set instead of the two above when the listener serves the post detail screen.
    final IsPostDetailV2Activity detailActivity;
    final IsPostPublicEntity detailPost;

    SharePostListener(IsPostActivity activity, IsPostListEntity post) {
        this.activity = activity;
        this.post = post;
        this.detailActivity = null;
        this.detailPost = null;
    }

    SharePostListener(IsPostDetailV2Activity activity, IsPostPublicEntity post) {
        this.activity = null;
        this.post = null;
        this.detailActivity = activity;
        this.detailPost = post;
    }

    @Override
    public void onShareTypeSelected(int type) {
        if (detailActivity != null) {
            onDetailShareTypeSelected(type);
            return;
        }
        String shareTitle;

        String nickName = post.nickName;
        List<IsResourceInfoEntity> images;
        // Type values other than 1 to 4 do nothing on the list path.
        switch (type) {
            // Type 1 forwards the post into the island through a channel choose dialog.
            case 1:shareToIsland();
                break;
            case 2:
                // Type 2 loads a cover first; the target then performs the share and dismisses
                // this loading dialog.
                activity.showLoadingDialog();
                // Parsed with fastjson using a Gson TypeToken type. A null or empty list falls
                // through to the link or avatar cover.
                images = JSON.parseObject(post.imageListJson, new TypeToken<List<IsResourceInfoEntity>>() {
                }.getType());

                if (images != null && images.size() > 0) {
                    String imageUrl = images.get(0).getResourceUrl();
                    // For example, a.gif becomes a.gif?x-oss-process=image/format,jpg so the cover
                    // is requested in jpg format; the target receives the changed URL.
                    if (imageUrl.endsWith(".gif")) {
                        imageUrl += "?x-oss-process=image/format,jpg";
                    }
                    CustomTarget<Drawable> target = new ShareCoverTarget(SharePostListener.this, imageUrl);
                    ImageLoader.loadDrawableCallback(activity.activity, imageUrl, target);
                }
                else {
                    // The link's video cover is preferred over its image, and the author's avatar
                    // is used when neither is set.
                    String imageUrl = null;
                    PostLinkJsonEntity linkEntity = JSON.parseObject(post.linkOgJson, PostLinkJsonEntity.class);
                    if (linkEntity != null && (StringUtils.isNotEmpty(linkEntity.videoCoverUrl) ||
                        StringUtils.isNotEmpty(linkEntity.image))) {
                        imageUrl = StringUtils.isNotEmpty(linkEntity.videoCoverUrl) ? linkEntity.videoCoverUrl : linkEntity.image;
                    } else {
                        imageUrl = post.avatarUrl;
                    }

                    // This target gets the raw URL and adds the jpg query itself when working out
                    // the image type, while the load below uses the jpg variant.
                    CustomTarget<Drawable> target = new ShareGifCoverTarget(SharePostListener.this, imageUrl);
                    ImageLoader.loadDrawableCallback(activity.activity,
                        imageUrl.endsWith(".gif") ? imageUrl + "?x-oss-process=image/format,jpg" : imageUrl, target);
                }
                break;
            case 3:
                activity.showLoadingDialog();
                images = JSON.parseObject(post.imageListJson, new TypeToken<List<IsResourceInfoEntity>>() {
                }.getType());
                // The title rule is shared by types 3 and 4 and by forwarding. A link post (type
                // 3) uses the link title, otherwise the article title, otherwise the content, each
                // after the nickname and a full-width colon. With none of these, type 2 gives the
                // nickname plus "posted pictures" and other types the nickname plus "shared". For
                // example, nickname Reader with article title Hi gives Reader：Hi.
                if (post.type == 3) {
                    PostLinkJsonEntity linkEntity = JSON.parseObject(post.linkOgJson, PostLinkJsonEntity.class);
                    shareTitle = nickName + "：" + (linkEntity != null ? linkEntity.title : "");
                } else if (StringUtils.isNotEmpty(post.articleTitle)) {
                    shareTitle = nickName + "：" + post.articleTitle;
                } else if (StringUtils.isNotEmpty(post.content)) {
                    shareTitle = nickName + "：" + post.content;
                } else {
                    shareTitle = nickName + (post.type == 2 ? "发布的图片" : "的分享");
                }

                if (images != null && images.size() > 0) {
                    String imageUrl = images.get(0).getResourceUrl();
                    if (imageUrl.endsWith(".gif")) {
                        imageUrl += "?x-oss-process=image/format,jpg";
                    }
                    // Type 3 shares as a webpage with this title once the cover loads.
                    CustomTarget<Drawable> target = new ShareTitledCoverTarget(SharePostListener.this, shareTitle, imageUrl);
                    ImageLoader.loadDrawableCallback(activity.activity, imageUrl, target);
                }
                else {
                    String imageUrl = null;
                    PostLinkJsonEntity linkEntity = JSON.parseObject(post.linkOgJson, PostLinkJsonEntity.class);
                    if (linkEntity != null && (StringUtils.isNotEmpty(linkEntity.videoCoverUrl) ||
                        StringUtils.isNotEmpty(linkEntity.image))) {
                        imageUrl = StringUtils.isNotEmpty(linkEntity.videoCoverUrl) ? linkEntity.videoCoverUrl : linkEntity.image;
                    } else {
                        imageUrl = post.avatarUrl;
                    }
                    CustomTarget<Drawable> target = new ShareTitledGifCoverTarget(SharePostListener.this, shareTitle, imageUrl);
                    ImageLoader.loadDrawableCallback(activity.activity,
                        imageUrl.endsWith(".gif") ? imageUrl + "?x-oss-process=image/format,jpg" : imageUrl, target);
                }
                break;
            case 4:// QQ好友
                // The QQ share is handed straight to ShareHelper with activity.shareListener, so
                // the loading dialog is dismissed right after. A completed share later refreshes
                // the count through IsPostActivity.
                activity.showLoadingDialog();
                images = JSON.parseObject(post.imageListJson, new TypeToken<List<IsResourceInfoEntity>>() {
                }.getType());
                if (post.type == 3) {
                    PostLinkJsonEntity linkEntity = JSON.parseObject(post.linkOgJson, PostLinkJsonEntity.class);
                    shareTitle = nickName + "：" + (linkEntity != null ? linkEntity.title : "");
                } else if (StringUtils.isNotEmpty(post.articleTitle)) {
                    shareTitle = nickName + "：" + post.articleTitle;
                } else if (StringUtils.isNotEmpty(post.content)) {
                    shareTitle = nickName + "：" + post.content;
                } else {
                    shareTitle = nickName + (post.type == 2 ? "发布的图片" : "的分享");
                }

                if (images != null && images.size() > 0) {
                    String imageUrl = images.get(0).getResourceUrl();
                    if (imageUrl.endsWith(".gif")) {
                        imageUrl += "?x-oss-process=image/format,jpg";
                    }
                    // The link is the post's page URL, with null turned into empty. The subtitle
                    // reads "From super group" followed by the island title in corner brackets.
                    ShareHelper.shareToQqWithListener(activity.activity, imageUrl,
                        StringUtils.nullToEmpty(DodoUrlBuilder.buildPageUrl(post.getId())),
                        shareTitle, String.format("来自超级群「%s」", activity.island.getTitle()), activity.shareListener);
                }
                else {
                    String imageUrl = null;
                    PostLinkJsonEntity linkEntity = JSON.parseObject(post.linkOgJson, PostLinkJsonEntity.class);
                    if (linkEntity != null && (StringUtils.isNotEmpty(linkEntity.videoCoverUrl) ||
                        StringUtils.isNotEmpty(linkEntity.image))) {
                        imageUrl = StringUtils.isNotEmpty(linkEntity.videoCoverUrl) ? linkEntity.videoCoverUrl : linkEntity.image;
                    } else {
                        imageUrl = post.avatarUrl;
                    }
                    // No target derives the jpg URL here, so the query is added before the call.
                    if (imageUrl.endsWith(".gif")) {
                        imageUrl += "?x-oss-process=image/format,jpg";
                    }
                    ShareHelper.shareToQqWithListener(activity.activity, imageUrl,
                        StringUtils.nullToEmpty(DodoUrlBuilder.buildPageUrl(post.getId())),
                        shareTitle, String.format("来自超级群「%s」", activity.island.getTitle()), activity.shareListener);
                }
                activity.dismissLoadingDialog();
                break;
        }
    }

    /**
     * 分享到超级群
     */
    private void shareToIsland() {
        // A deleted post stops with a toast before any dialog changes.
        if (post.isDeleted()) {
            ToastUtils2.show("帖子已删除");
            return;
        }
        String nickName = post.nickName;
        ForwardContentVO content = new ForwardContentVO();
        content.relatedType = 0;

        if (post.type == 3) {
            PostLinkJsonEntity linkEntity = JSON.parseObject(post.linkOgJson, PostLinkJsonEntity.class);
            content.content = nickName + "：" + (linkEntity != null ? linkEntity.title : "");
        } else if (StringUtils.isNotEmpty(post.articleTitle)) {
            content.content = nickName + "：" + post.articleTitle;
        } else if (StringUtils.isNotEmpty(post.content)) {
            content.content = nickName + "：" + post.content;
        } else {
            content.content = nickName + (post.type == 2 ? "发布的图片" : "的分享");
        }

        // The cover is filled only when imageListJson is non-empty. An empty JSON array falls back
        // to the link cover and then the avatar, while an empty string leaves imageUrl unset.
        if (StringUtils.isNotEmpty(post.imageListJson)) {
            List<IsResourceInfoEntity> images = JSON.parseObject(post.imageListJson, new TypeToken<List<IsResourceInfoEntity>>() {
            }.getType());
            if (images.size() > 0) {
                content.imageUrl = images.get(0).getResourceUrl();
            } else {
                PostLinkJsonEntity linkEntity = JSON.parseObject(post.linkOgJson, PostLinkJsonEntity.class);
                if (linkEntity != null && (StringUtils.isNotEmpty(linkEntity.videoCoverUrl) ||
                    StringUtils.isNotEmpty(linkEntity.image))) {
                    content.imageUrl = StringUtils.isNotEmpty(linkEntity.videoCoverUrl) ? linkEntity.videoCoverUrl : linkEntity.image;
                } else {
                    content.imageUrl = post.avatarUrl;
                }
            }
        }

        // 分享指定跳转本post
        content.jumpUrl = DeepLinkRouter.buildArticleDetailUrl(activity.islandId, post.getId());

        // The share dialog closes first, and the island is cached before the forward dialog is
        // built.
        activity.sharePostDialog.dismiss();
        IslandCacheManager.getInstance().cacheIslandEntity(activity.island);
        Bundle args = IslandChannelChooseDialog.createArguments(activity.islandId, "",
            "FORWARD_JUMP", content, false, 0L, 0L, false);
        // Replaces activity.channelChooseDialog, so after a forward that field holds this
        // FORWARD_JUMP dialog. Choosing a channel only dismisses it.
        activity.channelChooseDialog = new IslandChannelChooseDialog(activity, args);
        activity.channelChooseDialog.setChannelChooseListener(new Function2<IslandChannelEntity, IslandChannelChooseDialog, Unit>() {
            @Override
            public Unit invoke(IslandChannelEntity channel, IslandChannelChooseDialog dialog) {
                dialog.dismiss();
                return null;
            }
        });
        activity.channelChooseDialog.show();
    }

    @Override
    public void onCopyLink() {
        if (detailActivity != null) {
            onDetailCopyLink();
            return;
        }
        // Copies the page URL, closes the dialog, then asks for the report status;
        // ForwardReportCallback broadcasts the new count.
        String linkUrl = DodoUrlBuilder.buildPageUrl(post.getId());
        AppUtils.copyText(activity.activity, linkUrl);
        ToastUtils2.show(R.string.copy_to_pasteboard);
        activity.sharePostDialog.dismiss();

        // 更新转发数
        IsPostLogic.getInstance().getPostReportStatus(post.getId(), new ForwardReportCallback(SharePostListener.this));
    }

    @Override
    public void onSaveImage() {
        if (detailActivity != null) {
            onDetailSaveImage();
            return;
        }

    }

    @Override
    public void onReport() {
        if (detailActivity != null) {
            onDetailReport();
            return;
        }
        // Opens in an external viewer: the page URL when the post has no linkUrl, else the linkUrl
        // itself.
        if (StringUtils.isEmpty(post.linkUrl)) {
            Uri uri = Uri.parse(DodoUrlBuilder.buildPageUrl(post.getId()));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } else {
            Uri uri = Uri.parse(post.linkUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        }
    }

    private void onDetailShareTypeSelected(int shareType) {
        // Same four types for the detail screen, with these differences: forwarding goes through
        // gotoChannelChoiceWithForward, links come from buildAppLinkUrl, and the QQ share uses
        // shareToQq without a listener or a loading dialog.
        switch (shareType) {
            case 1:
                // 转发
                ForwardContentVO forwardContent = new ForwardContentVO();
                forwardContent.relatedType = 0;
                if (detailPost.type == 3) {
                    PostLinkJsonEntity jsonEntity = JSON.parseObject(detailPost.linkOgJson, PostLinkJsonEntity.class);
                    forwardContent.content = detailPost.nickName + "：" + (jsonEntity != null ? jsonEntity.title : "");
                } else if (StringUtils.isNotEmpty(detailPost.articleTitle)) {
                    forwardContent.content = detailPost.nickName + "：" + detailPost.articleTitle;
                } else if (StringUtils.isNotEmpty(detailPost.content)) {
                    forwardContent.content = detailPost.nickName + "：" + detailPost.content;
                } else {
                    if (detailPost.type == 2) {
                        forwardContent.content = detailPost.nickName + "发布的图片";
                    } else {
                        forwardContent.content = detailPost.nickName + "的分享";
                    }
                }

                //图片取第一张
                if (StringUtils.isNotEmpty(detailPost.imageListJson)) {
                    List<IsResourceInfoEntity> images = JSON.parseObject(detailPost.imageListJson, new TypeToken<List<IsResourceInfoEntity>>() {
                    }.getType());
                    if (images.size() > 0) {
                        forwardContent.imageUrl = images.get(0).getResourceUrl();
                    } else {
                        PostLinkJsonEntity jsonEntity = JSON.parseObject(detailPost.linkOgJson, PostLinkJsonEntity.class);
                        if (jsonEntity != null && (StringUtils.isNotEmpty(jsonEntity.videoCoverUrl) || StringUtils.isNotEmpty(jsonEntity.image))) {
                            forwardContent.imageUrl = StringUtils.isNotEmpty(jsonEntity.videoCoverUrl) ? jsonEntity.videoCoverUrl : jsonEntity.image;
                        } else {
                            forwardContent.imageUrl = detailPost.avatarUrl;
                        }
                    }

                }
                forwardContent.jumpUrl = DeepLinkRouter.buildArticleDetailUrl(detailActivity.islandId, detailPost.id);
                AppNavigator.getInstance().gotoChannelChoiceWithForward(detailActivity.activity, detailActivity.islandId, null, "FORWARD_JUMP", forwardContent);
                detailActivity.sharePostDialog.dismiss();
                break;
            case 2:
                detailActivity.showLoadingDialog();
                List<IsResourceInfoEntity> imageLists1 = JSON.parseObject(detailPost.imageListJson, new TypeToken<List<IsResourceInfoEntity>>() {
                }.getType());
                if (imageLists1 != null && imageLists1.size() > 0) {
                    String imageUrl = imageLists1.get(0).getResourceUrl();
                    if (imageUrl.endsWith(".gif")) {
                        imageUrl = imageUrl + "?x-oss-process=image/format,jpg";
                    }
                    // The loaded URL already carries the jpg query, and ShareImageTarget receives
                    // that same URL.
                    ImageLoader.loadDrawableCallback(detailActivity.activity, imageUrl, new ShareImageTarget(this, imageUrl));
                } else {
                    PostLinkJsonEntity jsonEntity = JSON.parseObject(detailPost.linkOgJson, PostLinkJsonEntity.class);
                    String imageUrl;
                    if (jsonEntity != null && (StringUtils.isNotEmpty(jsonEntity.videoCoverUrl) || StringUtils.isNotEmpty(jsonEntity.image))) {
                        imageUrl = StringUtils.isNotEmpty(jsonEntity.videoCoverUrl) ? jsonEntity.videoCoverUrl : jsonEntity.image;
                    } else {
                        imageUrl = detailPost.avatarUrl;
                    }
                    // ShareGifSafeImageTarget receives the unmodified URL while the load uses the
                    // jpg variant.
                    ImageLoader.loadDrawableCallback(detailActivity.activity, imageUrl.endsWith(".gif") ? imageUrl + "?x-oss-process=image/format,jpg" : imageUrl, new ShareGifSafeImageTarget(this, imageUrl));
                }
                break;
            case 3:
                detailActivity.showLoadingDialog();
                List<IsResourceInfoEntity> imageLists2 = JSON.parseObject(detailPost.imageListJson, new TypeToken<List<IsResourceInfoEntity>>() {
                }.getType());
                String title;
                if (detailPost.type == 3) {
                    PostLinkJsonEntity jsonEntity = JSON.parseObject(detailPost.linkOgJson, PostLinkJsonEntity.class);
                    title = detailPost.nickName + "：" + (jsonEntity != null ? jsonEntity.title : "");
                } else if (StringUtils.isNotEmpty(detailPost.articleTitle)) {
                    title = detailPost.nickName + "：" + detailPost.articleTitle;
                } else if (StringUtils.isNotEmpty(detailPost.content)) {
                    title = detailPost.nickName + "：" + detailPost.content;
                } else {
                    if (detailPost.type == 2) {
                        title = detailPost.nickName + "发布的图片";
                    } else {
                        title = detailPost.nickName + "的分享";
                    }
                }
                if (imageLists2 != null && imageLists2.size() > 0) {
                    String imageUrl = imageLists2.get(0).getResourceUrl();
                    if (imageUrl.endsWith(".gif")) {
                        imageUrl = imageUrl + "?x-oss-process=image/format,jpg";
                    }
                    // ShareForwardTarget receives the title and the already converted URL.
                    ImageLoader.loadDrawableCallback(detailActivity.activity, imageUrl, new ShareForwardTarget(this, title, imageUrl));
                } else {
                    PostLinkJsonEntity jsonEntity = JSON.parseObject(detailPost.linkOgJson, PostLinkJsonEntity.class);
                    String imageUrl;
                    if (jsonEntity != null && (StringUtils.isNotEmpty(jsonEntity.videoCoverUrl) || StringUtils.isNotEmpty(jsonEntity.image))) {
                        imageUrl = StringUtils.isNotEmpty(jsonEntity.videoCoverUrl) ? jsonEntity.videoCoverUrl : jsonEntity.image;
                    } else {
                        imageUrl = detailPost.avatarUrl;
                    }
                    // ShareForwardGifTarget receives the unmodified URL while the load uses the
                    // jpg variant.
                    ImageLoader.loadDrawableCallback(detailActivity.activity, imageUrl.endsWith(".gif") ? imageUrl + "?x-oss-process=image/format,jpg" : imageUrl, new ShareForwardGifTarget(this, title, imageUrl));
                }
                break;
            case 4:
                // Type 4 on the detail screen shows no loading dialog, because shareToQq is called
                // directly.
                List<IsResourceInfoEntity> imageLists = JSON.parseObject(detailPost.imageListJson, new TypeToken<List<IsResourceInfoEntity>>() {
                }.getType());
                String title1;
                if (detailPost.type == 3) {
                    PostLinkJsonEntity jsonEntity = JSON.parseObject(detailPost.linkOgJson, PostLinkJsonEntity.class);
                    title1 = detailPost.nickName + "：" + (jsonEntity != null ? jsonEntity.title : "");
                } else if (StringUtils.isNotEmpty(detailPost.articleTitle)) {
                    title1 = detailPost.nickName + "：" + detailPost.articleTitle;
                } else if (StringUtils.isNotEmpty(detailPost.content)) {
                    title1 = detailPost.nickName + "：" + detailPost.content;
                } else {
                    if (detailPost.type == 2) {
                        title1 = detailPost.nickName + "发布的图片";
                    } else {
                        title1 = detailPost.nickName + "的分享";
                    }
                }
                if (imageLists != null && imageLists.size() > 0) {
                    String kvUrl = imageLists.get(0).getResourceUrl();
                    if (kvUrl.endsWith(".gif")) {
                        kvUrl = kvUrl + "?x-oss-process=image/format,jpg";
                    }
                    // safeString is applied to the app link before sharing; the subtitle carries
                    // the island title.
                    ShareHelper.shareToQq(detailActivity.activity,
                            kvUrl,
                            StringUtils.safeString(DodoUrlBuilder.buildAppLinkUrl(detailPost.id)),
                            title1,
                            String.format("来自超级群「%s」", detailActivity.island.getTitle()));
                } else {
                    PostLinkJsonEntity jsonEntity = JSON.parseObject(detailPost.linkOgJson, PostLinkJsonEntity.class);
                    String imageUrl;
                    if (jsonEntity != null && (StringUtils.isNotEmpty(jsonEntity.videoCoverUrl) || StringUtils.isNotEmpty(jsonEntity.image))) {
                        imageUrl = StringUtils.isNotEmpty(jsonEntity.videoCoverUrl) ? jsonEntity.videoCoverUrl : jsonEntity.image;
                    } else {
                        imageUrl = detailPost.avatarUrl;
                    }
                    ShareHelper.shareToQq(detailActivity.activity,
                            imageUrl.endsWith(".gif") ? imageUrl + "?x-oss-process=image/format,jpg" : imageUrl,
                            StringUtils.safeString(DodoUrlBuilder.buildAppLinkUrl(detailPost.id)),
                            title1,
                            String.format("来自超级群「%s」", detailActivity.island.getTitle()));
                }
                break;
            default:
                break;

        }
    }

    private void onDetailSaveImage() {
        // The share dialog closes before the loading dialog shows while generateSharePicture runs.
        detailActivity.sharePostDialog.dismiss();
        detailActivity.showLoadingDialog();
        detailActivity.generateSharePicture();
    }

    private void onDetailCopyLink() {
        //复制链接
        String link = DodoUrlBuilder.buildAppLinkUrl(detailPost.id);
        AppUtils.copyText(detailActivity.activity, link);
        ToastUtils2.show(R.string.live_tips_room_share_link_complete);
        detailActivity.sharePostDialog.dismiss();
        IsPostLogic.getInstance().getPostReportStatus(detailPost.id, new ReportCountCallback(this));
    }

    private void onDetailReport() {
        // 用浏览器打开帖子链接
        if (!StringUtils.isEmpty(detailPost.linkUrl)) {
            Uri uri = Uri.parse(detailPost.linkUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            detailActivity.startActivity(intent);
        } else {
            Uri uri = Uri.parse(DodoUrlBuilder.buildAppLinkUrl(detailPost.id));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            detailActivity.startActivity(intent);
        }
    }
}

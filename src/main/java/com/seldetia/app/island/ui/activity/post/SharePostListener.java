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
import com.seldetia.app.data.entity.island.IsResourceInfoEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.post.PostLinkJsonEntity;
import com.seldetia.app.island.R;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.logic.IsPostLogic;
import com.seldetia.app.island.ui.dialog.IslandChannelChooseDialog;
import com.seldetia.app.island.util.PostUrlBuilder;
import com.seldetia.app.island.vo.ForwardContentVO;
import com.seldetia.app.ui.dialog.SharePostDialog;
import com.google.gson.reflect.TypeToken;

import app.helper.AppUtils;
import image.ImageLoader;
import share.ShareHelper;
import com.bumptech.glide.request.target.CustomTarget;

import java.util.List;

import kotlin.Unit;

import functions.Function2;

/**
 * Share actions for one post. Type 1 forwards into an island channel, types 2 and 3 load a cover
 * and share it through a target class, and type 4 hands URLs to the QQ SDK.
 */
class SharePostListener implements SharePostDialog.SharePostActionListener {
    final IsPostActivity activity;
    final IsPostListEntity post;

    SharePostListener(IsPostActivity activity, IsPostListEntity post) {
        this.activity = activity;
        this.post = post;
    }

    @Override
    public void onShareTypeSelected(int type) {
        String shareTitle;

        String nickName = post.nickName;
        List<IsResourceInfoEntity> images;
        switch (type) {
            case 1:shareToIsland();
                break;
            case 2:
                // The image target closes this loading dialog once the cover loads.
                activity.showLoadingDialog();
                images = JSON.parseObject(post.imageListJson, new TypeToken<List<IsResourceInfoEntity>>() {
                }.getType());

                if (images != null && images.size() > 0) {
                    String imageUrl = images.get(0).getResourceUrl();
                    // A ".gif" cover gets "?x-oss-process=image/format,jpg" appended so the OSS
                    // image service returns a JPEG still. For example, a.gif becomes
                    // a.gif?x-oss-process=image/format,jpg.
                    if (imageUrl.endsWith(".gif")) {
                        imageUrl += "?x-oss-process=image/format,jpg";
                    }
                    CustomTarget<Drawable> target = new ShareCoverTarget(SharePostListener.this, imageUrl);
                    ImageLoader.loadDrawableCallback(activity.activity, imageUrl, target);
                }
                else {
                    // With no images, the cover falls back to the link video cover, then the link
                    // image, then the author's avatar.
                    String imageUrl = null;
                    PostLinkJsonEntity linkEntity = JSON.parseObject(post.linkOgJson, PostLinkJsonEntity.class);
                    if (linkEntity != null && (StringUtils.isNotEmpty(linkEntity.videoCoverUrl) ||
                        StringUtils.isNotEmpty(linkEntity.image))) {
                        imageUrl = StringUtils.isNotEmpty(linkEntity.videoCoverUrl) ? linkEntity.videoCoverUrl : linkEntity.image;
                    } else {
                        imageUrl = post.avatarUrl;
                    }

                    CustomTarget<Drawable> target = new ShareGifCoverTarget(SharePostListener.this, imageUrl);
                    // The GIF rewrite is applied only when loading; the target gets the raw URL.
                    ImageLoader.loadDrawableCallback(activity.activity,
                        imageUrl.endsWith(".gif") ? imageUrl + "?x-oss-process=image/format,jpg" : imageUrl, target);
                }
                break;
            case 3:
                activity.showLoadingDialog();
                images = JSON.parseObject(post.imageListJson, new TypeToken<List<IsResourceInfoEntity>>() {
                }.getType());
                // For type 3 the title uses the link's og title. Otherwise it uses the article
                // title, then the content, prefixed with the nickname. With neither, it is "发布的图片"
                // for type 2 and "的分享" for everything else.
                if (post.type == 3) {
                    shareTitle = nickName + "：" + JSON.parseObject(post.linkOgJson, PostLinkJsonEntity.class).title;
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
                activity.showLoadingDialog();
                images = JSON.parseObject(post.imageListJson, new TypeToken<List<IsResourceInfoEntity>>() {
                }.getType());
                if (post.type == 3) {
                    shareTitle = nickName + "：" + JSON.parseObject(post.linkOgJson, PostLinkJsonEntity.class).title;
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
                    // QQ takes the image URL rather than a bitmap, so nothing is loaded here.
                    ShareHelper.shareToQqWithListener(activity.activity, imageUrl,
                        StringUtils.nullToEmpty(PostUrlBuilder.buildPageUrl(post.getId())),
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
                    if (imageUrl.endsWith(".gif")) {
                        imageUrl += "?x-oss-process=image/format,jpg";
                    }
                    ShareHelper.shareToQqWithListener(activity.activity, imageUrl,
                        StringUtils.nullToEmpty(PostUrlBuilder.buildPageUrl(post.getId())),
                        shareTitle, String.format("来自超级群「%s」", activity.island.getTitle()), activity.shareListener);
                }
                // Dismissed right after the hand-off, because no image target closes the dialog on
                // the QQ path.
                activity.dismissLoadingDialog();
                break;
        }
    }

    /**
     * 分享到超级群
     */
    private void shareToIsland() {
        // Deleted posts cannot be forwarded. The content uses the same title rule as the other
        // shares, with relatedType 0 and a deep link to this post's detail page.
        if (post.isDeleted()) {
            ToastUtils2.show("帖子已删除");
            return;
        }
        String nickName = post.nickName;
        ForwardContentVO content = new ForwardContentVO();
        content.relatedType = 0;

        if (post.type == 3) {
            content.content = nickName + "：" + JSON.parseObject(post.linkOgJson, PostLinkJsonEntity.class).title;
        } else if (StringUtils.isNotEmpty(post.articleTitle)) {
            content.content = nickName + "：" + post.articleTitle;
        } else if (StringUtils.isNotEmpty(post.content)) {
            content.content = nickName + "：" + post.content;
        } else {
            content.content = nickName + (post.type == 2 ? "发布的图片" : "的分享");
        }

        // A cover is set only when imageListJson is non-empty. The link and avatar fallback runs
        // only when that JSON parses to an empty list.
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

        // Closes the share dialog, caches the island, and replaces activity.channelChooseDialog
        // with a FORWARD_JUMP dialog. Picking a channel only closes it.
        activity.sharePostDialog.dismiss();
        IslandCacheManager.getInstance().cacheIslandEntity(activity.island);
        Bundle args = IslandChannelChooseDialog.createArguments(activity.islandId, "",
            "FORWARD_JUMP", content, false, 0L, 0L, false);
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
        // Copies the post page URL and closes the dialog. It then refreshes the share count
        // through ForwardReportCallback.
        String linkUrl = PostUrlBuilder.buildPageUrl(post.getId());
        AppUtils.copyText(activity.activity, linkUrl);
        ToastUtils2.showRes(R.string.copy_to_pasteboard);
        activity.sharePostDialog.dismiss();

        // 更新转发数
        IsPostLogic.getInstance().getPostReportStatus(post.getId(), new ForwardReportCallback(SharePostListener.this));
    }

    @Override
    public void onSaveImage() {

    }

    @Override
    public void onReport() {
        // Opens the post's own linkUrl in an external viewer when there is one, and the post page
        // URL otherwise.
        if (StringUtils.isEmpty(post.linkUrl)) {
            Uri uri = Uri.parse(PostUrlBuilder.buildPageUrl(post.getId()));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } else {
            Uri uri = Uri.parse(post.linkUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        }
    }
}
